/*
 * Drives the classic course end to end under Robolectric. Before each test a stub server starts.
 * Each test opens a guest's home, switches to cat2_main through the course choice screen, and taps
 * through to one kind of lesson. It asserts the intents each tap starts, the texts each screen
 * shows, and the progress LessonProgressStore saves. The view-tree helpers gather visible texts,
 * find the first matching view in preorder, and build the activity an intent names. Several tests
 * save progress for l1 and l2 before the topic opens so that later rows open. Waits advance the
 * main looper's clock in 100 ms steps.
 */
package com.teltatro.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.home.adapter.CourseTopicAdapter;
import com.teltatro.immerse.layouts.WordItemLayout;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.GameDatabase;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.TipUpdateTimeStore;
import com.teltatro.introduction.IntroductLessonActivity;
import com.teltatro.lesson.activitys.DialogLessonActivity;
import com.teltatro.lesson.activitys.DialogLessonRolePlayActivity;
import com.teltatro.lesson.activitys.GrammarLessonActivity;
import com.teltatro.lesson.activitys.GrammarLessonListActivity;
import com.teltatro.lesson.activitys.GrammarLessonVideoActivity;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.lesson.activitys.NormalLessonActivity;
import com.teltatro.lesson.activitys.QuestionFAQActivity;
import com.teltatro.lesson.activitys.ReadingPracticeActivity;
import com.teltatro.lesson.activitys.ShortCutActivity;
import com.teltatro.lesson.activitys.ShortCutPrepareActivity;
import com.teltatro.lesson.activitys.SpeakingFinishActivity;
import com.teltatro.lesson.activitys.SpeakingLessonActivity;
import com.teltatro.lesson.activitys.TeacherTalkLessonActivity;
import com.teltatro.lesson.activitys.TipsAndNotesActivity;
import com.teltatro.reading.ReadingActivity;
import com.teltatro.reading.ReadingQuizActivity;
import com.teltatro.reading.ReadingSummaryActivity;
import com.teltatro.reading.TopicReadingActivity;
import com.teltatro.reading.views.ReadingView;
import com.teltatro.review.activity.LessonReviewActivity;
import com.teltatro.review.activity.ReviewLoadingActivity;
import com.teltatro.review.kotlin.activities.ReviewFinishActivity;
import com.teltatro.tt.TTFeedbackActivity;
import com.teltatro.tt.TeacherTalkMainActivity;
import com.teltatro.tt.TeacherTalkNoteActivity;
import com.teltatro.ui.ChangeCourseActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.LessonUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.http.RequestSigner;
import com.teltatro.views.widgets.TopicIcon;
import com.zalsalix.ui.EntranceBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import libalg.AlgCipher;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The classic course path (course cat2_main, whose home tab is HomeFragment's topic list): the
 * course chosen from the home tab's course button, its topics, a topic's lesson list, a lesson
 * taken from that list to its ending, its grammar lesson's unit (video and quiz), and the
 * introduction lesson from the list's first row.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicCourseTest {
    /**
     * JUnit builds a new instance for each test, so every test reads the application Robolectric
     * set up for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before every test. The reset comes before StubServer.startForApp, so the server
        // starts on whatever state the reset leaves.
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test throws, so each test's server is stopped before the
        // next one starts its own.
        server.stop();
    }

    /**
     * Collects texts depth-first in layout order. A view that is not VISIBLE is skipped together
     * with its whole subtree, so from a decor view only texts that are actually shown are
     * gathered. Empty TextViews add nothing. The same list is returned so that calls can be
     * chained.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        // Compared later with List.contains, so a match needs the whole text: "你" does not match
        // "你好".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children are visited in index order, which makes the returned order that of the
            // layout's child order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The first view of that type under v whose texts include text (any text when null). */
    private static View find(View v, Class<?> type, String text) {
        // The view itself is tested before its children. A broad type therefore returns the
        // outermost match: find(root, RecyclerView.class, x) gives the list whose rows show x, not
        // a row.
        if (type.isInstance(v) && (text == null || texts(v, new ArrayList<>()).contains(text))) return v;
        // Preorder search: the first child subtree that yields a match wins, and later siblings
        // are not looked at.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Null when no view of that type shows the text. Callers assert on this or climb from it.
        return null;
    }

    /** The view under v that answers a tap. */
    private static View tapped(View v) {
        // The first view in preorder with a click listener, which may be v itself. A row whose
        // only listener sits on an inner view yields that inner view.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tapped(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when nothing under v listens for clicks.
        return null;
    }

    /**
     * The intent must name an explicit component. The class named there is loaded and must be an
     * Activity subclass, or asSubclass throws.
     */
    private static Activity shown(Intent intent) throws Exception {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the screen has laid out and bound its views before it is returned.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // GuestHome.settle runs before the finishing check, so a screen that closes itself during
        // work queued at start fails here.
        GuestHome.settle();
        // A screen that finishes during start-up fails with its class name in the message.
        assertFalse(intent.getComponent().getClassName() + " closed", screen.isFinishing());
        return screen;
    }

    /** A guest's home, the course button, the classic course chosen: the home it opens. */
    private HomeActivity classicHome() throws Exception {
        // Each call starts from a fresh guest home, so every test that uses it switches course
        // through the course button.
        HomeActivity hc3Home = GuestHome.open(app);
        ((EntranceBar) hc3Home.findViewById(R.id.entrance_bar)).requireCourseChangeButton().performClick();
        // The course button's click leaves one started intent, the course choice screen, which is
        // built here.
        Activity courses = shown(GuestHome.nextStarted(app));
        // The expected title comes from the resource LessonUtils maps cat2_main to, so the lookup
        // follows the app's current language.
        String title = app.getString(LessonUtils.getCourseTitleRes("cat2_main"));
        // The title's TextView is found first. The loop below then climbs to its ancestor that is
        // a direct child of a RecyclerView, which is the card row.
        View card = find(courses.getWindow().getDecorView(), TextView.class, title);
        while (card != null && !(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        // If no TextView carries the title, card is null here.
        assertNotNull("the course choice shows no " + title, card);
        // Tapping the card row switches the course and starts the home screen anew.
        card.performClick();
        Intent home = GuestHome.nextStarted(app);
        // The course choice restarts HomeActivity rather than returning to the old instance, and
        // the new one is built from this intent.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The course id is already switched before the new home is built, so the home reads
        // cat2_main from its first start.
        assertEquals("cat2_main", CourseUtils.getCurrentCourseId());
        return (HomeActivity) shown(home);
    }

    /** Scrolls the home tab's topics to the one of that title and taps it; returns the screen it opens. */
    private Intent tapTopic(HomeActivity home, String title) throws Exception {
        // R.id.rv is the home tab's topic list. It binds only the rows near its scroll position,
        // so the search below scrolls row by row.
        RecyclerView topics = home.findViewById(R.id.rv);
        View topic = null;
        // Scrolls to each adapter position in turn and settles so the row is laid out. It stops at
        // the first TopicIcon whose texts include the title, or after the last position.
        for (int i = 0; topic == null && i < topics.getAdapter().getItemCount(); i++) {
            topics.scrollToPosition(i);
            GuestHome.settle();
            topic = find(topics, TopicIcon.class, title);
        }
        assertNotNull("the home tab shows no topic " + title, topic);
        // The TopicIcon itself may not hold the listener, so its first click-listening view in
        // preorder receives the tap.
        tapped(topic).performClick();
        Intent next = GuestHome.nextStarted(app);
        // A tap that starts nothing fails with the topic's title in the message.
        assertNotNull("the topic " + title + " opened nothing", next);
        return next;
    }

    /** Taps the lesson row showing that text; returns the screen it opens. */
    private Intent tapLesson(Activity list, String text) throws Exception {
        // The first TextView in preorder whose whole text equals the given text is where the climb
        // to its row starts.
        return tapRow(list, find(list.getWindow().getDecorView(), TextView.class, text), text);
    }

    /**
     * The text argument only appears in failure messages.
     */
    private Intent tapRow(Activity list, View row, String text) throws Exception {
        while (row != null && row.findViewById(R.id.click_area) == null && row.getParent() instanceof View) row = (View) row.getParent();
        assertNotNull("the lesson list shows no " + text, row);
        // The tap goes to click_area, not the row, because the row's handler is on that view.
        row.findViewById(R.id.click_area).performClick();
        // The list keeps its loading overlay up for at least two seconds of the clock.
        Intent next = null;
        // Polls at most 300 times, 30 s of looper clock. Each round advances the main looper by
        // 100 ms and then sleeps 50 ms of wall time, so work on other threads can finish; the
        // looper clock does not drive those threads. With a two-second overlay, the intent shows
        // up after about 20 rounds.
        for (int i = 0; next == null && i < 300; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            // getNextStartedActivity takes the intent off the queue, so the caller receives it
            // exactly once.
            next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the lesson " + text + " opened nothing", next);
        return next;
    }

    /** Lets the clock run (timers, animations, background work) until done holds, for at most a minute of it. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 100 ms looper time, 60 s in all, with a 10 ms wall-clock sleep in
        // each. It returns silently when done never holds, so each caller asserts the condition
        // afterwards to report the failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Only the course switch and one topic tap are needed; no progress is saved.
     */
    @Test
    public void theClassicCourseShowsItsTopicsAndATopicItsLessons() throws Exception {
        HomeActivity home = classicHome();
        // Greetings is the first topic on the path, and its lesson list is the screen this tap is
        // expected to start.
        Intent list = tapTopic(home, "Greetings");
        assertEquals(LessonListActivity.class.getName(), list.getComponent().getClassName());
        // The topic id travels in the intent_t_id extra, which the list reads to load t1's
        // lessons.
        assertEquals("t1", list.getStringExtra("intent_t_id"));
        List<String> lessons = texts(shown(list).getWindow().getDecorView(), new ArrayList<>());
        // Each text must match exactly: the topic title and the two lesson titles 你好 and 你好吗.
        assertTrue("the lesson list does not show the topic's lessons: " + lessons,
                lessons.contains("Greetings") && lessons.contains("你好") && lessons.contains("你好吗"));
    }

    /**
     * No progress is saved, so this test uses the lesson that is open from the start.
     */
    @Test
    public void aTopicsFirstLessonIsDownloadedAndAnsweredToItsEnding() throws Exception {
        Activity list = shown(tapTopic(classicHome(), "Greetings"));
        // Exact matching picks the 你好 row and not 你好吗.
        Intent lesson = tapLesson(list, "你好");
        assertEquals(NormalLessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("l1", lesson.getStringExtra("intent_l_id"));
        // The lesson screen is shown before the download is awaited, because opening it is what
        // starts the topic's other downloads.
        Activity screen = shown(lesson);
        // The opened lesson pre-downloads its topic's other lessons (SlientPreDownloader), the dialog lesson l8 among them.
        java.io.File l8 = new java.io.File(com.teltatro.data.business.CacheDirs.getDialogLessonDir(app, "cat2_main") + "l8/1/lesson.json");
        // The file exists only after the background download writes it, so the clock runs until it
        // appears or the minute is up.
        until(l8::exists);
        assertTrue("the topic's dialog lesson l8 was not pre-downloaded", l8.exists());
        // l1's one question asks for the word meaning "you" (stubserver data course/lesson/cat2_main/en/l1.json).
        View option = find(screen.getWindow().getDecorView(), TextView.class, "你");
        assertNotNull("the question offers no 你: " + texts(screen.getWindow().getDecorView(), new ArrayList<>()), option);
        while (!option.isClickable() && option.getParent() instanceof View) option = (View) option.getParent();
        option.performClick();
        // The option must be chosen before Check, which scores it; the help and Continue buttons
        // below act on the checked question.
        screen.findViewById(R.id.bt_check).performClick();
        // Settles after Check so the checked state is in place before the help button is tapped.
        GuestHome.settle();
        // The checked question's help button lists its FAQs under the answer.
        screen.findViewById(R.id.bt_help_doubt).performClick();
        Intent faq = GuestHome.nextStarted(app);
        assertEquals(QuestionFAQActivity.class.getName(), faq.getComponent().getClassName());
        List<String> faqs = texts(shown(faq).getWindow().getDecorView(), new ArrayList<>());
        // Expects the answer "you", the FAQ question prefixed with a U+25CF bullet, and its
        // answer, each as one whole text.
        assertTrue("the question's FAQ is not shown: " + faqs, faqs.contains("you") && faqs.contains("\u25CF Why is 你 you?")
                && faqs.contains("你 (nǐ) is the everyday word for you."));
        // Continue on the last question ends the lesson, so the screen finishes and starts the
        // ending.
        screen.findViewById(R.id.bt_continue).performClick();
        GuestHome.settle();
        assertTrue("the lesson stays open after its last question", screen.isFinishing());
        Intent ending = GuestHome.nextStarted(app);
        assertNotNull("finishing the lesson opened nothing", ending);
        assertEquals(GeneralEndingActivity.class.getName(), ending.getComponent().getClassName());
        List<String> shown = texts(shown(ending).getWindow().getDecorView(), new ArrayList<>());
        // The only question was answered right, so the ending shows 100% accuracy.
        assertTrue("the ending does not show the lesson's accuracy: " + shown, shown.contains("100%"));
        // The finished lesson's progress for l1 is stored as 1.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("cat2_main", "l1"));
    }

    @Test
    public void aTopicsTeacherTalkLessonOpensItsUnitsAndAUnitsNotes() throws Exception {
        // t1's teacher talk l4 (type 6, group 1) opens once the topic's core lessons l1 and l2 are passed.
        HomeActivity home = classicHome();
        // Saved after the home opens and before the topic is tapped, so the lesson list built
        // afterwards reads l1 and l2 as passed.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        Activity list = shown(tapTopic(home, "Greetings"));
        // lesson_legend is the row text that leads to l4. The first row in preorder with it is
        // tapped.
        Intent talk = tapLesson(list, app.getString(R.string.lesson_legend));
        assertEquals(TeacherTalkMainActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("l4", talk.getStringExtra("intent_l_id"));
        // l4's two units (stubserver data course/lesson/cat2_main/en/l4.json).
        Activity screen = shown(talk);
        List<String> shown = texts(screen.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the teacher talk does not show its first unit: " + shown,
                shown.contains("Greetings") && shown.contains("Saying hello to a teacher") && shown.contains("01:00"));
        // R.id.rv here is the teacher talk's unit list, not the home tab's list.
        RecyclerView units = screen.findViewById(R.id.rv);
        // Only bound rows can be read, so the list scrolls to its last unit before reading the
        // second unit's title.
        units.scrollToPosition(units.getAdapter().getItemCount() - 1);
        GuestHome.settle();
        // Reads only the unit list's texts, so the screen's header texts cannot satisfy the check.
        shown = texts(units, new ArrayList<>());
        assertTrue("the teacher talk does not show its second unit: " + shown, shown.contains("Asking a teacher's name"));
        // A unit's tap fetches the units' audio (stubserver files/teachertalk/pod) and opens its notes.
        units.scrollToPosition(0);
        GuestHome.settle();
        units.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent notes = GuestHome.nextStarted(app);
        assertNotNull("the unit's tap opened nothing", notes);
        assertEquals(TeacherTalkNoteActivity.class.getName(), notes.getComponent().getClassName());
        Activity note = shown(notes);
        assertFalse("the notes closed", note.isFinishing());
        assertTrue(texts(note.getWindow().getDecorView(), new ArrayList<>()).contains("Saying hello to a teacher"));
        // The notes' feedback button (the binding's feedback view, ic_play_voice): the unit's feedback, sent, closes the feedback screen.
        note.findViewById(R.id.ic_play_voice).performClick();
        Intent feedback = GuestHome.nextStarted(app);
        assertEquals(TTFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback payload joins the lesson and unit ids, l4 and u1.
        assertEquals("l4-u1", feedback.getStringExtra("intent_payload"));
        Activity form = shown(feedback);
        ((TextView) form.findViewById(R.id.describe_input)).setText("The audio is too quiet.");
        // The right button of the feedback screen's head bar sends the description typed above.
        form.findViewById(R.id.head_bar).findViewById(R.id.right_btn).performClick();
        GuestHome.settle();
        assertTrue("the sent feedback's screen stays open", form.isFinishing());
        // The unit's thumb (the binding's thumbLayout and thumbNum: ic_play_subtitle, ic_play_share),
        // given and kept as the notes are left, shows again when they open again.
        note.findViewById(R.id.ic_play_subtitle).performClick();
        ((androidx.activity.ComponentActivity) note).getOnBackPressedDispatcher().onBackPressed();
        GuestHome.settle();
        // A new notes screen is built from the same intent, and it must show the kept thumb count
        // of 1.
        Activity again = shown(notes);
        GuestHome.settle();
        assertEquals("1", ((TextView) again.findViewById(R.id.ic_play_share)).getText().toString());
        // The host runs no audio service, which reports the unit playing; once it is, the play
        // bar's forward button skips ahead and its backward button back.
        com.teltatro.tt.AdvancedTTGlobalManager.INSTANCE.getCurrentAudioEntity().setPlayState(4);
        // Drains every service intent started so far; each call in the condition takes one off.
        // After this, the next read sees only the forward button's intent.
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedService() != null) { }
        again.findViewById(R.id.forward_button).performClick();
        // Each getNextStartedService takes one intent, so the backward check below reads only the
        // backward button's service.
        assertEquals("com.teltatro.audio.action_media_forward", org.robolectric.Shadows.shadowOf(app).getNextStartedService().getAction());
        again.findViewById(R.id.backward_button).performClick();
        assertEquals("com.teltatro.audio.action_media_backward", org.robolectric.Shadows.shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void aTopicsTeacherLessonFetchesItsAudioAndPlaysIt() throws Exception {
        // t1's teacher lesson l6 (type 4, group 1, the list's last teacher talk row) opens once l1 and l2 are passed.
        HomeActivity home = classicHome();
        // Passing l1 and l2 opens the topic's later rows, l6 among them.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        Activity list = shown(tapTopic(home, "Greetings"));
        // Because find tests a view before its children, this returns the RecyclerView whose rows
        // show lesson_legend, not a row.
        RecyclerView lessons = (RecyclerView) find(list.getWindow().getDecorView(), RecyclerView.class, app.getString(R.string.lesson_legend));
        View last = null;
        // Walks the rows in layout order and keeps the last one showing lesson_legend. Only rows
        // currently laid out are seen.
        for (int i = 0; i < lessons.getChildCount(); i++) {
            if (texts(lessons.getChildAt(i), new ArrayList<>()).contains(app.getString(R.string.lesson_legend))) last = lessons.getChildAt(i);
        }
        // tapRow climbs from this row to its click area; the text argument only labels failures.
        Intent intent = tapRow(list, last, "the last teacher talk row");
        assertEquals(TeacherTalkLessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("l6", intent.getStringExtra("intent_l_id"));
        // l6's package (stubserver data course/lesson/cat2_main/en/l6.json): the play button fetches
        // its pod (files/teachertalk/pod/l6.mp3) and the player comes up in its place.
        Activity lesson = shown(intent);
        assertTrue(texts(lesson.getWindow().getDecorView(), new ArrayList<>()).contains("Greetings"));
        lesson.findViewById(R.id.play_btn).performClick();
        // Settles up to 50 times until the audio player's container becomes visible after the play
        // tap.
        for (int i = 0; i < 50 && lesson.findViewById(R.id.audio_play_container).getVisibility() != View.VISIBLE; i++) {
            GuestHome.settle();
        }
        assertEquals("the lesson's audio does not play", View.VISIBLE, lesson.findViewById(R.id.audio_play_container).getVisibility());
        // The pod is saved under the course's pod directory with the lesson id as its file name.
        assertTrue(new java.io.File(com.teltatro.data.business.CacheDirs.getPodDir("cat2_main") + "l6.mp3").exists());
    }

    @Test
    public void aTopicsSpeakingLessonPractisesAWordAndScoresTheSpokenSentenceToItsResult() throws Exception {
        // t1's speaking lesson l7 (type 1, group 1, a review row) opens once l2 before it is passed.
        HomeActivity home = classicHome();
        // l2 must be passed for l7 to open; l1 is saved too.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        Activity list = shown(tapTopic(home, "Greetings"));
        // lesson_review is the row text that leads to l7.
        Intent speaking = tapLesson(list, app.getString(R.string.lesson_review));
        assertEquals(SpeakingLessonActivity.class.getName(), speaking.getComponent().getClassName());
        assertEquals("l7", speaking.getStringExtra("intent_l_id"));
        // l7's one sentence (stubserver data course/lesson/cat2_main/en/l7.json), recorded and scored
        // (the test scorer hears nothing, which ends a speaking lesson's question at once).
        Activity lesson = shown(speaking);
        assertTrue(texts(lesson.getWindow().getDecorView(), new ArrayList<>()).contains("Hello"));
        // A word's long press opens its reading practice.
        View word = find(lesson.getWindow().getDecorView(), TextView.class, "你");
        while (!word.isLongClickable()) word = (View) word.getParent();
        word.performLongClick();
        Intent practice = GuestHome.nextStarted(app);
        assertNotNull("the word's long press opened nothing", practice);
        assertEquals(ReadingPracticeActivity.class.getName(), practice.getComponent().getClassName());
        List<String> practised = texts(shown(practice).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the practice does not show the word: " + practised, practised.contains("你") && practised.contains("nǐ"));
        // Recording is allowed and storage reported mounted before the mic is tapped, so the
        // recording step finds both in place.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        lesson.findViewById(R.id.mMicBtn).performClick();
        GuestHome.settle();
        // Tapping the waveform ends the recording started by the mic tap.
        lesson.findViewById(R.id.waveform_view).performClick();
        GuestHome.settle();
        // Continue after the scored sentence ends the lesson and starts its result screen.
        lesson.findViewById(R.id.bt_continue).performClick();
        GuestHome.settle();
        Intent result = GuestHome.nextStarted(app);
        assertNotNull("the finished speaking lesson opened nothing", result);
        assertEquals(SpeakingFinishActivity.class.getName(), result.getComponent().getClassName());
        // The progress for l7 is stored before the result screen is built.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("cat2_main", "l7"));
        List<String> shown = texts(shown(result).getWindow().getDecorView(), new ArrayList<>());
        // The result lists the sentence's English text and its Chinese word.
        assertTrue("the result does not list the spoken sentence: " + shown, shown.contains("Hello") && shown.contains("你"));
    }

    /** A word's reading practice takes the word's model that an earlier visit fetched and cached, decrypted. */
    @Test
    public void aWordsReadingPracticeUsesTheModelAnEarlierVisitCached() throws Exception {
        HomeActivity home = classicHome();
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        // Opens l7 through the review row after marking l1 and l2 passed, the same way the
        // speaking test opens it.
        Activity lesson = shown(tapLesson(shown(tapTopic(home, "Greetings")), app.getString(R.string.lesson_review)));
        View word = find(lesson.getWindow().getDecorView(), TextView.class, "你");
        while (!word.isLongClickable()) word = (View) word.getParent();
        word.performLongClick();
        Intent practice = GuestHome.nextStarted(app);
        // As an earlier visit's fetch leaves it: the model, decrypted, under the word's signed pronunciation.
        Word practised = (Word) practice.getSerializableExtra(ReadingPracticeActivity.practiceWordExtraKey);
        // The key is the word's pronunciation in hyphenated form, passed through
        // RequestSigner.signValue. The entry is put before the practice screen is built, so its
        // start finds it.
        GameDatabase.getInstance(app).put(RequestSigner.signValue(WordTextUtils.toHyphenatedPron(practised.Pron)), "model of " + practised.Pron);
        // Clears dialogs recorded during the earlier screens, so the check below concerns only the
        // practice screen.
        ShadowDialog.reset();
        shown(practice);
        // Not fetched again (the server has no model for it): no "no resource" dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTopicsOverviewRowShowsItsTipsAndNotes() throws Exception {
        Intent listIntent = tapTopic(classicHome(), "Greetings");
        // lesson_overview is the row text that leads to the topic's tips.
        Intent tips = tapLesson(shown(listIntent), app.getString(R.string.lesson_overview));
        assertEquals(TipsAndNotesActivity.class.getName(), tips.getComponent().getClassName());
        // The tips screen receives the topic id, not a lesson id.
        assertEquals("t1", tips.getStringExtra("intent_t_id"));
        // t1's tips (stubserver data content/v1/lesson/tips_and_notes.json), fetched and decrypted.
        List<String> shown = texts(shown(tips).getWindow().getDecorView(), new ArrayList<>());
        // Checks the note title, the topic description, and a note's text, each as one whole text.
        assertTrue("the tips are not shown: " + shown, shown.contains("Saying hello")
                && shown.contains("How to greet people in Chinese.") && shown.contains("你好 (nǐ hǎo) is the everyday hello."));
        // Back on the list, its check of the downloaded lessons reads the cached tips' resources and keeps them.
        shown(listIntent);
        // The cached tips file must still exist after that check.
        assertTrue("the list's check dropped the cached tips", new java.io.File(com.teltatro.data.business.CacheDirs.getTipTopicPath("cat2_main", "t1", app)).exists());
    }

    /** t1's tips screen from its overview row, its tips cached today, as an earlier visit leaves them, with this note segment. */
    private Activity tipsWith(String segment) throws Exception {
        // The lesson list is opened before the file is written.
        Activity list = shown(tapTopic(classicHome(), "Greetings"));
        // One note titled Saying hello whose segments are the given JSON; the caller's segment
        // goes in unchanged.
        String tips = "{\"title\":\"Greetings\",\"notes\":[{\"title\":\"Saying hello\",\"segments\":[" + segment + "]}]}";
        File file = new File(CacheDirs.getTipTopicPath("cat2_main", "t1", app));
        // The cache directory may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        // The JSON is stored as AlgCipher's output for key 3, written as UTF-8 bytes.
        Files.write(file.toPath(), AlgCipher.encrypt(tips, 3).getBytes(StandardCharsets.UTF_8));
        // Records an update time for cat2_main and t1 in the app's current language. Together with
        // the file, this is the state the tips screen starts from.
        new TipUpdateTimeStore(app).recordUpdateTime("cat2_main", "t1", LanguageUtils.getAppCurrentLanguage());
        // The overview row is tapped only now, so the tips screen opens with the file and its
        // update record already present.
        return shown(tapLesson(list, app.getString(R.string.lesson_overview)));
    }

    @Test
    public void aTipsBoldTextInsideItsColouredTextIsShownWithBothSpans() throws Exception {
        // ## marks coloured text and ** marks bold text inside it. Both markers are gone from the
        // shown text.
        Activity tips = tipsWith("{\"noteType\":0,\"text\":\"##Say **nǐ hǎo** to greet##\"}");
        TextView tip = (TextView) find(tips.getWindow().getDecorView(), TextView.class, "Say nǐ hǎo to greet");
        assertNotNull("the tip is not shown: " + texts(tips.getWindow().getDecorView(), new ArrayList<>()), tip);
        // Copies the shown text into a SpannableString so its ForegroundColorSpans can be listed
        // with their bounds.
        SpannableString text = new SpannableString(tip.getText());
        List<String> spans = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) spans.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
        // Sorted as strings so the order getSpans returns cannot matter; "0-19" sorts before
        // "4-10".
        Collections.sort(spans);
        // Shown text "Say nǐ hǎo to greet" has 19 characters: "Say " is 0-3 and "nǐ hǎo" is 4-9.
        // The coloured span covers 0-19, and the bold part has its own span at 4-10.
        assertEquals(Arrays.asList("0-19", "4-10"), spans);
    }

    @Test
    public void aTopicsGrammarLessonListsItsUnitWhoseVideoPlaysAndWhoseQuizEndsOnTheEnding() throws Exception {
        // t1's grammar lesson l5 (type 2, group 1) opens once the topic's core lessons l1 and l2 are passed.
        HomeActivity home = classicHome();
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        Activity list = shown(tapTopic(home, "Greetings"));
        // lesson_final_quiz is the row text that leads to the grammar lesson's unit list.
        Intent grammar = tapLesson(list, app.getString(R.string.lesson_final_quiz));
        assertEquals(GrammarLessonListActivity.class.getName(), grammar.getComponent().getClassName());
        // l5's one unit (stubserver data course/lesson/cat2_main/en/l5.json); its tap fetches the unit's video and plays it.
        Activity units = shown(grammar);
        assertTrue(texts(units.getWindow().getDecorView(), new ArrayList<>()).contains("A 是 B"));
        // The unit list must be laid out so position 0 has a view holder.
        RecyclerView rv = units.findViewById(R.id.grammar_list);
        // The row's first click-listening view in preorder receives the tap that opens the video.
        tapped(rv.findViewHolderForAdapterPosition(0).itemView).performClick();
        Intent video = GuestHome.nextStarted(app);
        assertNotNull("the unit's tap opened nothing", video);
        assertEquals(GrammarLessonVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen is shown only to check that it starts without finishing.
        shown(video);

        // The unit's video watched (the progress its end stores), its quiz is answered to the ending.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l5-u1", 1);
        // Rebuilt from the same intent after the unit's progress is saved, so the row is bound
        // with the video marked as watched.
        rv = shown(grammar).findViewById(R.id.grammar_list);
        // The quiz button sits inside the unit row, so it is looked up in the row's view rather
        // than the screen.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grammar_quiz_btn).performClick();
        Intent quiz = GuestHome.nextStarted(app);
        assertEquals(GrammarLessonActivity.class.getName(), quiz.getComponent().getClassName());
        Activity questions = shown(quiz);
        View option = find(questions.getWindow().getDecorView(), TextView.class, "你");
        while (!option.isClickable()) option = (View) option.getParent();
        option.performClick();
        questions.findViewById(R.id.bt_check).performClick();
        GuestHome.settle();
        questions.findViewById(R.id.bt_continue).performClick();
        GuestHome.settle();
        assertEquals(GeneralEndingActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
        // The unit's progress rises from the 1 saved for the video to 2 after the quiz.
        assertEquals(2, new LessonProgressStore(app).getLessonProgress("cat2_main", "l5-u1"));
    }

    @Test
    public void theFirstTopicOfThePathIsTheIntroductionLesson() throws Exception {
        // The introduction appears on the path as a topic titled with the intro_lesson string, not
        // as a lesson row.
        Intent intro = tapTopic(classicHome(), app.getString(R.string.intro_lesson));
        assertEquals(IntroductLessonActivity.class.getName(), intro.getComponent().getClassName());
        // The introduction only has to open without finishing.
        shown(intro);
    }

    @Test
    public void aTopicsReviewButtonReviewsItsPassedLessonsWordsToTheFinish() throws Exception {
        HomeActivity home = classicHome();
        // Only l1 is passed, so the review covers l1's words alone.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        GuestHome.settle();
        Activity list = shown(tapTopic(home, "Greetings"));
        // The review button is on the lesson list screen, not in a row.
        list.findViewById(R.id.review_button).performClick();
        Intent loading = GuestHome.nextStarted(app);
        assertEquals(ReviewLoadingActivity.class.getName(), loading.getComponent().getClassName());
        // The loading screen is built so its start can prepare the review and start the next
        // screen.
        shown(loading);
        Intent review = GuestHome.nextStarted(app);
        assertNotNull("the review preparation opened nothing", review);
        assertEquals(LessonReviewActivity.class.getName(), review.getComponent().getClassName());
        // l1's words 你 and 好 are asked once each (stubserver data content/v1/lesson/review_questions.json).
        Activity screen = shown(review);
        List<String> asked = new ArrayList<>();
        // At most four rounds, stopping as soon as the review screen finishes. With two words, it
        // should end after two rounds.
        for (int round = 0; round < 4 && !screen.isFinishing(); round++) {
            List<String> shown = texts(screen.getWindow().getDecorView(), new ArrayList<>());
            // Exact text matching: the question is answered with 你 when a text equals 你, otherwise
            // with 好.
            String word = shown.contains("你") ? "你" : "好";
            asked.add(word);
            View option = find(screen.getWindow().getDecorView(), TextView.class, word);
            while (!option.isClickable()) option = (View) option.getParent();
            option.performClick();
            screen.findViewById(R.id.bt_check).performClick();
            GuestHome.settle();
            screen.findViewById(R.id.bt_continue).performClick();
            GuestHome.settle();
        }
        // Exactly two rounds, one for each word, in either order.
        assertTrue("the review did not ask both words: " + asked, asked.size() == 2 && asked.containsAll(java.util.Arrays.asList("你", "好")));
        Intent finish = GuestHome.nextStarted(app);
        assertNotNull("the answered review opened nothing", finish);
        assertEquals(ReviewFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The finish screen receives review type 2.
        assertEquals(2, finish.getIntExtra("review_type", -1));
        shown(finish);
    }

    @Test
    public void aTopicsDialogLessonIsPractisedLineByLineAndItsRolePlayRunsToTheFinish() throws Exception {
        // t1's dialog lesson l8 (type 5, group 1) opens once l1 and l2 are passed.
        HomeActivity home = classicHome();
        // Passing l1 and l2 opens the dialog lesson l8.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        Activity list = shown(tapTopic(home, "Greetings"));
        // lesson_review_desc is the row text that leads to l8.
        Intent dialog = tapLesson(list, app.getString(R.string.lesson_review_desc));
        assertEquals(DialogLessonActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("l8", dialog.getStringExtra("intent_l_id"));
        // l8's two lines (stubserver data course/lesson/cat2_main/en/l8.json, audio files/cat2sent).
        Activity lesson = shown(dialog);
        assertTrue(texts(lesson.getWindow().getDecorView(), new ArrayList<>()).contains("Meeting a friend"));
        // Recording is allowed before Start, since each line below is recorded.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Start begins the line-by-line practice, which adds lines to the list one at a time.
        lesson.findViewById(R.id.start_btn).performClick();
        RecyclerView lines = lesson.findViewById(R.id.rv);
        for (int line = 1; line <= 2; line++) {
            int shown = line + 1;
            // The lines shown so far, and the list's footer.
            until(() -> lines.getAdapter().getItemCount() == shown);
            assertEquals(shown, lines.getAdapter().getItemCount());
            // The scorer hears nothing: a line passes on its third recording.
            for (int attempt = 0; attempt < 3; attempt++) {
                lesson.findViewById(R.id.mic_btn).performClick();
                lesson.findViewById(R.id.wave).performClick();
                GuestHome.settle();
            }
            // The scored line colours each character of its words by its score (0 here).
            TextView ni = (TextView) find(find(lines, WordItemLayout.class, "你"), TextView.class, "你");
            // Exactly one colour span covers the first character of 你.
            assertEquals(1, new SpannableString(ni.getText()).getSpans(0, 1, ForegroundColorSpan.class).length);
            lesson.findViewById(line == 1 ? R.id.next_btn : R.id.end_btn).performClick();
        }
        // The finished practice stores progress 1 for l8.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("cat2_main", "l8"));
        lesson.findViewById(R.id.roleplay_btn).performClick();
        Intent rolePlay = GuestHome.nextStarted(app);
        assertEquals(DialogLessonRolePlayActivity.class.getName(), rolePlay.getComponent().getClassName());
        // The learner allows the recording once the screen shows (its lines move on only in a window
        // that shows); after its count-down the role play plays the other role's line and the learner
        // reads the next aloud, tapping the wave to end it, in both roles.
        org.robolectric.Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The controller is kept so the screen can be paused, stopped and destroyed at the end of
        // the test.
        org.robolectric.android.controller.ActivityController<DialogLessonRolePlayActivity> rolePlayScreen = Robolectric.buildActivity(DialogLessonRolePlayActivity.class, rolePlay).setup();
        Activity screen = rolePlayScreen.get();
        org.robolectric.util.ReflectionHelpers.setField(
                org.robolectric.util.ReflectionHelpers.getField(screen.getWindow().getDecorView(), "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        // Granted before the result is delivered, so a check of the permission after the result
        // also succeeds.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(screen).getLastRequestedPermission();
        // Consumed so that the later peek and nextStarted see only the role play's own next
        // screen.
        org.robolectric.Shadows.shadowOf(app).getNextStartedActivity(); // the system's permission request
        // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // requested permission is reported as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        View wave = screen.findViewById(R.id.wave);
        // One turn for each role; each turn waits until the wave is shown, then taps it to end the
        // learner's line.
        for (int turn = 0; turn < 2; turn++) {
            until(wave::isShown);
            assertTrue("the learner's turn did not come: " + texts(screen.getWindow().getDecorView(), new ArrayList<>()), wave.isShown());
            wave.performClick();
        }
        // The other role's last line plays, and the finish screen lists the learner's line of each role.
        until(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent finish = GuestHome.nextStarted(app);
        assertNotNull("the role play did not end", finish);
        assertEquals(com.teltatro.controls.roleplay.RolePlayFinishActivity.class.getName(), finish.getComponent().getClassName());
        List<String> result = texts(shown(finish).getWindow().getDecorView(), new ArrayList<>());
        // The finish screen must show the learner's line from each role: 你 with Hello! and 吗 with
        // How are you?
        assertTrue(result.toString(), result.containsAll(java.util.Arrays.asList("你", "Hello!", "吗", "How are you?")));
        // The role play ends as Android ends it, so its audio events no longer reach it in later tests.
        rolePlayScreen.pause().stop().destroy();
    }

    @Test
    public void theShortcutAfterTheFirstTopicDownloadsItsTestOutWhoseQuestionsEndOnTheEnding() throws Exception {
        // The configuration's shortcut 1 follows the path's first topic (t1).
        HomeActivity home = classicHome();
        // The shortcut row is found on the home tab's topic list, without any saved progress.
        RecyclerView topics = home.findViewById(R.id.rv);
        View shortcut = null;
        // Scrolls row by row until a bound row is an HskLevelViewHolder. Within one pass, the last
        // such child's passedView is kept.
        for (int i = 0; shortcut == null && i < topics.getAdapter().getItemCount(); i++) {
            topics.scrollToPosition(i);
            GuestHome.settle();
            for (int c = 0; c < topics.getChildCount(); c++) {
                RecyclerView.ViewHolder row = topics.getChildViewHolder(topics.getChildAt(c));
                if (row instanceof CourseTopicAdapter.HskLevelViewHolder) shortcut = ((CourseTopicAdapter.HskLevelViewHolder) row).passedView;
            }
        }
        assertNotNull("the path shows no shortcut", shortcut);
        // The tap on passedView starts the test-out's preparation screen.
        shortcut.performClick();
        Intent prepare = GuestHome.nextStarted(app);
        assertEquals(ShortCutPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        // The shortcut's index travels in the sc_index extra; here it is 1.
        assertEquals(1, prepare.getIntExtra("sc_index", -1));
        // The test-out (stubserver /v1/lesson/shortcut): the questions of t1's core lessons, l1's one and l2's two,
        // each asking which word means a meaning, answered right.
        Robolectric.buildActivity(ShortCutPrepareActivity.class, prepare).setup();
        Intent quiz = GuestHome.nextStarted(app);
        assertNotNull("the test-out's download opened nothing", quiz);
        assertEquals(ShortCutActivity.class.getName(), quiz.getComponent().getClassName());
        Activity screen = shown(quiz);
        // Maps each quoted meaning, as it appears in the question text, to the word that answers
        // it.
        java.util.Map<String, String> words = java.util.Map.of("\"you\"", "你", "\"good\"", "好", "\"(question)\"", "吗");
        for (int question = 0; question < 3; question++) {
            List<String> asked = texts(screen.getWindow().getDecorView(), new ArrayList<>());
            // Finds the meaning whose question text "Which one means …?" is shown and takes its
            // word. The word is null when no known question is on screen.
            String word = words.keySet().stream().filter(m -> asked.contains("Which one means " + m + "?")).map(words::get).findFirst().orElse(null);
            // Exact matching finds the option whose whole text is the answer word.
            View option = word == null ? null : find(screen.getWindow().getDecorView(), TextView.class, word);
            assertNotNull("the test-out asks no question: " + asked, option);
            while (!option.isClickable()) option = (View) option.getParent();
            option.performClick();
            screen.findViewById(R.id.bt_check).performClick();
            GuestHome.settle();
            screen.findViewById(R.id.bt_continue).performClick();
            GuestHome.settle();
        }
        // After the third right answer the test-out ends and starts the ending.
        Intent ending = GuestHome.nextStarted(app);
        assertNotNull("the passed test-out opened nothing", ending);
        assertEquals(GeneralEndingActivity.class.getName(), ending.getComponent().getClassName());
        // Passing the test-out stores progress 1 for both core lessons it covers.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("cat2_main", "l1"));
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("cat2_main", "l2"));
    }

    @Test
    public void theReadingUnitAfterTheFirstTopicOpensItsStoryOnTheReadingScreens() throws Exception {
        // The configuration's stories at index 1: a reading unit after t1, open once t1's core lessons are passed.
        HomeActivity home = classicHome();
        // The reading unit opens only once t1's core lessons are passed.
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l1", 1);
        new LessonProgressStore(app).saveLessonProgress("cat2_main", "l2", 1);
        GuestHome.settle();
        RecyclerView topics = home.findViewById(R.id.rv);
        int unit = 0;
        while (unit < topics.getAdapter().getItemCount() && topics.getAdapter().getItemViewType(unit) != CourseTopicAdapter.TYPE_SPECIAL_SINGLE) unit++;
        // The row must be laid out before its view holder can be found.
        topics.scrollToPosition(unit);
        GuestHome.settle();
        RecyclerView.ViewHolder row = topics.findViewHolderForAdapterPosition(unit);
        assertNotNull("the path shows no reading unit", row);
        // The row's holder is a TopicViewHolder. Its primaryIcon, or its first click-listening
        // descendant, receives the tap.
        tapped(((CourseTopicAdapter.TopicViewHolder) row).primaryIcon).performClick();
        Intent reading = GuestHome.nextStarted(app);
        assertEquals(TopicReadingActivity.class.getName(), reading.getComponent().getClassName());
        Activity stories = shown(reading);
        View story = find(stories.getWindow().getDecorView(), TextView.class, "我的朋友");
        assertNotNull("the unit does not list its story: " + texts(stories.getWindow().getDecorView(), new ArrayList<>()), story);
        while (!story.hasOnClickListeners()) story = (View) story.getParent();
        story.performClick();
        Intent summary = GuestHome.nextStarted(app);
        assertEquals(ReadingSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The story's package (stubserver data content/v1/reading/lesson_data.json, l10) is fetched on start.
        Activity start = shown(summary);
        // The summary's start button is found by its localised text and opens the reading screen.
        find(start.getWindow().getDecorView(), TextView.class, app.getString(R.string.start_reading)).performClick();
        Intent read = GuestHome.nextStarted(app);
        assertNotNull("the story's start opened nothing", read);
        assertEquals(ReadingActivity.class.getName(), read.getComponent().getClassName());
        Activity page = shown(read);
        // The story's lesson is cached in the background, so the clock runs until the cache for
        // cat2_main in English holds it.
        until(() -> com.teltatro.kotlin.utils.EvviLix.INSTANCE.getCachedReadingLesson("cat2_main", "en") != null);
        assertEquals("l10", com.teltatro.kotlin.utils.EvviLix.INSTANCE.getCachedReadingLesson("cat2_main", "en").getId());
        List<String> shown = texts(page.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains(app.getString(R.string.mark_as_read)));
        // The story's title (its entry in the configuration's stories) and its text, word by word.
        assertTrue("the story's title is not shown: " + shown, shown.contains("我的朋友"));
        StringBuilder line = new StringBuilder();
        // Joins the Txt of each block whose payload is a Word, in block order. Blocks with other
        // payloads add nothing.
        for (ReadingView.ReadingBlock block : ((ReadingView) find(page.getWindow().getDecorView(), ReadingView.class, null)).getBlocks()) {
            if (block.getPayload() instanceof Word) line.append(((Word) block.getPayload()).Txt);
        }
        // The joined word texts must contain the story's first sentence, punctuation included.
        assertTrue("the story's text is not shown: " + line, line.toString().contains("你好，你好吗？"));
        // Marked as read, its quiz is answered to the ending, and the story is saved as passed.
        find(page.getWindow().getDecorView(), TextView.class, app.getString(R.string.mark_as_read)).performClick();
        Intent quiz = GuestHome.nextStarted(app);
        assertEquals(ReadingQuizActivity.class.getName(), quiz.getComponent().getClassName());
        Activity questions = shown(quiz);
        // The right answer's text is How are you; the climb below goes to its clickable ancestor.
        View answer = find(questions.getWindow().getDecorView(), TextView.class, "How are you");
        assertNotNull("the story's quiz asks no question: " + texts(questions.getWindow().getDecorView(), new ArrayList<>()), answer);
        while (!answer.isClickable()) answer = (View) answer.getParent();
        answer.performClick();
        questions.findViewById(R.id.bt_check).performClick();
        GuestHome.settle();
        questions.findViewById(R.id.bt_continue).performClick();
        GuestHome.settle();
        Intent ending = GuestHome.nextStarted(app);
        assertNotNull("the story's quiz opened nothing at its end", ending);
        assertEquals(GeneralEndingActivity.class.getName(), ending.getComponent().getClassName());
        // The passed quiz stores progress 2 for the story's lesson l10.
        assertEquals(2, new LessonProgressStore(app).getLessonProgress("cat2_main", "l10"));
    }
}
