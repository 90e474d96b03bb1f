/*
 * Robolectric tests that open the home screen for a guest with some prepared progress, tap a point
 * on the course path or another entry, and follow each started intent screen by screen. They
 * assert which activity each intent names, which extras it carries, and which texts the launched
 * view trees show. Before each test, process state is reset and a StubServer is started; after
 * each test the server is stopped. The static helpers walk view trees and build each started
 * screen, and guestPast writes progress for everything before a given unit or stage so a test can
 * start deep in the path. Results are then read back through LessonProgressStore, the UserDB DAOs
 * and KtTopicUtils' stage states.
 */
package com.teltatro.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.teltatro.R;
import com.teltatro.data.business.UserDB;
import app.db.entity.ChatScore;
import app.db.entity.SmartReviewProgress;
import app.db.entity.SpeakingScore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.databinding.PracticeFragmentBinding;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.hc3.HC3L3AndP3IntroPageActivity;
import com.teltatro.hc3.HC3LegendIntroActivity;
import com.teltatro.hc3.HC3ShortCutIntroActivity;
import com.teltatro.hc3.SceneIntroActivity;
import com.teltatro.hc3.tt.HC3TTActivity;
import com.teltatro.hc3.tt.collect.HC3TTCollectionActivity;
import com.teltatro.hc3.tt.collect.TTCollectItemCard;
import com.teltatro.hc3.tt.collect.TTCollectionViewModel;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.introduction.IntroductLessonActivity;
import com.teltatro.kotlin.utils.KtTopicUtils;
import com.teltatro.lesson.activitys.HC3LessonActivity;
import com.teltatro.lesson.activitys.HC3LessonChallengeActivity;
import com.teltatro.lesson.activitys.HC3ShortCutActivity;
import com.teltatro.lesson.activitys.HC3SpeakingFinishActivity;
import com.teltatro.lesson.activitys.HC3SpeakingLessonActivity;
import com.teltatro.mission.dailyquest.DailyQuestManager;
import com.teltatro.reading.HC3ReadingIntroActivity;
import com.teltatro.reading.ReadingActivity;
import com.teltatro.reading.ReadingQuizActivity;
import com.teltatro.scene.SceneLessonActivity;
import com.teltatro.mission.dailyquest.activity.DailyQuestDisplayActivity;
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView;
import com.teltatro.ui.ChangeCourseActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.DateUtils;
import com.zalsalix.ui.EntranceBar;
import com.zalsalix.ui.coursepath.JumpIcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's course path of a guest (course newhsk of the server's data set) and the screens
 * its taps open: the introduction lesson from the first point, a stage's last (L) lesson on its
 * intro page, a finished stage's challenge (to its first question), a scene stage on its intro, the daily quests from
 * their progress, the course choice from the course button, a story stage from its cover to its
 * quiz's end, a teacher talk stage to its first episode's playing and its episodes' collection, a
 * speak stage from its spoken sentence to its speaking finish, a comprehensive (s3) stage's lesson
 * to its ending, the immerse and story intros to their tabs.
 * Taking a lesson from its point is LessonFlowTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePathTest {
    /**
     * One application object for the test instance; the progress stores, managers and
     * shadowOf(app) queries all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    /**
     * Runs before every test method, so each test talks to a freshly started server.
     */
    @Before
    public void startServer() throws Exception {
        // The reset comes before the server starts, so nothing left by an earlier test is seen by
        // this test's first request.
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    /**
     * JUnit runs this even when the test fails, so a failed test does not leave the server
     * running.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Collects texts depth-first, parents before children, into out and returns that same list, so
     * callers pass a new ArrayList each time. A view that is INVISIBLE or GONE is skipped with its
     * whole subtree. Only TextViews with non-empty text are added, and Buttons count because they
     * are TextViews. Example: a visible layout holding a Button "Go" and a GONE TextView "x" gives
     * ["Go"].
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
     * Returns the first view of the given type in depth-first order, the root itself included, or
     * null if none matches. Unlike texts, it also searches hidden views, so a match may not be on
     * screen.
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
     * The intent must name an explicit component, whose class is loaded by name; asSubclass throws
     * if that class is not an Activity. setup() takes the activity through create, start and
     * resume before the settle lets pending work run.
     */
    private static Activity shown(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        GuestHome.settle();
        // A screen that finishes itself while opening, for example on missing data, fails here
        // with its class name.
        assertFalse(intent.getComponent().getClassName() + " closed", screen.isFinishing());
        return screen;
    }

    @Test
    public void aNewGuestsPathStartsWithTheIntroductionLesson() throws Exception {
        HomeActivity home = GuestHome.open(app);
        List<String> path = texts(home.findViewById(R.id.path), new ArrayList<>());
        assertTrue("the path does not show its first unit: " + path, path.contains("Greetings"));

        // The introduction point is tapped first, and GuestHome.learn then returns the intent that
        // its learn action starts.
        GuestHome.tap(home, "U0-s0");
        Intent intro = GuestHome.learn(app, home);
        assertEquals(IntroductLessonActivity.class.getName(), intro.getComponent().getClassName());
        Activity lesson = shown(intro);
        List<String> page = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        // The greeting appears only after asynchronous work, so the page is re-read after each
        // settle, up to 20 times, before the assertion decides.
        for (int i = 0; i < 20 && !page.contains("Nǐ hǎo!"); i++) {
            GuestHome.settle();
            page = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue("the introduction's first page does not show its greeting: " + page, page.contains("Nǐ hǎo!"));

        // This layout acts as the first page's forward button; the second page is again polled for
        // up to 20 settles.
        lesson.findViewById(R.id.tt_second_groove_layout).performClick();
        // A substring match is used because the second page's text holds "means hello" inside a
        // longer sentence.
        for (int i = 0; i < 20 && page.stream().noneMatch(t -> t.contains("means hello")); i++) {
            GuestHome.settle();
            page = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue("the first page's button does not open the second page: " + page, page.stream().anyMatch(t -> t.contains("means hello")));
    }

    @Test
    public void aFinishedStagesChallengeIsDownloadedAndOpensOnItsIntro() throws Exception {
        // The guest's past lists the introduction and all three lessons of stage u1-s1, ending
        // with its L lesson, so the stage is finished and its window offers the challenge.
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1", "u1-s1-2", "u1-s1-L");
        GuestHome.tap(home, "u1-s1");
        Intent intro = GuestHome.press(app, home, R.id.second_button);
        assertEquals(HC3LegendIntroActivity.class.getName(), intro.getComponent().getClassName());

        shown(intro).findViewById(R.id.btn_update).performClick();
        Intent challenge = GuestHome.nextStarted(app);
        assertEquals(HC3LessonChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        // The challenge is keyed by the stage id, not by a lesson id.
        assertEquals("u1-s1", challenge.getStringExtra("intent_s_id"));
        // Each of the stage's questions, in whatever order the challenge comes, shows 你 or 好.
        List<String> first = texts(shown(challenge).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the challenge shows no question: " + first, first.contains("你") || first.contains("好"));
    }

    /**
     * Finds a unit's JumpIcon by scrolling the path one adapter position at a time.
     */
    @Test
    public void aUnitsJumpDownloadsItsTestOutWhichOpensOnItsIntro() throws Exception {
        HomeActivity home = GuestHome.open(app);
        RecyclerView path = home.findViewById(R.id.path);
        View jump = null;
        // A RecyclerView only holds views for positions near the visible ones, so the jump icon is
        // searched after each scroll and the loop stops at the first one bound.
        for (int i = 0; jump == null && i < path.getAdapter().getItemCount(); i++) {
            path.scrollToPosition(i);
            GuestHome.settle();
            jump = find(path, JumpIcon.class);
        }
        assertNotNull("the path shows no unit's jump", jump);
        jump.performClick();
        Intent intro = GuestHome.nextStarted(app);
        assertEquals(HC3ShortCutIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The intro's go button starts the test-out itself; each started intent is taken in turn
        // from GuestHome.nextStarted.
        shown(intro).findViewById(R.id.goBtn).performClick();
        Intent testOut = GuestHome.nextStarted(app);
        assertEquals(HC3ShortCutActivity.class.getName(), testOut.getComponent().getClassName());
        // The test-out asks after the units before u2: each of u1's questions shows 你 or 好.
        List<String> first = texts(shown(testOut).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the test-out shows no question: " + first, first.contains("你") || first.contains("好"));
    }

    @Test
    public void aStagesLastLessonOfItsLKindOpensOnItsIntroPage() throws Exception {
        // Only the first two lessons of u1-s1 are done, so the stage's next lesson is u1-s1-L, and
        // the tap opens its intro page rather than the lesson.
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1", "u1-s1-2");
        GuestHome.tap(home, "u1-s1");
        Intent intro = GuestHome.learn(app, home);
        assertEquals(HC3L3AndP3IntroPageActivity.class.getName(), intro.getComponent().getClassName());

        shown(intro).findViewById(R.id.goBtn).performClick();
        Intent lesson = GuestHome.nextStarted(app);
        assertEquals(HC3LessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("u1-s1-L", lesson.getStringExtra("intent_l_id"));
    }

    @Test
    public void aSceneStageIsDownloadedAndOpensOnTheSceneIntro() throws Exception {
        // guestPast("u2") marks the introduction and every stage before unit u2, and nothing
        // inside u2.
        HomeActivity home = GuestHome.open(app, guestPast("u2"));
        GuestHome.tap(home, "u2-s4");
        Intent intro = GuestHome.learn(app, home);
        assertEquals(SceneIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The scene intro is given the scene's lesson id u2-s4-1, not the stage id.
        assertEquals("u2-s4-1", intro.getStringExtra("intent_l_id"));

        // Its go button plays the scene lesson: the opening's title, then the review, whose finish
        // stores the lesson and shows the ending.
        shown(intro).findViewById(R.id.goBtn).performClick();
        Intent lesson = GuestHome.nextStarted(app);
        assertEquals(SceneLessonActivity.class.getName(), lesson.getComponent().getClassName());
        Activity scene = shown(lesson);
        List<String> opening = texts(scene.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the scene lesson does not open on its opening: " + opening, opening.contains("You greet the shopkeeper."));
        // The opening's ok button moves to the review page, whose finish button ends the lesson.
        scene.findViewById(R.id.ok_button).performClick();
        GuestHome.settle();
        assertEquals(View.VISIBLE, scene.findViewById(R.id.review_page).getVisibility());
        scene.findViewById(R.id.finish_button).performClick();
        assertTrue("the scene lesson stays after its finish", scene.isFinishing());
        assertEquals(GeneralEndingActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
        // The finished scene lesson is stored with progress 2, unlike the comprehensive lesson
        // below, which stores 1.
        assertEquals(2, new LessonProgressStore(app).getLessonProgress("newhsk", "u2-s4-1"));
    }

    @Test
    public void theDailyQuestProgressOpensTodaysQuests() throws Exception {
        HomeActivity home = GuestHome.open(app);
        // The daily quest progress is looked up by type anywhere in the window, not by id.
        View quests = find(home.getWindow().getDecorView(), DailyQuestProgressView.class);
        assertNotNull("the path shows no daily quest progress", quests);
        quests.performClick();
        Intent questScreen = GuestHome.nextStarted(app);
        assertEquals(DailyQuestDisplayActivity.class.getName(), questScreen.getComponent().getClassName());
        // The expected count is asked from DailyQuestManager for today's date, so the test does
        // not depend on which quests are picked.
        int today = new DailyQuestManager(app).getQuestsForDate(DateUtils.Companion.getInstance().getTodayDate()).size();
        RecyclerView listed = (RecyclerView) find(shown(questScreen).getWindow().getDecorView(), RecyclerView.class);
        // Requiring at least one quest keeps an empty day from passing; >= rather than == lets the
        // list hold rows beyond the quests themselves.
        assertTrue("the daily quests (" + today + ") are not listed", today > 0 && listed.getAdapter().getItemCount() >= today);
    }

    @Test
    public void theCourseButtonOpensTheCourseChoice() throws Exception {
        HomeActivity home = GuestHome.open(app);
        ((EntranceBar) home.findViewById(R.id.entrance_bar)).requireCourseChangeButton().performClick();
        Intent courses = GuestHome.nextStarted(app);
        assertEquals(ChangeCourseActivity.class.getName(), courses.getComponent().getClassName());
        List<String> choice = texts(shown(courses).getWindow().getDecorView(), new ArrayList<>());
        // "Getting started" is expected among the course choice's texts as one of the guest's
        // course sections.
        assertTrue("the course choice does not show the guest's course sections: " + choice, choice.contains("Getting started"));
    }

    /**
     * The guest's past before that unit or stage: the path's introduction (U0-s0) and each stage
     * before it in the served structure (stubserver data course/structure/newhsk.json), passed as
     * the path counts it.
     */
    public static Runnable guestPast(String unitOrStageId) {
        // The returned Runnable reads the structure and writes progress only when it is run, not
        // when guestPast is called. Sections, units and stages are walked in the JSON's order, and
        // the walk returns at the first unit or stage whose id matches, so the target and
        // everything after it stay unmarked. An id that matches nothing marks every stage in the
        // file.
        return () -> {
            LessonProgressStore store = new LessonProgressStore(RuntimeEnvironment.getApplication());
            // The introduction is marked whatever the target is, even one in the first section.
            store.saveLessonProgress("newhsk", "U0-s0", 1);
            JsonObject course = JsonParser.parseReader(new InputStreamReader(CoursePathTest.class.getResourceAsStream(
                    "/stubserver/data/course/structure/newhsk.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement section : course.getAsJsonArray("sections")) {
                for (JsonElement unit : section.getAsJsonObject().getAsJsonArray("units")) {
                    // A unit id stops the walk before any of that unit's stages are written, so
                    // guestPast("u5") leaves all of u5 untouched.
                    if (unit.getAsJsonObject().get("id").getAsString().equals(unitOrStageId)) return;
                    for (JsonElement stage : unit.getAsJsonObject().getAsJsonArray("stages")) {
                        // A stage id stops the walk inside its unit, so earlier stages of the same
                        // unit are already marked.
                        if (stage.getAsJsonObject().get("id").getAsString().equals(unitOrStageId)) return;
                        String type = stage.getAsJsonObject().get("type").getAsString();
                        JsonArray lessons = stage.getAsJsonObject().getAsJsonArray("lessons");
                        if (type.equals("story")) {
                            // A story counts once its quiz is done (2); read only (1), it holds the path.
                            store.saveLessonProgress("newhsk", lessons.get(0).getAsJsonObject().get("id").getAsString(), 2);
                        } else if (type.equals("tt")) {
                            // A teacher talk counts once each of its episodes is heard (2).
                            for (JsonElement episode : lessons.get(0).getAsJsonObject().getAsJsonObject("info").getAsJsonArray("eids")) {
                                // The episode ids come from the first lesson's info.eids array,
                                // and each is stored at 2 under its own id.
                                store.saveLessonProgress("newhsk", episode.getAsString(), 2);
                            }
                        } else if (type.equals("sr")) {
                            // A smart review counts once its reviews are all done.
                            UserDB.Companion.getInstance().getSmartReviewDao().insertReplace(new SmartReviewProgress(
                                    stage.getAsJsonObject().get("id").getAsString(), 1, 1, System.currentTimeMillis() / 1000));
                        } else if (type.equals("speak")) {
                            // A speaking stage counts by its best score; the immerse intro that the path puts
                            // after the first one counts once tapped.
                            UserDB.Companion.getInstance().getSpeakingScoreDao().insertReplace(
                                    new SpeakingScore(stage.getAsJsonObject().get("id").getAsString(), 5f));
                            // This write repeats for every speak stage before the target, each
                            // time setting the same value 1.
                            store.saveLessonProgress("newhsk", "UG-immerse-intro", 1);
                        } else if (type.equals("chat")) {
                            // An AI chat counts once it is scored.
                            UserDB.Companion.getInstance().getChatScoreDao().insertReplace(
                                    new ChatScore(stage.getAsJsonObject().get("id").getAsString(), 100));
                        } else if (type.matches("s[123]")) {
                            for (JsonElement lesson : lessons) {
                                // Every lesson of the stage is written at 1, so a stage with
                                // lessons -1, -2 and -L gets three entries.
                                store.saveLessonProgress("newhsk", lesson.getAsJsonObject().get("id").getAsString(), 1);
                            }
                        } else {
                            // Any other stage (a scene) counts by its own id.
                            store.saveLessonProgress("newhsk", stage.getAsJsonObject().get("id").getAsString(), 1);
                        }
                    }
                }
            }
        };
    }

    @Test
    public void aStoryStageOpensOnItsCoverAndReadsTheStory() throws Exception {
        // Everything before unit u5 is done, so the story stage u5-st can be tapped.
        HomeActivity home = GuestHome.open(app, guestPast("u5"));
        GuestHome.tap(home, "u5-st");
        Intent intro = GuestHome.learn(app, home);
        assertEquals(HC3ReadingIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The reading intro is keyed by a separate id in INTENT_Z_ID, here z1, not by the stage or
        // lesson id.
        assertEquals("z1", intro.getStringExtra("INTENT_Z_ID"));
        // The story's cover (its package's, stubserver data course/lesson/newhsk/en/u5-st-1.json),
        // which came with the course structure; its go button shows once the story is downloaded.
        Activity cover = shown(intro);
        List<String> shownCover = texts(cover.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the story's cover is not shown: " + shownCover, shownCover.contains("A day out") && shownCover.contains("Two friends go to the shop."));
        // The go button only becomes visible once the story is downloaded, so it is polled for up
        // to 50 settles before the click.
        for (int i = 0; i < 50 && cover.findViewById(R.id.go_btn).getVisibility() != View.VISIBLE; i++) GuestHome.settle();
        cover.findViewById(R.id.go_btn).performClick();
        Intent reading = GuestHome.nextStarted(app);
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        Activity page = shown(reading);
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("A day out"));
        // Read, the story's quiz asks its statement; answered, the story stage is done (2) and its ending shows.
        find(page.getWindow().getDecorView(), Button.class).performClick();
        // Once the story is read, before its quiz, the lesson is at 1, and the path is held until
        // the quiz raises it to 2.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("newhsk", "u5-st-1"));
        Intent quizIntent = GuestHome.nextStarted(app);
        assertEquals(ReadingQuizActivity.class.getName(), quizIntent.getComponent().getClassName());
        Activity quiz = shown(quizIntent);
        List<String> asked = texts(quiz.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the story's quiz does not ask its statement: " + asked, asked.contains("要"));
        ((ViewGroup) quiz.findViewById(R.id.true_false_options)).getChildAt(0).performClick();
        quiz.findViewById(R.id.bt_check).performClick();
        GuestHome.settle();
        quiz.findViewById(R.id.bt_continue).performClick();
        assertEquals(GeneralEndingActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
        assertEquals(2, new LessonProgressStore(app).getLessonProgress("newhsk", "u5-st-1"));
        // The path's own stage state is read back through getAllTopics2, flattening every unit's
        // stages to find u5-st.
        assertTrue("the path does not count the story done", KtTopicUtils.INSTANCE.getAllTopics2("newhsk").stream()
                .flatMap(unit -> unit.stages.stream()).anyMatch(stage -> stage.getId().equals("u5-st") && stage.getState() == 4));
    }

    @Test
    public void aTeacherTalkStagePlaysItsFirstEpisodeOnceFetchedAndItsEpisodesAreCollected() throws Exception {
        // Everything before u6 is done, so the teacher talk stage u6-tt is reachable.
        HomeActivity home = GuestHome.open(app, guestPast("u6"));
        GuestHome.tap(home, "u6-tt");
        Intent talk = GuestHome.learn(app, home);
        assertEquals(HC3TTActivity.class.getName(), talk.getComponent().getClassName());
        // The stage's episodes (its package, stubserver data course/lesson/newhsk/en/u6-tt.json): the
        // first one's audio is fetched (files/newhsk/teachertalk), then the audio service plays it.
        Activity player = shown(talk);
        assertTrue(texts(player.getWindow().getDecorView(), new ArrayList<>()).contains("Saying hello to the teacher"));
        AudioEntry played = null;
        // Each settle drains every service started so far and keeps the last one carrying an audio
        // entry, up to 50 settles; the playback request only comes after the audio is fetched.
        for (int i = 0; i < 50 && played == null; i++) {
            GuestHome.settle();
            for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
                if (service.hasExtra("extra_audio_entry")) played = (AudioEntry) service.getSerializableExtra("extra_audio_entry");
            }
        }
        assertNotNull("the first episode is not played", played);
        assertEquals("u6-tt-1", played.getUnitId());
        // The played entry must point at an audio file that now exists on disk, not only name the
        // episode.
        assertTrue(new File(played.getAudioPath()).exists());

        // The practice tab's teacher talk card counts the reached stage's episodes and opens their collection.
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The practice tab is chosen by its "review" tag rather than by position, so reordering
        // the tabs does not break the test.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("review".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        GuestHome.settle();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        // The current page's fragment is found by the "f" + item id tag that ViewPager2's
        // FragmentStateAdapter gives the fragments it adds.
        Fragment practice = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        // The private field binding is read by reflection, so renaming it makes getDeclaredField
        // throw and fails the test.
        Field binding = practice.getClass().getDeclaredField("binding");
        binding.setAccessible(true);
        View card = ((PracticeFragmentBinding) binding.get(practice)).ttCard;
        // The card is expected to show "2", matching the two episodes the collection lists below.
        assertTrue("the teacher talk card does not count the episodes: " + texts(card, new ArrayList<>()), texts(card, new ArrayList<>()).contains("2"));
        card.performClick();
        Intent collection = GuestHome.nextStarted(app);
        assertEquals(HC3TTCollectionActivity.class.getName(), collection.getComponent().getClassName());
        HC3TTCollectionActivity list = (HC3TTCollectionActivity) shown(collection);
        List<String> collected = texts(list.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the collection does not list the episodes: " + collected,
                collected.contains("Saying hello to the teacher") && collected.contains("Asking the teacher's name"));
        // An episode tapped again while its package still downloads keeps that download.
        TTCollectionViewModel model = list.getViewModel();
        // The first episode of the collection's whole list is used, with a state already
        // registered under its eids.
        TTCollectItemCard.CollectItemModel episode = model.getWholeList().getValue().get(0);
        // A DownloadState(0, 2) is put in place as a download already running for that episode.
        MutableLiveData<TTCollectionViewModel.DownloadState> running = new MutableLiveData<>(new TTCollectionViewModel.DownloadState(0, 2));
        model.getTtState().put(episode.getEids(), running);
        model.playCard(episode, true, true, true);
        // assertSame checks that playCard left the very same LiveData in place rather than putting
        // in a new one.
        assertSame(running, model.getTtState().get(episode.getEids()));
        // The playlist, once closed, no longer follows the play state.
        list.showPlaylistDialog();
        // The newest dialog is the playlist just shown; after it is dismissed and settled, the
        // state poster must have no observers left.
        ShadowDialog.getLatestDialog().dismiss();
        GuestHome.settle();
        assertFalse("a closed playlist still observes", model.getStatePoster().hasObservers());
    }

    @Test
    public void aSpeakStageIsDownloadedScoresItsSpokenSentenceAndEndsOnTheSpeakingFinish() throws Exception {
        // Everything before u7 is done, so u7-sp is the stage opened.
        HomeActivity home = GuestHome.open(app, guestPast("u7"));
        GuestHome.tap(home, "u7-sp");
        Intent speak = GuestHome.learn(app, home);
        assertEquals(HC3SpeakingLessonActivity.class.getName(), speak.getComponent().getClassName());
        // The speaking lesson is keyed by the stage id, as the challenge is.
        assertEquals("u7-sp", speak.getStringExtra("intent_s_id"));
        // The stage's package (stubserver data course/lesson/newhsk/en/u7-sp.json): its sentence to say.
        FragmentActivity lesson = (FragmentActivity) shown(speak);
        List<String> page = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the speak stage does not show its sentence: " + page, page.contains("你") && page.contains("Hello"));
        // Recorded (the scorer's stand-in hears the sentence's phones) and stopped by its waveform,
        // the sentence is scored and the lesson ends.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // This phone string is what the scoring shadow reports hearing, chosen to match the
        // stage's sentence 你好.
        com.teltatro.host.ShadowVoiceScore.heard = "n i3 h ao3";
        // The mic button starts recording; the preview_mic_layout click stops it, and continue
        // ends the one-sentence lesson.
        lesson.findViewById(R.id.mMicBtn).performClick();
        GuestHome.settle();
        lesson.findViewById(R.id.preview_mic_layout).performClick();
        GuestHome.settle();
        lesson.findViewById(R.id.bt_continue).performClick();
        GuestHome.settle();
        assertTrue("the speak stage's lesson stays after its sentence", lesson.isFinishing());
        Intent finish = GuestHome.nextStarted(app);
        assertEquals(HC3SpeakingFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The finish shows the score and the scored sentence; the stage's best score is kept, and the path counts it done.
        List<String> scored = texts(shown(finish).getWindow().getDecorView(), new ArrayList<>());
        // The finish screen is expected to show the score as "5.0" next to the scored sentence's
        // 你.
        assertTrue("the finish does not show the scored sentence: " + scored, scored.contains("5.0") && scored.contains("你"));
        assertTrue("the path does not count the speak stage done", KtTopicUtils.INSTANCE.getAllTopics2("newhsk").stream()
                .flatMap(unit -> unit.stages.stream()).anyMatch(stage -> stage.getId().equals("u7-sp") && stage.getState() == 4));
    }

    @Test
    public void aComprehensiveStagesLessonIsDownloadedAndAnsweredToItsEnding() throws Exception {
        // Everything before u8 is done, so u8-s3's lesson is the one started.
        HomeActivity home = GuestHome.open(app, guestPast("u8"));
        GuestHome.tap(home, "u8-s3");
        Intent intent = GuestHome.learn(app, home);
        assertEquals(HC3LessonActivity.class.getName(), intent.getComponent().getClassName());
        // The comprehensive stage opens directly in HC3LessonActivity with stage type s3 and its
        // one lesson id.
        assertEquals("s3", intent.getStringExtra("intent_s_type"));
        assertEquals("u8-s3-1", intent.getStringExtra("intent_l_id"));
        // Its one page (stubserver data course/lesson/newhsk/en/u8-s3-1.json): 二's meaning among the options.
        Activity lesson = shown(intent);
        View two = null;
        // all() is used here, not texts(), so options that are not yet visible are found too; if
        // several views read "two", the last one in tree order is kept.
        for (View v : all(lesson.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && "two".contentEquals(((TextView) v).getText())) two = v;
        }
        assertNotNull("the page does not offer two: " + texts(lesson.getWindow().getDecorView(), new ArrayList<>()), two);
        while (!two.isClickable()) two = (View) two.getParent();
        two.performClick();
        lesson.findViewById(R.id.bt_check).performClick();
        GuestHome.settle();
        lesson.findViewById(R.id.bt_continue).performClick();
        GuestHome.settle();
        assertTrue("the lesson screen stays after its last page", lesson.isFinishing());
        assertEquals(GeneralEndingActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
        // This lesson's finish is stored at 1, whereas the scene lesson above stored 2.
        assertEquals(1, new LessonProgressStore(app).getLessonProgress("newhsk", "u8-s3-1"));
    }

    /**
     * Lists every view depth-first, the root first, with hidden views included, unlike texts.
     */
    private static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void theImmerseAndStoryIntrosAreMarkedEnteredAndOpenTheirTabs() throws Exception {
        // The path puts the immerse intro after the course's first speak stage (u7-sp) and the story
        // intro after its first hz stage (u10-hz), behind the character intro: the guest has done all
        // before u10, its character lesson and intro, but has not entered the immerse intro yet.
        HomeActivity home = GuestHome.open(app, () -> {
            guestPast("u10").run();
            new LessonProgressStore(app).saveLessonProgress("newhsk", "UG-immerse-intro", 0);
        }, "u10-hz-1", "UG-hz-intro");
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        // Each pair holds an intro's path id and the tag of the tab its first button should open.
        for (String[] intro : new String[][] {{"UG-immerse-intro", "immerse"}, {"UG-story-intro", "reading"}}) {
            // The path tab is reselected each round because the previous round moved the pager to
            // another tab.
            tabs.getTabAt(0).select();
            GuestHome.settle();
            GuestHome.tap(home, intro[0]);
            // The first button is looked up inside window_layout, since other layouts may hold a
            // view with the same id.
            home.findViewById(R.id.window_layout).findViewById(R.id.first_button).performClick();
            GuestHome.settle();
            // Entering an intro stores it at 1, and the pager's current page must then carry the
            // expected tab tag.
            assertEquals(1, new LessonProgressStore(app).getLessonProgress("newhsk", intro[0]));
            assertEquals(intro[1], tabs.getTabAt(pager.getCurrentItem()).getTag());
        }
    }
}
