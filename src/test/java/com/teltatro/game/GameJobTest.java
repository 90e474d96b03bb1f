package com.teltatro.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestionSet;
import com.teltatro.game.grammar.GrammarGameActivity;
import com.teltatro.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grammar game as GrammarGameController.release() opens it with the day's questions. */
@RunWith(RobolectricTestRunner.class)
public class GameJobTest {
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

    private static String question(int i) {
        return "{\"Uid\":\"g" + i + "\",\"Tip\":\"tip " + i + "\",\"Mistake\":1,"
                + "\"Sentence\":{\"Id\":\"s" + i + "\",\"Trans\":\"I love you " + i + "\",\"Words\":["
                + "{\"Txt\":\"我\",\"Pinyin\":\"wo\"},{\"Txt\":\"爱\",\"Pinyin\":\"ai\"},{\"Txt\":\"你\",\"Pinyin\":\"ni\"}]},"
                + "\"Focus\":{\"Offset\":1,\"Highlights\":[0,1],\"Left\":[0],\"Right\":[2],\"Words\":[]}}";
    }

    private void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void sixRightAnswersAreScoredAndOpenTheSuccessScreen() throws Exception {
        StringBuilder json = new StringBuilder("{\"id\":\"w-2-grammar\",\"version\":1,\"lang\":\"en\",\"questions\":[");
        for (int i = 0; i < 8; i++) json.append(i == 0 ? "" : ",").append(question(i));
        json.append("],\"assets\":{\"treasure\":{\"PicId\":\"t\",\"PicUrl\":\"http://127.0.0.1/t.png\"}}}");
        GrammarQuestionSet set = JsonUtils.getMapperInstance().readValue(json.toString(), GrammarQuestionSet.class);
        Intent intent = new Intent(app, GrammarGameActivity.class).putExtra("extra_data", set);
        Activity game = Robolectric.buildActivity(GrammarGameActivity.class, intent).setup().get();
        idle(20);
        TextView score = game.findViewById(R.id.scoreText);
        for (int i = 0; i < 6; i++) {
            // A question showing the whole sentence (three words) is right; one with a word taken
            // out of it into the bubble is wrong.
            boolean whole = ((ViewGroup) game.findViewById(R.id.explainFlow)).getChildCount() == 3;
            game.findViewById(whole ? R.id.rightBtn : R.id.leftBtn).performClick();
            idle(80);
            // 1000 a right answer, plus a bonus for speed after the first.
            if (i == 0) assertTrue(score.getText().toString(), Integer.parseInt(score.getText().toString()) >= 1000);
        }
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(app).getNextStartedActivity();
            if (next == null && game.findViewById(R.id.nextButton).isEnabled()) game.findViewById(R.id.nextButton).performClick();
        }
        assertNotNull("no finish screen", next);
        assertEquals(GameSuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
