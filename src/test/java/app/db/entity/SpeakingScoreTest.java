/*
 * Checks how SpeakingScore's companion turns a score into stars and a perfect flag, right at each
 * threshold and for negative or null scores.
 */
package app.db.entity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpeakingScoreTest {

    /** Speaking scores give stars from the 3 and 4 thresholds; 4 or more is perfect. */
    @Test
    public void scoresGiveStarsAndPerfect() {
        assertEquals(3, SpeakingScore.Companion.toStars(4f));
        assertEquals(2, SpeakingScore.Companion.toStars(3.9f));
        assertEquals(2, SpeakingScore.Companion.toStars(3f));
        // A score of zero still earns one star; only negative scores and null give none.
        assertEquals(1, SpeakingScore.Companion.toStars(0f));
        assertEquals(0, SpeakingScore.Companion.toStars(-1f));
        assertEquals(0, SpeakingScore.Companion.toStars(null));
        assertTrue(SpeakingScore.Companion.isPerfect(4f));
        // Perfect needs the full 4, so 3.99 fails.
        assertFalse(SpeakingScore.Companion.isPerfect(3.99f));
    }
}
