package com.teltatro.lesson;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking an HC3 lesson: the course path opens the lesson on its package, and its questions are shown. */
@RunWith(RobolectricTestRunner.class)
public class LessonFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The lesson package as the download leaves it: sealed with product type 3. */
    private String lessonPackage(String lessonId) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/lesson/" + lessonId + ".json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            File file = new File(Hc3Flags.INSTANCE.getLessonPath("en", CourseUtils.getCurrentCourseId(), lessonId));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), AlgCipher.encrypt(json, 3).getBytes(StandardCharsets.UTF_8));
            return file.getPath();
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void dump(View v, String ind) {
        String n; try { n = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { n = "-"; }
        System.out.println("DUMP" + ind + v.getClass().getName() + " " + n);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void aLessonOpensOnItsPackageAndShowsItsFirstQuestion() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        shadowOf(app).clearNextStartedActivities();
        Hc3Flags.INSTANCE.startLesson("s1", "u1-s1", "u1-s1-1", lessonPackage("u1-s1-1"), 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the course path opened nothing", intent);
        assertEquals(HC3LessonActivity.class.getName(), intent.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<HC3LessonActivity> c = Robolectric.buildActivity(HC3LessonActivity.class, intent);
        try { c.setup(); } catch (RuntimeException e) { dump(c.get().getWindow().getDecorView(), ""); throw e; }
        Activity lesson = c.get();
        idle();
        List<String> shown = new ArrayList<>();
        texts(lesson.getWindow().getDecorView(), shown);
        System.out.println("lesson shows " + shown);
        assertTrue("the lesson closed: " + shown, !lesson.isFinishing());
        assertTrue("the first question's word is not shown: " + shown, shown.contains("you") || shown.contains("你"));
    }
}
