/*
 * Maps a game score to difficulty values through three score bands: 8000-10200, 11200-11600 and
 * 12800-14400. getRank returns the band number. getBonusRate interpolates linearly inside each
 * band, joining them into one rising curve from 0 to 0.01. Scores in the gaps or outside the bands
 * give rank -1 and rate 0. getPenaltyRate is a single straight line over all scores.
 */
package com.teltatro.game.classification;

import score.GameDifficulty;

/*
This class is used to calculate difficulty values from a game score.
*/
public class ScoreDifficulty implements GameDifficulty {

    // parameters for calculating ratio
    private static final float LEVEL1_RATE_STEP = 0.003f;
    /**
     * Band 3 rises from this base up to LEVEL2_RATE_STEP (0.01).
     */
    private static final float LEVEL2_RATE_BASE = 0.006f;
    private static final float LEVEL2_RATE_STEP = 0.01f;

    // parameters for calculating score range
    private static final int LEVEL1_MIN_SCORE = 8000;
    /**
     * Bands are inclusive at both ends. Scores between bands fall through to the defaults.
     */
    private static final int LEVEL1_MAX_SCORE = 10200;
    private static final int LEVEL2_MIN_SCORE = 11200;
    private static final int LEVEL2_MAX_SCORE = 11600;
    private static final int LEVEL3_MIN_SCORE = 12800;
    private static final int LEVEL3_MAX_SCORE = 14400;

    // parameters for calculating delta
    private static final float DELTA_RATE = 0.01f;
    /**
     * The score at which the penalty rate is zero.
     */
    private static final int DELTA_BASE_SCORE = 7200;

    private int score;

    public ScoreDifficulty(int gameScore) {
        score = gameScore;
    }

    @Override
    public float getBonusRate() {
        float ratio = 0.0f;
        if (score >= LEVEL1_MIN_SCORE && score <= LEVEL1_MAX_SCORE) {
            // For example, 9100 gives 1100 * 0.003 / 2200 = 0.0015. The int difference is promoted
            // to float before the division.
            ratio = (score - LEVEL1_MIN_SCORE) * LEVEL1_RATE_STEP / (LEVEL1_MAX_SCORE - LEVEL1_MIN_SCORE);
        } else if (score >= LEVEL2_MIN_SCORE && score <= LEVEL2_MAX_SCORE) {
            // For example, 11400 gives 0.003 + 200 * 0.003 / 400 = 0.0045.
            ratio = LEVEL1_RATE_STEP + (score - LEVEL2_MIN_SCORE) * LEVEL1_RATE_STEP / (LEVEL2_MAX_SCORE - LEVEL2_MIN_SCORE);
        } else if (score >= LEVEL3_MIN_SCORE && score <= LEVEL3_MAX_SCORE) {
            // For example, 13600 gives 0.006 + 800 * 0.004 / 1600 = 0.008.
            ratio = LEVEL2_RATE_BASE + (score - LEVEL3_MIN_SCORE) * (LEVEL2_RATE_STEP - LEVEL2_RATE_BASE) / (LEVEL3_MAX_SCORE - LEVEL3_MIN_SCORE);
        }
        return ratio;
    }

    @Override
    public int getRank() {
        int level = -1;
        if (score >= LEVEL1_MIN_SCORE && score <= LEVEL1_MAX_SCORE) {
            level = ClassificationGameController.LEVEL_TYPE_1;
        } else if (score >= LEVEL2_MIN_SCORE && score <= LEVEL2_MAX_SCORE) {
            level =  ClassificationGameController.LEVEL_TYPE_2;
        } else if (score >= LEVEL3_MIN_SCORE && score <= LEVEL3_MAX_SCORE) {
            level =  ClassificationGameController.LEVEL_TYPE_3;
        }
        return level;
    }

    @Override
    public float getPenaltyRate() {
        // Equals 0.01 * (score / 7200 - 1): 0 at 7200, 0.01 at 14400 and -0.005 at 3600.
        return -(DELTA_RATE - score * DELTA_RATE / DELTA_BASE_SCORE);
    }
}
