/*
 * Declares one callback that launches with a context, level id string and int source.
 */
package com.teltatro.newgame;

import app.annotations2.NonNull3;

import android.content.Context;

public interface NewGameLauncher {

    void launch (@NonNull3 Context context, @NonNull3 String levelUuid, int source);
}
