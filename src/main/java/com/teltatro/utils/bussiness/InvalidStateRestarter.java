/*
 * Broadcasts a restart request through the application context, putting the restart type and an
 * info string as extras on the intent that InvalidStateIntents supplies.
 */
package com.teltatro.utils.bussiness;

import android.content.Intent;

import com.teltatro.MainApplication;
import com.teltatro.utils.InvalidStateIntents;

public class InvalidStateRestarter {

    public static void sendRestartBroadcast(int type, String info){
        Intent intent = InvalidStateIntents.getInvalidStateReceiverIntent();
        intent.putExtra("restart_type", type);
        intent.putExtra("EXTAR_INFO", info);
        MainApplication.getContext().sendBroadcast(intent);
    }
}
