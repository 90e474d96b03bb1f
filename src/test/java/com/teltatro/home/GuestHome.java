package com.teltatro.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.home.adapter.CoursePointHolder;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.PreLoginActivity;
import com.teltatro.ui.SplashActivity;
import com.teltatro.utils.CourseUtils;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A guest's home reached from the launcher, and the taps a user makes on its course path. */
public final class GuestHome {
    private GuestHome() {
    }

    /** The screen started next, waiting for background work to start it. */
    public static Intent nextStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Logs in as a guest from the launcher and opens the home its login starts, once its course
     * path shows; the guest has finished the lessons named (the progress their endings save).
     */
    public static HomeActivity open(Application app, String... finished) throws InterruptedException {
        return open(app, () -> { }, finished);
    }

    /** As {@link #open(Application, String...)}, running beforeHome (the guest's past) before home opens. */
    public static HomeActivity open(Application app, Runnable beforeHome, String... finished) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildActivity(PreLoadActivity.class, nextStarted(app)).setup();
        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class, nextStarted(app)).setup().get();
        preLogin.findViewById(R.id.try_btn).performClick();
        Intent homeIntent = nextStarted(app);
        beforeHome.run();
        for (String lesson : finished) {
            new LessonProgressStore(app).saveLessonProgress(CourseUtils.getCurrentCourseId(), lesson, 1);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // A course not synced yet is synced first; the path comes when that ends.
        for (int i = 0; i < 30 && home.findViewById(R.id.path) == null; i++) {
            settle();
        }
        settle();
        return home;
    }

    /** Taps the path's point of that stage; its window opens. */
    public static void tap(HomeActivity home, String stageId) throws InterruptedException {
        RecyclerView path = home.findViewById(R.id.path);
        // The path scrolls down to a point below the screen.
        for (int shown = 0; shown < path.getAdapter().getItemCount(); shown++) {
            for (int i = 0; i < path.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = path.getChildViewHolder(path.getChildAt(i));
                if (holder instanceof CoursePointHolder && stageId.equals(((CoursePointHolder) holder).getStage().getId())) {
                    ((CoursePointHolder) holder).getPoint().performClick();
                    settle();
                    return;
                }
            }
            path.scrollToPosition(shown);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the path shows no point of stage " + stageId);
    }

    /** Taps the first button (learn) of the stage window shown; returns the screen that opens. */
    public static Intent learn(Application app, HomeActivity home) throws InterruptedException {
        return press(app, home, R.id.first_button);
    }

    /** Taps that button of the stage window shown; returns the screen that opens. */
    public static Intent press(Application app, HomeActivity home, int button) throws InterruptedException {
        home.findViewById(R.id.window_layout).findViewById(button).performClick();
        Intent next = nextStarted(app);
        assertNotNull("learning the stage opened nothing", next);
        return next;
    }
}
