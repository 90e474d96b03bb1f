package com.kk.taurus.playerbase.log;

import android.util.Log;

/**
 * Stand-in for PlayerBase's logger (com.kk.taurus.playerbase, not served by any registry here):
 * writes to logcat while LOG_OPEN is set.
 */
public class PLog {
    public static boolean LOG_OPEN = true;

    public static void d(String tag, String message) {
        if (LOG_OPEN) {
            Log.d(tag, message);
        }
    }
}
