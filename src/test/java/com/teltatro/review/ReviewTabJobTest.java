/*
 * Drives the app end to end under Robolectric against a stub server: a guest goes from the splash
 * through the guest login to the home, optionally finishes a first lesson whose knowledge points
 * are then downloaded, and each card of the review tab is clicked and the screens it opens are
 * checked and answered. Static helpers idle the main looper with short sleeps so background work
 * can post back, collect visible texts from the view tree and click by text; ClassicReviewTest
 * calls these helpers and this class reuses its course switching. Each test starts from a reset
 * process and a fresh stub server, and reads the started activity intents in the order the app
 * queues them.
 */
package com.teltatro.review;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import app.prefs.AppSettings;
import com.teltatro.R;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.home.HC3PracticeFragment;
import com.teltatro.review.activity.HC3LiteralTransActivity;
import com.teltatro.review.activity.HC3StartReviewActivity;
import com.teltatro.review.activity.HC3TypingActivity;
import com.teltatro.review.activity.KpListEntranceActivity;
import com.teltatro.review.activity.CharacterWritingActivity;
import com.teltatro.review.activity.FlashCardWritingActivity;
import com.teltatro.review.activity.ResourceCharDetailActivity;
import com.teltatro.review.activity.NewResourceCharDetailActivity;
import com.teltatro.review.activity.MatchingPairActivity;
import com.teltatro.review.activity.ResourceGrammarDetailActivity;
import com.teltatro.review.activity.VideoActivity;
import com.teltatro.review.kotlin.activities.DifficultKpListActivity;
import com.teltatro.review.kotlin.activities.FlashCardActivity;
import com.teltatro.review.kotlin.activities.ReviewFinishActivity;
import com.teltatro.lesson.activitys.ZalneVioFinishActivity;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.zalnevio.ZalneVioSyncMission;
import com.teltatro.zalnevio.activity.ZalneVioActivity;
import com.teltatro.zalnevio.activity.ZalneVioListActivity;
import com.teltatro.lesson.activitys.HC3LessonActivity;
import com.teltatro.lesson.activitys.HC3VideoReviewActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.PreLoginActivity;
import com.teltatro.ui.SplashActivity;
import com.teltatro.utils.CourseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import com.zalsalix.download.KpDownloader;
import com.zalsalix.utils.SRS2Utils;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import libalg.AlgCipher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The review tab of a guest who has finished the course's first lesson, and the jobs its cards start. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTabJobTest {
    /**
     * The Robolectric application; its shadow holds the queue of started activity intents that
     * nextStarted reads and the tests clear.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started before and stopped after each test, so every test gets answers from a fresh server.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Resets process-wide state before the server starts, so singletons filled by an earlier
        // test do not carry over.
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Twenty rounds of idling with 50 ms sleeps, about one second in all, give background threads
     * time to post their results to the main looper; a single idle would run only what is already
     * queued.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Polls up to 150 times, 100 ms apart (about fifteen seconds), for the next started activity,
     * and returns null when none appears so that callers can fail with their own message.
     */
    Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Collects the non-empty texts of TextViews under v, depth first, into out and returns out; a
     * view that is not VISIBLE (invisible or gone) hides its whole subtree.
     */
    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first visible TextView, depth first, whose characters equal text exactly;
     * contentEquals compares the characters of the CharSequence, so styled text still matches.
     */
    static View find(View v, String text) {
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
     * Fails with every visible text listed when the text is not found, which shows in the failure
     * what the screen held instead.
     */
    static void click(Activity a, String text) throws InterruptedException {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " among " + texts(a.getWindow().getDecorView(), new ArrayList<>()), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** A guest's home screen after the launcher, the account choice and the guest login. */
    HomeActivity guestHome() throws Exception {
        // The splash is only created; it queues the preload screen, and each screen built here
        // queues the next one, which nextStarted then picks up.
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildActivity(PreLoadActivity.class, nextStarted()).setup();
        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class, nextStarted()).setup().get();
        // The try button is the guest login; it queues the home.
        preLogin.findViewById(R.id.try_btn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The home's tabs are added after asynchronous setup, so this waits up to thirty idle
        // rounds until at least one tab exists.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) idle();
        return home;
    }

    /** Takes the course's first lesson (the stub server's package of it) to its end. */
    HomeActivity homeAfterFirstLesson() throws Exception {
        HomeActivity home = guestHome();
        // Drops the intents queued while the home was set up, so the lesson's start intent is the
        // next one read.
        shadowOf(app).clearNextStartedActivities();
        // The lesson path Hc3Flags gives for this course's lesson u1-s1-1; the test's lesson file
        // is written there and the same path is passed to startLesson.
        File file = new File(Hc3Flags.INSTANCE.getLessonPath("en", CourseUtils.getCurrentCourseId(), "u1-s1-1"));
        // Files.write fails when the parent directory is missing, so the directories are created
        // first.
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/stubserver/data/course/lesson/newhsk/en/u1-s1-1.json")) {
            // The lesson JSON from the test resources is read as UTF-8, encrypted with AlgCipher
            // and written back as UTF-8 bytes.
            Files.write(file.toPath(), AlgCipher.encrypt(new String(in.readAllBytes(), StandardCharsets.UTF_8), 3)
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Queues the lesson activity, which is read straight from the shadow because the queue was
        // cleared above.
        Hc3Flags.INSTANCE.startLesson("s1", "u1-s1", "u1-s1-1", file.getPath(), 1);
        Activity lesson = Robolectric.buildActivity(HC3LessonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // The lesson's two questions are answered in order with the options you and good, each
        // answer checked and then continued.
        for (String option : new String[]{"you", "good"}) {
            click(lesson, option);
            lesson.findViewById(R.id.bt_check).performClick();
            idle();
            lesson.findViewById(R.id.bt_continue).performClick();
            idle();
        }
        // The lesson's knowledge points, fetched and saved as the course path's lesson download does.
        boolean[] fetched = {false};
        KpDownloader kps = new KpDownloader("en", CourseUtils.getCurrentCourseId(),
                Arrays.asList("w_ni", "w_hao"), Arrays.asList("g_shi"), null, null);
        // Launches the suspend startDownload from Java on the IO dispatcher; the lambda is the
        // coroutine body, which hands its continuation on, and the callback returns Unit because
        // it is a Kotlin function.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> kps.startDownload(ok -> { fetched[0] = ok; return Unit.INSTANCE; }, cont));
        // Waits up to fifty idle rounds, about fifty seconds, for the download's callback.
        for (int i = 0; i < 50 && !fetched[0]; i++) idle();
        // A failed download also reports false, so this assertion covers both a timeout and an
        // error.
        assertTrue("the lesson's knowledge points were not fetched", fetched[0]);
        // Clears anything queued during the lesson and the download, so the next click's intent is
        // the first one read.
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /**
     * Selects the tab tagged review and returns its fragment, found by the tag ViewPager2's
     * fragment adapter gives it: f followed by the current item's id; the result is null when no
     * fragment carries that tag.
     */
    Fragment reviewTab(HomeActivity home) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Waits for the tabs here too, since callers may pass a home whose tabs are still loading.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) idle();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("review".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        idle();
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.view_pager);
        return home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
    }

    /**
     * Reads the fragment's private binding field by reflection on its runtime class; the cast
     * succeeds only for a practice fragment binding, and a class without that field throws
     * NoSuchFieldException.
     */
    static com.teltatro.databinding.PracticeFragmentBinding cards(Fragment tab) throws Exception {
        java.lang.reflect.Field f = tab.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        return (com.teltatro.databinding.PracticeFragmentBinding) f.get(tab);
    }

    /**
     * Builds the activity named by the intent's component with that intent, and setup takes it
     * through create, start and resume; the two idles then give about two seconds for its
     * asynchronous loading.
     */
    Activity open(Intent intent) throws Exception {
        assertNotNull("nothing opened", intent);
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        idle();
        return a;
    }

    /** The review finish screen the ended review opened. */
    Activity reviewFinish() throws Exception {
        // The finish screen is queued once the review's last answer finishes the review activity.
        Intent next = nextStarted();
        assertNotNull("the ended review opened nothing", next);
        assertEquals(ReviewFinishActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void afterTheFirstLessonThePracticeTabCountsItsWordsAndGrammar() throws Exception {
        Fragment tab = reviewTab(homeAfterFirstLesson());
        assertTrue(tab instanceof HC3PracticeFragment);
        // u1-s1-1 teaches w_ni, w_hao and g_shi (the course structure's unit u1, word/grammar set 1).
        assertEquals("2", texts(cards(tab).wordCard, new ArrayList<>()).get(0));
        assertEquals("1", texts(cards(tab).grammarCard, new ArrayList<>()).get(0));
    }

    @Test
    public void theWordCardStartsAMatchingPairReviewOfTheLearnedWords() throws Exception {
        Fragment tab = reviewTab(homeAfterFirstLesson());
        cards(tab).wordCard.performClick();
        Activity start = open(nextStarted());
        assertTrue(start instanceof HC3StartReviewActivity);
        // The start screen shows the word review's title string together with the count 2.
        assertTrue(texts(start.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(app.getString(R.string.review_title_word), "2")));
        ((HC3StartReviewActivity) start).getBinding().startBtn.performClick();
        Intent review = nextStarted();
        assertNotNull("start opened nothing", review);
        assertEquals(MatchingPairActivity.class.getName(), review.getComponent().getClassName());
        // The ids arrive as one comma-separated string in no fixed order, so the comparison is
        // made between sets.
        assertEquals(new HashSet<>(Arrays.asList("w_ni", "w_hao")),
                new HashSet<>(Arrays.asList(review.getStringExtra("intent_kp_id").split(","))));
        Activity pairs = open(review);
        List<String> shown = texts(pairs.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the pairs are not shown: " + shown, shown.containsAll(Arrays.asList("你", "好", "you", "good")));
        // Pairs are made by tapping a character and then its meaning; with both pairs matched the
        // activity must finish on its own.
        click(pairs, "你");
        click(pairs, "you");
        click(pairs, "好");
        click(pairs, "good");
        assertTrue("the review stays open after its last pair", pairs.isFinishing());
        // The finish lists each reviewed word with its meaning.
        List<String> finish = texts(reviewFinish().getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the finish screen does not list the reviewed words: " + finish, finish.contains("你") && finish.contains("you"));
    }

    @Test
    public void inTypingModeTheWordCardStartsATypingReviewOfTheLearnedWords() throws Exception {
        Fragment tab = reviewTab(homeAfterFirstLesson());
        // The HC3 review mode as the review settings' mode choice saves it: 2, typing.
        AppSettings.getInstance().setHC3ReviewMode(2);
        cards(tab).wordCard.performClick();
        ((HC3StartReviewActivity) open(nextStarted())).getBinding().startBtn.performClick();
        Intent review = nextStarted();
        assertNotNull("start opened nothing", review);
        assertEquals(HC3TypingActivity.class.getName(), review.getComponent().getClassName());
        HC3TypingActivity typing = (HC3TypingActivity) open(review);
        // The meaning-review count of w_ni before answering, so the test can check that the typed
        // answer added exactly one review.
        int meaningReviews = SRS2Utils.INSTANCE.getSRS(CourseUtils.getCurrentCourseId(), "w_ni").getM().getReviewTimes();
        // Each card shows a word's meaning; the word typed in characters or in pinyin answers it.
        for (int card = 0; card < 2; card++) {
            List<String> shown = texts(typing.getWindow().getDecorView(), new ArrayList<>());
            assertTrue("no learned word's meaning is asked: " + shown, shown.contains("you") || shown.contains("good"));
            // The card for you gets the characters and the card for good gets numbered pinyin, so
            // one run covers both answer forms.
            typing.getBinding().hideOne.setText(shown.contains("you") ? "你" : "hao3");
            // The action button checks the typed text and moves on.
            typing.getBinding().actionLayout.performClick();
            idle();
        }
        assertTrue("the review stays open after its last word", typing.isFinishing());
        assertEquals("the typed word's review was not saved", meaningReviews + 1,
                SRS2Utils.INSTANCE.getSRS(CourseUtils.getCurrentCourseId(), "w_ni").getM().getReviewTimes());
        List<String> finish = texts(reviewFinish().getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the finish screen does not list the typed words: " + finish, finish.contains("你") && finish.contains("you"));
    }

    @Test
    public void inTypingModeAWrongWordShowsTheAnswer() throws Exception {
        Fragment tab = reviewTab(homeAfterFirstLesson());
        AppSettings.getInstance().setHC3ReviewMode(2);
        cards(tab).wordCard.performClick();
        ((HC3StartReviewActivity) open(nextStarted())).getBinding().startBtn.performClick();
        HC3TypingActivity typing = (HC3TypingActivity) open(nextStarted());
        // Which word is asked first is not fixed, so the test records whether it is you in order
        // to know the expected answer.
        boolean you = texts(typing.getWindow().getDecorView(), new ArrayList<>()).contains("you");
        // The text ma answers neither word, so the check must fail and show the answer.
        typing.getBinding().hideOne.setText("ma");
        typing.getBinding().actionLayout.performClick();
        idle();
        String shown = String.join(" | ", texts(typing.getWindow().getDecorView(), new ArrayList<>()));
        // The shown answer joins the character and its pinyin with two spaces.
        assertTrue("a wrong word does not show the answer: " + shown, you ? shown.contains("你  nǐ") : shown.contains("好  hǎo"));
    }

    @Test
    public void theGrammarCardStartsAFlashCardReviewOfTheLearnedGrammar() throws Exception {
        Fragment tab = reviewTab(homeAfterFirstLesson());
        cards(tab).grammarCard.performClick();
        Activity start = open(nextStarted());
        // The start screen shows the grammar review's title string together with the count 1.
        assertTrue(texts(start.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(app.getString(R.string.review_title_grammar), "1")));
        ((HC3StartReviewActivity) start).getBinding().startBtn.performClick();
        Intent review = nextStarted();
        assertNotNull("start opened nothing", review);
        assertEquals(FlashCardActivity.class.getName(), review.getComponent().getClassName());
        // The flash card activity is told by intent_kp_type that its ids are grammar points, and
        // the ids arrive as a list.
        assertEquals(FlashCardActivity.KP_TYPE_GRAMMAR, review.getIntExtra("intent_kp_type", -1));
        assertEquals(Arrays.asList("g_shi"), review.getStringArrayListExtra("intent_kp_id"));
        FlashCardActivity cards = (FlashCardActivity) open(review);
        List<String> shown = texts(cards.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the grammar card is not shown: " + shown, shown.contains("A 是 B"));
        // The card shows only the pattern until it is revealed; revealing adds the explanation
        // with its example.
        cards.getBinding().revealButton.performClick();
        shown = texts(cards.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("revealing does not show the explanation: " + shown, shown.contains("是 links a subject to what it is: 我是学生, I am a student."));
        // The meaning-review count of g_shi before the answer, compared after the remember tap
        // below.
        int meaningReviews = SRS2Utils.INSTANCE.getSRS(CourseUtils.getCurrentCourseId(), "g_shi").getM().getReviewTimes();
        // The remember tap answers the only card, which ends the review and queues the finish
        // screen.
        cards.getBinding().rememberLayout.performClick();
        idle();
        assertTrue("the review stays open after its last card", cards.isFinishing());
        assertEquals("remembering the card is not a review of the grammar's meaning", meaningReviews + 1,
                SRS2Utils.INSTANCE.getSRS(CourseUtils.getCurrentCourseId(), "g_shi").getM().getReviewTimes());
        Activity finish = reviewFinish();
        List<String> listed = texts(finish.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the finish screen does not list the reviewed grammar: " + listed, listed.contains("A 是 B"));
        // Tapping the listed grammar on the finish opens its detail screen.
        click(finish, "A 是 B");
        Activity detail = open(nextStarted());
        assertTrue(detail instanceof ResourceGrammarDetailActivity);
        shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the grammar detail does not show the point: " + shown,
                shown.contains("A 是 B") && shown.contains("A is B") && shown.contains("是 links a subject to what it is."));
        // Its example sentence (stubserver data content/v1/course/kps.json) opens its word-by-word translation.
        View example = find(detail.getWindow().getDecorView(), "I am a student.");
        assertNotNull("the grammar detail shows no example: " + shown, example);
        ((View) example.getParent()).findViewById(R.id.trans_btn_1).performClick();
        Intent next = nextStarted();
        assertNotNull("the example's translation button opened nothing", next);
        assertEquals(HC3LiteralTransActivity.class.getName(), next.getComponent().getClassName());
        shown = texts(open(next).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the example is not translated word by word: " + shown, shown.contains("I am a student.")
                && shown.containsAll(Arrays.asList("我", "是", "学生", "I", "to be", "student")));
        // Its video (the data set's gv_shi) is fetched on a tap and opens in the video player.
        androidx.recyclerview.widget.RecyclerView videos = detail.findViewById(R.id.video_grid_container);
        // The grammar has exactly one video in the grid.
        assertEquals(1, videos.getAdapter().getItemCount());
        // Tapping the grid's first cell fetches the video before the player is started.
        videos.getChildAt(0).performClick();
        next = nextStarted();
        assertNotNull("the grammar's video opened nothing", next);
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // File.length is 0 for a missing file, so a length over 100 bytes shows that a downloaded
        // file is at the path passed to the player.
        assertTrue("the video was not fetched", new File(next.getStringExtra("video_paths")).length() > 100);
        Activity player = open(next);
        assertFalse("the video player closed", player.isFinishing());
        // The close area finishes the player at once, with no idle needed.
        player.findViewById(R.id.close_bg_layout).performClick();
        assertTrue("closing the player leaves it open", player.isFinishing());
    }

    @Test
    public void theVideoReviewCardReviewsALearnedWordInItsSentenceVideo() throws Exception {
        Fragment tab = reviewTab(homeAfterFirstLesson());
        // The video review card starts its review directly, with no start screen between.
        cards(tab).videoReviewCard.performClick();
        Intent review = nextStarted();
        assertNotNull("the video review card opened nothing", review);
        assertEquals(HC3VideoReviewActivity.class.getName(), review.getComponent().getClassName());
        // Unpaid, one learned word is reviewed, in its sentence's video (stubserver data content/v1/course/video_review.json).
        assertTrue(review.getStringExtra("intent_kp_id"), Arrays.asList("w_ni", "w_hao").contains(review.getStringExtra("intent_kp_id")));
        Activity lesson = open(review);
        List<String> shown = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the sentence's words are not offered: " + shown, shown.containsAll(Arrays.asList("你", "好")));
        // Tapping the offered words in sentence order builds the answer, which is then checked and
        // continued.
        click(lesson, "你");
        click(lesson, "好");
        lesson.findViewById(R.id.bt_check).performClick();
        idle();
        lesson.findViewById(R.id.bt_continue).performClick();
        idle();
        // One sentence makes up the whole review, so continuing past it finishes the activity.
        assertTrue("the review stays open after its sentence", lesson.isFinishing());
        List<String> finish = texts(reviewFinish().getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the finish screen does not list the reviewed word: " + finish, finish.contains("你") || finish.contains("好"));
    }

    /**
     * The classic course's character list (review tab, list button, character card) after lessons l1
     * and l3, their characters (stubserver data course/configuration/<course>.json) fetched as their
     * download does; its second topic (Numbers: 一, 二) opened.
     */
    View classicCharacterList(String course) throws Exception {
        // Reuses ClassicReviewTest's course switching; its own Before and After methods do not run
        // here, and the course switch relies on the stub server this test started.
        ClassicReviewTest classic = new ClassicReviewTest();
        com.teltatro.home.ReviewFragment tab = classic.reviewTab(classic.courseHome(course));
        // Marks l3 finished as well, so its characters count alongside l1's when the list button
        // is pressed below.
        new LessonProgressStore(app).saveLessonProgress(course, "l3", 1);
        boolean[] fetched = {false};
        // Downloads only the four character resources of l1 and l3 for the course's type prefix;
        // completion sets the flag, while an error or a cancel leaves it false and the assertion
        // fails after the wait.
        new com.teltatro.utils.bussiness.KpResourceManager(app).downloadAllResources(
                com.teltatro.utils.CourseConfig.getCourseInfoById(course).courseTypePrefix, null, 0, Arrays.asList("c_ni", "c_hao", "c_yi", "c_er"), 0, null, 0, "en",
                new app.evvilix.DownloadTask2.DownloadListener() {
                    public void futureStart() {}
                    public void futureInPorgress(long completed, long total) {}
                    public void futureComplete(String location) { fetched[0] = true; }
                    public void futureError(int code, String msg) {}
                    public void futureCancel() {}
                });
        for (int i = 0; i < 50 && !fetched[0]; i++) idle();
        assertTrue("the lessons' characters were not fetched", fetched[0]);
        // The classic tab's list button, reached through ClassicReviewTest's reflective binding
        // reader.
        ClassicReviewTest.cards(tab).listBtn.performClick();
        KpListEntranceActivity counts = (KpListEntranceActivity) open(nextStarted());
        // Four characters: the two of l1 and the two of l3, which are the ids downloaded above.
        assertEquals("4", counts.getBinding().charCount.getText().toString());
        counts.getBinding().charCard.performClick();
        Activity chars = open(nextStarted());
        View list = null;
        // Finds the topic-grouped character list among the page's fragments; if it is absent, list
        // stays null and the lookup below throws.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) chars).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.teltatro.review.kotlin.fragments.KpCharTopicedListFragment) list = f.requireView();
        }
        androidx.recyclerview.widget.RecyclerView topics = list.findViewById(R.id.recycler_view);
        ((app.list.callback.KpTopicAdapter.TopicHolder) topics.getChildViewHolder(topics.getChildAt(1))).getBinding().topicExpand.performClick();
        idle();
        return list;
    }

    /** The writing page's character, asked by its WriteHanziFragment (strokes from assets recognition/gf.bin). */
    static List<String> writingAsked(androidx.fragment.app.FragmentActivity page) {
        // Asserts the writing page is still open and that its first fragment is the writing
        // fragment with a view, then returns that fragment's visible texts.
        assertFalse("the writing page closed", page.isFinishing());
        Fragment write = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(write instanceof com.teltatro.lesson.fragment.WriteHanziFragment && write.getView() != null);
        return texts(write.requireView(), new ArrayList<>());
    }

    /** The detail screen a tap on the listed character 一 opens. */
    Intent characterDetail(View list) throws Exception {
        androidx.recyclerview.widget.RecyclerView topics = list.findViewById(R.id.recycler_view);
        View yi = find(list, "一");
        assertNotNull("the topic's characters are not listed: " + texts(list, new ArrayList<>()), yi);
        while (yi.getParent() != topics) yi = (View) yi.getParent();
        ((app.list.callback.KpTopicAdapter.CharHolder) topics.getChildViewHolder(yi)).getBinding().mainContainer.performClick();
        Intent detail = nextStarted();
        assertNotNull("the listed character opened nothing", detail);
        return detail;
    }

    @Test
    public void aCharacterOfTheClassicCoursesCharacterListOpensItsDetailAndItsWriting() throws Exception {
        // With cat1_main the tap opens the older character detail screen, whose write button opens
        // the writing activity.
        Intent detail = characterDetail(classicCharacterList("cat1_main"));
        assertEquals(ResourceCharDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = open(detail);
        assertTrue(texts(shown.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList("一", "yī", "one")));
        shown.findViewById(R.id.char_write_btn).performClick();
        Intent writing = nextStarted();
        assertNotNull("the writing button opened nothing", writing);
        assertEquals(CharacterWritingActivity.class.getName(), writing.getComponent().getClassName());
        assertTrue(writingAsked((androidx.fragment.app.FragmentActivity) open(writing)).contains("一"));
    }

    @Test
    public void aCharacterOfTheSecondClassicCoursesListOpensTheNewerDetail() throws Exception {
        // cat2_main in English with simplified characters: the newer detail screen.
        Intent detail = characterDetail(classicCharacterList("cat2_main"));
        // The second classic course's row opens the newer detail screen, which has a different
        // write button id.
        assertEquals(NewResourceCharDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = open(detail);
        assertTrue(texts(shown.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList("一", "yī", "one")));
        shown.findViewById(R.id.writeBtn).performClick();
        Intent writing = nextStarted();
        assertNotNull("the writing button opened nothing", writing);
        assertTrue(writingAsked((androidx.fragment.app.FragmentActivity) open(writing)).contains("一"));
    }

    @Test
    public void aSelectedTopicOfTheClassicCoursesCharacterListIsReviewedByWriting() throws Exception {
        View list = classicCharacterList("cat1_main");
        androidx.recyclerview.widget.RecyclerView topics = list.findViewById(R.id.recycler_view);
        ((app.list.callback.KpTopicAdapter.TopicHolder) topics.getChildViewHolder(topics.getChildAt(1))).getBinding().topicSelect.performClick();
        idle();
        // The list's root view carries the data binding that holds the review button; getBinding
        // returns null for a view that was not bound.
        com.teltatro.databinding.ReviewTopicBinding buttons = androidx.databinding.DataBindingUtil.getBinding(list);
        buttons.reviewBtn.performClick();
        Intent review = nextStarted();
        assertNotNull("the review button opened nothing", review);
        assertEquals(FlashCardWritingActivity.class.getName(), review.getComponent().getClassName());
        // The review receives the selected topic's characters in list order, c_yi then c_er.
        assertEquals(Arrays.asList("c_yi", "c_er"), review.getStringArrayListExtra("intent_kp_id"));
        List<String> asked = writingAsked((androidx.fragment.app.FragmentActivity) open(review));
        assertTrue("no character of the topic is asked: " + asked, asked.contains("一") || asked.contains("二"));
    }

    @Test
    public void aReviewedWordStarredOnItsDetailIsListedAmongTheDifficultOnes() throws Exception {
        HomeActivity home = homeAfterFirstLesson();
        Fragment tab = reviewTab(home);
        cards(tab).wordCard.performClick();
        Activity start = open(nextStarted());
        ((HC3StartReviewActivity) start).getBinding().startBtn.performClick();
        Activity pairs = open(nextStarted());
        click(pairs, "你");
        click(pairs, "you");
        click(pairs, "好");
        click(pairs, "good");
        Activity finish = reviewFinish();
        // Tapping the word on the finish opens its detail, identified by intent_uid.
        click(finish, "你");
        Intent detailIntent = nextStarted();
        assertNotNull("tapping a reviewed word opened nothing", detailIntent);
        assertEquals("w_ni", detailIntent.getStringExtra("intent_uid"));
        Activity detail = open(detailIntent);
        List<String> shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the detail does not show the word: " + shown, shown.contains("你") && shown.contains("nǐ"));
        // The detail also shows the word's topic and level, which the assertion checks.
        assertTrue("the detail does not show its topic and level: " + shown, shown.contains("Greetings") && shown.contains("HSK-1"));
        // The star button saves the word as difficult.
        detail.findViewById(R.id.btn_collect).performClick();
        idle();

        // Back on the tab (it resumes), the card counts the starred word and opens the list.
        tab.onResume();
        idle();
        assertEquals("1", texts(cards(tab).starCard, new ArrayList<>()).get(0));
        cards(tab).starCard.performClick();
        DifficultKpListActivity list = (DifficultKpListActivity) open(nextStarted());
        // The difficult list's tab adapter has three pages.
        assertEquals(3, list.getBinding().tabList.getAdapter().getItemCount());
        shown = texts(list.getWindow().getDecorView(), new ArrayList<>());
        View row = null;
        for (String text : shown) {
            // The row text only starts with the character, so each visible text is matched by its
            // prefix, and the last match found is kept.
            if (text.startsWith("你")) row = find(list.getWindow().getDecorView(), text);
        }
        assertNotNull("the starred word is not listed: " + shown, row);
        row.performClick();
        Intent again = nextStarted();
        assertNotNull("the listed word opens nothing", again);
        assertEquals("w_ni", again.getStringExtra("intent_uid"));

        // Un-starred on its detail, the word is stamped for the next sync to send the removal (the
        // star's stamp is set back first, as both taps fall within one second).
        com.teltatro.data.business.UserLearningDataStore stamps = new com.teltatro.data.business.UserLearningDataStore(app);
        // Stamp 1 lies far in the past, so any real stamp written by the un-star tap will exceed
        // it.
        stamps.saveUpdateTime(1, "newhsk/collection", CourseUtils.getCurrentCourseId());
        detail.findViewById(R.id.btn_collect).performClick();
        idle();
        // The stamp must be greater than the one set by hand, which shows that the removal was
        // recorded for the next sync.
        assertTrue("the un-starred word is not stamped for the sync",
                stamps.getUpdateTimes(CourseUtils.getCurrentCourseId()).get("newhsk/collection") > 1);
    }

    @Test
    public void theToneCourseEntryListsTheToneCourseTopics() throws Exception {
        Fragment tab = reviewTab(guestHome());
        // With the pinyin, tone and character courses all offered, the tone course is the inner entry.
        tab.getView().findViewById(R.id.zalne_vio).performClick();
        // The entry opens the tone course's topic list.
        Activity list = open(nextStarted());
        assertTrue(list instanceof ZalneVioListActivity);
        // Five more idle rounds, about five seconds, for the topic list to load.
        for (int i = 0; i < 5; i++) idle();
        List<String> shown = texts(list.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the tone topics are not listed: " + shown,
                shown.containsAll(Arrays.asList("Meet the four tones", "The first tone", "The second tone")));
        // Opening the course syncs its progress with the server, which answers its cursor.
        for (int i = 0; i < 20 && new UserRepository().getSyncUpdateTime(ZalneVioSyncMission.PROGRESS_PATH) < 0; i++) idle();
        assertTrue("the tone progress is not synced", new UserRepository().getSyncUpdateTime(ZalneVioSyncMission.PROGRESS_PATH) >= 0);
        // The introduction topic (assets zalnevio/en/intro1.json) shows its page; going on ends it with its star saved.
        click(list, "Meet the four tones");
        Activity lesson = open(nextStarted());
        assertTrue(lesson instanceof ZalneVioActivity);
        assertTrue("the introduction's page is not shown: " + texts(lesson.getWindow().getDecorView(), new ArrayList<>()),
                texts(lesson.getWindow().getDecorView(), new ArrayList<>()).contains("Meet the four tones"));
        // Continuing the introduction's page ends it; the loop allows up to five taps in case more
        // pages follow.
        for (int i = 0; i < 5 && !lesson.isFinishing(); i++) {
            lesson.findViewById(R.id.bt_continue).performClick();
            idle();
        }
        assertTrue("the introduction stays open after its page", lesson.isFinishing());
        // The introduction topic's progress is saved as one star.
        assertEquals(Integer.valueOf(1), new LessonProgressStore(app).getCourseProgress("tone").get("intro-1"));

        // The first tone's round (assets tone/question_bank.json, its audio from the data set's tone_assets):
        // each word's tones keyed in, checked and continued; the last one opens the round's result with three stars saved.
        click(list, "The first tone");
        androidx.fragment.app.FragmentActivity round = (androidx.fragment.app.FragmentActivity) open(nextStarted());
        assertTrue(round instanceof ZalneVioActivity);
        Intent result = null;
        // One question per round; the result is read right after each continue, so the loop stops
        // on the round that opened the result, with forty rounds as the limit.
        for (int i = 0; i < 40 && result == null; i++) {
            // Several tone pages may be added at once, and the resumed one is the question on
            // screen.
            com.teltatro.lesson.fragment.Tone7Fragment page = null;
            for (Fragment f : round.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.teltatro.lesson.fragment.Tone7Fragment && f.isResumed()) page = (com.teltatro.lesson.fragment.Tone7Fragment) f;
            }
            assertNotNull("no tone question is shown", page);
            // The page's question comes from its fragment arguments, and its model holds the
            // word's syllables with their expected tones.
            zalnevio.Tone7Model word = (zalnevio.Tone7Model) ((com.teltatro.data.bean.unproguard.common.Question2)
                    page.requireArguments().getSerializable("question_model")).Model;
            com.teltatro.zalnevio.view.ToneKeyboardView keys = find(page.requireView(), com.teltatro.zalnevio.view.ToneKeyboardView.class);
            for (zalnevio.PinyinItem syllable : word.getWords()) {
                // Syllables whose state is 1 are skipped; every other syllable gets its answer
                // tone through the keyboard's onTone callback, as a key tap would.
                if (syllable.getState() != 1) keys.getOnTone().invoke(syllable.answerTone());
            }
            round.findViewById(R.id.bt_check).performClick();
            idle();
            round.findViewById(R.id.bt_continue).performClick();
            idle();
            // Read without waiting, since the idle after continue has already run; null means
            // another question follows.
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the round never ended", result);
        assertEquals(ZalneVioFinishActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(open(result).isFinishing());
        // The tone round's progress is saved as three stars.
        assertEquals(Integer.valueOf(3), new LessonProgressStore(app).getCourseProgress("tone").get("mono-1"));
    }

    @Test
    public void aToneChoicePageSplitsItsSyllables() throws Exception {
        // Converts a one-page JSON array whose tone5 entry holds a single string of four
        // space-separated syllables.
        zalnevio.ZalneVioModel intro = com.teltatro.zalnevio.ZalneVioPackageConverter.INSTANCE.convertSecondPages(
                new org.json.JSONArray("[{\"tone5\": [\"m\u0101 m\u00e1 m\u01ce m\u00e0\"]}]"));
        zalnevio.ToneChoice choice = (zalnevio.ToneChoice) intro.getQuestion().get(0).Model;
        // The first syllable of the string becomes the question's word.
        assertEquals("m\u0101", choice.word.Pinyin);
        // The choice page ends up with three options.
        assertEquals(3, choice.options.size());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
