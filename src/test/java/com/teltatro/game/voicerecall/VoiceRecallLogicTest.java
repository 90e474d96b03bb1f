/*
 * Checks VoiceRecallLogic's scoring. A new game at level 0 gets three right answers at set
 * response times, then one wrong answer. The bonus score is checked after the timed answers and
 * again after addLivesBonus.
 */
package com.teltatro.game.voicerecall;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecallLogicTest {

    /**
     * At a new player's level the time bonus is 500 within 1 s and falls to 0 at the 3 s limit;
     * each life left at the end adds 1000.
     */
    @Test
    public void timeBonusAndLivesBonus() {
        List<VoiceRecallQuestion> questions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VoiceRecallQuestion q = new VoiceRecallQuestion();
            q.Uid = "v" + i;
            q.Word = new Word();
            q.Word.Pron = "ni3";
            q.Distractors = new String[]{"ni2", "ni4"};
            questions.add(q);
        }
        VoiceRecallLogic game = new VoiceRecallLogic(RuntimeEnvironment.getApplication(), questions);
        assertEquals(0, game.getGameLevel());
        // Expected bonuses: 800 ms is within 1 s, so 500. 2000 ms lies halfway to the 3 s limit,
        // so 250. 3000 ms gives 0. The sum is 500 + 250 + 0 = 750.
        long[] times = {800, 2000, 3000};
        for (long t : times) {
            game.loadNextQuestion();
            game.recordAnswer(true, t);
        }
        assertEquals(750, game.getGameResult().bonusScore);
        assertEquals(1500, game.getGameResult().basicScore);

        game.loadNextQuestion();
        game.recordAnswer(false, 800);
        game.addLivesBonus();
        // The wrong answer adds no time bonus, so the 3000 added here is three lives left at 1000
        // each.
        assertEquals(750 + 3000, game.getGameResult().bonusScore);
    }
}
