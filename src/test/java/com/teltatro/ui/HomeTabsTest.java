/*
 * Drives a guest's home screen against a StubServer started for each test, checking three things:
 * the tab bar and the page each tab shows, the game card on a finished topic's row, and the
 * background sync that the home hands to WorkManager. The home is reached either through the
 * launcher path, where each screen is built from the intent nextStarted returns, or through
 * GuestHome.open. Tabs, rows and sync results appear after background work, so each check polls
 * with settle until the expected state shows or the round limit is reached. find and findType
 * search a view tree depth-first for a text or a class.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.data.business.AppDatabase;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.hc3.HC3SyncSuccEvent;
import com.teltatro.home.GuestHome;
import com.teltatro.home.HC3HomeTabFragment;
import com.teltatro.newgame.view.detail.GameArcardView;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LessonUtils;
import com.zalsalix.ui.EntranceBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A guest's home: the tab bar of the guest's course, and each tab showing its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Up to 150 rounds of idling, checking and sleeping 100 ms, about 15 s; returns null if no
     * activity started.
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
     * Ten rounds of idling with 50 ms sleeps, about half a second, in which other threads can post
     * results to the main looper and have them run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The fragment the home pager shows for its current item (FragmentStateAdapter tags it "f" + item id). */
    private static Fragment currentPage(HomeActivity home) {
        // FragmentStateAdapter's default item id is the position, so the third tab's page is found
        // under "f2"; the lookup gives null until that page has been added.
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.view_pager);
        long id = pager.getAdapter().getItemId(pager.getCurrentItem());
        return home.getSupportFragmentManager().findFragmentByTag("f" + id);
    }

    @Test
    public void aGuestHomeShowsItsTabsAndEachTabItsPage() throws Exception {
        // The splash is only created; each following screen is built from the intent the one
        // before it started, which is the path a new user takes.
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildActivity(PreLoadActivity.class, nextStarted()).setup();
        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class, nextStarted()).setup().get();
        preLogin.findViewById(R.id.try_btn).performClick();
        Intent homeIntent = nextStarted();
        assertNotNull("the guest login opened nothing", homeIntent);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // A course not synced yet is synced first; the tabs come when that ends.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) {
            // Up to 30 settles, about 15 s, for the tab bar to fill.
            settle();
        }
        // The tags are collected in bar order; the expected list sets both which five tabs a guest
        // gets and their order.
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tags.add(tabs.getTabAt(i).getTag());
        }
        assertEquals(Arrays.asList("home", "review", "reading", "immerse", "me"), tags);
        assertTrue("the first page is not the course path", currentPage(home) instanceof HC3HomeTabFragment);

        for (int i = 0; i < tabs.getTabCount(); i++) {
            // After a tab is selected and the looper settles, the pager's current page must be
            // both added and visible.
            tabs.getTabAt(i).select();
            settle();
            Fragment page = currentPage(home);
            assertNotNull("tab " + tags.get(i) + " shows no page", page);
            assertTrue("tab " + tags.get(i) + " page is not shown", page.isAdded() && page.isVisible());
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * compares against any CharSequence, so styled text also matches. Returns null if nothing
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The classic course (cat2_main) with its first topic finished: back on its home tab, the
     * topic's row shows the card of the games that topic unlocked (course/game/cat2_main.json).
     */
    @Test
    public void aFinishedTopicsRowShowsTheGamesItUnlocked() throws Exception {
        HomeActivity first = GuestHome.open(app);
        ((EntranceBar) first.findViewById(R.id.entrance_bar)).requireCourseChangeButton().performClick();
        // The course change button must start ChangeCourseActivity, which is built from that
        // intent.
        Activity courses = Robolectric.buildActivity(ChangeCourseActivity.class, nextStarted()).setup().get();
        GuestHome.settle();
        // The course is found by its title string, not by its position in the list.
        View course = find(courses.getWindow().getDecorView(), app.getString(LessonUtils.getCourseTitleRes("cat2_main")));
        while (!course.isClickable()) course = (View) course.getParent();
        // The matching text sits inside its row; the loop climbs to the first clickable ancestor,
        // so the click reaches the row's listener.
        course.performClick();
        Intent homeIntent = nextStarted();
        // Progress for l1 and l2 is saved after the course is chosen and before the new home is
        // built, so the home has it when it loads.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // Waits up to 30 settles for the tabs, then settles once more before going on.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) settle();
        settle();
        // Back from another screen, the home tab applies the game recommendation it fetches.
        controller.pause().resume();
        // A RecyclerView holds views only for rows on screen, so each round scrolls to position i
        // modulo the item count (with 12 rows: 0 to 11, then 0 again) and searches the attached
        // rows.
        GameArcardView card = null;
        RecyclerView topics = controller.get().findViewById(R.id.rv);
        for (int i = 0; i < 30 && card == null; i++) {
            topics.scrollToPosition(i % topics.getAdapter().getItemCount());
            settle();
            for (int row = 0; row < topics.getChildCount() && card == null; row++) {
                card = findType(topics.getChildAt(row), GameArcardView.class);
            }
        }
        assertNotNull("the finished topic's row shows no game card", card);
        // The card and both its matching_box and panda_box must be visible, not just present.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.matching_box).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.panda_box).getVisibility());
    }

    /** Hears each sync of a course that ended with the server, as the home tab does. */
    public static final class SyncEnds {
        /**
         * Events reach this list on the thread that posts them, which is EventBus's default, while
         * the test thread reads it, so the list is a concurrent one.
         */
        final List<String> courses = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onSynced(HC3SyncSuccEvent event) {
            courses.add(event.getCid());
        }
    }

    /**
     * Back on a home whose course last synced an hour ago, the sync the home hands to WorkManager
     * (SyncWorker) runs with the server on a device that is online, and records the sync's time.
     */
    @Test
    public void aStaleCourseIsSyncedByTheWorkerTheHomeEnqueues() throws Exception {
        // WorkManager holds work that needs the network until the default network is validated.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Both capabilities are set on the active network before the home opens, so the network
        // requirement is already met when the sync is enqueued.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        HomeActivity home = GuestHome.open(app);
        String course = CourseUtils.getCurrentCourseId();
        // Moves every row's sync_at back by 3600, so the course's last sync looks that much older
        // when the home resumes.
        AppDatabase.getInstance(app).getWritableDatabase().execSQL("UPDATE user_sync_time SET sync_at = sync_at - 3600");
        SyncEnds ends = new SyncEnds();
        // Registered before the pause and resume so the end of the sync is not missed, and
        // unregistered in finally so a failed assertion does not leave it on the shared bus.
        EventBus.getDefault().register(ends);
        try {
            // Pausing and resuming through the instrumentation is how a return from another screen
            // reaches the home.
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
            ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
            WorkManager work = WorkManager.getInstance(app);
            List<WorkInfo> sync = work.getWorkInfosForUniqueWork("UNIQUE_SYNC_WORK").get();
            // Polls up to 60 settles, about 30 s, until the unique work exists, has finished and a
            // sync event has arrived; the work infos are fetched again each round because each
            // future gives one snapshot.
            for (int i = 0; i < 60 && (sync.isEmpty() || !sync.get(0).getState().isFinished() || ends.courses.isEmpty()); i++) {
                settle();
                sync = work.getWorkInfosForUniqueWork("UNIQUE_SYNC_WORK").get();
            }
            // The unique name must hold exactly one entry, which must have succeeded and synced
            // only the current course.
            assertEquals("the home enqueued one sync", 1, sync.size());
            assertEquals(WorkInfo.State.SUCCEEDED, sync.get(0).getState());
            assertEquals(Arrays.asList(course), ends.courses);
            // needsSync turns false once the sync's time has been recorded.
            assertFalse("the sync's time was not recorded", new UserLearnSyncManager(app, course).needsSync());
        } finally {
            EventBus.getDefault().unregister(ends);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T findType(View v, Class<T> type) {
        // Checks the view itself before its children, in child order, so the first match
        // depth-first wins; returns null if nothing has that type.
        if (type.isInstance(v)) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = findType(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
