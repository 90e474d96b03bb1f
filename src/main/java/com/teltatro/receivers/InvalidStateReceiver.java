/*
 * Logs a signed-in, non-guest user out when this broadcast arrives and sends the app back to
 * PreLoadActivity. The user check comes first, then the logout through AccountUtils, then the
 * restart on whichever activity is on top once the logout has run.
 */
package com.teltatro.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;

import com.teltatro.ActivityTracker;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CourseUtils;

public class InvalidStateReceiver extends BroadcastReceiver {
    public static final String RESTART_TYPE_KEY = "restart_type";
    public static final String EXTRA_INFO_KEY = "EXTAR_INFO";
    public static final int RESTART_TYPE_0 = 0;
    public static final int RESTART_TYPE_1 = 1;
    public static final int RESTART_TYPE_2 = 2;
    public static final int RESTART_TYPE_3 = 3;
    private static final String TAG = "InvalidStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences preferences = AppPreferences.getInstanceWithContext(context);

        // Guest sessions and sessions with no user id ignore the broadcast, so no logout or
        // restart happens for them.
        if (preferences.getSessionIsGuest() || preferences.getSessionUserId() == null) {
            return ;
        }
        String languageId = CourseUtils.getCurrentCourseId();

        Activity activity = ActivityTracker.top();

        // Either branch passes the tracked top activity, or null when none is tracked, so the
        // logout runs even with nothing on screen.
        if( activity != null){
            AccountUtils.INSTANCE.logoutAndReset(languageId,activity,true);
        } else {
            AccountUtils.INSTANCE.logoutAndReset(languageId,null,true);
        }
        // The top activity is looked up again after the logout rather than reused, and with none
        // tracked no restart is started.
        Activity currentActivity = ActivityTracker.top();
        if (currentActivity != null) {
            Intent i = new Intent(currentActivity, PreLoadActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(i);
        }
    }

}
