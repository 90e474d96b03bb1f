package com.teltatro.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.teltatro.profile.utils.NotificationAlarm;

import java.util.Calendar;

import app.prefs.AppPreferences;

/**
 * Sets the daily study-reminder alarm at the hour and minute stored in AppPreferences. The alarm
 * fires NotificationAlarm, which checks the weekday flags, posts the reminder and sets the next one.
 */
public class AlarmScheduler {

    private static final int REQUEST_CODE = 1001;

    public static void setNotificationAlarm(Context context) {
        AppPreferences preferences = AppPreferences.getInstanceWithContext(context);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, preferences.getAlarmHour());
        next.set(Calendar.MINUTE, preferences.getAlarmMin());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time already past today is set for tomorrow.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, NotificationAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Replaces any earlier reminder alarm (same request code and intent).
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
    }
}
