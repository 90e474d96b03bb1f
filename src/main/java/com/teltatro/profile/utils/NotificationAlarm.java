/*
 * Posts the daily study reminder when the scheduled alarm broadcast arrives. onReceive first
 * re-arms the next alarm through AlarmScheduler. It then finds today's slot in the stored week
 * pattern and calls showNotification only if that slot is on and the master reminder switch is
 * set. showNotification builds a notification that opens PreLoadActivity when tapped, creating a
 * channel first on Android 8.0 and later.
 */
package com.teltatro.profile.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.prefs.AppPreferences;

import com.teltatro.R;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.utils.AlarmScheduler;

import java.util.Calendar;

/**
 * Posts the daily study reminder when the alarm set by {@link com.teltatro.utils.AlarmScheduler} fires
 * and reminders are enabled for the current weekday.
 */
public class NotificationAlarm extends BroadcastReceiver {

    private static final String TAG = "NotificationAlarm";

    /**
     * Posts the notification, ignoring any failure.
     */
    private static void notifySafely(NotificationManager nm, int id, Notification notification) {
        try {
            nm.notify(id, notification);
        } catch (Exception e) {
        }
    }

    /**
     * Public and static, so it can post the reminder outside the receiver. It resolves the title
     * and text from resources and posts through notifySafely, so a failing notify call is
     * swallowed rather than thrown to the caller.
     */
    public static void showNotification(Context context){
        String channelName = "Reminder";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intentAlert = new Intent(context, PreLoadActivity.class);
        intentAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent
        // instead of reusing it. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intentAlert,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String notifyString = context.getResources().getString(R.string.msg_time_study_reminder);

        // From Android 8.0 a notification must name a channel. Creating a channel whose id already
        // exists does not change that channel's importance, so repeating this call on every alarm
        // is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "teltatro_channel";
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);

            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification_bar)
                    .setContentTitle(context.getResources().getString(R.string.notification_request_push_title))
                    .setContentText(notifyString)
                    .setContentIntent(mPendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notifyString))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .build();
            // The two branches post under different ids (1 here, 0 below). A later reminder on the
            // same device replaces the earlier one rather than stacking.
            notifySafely(mNotificationManager, 1, notification);
        } else {
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_bar)
                    .setContentTitle(context.getResources().getString(R.string.notification_request_push_title))
                    .setContentText(notifyString)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notifyString))
                    .setContentIntent(mPendingIntent)
                    .build();
            // Before channels existed, vibration was requested per notification through its
            // defaults field.
            notification.defaults = Notification.DEFAULT_VIBRATE;
            notifySafely(mNotificationManager, 0, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-arming comes first, so the next reminder is scheduled even when today is switched off
        // or posting fails.
        AlarmScheduler.setNotificationAlarm(context);
        AppPreferences preference = AppPreferences.getInstanceWithContext(context);
        // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 2 gives Monday 0
        // up to Saturday 5, and Sunday becomes -1, which the next check turns into 6.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2; // Monday maps to 0, Sunday to 6
        if (dayOfWeek < 0) {
            dayOfWeek = 6;
        }
        // The week pattern must split on ':' into at least seven fields, Monday first, where "0"
        // means off. For example, with "1:1:1:1:1:0:0" on a Saturday, index 5 is "0" and nothing
        // is posted. A shorter string throws ArrayIndexOutOfBoundsException.
        if (!preference.getAlarmWeek().split(":")[dayOfWeek].equals("0") && preference.getIsAlarm())
            showNotification(context);
    }
}
