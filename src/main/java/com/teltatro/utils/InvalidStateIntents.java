/*
 * Builds an explicit Intent naming a receiver class under the app's own package, plus a fixed
 * action string; the package name comes from MainApplication.getContext().
 */
package com.teltatro.utils;

import android.content.ComponentName;
import android.content.Intent;

import com.teltatro.MainApplication;

/**
 * Helper for building the intent that targets the app's InvalidStateReceiver.
 */
public class InvalidStateIntents {

    public static Intent getInvalidStateReceiverIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
                MainApplication.getContext().getPackageName(),
                MainApplication.getContext().getPackageName() + ".receivers.InvalidStateReceiver"));
        intent.setAction("com.zalsalix.learnchinese.INVALID_STATE");
        return intent;
    }
}
