package com.teltatro.review;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.databinding.GameSelectBinding;
import com.teltatro.home.GuestHome;
import com.teltatro.home.ReviewFragment;
import com.teltatro.review.activity.KpListEntranceActivity;
import com.teltatro.review.activity.ReviewLoadingActivity;
import com.teltatro.review.activity.VideoReviewActivity;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.views.widgets.DualEditView;
import com.teltatro.review.activity.ResourceListActivity;
import com.teltatro.review.activity.ResourceWordDetailActivity;
import com.teltatro.review.kotlin.activities.AIReviewChooseActivity;
import com.teltatro.review.kotlin.activities.FlashCardActivity;
import com.teltatro.review.kotlin.activities.ReviewFinishActivity;
import com.teltatro.lesson.activitys.AIReviewActivity;
import com.teltatro.lesson.activitys.ReviewEndlessActivity;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.premium.PremiumPurchaseActivity2New;
import com.teltatro.ui.ChangeCourseActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.utils.bussiness.ReviewScheduler;
import com.zalsalix.ui.EntranceBar;

import app.prefs.AppSettings;
import app.review2.ReviewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review tab of the classic course (cat1_main), switched to from the guest's course and with its first lesson
 * finished: its list button, its review card's video review of the finished lesson's sentence, the unpaid practice card.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicReviewTest {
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

    Activity open(Intent intent) throws Exception {
        assertNotNull("nothing opened", intent);
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ReviewTabJobTest.idle();
        return a;
    }

    /**
     * Switches the guest to the classic course on the course choice; the home it opens, after lesson
     * l1 was finished (and the points named were learned an interval ago: due for review).
     */
    HomeActivity classicHome(String... duePoints) throws Exception {
        return courseHome("cat1_main", duePoints);
    }

    /** The same for that classic course. */
    HomeActivity courseHome(String course, String... duePoints) throws Exception {
        HomeActivity hc3 = GuestHome.open(app);
        ((EntranceBar) hc3.findViewById(R.id.entrance_bar)).requireCourseChangeButton().performClick();
        Activity courses = open(GuestHome.nextStarted(app));
        assertTrue(courses instanceof ChangeCourseActivity);
        // Saved before the switch, whose first sync would otherwise find no local review records
        // (stamp -1) and give every point of l1 a record of its own while the home plans.
        new LessonProgressStore(app).saveLessonProgress(course, "l1", 1);
        List<ReviewModel> due = new ArrayList<>();
        for (String uid : duePoints) {
            ReviewModel point = ReviewScheduler.createModel(uid, 0, 1);
            point.LastTs -= point.Interval;
            due.add(point);
        }
        new KnowledgePointStore(app).saveSrsModels(course, due);
        String title = app.getString(com.teltatro.utils.LessonUtils.getCourseTitleRes(course));
        scrollToCourse(courses, title);
        ReviewTabJobTest.click(courses, title);
        Intent homeIntent = GuestHome.nextStarted(app);
        assertNotNull("the switch opened nothing", homeIntent);
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertEquals(course, CourseUtils.getCurrentCourseId());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) GuestHome.settle();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** Scrolls the course choice's list, as a user would, until the course's row shows below the expanded card. */
    public static void scrollToCourse(Activity courses, String title) throws InterruptedException {
        RecyclerView rows = courses.findViewById(R.id.rv);
        for (int i = 0; i < 20 && ReviewTabJobTest.find(courses.getWindow().getDecorView(), title) == null && rows.canScrollVertically(1); i++) {
            rows.scrollBy(0, rows.getHeight() / 2);
            ReviewTabJobTest.idle();
        }
    }

    ReviewFragment reviewTab(HomeActivity home) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("review".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        ReviewTabJobTest.idle();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        assertTrue("the classic course's review tab is " + tab, tab instanceof ReviewFragment);
        return (ReviewFragment) tab;
    }

    static GameSelectBinding cards(ReviewFragment tab) throws Exception {
        java.lang.reflect.Field f = ReviewFragment.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (GameSelectBinding) f.get(tab);
    }

    @Test
    public void theListButtonCountsAndListsTheFinishedLessonsWords() throws Exception {
        ReviewFragment tab = reviewTab(classicHome());
        cards(tab).listBtn.performClick();
        Intent entrance = GuestHome.nextStarted(app);
        assertEquals(KpListEntranceActivity.class.getName(), entrance.getComponent().getClassName());
        KpListEntranceActivity counts = (KpListEntranceActivity) open(entrance);
        for (int i = 0; i < 10 && counts.getBinding().wordCount.getText().length() == 0; i++) GuestHome.settle();
        // l1 teaches w_ni, w_hao and g_shi (stubserver data course/configuration/cat1_main.json).
        assertEquals("2", counts.getBinding().wordCount.getText().toString());
        assertEquals("1", counts.getBinding().grammarCount.getText().toString());
        counts.getBinding().wordCard.performClick();
        Intent list = GuestHome.nextStarted(app);
        assertEquals(ResourceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("resource_type", -1));
        Activity words = open(list);
        // The finished lesson's topic is the word list's one group.
        RecyclerView topics = words.findViewById(R.id.recyclerView);
        for (int i = 0; i < 20 && topics.getAdapter() == null; i++) GuestHome.settle();
        assertEquals(1, topics.getAdapter().getItemCount());
        // Its arrow opens the group on the topic's two words.
        ((app.list.callback.KpTopicAdapter.TopicHolder) topics.getChildViewHolder(topics.getChildAt(0))).getBinding().topicExpand.performClick();
        ReviewTabJobTest.idle();
        assertEquals(3, topics.getAdapter().getItemCount());
        assertEquals("the opened group's words are not laid out", 3, topics.getChildCount());
    }

    @Test
    public void theReviewCardPreparesAVideoReviewOfTheFinishedLessonsSentence() throws Exception {
        ReviewFragment tab = reviewTab(classicHome());
        cards(tab).writingCard.performClick();
        Intent loading = GuestHome.nextStarted(app);
        assertEquals(ReviewLoadingActivity.class.getName(), loading.getComponent().getClassName());
        open(loading);
        Intent review = GuestHome.nextStarted(app);
        assertNotNull("the review preparation opened nothing", review);
        assertEquals(VideoReviewActivity.class.getName(), review.getComponent().getClassName());
        // l1's sentence video (stubserver data content/v1/course/kp_map/cat1_main.json) is the
        // unpaid learner's trial, its video fetched before the session starts.
        assertEquals(java.util.Arrays.asList("sv_nihao"), review.getBundleExtra("review_bundel").getStringArrayList("review_kps"));
        assertTrue("the sentence video was not fetched", new java.io.File(CacheDirs.getMediaVideoDir() + "sv_nihao.mp4").exists());
        Activity session = open(review);
        assertFalse("the review closed", session.isFinishing());
        // The trial sentence 你好 is asked with one of its two words as a blank to fill in.
        List<DualEditView> blanks = new ArrayList<>();
        blanks(session.getWindow().getDecorView(), blanks);
        assertEquals(1, blanks.size());
        List<String> shown = ReviewTabJobTest.texts(session.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the sentence's other word is not shown: " + shown, shown.contains("Nǐ") || shown.contains("hǎo"));
    }

    static void blanks(View v, List<DualEditView> out) {
        if (v instanceof DualEditView) out.add((DualEditView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) blanks(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void thePracticeCardOfAnUnpaidLearnerOpensThePurchase() throws Exception {
        ReviewFragment tab = reviewTab(classicHome());
        cards(tab).videoCard.performClick();
        Intent next = GuestHome.nextStarted(app);
        assertNotNull("practising opened nothing", next);
        assertEquals(PremiumPurchaseActivity2New.class.getName(), next.getComponent().getClassName());
        assertEquals("review_practice", next.getStringExtra(PremiumNavigator.EXTRA_PREMIUM_SOURCE));
    }

    @Test
    public void theAiReviewButtonPlansTheDuePointsAndReviewsTheirWords() throws Exception {
        Activity choose = aiReview(classicHome("w_ni", "w_hao", "g_shi"));
        // The day's plan: the two due words and the due grammar point.
        assertEquals("2", ((TextView) choose.findViewById(R.id.word_count)).getText().toString());
        assertEquals("1", ((TextView) choose.findViewById(R.id.grammar_count)).getText().toString());
        choose.findViewById(R.id.start_btn).performClick();
        Intent review = GuestHome.nextStarted(app);
        assertNotNull("starting the day's review opened nothing", review);
        assertEquals(AIReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(0, review.getIntExtra("intent_kp_type", -1));
        // Its first question asks after one of the two words, with both words as its options.
        Activity questions = open(review);
        GuestHome.settle();
        List<String> shown = ReviewTabJobTest.texts(questions.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the review shows no question of the day's words: " + shown,
                shown.containsAll(Arrays.asList("you", "good")) || shown.containsAll(Arrays.asList("你", "好")));
        long learnedAt = new KnowledgePointStore(app).getSrsModel("cat1_main", "w_ni").LastTs;
        // Answered (a question that only plays the word may take a second try), the review ends on
        // the daily review's finish, with both words reviewed in the day's session and rescheduled.
        Intent finish = answerWords(questions);
        assertEquals(ReviewFinishActivity.REVIEW_TYPE_DAILY, finish.getIntExtra("review_type", -1));
        assertEquals(0, new UserRepository().findProgress(courseLang(), 0).getInfoEntity().reviewLeft());
        assertTrue("the reviewed word was not rescheduled", new KnowledgePointStore(app).getSrsModel("cat1_main", "w_ni").LastTs > learnedAt);
        // A reviewed word listed on the finish opens the classic course's word detail.
        Activity finished = open(finish);
        ReviewTabJobTest.click(finished, "你");
        Intent detail = GuestHome.nextStarted(app);
        assertNotNull("tapping a reviewed word opened nothing", detail);
        assertEquals(ResourceWordDetailActivity.class.getName(), detail.getComponent().getClassName());
        shown = ReviewTabJobTest.texts(open(detail).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the detail does not show the word: " + shown, shown.containsAll(Arrays.asList("你", "you")));
    }

    static String courseLang() {
        return "cat1_main" + LanguageUtils.getAppCurrentLanguage();
    }

    /** The AI review's choice, opened from the home once it has planned the day's review. */
    Activity aiReview(HomeActivity home) throws Exception {
        // The home plans the day's review (after asking the server for the learner's SRS records).
        for (int i = 0; i < 50 && new UserRepository().getReviewStats(courseLang()).getSecond() == 0; i++) GuestHome.settle();
        home.findViewById(R.id.ai_review_layout).performClick();
        Intent next = GuestHome.nextStarted(app);
        assertNotNull("the AI review button opened nothing", next);
        assertEquals(AIReviewChooseActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** Answers a review of the words 你 and 好 to its end; what the end opened. */
    Intent answerWords(Activity questions) throws Exception {
        for (int round = 0; round < 8 && !questions.isFinishing(); round++) {
            List<String> shown = ReviewTabJobTest.texts(questions.getWindow().getDecorView(), new ArrayList<>());
            boolean meanings = shown.contains("you") && shown.contains("good");
            ReviewTabJobTest.click(questions, meanings ? (shown.contains("你") ? "you" : "good") : (shown.contains("good") ? "好" : "你"));
            questions.findViewById(R.id.bt_check).performClick();
            ReviewTabJobTest.idle();
            questions.findViewById(R.id.bt_continue).performClick();
            ReviewTabJobTest.idle();
        }
        Intent finish = GuestHome.nextStarted(app);
        assertNotNull("the answered review opened nothing", finish);
        assertEquals(ReviewFinishActivity.class.getName(), finish.getComponent().getClassName());
        return finish;
    }

    /** The AI review's choice, reopened by the finish of the day's answered review of 你 and 好. */
    Activity endlessChoice() throws Exception {
        Activity choose = aiReview(classicHome("w_ni", "w_hao"));
        choose.findViewById(R.id.start_btn).performClick();
        Intent finish = answerWords(open(GuestHome.nextStarted(app)));
        // The day's only session is done: the finish's button reopens the choice, in the endless state.
        ((ReviewFinishActivity) open(finish)).getBinding().btn.performClick();
        Intent again = GuestHome.nextStarted(app);
        assertEquals(AIReviewChooseActivity.class.getName(), again.getComponent().getClassName());
        return open(again);
    }

    @Test
    public void theFinishedDailyReviewOpensTheEndlessReviewOfTheLearnedWords() throws Exception {
        Activity choose = endlessChoice();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ai_review_endless_layout).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.start_btn).getVisibility());
        choose.findViewById(R.id.icon_word).performClick();
        Intent endless = GuestHome.nextStarted(app);
        assertNotNull("the endless word review opened nothing", endless);
        assertEquals(ReviewEndlessActivity.class.getName(), endless.getComponent().getClassName());
        assertEquals(38, endless.getIntExtra("intent_l_t", -1));
        // Its questions ask after the course's learned words, and its finish lists them.
        Intent finish = answerWords(open(endless));
        assertEquals(3, finish.getIntExtra("review_type", -1));
        List<String> shown = ReviewTabJobTest.texts(open(finish).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the endless review's finish lists no word: " + shown, shown.containsAll(Arrays.asList("你", "好")));
    }

    @Test
    public void inFlashCardModeTheEndlessWordReviewFinishesOnTheCoursesWords() throws Exception {
        Activity choose = endlessChoice();
        AppSettings.getInstance2(app).setWordReviewMode(1);
        choose.findViewById(R.id.icon_word).performClick();
        Intent review = GuestHome.nextStarted(app);
        assertNotNull("the endless flash cards opened nothing", review);
        assertEquals(FlashCardActivity.class.getName(), review.getComponent().getClassName());
        FlashCardActivity cards = (FlashCardActivity) open(review);
        for (int i = 0; i < 10 && !cards.isFinishing(); i++) {
            cards.getBinding().revealButton.performClick();
            cards.getBinding().rememberLayout.performClick();
            ReviewTabJobTest.idle();
        }
        // The finish is the endless review's (3; 4 is the HSK reading review), and a word on it
        // opens the course's word detail.
        Intent finish = GuestHome.nextStarted(app);
        assertEquals(ReviewFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(3, finish.getIntExtra("review_type", -1));
        ReviewTabJobTest.click(open(finish), "你");
        Intent detail = GuestHome.nextStarted(app);
        assertEquals(ResourceWordDetailActivity.class.getName(), detail.getComponent().getClassName());
        List<String> shown = ReviewTabJobTest.texts(open(detail).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the detail does not show the word: " + shown, shown.containsAll(Arrays.asList("你", "you")));
    }
}
