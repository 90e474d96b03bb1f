/*
 * Walks the account screens against a StubServer that starts after FreshProcess.reset before each
 * test. Each screen is driven by typing into its fields and clicking its buttons, and the test
 * reads which activity the app starts next from the shadow application. login and signUp build
 * their screen, fill it in and wait up to 150 rounds of 100 ms for the next started activity. They
 * return null when no activity starts, which separates a refused attempt from an accepted one; a
 * refusal is then checked by the text of the last toast. Tests that log in first create their
 * account with signUp, and the teardown waits for sync traffic to stop before it stops the server.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.AppPreferences;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.teltatro.R;
import com.teltatro.host.FreshProcess;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CourseSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens after the launcher: login, sign-up, saved-account choice, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() throws InterruptedException {
        // A login starts its course's sync, which goes on after the test's last step, partly on the
        // main looper. It ends here, with this test's server: a request of it that reached the next
        // test's server would carry a token that server never gave, be answered as expired, and log
        // the next test's user out (InvalidStateReceiver).
        for (int i = 0; i < 150 && System.currentTimeMillis() - server.lastRequestAt() < 1000; i++) {
            // The loop ends once a full second has passed since the server's last request, or
            // after 150 rounds. For example, if the last request came 300 ms ago, it keeps idling;
            // when another 1000 ms pass with no request, it stops.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Stopped only after the quiet period, so the sync of this test's login ends against this
        // server.
        server.stop();
    }

    /** Runs the main looper until the app starts an activity (background work runs meanwhile). */
    private Intent nextStarted(int tenths) throws InterruptedException {
        // Each round idles the main looper before checking, so a startActivity posted by
        // background work during the last sleep is queued first; tenths counts 100 ms rounds, so
        // 150 is about 15 s.
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        // Null means no activity started within the rounds; callers take it to mean the screen
        // stayed open.
        return null;
    }

    private static void assertOpens(Class<? extends Activity> expected, Intent intent) {
        assertNotNull("nothing was opened; expected " + expected.getSimpleName(), intent);
        // Matches on the class name of the intent's explicit component, so the intent must name
        // its target class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the app's styled toast last shown. */
    private String lastToast() {
        // ShadowToast.getLatestToast is the most recent toast in the whole app, so if a step shows
        // no toast, a toast from an earlier step is read.
        assertNotNull("no toast was shown", ShadowToast.getLatestToast());
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364119)).getText().toString();
    }

    /** Logs in on the login screen; returns the screen it opens, or null. */
    private Intent login(String email, String password) throws InterruptedException {
        // setup takes the screen through create, start and resume, so its views are ready to
        // receive text and clicks.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.action_bottom, email);
        type(login, R.id.password_edit_item, password);
        // The screen drops a tap within half a second of the one before (ClickThrottle).
        Thread.sleep(600);
        // The click on fb_button submits the typed address and password; whatever screen it leads
        // to is picked up by nextStarted.
        login.findViewById(R.id.fb_button).performClick();
        return nextStarted(150);
    }

    /** Signs up on the sign-up screen; returns the screen it opens, or null. */
    private Intent signUp(String email, String password) throws InterruptedException {
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The address goes into faceboolLoginBtn, the name into input_login, and the password into
        // both input_email and input_password, under the ids this screen reads.
        type(signUp, R.id.faceboolLoginBtn, email);
        type(signUp, R.id.input_login, "Lan");
        type(signUp, R.id.input_email, password);
        type(signUp, R.id.input_password, password);
        signUp.findViewById(R.id.weixin).performClick();
        // Returns the screen that sign-up opens, or null after about 15 s.
        return nextStarted(150);
    }

    @Test
    public void loginWithTheRightPasswordOpensHomeAndAWrongOneStays() throws Exception {
        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        preLogin.findViewById(R.id.login_btn).performClick();
        // The login button on the pre-login screen must open LoginActivity within about 5 s.
        assertOpens(LoginActivity.class, nextStarted(50));

        // No account exists yet for this address, so login returns null and the toast must read
        // account_not_activated.
        assertNull("an address with no account opened a screen", login("mei@example.com", "secret12"));
        assertEquals(app.getString(R.string.account_not_activated), lastToast());
        assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        // Logging out after sign-up means the next login has to succeed against the account the
        // server now holds.
        AccountUtils.INSTANCE.logoutAndReset(CourseSession.getCurrentCourseId(), null, true);
        assertOpens(HomeActivity.class, login("mei@example.com", "secret12"));
        AppPreferences prefs = AppPreferences.getInstanceWithContext(app);
        // A login that succeeds stores the address as the session account and must leave session
        // credentials in place.
        assertEquals("mei@example.com", prefs.getSessionUserAccount());
        assertTrue(AccountUtils.INSTANCE.hasSessionCredentials());

        // Same account with a wrong password: no screen opens and the latest toast must read
        // wrong_password.
        assertNull("a wrong password opened a screen", login("mei@example.com", "wrong-one"));
        assertEquals(app.getString(R.string.wrong_password), lastToast());
    }

    @Test
    public void aGoogleSignInThatEndsUnsignedLeavesTheLoginScreenWithItsMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.google_button).performClick();
        // Read with no idling, so the sign-in activity must already be queued when performClick
        // returns.
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertOpens(SignInHubActivity.class, signIn);
        // Google's own sign-in screen: with no Play services here it ends at once, unsigned.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).create().get();
        // The hub finishing on creation gives a result that the login screen then receives.
        assertTrue(hub.isFinishing());
        // Passes the hub's result code and intent to the login screen as the result of that same
        // request, then idles the looper so it is handled.
        shadowOf(login).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wrong_id), lastToast());
        // After the message, the login screen must still be open and no other screen started.
        assertFalse(login.isFinishing());
        assertNull("the cancelled sign-in opened a screen", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() throws Exception {
        // No logout comes between the sign-up and these logins, so the wrong and right passwords
        // are tried while the sign-up's session is still set.
        assertOpens(HomeActivity.class, signUp("new@example.com", "secret12"));

        assertNull("the new account took a wrong password", login("new@example.com", "wrong-one"));
        assertEquals(app.getString(R.string.wrong_password), lastToast());
        assertOpens(HomeActivity.class, login("new@example.com", "secret12"));
    }

    @Test
    public void aSavedAccountIsOfferedAtStartAndChoosingItOpensHome() throws Exception {
        assertOpens(HomeActivity.class, signUp("kai@example.com", "secret12"));
        AccountUtils.INSTANCE.logoutAndReset(CourseSession.getCurrentCourseId(), null, true);
        // Logging out keeps the account saved, which is the state in which start-up offers it.
        assertTrue(AccountUtils.INSTANCE.hasAnyAccount());

        // PreLoadActivity is built with no intent; with a saved account and no session it must
        // open AccountSelectActivity.
        Robolectric.buildActivity(PreLoadActivity.class).setup();
        Intent choice = nextStarted(150);
        assertOpens(AccountSelectActivity.class, choice);

        Activity select = Robolectric.buildActivity(AccountSelectActivity.class, choice).setup().get();
        // The click on recentlyLogin picks the saved account, and the session account afterwards
        // shows that it was this one.
        select.findViewById(R.id.recentlyLogin).performClick();
        assertOpens(HomeActivity.class, nextStarted(150));
        assertEquals("kai@example.com", AppPreferences.getInstanceWithContext(app).getSessionUserAccount());
    }

    @Test
    public void addingAnAccountFromTheSavedListStartsAsGuestAndOpensHome() throws Exception {
        assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        AccountUtils.INSTANCE.logoutAndReset(CourseSession.getCurrentCourseId(), null, true);
        AccountSelectActivity select = Robolectric.buildActivity(AccountSelectActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = select.binding.recyclerView;
        // Idling first gives the adapter its rows before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView attaches no rows until it is measured and laid out; at an exact 1080 ×
        // 1920 the last row has a view holder for findViewHolderForAdapterPosition to return.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The last adapter position is clicked, and the next assertion expects it to open
        // AccountPathSelectActivity.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent next = nextStarted(50);
        assertOpens(AccountPathSelectActivity.class, next);

        // The first child of guestCard is the root of a CheckinCardBinding, and that binding's
        // card view takes the click.
        AccountPathSelectActivity path = Robolectric.buildActivity(AccountPathSelectActivity.class, next).setup().get();
        ((com.teltatro.databinding.CheckinCardBinding) androidx.databinding.DataBindingUtil.getBinding(path.binding.guestCard.getChildAt(0))).card.performClick();
        assertOpens(HomeActivity.class, nextStarted(150));
        // Choosing the guest card must set the stored guest flag.
        assertTrue(AppPreferences.getInstanceWithContext(app).getSessionIsGuest());
    }

    @Test
    public void forgotPasswordSendsACodeThatSetsANewPassword() throws Exception {
        assertOpens(HomeActivity.class, signUp("lin@example.com", "secret12"));

        Activity forgot = Robolectric.buildActivity(ForgotPassword1Activity.class).setup().get();
        type(forgot, R.id.account, "lin@example.com");
        forgot.findViewById(R.id.next_btn).performClick();
        // The first step must open the second one within about 10 s and pass the typed address as
        // its "email" extra.
        Intent next = nextStarted(100);
        assertOpens(ForgotPassword2Activity.class, next);
        assertEquals("lin@example.com", next.getStringExtra("email"));

        Activity reset = Robolectric.buildActivity(ForgotPassword2Activity.class, next).setup().get();
        // server.resetCode gives the code the server issued to this address when the first step
        // asked for one, so the test types the code that was sent.
        type(reset, R.id.code_input, server.resetCode("lin@example.com"));
        type(reset, R.id.pwd, "another12");
        type(reset, R.id.pwd_confirm, "another12");
        reset.findViewById(R.id.ok_button).performClick();
        assertOpens(HomeActivity.class, nextStarted(150));
        // After the reset, the new password must be stored as the session password.
        assertEquals("another12", AppPreferences.getInstanceWithContext(app).getSessionPwd());
    }

    @Test
    public void inAppForgotPasswordMailsACodeOnOpeningThatSetsANewPassword() throws Exception {
        assertOpens(HomeActivity.class, signUp("yu@example.com", "secret12"));

        Activity inApp = Robolectric.buildActivity(InAppForgotPasswordActivity.class).setup().get();
        // Opening the screen is enough to request a code; the loop polls the server for up to 50
        // rounds (about 5 s), idling the looper so the request's callbacks run.
        for (int i = 0; i < 50 && server.resetCode("yu@example.com") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        type(inApp, R.id.code, server.resetCode("yu@example.com"));
        type(inApp, R.id.pwd, "another12");
        type(inApp, R.id.pwd_confirm, "another12");
        inApp.findViewById(R.id.ok_btn).performClick();
        // Unlike the two-step flow, which ends on HomeActivity, this screen must open
        // ProfileActivity.
        assertOpens(com.teltatro.profile.activity.ProfileActivity.class, nextStarted(100));
        assertEquals("another12", AppPreferences.getInstanceWithContext(app).getSessionPwd());
    }
}
