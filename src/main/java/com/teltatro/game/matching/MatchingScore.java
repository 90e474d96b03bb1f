/*
 * Turns a score into a rank from 1 to 3, a bonus rate and a penalty rate. The bonus rises linearly
 * within each rank: from 0 to 0.003 over [7000, 10000), from 0.003 to 0.006 over [10000, 13000),
 * and from 0.006 to 0.01 over [13000, 16000]. Scores outside these ranges get rank -1 and a bonus
 * of 0.
 */
package com.teltatro.game.matching;

import score.GameDifficulty;

public class MatchingScore implements GameDifficulty {
    private static final int TIER1_MIN = 7000;
    private static final int TIER2_MIN = 10000;
    private static final int TIER3_MIN = 13000;
    private static final int TIER1_END = 10000;
    private static final int TIER3_END = 13000;

    private static final int TIER3_MAX = 16000;
    private static final float PENALTY_BASE = 0.01F;
    private static final float PENALTY_SCALE = 0.01F;
    private static final float TIER1_STEP = 0.003F;
    private static final float TIER3_BASE = 0.006F;
    private static final int PENALTY_SCORE_DIVISOR = 11000;

    private int score;

    public MatchingScore(int score) {
        this.score = score;
    }

    @Override
    public float getBonusRate() {
        if (this.score >= TIER1_MIN && this.score < TIER2_MIN) {
            // A score of 8500 gives 1500 × 0.003 / 3000 = 0.0015.
            return (this.score - TIER1_MIN) * TIER1_STEP / (TIER1_END - TIER1_MIN) + 0.0f;
        } else if (this.score >= TIER2_MIN && this.score < TIER3_MIN) {
            return (this.score - TIER2_MIN) * TIER1_STEP /  (TIER3_END - TIER2_MIN) + 0.003f;
        } else if (this.score >= TIER3_MIN && this.score <= TIER3_MAX) {
            // A score of 14500 gives 1500 × (0.01 − 0.006) / 3000 + 0.006 = 0.008.
            return (this.score - TIER3_MIN) * (PENALTY_BASE - TIER3_BASE) / (TIER3_MAX - TIER3_MIN) + TIER3_BASE;
        } else {
            return 0.0f;
        }
    }

    @Override
    public int getRank() {
        if (this.score >= TIER1_MIN && this.score < TIER2_MIN) {
            return 1;
        } else if (this.score >= TIER2_MIN && this.score < TIER3_MIN) {
            return 2;
        } else if (this.score >= TIER3_MIN && this.score <= TIER3_MAX) {
            return 3;
        } else {
            return -1;
        }
    }

    @Override
    public float getPenaltyRate() {
       // A score of 5500 gives −(0.01 − 55 / 11000) = −0.005. The rate reaches 0 at 11000 and
       // turns positive above it.
       return -(PENALTY_BASE - PENALTY_SCALE * this.score / PENALTY_SCORE_DIVISOR );
    }
}
