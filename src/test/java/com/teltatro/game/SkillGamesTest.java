package com.teltatro.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.teltatro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPreferences;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nine skill games of the cat1_main course, each started from its entrance screen as the game
 * tab's tiles start it: the day's questions come from the server, the first start shows the
 * introduction, and its last page opens the game with those questions.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillGamesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
        AppPreferences.getInstanceWithContext(app).setUserCurrentCourseId("cat1_main");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Entrance -> (questions fetched, play enabled) -> play -> introduction -> the game screen. */
    private Activity openFromEntrance(String gameId) throws Exception {
        Intent intent = new Intent(app, GameEntranceAcitity.class).putExtra("game_id", gameId);
        Activity entrance = Robolectric.buildActivity(GameEntranceAcitity.class, intent).setup().get();
        for (int i = 0; i < 100 && !entrance.findViewById(R.id.ll_start).isEnabled(); i++) idle(1);
        System.out.println("DBG " + gameId + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " finishing=" + entrance.isFinishing());
        assertTrue(gameId + ": the play button stays disabled", entrance.findViewById(R.id.ll_start).isEnabled());
        entrance.findViewById(R.id.ll_start).performClick();
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(GameIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        Activity introduction = Robolectric.buildActivity(GameIntroductionActivity.class, intro).setup().get();
        for (int i = 0; i < 5 && !introduction.isFinishing(); i++) {
            introduction.findViewById(R.id.next_button).performClick();
            idle(3);
        }
        assertTrue(introduction.isFinishing());
        shadowOf(entrance).receiveResult(intro, shadowOf(introduction).getResultCode(), null);
        Intent game = shadowOf(app).getNextStartedActivity();
        assertNotNull(gameId + ": no game opened", game);
        System.out.println(gameId + " -> " + game.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(Class.forName(game.getComponent().getClassName()).asSubclass(Activity.class), game).setup().get();
        idle(20);
        return screen;
    }

    @Test
    public void classification() throws Exception {
        openFromEntrance("r-1-classification");
    }

    @Test
    public void fluency() throws Exception {
        openFromEntrance("s-1-fluency");
    }

    @Test
    public void grammar() throws Exception {
        openFromEntrance("w-2-grammar");
    }

    @Test
    public void listening() throws Exception {
        openFromEntrance("l-1-comprehension");
    }

    @Test
    public void matching() throws Exception {
        openFromEntrance("r-2-matching");
    }

    @Test
    public void translation() throws Exception {
        openFromEntrance("l-2-translation");
    }

    @Test
    public void voiceRecall() throws Exception {
        openFromEntrance("s-2-voicerecall");
    }

    @Test
    public void wordRecall() throws Exception {
        openFromEntrance("w-1-wordrecall");
    }

    @Test
    public void wordRecognition() throws Exception {
        openFromEntrance("c-1-wordrecognition");
    }
}
