package com.teltatro.lesson;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.lesson.activitys.HC3LessonActivity;
import com.teltatro.ui.HomeActivity;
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
import java.util.List;

import libalg.AlgCipher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking an HC3 lesson of the guest's course (newhsk): the course path opens the lesson on the
 * package its download left (src/test/resources/lesson, sealed as the server seals it), the first
 * question's word and options are shown, choosing, checking and continuing brings the next one, and
 * the last one ends the lesson on the ending screen with its experience and accuracy.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonFlowTest {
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

    /** Puts the lesson package where the course path looks for it and returns that path. */
    private String lessonPackage(String lessonId) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/lesson/" + lessonId + ".json")) {
            File file = new File(Hc3Flags.INSTANCE.getLessonPath("en", CourseUtils.getCurrentCourseId(), lessonId));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), AlgCipher.encrypt(new String(in.readAllBytes(), StandardCharsets.UTF_8), 3)
                    .getBytes(StandardCharsets.UTF_8));
            return file.getPath();
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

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

    /** Answers the shown question with the option of that text: choose, check, continue. */
    private static void answer(Activity lesson, String option) throws InterruptedException {
        View v = find(lesson.getWindow().getDecorView(), option);
        assertNotNull("no option " + option + " among " + texts(lesson.getWindow().getDecorView(), new ArrayList<>()), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        lesson.findViewById(R.id.bt_check).performClick();
        idle();
        lesson.findViewById(R.id.bt_continue).performClick();
        idle();
    }

    @Test
    public void aLessonShowsItsQuestionsAnsweringAdvancesAndItEndsOnTheEndingScreen() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        shadowOf(app).clearNextStartedActivities();
        // As the home tab's "learn" does for the first unfinished lesson of an s1 stage.
        Hc3Flags.INSTANCE.startLesson("s1", "u1-s1", "u1-s1-1", lessonPackage("u1-s1-1"), 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the course path opened nothing", intent);
        assertEquals(HC3LessonActivity.class.getName(), intent.getComponent().getClassName());

        Activity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        List<String> first = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertFalse("the lesson closed", lesson.isFinishing());
        assertTrue("the first question's word is not shown: " + first, first.contains("你") && first.contains("nǐ"));
        assertTrue("the first question's answer is not offered: " + first, first.contains("you"));

        answer(lesson, "you");
        List<String> second = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("answering did not bring the second question: " + second, second.contains("好") && second.contains("hǎo"));
        assertFalse("the first question is still shown: " + second, second.contains("你"));
        answer(lesson, "good");
        assertTrue("the lesson screen stays after its last question", lesson.isFinishing());
        Intent ending = shadowOf(app).getNextStartedActivity();
        assertNotNull("finishing the lesson opened nothing", ending);
        assertEquals(GeneralEndingActivity.class.getName(), ending.getComponent().getClassName());
        Activity endingScreen = Robolectric.buildActivity(GeneralEndingActivity.class, ending).setup().get();
        idle();
        List<String> shown = texts(endingScreen.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the ending does not show the lesson's experience and accuracy: " + shown,
                shown.contains("+25") && shown.contains("100%"));
    }
}
