/*
 * Maps a single game score, fixed at construction, to a bonus rate, a rank and a penalty rate,
 * using piecewise-linear bands between fixed score thresholds. Each getter recomputes its value
 * from the score.
 */
package com.teltatro.game.fluency;

public class FluencyDifficulty implements score.GameDifficulty {

    private static final float RATE_LOW = 0.003F;
    private static final float RATE_MID = 0.006F;
    private static final float RATE_HIGH = 0.009F;
    private static final float RATE_MAX = 0.01F;
    private static final int SCORE_TIER1 = 6000;
    private static final int SCORE_TIER2 = 12000;
    private static final int SCORE_TIER3 = 15000;
    private static final int SCORE_MAX = 18000;

    private static final float PENALTY_BASE = 0.015F;
    private static final int PENALTY_START = 6000;
    private static final float PENALTY_STEP = 0.005F;
    private static final int PENALTY_END = 15000;

    private int gameScore;

    public FluencyDifficulty(int gameScore) {
        this.gameScore = gameScore;
    }

    @Override
    public float getBonusRate() {
        // Below 6000 the rate is 0. From 6000 to 12000 it rises from 0 to 0.003, then to 0.006 by
        // 15000 and to 0.009 by 18000. From 18000 up it jumps to 0.01. Example: 9000 gives 0.003 *
        // 3000 / 6000 = 0.0015.
        if (gameScore >= SCORE_TIER1 && gameScore < SCORE_TIER2) {
            return RATE_LOW * (gameScore - SCORE_TIER1) / (SCORE_TIER2 - SCORE_TIER1);
        } else if (gameScore >= SCORE_TIER2 && gameScore < SCORE_TIER3) {
            return RATE_LOW + 0.003F * (gameScore - SCORE_TIER2) / (SCORE_TIER3 - SCORE_TIER2);
        } else if (gameScore >= SCORE_TIER3 && gameScore < SCORE_MAX) {
            return RATE_MID + (RATE_HIGH - RATE_MID) * (gameScore - SCORE_TIER3) / (SCORE_MAX - SCORE_TIER3);
        } else if (gameScore >= SCORE_MAX) {
            return RATE_MAX;
        }

        return 0F;
    }

    @Override
    public int getRank() {
        // The rank is 1 for 6000 to 11999, 2 for 12000 to 14999 and 3 from 15000 up. Anything
        // below 6000, including negative scores, gives -1.
        if (gameScore >= SCORE_TIER1 && gameScore < SCORE_TIER2) {
            return 1;
        } else if (gameScore >= SCORE_TIER2 && gameScore < SCORE_TIER3) {
            return 2;
        } else if (gameScore >= SCORE_TIER3) {
            return 3;
        }

        return -1;
    }

    @Override
    public float getPenaltyRate() {
        // Below 6000 the penalty is (6000 - s) / 6000 * 0.01 + 0.005, so 0 gives 0.015 and 3000
        // gives 0.01. From 6000 to 15000 it falls linearly from 0.005 to 0, so 10500 gives 0.0025.
        // Negative scores and scores above 15000 give 0. The value is returned negated.
        float penalty = 0F;
        if (gameScore >= 0 && gameScore < PENALTY_START) {
            penalty = (PENALTY_START - gameScore) / (float) PENALTY_START * RATE_MAX
                    + PENALTY_STEP;
        } else if (gameScore >= PENALTY_START && gameScore <= PENALTY_END) {
            penalty = (PENALTY_END - gameScore) / (float) (PENALTY_END - PENALTY_START) * PENALTY_STEP;
        } else {
            return 0F;
        }

        return -penalty;
    }
}
