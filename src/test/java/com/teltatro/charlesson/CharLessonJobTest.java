/*
 * Drives a guest's journeys through the character course under Robolectric, against a stub server
 * that is started before each test and stopped after it. Each step clicks a view, reads the Intent
 * the click started, and builds the next screen from that Intent with Robolectric, so control
 * passes from screen to screen much as it would on a device. Text searches over the view tree
 * (texts, find, firstOf, writingSquare, startButton) find what to tap and what to assert on.
 * Bounded polling loops wait for background downloads, loads and syncs. characterCourse clears the
 * guest's book, word and task records before each journey, and practiceController carries the
 * extra practice screen from extraPractice into the fast-writing tests.
 */
package com.teltatro.charlesson;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.entity2.SyncTimestamp;
import app.review2.ReviewModel;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.charlesson.activity.CharBookTaskFinishActivity;
import com.teltatro.charlesson.activity.CharLessonActivity;
import com.teltatro.charlesson.activity.AdditionalPracticeActivity;
import com.teltatro.charlesson.activity.BookAllWordActivity;
import com.teltatro.charlesson.activity.BookSelectActivity;
import com.teltatro.charlesson.activity.CharLessonDetailActivity;
import com.teltatro.charlesson.activity.CharLessonMainActivity;
import com.teltatro.charlesson.activity.CharLessonPractiseFinishActivity;
import com.teltatro.charlesson.activity.CharLessonReviewActivity;
import com.teltatro.charlesson.activity.CharLessonStudyActivity;
import com.teltatro.charlesson.activity.FlashListeningActivity;
import com.teltatro.charlesson.activity.StarWordActivity;
import com.teltatro.charlesson.activity.TypingActivity;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.home.CoursePathTest;
import com.teltatro.home.GuestHome;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.PreLoginActivity;
import com.teltatro.views.widgets.TopicIcon;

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

/**
 * For a guest: the character course's lessons, from the review tab's character card, and the
 * course path's character stage (u10-hz) and character intro.
 */
@RunWith(RobolectricTestRunner.class)
public class CharLessonJobTest {
    /**
     * Robolectric's application for the running test. It is the Context for every store and
     * repository built here, and shadowOf(app) reads the queue of activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in startServer and stopped in stopServer. One test stops it partway through to make
     * the app's requests fail.
     */
    private StubServer server;

