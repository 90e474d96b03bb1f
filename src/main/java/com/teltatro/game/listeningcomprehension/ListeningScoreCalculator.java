/*
 * Turns a total listening score into a rank and a bonus rate, both piecewise by score band, and
 * into a penalty rate that is linear in the score.
 */
package com.teltatro.game.listeningcomprehension;

import score.GameDifficulty;

public class ListeningScoreCalculator implements GameDifficulty {

    private static final int LEVEL_ONE_MIN_SCORE   = 9000;
    private static final int LEVEL_TWO_MIN_SCORE   = 11000;
    private static final int LEVEL_THREE_MIN_SCORE = 12000;
    private static final int MAX_SCORE             = 13250;

    private static final int PENALTY_SCALE_SCORE = 10000;

    private static final float BASE_PENALTY = 0.01F;

    // 加成比例
    private static final float RATIO_LOW  = 0.004F;
    private static final float RATIO_HIGH = 0.008F;
    private static final float RATIO_MAX  = 0.012F;

    private int gameScore;

    public ListeningScoreCalculator(int score) {
        gameScore = score;
    }

    /**
     * Linear within each band: 10000 gives 1000 * 0.004 / 2000 = 0.002, and 12625 gives 625 *
     * 0.004 / 1250 + 0.008 = 0.010. Scores above 13250 keep rising past 0.012, and scores below
     * 9000 give 0.
     */
    @Override
    public float getBonusRate() {
        if (gameScore >= LEVEL_ONE_MIN_SCORE && gameScore < LEVEL_TWO_MIN_SCORE) {
            return (float) (gameScore - LEVEL_ONE_MIN_SCORE) * RATIO_LOW / (LEVEL_TWO_MIN_SCORE - LEVEL_ONE_MIN_SCORE) + 0F;

        } else if (gameScore >= LEVEL_TWO_MIN_SCORE && gameScore < LEVEL_THREE_MIN_SCORE) {
            return (float) (gameScore - LEVEL_TWO_MIN_SCORE) * (RATIO_HIGH - RATIO_LOW) / (LEVEL_THREE_MIN_SCORE - LEVEL_TWO_MIN_SCORE) + RATIO_LOW;
        } else if (gameScore >= LEVEL_THREE_MIN_SCORE) {
            return (float) (gameScore - LEVEL_THREE_MIN_SCORE) * (RATIO_MAX - RATIO_HIGH) / (MAX_SCORE - LEVEL_THREE_MIN_SCORE) + RATIO_HIGH;
        } else {
            return 0F;
        }
    }

    @Override
    public int getRank() {
        if (gameScore >= LEVEL_ONE_MIN_SCORE && gameScore < LEVEL_TWO_MIN_SCORE) {
            return 1;
        } else if (gameScore >= LEVEL_TWO_MIN_SCORE && gameScore < LEVEL_THREE_MIN_SCORE) {
            return 2;
        } else if (gameScore >= LEVEL_THREE_MIN_SCORE) {
            return 3;
        } else {
            return -1;
        }
    }

    @Override
    public float getPenaltyRate() {
        return -(BASE_PENALTY - (float) gameScore * BASE_PENALTY / PENALTY_SCALE_SCORE);
    }
}
