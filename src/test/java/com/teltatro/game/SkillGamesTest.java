package com.teltatro.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningOption;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.game.classification.ClassificationGameActivity;
import com.teltatro.game.control.GameDailyControl;
import com.teltatro.game.view.PaywallDialog;
import com.teltatro.game.voicerecall.VoiceRecallGameActivity;
import com.teltatro.game.wordrecall.WordRecallGameActivity;
import com.teltatro.ui.game.AllGamesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.prefs.AppPreferences;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games of the cat1_main course: the all-games list (the review tab's "all games") with today's
 * game playable and the rest behind the paywall, and each of the nine skill games started from its
 * entrance screen as a tile starts it: the day's questions come from the server, the first start
 * shows the introduction, and its last page opens the game with those questions, whose screen
 * stays up.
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
    private Intent openFromEntrance(String gameId) throws Exception {
        Intent intent = new Intent(app, GameEntranceAcitity.class).putExtra("game_id", gameId);
        Activity entrance = Robolectric.buildActivity(GameEntranceAcitity.class, intent).setup().get();
        for (int i = 0; i < 100 && !entrance.findViewById(R.id.ll_start).isEnabled(); i++) idle(1);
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
        // The game gets the day's questions of its id from the server.
        GameLesson<?> questions = (GameLesson<?>) game.getSerializableExtra("extra_data");
        assertEquals(gameId, questions.id);
        assertFalse(questions.questions.isEmpty());
        return game;
    }

    /** The game screen started as the entrance starts it, still open after its first moments. */
    private Activity play(Intent game) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(game.getComponent().getClassName()).asSubclass(Activity.class), game).setup().get();
        idle(20);
        assertFalse(game.getComponent().getClassName() + " closed", screen.isFinishing());
        return screen;
    }

    @Test
    public void onlyTodaysGameOpensItsEntranceForAnUnpaidLearner() throws Exception {
        // What the review tab does for cat1_main once a lesson has progress: today's game is drawn.
        new LessonProgressStore(app).saveLessonProgress("cat1_main", "l1", 1);
        new GameDailyControl(app).generateDailyGame();
        String today = new GameDailyControl(app).getDailyLocalGameData().get(0).gameId;

        Activity all = Robolectric.buildActivity(AllGamesActivity.class).setup().get();
        idle(3);
        ListView list = all.findViewById(R.id.listView);
        // Skills in their fixed order, each with its games.
        assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        int opened = 0;
        for (int row = 0; row < 5; row++) {
            View rowView = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
            RecyclerView grid = rowView.findViewById(R.id.rv_game_list);
            for (int place = 0; place < grid.getAdapter().getItemCount(); place++) {
                RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
                grid.getAdapter().bindViewHolder(holder, place);
                View tile = holder.itemView;
                tile.performClick();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    opened++;
                    assertEquals(GameEntranceAcitity.class.getName(), next.getComponent().getClassName());
                    assertEquals(today, next.getStringExtra("game_id"));
                    assertEquals(View.GONE, tile.findViewById(R.id.img_lock).getVisibility());
                } else {
                    // Every other game is locked behind the paywall.
                    assertEquals(View.VISIBLE, tile.findViewById(R.id.img_lock).getVisibility());
                    assertTrue(ShadowDialog.getLatestDialog() instanceof PaywallDialog);
                    ShadowDialog.getLatestDialog().dismiss();
                }
            }
        }
        assertEquals(1, opened);
    }

    @Test
    public void classification() throws Exception {
        Intent game = openFromEntrance("r-1-classification");
        // Its lanes' buildings scroll without end (a timer sends each back to the top). The host
        // draws each frame at once, moving its clock, so frames wait for the test's clock here, or
        // setup() would never return.
        ShadowChoreographer.setPaused(true);
        play(game);
    }

    @Test
    public void fluency() throws Exception {
        Intent game = openFromEntrance("s-1-fluency");
        // Its progress animation restarts itself while the game plays: frames wait for the test's
        // clock, as for the classification game.
        ShadowChoreographer.setPaused(true);
        play(game);
    }

    /**
     * A sentence read wrongly (the host's scorer hears nothing, so every reading scores 0) plays the
     * sentence's own audio, which the host's media player cannot play; the game still shakes the
     * sentence off and shows the next one, with the record button on again.
     */
    @Test
    public void fluencyReadWronglyMovesOnWhenTheSentenceAudioCannotPlay() throws Exception {
        Intent intent = openFromEntrance("s-1-fluency");
        ShadowChoreographer.setPaused(true);
        Activity game = play(intent);
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TextView translation = game.findViewById(R.id.translation_text);
        String first = translation.getText().toString();
        View record = game.findViewById(R.id.button_sound);
        // The first tap starts recording, the second stops it and has it scored.
        record.performClick();
        idle(5);
        record.performClick();
        assertFalse(record.isEnabled());
        // Scoring, the sentence's audio, the 250 ms shake and the 220 ms slide-out.
        for (int i = 0; i < 100 && !record.isEnabled(); i++) idle(1);
        assertTrue("the game stayed on the sentence read wrongly", record.isEnabled());
        assertNotEquals(first, translation.getText().toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void grammarAnsweredWronglyEndsOnTheFailureScreenWhichCountsTheFailure() throws Exception {
        Activity game = play(openFromEntrance("w-2-grammar"));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // A question showing the whole sentence is right, so "wrong" is the wrong answer there
            // and "right" the wrong one where a word is taken out (as GameJobTest answers it).
            boolean whole = ((ViewGroup) game.findViewById(R.id.explainFlow)).getChildCount() == 3;
            game.findViewById(whole ? R.id.leftBtn : R.id.rightBtn).performClick();
            idle(30);
            // The explanation of the mistake stays until its button goes on.
            game.findViewById(R.id.primaryButton).performClick();
            idle(10);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the lives never ran out", next);
        assertEquals(GameFailureActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(GameFailureActivity.class, next).setup();
        assertEquals(1, new GameDataStore(app).getGameRecord("cat1_main", "w-2-grammar").failed_times);
    }

    @Test
    public void listening() throws Exception {
        play(openFromEntrance("l-1-comprehension"));
    }

    /**
     * A wrong pick in the listening game costs a life and shows the answer until the learner goes
     * on; a tap on the timer ring meanwhile starts no new countdown, whose end would cost another.
     */
    @Test
    public void listeningTimerRingTappedAfterAWrongPickCostsNoSecondLife() throws Exception {
        Activity game = play(openFromEntrance("l-1-comprehension"));
        GridView options = game.findViewById(R.id.id_options_grid);
        int wrong = 0;
        while (((ListeningOption) options.getAdapter().getItem(wrong)).IsAnswer) wrong++;
        options.getChildAt(wrong).findViewById(R.id.id_option_image).performClick();
        ImageView secondLife = (ImageView) ((ViewGroup) ((ViewGroup) game.findViewById(R.id.id_lives_layout)).getChildAt(0)).getChildAt(1);
        Bitmap shown = ((BitmapDrawable) secondLife.getDrawable()).getBitmap();
        game.findViewById(R.id.id_progress_bar).performClick();
        // Longer than the 30 seconds a question's countdown gives a new player.
        idle(320);
        assertSame("the second life was taken", shown, ((BitmapDrawable) secondLife.getDrawable()).getBitmap());
    }

    @Test
    public void matching() throws Exception {
        play(openFromEntrance("r-2-matching"));
    }

    @Test
    public void translation() throws Exception {
        play(openFromEntrance("l-2-translation"));
    }

    @Test
    public void voiceRecall() throws Exception {
        play(openFromEntrance("s-2-voicerecall"));
    }

    @Test
    public void wordRecall() throws Exception {
        play(openFromEntrance("w-1-wordrecall"));
    }

    @Test
    public void wordRecognition() throws Exception {
        play(openFromEntrance("c-1-wordrecognition"));
    }

    /** A game screen started without its questions closes itself at once, and goes away cleanly. */
    @Test
    public void aGameScreenStartedWithoutItsQuestionsClosesItself() {
        for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(
                ClassificationGameActivity.class, VoiceRecallGameActivity.class, WordRecallGameActivity.class)) {
            // Created only: a finished screen is not resumed.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, new Intent(app, type)).create();
            assertTrue(type.getSimpleName(), screen.get().isFinishing());
            screen.destroy();
        }
    }
}
