/*
 * Drives a guest through the reading and review tabs under Robolectric, with a stub server started
 * anew for each test. homeOnTab performs the guest login, builds the home from the intent it
 * starts, waits for the tabs and for the reading main page to be stored, then selects a tab by its
 * tag and clears the queued starts. freeArticleSummary and freeArticleReading build on it, each
 * opening the next screen from the intent the previous tap started, so the summary, report and
 * quiz tests share one chain of screens. Views are found by their exact visible text, and a click
 * climbs to the nearest clickable ancestor; the review-tab tests reach the pinyin and character
 * courses the same way.
 */
package com.teltatro.reading;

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
import com.teltatro.hskreading.HskReadingUtils;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.PreLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For a guest: the reading tab (filled on the first start), the article summary it opens, the
 * article's reading and its quiz; the pinyin and character courses of the review tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobTest {
    /**
     * Robolectric's application for the test; its shadow queues the activity intents that taps
     * start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // FreshProcess.reset runs before each test's stub server is started; stopServer stops that
        // server afterwards.
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds of idle, check and 100 ms sleep, about ten seconds, returning the first
        // started intent or null; getNextStartedActivity removes the intent it returns.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // Twenty idle rounds with 50 ms sleeps, about a second per call; the retry loops below
        // call it up to 30 times.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View v, List<String> out) {
        // A view that is not VISIBLE is pruned together with its whole subtree, so text inside a
        // hidden container is left out; empty TextViews add nothing.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Texts are appended to out depth-first and out is returned, so each caller passes a new
        // list to get the current screen alone.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so only a visible TextView whose characters equal text
        // exactly is returned, the first one depth-first; null if none matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled or spanned text still matches its plain
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A guest's home, on the tab of that tag. */
    private HomeActivity homeOnTab(String tag) throws Exception {
        // Tapping try_btn on the pre-login screen is the guest login; the intent it starts must be
        // the home's.
        Robolectric.buildActivity(PreLoginActivity.class).setup().get().findViewById(R.id.try_btn).performClick();
        Intent homeIntent = nextStarted();
        assertNotNull("the guest login opened nothing", homeIntent);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Waits up to 30 idles, about 30 seconds, for the tab layout to get its tabs.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) idle();
        // Once its course has loaded, the home fetches the reading page (on a first start too,
        // where the course loads after the home's first resume).
        for (int i = 0; i < 30 && new HSKReadingRepository().getMainPage(HskReadingUtils.INSTANCE.getDBKey(), 0) == null; i++) idle();
        // Selects each tab whose tag equals tag; the tests use "reading" and "review", and an
        // unmatched tag leaves the default tab selected without failing.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tag.equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        idle();
        // Discards starts queued while the home loaded, so the next nextStarted sees only what a
        // test's tap opens.
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    @Test
    public void theReadingTabShowsTheArticlesAndAFreeOneOpensItsSummary() throws Exception {
        Activity summary = freeArticleSummary();
        List<String> shown = texts(summary.getWindow().getDecorView(), new ArrayList<>());
        // The summary must show the article's title, its English line and the "Start reading"
        // button.
        assertTrue("the summary does not show the article: " + shown,
                shown.contains("我的早饭") && shown.contains("What I eat in the morning.") && shown.contains("Start reading"));
    }

    /** The reading tab's free article, tapped: its summary page. */
    private Activity freeArticleSummary() throws Exception {
        HomeActivity home = homeOnTab("reading");
        List<String> shown = texts(home.getWindow().getDecorView(), new ArrayList<>());
        // Polls up to 30 idles until both the free article's title and the "Daily life" category
        // are on screen; the assertion below also needs "Culture".
        for (int i = 0; i < 30 && !(shown.contains("我的早饭") && shown.contains("Daily life")); i++) {
            idle();
            shown = texts(home.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue("the reading page does not show its free article and categories: " + shown,
                shown.contains("我的早饭") && shown.contains("Daily life") && shown.contains("Culture"));
        // The tap lands on the clickable ancestor of the title text, which must open
        // ReadingSummaryActivity.
        click(find(home.getWindow().getDecorView(), "我的早饭"));
        Intent intent = nextStarted();
        assertNotNull("the article opened nothing", intent);
        assertEquals(ReadingSummaryActivity.class.getName(), intent.getComponent().getClassName());
        Activity summary = Robolectric.buildActivity(ReadingSummaryActivity.class, intent).setup().get();
        idle();
        return summary;
    }

    /** The free article's reading, started from its summary. */
    private Activity freeArticleReading() throws Exception {
        Activity summary = freeArticleSummary();
        // Continues from the summary: "Start reading" must open ReadingActivity, showing the title
        // and the "Mark as read" button.
        click(find(summary.getWindow().getDecorView(), "Start reading"));
        Intent intent = nextStarted();
        assertNotNull("starting the reading opened nothing", intent);
        assertEquals(ReadingActivity.class.getName(), intent.getComponent().getClassName());
        Activity reading = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
        idle();
        List<String> shown = texts(reading.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the reading does not show the article: " + shown, shown.contains("我的早饭") && shown.contains("Mark as read"));
        return reading;
    }

    @Test
    public void theSentenceModesReportButtonOpensTheSentencesReportWhichSendsTheComment() throws Exception {
        Activity reading = freeArticleReading();
        // Switches to the mode labelled translateMode, then looks for the report button by its
        // exact text.
        click(find(reading.getWindow().getDecorView(), app.getString(R.string.translateMode)));
        idle();
        View report = find(reading.getWindow().getDecorView(), "举报");
        assertNotNull("the sentence mode shows no report button: " + texts(reading.getWindow().getDecorView(), new ArrayList<>()), report);
        click(report);
        Intent intent = nextStarted();
        assertNotNull("the report button opened nothing", intent);
        assertEquals(ReadingReportActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ReadingReportActivity.class, intent).setup().get();
        List<String> shown = texts(page.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the report page does not show the title's sentence: " + shown, shown.contains("My breakfast"));
        // Takes the first child of the content root as a column and fills each direct EditText
        // child with the comment; an EditText nested deeper is not reached.
        ViewGroup column = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) instanceof android.widget.EditText) ((TextView) column.getChildAt(i)).setText("Breakfast is 早饭.");
        }
        click(find(page.getWindow().getDecorView(), app.getString(R.string.submit)));
        // Polls up to 30 idles for the page to finish after submit.
        for (int i = 0; i < 30 && !page.isFinishing(); i++) idle();
        // Only the server's acceptance of the report closes the page.
        assertTrue("the sent report does not close its page", page.isFinishing());
    }

    @Test
    public void aFreeArticleIsReadThenItsQuizIsAnsweredAndTheLessonEnds() throws Exception {
        Activity reading = freeArticleReading();
        List<String> shown;
        // Marking the article as read must open ReadingQuizActivity, whose first statement
        // contains "牛奶".
        click(find(reading.getWindow().getDecorView(), "Mark as read"));
        Intent intent = nextStarted();
        assertNotNull("marking as read opened nothing", intent);
        assertEquals(ReadingQuizActivity.class.getName(), intent.getComponent().getClassName());
        Activity quiz = Robolectric.buildActivity(ReadingQuizActivity.class, intent).setup().get();
        idle();
        shown = texts(quiz.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the quiz does not show its statement: " + shown, shown.contains("牛奶"));
        // True: I like to drink milk.
        ((ViewGroup) quiz.findViewById(R.id.true_false_options)).getChildAt(0).performClick();
        // Check then continue moves to the second question, which must show its question and three
        // options.
        quiz.findViewById(R.id.bt_check).performClick();
        idle();
        quiz.findViewById(R.id.bt_continue).performClick();
        idle();
        shown = texts(quiz.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the quiz does not ask its second question with its options: " + shown, shown.contains("When do I eat breakfast?")
                && shown.contains("At six") && shown.contains("At seven") && shown.contains("At eight"));
        // The option's text is tapped through its clickable ancestor before checking and
        // continuing.
        click(find(quiz.getWindow().getDecorView(), "At seven"));
        quiz.findViewById(R.id.bt_check).performClick();
        idle();
        quiz.findViewById(R.id.bt_continue).performClick();
        idle();
        // After the last question the quiz must open GeneralEndingActivity.
        intent = nextStarted();
        assertNotNull("the quiz's end opened nothing: " + texts(quiz.getWindow().getDecorView(), new ArrayList<>()), intent);
        assertEquals(com.teltatro.ending.GeneralEndingActivity.class.getName(), intent.getComponent().getClassName());
        // Lesson progress for "rd1" must read 2 once the article is read and its quiz finished.
        assertEquals("the article is not saved as read with its quiz passed", 2,
                new com.teltatro.data.business.repo.UserRepository().getLessonProgress("rd1"));
    }

    @Test
    public void thePinyinCourseOpensFromTheReviewTabOnItsLessonsAndTheFirstIsPagedThroughToItsEnd() throws Exception {
        HomeActivity home = homeOnTab("review");
        // The pinyin card must open PronacationListActivity listing "Introduction to pinyin".
        home.findViewById(R.id.pron_lesson_card).performClick();
        Intent intent = nextStarted();
        assertNotNull("the pinyin card opened nothing", intent);
        assertEquals(com.teltatro.lesson.activitys.PronacationListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(com.teltatro.lesson.activitys.PronacationListActivity.class, intent).setup().get();
        idle();
        List<String> shown = texts(list.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the pinyin lessons are not listed: " + shown, shown.contains("Introduction to pinyin"));
        // The topic opens from its icon, as a tap on it does.
        View topic = find(list.getWindow().getDecorView(), "Introduction to pinyin");
        while (!(topic instanceof com.teltatro.views.widgets.TopicIcon)) topic = (View) topic.getParent();
        // photo_learn is looked up inside the TopicIcon reached from the title, so the click hits
        // this topic's icon and no other.
        topic.findViewById(R.id.photo_learn).performClick();
        intent = nextStarted();
        assertNotNull("the first pinyin lesson opened nothing", intent);
        assertEquals(com.teltatro.pinyin.PyMainActivity.class.getName(), intent.getComponent().getClassName());
        Activity lesson = Robolectric.buildActivity(com.teltatro.pinyin.PyMainActivity.class, intent).setup().get();
        idle();
        assertTrue("the pinyin lesson closed", !lesson.isFinishing());
        // The lesson must stay open and start with IOneFragment in fragment_container.
        assertTrue("the first lesson does not open on its first introduction page",
                ((androidx.fragment.app.FragmentActivity) lesson).getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container) instanceof com.teltatro.pinyin.lesson.introduction.IOneFragment);
        // Taps right_nav up to 20 times until end_nav becomes visible. Whenever IFourFragment is
        // the current page, tapping "ai" must show a dialog whose text includes that final's card
        // line.
        for (int i = 0; i < 20 && lesson.findViewById(R.id.end_nav_layout).getVisibility() != View.VISIBLE; i++) {
            androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) lesson).getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            if (page instanceof com.teltatro.pinyin.lesson.introduction.IFourFragment) {
                click(find(page.getView(), "ai"));
                assertTrue("a tapped final does not show its card", texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                        .getWindow().getDecorView(), new ArrayList<>()).contains("like the word 'eye': ài (love)"));
            }
            lesson.findViewById(R.id.right_nav_layout).performClick();
            idle();
        }
        // The end button must open FinalActivity and finish the lesson.
        lesson.findViewById(R.id.end_nav_layout).performClick();
        intent = nextStarted();
        assertNotNull("the lesson's end opened nothing", intent);
        assertEquals(com.teltatro.pinyin.FinalActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue("the lesson stays after its end", lesson.isFinishing());
        Activity end = Robolectric.buildActivity(com.teltatro.pinyin.FinalActivity.class, intent).setup().get();
        idle();
        // For the first lesson the end screen hides redo_btn entirely, leaving only its continue
        // button.
        assertEquals("the first lesson's end offers more than its continue button", View.GONE, end.findViewById(R.id.redo_btn).getVisibility());
        end.findViewById(R.id.button_continue).performClick();
        assertTrue("the end's continue does not close it", end.isFinishing());
    }

    @Test
    public void theCharacterCourseOpensFromTheReviewTabOnTheServersTopics() throws Exception {
        HomeActivity home = homeOnTab("review");
        home.findViewById(R.id.charlesson_card).performClick();
        Intent intent = nextStarted();
        assertNotNull("the character card opened nothing", intent);
        assertEquals(com.teltatro.charlesson.activity.CharLessonMainActivity.class.getName(), intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(com.teltatro.charlesson.activity.CharLessonMainActivity.class, intent).setup().get();
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        // Polls up to 30 idles until the "Basic strokes" topic appears beside the "Lessons" and
        // "Study" tabs.
        for (int i = 0; i < 30 && !shown.contains("Basic strokes"); i++) {
            idle();
            shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue("the character course does not show its tabs and the server's topics: " + shown,
                shown.contains("Lessons") && shown.contains("Study") && shown.contains("Basic strokes"));
        View topic = find(main.getWindow().getDecorView(), "Basic strokes");
        while (!(topic instanceof com.teltatro.views.widgets.TopicIcon)) topic = (View) topic.getParent();
        // Climbs from the topic's text to its TopicIcon and taps that icon's photo_learn child.
        topic.findViewById(R.id.photo_learn).performClick();
        intent = nextStarted();
        assertNotNull("the first character topic opened nothing", intent);
        assertEquals(com.teltatro.lesson.activitys.LessonListActivity.class.getName(), intent.getComponent().getClassName());
        // The started LessonListActivity must carry the topic id "hz_basics" under "intent_t_id".
        assertEquals("hz_basics", intent.getStringExtra("intent_t_id"));
    }

    @Test
    public void theCharacterIntroLeadsIntoTheCharacterCourse() throws Exception {
        // The guest login runs first, but the home it starts is never built; its intent is only
        // taken off the queue.
        Robolectric.buildActivity(PreLoginActivity.class).setup().get().findViewById(R.id.try_btn).performClick();
        assertNotNull("the guest login opened nothing", nextStarted());
        // As the course path's character-lesson animation opens it.
        Activity intro = Robolectric.buildActivity(com.teltatro.charlesson.activity.CharLessonIntroActivity.class,
                new Intent(app, com.teltatro.charlesson.activity.CharLessonIntroActivity.class)).setup().get();
        // go_btn must finish the intro and open CharLessonMainActivity, after which the stored
        // SHOW_CHAR_LESSON_INTRO value reads the string "false".
        intro.findViewById(R.id.go_btn).performClick();
        assertTrue("the intro stays after its go button", intro.isFinishing());
        Intent intent = nextStarted();
        assertNotNull("the intro's go button opened nothing", intent);
        assertEquals(com.teltatro.charlesson.activity.CharLessonMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("false", new com.teltatro.data.business.repo.UserRepository().findStuff("SHOW_CHAR_LESSON_INTRO").asNullableString());
    }
}
