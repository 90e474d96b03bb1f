/*
 * Turns one game score into three values for the GameDifficulty interface: a bonus rate that rises
 * by score tier, a rank of 1 to 3 (or -1 below 6000), and a penalty rate that is linear in the
 * score.
 */
package com.teltatro.game.wordrecall;

import score.GameDifficulty;

public class WordRecallScoring implements GameDifficulty {

    private final static float LOW_RATE = 0.004f;
    private final static float MID_RATE = 0.008f;
    private final static float BASE_RATE = 0.01f;
    private final static float HIGH_RATE = 0.012f;

    private final static int TIER_ONE_START = 6000;

    private final static int TIER_TWO_START = 10000;

    private final static int TIER_THREE_START = 12250;

    private final static int TIER_FOUR_START = 14250;

    private final static float DECAY_BASE = 0.01f;

    private final static int DECAY_START_SCORE = 6000;

    private int score;

    public WordRecallScoring(int gameScore){
        this.score = gameScore;
    }

    @Override
    public float getBonusRate(){
        float ret;
        // Examples: 8000 gives 2000 × 0.004 / 4000 = 0.002; 11125 gives 0.004 + 0.002 = 0.006;
        // 13250 gives 0.008 + 0.001 = 0.009; 14250 and above give 0.012; below 6000 gives 0.
        if(score >= TIER_ONE_START && score < TIER_TWO_START){
            ret =  (score - TIER_ONE_START) * LOW_RATE / (TIER_TWO_START - TIER_ONE_START);
        }else if(score >= TIER_TWO_START && score < TIER_THREE_START){
            ret = LOW_RATE + (score - TIER_TWO_START) * LOW_RATE / (TIER_THREE_START - TIER_TWO_START);
        } else if(score >= TIER_THREE_START && score < TIER_FOUR_START){
            ret = MID_RATE + (score - TIER_THREE_START) * (BASE_RATE - MID_RATE) / (TIER_FOUR_START - TIER_THREE_START);
        }else if(score >= TIER_FOUR_START){
            ret = HIGH_RATE;
        }else{
            ret = 0;
        }
        return ret;
    }

    @Override
    public int getRank(){
        int levelCode = -1;
        if(this.score >= TIER_ONE_START && this.score < TIER_TWO_START){
            levelCode = 1;
        }else if(this.score >= TIER_TWO_START && this.score < TIER_THREE_START){
            levelCode = 2;
        }else if(this.score >= TIER_THREE_START){
            levelCode = 3;
        }else{
            levelCode = -1;
        }
        return levelCode;
    }


    @Override
    public float getPenaltyRate(){
        // The result is zero at a score of 6000, negative below it and positive above it: 0 gives
        // -0.01, 3000 gives -0.005 and 12000 gives 0.01.
        return -(DECAY_BASE - DECAY_BASE * this.score / DECAY_START_SCORE);
    }
}
