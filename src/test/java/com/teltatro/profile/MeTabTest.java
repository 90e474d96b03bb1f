/*
 * Robolectric tests that drive the Me tab and the screens reached from it against a StubServer,
 * which is started before each test and stopped after it. The helpers build activities, run the
 * main looper and poll the application's record of started activities. Each test taps a view,
 * asserts which activity the recorded intent names, and opens that intent itself to go on with the
 * flow. Sign-up and login go through the real screens, so the server holds an account before the
 * profile, feedback, message and badge flows run.
 */
package com.teltatro.profile;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.badge.activity.AllBadgesActivity;
import com.teltatro.badge.activity.LevelBadgeDetailActivity;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.databinding.SkillPieBinding3;
import com.teltatro.home.GuestHome;
import com.teltatro.home.MeTabFragment;
import com.teltatro.host.FreshProcess;
import com.teltatro.message.MessageActivity;
import com.teltatro.message.MessageListActivity;
import com.teltatro.premium.PremiumPurchaseActivity2New;
import com.teltatro.profile.activity.AudioSpeedSettingActivity;
import com.teltatro.profile.activity.DisplaySettingActivity;
import com.teltatro.profile.activity.FAQCategoryActivity;
import com.teltatro.profile.activity.FAQCategoryDetailActivity;
import com.teltatro.profile.activity.FAQItemActivity;
import com.teltatro.profile.activity.FeedBackActivity;
import com.teltatro.profile.activity.ProfileActivity;
import com.teltatro.profile.activity.SelectLanguageActivity;
import com.teltatro.profile.activity.SetEmailActivity;
import com.teltatro.profile.activity.SetNameActivity;
import com.teltatro.profile.activity.SetPasswordActivity;
import com.teltatro.profile.activity.SetRemainderActivity;
import com.teltatro.profile.activity.SettingsActivity;
import com.teltatro.profile.utils.NotificationAlarm;
import com.teltatro.skillpie.AllSkillPieActivity;
import com.teltatro.skillpie.SkillPieDetailActivity;
import com.teltatro.ui.AccountSelectActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.LoginActivity;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.PreLoginActivity;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.RefreshTokenTask;
import com.zalsalix.ui.dialog.MeTabBadgeShareDetailDialog;
import com.zalsalix.ui.skillpie.StaticSkillPieView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import antistatic.spinnerwheel.AbstractWheel;
import app.prefs.AppPreferences;
import app.prefs.AppSettings;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of a signed-in learner and the screens it opens: settings, profile, FAQ, feedback, messages, badges, skill pies (their images fetched by home). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * The Robolectric application. Its shadow records every activity start, and nextStarted and
     * meTab read that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // FreshProcess.reset is called before the server starts, so the reset happens before each
        // test creates the server.
        FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 150 times: it idles the main looper, checks for a recorded start and sleeps 100
     * ms, so background requests get at least 15 seconds to finish. Each call takes one intent off
     * the record. It returns null when none arrives, and assertOpens reports that as nothing
     * opened.
     */
    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Ten rounds of idling and a 50 ms sleep, about half a second, so work finished on other
     * threads can post back and run on the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Waits for the screen to close itself after its request ends. */
    private static void assertCloses(Activity activity) throws InterruptedException {
        // Up to 100 settle rounds, about 50 seconds. The latest toast's texts go into the failure
        // message so it shows what the screen reported instead of closing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            settle();
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertTrue(activity.getClass().getSimpleName() + " stayed open; toast " + (toast == null ? null : texts(toast.getView())), activity.isFinishing());
    }

    /**
     * Compares the component's class name with the expected class. The intent is returned so
     * callers can pass it straight to open.
     */
    private static Intent assertOpens(Class<? extends Activity> expected, Intent intent) {
        assertNotNull("nothing was opened; expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent click(Activity activity, int id) throws InterruptedException {
        // A bound view drops a tap until the main looper has run after the one before.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(id));
        return nextStarted();
    }

    /** Taps a view once the main looper has run (a bound view drops a tap until then). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Robolectric's setup() runs the activity through create, start and resume, so its views and
     * listeners exist when the caller gets it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view must be an EditText, otherwise the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the list's rows, lays it out and taps the row at position (its first view that takes taps). */
    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Waits up to 60 settle rounds, about 30 seconds, until the adapter has more than position
        // items.
        for (int i = 0; i < 60 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) {
            settle();
        }
        // Exact 1080 by 1920 measure and layout make the list bind its rows. Without a layout
        // pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " of " + list.getAdapter().getItemCount() + " children " + list.getChildCount() + " lm " + list.getLayoutManager(), row);
        tap(tappable(row.itemView));
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * view with click listeners, or null when none has one.
     */
    private static View tappable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Joins each TextView's text in brackets, depth-first. Failure messages use it, and so does
     * the display test's "[学]" check.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Logs in as mei on the login screen; returns what it opens. */
    private Intent login(String email, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The ids are used as they stand: the email goes into action_bottom and the password into
        // password_edit_item, and tapping fb_button submits.
        type(login, R.id.action_bottom, email);
        type(login, R.id.password_edit_item, password);
        Thread.sleep(600);
        tap(login.findViewById(R.id.fb_button));
        return nextStarted();
    }

    /** Signs up on the sign-up screen; returns what it opens. */
    private Intent signUp(String email, String password) throws InterruptedException {
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The email goes into faceboolLoginBtn, the name into input_login, and the password into
        // both input_email and input_password. Tapping weixin submits.
        type(signUp, R.id.faceboolLoginBtn, email);
        type(signUp, R.id.input_login, "Mei");
        type(signUp, R.id.input_email, password);
        type(signUp, R.id.input_password, password);
        tap(signUp.findViewById(R.id.weixin));
        return nextStarted();
    }

    /** Signs up, opens home and selects the Me tab. */
    private Fragment meTab() throws Exception {
        // Fails at assertOpens unless sign-up starts HomeActivity, then opens that intent and
        // selects the Me tab.
        return meTab(open(HomeActivity.class, assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"))));
    }

    private Fragment meTab(HomeActivity home) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Waits up to 30 settle rounds for the tabs to appear, because getTabAt would have nothing
        // to select before then.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) {
            settle();
        }
        // The last tab is taken as the Me tab, and the assertion below checks that its page is a
        // MeTabFragment.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        settle();
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.view_pager);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so the
        // current page is found by that tag.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        assertTrue(page instanceof MeTabFragment);
        // Drains every recorded start, so the caller's later nextStarted calls see only what their
        // own taps open.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start opened in the background
        }
        return page;
    }

    @Test
    public void theMeTabOpensSettingsProfileMessagesAndPremium() throws Exception {
        Intent signedIn = assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        // XP is stored after sign-up but before home opens, and the Me tab is then expected to
        // show a total starting with 345.
        new UserLearningDataStore(app).setUserXp(345);
        View me = meTab(open(HomeActivity.class, signedIn)).requireView();
        TextView totalXp = me.findViewById(R.id.xp_static_view).findViewById(R.id.left_num);
        // Polls up to 60 settle rounds, because the figure may still be filling in when the tab
        // first appears.
        for (int i = 0; i < 60 && !totalXp.getText().toString().startsWith("345"); i++) settle();
        assertTrue("total XP shows " + totalXp.getText(), totalXp.getText().toString().startsWith("345"));
        // Pairs of view id and expected activity. Each tap is followed by nextStarted, which takes
        // that tap's intent, so the pairs are checked one by one.
        Object[][] buttons = {
                {R.id.setting_btn, SettingsActivity.class}, {R.id.user_id_card, ProfileActivity.class},
                {R.id.bell_btn, MessageListActivity.class}, {R.id.sale_card_for_premium, PremiumPurchaseActivity2New.class}};
        for (Object[] button : buttons) {
            tap(me.findViewById((Integer) button[0]));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> expected = (Class<? extends Activity>) button[1];
            assertOpens(expected, nextStarted());
        }
        // The premium card is still expected to be visible after all four taps.
        assertEquals(View.VISIBLE, me.findViewById(R.id.sale_card_for_premium).getVisibility());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndSwitchesAreKept() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        assertOpens(ProfileActivity.class, click(settings, R.id.profile));
        // The display and font_size rows open the same screen and differ only by the d_s_a_type
        // extra, 1 or 2. The -1 default shows up when the extra is missing.
        assertEquals(1, assertOpens(DisplaySettingActivity.class, click(settings, R.id.display)).getIntExtra("d_s_a_type", -1));
        assertEquals(2, assertOpens(DisplaySettingActivity.class, click(settings, R.id.font_size)).getIntExtra("d_s_a_type", -1));
        assertOpens(SelectLanguageActivity.class, click(settings, R.id.language));
        assertOpens(SetRemainderActivity.class, click(settings, R.id.reminders));
        assertOpens(AudioSpeedSettingActivity.class, click(settings, R.id.audio_speed));
        assertOpens(FAQCategoryActivity.class, click(settings, R.id.faq));

        // The value is read before the toggle, and the flipped value must be stored in AppSettings
        // as soon as the switch changes.
        boolean sound = AppSettings.getInstance().getSoundSetting();
        ((CompoundButton) settings.findViewById(R.id.switch_sound)).toggle();
        assertEquals(!sound, AppSettings.getInstance().getSoundSetting());
    }

    @Test
    public void displayAudioSpeedAndLanguageScreensApplyTheChoice() throws Exception {
        Intent display = new Intent(app, DisplaySettingActivity.class).putExtra("d_s_a_type", 1);
        DisplaySettingActivity displayScreen = open(DisplaySettingActivity.class, display);
        // With d_s_a_type 1 the screen's flow view must hold a TextView whose text is 学.
        assertTrue("the sample sentence is not shown", texts(displayScreen.findViewById(R.id.flow)).contains("[学]"));
        tap(displayScreen.findViewById(R.id.hz));
        // Tapping hz is expected to store display setting 1.
        assertEquals(1, AppSettings.getInstance().getDisplaySetting());

        // The speed is stored before the screen is built, so the screen must read it while it is
        // created and show "0.8 x".
        AppSettings.getInstance2(app).setPlaySpeed(0.8f);
        AudioSpeedSettingActivity speed = open(AudioSpeedSettingActivity.class, new Intent(app, AudioSpeedSettingActivity.class));
        assertEquals("0.8 x", ((TextView) speed.findViewById(R.id.audio_speed)).getText().toString());

        // The language is set to ja first, so picking the device's own language is a real change.
        // That change is expected to store AUTO_DETECT, start SplashActivity and finish the
        // screen.
        AppSettings.getInstance(app).setAppLanguage("ja");
        SelectLanguageActivity languages = open(SelectLanguageActivity.class, new Intent(app, SelectLanguageActivity.class));
        ListView list = languages.findViewById(R.id.list);
        // Row 0 is a spacer; the first language is the device's own.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(LanguageUtils.AUTO_DETECT, AppSettings.getInstance(app).getAppLanguage());
        assertOpens(com.teltatro.ui.SplashActivity.class, nextStarted());
        assertTrue(languages.isFinishing());
    }

    @Test
    public void theReminderIsSetForTheChosenTimeAndPostsItsNotification() throws Exception {
        // Turning the switch on and moving the wheels to items 21 and 35 is expected to set the
        // alarm flag and schedule an alarm.
        SetRemainderActivity reminder = open(SetRemainderActivity.class, new Intent(app, SetRemainderActivity.class));
        ((CompoundButton) reminder.findViewById(R.id.id_switch_schedule)).setChecked(true);
        ((AbstractWheel) reminder.findViewById(R.id.alarmhour)).setCurrentItem(21);
        ((AbstractWheel) reminder.findViewById(R.id.alarmminute)).setCurrentItem(35);
        AppPreferences prefs = AppPreferences.getInstanceWithContext(app);
        assertTrue(prefs.getIsAlarm());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) reminder.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no reminder was scheduled", alarm);
        // The trigger time is read in the default time zone, and the hour and minute must match
        // the wheels, 21:35.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(35, at.get(Calendar.MINUTE));

        // The shadow only records the alarm and never fires it. The test takes the intent saved in
        // the PendingIntent, checks that it targets NotificationAlarm, and calls onReceive by
        // hand.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationAlarm.class.getName(), fired.getComponent().getClassName());
        new NotificationAlarm().onReceive(app, fired);
        settle();
        assertFalse("the reminder posted no notification",
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void theProfileChangesNameEmailAndPasswordOnTheServer() throws Exception {
        // The sign-up leaves a session, which the profile's edit screens need to send their
        // requests.
        assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        ProfileActivity profile = open(ProfileActivity.class, new Intent(app, ProfileActivity.class));

        // Each edit screen comes from its profile row. After tapping ok, assertCloses waits until
        // the screen finishes once its request has ended.
        SetNameActivity name = open(SetNameActivity.class, assertOpens(SetNameActivity.class, click(profile, R.id.name)));
        type(name, R.id.edit_view, "Mei Lan");
        tap(name.findViewById(R.id.ok_button));
        assertCloses(name);
        // The new name must also be stored locally under user_nickname.
        assertEquals("Mei Lan", new LocalMessageDao(app).getUserInfo("user_nickname"));

        SetEmailActivity email = open(SetEmailActivity.class, assertOpens(SetEmailActivity.class, click(profile, R.id.email)));
        type(email, R.id.edit_view, "mei.lan@example.com");
        tap(email.findViewById(R.id.ok_button));
        assertCloses(email);

        SetPasswordActivity password = open(SetPasswordActivity.class, assertOpens(SetPasswordActivity.class, click(profile, R.id.pwd)));
        type(password, R.id.set_password_old, "secret12");
        type(password, R.id.set_password_new, "another12");
        type(password, R.id.set_password_confirm_new, "another12");
        tap(password.findViewById(R.id.ok_button));
        assertCloses(password);

        // Logging in with the new email and password must reach home, which shows the server kept
        // both changes.
        assertOpens(HomeActivity.class, login("mei.lan@example.com", "another12"));
    }

    /** Taps the profile's button, confirms its dialog and follows the restart at PreLoadActivity to the account screen it opens. */
    private Intent confirmAndRestart(int button) throws InterruptedException {
        // The latest dialog is taken as the confirm dialog and its positive button is clicked. A
        // PreLoadActivity start must follow with the session credentials gone, and opening that
        // intent yields the screen that is returned.
        ProfileActivity profile = open(ProfileActivity.class, new Intent(app, ProfileActivity.class));
        tap(profile.findViewById(button));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent restart = assertOpens(PreLoadActivity.class, nextStarted());
        assertFalse("the session stayed", AccountUtils.INSTANCE.hasSessionCredentials());
        open(PreLoadActivity.class, restart);
        return nextStarted();
    }

    @Test
    public void theProfileLogsOutAndClosesTheAccountOnTheServer() throws Exception {
        assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        // Logged out, the account is kept and offered again.
        assertOpens(AccountSelectActivity.class, confirmAndRestart(R.id.logout_btn));

        // Logging in again restores a session, so the next step can close a signed-in account.
        assertOpens(HomeActivity.class, login("mei@example.com", "secret12"));
        AppPreferences prefs = AppPreferences.getInstanceWithContext(app);
        // The task is built before the account is closed, so it captures the user id and refresh
        // token while they are still in the preferences.
        RefreshTokenTask relogin = new RefreshTokenTask(prefs.getSessionUserId(), prefs.getSessionRefreshToken(), false);
        // Closing the account is expected to lead to PreLoginActivity, whereas logging out leads
        // to AccountSelectActivity.
        assertOpens(PreLoginActivity.class, confirmAndRestart(R.id.deleteAccountBtn));
        // The server refuses a login with the closed account's id and refresh token.
        java.util.concurrent.atomic.AtomicReference<BaseRequestTask.ApiResult> answer = new java.util.concurrent.atomic.AtomicReference<>();
        // The listener stores the result, and the loop polls up to 100 settle rounds. The expected
        // code is "109". With no answer the comparison gets null, so the failure shows that
        // nothing came back.
        relogin.setTaskListener((BaseRequestTask.OnGetResultListener) answer::set);
        relogin.startTask();
        for (int i = 0; i < 100 && answer.get() == null; i++) settle();
        assertEquals("109", answer.get() == null ? null : answer.get().code);
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        ProfileActivity profile = open(ProfileActivity.class, new Intent(app, ProfileActivity.class));
        // CacheDirs fixed its folders once, under the first test's files folder (one class loader
        // for the suite); the crop's share URI must lie under this test's, so the temp folder
        // points here while the photo is cropped, as in a new process.
        java.nio.file.Path temp = java.nio.file.Paths.get(com.teltatro.data.business.CacheDirs.getTempIconFilePath());
        java.nio.file.Path here = java.nio.file.Files.createDirectories(app.getFilesDir().toPath().resolve("data/temp"));
        boolean elsewhere = !temp.toRealPath().equals(here.toRealPath());
        if (elsewhere) {
            // The old tree is deleted deepest path first, since the reverse sort puts children
            // before their parents, so each folder is empty when it is removed. A symbolic link to
            // this test's folder then takes its place.
            try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(temp)) {
                old.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
            java.nio.file.Files.createSymbolicLink(temp, here);
        }
        try {
            tap(profile.findViewById(R.id.avatar));
            // Tapping the avatar must start a picker for a result, and the 60 by 40 PNG written
            // below is handed back to it as the picked file Uri.
            org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
            assertNotNull("the photo picker did not open", picker);
            java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

            // The profile is expected to start the crop screen next. The test opens it with that
            // intent, taps done and waits up to 100 settle rounds for it to finish with RESULT_OK.
            org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
            assertOpens(com.teltatro.profile.activity.CorpForAndroid15Acvitiy.class, crop.intent);
            Activity cropper = open(com.teltatro.profile.activity.CorpForAndroid15Acvitiy.class, crop.intent);
            settle();
            tap(cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done));
            for (int i = 0; i < 100 && !cropper.isFinishing(); i++) settle();
            assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
            // The crop screen's result intent is forwarded to the profile, the same way the system
            // would return it.
            shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
            // Waits up to 100 settle rounds for the stored avatar URL to contain "avatar-".
            // String.valueOf turns a null URL into text so the check does not throw.
            for (int i = 0; i < 100 && !String.valueOf(com.teltatro.utils.AccountUtils.INSTANCE.getAvatarUrl()).contains("avatar-"); i++) settle();
            assertTrue("the avatar is " + com.teltatro.utils.AccountUtils.INSTANCE.getAvatarUrl(), String.valueOf(com.teltatro.utils.AccountUtils.INSTANCE.getAvatarUrl()).contains("avatar-"));
        } finally {
            // Removes the link and makes a real folder again at the same path, so later tests in
            // this class loader find a directory there.
            if (elsewhere) {
                java.nio.file.Files.delete(temp);
                java.nio.file.Files.createDirectories(temp);
            }
        }
    }

    @Test
    public void feedbackSentFromTheFaqComesBackAsAMessage() throws Exception {
        assertOpens(HomeActivity.class, signUp("mei@example.com", "secret12"));
        FAQCategoryActivity faq = open(FAQCategoryActivity.class, new Intent(app, FAQCategoryActivity.class));
        settle();
        // The first FAQ category and then its first item are opened, and that item's title must be
        // the password question.
        tapRow(faq.findViewById(R.id.rv), 0);
        FAQCategoryDetailActivity account = open(FAQCategoryDetailActivity.class, assertOpens(FAQCategoryDetailActivity.class, nextStarted()));
        tapRow(account.findViewById(R.id.rv), 0);
        FAQItemActivity answer = open(FAQItemActivity.class, assertOpens(FAQItemActivity.class, nextStarted()));
        settle();
        assertEquals("How do I change my password?", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());

        // The feedback button on the FAQ screen opens the feedback form, and nextStarted inside
        // click takes its intent.
        FeedBackActivity feedback = open(FeedBackActivity.class, assertOpens(FeedBackActivity.class, click(faq, R.id.feedback_btn)));
        type(feedback, R.id.feedback_content, "The audio of lesson 3 is too quiet.");
        tap(feedback.findViewById(R.id.feedback_cb3_container));
        // A screenshot picked with the system photo picker is uploaded with the feedback.
        ViewGroup pictures = feedback.findViewById(R.id.feedback_upload_pic_container);
        // The last child of the picture container is tapped to start the picker. After the shot
        // comes back, the container must hold 2 children.
        tap(pictures.getChildAt(pictures.getChildCount() - 1));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertNotNull("the photo picker did not open", picker);
        java.io.File shot = new java.io.File(app.getCacheDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(shot)));
        assertEquals("the picture is not shown", 2, pictures.getChildCount());
        // The header bar's right_btn sends the feedback, and assertCloses waits for the request to
        // end.
        tap(feedback.findViewById(R.id.header_bar).findViewById(R.id.right_btn));
        assertCloses(feedback);

        // Started from the FAQ screen with true. Its first row must open a MessageActivity titled
        // "Feedback", which is the sent feedback returned as a message.
        MessageListActivity.start(faq, true);
        MessageListActivity messages = open(MessageListActivity.class, assertOpens(MessageListActivity.class, nextStarted()));
        tapRow(messages.findViewById(R.id.rv_list), 0);
        MessageActivity message = open(MessageActivity.class, assertOpens(MessageActivity.class, nextStarted()));
        assertEquals("Feedback", ((TextView) message.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theMeTabsBadgesAndSkillPiesOpenTheirDetails() throws Exception {
        Fragment page = meTab();
        View me = page.requireView();
        // The first child of the user card's second child is tapped. The failure message calls
        // that view the join days figure.
        tap(((ViewGroup) ((ViewGroup) me.findViewById(R.id.user_id_card)).getChildAt(1)).getChildAt(0));
        settle();
        // The dialog is searched for among the fragments of the page's parent fragment manager,
        // and its join_on text must contain a digit.
        Fragment figure = page.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeTabBadgeShareDetailDialog).findFirst().orElse(null);
        assertNotNull("the join days figure opens no dialog", figure);
        String joinOn = ((TextView) figure.requireView().findViewById(R.id.join_on)).getText().toString();
        assertTrue(joinOn, joinOn.matches(".*\\d.*"));
        ((MeTabBadgeShareDetailDialog) figure).dismiss();
        tap(me.findViewById(R.id.view_all_btn));
        AllBadgesActivity badges = open(AllBadgesActivity.class, assertOpens(AllBadgesActivity.class, nextStarted()));
        tapRow(badges.findViewById(R.id.recycler), 0);
        // Each detail screen must still be open after setup, so it did not finish at once on the
        // intent it was given.
        Intent detail = assertOpens(LevelBadgeDetailActivity.class, nextStarted());
        assertFalse(open(LevelBadgeDetailActivity.class, detail).isFinishing());

        tap(me.findViewById(R.id.view_all_skill_pie));
        AllSkillPieActivity pies = open(AllSkillPieActivity.class, assertOpens(AllSkillPieActivity.class, nextStarted()));
        tapRow(pies.findViewById(R.id.bgs_rv), 0);
        Intent pie = assertOpens(SkillPieDetailActivity.class, nextStarted());
        assertFalse(open(SkillPieDetailActivity.class, pie).isFinishing());
    }

    @Test
    public void homeOnTheSyncedHskCourseFetchesTheSkillPiesImagesThatTheMeTabShows() throws Exception {
        // The guest's first home syncs newhsk; home opened again on it fetches the images of the
        // data set's pie sk1 before any Me tab shows.
        HomeActivity home = open(HomeActivity.class, GuestHome.open(app).getIntent());
        CourseUtils paths = CourseUtils.INSTANCE;
        // Four files for pie sk1, version v1: the piece image with the false flag and with the
        // true flag, the piece media and the badge media.
        List<File> images = Arrays.asList(new File(paths.getPieceImagePath("sk1", "v1", false)),
                new File(paths.getPieceImagePath("sk1", "v1", true)), new File(paths.getPieceMediaPath("sk1", "v1")),
                new File(paths.getBadgeMediaPath("sk1", "v1")));
        // Waits up to 100 settle rounds for all four files, then asserts each one separately so
        // the message names the one that is missing.
        for (int i = 0; i < 100 && !images.stream().allMatch(File::isFile); i++) settle();
        for (File image : images) assertTrue(image + " was not downloaded", image.isFile());

        // This reuses the same home, so the Me tab draws from the files just checked.
        RecyclerView pies = meTab(home).requireView().findViewById(R.id.skill_pie_rv);
        for (int i = 0; i < 60 && pies.getChildCount() == 0; i++) settle();
        // The first row's SkillPieBinding3 gives the holder, and its first child is cast to
        // StaticSkillPieView. The loop below waits up to 60 settle rounds for it to report ready.
        StaticSkillPieView pie = (StaticSkillPieView) DataBindingUtil.<SkillPieBinding3>getBinding(pies.getChildAt(0)).skillPieHolder.getChildAt(0);
        for (int i = 0; i < 60 && !pie.isReady(); i++) settle();
        assertTrue("the Me tab does not draw the pie", pie.isReady());
    }
}
