/*
 * Turns a game level score into a rank and two scoring rates. The bonus rate rises in linear
 * pieces from 5000 upward. The penalty rate is negative below 7000 and positive above it.
 */
package com.teltatro.game.voicerecall;

import score.GameDifficulty;

public class VoiceRecallScore implements GameDifficulty {

    private static final float SLOW_RATE = 0.003f;
    private static final float FAST_RATE = 0.006f;
    private static final float BASE_RATE = 0.01f;

    private static final float BASE_PENALTY = 0.01f;

    private static final int PENALTY_SCORE = 7000;
    private static final int TIER_ONE_SCORE = 5000;
    private static final int TIER_TWO_SCORE = 7500;
    private static final int TIER_THREE_SCORE = 10000;
    private static final int TIER_FOUR_SCORE = 12000;

    private int score;

    public VoiceRecallScore(int gameLevelScore) {
        this.score = gameLevelScore;
    }

    @Override
    public int getRank() {
        // Scores below 5000 get -1. A score of 7500 gets 2, and any score from 10000 up gets 3.
        if (this.score >= TIER_ONE_SCORE && this.score < TIER_TWO_SCORE) {
            return 1;
        } else if (this.score >= TIER_TWO_SCORE && this.score < TIER_THREE_SCORE) {
            return 2;
        } else if (this.score >= TIER_THREE_SCORE) {
            return 3;
        } else {
            return -1;
        }
    }

    @Override
    public float getBonusRate() {
        // Examples: 6250 gives 0.003 * 1250 / 2500 = 0.0015, 8750 gives 0.0045, and 11000 gives
        // 0.008. The top band has no upper cap, so 14000 gives 0.014.
        if (this.score >= TIER_ONE_SCORE && this.score < TIER_TWO_SCORE) {
            // 0.000 -> 0.003
            return SLOW_RATE * (score - TIER_ONE_SCORE) / (TIER_TWO_SCORE - TIER_ONE_SCORE);
        } else if (this.score >= TIER_TWO_SCORE && this.score < TIER_THREE_SCORE) {
            // 0.003 -> 0.006
            return SLOW_RATE + SLOW_RATE * (score - TIER_TWO_SCORE) / (TIER_THREE_SCORE - TIER_TWO_SCORE);
        } else if (this.score >= TIER_THREE_SCORE) {
            // 0.006 -> 0.01
            return FAST_RATE + (BASE_RATE - FAST_RATE) * (score - TIER_THREE_SCORE) / (TIER_FOUR_SCORE - TIER_THREE_SCORE);
        } else {
            return 0f;
        }
    }

    @Override
    public float getPenaltyRate() {
        // Linear in score: 0 gives -0.01, 3500 gives -0.005, 7000 gives 0, and 14000 gives 0.01.
        return -(BASE_PENALTY - BASE_PENALTY * score / (float) PENALTY_SCORE);
    }
}
