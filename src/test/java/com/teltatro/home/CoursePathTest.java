package com.teltatro.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.hc3.HC3L3AndP3IntroPageActivity;
import com.teltatro.hc3.HC3LegendIntroActivity;
import com.teltatro.hc3.HC3ShortCutIntroActivity;
import com.teltatro.hc3.SceneIntroActivity;
import com.teltatro.introduction.IntroductLessonActivity;
import com.teltatro.lesson.activitys.HC3LessonActivity;
import com.teltatro.lesson.activitys.HC3LessonChallengeActivity;
import com.teltatro.lesson.activitys.HC3ShortCutActivity;
import com.teltatro.mission.dailyquest.DailyQuestManager;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's course path of a guest (course newhsk of the server's data set) and the screens
 * its taps open: the introduction lesson from the first point, a stage's last (L) lesson on its
 * intro page, a finished stage's challenge (to its first question), a scene stage on its intro, the daily quests from
 * their progress, the course choice from the course button. Taking a lesson from its point is
 * LessonFlowTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePathTest {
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

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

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

    private static Activity shown(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        GuestHome.settle();
        assertFalse(intent.getComponent().getClassName() + " closed", screen.isFinishing());
        return screen;
    }

    @Test
    public void aNewGuestsPathStartsWithTheIntroductionLesson() throws Exception {
        HomeActivity home = GuestHome.open(app);
        List<String> path = texts(home.findViewById(R.id.path), new ArrayList<>());
        assertTrue("the path does not show its first unit: " + path, path.contains("Greetings"));

        GuestHome.tap(home, "U0-s0");
        Intent intro = GuestHome.learn(app, home);
        assertEquals(IntroductLessonActivity.class.getName(), intro.getComponent().getClassName());
        shown(intro);
    }

    @Test
    public void aFinishedStagesChallengeIsDownloadedAndOpensOnItsIntro() throws Exception {
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1", "u1-s1-2", "u1-s1-L");
        GuestHome.tap(home, "u1-s1");
        Intent intro = GuestHome.press(app, home, R.id.second_button);
        assertEquals(HC3LegendIntroActivity.class.getName(), intro.getComponent().getClassName());

        shown(intro).findViewById(R.id.btn_update).performClick();
        Intent challenge = GuestHome.nextStarted(app);
        assertEquals(HC3LessonChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("u1-s1", challenge.getStringExtra("intent_s_id"));
        // Each of the stage's questions, in whatever order the challenge comes, shows 你 or 好.
        List<String> first = texts(shown(challenge).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the challenge shows no question: " + first, first.contains("你") || first.contains("好"));
    }

    @Test
    public void aUnitsJumpDownloadsItsTestOutWhichOpensOnItsIntro() throws Exception {
        HomeActivity home = GuestHome.open(app);
        RecyclerView path = home.findViewById(R.id.path);
        View jump = null;
        for (int i = 0; jump == null && i < path.getAdapter().getItemCount(); i++) {
            path.scrollToPosition(i);
            GuestHome.settle();
            jump = find(path, JumpIcon.class);
        }
        assertNotNull("the path shows no unit's jump", jump);
        jump.performClick();
        Intent intro = GuestHome.nextStarted(app);
        assertEquals(HC3ShortCutIntroActivity.class.getName(), intro.getComponent().getClassName());
        shown(intro).findViewById(R.id.goBtn).performClick();
        Intent testOut = GuestHome.nextStarted(app);
        assertEquals(HC3ShortCutActivity.class.getName(), testOut.getComponent().getClassName());
        // The test-out asks after the units before u2: each of u1's questions shows 你 or 好.
        List<String> first = texts(shown(testOut).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the test-out shows no question: " + first, first.contains("你") || first.contains("好"));
    }

    @Test
    public void aStagesLastLessonOfItsLKindOpensOnItsIntroPage() throws Exception {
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
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1", "u1-s1-2", "u1-s1-L", "u1-s2-1", "u1-s2-2");
        GuestHome.tap(home, "u2-s4");
        Intent intro = GuestHome.learn(app, home);
        assertEquals(SceneIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("u2-s4-1", intro.getStringExtra("intent_l_id"));

        // Its go button plays the scene lesson: the opening's title, then the review, whose finish
        // stores the lesson and shows the ending.
        shown(intro).findViewById(R.id.goBtn).performClick();
        Intent lesson = GuestHome.nextStarted(app);
        assertEquals(SceneLessonActivity.class.getName(), lesson.getComponent().getClassName());
        Activity scene = shown(lesson);
        List<String> opening = texts(scene.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the scene lesson does not open on its opening: " + opening, opening.contains("You greet the shopkeeper."));
        scene.findViewById(R.id.ok_button).performClick();
        GuestHome.settle();
        assertEquals(View.VISIBLE, scene.findViewById(R.id.review_page).getVisibility());
        scene.findViewById(R.id.finish_button).performClick();
        assertTrue("the scene lesson stays after its finish", scene.isFinishing());
        assertEquals(GeneralEndingActivity.class.getName(), GuestHome.nextStarted(app).getComponent().getClassName());
        assertEquals(2, new LessonProgressStore(app).getLessonProgress("newhsk", "u2-s4-1"));
    }

    @Test
    public void theDailyQuestProgressOpensTodaysQuests() throws Exception {
        HomeActivity home = GuestHome.open(app);
        View quests = find(home.getWindow().getDecorView(), DailyQuestProgressView.class);
        assertNotNull("the path shows no daily quest progress", quests);
        quests.performClick();
        Intent questScreen = GuestHome.nextStarted(app);
        assertEquals(DailyQuestDisplayActivity.class.getName(), questScreen.getComponent().getClassName());
        int today = new DailyQuestManager(app).getQuestsForDate(DateUtils.Companion.getInstance().getTodayDate()).size();
        RecyclerView listed = (RecyclerView) find(shown(questScreen).getWindow().getDecorView(), RecyclerView.class);
        assertTrue("the daily quests (" + today + ") are not listed", today > 0 && listed.getAdapter().getItemCount() >= today);
    }

    @Test
    public void theCourseButtonOpensTheCourseChoice() throws Exception {
        HomeActivity home = GuestHome.open(app);
        ((EntranceBar) home.findViewById(R.id.entrance_bar)).requireCourseChangeButton().performClick();
        Intent courses = GuestHome.nextStarted(app);
        assertEquals(ChangeCourseActivity.class.getName(), courses.getComponent().getClassName());
        List<String> choice = texts(shown(courses).getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the course choice does not show the guest's course sections: " + choice, choice.contains("Getting started"));
    }
}
