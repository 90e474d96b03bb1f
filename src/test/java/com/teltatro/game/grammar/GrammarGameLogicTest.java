/*
 * Checks the grammar game's scoring by driving GrammarGameLogic with a fixed run of answers,
 * calling nextQuestion before each submitAnswer, then reading the bonus score, basic score and
 * game state after eight answers and again after a ninth.
 */
package com.teltatro.game.grammar;

import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GrammarGameLogicTest {

    /**
     * A quick right answer earns 200, plus 50 when the answer before was right too; 1000 per
     * right answer; six right answers pass even with all three lives gone.
     */
    @Test
    public void bonusesAndPassBeforeFail() {
        List<GrammarQuestion> questions = new ArrayList<>();
        // Nine questions, one more than the eight answers below, leave a question for the final
        // right answer.
        for (int i = 0; i < 9; i++) {
            GrammarQuestion q = new GrammarQuestion();
            q.Uid = "q" + i;
            questions.add(q);
        }
        GrammarGameLogic game = new GrammarGameLogic(RuntimeEnvironment.getApplication(), questions, "g-1-grammar");
        boolean[] answers = {true, true, false, true, false, true, true, false};
        for (boolean right : answers) {
            game.nextQuestion();
            game.submitAnswer(right);
        }
        // 200 + 250 + 0 + 200 + 0 + 200 + 250 + 0
        assertEquals(1100, game.getQuesionResult().bonusScore);
        // Five right answers at 1000 each give 5000.
        assertEquals(5000, game.getQuesionResult().basicScore);
        assertEquals("failed", game.getGameState());

        // The sixth right answer turns the failed state into passed.
        game.nextQuestion();
        game.submitAnswer(true);
        assertEquals("passed", game.getGameState());
    }
}
