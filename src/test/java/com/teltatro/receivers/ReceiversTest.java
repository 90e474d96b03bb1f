/*
 * Sends broadcasts to three receivers under Robolectric and checks what each leaves behind: posted
 * notifications and a scheduled alarm, the next activity started, or cleared session values in the
 * preferences. Delivery of each broadcast is queued on the main looper, so every send is followed
 * by idling it, and broadcastAndNextActivity bundles that send, idle and read sequence. The tests
 * share the application and its preferences instance, so each test sets the preference values it
 * relies on before it broadcasts.
 */
package com.teltatro.receivers;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teltatro.profile.utils.NotificationAlarm;
import com.teltatro.ui.LocalChangeReceiver;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.TokenReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's receivers, reached by a broadcast as Android delivers it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * The Robolectric application, whose shadow records started activities and whose system
     * services are shadows that the assertions can read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the first activity intent queued by the receiver, or null when it started none;
     * reading it also removes it from the shadow's queue.
     */
    private Intent broadcastAndNextActivity(Intent intent) {
        app.sendBroadcast(intent);
        // Without this idle the broadcast stays queued on the main looper, and no receiver has run
        // when the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void reminderAlarmPostsTheReminderOnlyOnAnEnabledDayAndAlwaysSetsTheNextAlarm() {
        AppPreferences prefs = AppPreferences.getInstanceWithContext(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        prefs.setIsAlarm(true);
        // Every day is off, so the receiver must post nothing, yet the alarm assertion below still
        // expects a next reminder to be set.
        prefs.setAlarmWeek("0:0:0:0:0:0:0");
        app.sendBroadcast(new Intent(app, NotificationAlarm.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
        // The shadow alarm manager's next pending alarm; non-null shows the receiver rescheduled
        // itself even on a day it stayed silent.
        assertNotNull("the next reminder is scheduled", shadowOf(am).getNextScheduledAlarm());

        prefs.setAlarmWeek("1:1:1:1:1:1:1");
        app.sendBroadcast(new Intent(app, NotificationAlarm.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
        // The notification's content PendingIntent is unwrapped through its shadow to the Intent
        // it wraps, showing which screen a tap on the reminder opens.
        Intent opened = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(PreLoadActivity.class.getName(), opened.getComponent().getClassName());

        prefs.setIsAlarm(false);
        // Clears the enabled run's notification so the count below reflects only the third
        // broadcast.
        nm.cancelAll();
        app.sendBroadcast(new Intent(app, NotificationAlarm.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the switch off posts nothing", 0, shadowOf(nm).size());
    }

    @Test
    public void tokenAndLocaleReceiversRestartAtPreLoad() {
        Intent started = broadcastAndNextActivity(new Intent(app, TokenReceiver.class)
                .putExtra(TokenReceiver.EXTRA_RESTART_TYPE, TokenReceiver.RESTART_TYPE_TOKEN));
        assertEquals(PreLoadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(TokenReceiver.RESTART_TYPE_TOKEN, started.getIntExtra(TokenReceiver.EXTRA_RESTART_TYPE, -1));
        // A receiver starts activities from a non-activity context, where FLAG_ACTIVITY_NEW_TASK
        // is required.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        started = broadcastAndNextActivity(new Intent(app, LocalChangeReceiver.class));
        assertEquals(PreLoadActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void invalidSessionLogsOutAMemberAndIgnoresAGuest() {
        AppPreferences prefs = AppPreferences.getInstanceWithContext(app);
        prefs.setSessionUserId("u1");
        prefs.setSessionIsGuest(true);
        // With a guest session the receiver starts nothing and the stored user id survives.
        assertNull(broadcastAndNextActivity(new Intent(app, InvalidStateReceiver.class)));
        assertEquals("u1", prefs.getSessionUserId());

        prefs.setSessionIsGuest(false);
        // A member's token is set so that the logout can be seen as both values becoming null.
        prefs.setSessionToken("t1");
        broadcastAndNextActivity(new Intent(app, InvalidStateReceiver.class));
        assertNull("the member is logged out", prefs.getSessionToken());
        assertNull(prefs.getSessionUserId());
    }
}