    /**
     * Runs before every test. FreshProcess.reset is called before the server starts, so each test
     * begins with whatever state that reset leaves and a newly started server.
     */
    @Before
    public void startServer() throws Exception {
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    /**
     * JUnit runs this after every test, including one that failed an assertion, so a server
     * started in startServer is always stopped.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Depth-first walk that appends the text of each visible, non-empty TextView to out and
     * returns that same list. The visibility test comes first, so an INVISIBLE or GONE view and
     * its whole subtree add nothing. For example, a visible layout holding a TextView "one" and a
     * GONE frame holding "two" yields ["one"].
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        // Buttons and EditTexts are TextViews, so their labels and typed contents are collected
        // too. Assertions on button captions and on entered text depend on this.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so the list follows the screen's layout order.
            // Callers still only test membership with contains or containsAll.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first visible view, in depth-first order, whose text equals the given string, or
     * null if there is none. As in texts, a hidden parent hides every descendant from the search.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters with any CharSequence, so styled or spanned text still
        // matches. The match is exact and case-sensitive: "大" does not match "大小". The view found
        // is usually a label, so callers climb its parents to reach something clickable.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The character course's main screen, opened from a guest's review tab; the guest has finished the lessons named. */
    private Activity characterCourse(String... finished) throws Exception {
        // The guest path begins on the pre-login screen's try button. The Intent that tap starts
        // is what the home screen is built from below, so the guest flow runs before HomeActivity
        // exists.
        Robolectric.buildActivity(PreLoginActivity.class).setup().get().findViewById(R.id.try_btn).performClick();
        Intent homeIntent = GuestHome.nextStarted(app);
        // The guest's user database outlives a test's application: the book an earlier test chose,
        // the words it learned and the day's study and review of them are let go.
        for (String book : new com.teltatro.data.business.repo.UserRepository().getAllLearnedBookId()) {
            new com.teltatro.data.business.repo.UserRepository().deleteBookRecord(book);
        }
        // Word groups, daily review and learn tasks and learn stages are all emptied, so a book's
        // study and review screens start with no words learned unless a test adds them.
        com.teltatro.data.business.UserDB.Companion.getInstance().getSrsGroupDao().deleteAll();
        com.teltatro.data.business.UserDB.Companion.getInstance().getDailyReviewTaskDao().deleteAll();
        com.teltatro.data.business.UserDB.Companion.getInstance().getDailyLearnTaskDao().deleteAll();
        com.teltatro.data.business.UserDB.Companion.getInstance().getLearnStageDao().deleteAll();
        // Each named lesson is saved with progress 1 under the course key "char_lesson" before any
        // course screen is built. For example, characterCourse("hz_basics_1") leaves hz_basics_1
        // finished, and tests that pass it then open the list's second row.
        for (String lesson : finished) new LessonProgressStore(app).saveLessonProgress("char_lesson", lesson, 1);
        // setup() takes the home screen through create, start and resume.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // Settles up to 30 times while the tab layout has no tabs. A tab count of 0 means the tabs
        // have not yet been filled.
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) GuestHome.settle();
        // Pausing and resuming runs the home screen's resume step again, now that its tabs exist.
        controller.pause().resume();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The review tab is picked by its tag, not by its position or title. Every tab tagged
            // "review" is selected in turn.
            if ("review".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        GuestHome.settle();
        // Drops every activity start queued so far, so the next started Intent read after the card
        // tap is the card's own.
        shadowOf(app).clearNextStartedActivities();
        controller.get().findViewById(R.id.charlesson_card).performClick();
        // The character course's main screen is built from the Intent the card started.
        return Robolectric.buildActivity(CharLessonMainActivity.class, GuestHome.nextStarted(app)).setup().get();
    }

    /** The lesson list of the character course's first topic, opened from its main screen. */
    private Activity basicStrokes(String... finished) throws Exception {
        // Builds the whole guest journey first, then opens the first topic's lesson list on the
        // resulting main screen.
        return basicStrokes(characterCourse(finished));
    }

    private Activity basicStrokes(Activity main) throws Exception {
        // The topic's label may appear only after the course data loads, so the screen is searched
        // again after each of up to 30 settle rounds.
        View topic = null;
        for (int i = 0; i < 30 && topic == null; i++) {
            GuestHome.settle();
            topic = find(main.getWindow().getDecorView(), "Basic strokes");
        }
        while (!(topic instanceof TopicIcon)) topic = (View) topic.getParent();
        // The label is climbed to its enclosing TopicIcon, and that icon's photo_learn child is
        // the target that opens the topic's lessons.
        topic.findViewById(R.id.photo_learn).performClick();
        // The lesson list is built from the Intent the topic tap started, and one settle lets it
        // fill its rows.
        Activity list = Robolectric.buildActivity(LessonListActivity.class, GuestHome.nextStarted(app)).setup().get();
        GuestHome.settle();
        return list;
    }

    /** The list's row of that lesson, tapped; the lesson screen it opens once its package is downloaded (the list's loading overlay stays up two seconds). */
    private Activity openLesson(Activity list, String lessonId) throws Exception {
        // The RecyclerView is reached from the first click_area in the tree, two parents up. This
        // relies on each row's click_area sitting directly inside the row's root view.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.click_area).getParent().getParent();
        // A real-time sleep, not a looper advance, so any wall-clock time the list screen checks
        // has really passed before the tap.
        Thread.sleep(600);
        // The row is chosen from the lesson id: an id ending in "_1" taps row 0, and any other id
        // taps row 1. "hz_basics_2" therefore opens the second row, and only the first two lessons
        // can be reached this way.
        rows.getChildAt(lessonId.endsWith("_1") ? 0 : 1).findViewById(R.id.click_area).performClick();
        Intent next = null;
        // Up to 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 50 ms of
        // real time. That gives about 10 s of looper time for the package download and the overlay
        // to finish. The looper advance runs delayed main-thread work, and the sleep lets
        // background threads make progress.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the lesson opened nothing", next);
        // The started screen must be the lesson activity, and its intent_l_id extra must be the
        // lesson that was tapped.
        assertEquals(CharLessonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lessonId, next.getStringExtra("intent_l_id"));
        Activity lesson = Robolectric.buildActivity(CharLessonActivity.class, next).setup().get();
        GuestHome.settle();
        return lesson;
    }

    /** Taps the lesson's continue button, as a user does (it lets no tap within half a second of another through). */
    private static void proceed(Activity lesson) throws InterruptedException {
        // 600 ms is past the half-second window, so this tap counts even right after an earlier
        // one.
        Thread.sleep(600);
        lesson.findViewById(R.id.bt_continue).performClick();
        // Three settle rounds let the page change that continue starts run to completion.
        for (int i = 0; i < 3; i++) GuestHome.settle();
    }

    /** Plays the lesson's two pages (its opening, then the meaning choice answered) to the ending, which shows the lesson's experience. */
    private void playToEnding(Activity lesson, String opening, String answer) throws Exception {
        // The opening page is recognised by its expected text.
        List<String> shown = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the lesson does not open on its first page: " + shown, shown.contains(opening));
        proceed(lesson);
        shown = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        // The second page is recognised by all three meaning options being shown and the opening
        // text being gone. Both lessons played through this helper, hz_basics_1 and u10-hz-1,
        // offer the same three options.
        assertTrue("continuing does not bring the meaning choice: " + shown,
                shown.contains("one") && shown.contains("person") && shown.contains("big") && !shown.contains(opening));
        // The option's label is found first and then climbed to its nearest clickable ancestor,
        // which is what takes the choice.
        View one = find(lesson.getWindow().getDecorView(), answer);
        while (!one.isClickable()) one = (View) one.getParent();
        one.performClick();
        // Same 600 ms wait as in proceed, so the check button's tap is not dropped right after the
        // choice.
        Thread.sleep(600);
        // Check grades the chosen answer, and the continue that follows moves past the graded
        // page.
        lesson.findViewById(R.id.bt_check).performClick();
        proceed(lesson);
        // After the last page the lesson screen must have finished itself.
        assertTrue("the lesson screen stays after its last page", lesson.isFinishing());
        // Read once, without polling, so the ending must already have been started while proceed
        // was settling.
        Intent ending = shadowOf(app).getNextStartedActivity();
        assertNotNull("finishing the lesson opened nothing", ending);
        assertEquals(GeneralEndingActivity.class.getName(), ending.getComponent().getClassName());
        Activity end = Robolectric.buildActivity(GeneralEndingActivity.class, ending).setup().get();
        GuestHome.settle();
        shown = texts(end.getWindow().getDecorView(), new ArrayList<>());
        // The ending screen is built from its Intent and must show "+20" among its texts.
        assertTrue("the ending does not show the lesson's experience: " + shown, shown.contains("+20"));
    }

    @Test
    public void aCharacterLessonShowsItsPagesAndEndsOnTheEndingWithItsProgressSaved() throws Exception {
        // Finishes no lessons first, so the first row, hz_basics_1, is played from its opening to
        // the ending.
        playToEnding(openLesson(basicStrokes(), "hz_basics_1"), "The horizontal stroke", "one");
        // getCourseProgress returns a map keyed by lesson id with Integer values, so the expected
        // 1 is boxed for the equality check.
        assertEquals(Integer.valueOf(1), new LessonProgressStore(app).getCourseProgress("char_lesson").get("hz_basics_1"));
    }

    @Test
    public void theCoursePathsCharacterStageDownloadsItsLessonAndPlaysItToTheEnding() throws Exception {
        // Opens the guest's home screen using CoursePathTest.guestPast("u10").
        HomeActivity home = GuestHome.open(app, CoursePathTest.guestPast("u10"));
        GuestHome.tap(home, "u10-hz");
        // GuestHome.learn returns the Intent the learn action started, which must target the
        // lesson screen with lesson id u10-hz-1.
        Intent intent = GuestHome.learn(app, home);
        assertEquals(CharLessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u10-hz-1", intent.getStringExtra("intent_l_id"));
        // The lesson's package (stubserver data course/lesson/newhsk/en/u10-hz-1.json), downloaded by the tap.
        Activity lesson = Robolectric.buildActivity(CharLessonActivity.class, intent).setup().get();
        // One settle after setup lets the lesson load its downloaded package before its pages are
        // read.
        GuestHome.settle();
        playToEnding(lesson, "The character for person", "person");
        // A course path stage's progress is kept under the course key "newhsk", not "char_lesson",
        // so it is read from there.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("newhsk", "u10-hz-1"));
    }

    @Test
    public void theCoursePathsCharacterIntroIsMarkedEnteredAndOpensTheCharacterCourse() throws Exception {
        // The path adds the character intro after the course's last character stage.
        HomeActivity home = GuestHome.open(app, CoursePathTest.guestPast("u10"), "u10-hz-1");
        // Taps the intro's node by its id, UG-hz-intro.
        GuestHome.tap(home, "UG-hz-intro");
        Intent intent = GuestHome.learn(app, home);
        assertEquals(CharLessonMainActivity.class.getName(), intent.getComponent().getClassName());
        // The intro already has progress 1 under "newhsk" once learn returns, before the main
        // screen is even built.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("newhsk", "UG-hz-intro"));
        Activity main = Robolectric.buildActivity(CharLessonMainActivity.class, intent).setup().get();
        // The topics load after the screen opens, so the screen text is read again after each of
        // up to 30 settle rounds until "Basic strokes" appears.
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < 30 && !shown.contains("Basic strokes"); i++) {
            GuestHome.settle();
            shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue("the character course does not show its topics: " + shown, shown.contains("Basic strokes"));
    }

    @Test
    public void aStrokeIsShownAndThenWrittenOnTheWritingPage() throws Exception {
        // hz_basics_1 is marked finished first, and "hz_basics_2" selects the list's second row.
        Activity lesson = openLesson(basicStrokes("hz_basics_1"), "hz_basics_2");
        List<String> shown = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        // The first page shows the stroke's pinyin, héng, and its name.
        assertTrue("the lesson does not show its stroke: " + shown, shown.contains("héng") && shown.contains("horizontal stroke"));
        proceed(lesson);
        shown = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("continuing does not bring the stroke's writing page: " + shown,
                shown.contains(app.getString(R.string.str_characters_please_write)) && shown.contains("horizontal stroke") && !shown.contains("héng"));
    }

    @Test
    public void aStrokeLessonWrittenThroughEndsOnTheEndingAndThenTheCharacterFinishPage() throws Exception {
        Activity lesson = openLesson(basicStrokes("hz_basics_1"), "hz_basics_2");
        // Moves past the stroke's first page to its first writing page.
        proceed(lesson);
        // Its stroke drawn, then written: each page takes strokes once its stroke page has loaded
        // (Robolectric's WebView loads none, so the load is told to the page's client).
        for (String title : new String[]{app.getString(R.string.str_characters_please_write), app.getString(R.string.char_write)}) {
            // Each writing page is identified by its title string taken from resources, so the
            // check follows the app's current language.
            assertTrue("the lesson does not bring its writing page " + title, texts(lesson.getWindow().getDecorView(), new ArrayList<>()).contains(title));
            // The first WebView in the tree is taken as the stroke page; firstOf does not skip
            // hidden views.
            android.webkit.WebView page = firstOf(lesson.getWindow().getDecorView(), android.webkit.WebView.class);
            // Calls the WebView client's onPageFinished directly, with the view's own URL, so the
            // page's code treats the stroke page as loaded.
            shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
            // The horizontal stroke is drawn as a single stroke, so writeCharacter reports 1.
            assertEquals(1, writeCharacter(lesson));
            for (int i = 0; i < 3; i++) GuestHome.settle();
            // Waits past the half-second tap window before check, as on the lesson's other pages.
            Thread.sleep(600);
            lesson.findViewById(R.id.bt_check).performClick();
            proceed(lesson);
        }
        assertTrue("the stroke lesson stays after its writing pages", lesson.isFinishing());
        // Over the ending, the character finish page lists the lesson's stroke.
        Intent intent = GuestHome.nextStarted(app);
        while (intent != null && !com.teltatro.charlesson.activity.CharLessonFinishActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = GuestHome.nextStarted(app);
        }
        assertNotNull("the stroke lesson did not open the character finish page", intent);
        com.teltatro.charlesson.activity.CharLessonFinishActivity finish =
                Robolectric.buildActivity(com.teltatro.charlesson.activity.CharLessonFinishActivity.class, intent).setup().get();
        GuestHome.settle();
        List<String> shown = texts(finish.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the finish page does not list the stroke: " + shown, shown.contains("horizontal stroke"));
        // Taps the finish page's continue button through the screen's view binding.
        finish.getBinding().btn.performClick();
        assertTrue("the finish page's continue does not close it", finish.isFinishing());
        // Closing the finish page must start the general ending screen.
        assertEquals(GeneralEndingActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void theStudyTabOffersTheServersBooksAndAFreeOneBecomesTheLearnedBook() throws Exception {
        // Picks the free "First characters" book, and that book's id, B1, must then be the only
        // learned book.
        Activity main = studyTabWithFreeBook();
        assertEquals(java.util.Collections.singletonList("B1"), new com.teltatro.data.business.repo.UserRepository().getAllLearnedBookId());
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        // The card reads "0/3": none of the book's three words learned yet.
        assertTrue("the book's card does not show its three words to learn: " + shown, shown.contains("0/3"));
    }

    @Test
    public void theStudyTabWhoseBookListFailsToLoadIsNotLeftCovered() throws Exception {
        // Waits up to 100 settle rounds for the character data in the app's normalised language.
        // The main screen has then fetched and cached the book list before the server is stopped.
        Activity main = characterCourse();
        String lang = CharLessonManager.INSTANCE.normalizeLanguage(com.teltatro.utils.LanguageUtils.getAppCurrentLanguage());
        for (int i = 0; i < 100 && !CharLessonManager.INSTANCE.hasCharData(lang); i++) GuestHome.settle();
        // Offline, and the book list the main screen kept is gone: the study tab's own fetch of it fails.
        server.stop();
        // Deletes the cached book summaries for the current language, so the study tab has to
        // fetch the list itself and that fetch fails.
        new com.teltatro.data.business.repo.CharacterRepository().getBookSummaryDao().deleteByLang(lang);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        for (int i = 0; i < 5; i++) GuestHome.settle();
        // isShown is false if the mask or any of its ancestors is not visible, so the assertion
        // holds however the mask was hidden.
        assertTrue("the study tab stays covered by its loading mask", !main.findViewById(R.id.progress_mask_2).isShown());
    }

    @Test
    public void theDailyWordCheckDownloadsAgainALearnedWordTheServerHasUpdatedSince() throws Exception {
        // All words downloads the book's words.
        allWords(studyTabWithFreeBook());
        // The language key is normalised the same way the app stores it, so the word rows and the
        // update-time key below match what the app reads.
        String lang = CharLessonManager.INSTANCE.normalizeLanguage(com.teltatro.utils.LanguageUtils.getAppCurrentLanguage());
        com.teltatro.data.business.dao.charlesson.CharWordsDao words = new com.teltatro.data.business.repo.CharacterRepository().getCharWordDao();
        // The book's word 大 as the server has it now (word_info's ts), held a day older.
        long server = words.findByIdAndLang("hz_da", lang).parseTs();
        // The word's stored info is read as JSON into an object whose ts can be changed and
        // written back.
        com.teltatro.data.bean.unproguard.charlesson.TimestampedInfo older = com.teltatro.utils.JsonUtils.fromJson(
                words.findByIdAndLang("hz_da", lang).getInfo(), com.teltatro.data.bean.unproguard.charlesson.TimestampedInfo.class);
        // Subtracts 24*60*60 = 86,400, one day if ts counts seconds. A ts of 1,000,000 becomes
        // 913,600.
        older.setTs(server - 24 * 60 * 60);
        // insertReplace overwrites the row for hz_da in this language with the older info.
        words.insertReplace(new app.db.entity2.CharWordEntity("hz_da", lang, com.teltatro.utils.JsonUtils.toJsonString(older)));
        // The day's check made due: opening the main screen asks the books' word times and downloads the newer word.
        new com.teltatro.data.business.repo.UserRepository().saveLastUpdate("CHARLESSON_WORD_UPDATE_TIME_" + lang, -1);
        // Built without an Intent. The main screen's own startup runs the due word check.
        Robolectric.buildActivity(CharLessonMainActivity.class).setup();
        // Polls until the stored ts equals the server's again, which shows the word was downloaded
        // anew.
        for (int i = 0; i < 100 && words.findByIdAndLang("hz_da", lang).parseTs() != server; i++) GuestHome.settle();
        assertEquals(server, words.findByIdAndLang("hz_da", lang).parseTs());
    }

    /** The character course's study tab, its free book chosen as the learned book; the guest has learned the words named. */
    private Activity studyTabWithFreeBook(String... learned) throws Exception {
        // The free book is the one titled "First characters".
        return studyTabWithBook("First characters", learned);
    }

    /** The character course's study tab, the free book of that title chosen as the learned book. */
    private Activity studyTabWithBook(String title, String... learned) throws Exception {
        // Each learned word is saved after the course is opened, because opening the course clears
        // the word groups.
        Activity main = characterCourse();
        for (String word : learned) {
            // As a study's last page of the word schedules it for review.
            ReviewModel model = ReviewModel.getDefaultModel(word);
            // The word is saved as one WordCard stamped with the current time in seconds, using
            // the same default review model three times.
            new com.teltatro.data.business.repo.UserRepository().saveSrsGroups(java.util.Collections.singletonList(
                    new com.teltatro.data.bean.unproguard.charlesson.WordCard(word, System.currentTimeMillis() / 1000, model, model, model)), true);
        }
        // Hands over to chooseBook on the course's main screen.
        return chooseBook(main, title);
    }

    /** The book chosen on the main screen's study tab. */
    private Activity chooseBook(Activity main, String title) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The wait always looks for "First characters", whatever title was asked for, because that
        // book is the one tapBook scrolls from.
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < 30 && !shown.contains("First characters"); i++) {
            GuestHome.settle();
            shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        }
        // Both the free book and "Numbers" must be offered before any book is chosen.
        assertTrue("the study tab does not offer the server's books: " + shown, shown.contains("First characters") && shown.contains("Numbers"));
        tapBook(main, title);
        // The done button confirms the chosen book, and five settle rounds let the choice be saved
        // and the tab refresh.
        main.findViewById(R.id.btn_done).performClick();
        for (int i = 0; i < 5; i++) GuestHome.settle();
        return main;
    }

    @Test
    public void aFinishedLessonsProgressIsSyncedToTheServerAndComesBackIntoAFreshLocalDatabase() throws Exception {
        // Opening the course starts its first sync.
        Activity main = characterCourse();
        // Opening the course synced it; its collection stamp is let go, so that the lesson's sync brings it back below.
        com.teltatro.data.business.repo.UserRepository user = new com.teltatro.data.business.repo.UserRepository();
        // Waits until the basic-progress stamp exists, so the opening sync has finished before the
        // collect-word stamp is deleted. Otherwise that sync could write the stamp back after the
        // delete.
        for (int i = 0; i < 100 && !user.getAllSyncTime().containsKey(SyncTimestamp.Companion.getTYPE_BASIC_PROGRESS()); i++) GuestHome.settle();
        // The collect-word type is passed as a bound argument to the delete on the user database's
        // sync-stamp table.
        com.teltatro.data.business.UserDB.Companion.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM char_lesson_sync_ts_table WHERE type = ?", new Object[]{SyncTimestamp.Companion.getTYPE_COLLECT_WORD()});
        // Plays hz_basics_1 on the same main screen that was opened above.
        playToEnding(openLesson(basicStrokes(main), "hz_basics_1"), "The horizontal stroke", "one");
        // The lesson's pass uploads the course's sections; the server's answer stamps each one.
        for (int i = 0; i < 100 && !user.getAllSyncTime().containsKey(SyncTimestamp.Companion.getTYPE_COLLECT_WORD()); i++) GuestHome.settle();
        // The collect-word stamp coming back shows that the lesson's sync reached the server and
        // was answered.
        assertTrue("the lesson's progress was not synced", user.getAllSyncTime().containsKey(SyncTimestamp.Companion.getTYPE_COLLECT_WORD()));
        // From here on the lesson's progress can only come from the server.
        freshLocalDatabase();
        // Choosing a book syncs the course: the server's newer progress comes back.
        chooseBook(main, "First characters");
        // Polls until hz_basics_1's progress under "char_lesson" is back at 1.
        for (int i = 0; i < 100 && new LessonProgressStore(app).getLessonProgress("char_lesson", "hz_basics_1") != 1; i++) GuestHome.settle();
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("char_lesson", "hz_basics_1"));
    }

    /** A fresh local database: no lesson progress, no sync times. */
    private void freshLocalDatabase() {
        // The database is closed before its file is deleted, so no open connection still holds the
        // old file.
        com.teltatro.data.business.AppDatabase.getInstance(app).close();
        app.deleteDatabase(com.teltatro.data.business.AppDatabase.getCurrentDBName());
        // Reset comes after the delete, so the next getInstance opens a new, empty database under
        // the current name.
        com.teltatro.data.business.AppDatabase.reset();
        // Sync stamps live in the user database, not the one deleted above, so they are cleared
        // separately with raw SQL.
        com.teltatro.data.business.UserDB.Companion.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM char_lesson_sync_ts_table");
        // Confirms that no "char_lesson" progress survived.
        assertTrue(new LessonProgressStore(app).getCourseProgress("char_lesson").isEmpty());
    }

    @Test
    public void theMainScreenSyncsTheCoursesProgressWhenDueAndNotAgainRightAfter() throws Exception {
        com.teltatro.data.business.repo.UserRepository user = new com.teltatro.data.business.repo.UserRepository();
        // The finished lesson gives the first sync something to upload.
        characterCourse("hz_basics_1");
        // Never synced: opening the main screen uploads the finished lesson; the server's answer stamps it.
        for (int i = 0; i < 100 && !user.getAllSyncTime().containsKey(SyncTimestamp.Companion.getTYPE_BASIC_PROGRESS()); i++) GuestHome.settle();
        // The basic-progress stamp is the sign that the opening sync was answered.
        assertTrue("opening the character course did not sync it", user.getAllSyncTime().containsKey(SyncTimestamp.Companion.getTYPE_BASIC_PROGRESS()));
        freshLocalDatabase();
        // Opening it again right after checks (before its topics' refresh, made due) and does not sync.
        String lastSync = SyncTimestamp.Companion.getCHAR_LESSON_LAST_SYNC_TIME();
        // Per-language key for the topics' last refresh time.
        String topics = "CHARLESSON_STRUCT_UPDATE_TIME_" + CharLessonManager.INSTANCE.normalizeLanguage(com.teltatro.utils.LanguageUtils.getAppCurrentLanguage());
        // The time of the sync just made. After the next opening it must be unchanged.
        long synced = user.getSyncUpdateTime(lastSync);
        // A time of -1 makes the topics refresh due, so the next opening visibly does some work
        // even though it must not sync.
        user.saveLastUpdate(topics, -1);
        Robolectric.buildActivity(CharLessonMainActivity.class).setup();
        // Settles while the topics time is still negative, up to 100 rounds.
        for (int i = 0; i < 100 && user.getSyncUpdateTime(topics) < 0; i++) GuestHome.settle();
        assertTrue("the main screen did not refresh its topics", user.getSyncUpdateTime(topics) > 0);
        // No stamps after freshLocalDatabase, and an unchanged last-sync time, together show that
        // no sync ran.
        assertTrue("the main screen synced again right after a sync", user.getAllSyncTime().isEmpty() && user.getSyncUpdateTime(lastSync) == synced);
        // Due half an hour on: opening it brings the server's progress back.
        user.saveLastUpdate(lastSync, synced - 30 * 60);
        // The last-sync time was moved 30*60 = 1800 back, half an hour if it counts seconds, which
        // makes a sync due on this opening.
        Robolectric.buildActivity(CharLessonMainActivity.class).setup();
        // Poll until the server's copy of hz_basics_1 is written back at 1.
        for (int i = 0; i < 100 && new LessonProgressStore(app).getLessonProgress("char_lesson", "hz_basics_1") != 1; i++) GuestHome.settle();
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("char_lesson", "hz_basics_1"));
    }

    @Test
    public void theStudySettingsResetClearsTheBooksLearnedWordsOnceTheServerHasResetIt() throws Exception {
        // hz_ren is saved as a learned word before the free book is chosen.
        Activity main = studyTabWithFreeBook("hz_ren");
        com.teltatro.data.business.repo.UserRepository user = new com.teltatro.data.business.repo.UserRepository();
        main.findViewById(R.id.study_setting_button).performClick();
        GuestHome.settle();
        // The settings dialog's reset option.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.reset_collection).performClick();
        GuestHome.settle();
        // The confirm button is found in the newest dialog, the confirmation opened by reset, by
        // its localised label.
        View confirm = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm_btn));
        while (!confirm.isClickable()) confirm = (View) confirm.getParent();
        confirm.performClick();
        // Polls up to 100 rounds while hz_ren is still among the saved word groups.
        for (int i = 0; i < 100 && user.getAllSRSGroupIds().contains("hz_ren"); i++) GuestHome.settle();
        assertTrue("the reset left the book's learned word", !user.getAllSRSGroupIds().contains("hz_ren"));
    }

    @Test
    public void theStudyCardOpensTheBooksWordsToLearn() throws Exception {
        Activity main = studyTabWithFreeBook();
        // This try_btn is searched for inside the study card, not on the whole screen, which could
        // hold another view with the same id.
        main.findViewById(R.id.study_card).findViewById(R.id.try_btn).performClick();
        Intent intent = null;
        // The study may start only after its words load, so the started queue is polled up to 100
        // times.
        for (int i = 0; i < 100 && intent == null; i++) {
            GuestHome.settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the study card opened nothing", intent);
        assertEquals(CharLessonStudyActivity.class.getName(), intent.getComponent().getClassName());
        Activity study = Robolectric.buildActivity(CharLessonStudyActivity.class, intent).setup().get();
        GuestHome.settle();
        // Reads every visible text on the study's first page.
        List<String> shown = texts(study.getWindow().getDecorView(), new ArrayList<>());
        // The book is not sorted: its day's words come in any order.
        assertTrue("the study does not open on one of the book's words with its pinyin, meaning and components: " + shown,
                shown.containsAll(java.util.Arrays.asList("人", "rén", "person")) || shown.containsAll(java.util.Arrays.asList("大", "dà", "big", "一"))
                        || shown.containsAll(java.util.Arrays.asList("小", "xiǎo", "small")));
    }

    /** The learned book's all words screen, opened from the study tab's book card, once it lists 大. */
    private Activity allWords(Activity main) throws Exception {
        // Taps the book card's all-words entry.
        main.findViewById(R.id.all_word).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("all words opened nothing", intent);
        assertEquals(BookAllWordActivity.class.getName(), intent.getComponent().getClassName());
        // The list's words may arrive after the screen opens, so it is searched again for up to 30
        // settle rounds.
        Activity all = Robolectric.buildActivity(BookAllWordActivity.class, intent).setup().get();
        List<String> shown = texts(all.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < 30 && !shown.contains("大"); i++) {
            GuestHome.settle();
            shown = texts(all.getWindow().getDecorView(), new ArrayList<>());
        }
        // The list must show the book's title as well as 大 with its pinyin and meaning.
        assertTrue("all words does not list the book's words: " + shown, shown.containsAll(java.util.Arrays.asList("First characters", "大", "dà", "big")));
        return all;
    }

    @Test
    public void allWordsListsTheBooksWordsAndOneOpensItsDetail() throws Exception {
        // Starts from the free book, whose all-words list contains 大.
        Activity all = allWords(studyTabWithFreeBook());
        View word = find(all.getWindow().getDecorView(), "大");
        while (!(word.getParent() instanceof RecyclerView)) word = (View) word.getParent();
        // The 大 label is climbed to its row, the child of the RecyclerView, and word_card is
        // searched for only inside that row, so another row's card is never tapped.
        word.findViewById(R.id.word_card).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("the word opened nothing", intent);
        assertEquals(CharLessonDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CharLessonDetailActivity.class, intent).setup().get();
        GuestHome.settle();
        assertTrue("the word's detail closed", !detail.isFinishing());
        List<String> shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
        // The detail is opened for the id hz_da, passed as intent_kp_id.
        assertEquals("hz_da", intent.getStringExtra("intent_kp_id"));
        assertTrue("the word's detail does not show it: " + shown, shown.containsAll(java.util.Arrays.asList("大", "dà", "big")));
    }

    @Test
    public void aWordBookmarkedInAllWordsIsListedOnTheSavedWordsScreen() throws Exception {
        // The main screen is kept, because the saved-words card is opened from it after the
        // bookmark.
        Activity main = studyTabWithFreeBook();
        Activity all = allWords(main);
        View word = find(all.getWindow().getDecorView(), "大");
        while (!(word.getParent() instanceof RecyclerView)) word = (View) word.getParent();
        // The bookmark icon inside 大's own row.
        word.findViewById(R.id.img_collect).performClick();
        GuestHome.settle();
        // Back on the main screen, the saved-words card opens the saved list.
        main.findViewById(R.id.save_card).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("the saved words card opened nothing", intent);
        assertEquals(StarWordActivity.class.getName(), intent.getComponent().getClassName());
        Activity saved = Robolectric.buildActivity(StarWordActivity.class, intent).setup().get();
        List<String> shown = texts(saved.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < 30 && !shown.contains("大"); i++) {
            GuestHome.settle();
            shown = texts(saved.getWindow().getDecorView(), new ArrayList<>());
        }
        // 小 must be missing, which shows that the list holds only what was bookmarked and not the
        // whole book.
        assertTrue("the saved words do not list the bookmarked word: " + shown, shown.contains("大") && !shown.contains("小"));
    }

    /**
     * Returns the first android.widget.Button in depth-first order, or null. Unlike find it does
     * not check visibility, and any subclass of Button counts.
     */
    private static View startButton(View v) {
        if (v instanceof android.widget.Button) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = startButton(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Set by extraPractice. The fast-writing test uses it to stop and then bring back the practice
     * screen. JUnit 4 makes a new test instance for each test, so it is never carried from one
     * test to another.
     */
    private ActivityController<AdditionalPracticeActivity> practiceController;

    /** The study tab's extra practices, for the free book whose word 大 the guest has learned. */
    private Activity extraPractice() throws Exception {
        // hz_da is saved as learned before the book is chosen, so the practices have a word to ask
        // for.
        Activity main = studyTabWithFreeBook("hz_da");
        main.findViewById(R.id.addition_card).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("the extra practice card opened nothing", intent);
        assertEquals(AdditionalPracticeActivity.class.getName(), intent.getComponent().getClassName());
        // The practice screen gets the learned book's id, B1, as its payload.
        assertEquals("B1", intent.getStringExtra("intent_payload"));
        // The controller is kept, not only the activity, so the screen's lifecycle can be driven
        // later.
        practiceController = Robolectric.buildActivity(AdditionalPracticeActivity.class, intent).setup();
        GuestHome.settle();
        return practiceController.get();
    }

    @Test
    public void typingPracticeAsksTheLearnedWordAndEndsOnItsFinishPage() throws Exception {
        // The extra practice screen, with 大 learned.
        Activity practice = extraPractice();
        practice.findViewById(R.id.typing).performClick();
        GuestHome.settle();
        // The typing settings' start button (its layout binds it by tag).
        startButton(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        // The dialog's start must open typing for hz_da.
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("typing's start opened nothing", intent);
        assertEquals(TypingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hz_da", intent.getStringExtra("intent_kp_id"));
        ActivityController<TypingActivity> typingScreen = Robolectric.buildActivity(TypingActivity.class, intent).setup();
        // Typed as TypingActivity so its three executors can be checked after it is destroyed.
        TypingActivity typing = typingScreen.get();
        GuestHome.settle();
        // Typing shows the word's meaning, "big", as its prompt.
        List<String> shown = texts(typing.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("typing does not ask for the learned word by its meaning: " + shown, shown.contains("big"));
        ((android.widget.EditText) ((com.teltatro.charlesson.view.CharLessonPractiseTypingInputView)
                ((ViewGroup) typing.findViewById(R.id.typing_layout)).getChildAt(0)).getInputView()).setText("大");
        // The button submits the word typed, and once it is right it shows that it goes on.
        android.widget.ImageView action = typing.findViewById(R.id.action_btn);
        // getCreatedFromResId reports which drawable resource the icon was made from, so the
        // button's mode can be checked without comparing bitmaps.
        assertEquals(R.drawable.ic_submit, shadowOf(action.getDrawable()).getCreatedFromResId());
        action.performClick();
        // After a correct submit the button's icon becomes the next arrow.
        GuestHome.settle();
        assertEquals(R.drawable.ic_next, shadowOf(action.getDrawable()).getCreatedFromResId());
        // Answered right, the button goes on past the last word to the practice's end.
        action.performClick();
        // With one learned word, the next tap goes past the last word to the finish page.
        intent = GuestHome.nextStarted(app);
        assertNotNull("the typed word did not end the practice", intent);
        assertEquals(CharLessonPractiseFinishActivity.class.getName(), intent.getComponent().getClassName());
        Activity end = Robolectric.buildActivity(CharLessonPractiseFinishActivity.class, intent).setup().get();
        GuestHome.settle();
        shown = texts(end.getWindow().getDecorView(), new ArrayList<>());
        // The finish page lists the word typed with its pinyin and meaning.
        assertTrue("the practice's finish page does not list the word typed: " + shown, shown.containsAll(java.util.Arrays.asList("大", "dà", "big")));
        // The closed typing screen leaves none of its three timer threads running.
        typingScreen.pause().stop().destroy();
        // Each of the three executors must report shut down once the screen is destroyed.
        assertTrue(typing.getHintExecutor().isShutdown() && typing.getColorExecutor().isShutdown() && typing.getErrorHintExecutor().isShutdown());
    }

    @Test
    public void theExtraPracticeCardOffersItsPracticesAndFlashListeningPlaysTheLearnedWord() throws Exception {
        Activity practice = extraPractice();
        Intent intent;
        List<String> shown = texts(practice.getWindow().getDecorView(), new ArrayList<>());
        // The four titles are read from string resources, so the check follows the app's language.
        assertTrue("the extra practice does not offer its four practices: " + shown, shown.containsAll(java.util.Arrays.asList(
                app.getString(R.string.explore_more), app.getString(R.string.speed_word_writing),
                app.getString(R.string.typing_practice), app.getString(R.string.flash_audio_practice))));
        practice.findViewById(R.id.flash_listening).performClick();
        GuestHome.settle();
        // The newest dialog is flash listening's options, and its start_btn starts the practice.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).performClick();
        intent = GuestHome.nextStarted(app);
        assertNotNull("flash listening's start opened nothing", intent);
        assertEquals(FlashListeningActivity.class.getName(), intent.getComponent().getClassName());
        Activity listening = Robolectric.buildActivity(FlashListeningActivity.class, intent).setup().get();
        GuestHome.settle();
        shown = texts(listening.getWindow().getDecorView(), new ArrayList<>());
        // The listening screen must show the learned word 大.
        assertTrue("flash listening does not play the learned word: " + shown, shown.contains("大"));
    }

    @Test
    public void theReviewCardReviewsTheBooksLearnedWords() throws Exception {
        Activity main = studyTabWithFreeBook("hz_da");
        // The review card's try button, found inside that card.
        main.findViewById(R.id.review_card).findViewById(R.id.try_btn).performClick();
        Intent intent = null;
        // Polls up to 100 times for the review to be started, since it may wait on loading.
        for (int i = 0; i < 100 && intent == null; i++) {
            GuestHome.settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the review card opened nothing", intent);
        assertEquals(CharLessonReviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity review = Robolectric.buildActivity(CharLessonReviewActivity.class, intent).setup().get();
        GuestHome.settle();
        List<String> shown = texts(review.getWindow().getDecorView(), new ArrayList<>());
        // The review must still be open after its first settle.
        assertTrue("the review closed", !review.isFinishing());
        // Its first question asks the learned word's sound in one of the review's forms.
        assertTrue("the review does not ask about the learned word: " + shown, shown.contains("大") || shown.contains("dà") || shown.contains("big"));
    }

    /** Taps the book card showing that title. */
    private static void tapBook(Activity screen, String title) throws InterruptedException {
        // Null here if the book is not yet laid out on screen.
        View book = find(screen.getWindow().getDecorView(), title);
        // A book below the screen is scrolled to, as a user scrolls the list of books.
        View first = find(screen.getWindow().getDecorView(), "First characters");
        while (!(first.getParent() instanceof RecyclerView)) first = (View) first.getParent();
        // The list is found from the "First characters" card, so that card must be on screen. It
        // is climbed to its row, whose parent is the RecyclerView.
        RecyclerView books = (RecyclerView) first.getParent();
        // Scrolls one position at a time and searches again after each, stopping once the title is
        // found or every position has been tried.
        for (int i = 0; book == null && i < books.getAdapter().getItemCount(); i++) {
            books.scrollToPosition(i);
            GuestHome.settle();
            book = find(screen.getWindow().getDecorView(), title);
        }
        while (!book.isClickable()) book = (View) book.getParent();
        // The nearest clickable ancestor of the title takes the tap.
        book.performClick();
    }

    @Test
    public void changeBookListsTheBooksWhereAPremiumOneOpensThePaywallAndTheCurrentOneCloses() throws Exception {
        // The free book is already the learned one before the selector opens.
        Activity main = studyTabWithFreeBook();
        main.findViewById(R.id.change_book_button).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("change book opened nothing", intent);
        assertEquals(BookSelectActivity.class.getName(), intent.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(BookSelectActivity.class, intent).setup().get();
        List<String> shown = texts(select.getWindow().getDecorView(), new ArrayList<>());
        // Waits up to 30 settle rounds for "Numbers", the second book, to be listed.
        for (int i = 0; i < 30 && !shown.contains("Numbers"); i++) {
            GuestHome.settle();
            shown = texts(select.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue("change book does not list the books: " + shown, shown.contains("First characters") && shown.contains("Numbers"));
        // "Numbers" may be below the screen, and tapBook scrolls to it.
        tapBook(select, "Numbers");
        intent = GuestHome.nextStarted(app);
        assertNotNull("the premium book opened nothing", intent);
        // A premium book tapped by a guest opens the purchase screen.
        assertEquals(com.teltatro.premium.PremiumPurchaseActivity2New.class.getName(), intent.getComponent().getClassName());
        // The selector stays open, so the premium book was not taken as the learned one.
        assertTrue("the guest's premium book was taken as the learned one", !select.isFinishing());
        tapBook(select, "First characters");
        // Tapping the book that is already learned closes the selector.
        assertTrue("choosing the current book again does not close the screen", select.isFinishing());
        // The learned book is still only B1.
        assertEquals(java.util.Collections.singletonList("B1"), new com.teltatro.data.business.repo.UserRepository().getAllLearnedBookId());
    }

    /** The first view of that type on screen, or null. */
    private static <T extends View> T firstOf(View v, Class<T> type) {
        // isInstance also matches subclasses of the type, and hidden views are not skipped, unlike
        // find.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The first writing square on screen still taking strokes, or null. */
    private static com.teltatro.views.widgets.CharacterView writingSquare(View v) {
        // A square whose handwriting is off is skipped, but its children are still searched.
        if (v instanceof com.teltatro.views.widgets.CharacterView && ((com.teltatro.views.widgets.CharacterView) v).getHandwritingEnabled()) {
            return (com.teltatro.views.widgets.CharacterView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            com.teltatro.views.widgets.CharacterView found = writingSquare(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Writes the character on screen stroke by stroke, a straight line at a time, until its square
     * takes no more; the recognizer's stand-in accepts none, so each stroke is marked wrong on its
     * fourth try. Answers how many strokes the character had.
     */
    private static int writeCharacter(Activity screen) {
        // The first writing square that takes strokes; a finished square no longer does.
        com.teltatro.views.widgets.CharacterView square = writingSquare(screen.getWindow().getDecorView());
        assertNotNull("no writing square takes strokes", square);
        // Touches go to the square's second child, the pad that takes the strokes.
        View pad = square.getChildAt(1);
        int tries = 0;
        // At most 40 gestures, which covers ten strokes at four tries each. The loop stops as soon
        // as the square stops taking strokes.
        for (; tries < 40 && square.getHandwritingEnabled(); tries++) {
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
                // The x-coordinate is 10 + action*20 with y fixed at 50. DOWN (0) lands at x=10,
                // MOVE (2) at x=50 and UP (1) at x=30, a short horizontal line. Down and event
                // times are both 0.
                android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, 10 + action * 20, 50, 0);
                pad.dispatchTouchEvent(event);
                // Each event is recycled once dispatched, returning it to MotionEvent's pool.
                event.recycle();
            }
        }
        // The stroke count is read from the square's graph data, not worked out from the number of
        // gestures made.
        return square.getGraphDatum().getStrokeNum();
    }

    @Test
    public void fastWritingWritesTheLearnedWordAndEndsOnItsScoreWithTheWord() throws Exception {
        // The extra practice screen with 大 learned. Its controller is reused in each round.
        Activity practice = extraPractice();
        Activity end = null;
        // Written twice: the second score is no new best, and that ending's done asks the practice,
        // stopped behind the writing and its ending, for another round.
        for (int round = 0; round < 2; round++) {
            // From the second round on, the practice screen is brought back to the front, as when
            // the user returns to it.
            if (round > 0) practiceController.restart().resume();
            practice.findViewById(R.id.speed_writing).performClick();
            GuestHome.settle();
            // The fast-writing dialog's start button.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).performClick();
            Intent intent = GuestHome.nextStarted(app);
            assertNotNull("fast writing's start opened nothing", intent);
            assertEquals(com.teltatro.charlesson.activity.FastWritingActivity.class.getName(), intent.getComponent().getClassName());
            // The practice screen is paused and stopped while writing covers it, so its return in
            // the next round passes through restart.
            practiceController.pause().stop();
            Activity writing = Robolectric.buildActivity(com.teltatro.charlesson.activity.FastWritingActivity.class, intent).setup().get();
            GuestHome.settle();
            List<String> shown = texts(writing.getWindow().getDecorView(), new ArrayList<>());
            assertTrue("fast writing does not ask for the learned word: " + shown, shown.containsAll(java.util.Arrays.asList("大", "dà", "big")));
            // 大 is written in three strokes.
            assertEquals("大 is not written in its three strokes", 3, writeCharacter(writing));
            for (int i = 0; i < 3; i++) GuestHome.settle();
            // The last word written, the finish page's button ends the game.
            writing.findViewById(R.id.growth_text).performClick();
            // The ending for fast writing must be the screen that was started.
            intent = GuestHome.nextStarted(app);
            assertNotNull("the written word did not end fast writing", intent);
            assertEquals(com.teltatro.charlesson.activity.CharLessonEndingSPActivity.class.getName(), intent.getComponent().getClassName());
            // The stored writing score for B1 is 1 after both rounds, because the second round's
            // score is not higher.
            assertEquals(1, new com.teltatro.data.business.repo.UserRepository().getWritingScore("B1"));
            end = Robolectric.buildActivity(com.teltatro.charlesson.activity.CharLessonEndingSPActivity.class, intent).setup().get();
            for (int i = 0; i < 3; i++) GuestHome.settle();
            shown = texts(end.getWindow().getDecorView(), new ArrayList<>());
            // Shows "+1" along with the word and its pinyin and meaning.
            assertTrue("the ending does not show the score and the word written: " + shown, shown.containsAll(java.util.Arrays.asList("+1", "大", "dà", "big")));
        }
        // The last ending's done button, then the practice screen brought back, must start another
        // round of fast writing.
        end.findViewById(R.id.btn_done).performClick();
        practiceController.restart().resume();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("the ending's done did not start another round of fast writing", intent);
        assertEquals(com.teltatro.charlesson.activity.FastWritingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void fastWritingsFinishButtonTappedTwiceEndsTheGameOnce() throws Exception {
        // One round of fast writing is started from the extra practice.
        Activity practice = extraPractice();
        practice.findViewById(R.id.speed_writing).performClick();
        GuestHome.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.start_btn).performClick();
        Activity writing = Robolectric.buildActivity(com.teltatro.charlesson.activity.FastWritingActivity.class, GuestHome.nextStarted(app)).setup().get();
        GuestHome.settle();
        writeCharacter(writing);
        for (int i = 0; i < 3; i++) GuestHome.settle();
        com.teltatro.data.business.UserLearningDataStore store = new com.teltatro.data.business.UserLearningDataStore(app);
        // The day's experience before the finish button is tapped.
        int xp = store.getCurrentDailyGoal().getXp();
        writing.findViewById(R.id.growth_text).performClick();
        // A second tap straight after the first, without settling in between.
        writing.findViewById(R.id.growth_text).performClick();
        // Exactly one ending is queued, and nothing is queued after it.
        assertEquals(com.teltatro.charlesson.activity.CharLessonEndingSPActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
        assertTrue("a second tap opened a second ending", shadowOf(app).getNextStartedActivity() == null);
        // The day's goal grows by the round's single point, exactly once.
        assertEquals("the score was counted twice toward the day's goal", xp + 1, store.getCurrentDailyGoal().getXp());
    }

    @Test
    public void aStudySessionsWordsAreWrittenAndAnsweredPageByPageUntilTheBookTasksFinishListsThem() throws Exception {
        // Free book with no words learned, so the study starts with new words.
        Activity main = studyTabWithFreeBook();
        main.findViewById(R.id.study_card).findViewById(R.id.try_btn).performClick();
        Intent intent = null;
        // Polls up to 100 times for the study to be started.
        for (int i = 0; i < 100 && intent == null; i++) {
            GuestHome.settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the study card opened nothing", intent);
        Activity study = Robolectric.buildActivity(CharLessonStudyActivity.class, intent).setup().get();
        GuestHome.settle();
        // The book is not sorted: the study opens on any of its words (大's page also shows its components 一 and 人).
        String word = find(study.getWindow().getDecorView(), "大") != null ? "大" : find(study.getWindow().getDecorView(), "小") != null ? "小" : "人";
        // Maps the word on screen to its id. Any word other than 人 or 大 is taken as 小.
        String id = "人".equals(word) ? "hz_ren" : "大".equals(word) ? "hz_da" : "hz_xiao";
        // Moves past the word's first page to its first writing page.
        proceed(study);
        // A new word's writing pages: traced, traced without its animation, then written alone; done, the word is a step on,
        // and its next page has it written alone again.
        for (int title : new int[]{R.string.char_stroke_writing_3026_title, R.string.char_stroke_writing_3027_title, R.string.char_stroke_writing_3028_title, R.string.char_stroke_writing_3028_title}) {
            // Each writing page must show its title together with the word.
            List<String> shown = texts(study.getWindow().getDecorView(), new ArrayList<>());
            assertTrue("the study does not bring the word's writing page: " + shown, shown.containsAll(java.util.Arrays.asList(app.getString(title), word)));
            // 大 and 小 take three strokes, and 人 takes two.
            assertEquals("大".equals(word) || "小".equals(word) ? 3 : 2, writeCharacter(study));
            for (int i = 0; i < 3; i++) GuestHome.settle();
            // A traced page goes on by continue (its bottom shows check and continue); one written alone by done (bottom config 4).
            int done = title == R.string.char_stroke_writing_3028_title ? R.id.writing_donw : R.id.bt_continue;
            // The button that ends this page must be on screen, either done or continue.
            assertTrue("the written character does not offer done", study.findViewById(done).isShown());
            // Waits past the tap window before the page's button is tapped.
            Thread.sleep(600);
            study.findViewById(done).performClick();
            for (int i = 0; i < 3; i++) GuestHome.settle();
        }
        // Reads every visible text once the writing pages are done.
        List<String> shown = texts(study.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the study stays on writing after the word's last writing page: " + shown, !shown.contains(app.getString(R.string.char_stroke_writing_3028_title)) && !study.isFinishing());
        // Each page written alone and done moves the word a step on (traced pages only move the bar): from its first to its third.
        assertEquals(3, new com.teltatro.data.business.repo.UserRepository().findLearningItem(id).getStep());
        // The session goes on page by page, each answered right, until its words are learned.
        Intent finish = null;
        // Answers at most 40 pages, stopping once the study finishes. finish stays null here, so
        // only the page count and isFinishing end this loop.
        for (int page = 0; page < 40 && finish == null && !study.isFinishing(); page++) answerRight(study);
        // Drains the started queue, skipping any other screen, until the book task's finish
        // appears. The queue is settled and polled again while it is empty, up to 100 times.
        for (int i = 0; i < 100 && finish == null; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) GuestHome.settle();
            else if (CharBookTaskFinishActivity.class.getName().equals(next.getComponent().getClassName())) finish = next;
        }
        assertNotNull("the study session did not end on the book task's finish", finish);
        Activity end = Robolectric.buildActivity(CharBookTaskFinishActivity.class, finish).setup().get();
        for (int i = 0; i < 3; i++) GuestHome.settle();
        shown = texts(end.getWindow().getDecorView(), new ArrayList<>());
        // All three of the book's words, each with its pinyin, must be listed.
        assertTrue("the finish does not list the words learned: " + shown, shown.containsAll(java.util.Arrays.asList("人", "rén", "大", "dà", "小", "xiǎo")));
        // Each word's last page (its pinyin typed) scheduled it for review.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("hz_ren", "hz_da", "hz_xiao")),
                new java.util.HashSet<>(new com.teltatro.data.business.repo.UserRepository().getAllSRSGroupIds()));
    }

    /** Answers the study's page on screen right: its word written, its meaning or pinyin chosen or typed, its characters picked. */
    private void answerRight(Activity study) throws Exception {
        androidx.fragment.app.Fragment page = null;
        // Every fragment whose class name is Q30 followed by two digits and then Fragment is a
        // question page. If several match, the last one in the manager's list is used.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) study).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().matches("Q30\\d\\dFragment")) page = f;
        }
        assertNotNull("the study shows no question page", page);
        // The question's first Kp entry carries the word id for the page on screen.
        String id = ((com.teltatro.data.bean.unproguard.common.Question2) page.getArguments().getSerializable("question_model")).Kp.get(0).Id;
        // Ids other than hz_ren and hz_da are treated as hz_xiao, so the word, pinyin and meaning
        // all come from that one id.
        String word = "hz_ren".equals(id) ? "人" : "hz_da".equals(id) ? "大" : "小";
        String pinyin = "hz_ren".equals(id) ? "rén" : "hz_da".equals(id) ? "dà" : "xiǎo";
        String meaning = "hz_ren".equals(id) ? "person" : "hz_da".equals(id) ? "big" : "small";
        // Q3025 and Q3026 return early: a shown page needs only continue, and a written one ends
        // by its own button. The other cases fall through to check and continue below.
        switch (page.getClass().getSimpleName()) {
            case "Q3025Fragment":
                proceed(study);
                return;
            case "Q3026Fragment":
                writeCharacter(study);
                for (int i = 0; i < 3; i++) GuestHome.settle();
                Thread.sleep(600);
                int mid = ((com.teltatro.data.bean.unproguard.common.Question2) page.getArguments().getSerializable("question_model")).MId;
                // MId 3028 marks a page written alone, which ends by done. Any other writing page
                // ends by continue.
                study.findViewById(mid == 3028 ? R.id.writing_donw : R.id.bt_continue).performClick();
                for (int i = 0; i < 3; i++) GuestHome.settle();
                return;
            case "Q3030Fragment":
                // Its cards only play their sounds: the one carrying the word is tapped.
                RecyclerView cards = page.getView().findViewById(R.id.rv);
                for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
                    // Only the card whose adapter item is flagged is tapped.
                    if (((com.teltatro.lesson.fragment.Q3030Fragment) page).getMAdapter().getItemAt(i).getFlagged()) {
                        cards.findViewHolderForAdapterPosition(i).itemView.performClick();
                    }
                }
                break;
            case "Q3033Fragment":
                ((TextView) page.getView().findViewById(R.id.answer)).setText(pinyin);
                break;
            default:
                String name = page.getClass().getSimpleName();
                // Q3032 asks for the character, Q3029 for the meaning, and any other page for the
                // pinyin.
                View option = find(page.getView(), "Q3032Fragment".equals(name) ? word : "Q3029Fragment".equals(name) ? meaning : pinyin);
                assertNotNull(page.getClass().getSimpleName() + " offers no right answer: " + texts(page.getView(), new ArrayList<>()), option);
                while (!option.isClickable()) option = (View) option.getParent();
                option.performClick();
        }
        // For every case that did not return, the answer is checked and the page continued.
        GuestHome.settle();
        Thread.sleep(600);
        study.findViewById(R.id.bt_check).performClick();
        GuestHome.settle();
        proceed(study);
    }

    @Test
    public void aComponentBooksWordOpensTheComponentsDetail() throws Exception {
        // The "Components" book is chosen through the same scroll-and-tap path as any other book.
        Activity main = studyTabWithBook("Components");
        main.findViewById(R.id.all_word).performClick();
        // Taps the book card's all-words entry and builds that screen from the Intent it started.
        Activity all = Robolectric.buildActivity(BookAllWordActivity.class, GuestHome.nextStarted(app)).setup().get();
        View word = null;
        for (int i = 0; i < 30 && word == null; i++) {
            GuestHome.settle();
            // The list is searched up to 30 times for the component 亻.
            word = find(all.getWindow().getDecorView(), "亻");
        }
        assertNotNull("all words does not list the component book's component: " + texts(all.getWindow().getDecorView(), new ArrayList<>()), word);
        while (!(word.getParent() instanceof RecyclerView)) word = (View) word.getParent();
        // The word_card is found inside 亻's own row, as for 大 in the other all-words tests.
        word.findViewById(R.id.word_card).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("the component opened nothing", intent);
        // A component's card opens the component detail screen, not the word detail.
        assertEquals(com.teltatro.charlesson.activity.CharComponentDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(com.teltatro.charlesson.activity.CharComponentDetailActivity.class, intent).setup().get();
        GuestHome.settle();
        List<String> shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
        // The detail must stay open and show 亻, rén and its meaning.
        assertTrue("the component's detail does not show it: " + shown, !detail.isFinishing() && shown.containsAll(java.util.Arrays.asList("亻", "rén", "person (at the side)")));
    }

    @Test
    public void writingFromAWordsDetailWritesTheWordAndCloses() throws Exception {
        // Starts from all words of the free book, which lists 大.
        Activity all = allWords(studyTabWithFreeBook());
        View word = find(all.getWindow().getDecorView(), "大");
        while (!(word.getParent() instanceof RecyclerView)) word = (View) word.getParent();
        word.findViewById(R.id.word_card).performClick();
        // 大's detail is built from the Intent its card started.
        Activity detail = Robolectric.buildActivity(CharLessonDetailActivity.class, GuestHome.nextStarted(app)).setup().get();
        GuestHome.settle();
        // The detail's write button (its binding finds it by the id word_header_btn_speak).
        detail.findViewById(R.id.word_header_btn_speak).performClick();
        Intent intent = GuestHome.nextStarted(app);
        assertNotNull("the word's write button opened nothing", intent);
        // The write button must open the writing screen.
        assertEquals(com.teltatro.charlesson.activity.CharWritingActivity.class.getName(), intent.getComponent().getClassName());
        Activity writing = Robolectric.buildActivity(com.teltatro.charlesson.activity.CharWritingActivity.class, intent).setup().get();
        GuestHome.settle();
        List<String> shown = texts(writing.getWindow().getDecorView(), new ArrayList<>());
        // The writing page asks for 大 with its pinyin and meaning.
        assertTrue("the writing page does not ask for the word: " + shown, shown.containsAll(java.util.Arrays.asList("大", "dà", "big")));
        // 大 is written in three strokes.
        assertEquals(3, writeCharacter(writing));
        for (int i = 0; i < 3; i++) GuestHome.settle();
        // Continue after the written word closes the writing screen.
        proceed(writing);
        assertTrue("the written word does not close the writing page", writing.isFinishing());
    }
}
