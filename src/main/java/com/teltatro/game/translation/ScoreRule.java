/*
 * Maps a game score to a bonus rate, a rank and a penalty rate through fixed score tiers.
 */
package com.teltatro.game.translation;

import score.GameDifficulty;

public class ScoreRule implements GameDifficulty {
    private static final int SCORE_TIER_1 = 5000;
    private static final int SCORE_TIER_2 = 7500;
    private static final int SCORE_TIER_3 = 10000;
    private static final int SCORE_TIER_4 = 12000;

    private static final float RATE_TIER_1 = 3e-3f;
    private static final float RATE_TIER_2 = 6e-3f;
    private static final float RATE_TIER_3 = 1e-2f;
    private static final float PENALTY_BASE = 1e-2f;
    private static final int PENALTY_SCALE = 7000;

    private int gameScore;

    public ScoreRule(int score) {
        gameScore = score;
    }

    @Override
    public float getBonusRate() {
        // The rate rises linearly and joins up at tier edges: 0 to 0.003 over 5000–7500, 0.003 to
        // 0.006 over 7500–10000, then 0.006 to 0.01 by 12000, and it keeps rising above that. For
        // example, 6250 gives 1250 × 0.003 / 2500 = 0.0015. Below 5000 it is 0.
        if (gameScore >= SCORE_TIER_1 && gameScore < SCORE_TIER_2) {
            return (gameScore - SCORE_TIER_1) * RATE_TIER_1 / (SCORE_TIER_2 - SCORE_TIER_1);
        } else if (gameScore >= SCORE_TIER_2 && gameScore < SCORE_TIER_3) {
            return RATE_TIER_1 + (gameScore - SCORE_TIER_2) * RATE_TIER_1 / (SCORE_TIER_3 - SCORE_TIER_2);
        } else if (gameScore >= SCORE_TIER_3) {
            return RATE_TIER_2 + (gameScore - SCORE_TIER_3) * (RATE_TIER_3 - RATE_TIER_2) / (SCORE_TIER_4 - SCORE_TIER_3);
        } else {
            return 0f;
        }
    }

    @Override
    public int getRank() {
        if (gameScore >= SCORE_TIER_1 && gameScore < SCORE_TIER_2) {
            return 1;
        } else if (gameScore >= SCORE_TIER_2 && gameScore < SCORE_TIER_3) {
            return 2;
        } else if (gameScore >= SCORE_TIER_3) {
            return 3;
        } else {
            return -1;
        }
    }

    @Override
    public float getPenaltyRate() {
        // Linear in score: 0 gives -0.01, 3500 gives -0.005, 7000 gives 0, and higher scores turn
        // positive.
        return -(PENALTY_BASE - gameScore * PENALTY_BASE / PENALTY_SCALE);
    }
}
