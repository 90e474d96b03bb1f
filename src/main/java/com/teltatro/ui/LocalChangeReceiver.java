/*
 * Reacts to every broadcast it receives, without checking the action, by starting PreLoadActivity
 * with clear-top and new-task flags; new-task is needed because a receiver's context is not an
 * activity.
 */
package com.teltatro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocalChangeReceiver extends BroadcastReceiver {

    private static final String TAG = LocalChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "on receive local change .");
        Intent pIntent = new Intent(context, PreLoadActivity.class);
        pIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pIntent);
    }

}
