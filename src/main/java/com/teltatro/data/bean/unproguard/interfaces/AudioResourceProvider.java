/*
 * Lets a type expose one audio resource as a pair of two strings.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import android.util.Pair;

public interface AudioResourceProvider {
    Pair<String, String> getAudioResource();
}
