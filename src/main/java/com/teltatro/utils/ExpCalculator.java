/*
 * Maps learning outcomes (review tasks, lesson and word states, scores, answer accuracy) to
 * experience points from fixed tables. It also trims a base/bonus award so that the day's
 * flash-card total in UserLearningDataStore does not pass 150. Only getCappedExp reads stored
 * data, fetching the total on each call; every other method depends only on its arguments.
 */
package com.teltatro.utils;

import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.business.UserLearningDataStore;

public class ExpCalculator {

    public static final int DAILY_EXP_LIMIT = 150;

    /**
     * Types 1 and 6 pay one point per task capped at 15, types 2 and 3 pay one per task, and types
     * 4 and 5 pay two per task; any other type, or a count of zero or less, pays 0. For example,
     * type 1 with 20 tasks gives 15, and type 4 with 3 tasks gives 6.
     */
    public static int getReviewExp(int type, int taskCount) {
        int rs = 0;
        if(taskCount > 0){
            switch(type){
                case 1:
                case 6:
                    rs = Math.min(taskCount, 15);
                break;

                case 2:
                case 3:
                    rs = taskCount;
                    break;
                case 4:
                case 5:
                    rs = taskCount*2;
                    break;
                default:
                    break;
            }
        }

        return rs;
    }

    public static int getStateExp(int state) {
        int rs = 0;
        switch (state) {
            case 2:
                rs = 2;
                break;
            case 3:
                rs = 5;
                break;
        }
        return rs;
    }

    public static int getBasicExpForPronaciation() {
        return 5;
    }

    /**
     * The base award is filled first, then the bonus gets whatever room is left under the 150
     * limit. For example, a stored total of 140 with ba 5 and bo 10 gives (5, 5); a total of 148
     * gives (2, 0); a total of 150 or more gives (0, 0).
     */
    public static Pair<Integer, Integer> getCappedExp(int ba, int bo) {
        int dailyExpLimit = 150;

        UserLearningDataStore store = new UserLearningDataStore(MainApplication.getContext());
        int dailyTotalExp = store.getFlashCardDailyExp();
        if (dailyTotalExp >= dailyExpLimit) {
            return new Pair<>(0, 0);
        } else if (dailyTotalExp + ba >= dailyExpLimit) {
            return new Pair<>(dailyExpLimit - dailyTotalExp, 0);
        } else if (dailyTotalExp + ba + bo >= dailyExpLimit) {
            return new Pair<>(ba, dailyExpLimit - dailyTotalExp - ba);
        } else {
            return new Pair<>(ba, bo);
        }
    }

    public static int getScoreBonusExp(float score) {
        float threshold = 3;
        float scoreBase = 20;
        float formulaValue = 2; // curve tuner

        // A score of 3 or less earns nothing; above it, each point is worth 10, so 4.5 gives
        // round(1.5 * 20 / 2) = 15.
        if (score <= threshold){
            return 0;
        } else {
            return Math.round((score-threshold)*scoreBase/formulaValue);
        }
    }

    public static int getLessonExpBasic(int state) {
        int rs = 0;
        switch (state) {
            case 2:
                rs = 5;
                break;
            case 1:
                rs = 20;
                break;
        }
        return rs;
    }

    public static int getLessonExpBonus(int state) {
        int rs = 0;
        switch (state) {
            case 2:
                rs = 10;
                break;
            case 1:
                rs = 20;
                break;
        }
        return rs;
    }


    public static int getBasicExpForShortCut() {
        return 20;
    }

    public static int getBonusExpForShortCut() {
        return 0;
    }

    public static int getBasicExpForGrammarLesson() {
        return 5;
    }
    public static int getBonusExpForGrammarLesson() {
        return 0;
    }

    public static int getBasicExpForGame() {
        return 5;
    }



    public static int passThroughNum(int num) {
        return num;
    }

    public static int passThroughCount(int count) {
        return count;
    }

    public static int passThroughKpNum(int num) {
        return num;
    }

    public static int getScoreExp(float score) {
        // Unlike getScoreBonusExp, a score of exactly 3 already earns the flat 5.
        return score < 3 ? 0 : 5;
    }

    public static int getAccuracyExp(int total, int correct) {
        // Fewer than 5 answers earn nothing; otherwise the correct ratio is banded in steps of
        // 0.1, so 9 of 10 gives 0.9 and 4 points.
        if (total < 5) {
            return 0;
        } else {
            float accuracy = (float) correct / total;
            if (accuracy == 1) {
                return 5;
            } else if (accuracy >= 0.9F) {
                return 4;
            } else if (accuracy >= 0.8F) {
                return 3;
            } else if (accuracy >= 0.7F) {
                return 2;
            } else if (accuracy >= 0.6F) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public static int getTimeLimit(boolean isRush, boolean isFirst) {
        return isRush ? 60 : (isFirst ? 30 : 10);
    }
}
