package com.teltatro.game.listeningcomprehension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ListeningComprehensionScorerTest {

    private static ListeningComprehensionScorer scorer() {
        return new ListeningComprehensionScorer(RuntimeEnvironment.getApplication());
    }

    /**
     * The full 250 time bonus for answers from 80% of the audio to 2 s after it, then falling to
     * 0 over 3 s; nine right answers pass, three wrong ones fail.
     */
    @Test
    public void timeBonusWindowAndPassThreshold() {
        ListeningComprehensionScorer s = scorer();
        s.recordAnswer(4500, 5000, 0, true);
        s.recordAnswer(8500, 5000, 1, true);
        s.recordAnswer(3000, 5000, 2, true);
        s.recordAnswer(10500, 5000, 3, true);
        assertEquals(375, s.getQuesionResult().bonusScore);
        assertEquals(4375, s.getScore());
        for (int i = 4; i < 8; i++) {
            s.recordAnswer(4500, 5000, i, true);
        }
        assertEquals("normal", s.getGameState());
        s.recordAnswer(4500, 5000, 8, true);
        assertEquals("passed", s.getGameState());

        s = scorer();
        s.recordAnswer(0, 5000, 0, false);
        s.recordAnswer(0, 5000, 1, false);
        assertEquals("normal", s.getGameState());
        s.recordAnswer(0, 5000, 2, false);
        assertEquals("failed", s.getGameState());
    }

    /** An answer right at the end of the full-bonus window (audio + 2 s) still gets the full 250. */
    @Test
    public void fullTimeBonusAtTheEndOfTheWindow() {
        ListeningComprehensionScorer s = scorer();
        s.recordAnswer(7000, 5000, 0, true);
        assertEquals(250, s.getQuesionResult().bonusScore);
    }

    /** Higher game levels get less time per question; levels outside 0..200 are rejected. */
    @Test
    public void timeLimitFallsWithLevel() {
        ListeningComprehensionScorer s = scorer();
        assertEquals(30000L, s.getTimeLimit(10));
        assertEquals(25000L, s.getTimeLimit(11));
        assertEquals(15000L, s.getTimeLimit(160));
        assertEquals(12000L, s.getTimeLimit(200));
        try {
            s.getTimeLimit(201);
            fail();
        } catch (Error expected) {
        }
    }
}
