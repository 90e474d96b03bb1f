/*
 * Handles the reminder alarm broadcast. Each delivery re-arms the alarm through CommonUtils, then
 * posts the reminder notification unless the user has turned reminders off for today. The per-day
 * switches come from MessageManager as a colon-separated string indexed Monday first.
 */
package com.teltatro.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.teltatro.R;
import com.teltatro.model.prefs.MessageManager;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.Logger;

import java.util.Calendar;

public class NotificationAlarm extends BroadcastReceiver {
    private static final String TAG = "NotificationAlarm";

    /**
     * Posts the reminder with a fixed id of 0, so a new reminder replaces any still showing.
     * Tapping it opens PreLoadActivity; FLAG_CANCEL_CURRENT replaces an earlier pending intent
     * with the same request code. BigTextStyle lets the full text show when expanded, and
     * vibration is the only default applied.
     */
    public static void showNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, PreLoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String text = context.getResources().getString(R.string.notification_content);

        Notification n = new NotificationCompat.Builder(context)
                .setContentTitle(context.getResources().getString(R.string.notification_title))
                .setSmallIcon(R.drawable.app_icon)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent).build();

        n.defaults = Notification.DEFAULT_VIBRATE;

        nm.notify(0, n);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-arming happens first, so the next alarm is scheduled even on days when no
        // notification is shown.
        CommonUtils.setNotificationAlarm(context);

        MessageManager manager = MessageManager.getInstance(context);
        // map the day of the week to Monday = 0 ... Sunday = 6
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK);
        // Example: Calendar gives Wednesday as 4, so the index is 2. Sunday gives 1, which becomes
        // -1 and is then set to 6.
        dayofweek = dayofweek - 2;
        if (dayofweek < 0) {
            dayofweek = 6;
        }
        String[] weekSettings = manager.getAlarmWeek().split(":");
        Logger.debug(weekSettings.toString());
        // A "0" at today's index means reminders are off that day. The setting must hold seven
        // entries, one per day, for every index to exist.
        if (weekSettings[dayofweek].equals("0")) {
            return;
        }

        showNotification(context);


    }

}
