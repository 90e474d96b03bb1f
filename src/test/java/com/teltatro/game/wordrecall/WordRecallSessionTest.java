package com.teltatro.game.wordrecall;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordRecallSessionTest {

    /**
     * Six right answers in a row finish the game: 1000 each, 50 for each one after a right
     * answer, and the time left at the end adds 100 a whole second on top of that streak bonus.
     */
    @Test
    public void theTimeBonusAddsToTheStreakBonus() {
        List<WordRecallQuestion> questions = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            WordRecallQuestion q = new WordRecallQuestion();
            q.Uid = "w" + i;
            q.Word = new Word();
            q.Word.Pinyin = "nǐ hǎo";
            questions.add(q);
        }
        WordRecallSession game = new WordRecallSession(RuntimeEnvironment.getApplication(), questions, "w-1-wordrecall");
        for (int i = 0; i < 6; i++) {
            game.prepareQuestion();
            game.setAnswerResult(true);
        }
        assertTrue(game.isGameComplete());
        // As the game screen scores a finished game: 2500 ms left are 2 whole seconds.
        game.setBonusScore(2500);
        assertEquals(5 * 50 + 200, game.getQuesionResult().bonusScore);
        assertEquals(6450, game.getScore());
    }
}
