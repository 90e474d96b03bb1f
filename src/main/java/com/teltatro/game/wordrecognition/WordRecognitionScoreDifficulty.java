/*
 * Turns a game score into level-change rates and a rank using fixed score bands at 8000, 9600,
 * 11200 and 13350.
 */
package com.teltatro.game.wordrecognition;

import score.GameDifficulty;

public class WordRecognitionScoreDifficulty implements GameDifficulty {

    private static final float DIFFICULTY_START_SCORE = 0.003f;
    private static final float DIFFICULTY_MID_SCORE = 0.006f;
    private static final float DIFFICULTY_HIGH_SCORE = 0.01f;
    private static final float DIFFICULTY_MAX_RATIO = 0.015f;

    private int gameScore;

    private static final int SCORE_LEVEL_1   = 8000;
    private static final int SCORE_LEVEL_2   = 9600;
    private static final int SCORE_LEVEL_3   = 11200;
    private static final int SCORE_LEVEL_4   = 13350;

    private static final float DECAY_BASE  = 0.01f;
    private static final int DECAY_SCORE_LIMIT = 7300;


    public WordRecognitionScoreDifficulty(int score) {
        gameScore = score;
    }

    /**
     * The rate rises linearly within each band: 0–0.003 from 8000 to 9600, 0.003–0.006 up to
     * 11200, and 0.006–0.01 up to 13350, then jumps to 0.015. Below 8000 it is 0. For example,
     * 8800 gives 0.003 × 800 / 1600 = 0.0015.
     */
    @Override
    public float getBonusRate() {
        if (gameScore >= SCORE_LEVEL_1 && gameScore < SCORE_LEVEL_2) {
            return DIFFICULTY_START_SCORE * (gameScore - SCORE_LEVEL_1) / (SCORE_LEVEL_2 - SCORE_LEVEL_1);
        } else if (gameScore >= SCORE_LEVEL_2 && gameScore < SCORE_LEVEL_3) {
            return DIFFICULTY_START_SCORE +
                    DIFFICULTY_START_SCORE * (gameScore - SCORE_LEVEL_2) / (SCORE_LEVEL_3 - SCORE_LEVEL_2);
        } else if (gameScore >= SCORE_LEVEL_3 && gameScore < SCORE_LEVEL_4) {
            return DIFFICULTY_MID_SCORE +
                    (DIFFICULTY_HIGH_SCORE - DIFFICULTY_MID_SCORE) * (gameScore - SCORE_LEVEL_3) / (SCORE_LEVEL_4 - SCORE_LEVEL_3);
        } else if (gameScore >= SCORE_LEVEL_4) {
            return DIFFICULTY_MAX_RATIO;
        } else {
            return 0f;
        }
    }

    @Override
    public int getRank() {
        if (gameScore >= SCORE_LEVEL_1 && gameScore < SCORE_LEVEL_2) {
            return 1;
        } else if (gameScore >= SCORE_LEVEL_2 && gameScore < SCORE_LEVEL_3) {
            return 2;
        } else if (gameScore >= SCORE_LEVEL_3) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Gives 0.01 × (score / 7300 − 1): a score of 0 gives −0.01, and 7300 gives 0. Scores above
     * 7300 turn it positive; for example, 8000 gives about +0.00096.
     */
    @Override
    public float getPenaltyRate() {
        float curVal = DECAY_BASE - (DECAY_BASE * gameScore / DECAY_SCORE_LIMIT);

        // Convert to a negative value, since we want to reduce the game level
        return -curVal;
    }
}
