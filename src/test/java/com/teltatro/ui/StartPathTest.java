/*
 * Follows a new user's first launch against a StubServer: splash, preload, the pre-login choice,
 * and the guest try button. At each step the test checks which activity the app starts next. Each
 * screen is built from the intent the previous one started, so the test fails at the first step
 * that opens the wrong screen, or none, within about fifteen seconds.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.teltatro.R;
import com.teltatro.host.FreshProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path as Android runs it: launcher, preload, account choice, guest login, home. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the app starts an activity (background work runs meanwhile). */
    private Intent nextStarted() throws InterruptedException {
        // Up to 150 rounds of idling, checking and sleeping 100 ms; null means no activity started
        // in about 15 s.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void assertOpens(Class<? extends Activity> expected, Intent intent) {
        assertNotNull("nothing was opened; expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void launcherLeadsANewUserToTheAccountChoiceAndAGuestHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The splash must finish during create and leave the start of the next screen queued.
        assertTrue("the splash leaves no screen behind", splash.isFinishing());
        Intent preload = nextStarted();
        assertOpens(PreLoadActivity.class, preload);

        // Set up from the splash's intent, preload has to choose the next screen by itself; for a
        // new user that is PreLoginActivity.
        Robolectric.buildActivity(PreLoadActivity.class, preload).setup();
        Intent choice = nextStarted();
        assertOpens(PreLoginActivity.class, choice);

        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class, choice).setup().get();
        // The try_btn click must log in as a guest and open HomeActivity.
        preLogin.findViewById(R.id.try_btn).performClick();
        assertOpens(HomeActivity.class, nextStarted());
    }
}
