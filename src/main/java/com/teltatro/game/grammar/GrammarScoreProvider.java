/*
 * Maps a game score to a bonus rate, a rank and a penalty rate using fixed score bands.
 */
package com.teltatro.game.grammar;

public class GrammarScoreProvider implements score.GameDifficulty {
    private int score;
    private static final float DECAY_BASE = 0.012F;
    private static final int DECAY_MAX_SCORE = 6200;
    private static final int LEVEL1_START = 7150;
    private static final int LEVEL2_START = 8200;
    private static final int LEVEL3_START = 9250;
    private static final int LEVEL3_END = 10450;

    private static final float SCORE_STEP_SMALL =  4.0F/1000;
    private static final float SCORE_STEP_LARGE =  8.0F/1000;

    public GrammarScoreProvider(int gameScore) {
        score = gameScore;
    }
    /**
     * Rises linearly through the bands and is 0 below 7150 or above 10450. Example: 7675 gives
     * 0.004 * 525 / 1050 = 0.002. 8200 gives 0.004, 9250 gives 0.008 and 10450 gives 0.012.
     */
    @Override
    public float getBonusRate() {
        if (score < LEVEL1_START) {
            return 0f;
        } else if (score < LEVEL2_START) {
            return SCORE_STEP_SMALL * (score - LEVEL1_START) / (LEVEL2_START - LEVEL1_START);
        } else if (score < LEVEL3_START){
            return SCORE_STEP_SMALL + SCORE_STEP_SMALL * (score - LEVEL2_START)
                    / (LEVEL3_START - LEVEL2_START);
        } else if (score <= LEVEL3_END) {
            return SCORE_STEP_LARGE
                    + (SCORE_STEP_LARGE - SCORE_STEP_SMALL) * (score - LEVEL3_START)
                    / (LEVEL3_END - LEVEL3_START);
        } else {
            return 0f;
        }
    }

    /**
     * Below 7150 the rank is -1; each band then adds one, up to 3 for any score of 9250 or more.
     */
    @Override
    public int getRank() {
        if (score < LEVEL1_START) {
            return -1;
        } else if (score < LEVEL2_START) {
            return 1;
        } else if (score < LEVEL3_START){
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Example: 3100 gives -(0.012 - 0.006) = -0.006. It reaches 0 at 6200 and turns positive above
     * it.
     */
    @Override
    public float getPenaltyRate() {
        return -(DECAY_BASE - score * DECAY_BASE / DECAY_MAX_SCORE);
    }

}
