/*
 * Drives the app under Robolectric against a stub server that is started anew for each test. A
 * learner is signed up through the sign-up screen, the home activity is built from the intent that
 * sign-up starts, and each test then taps views and checks which activity intent comes next and
 * what text or stored values result. Work that posts back to the main looper is waited for by
 * idling it between short real sleeps, which nextStarted, settle and the bounded retry loops all
 * do. The billing test replaces Play Billing with ShadowPlayBilling so a coin pack can be offered
 * and paid, the premium test runs without it and expects no paid state, and the widget test builds
 * a widget through the widget manager's shadow.
 */
package com.teltatro.profile;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.CoinBill;
import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.databinding.CoinPremiumBinding;
import com.teltatro.host.FreshProcess;
import com.teltatro.host.ShadowPlayBilling;
import com.teltatro.iap.view.IAPCoinItemView;
import com.teltatro.mission.dailyquest.activity.DailyQuestDisplayActivity;
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView;
import com.teltatro.premium.PremiumIntroActivity;
import com.teltatro.premium.PremiumPlusIntroActivity;
import com.teltatro.premium.PremiumPurchaseActivity2New;
import com.teltatro.premium.PurchaseSucceededActivity;
import com.teltatro.streak.CoinShopActivity;
import com.teltatro.streak.NewStreakActivity;
import com.teltatro.streak.ReviveSuccActivity;
import com.teltatro.streak.dialog.ReviveDialog;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.views.StreakWidget;
import com.zalsalix.ui.EntranceBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Streaks, coins and daily quests from the home screen; the premium screens (billing answers unpaid); the streak widget. */
@RunWith(RobolectricTestRunner.class)
public class StreakPremiumTest {
    /**
     * Robolectric's application for the test; its shadow records the activity intents that were
     * started, which the helpers read and drain.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // FreshProcess.reset is called before each test's stub server is started, and stopServer
        // stops that server after the test.
        FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent nextStarted() throws InterruptedException {
        // Up to 150 rounds of idling the main looper, checking for a started activity and sleeping
        // 100 ms, so it gives up after roughly 15 seconds and returns null. getNextStartedActivity
        // removes the intent it returns, so two calls never yield the same start.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of idle plus a 50 ms sleep, about half a second, so work posted to the main
        // looper from elsewhere can land before the next check.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Intent assertOpens(Class<? extends Activity> expected, Intent intent) {
        // Fails with the expected class's simple name when nothing was started, otherwise compares
        // full class names; the intent is returned so it can go straight into open.
        assertNotNull("nothing was opened; expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tap(View view) {
        // Idling first runs pending layout and posted work, so the click reaches a view in its
        // current state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views exist and are attached on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, pre-order search: the root itself if it matches, else the first match among
        // the children in index order, else null. Hidden views are searched too.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Each visible TextView adds its text in brackets, so callers can match a whole text such
        // as "[50]" rather than a fragment of a longer one. Only the TextView's own visibility is
        // checked, so one inside a hidden parent still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) all.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private HomeActivity home() throws Exception {
        return home(() -> { });
    }

    /** Signs mei up, gives her what learner holds, and returns the home screen with its course path shown. */
    private HomeActivity home(Runnable learner) throws Exception {
        // Sign-up is driven through its fields; the home intent it starts is kept, learner then
        // seeds data, and only after that is the home built, so the seeded data exists when the
        // home first loads.
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.faceboolLoginBtn)).setText("mei@example.com");
        ((EditText) signUp.findViewById(R.id.input_login)).setText("Mei");
        ((EditText) signUp.findViewById(R.id.input_email)).setText("secret12");
        ((EditText) signUp.findViewById(R.id.input_password)).setText("secret12");
        tap(signUp.findViewById(R.id.weixin));
        Intent started = assertOpens(HomeActivity.class, nextStarted());
        // Runs after sign-up has started the home but before HomeActivity is created.
        learner.run();
        HomeActivity home = open(HomeActivity.class, started);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Waits up to 30 settles, about 15 seconds, for the tab layout to get its tabs.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) {
            settle();
        }
        settle();
        // Drains every intent the home queued while starting, so a test's next nextStarted sees
        // only what its own tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start opened in the background
        }
        return home;
    }

    private static View pathPage(HomeActivity home) {
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.view_pager);
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus the page's item id,
        // so the current item's id gives the visible page's tag. requireView throws if that
        // fragment has no view.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        return page.requireView();
    }

    /** The course path's header (streak and coins), once it is enabled. */
    private static CoinPremiumBinding header(HomeActivity home) throws Exception {
        EntranceBar bar = find(pathPage(home), EntranceBar.class);
        assertNotNull("the course path shows no header", bar);
        // The binding field is read by reflection. The loop waits up to 30 settles for the streak
        // icon to be enabled, but the header is returned either way, so a tap on a still disabled
        // view opens nothing and the following assertOpens fails.
        Field field = EntranceBar.class.getDeclaredField("binding");
        field.setAccessible(true);
        CoinPremiumBinding header = (CoinPremiumBinding) field.get(bar);
        for (int i = 0; i < 30 && !header.streakFireView.isEnabled(); i++) {
            settle();
        }
        return header;
    }

    @Test
    public void theHomeHeaderOpensTheStreakAndTheCoinShop() throws Exception {
        // A learner with no progress: the streak page must show "0 / 2".
        CoinPremiumBinding header = header(home());
        tap(header.streakFireView);
        NewStreakActivity streak = open(NewStreakActivity.class, assertOpens(NewStreakActivity.class, nextStarted()));
        settle();
        assertTrue(texts(streak.getWindow().getDecorView()), texts(streak.getWindow().getDecorView()).contains("0 / 2"));
        View page = streak.getWindow().getDecorView();
        // Draws the laid-out streak page onto a bitmap of its own size, which runs its drawing
        // code; no pixel is checked.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));

        // The header still belongs to the home, so after the streak page the coin entry can be
        // tapped too.
        tap(header.coinLayout);
        CoinShopActivity shop = open(CoinShopActivity.class, assertOpens(CoinShopActivity.class, nextStarted()));
        settle();
        String offer = texts(shop.getWindow().getDecorView());
        // The shop must show the shield item string formatted with 1 and a separate text that is
        // exactly "50".
        assertTrue(offer, offer.contains("[" + app.getString(R.string.coin_shield_item, 1) + "]") && offer.contains("[50]"));
    }

    @Test
    @Config(shadows = {ShadowPlayBilling.class, ShadowPlayBilling.ShadowBuilder.class}, instrumentedPackages = "com.android.billingclient.api.BillingClient")
    public void aCoinPackPaidInTheShopIsCreditedByTheServer() throws Exception {
        // The coin product is offered with the title "100 coins" before the shop opens, so the
        // shop's item view can load its details.
        ShadowPlayBilling.offer("com.teltatro.iap.coin.1", "100 coins");
        tap(header(home()).coinLayout);
        CoinShopActivity shop = open(CoinShopActivity.class, assertOpens(CoinShopActivity.class, nextStarted()));
        IAPCoinItemView pack = find(shop.getBinding().ipaCoins, IAPCoinItemView.class);
        // Waits up to 30 settles for the first coin item view to receive product details.
        for (int i = 0; i < 30 && pack.getDetail() == null; i++) {
            settle();
        }
        assertTrue(texts(pack), texts(pack).contains("[100 coins]"));

        // Marks the product as paid so the purchase started by the tap succeeds; the balance is
        // then polled up to 50 settles until it is non-zero and must be exactly 100.
        ShadowPlayBilling.pay("com.teltatro.iap.coin.1");
        tap(pack);
        for (int i = 0; i < 50 && new UserRepository().getCoinAmount() == 0; i++) {
            settle();
        }
        assertEquals(100, new UserRepository().getCoinAmount());
    }

    private static ReviveDialog reviveOffer(FragmentManager fragments) {
        // Searches each fragment and, when it is not a ReviveDialog, its child fragments; the
        // first ReviveDialog found depth-first is returned, or null.
        for (Fragment fragment : fragments.getFragments()) {
            ReviveDialog found = fragment instanceof ReviveDialog ? (ReviveDialog) fragment : reviveOffer(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aLostStreakIsRevivedFromHomeWithEarnedCoins() throws Exception {
        String today = DateUtils.Companion.getInstance().getTodayDate();
        List<String> before = DateUtils.Companion.getInstance().getDatesFromToday(3);
        HomeActivity home = home(() -> {
            // mei learnt three and two days ago, missed yesterday, and earned 200 coins in a quest.
            new UserLearningDataStore(app).saveDailyGoals(Arrays.asList(new DayProgress(before.get(2), 30, 0), new DayProgress(before.get(1), 30, 0)));
            new UserRepository().addCoinBill(CoinBill.Companion.requireCoinBillForDailyQuest(today, "quest_1", 200));
        });
        ReviveDialog offer = null;
        // Polls up to 40 settles until a ReviveDialog exists and has its coin mall type; the two
        // are asserted apart so a failure shows which was missing.
        for (int i = 0; i < 40 && (offer == null || offer.getCoinMallType() == null); i++) {
            settle();
            offer = reviveOffer(home.getSupportFragmentManager());
        }
        assertNotNull("home offers no revive", offer);
        assertNotNull("the revive has no price", offer.getCoinMallType());
        // Before the revive, today's streak reads 0.
        assertEquals(0, new UserLearningDataStore(app).getStreakDays(today));

        tap(offer.requireView().findViewById(R.id.purchase_btn));
        ReviveSuccActivity revived = open(ReviveSuccActivity.class, assertOpens(ReviveSuccActivity.class, nextStarted()));
        tap(revived.getBinding().continueButton);
        assertTrue("the revive's continue keeps it open", revived.isFinishing());
        // After the revive the streak counts the two saved days, and the balance falls from 200 by
        // 150 to 50.
        assertEquals(2, new UserLearningDataStore(app).getStreakDays(today));
        assertEquals(200 - 150, new UserRepository().getCoinAmount());
    }

    @Test
    public void todaysQuestsOpenFromTheHomeScreen() throws Exception {
        HomeActivity home = home();
        DailyQuestProgressView quests = null;
        // Polls up to 30 settles for a DailyQuestProgressView on the current path page.
        for (int i = 0; i < 30 && quests == null; i++) {
            settle();
            quests = find(pathPage(home), DailyQuestProgressView.class);
        }
        assertNotNull("the home screen shows no daily quests", quests);
        tap(quests);
        DailyQuestDisplayActivity display = open(DailyQuestDisplayActivity.class, assertOpens(DailyQuestDisplayActivity.class, nextStarted()));
        settle();
        String shown = texts(display.getWindow().getDecorView());
        boolean listed = false;
        // Every string resource whose name starts with "d_quest_" gives a title: its text before
        // the first '%', trimmed, so a text like "Finish %d lessons" gives "Finish". The test
        // passes if any nonempty title is on the quest screen; a text that begins with '%' gives
        // an empty title and is skipped.
        for (java.lang.reflect.Field quest : R.string.class.getFields()) {
            String title = quest.getName().startsWith("d_quest_") ? app.getString(quest.getInt(null)).split("%")[0].trim() : "";
            listed |= !title.isEmpty() && shown.contains(title);
        }
        assertTrue("no quest is listed: " + shown, listed);
    }

    @Test
    public void premiumScreensOfferPlansButBillingLeavesTheLearnerUnpaid() throws Exception {
        HomeActivity home = home();
        // launch with false must open PremiumIntroActivity and with true PremiumPlusIntroActivity,
        // which must not finish at once.
        PremiumIntroActivity.launch(home, false);
        PremiumIntroActivity intro = open(PremiumIntroActivity.class, assertOpens(PremiumIntroActivity.class, nextStarted()));
        assertTrue(texts(intro.getWindow().getDecorView()).contains(app.getString(R.string.p_intro_review)));
        PremiumIntroActivity.launch(home, true);
        assertFalse(open(PremiumPlusIntroActivity.class, assertOpens(PremiumPlusIntroActivity.class, nextStarted())).isFinishing());

        // Opened directly with no extras and without the billing shadow; after buy is tapped, only
        // a start of PurchaseSucceededActivity fails the check, a null or any other start passes.
        PremiumPurchaseActivity2New purchase = open(PremiumPurchaseActivity2New.class, new Intent(app, PremiumPurchaseActivity2New.class));
        settle();
        tap(purchase.getBind().buyButton);
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertFalse("an unpaid purchase succeeded", next != null && PurchaseSucceededActivity.class.getName().equals(next.getComponent().getClassName()));
        assertFalse(AuthHelper.isPaidMember(app));

        // The success screen is built directly with premium code 1; its ok button must finish it.
        PurchaseSucceededActivity succeeded = open(PurchaseSucceededActivity.class,
                new Intent(app, PurchaseSucceededActivity.class).putExtra("extra_premium_code", 1));
        tap(succeeded.findViewById(R.id.ok_btn));
        assertTrue(succeeded.isFinishing());
    }

    @Test
    public void theStreakWidgetShowsTheSignedOutState() throws Exception {
        // The shadow creates a widget with the weight_streak layout and returns its id; the update
        // broadcast names StreakWidget and that id, and ten settles, about five seconds, give it
        // time to update. With no one signed in the streak text is "0" and the time text is the
        // not-logged-in plan string.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StreakWidget.class, R.layout.weight_streak);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, StreakWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        app.sendBroadcast(update);
        for (int i = 0; i < 10; i++) {
            settle();
        }
        View widget = widgets.getViewFor(id);
        assertEquals("0", ((TextView) widget.findViewById(R.id.streak_text)).getText().toString());
        assertEquals(app.getString(R.string.str_monthly_plan_not_login), ((TextView) widget.findViewById(R.id.streak_time)).getText().toString());
    }
}
