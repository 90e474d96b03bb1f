/*
 * On each broadcast, clears stored local messages and restarts the app at PreLoadActivity, passing
 * the restart type along.
 */
package com.teltatro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltatro.data.business.LocalMessageDao;

public class TokenReceiver extends BroadcastReceiver {
    public static final String EXTRA_RESTART_TYPE = "restart_type";
    public static final int RESTART_TYPE_TOKEN = 1;
    public static final int RESTART_TYPE_DEFAULT = 0;
    private static final String TAG = TokenReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        new LocalMessageDao(context).clearMessages();
        // A missing extra reads as 0, the same value as RESTART_TYPE_DEFAULT.
        int type = intent.getIntExtra(EXTRA_RESTART_TYPE, 0);
        Intent newIntent = new Intent(context, PreLoadActivity.class);
        newIntent.putExtra(EXTRA_RESTART_TYPE, type);
        // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
        // removes activities above an existing PreLoadActivity in that task.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(newIntent);
    }
}
