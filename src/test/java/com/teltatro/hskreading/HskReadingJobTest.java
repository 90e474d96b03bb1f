/*
 * Robolectric tests that run the stub server, sign in as a guest from the pre-login screen, open
 * the home on its reading tab and follow clicks into the story library's screens, checking the
 * texts they show and what the app saves. Android does not start activities here: each step reads
 * the intent the app queued on the application (nextStarted) and builds that activity from it
 * (opened, storyFromTab). idle runs the main looper while real time passes, so server requests and
 * database threads can post their results back. readingTabShowing is the common starting point and
 * clears the queue of started intents before any test step runs.
 */
package com.teltatro.hskreading;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.data.business.repo.HSKReadingRepository;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.hskreading.activity.ChapterStoryActivity;
import com.teltatro.hskreading.activity.CollectionStoryActivity;
import com.teltatro.hskreading.activity.PopularActivity;
import com.teltatro.hskreading.activity.StaffListActivity;
import com.teltatro.hskreading.activity.HSKCategoryListActivity;
import com.teltatro.hskreading.activity.HSKColletcionActivity;
import com.teltatro.hskreading.activity.HSKFreeStoryActivity;
import com.teltatro.hskreading.activity.HSKLastestActivity;
import com.teltatro.hskreading.activity.HSKLevelListActivity;
import com.teltatro.hskreading.activity.HSKSearchActivity;
import com.teltatro.reading.ReadingActivity;
import com.teltatro.reading.ReadingQuizActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.PreLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For a guest: the reading tab's story library (stories of chapters, their lists and pages). */
@RunWith(RobolectricTestRunner.class)
public class HskReadingJobTest {
    /**
     * The Robolectric application; its shadow holds the queue of started intents that nextStarted
     * takes from and that readingTabShowing and opened clear.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before the server starts in each test; among what it resets, ShadowVoiceScore.heard
        // is cleared.
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), running the main looper each round so
     * posted work that starts a screen gets to run. getNextStartedActivity removes the intent it
     * returns, so each start is seen once; null means nothing started in time, and callers assert
     * on that.
     */
    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Twenty rounds of running the main looper with 50 ms sleeps, about one second of real time,
     * so results from background threads are delivered and drawn.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth first, in child order, so texts come out in screen order; the tests compare indexOf
     * positions to check list order. A view that is not VISIBLE skips its whole subtree, and empty
     * texts are left out.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first visible TextView whose whole text equals the given one, or null; a partial
     * match does not count.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Unlike the text searches, this one ignores visibility and matches subclasses of the type
     * too.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The view found is often a label inside a clickable row, so the click goes to the nearest
     * clickable ancestor; with none, the topmost view reached is clicked.
     */
    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static List<String> shownOn(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** A guest's home on the reading tab, once it shows text. */
    private HomeActivity readingTabShowing(String text) throws Exception {
        // setup() runs the screen through create, start and resume, so its try button can handle
        // the click that starts the guest login.
        Robolectric.buildActivity(PreLoginActivity.class).setup().get().findViewById(R.id.try_btn).performClick();
        Intent homeIntent = nextStarted();
        assertNotNull("the guest login opened nothing", homeIntent);
        // The home is built from the intent the login queued, so it gets the same extras the app
        // gave it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        HomeActivity home = controller.get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Waits up to 30 idles (about 30 s) for the tabs, which appear only once the guest's data
        // has loaded.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) idle();
        // The home fetches the reading page when it comes back to the front with its course loaded.
        controller.pause().resume();
        // Waits until the reading main page for the current database key is stored, that is, until
        // the fetch from the stub server has landed.
        for (int i = 0; i < 30 && new HSKReadingRepository().getMainPage(HskReadingUtils.INSTANCE.getDBKey(), 0) == null; i++) idle();
        // The tab is chosen by its tag, not its position.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("reading".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        for (int i = 0; i < 30 && !shownOn(home).contains(text); i++) idle();
        assertTrue("the reading tab does not show " + text + ": " + shownOn(home), shownOn(home).contains(text));
        // Clears what the home started while loading, so the next nextStarted returns only what
        // the test's own click starts.
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** The screen a click on the view opens, as the app starts it. */
    private Activity opened(View clickable, Class<? extends Activity> expected) throws Exception {
        // A leftover intent would otherwise be taken for the one this click starts.
        shadowOf(app).clearNextStartedActivities();
        click(clickable);
        Intent intent = nextStarted();
        assertNotNull("the click opened nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        // A screen showing fewer than two texts (only its title, say) is taken as still loading;
        // up to 10 idles are given.
        for (int i = 0; i < 10 && shownOn(screen).size() < 2; i++) idle();
        return screen;
    }

    /** The "View more" button of the tab's row of that title. */
    private static View viewMoreOf(HomeActivity home, String rowTitle) {
        // Each row has its own "View more" with the same text, so the search climbs from the row's
        // title to its HSKCategoryView and looks only inside it.
        View row = find(home.getWindow().getDecorView(), rowTitle);
        while (!(row instanceof com.teltatro.hskreading.views.HSKCategoryView)) row = (View) row.getParent();
        return find(row, "View more");
    }

    /**
     * Gathers every visible TextView with exactly that text, where find stops at the first.
     */
    private static void collect(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The story 小猫回家 opened from the reading tab: its chapter list. */
    private Activity storyFromTab() throws Exception {
        HomeActivity home = readingTabShowing("小猫回家");
        click(find(home.getWindow().getDecorView(), "小猫回家"));
        Intent intent = nextStarted();
        assertNotNull("the story opened nothing", intent);
        assertEquals(ChapterStoryActivity.class.getName(), intent.getComponent().getClassName());
        // ChapterStoryActivity is built from the queued intent; the one idle lets its chapter list
        // fill.
        Activity story = Robolectric.buildActivity(ChapterStoryActivity.class, intent).setup().get();
        idle();
        return story;
    }

    @Test
    public void aStoryOpensFromTheTabAndItsFirstChapterIsReadToItsEnd() throws Exception {
        Activity story = storyFromTab();
        List<String> shown = shownOn(story);
        assertTrue("the story does not show its chapters: " + shown, shown.contains("小猫回家") && shown.contains("小猫走丢了") && shown.contains("小猫到家了"));
        // A chapter is selected first; "Start reading" then starts that chapter.
        click(find(story.getWindow().getDecorView(), "小猫走丢了"));
        idle();
        click(find(story.getWindow().getDecorView(), "Start reading"));
        Intent intent = nextStarted();
        assertNotNull("starting the chapter opened nothing: " + shownOn(story), intent);
        assertEquals(ReadingActivity.class.getName(), intent.getComponent().getClassName());
        Activity reading = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
        idle();
        shown = shownOn(reading);
        assertTrue("the chapter is not shown: " + shown, shown.contains("小猫走丢了") && shown.contains("Mark as read"));
        click(find(reading.getWindow().getDecorView(), "Mark as read"));
        intent = nextStarted();
        assertNotNull("marking the chapter as read opened nothing", intent);
        assertEquals(ReadingQuizActivity.class.getName(), intent.getComponent().getClassName());
        // Marking as read stores progress 1 under the lesson id "st1-1z" before the quiz opens.
        assertEquals("the chapter is not saved as read", 1, new UserRepository().getLessonProgress("st1-1z"));
    }

    /** A story handed anew to the open chapter list is the one whose chapters its downloads fetch. */
    @Test
    public void aStoryHandedToTheOpenChapterListIsTheOneItsDownloadsFetch() throws Exception {
        ChapterStoryActivity story = (ChapterStoryActivity) storyFromTab();
        // A serialize and deserialize round trip gives a separate copy of the payload, so changing
        // its lid leaves the story's own intent as it was.
        byte[] bytes = com.teltatro.utils.ObjectSerializer.serialize(story.getIntent().getSerializableExtra("intent_payload"));
        app.lesson.LessonInfo next = (app.lesson.LessonInfo) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes)).readObject();
        next.setLid(next.getLid() + "-next");
        // onNewIntent is protected in Activity; calling it through reflection still runs the
        // override in ChapterStoryActivity.
        java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(story, new Intent(story.getIntent()).putExtra("intent_payload", next));
        // The view model must now hold the new lid, which is the story its downloads fetch.
        assertEquals(next.getLid(), story.getVm().getInfo().getLid());
    }

    @Test
    public void theLatestRowsViewMoreListsTheNewestStoriesFirst() throws Exception {
        HomeActivity home = readingTabShowing(app.getString(R.string.main_latest_stories));
        // Order check traced: with 小猫回家 at index 3, 去超市 at 5 and 我的早饭 at 7 it passes; a missing
        // later story gives -1 and fails a less-than, and indexOf(...) >= 0 stops a missing first
        // story from passing.
        List<String> shown = shownOn(opened(viewMoreOf(home, app.getString(R.string.main_latest_stories)), HSKLastestActivity.class));
        assertTrue("the latest stories are not listed newest first: " + shown, shown.contains(app.getString(R.string.lastest_story))
                && shown.indexOf("小猫回家") >= 0 && shown.indexOf("小猫回家") < shown.indexOf("去超市") && shown.indexOf("去超市") < shown.indexOf("我的早饭"));
    }

    @Test
    public void theFreeRowsViewMoreListsOnlyTheFreeStories() throws Exception {
        HomeActivity home = readingTabShowing(app.getString(R.string.current_free_stories));
        List<String> shown = shownOn(opened(viewMoreOf(home, app.getString(R.string.current_free_stories)), HSKFreeStoryActivity.class));
        // 去超市 is absent from this list, so its absence shows that only free stories are listed.
        assertTrue("the free stories are not listed: " + shown, shown.contains("我的早饭") && shown.contains("春节") && !shown.contains("去超市"));
    }

    @Test
    public void aCategoryOfTheTabListsItsStories() throws Exception {
        HomeActivity home = readingTabShowing("Daily life");
        // Clicking the category's label opens its list; 春节 belongs to another category.
        List<String> shown = shownOn(opened(find(home.getWindow().getDecorView(), "Daily life"), HSKCategoryListActivity.class));
        assertTrue("the category's stories are not listed: " + shown,
                shown.contains("小猫回家") && shown.contains("去超市") && shown.contains("我的早饭") && !shown.contains("春节"));
    }

    @Test
    public void aLevelBlockOfTheTabListsTheStoriesOfItsLevel() throws Exception {
        HomeActivity home = readingTabShowing("HSK2-I");
        // The HSK1 block of the level wall (the rows' stories carry HSK1 tags too).
        List<View> labels = new ArrayList<>();
        // The rows' stories carry "HSK1" tags too, so every HSK1 label is gathered and only those
        // inside an HSKBlocks count.
        collect(home.getWindow().getDecorView(), "HSK1", labels);
        View block = null;
        for (View label : labels) {
            // The inner loop keeps overwriting block, so it ends as the outermost HSKBlocks around
            // the last label that has one; none leaves it null.
            for (View v = label; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v instanceof com.teltatro.hskreading.views.HSKBlocks) block = v;
            }
        }
        List<String> shown = shownOn(opened(block, HSKLevelListActivity.class));
        // The level's name is the first text the list shows.
        assertTrue("the level's stories are not listed: " + shown,
                shown.get(0).equals("HSK1") && shown.contains("小猫回家") && shown.contains("去超市") && shown.contains("我的早饭"));
    }

    @Test
    public void aGuestsSearchOfTheLibraryOpensThePremiumPageInstead() throws Exception {
        HomeActivity home = readingTabShowing(app.getString(R.string.main_latest_stories));
        Activity search = opened(home.findViewById(R.id.search_btn), HSKSearchActivity.class);
        // The search bar is found by type because its input has no text to search by.
        android.widget.EditText input = ((com.teltatro.views.widgets.ReviewSearchBar) find(search.getWindow().getDecorView(),
                com.teltatro.views.widgets.ReviewSearchBar.class)).getSearchInput();
        input.setText("小猫");
        // The IME search action starts the search as the keyboard's search key would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent intent = nextStarted();
        assertNotNull("the guest's search opened nothing", intent);
        assertEquals(com.teltatro.premium.PremiumPurchaseActivity2New.class.getName(), intent.getComponent().getClassName());
        // For a guest the search opens the premium page, and no entry is added to the
        // "hsk_reading" log (the 10 most recent entries are read).
        assertTrue("the unpaid search was kept in the history", new UserRepository().getLogs("hsk_reading", 10).isEmpty());
    }

    @Test
    public void aChapterThatIsNotFreeStaysLockedForAGuest() throws Exception {
        Activity story = storyFromTab();
        // The climb stops at the RecyclerView's direct child, the chapter's row, so scrolling to
        // position 1 brings the second chapter into view and binds it.
        View row = find(story.getWindow().getDecorView(), "小猫走丢了");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        ((androidx.recyclerview.widget.RecyclerView) row.getParent()).scrollToPosition(1);
        idle();
        click(find(story.getWindow().getDecorView(), "小猫到家了"));
        idle();
        click(find(story.getWindow().getDecorView(), "Start reading"));
        idle();
        // A guest is asked to sign up first; keeping guest access goes on to the download.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the guest was not asked to sign up", ask != null && ask.isShowing());
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent intent = nextStarted();
        // Passes when nothing starts or when any screen other than ReadingActivity starts.
        assertTrue("the paid chapter opened for an unpaid guest: " + intent, intent == null
                || !ReadingActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The locked chapter "st1-2z" keeps progress 0.
        assertEquals(0, new UserRepository().getLessonProgress("st1-2z"));
    }

    @Test
    public void thePopularStoriesViewMoreListsTheCollectionsAndOneOpensWithItsStories() throws Exception {
        HomeActivity home = readingTabShowing(app.getString(R.string.pop_story));
        Activity popular = opened(viewMoreOf(home, app.getString(R.string.pop_story)), PopularActivity.class);
        List<String> shown = shownOn(popular);
        assertTrue("the collections are not listed: " + shown, shown.contains("一天的生活") && shown.contains("A day, from breakfast to the shops."));
        // The big card opens the first collection with its stories in order, 我的早饭 before 去超市.
        shown = shownOn(opened(popular.findViewById(R.id.bigCard), CollectionStoryActivity.class));
        assertTrue("the collection does not list its stories: " + shown,
                shown.contains("一天的生活") && shown.indexOf("我的早饭") >= 0 && shown.indexOf("我的早饭") < shown.indexOf("去超市"));
    }

    @Test
    public void aStorysStaffBarListsItsAuthorAndVoice() throws Exception {
        Activity story = storyFromTab();
        // The staff bar is found by type; opening it lists the story's author and voice.
        View bar = find(story.getWindow().getDecorView(), com.teltatro.hskreading.views.StaffBar.class);
        assertNotNull("the story shows no staff", bar);
        List<String> shown = shownOn(opened(bar, StaffListActivity.class));
        assertTrue("the staff are not listed: " + shown, shown.contains("Wang Fang") && shown.contains("Li Ming"));
    }

    @Test
    public void thePopularSeriesViewMoreListsTheSeriesAndOneOpensWithItsStories() throws Exception {
        HomeActivity home = readingTabShowing(app.getString(R.string.pop_serials));
        Activity popular = opened(viewMoreOf(home, app.getString(R.string.pop_serials)), PopularActivity.class);
        List<String> shown = shownOn(popular);
        assertTrue("the series are not listed: " + shown, shown.contains("中国文化") && shown.contains("Festivals and tea in China."));
        Activity series = opened(popular.findViewById(R.id.bigCard), HSKColletcionActivity.class);
        // The series screen fills its stories after it opens, so up to 10 idles are given for 春节
        // to show.
        for (int i = 0; i < 10 && !shownOn(series).contains("春节"); i++) idle();
        shown = shownOn(series);
        assertTrue("the series does not show its stories: " + shown,
                shown.contains("中国文化") && shown.contains("Festivals and tea in China.") && shown.contains("春节") && shown.contains("中国茶"));
    }
}
