/*
 * Orders questions for play and holds the scoring formulas. The head of the list is always the
 * current question. A right answer removes it; a wrong answer inserts a copy further back before
 * removing the head, so missed questions come round again.
 */
package com.teltatro.game.fluency;

import com.teltatro.data.bean.unproguard.game.fluency.FluencyQuestion;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class FluencyQuestionQueue {

    public static final int QUEUE_SIZE = 3;

    private static final int LEVEL_LOW_SCORE = 150000;
    private static final int LEVEL_MID_SCORE = 160000;
    private static final int LEVEL_HIGH_SCORE = 170000;
    private static final int LEVEL_TOP_SCORE = 190000;

    private static final int BASE_TIME_LIMIT = 3000;
    private static final int VOICE_BASE_SCORE = 1000;
    private static final int BONUS_SCALE = 500;
    private static final int MAX_BONUS_SCORE = 4000;

    private List<FluencyQuestion> questions;

    public FluencyQuestionQueue(List<FluencyQuestion> mModels) {
        this.questions = new ArrayList<>();
        this.questions.addAll(mModels);
    }

    /**
     * Seconds are divided by 10 and rounded to a whole number, then multiplied by 500 and capped
     * at 4000. Examples: 23 s gives 2 * 500 = 1000; 90 s gives 4500, capped to 4000.
     */
    public static int getBonusScore(float second) {
        int bonus = (int) (BONUS_SCALE * NumberUtils.roundTo(second / 10F, 0));
        if (bonus > MAX_BONUS_SCORE) {
            bonus = MAX_BONUS_SCORE;
        }
        return bonus;
    }

    /**
     * Levels outside 0 to 200 throw an Error. The bands are 0 to 40, 41 to 80, 81 to 120 and 121
     * to 200.
     */
    public static int getLevelScore(int level) {
        if (level < 0 || level > 200) {
            throw new Error("The game level is invalid!");
        }

        if (level >= 0 && level <= 40) {
            return LEVEL_LOW_SCORE;
        } else if (level <= 80) {
            return LEVEL_MID_SCORE;
        } else if (level <= 120) {
            return LEVEL_HIGH_SCORE;
        } else {
            return LEVEL_TOP_SCORE;
        }
    }

    /**
     * A voice score of 3.0 gives 1000, and each point adds 1000, so 5.0 gives 3000. The cast
     * truncates, so 3.25 gives 1250.
     */
    public static int getBasicScore(float voiceScore) {
        return (int) (VOICE_BASE_SCORE + 2000 * (voiceScore - 3F) / 2F);
    }

    /**
     * Example of a wrong answer on [A,B,C,D,E] with insertion at index 3: [A,B,C,A,D,E], then the
     * head is removed, giving [B,C,A,D,E]. With fewer than three questions the copy is appended
     * instead, so [A] stays [A] and the question repeats immediately.
     */
    public void updateQueue(boolean isRightAnswer) {
        if (isRightAnswer) {
            questions.remove(0);
        } else {
            FluencyQuestion current = questions.get(0);
            if (questions.size() < QUEUE_SIZE) { // 题目少于3，则添加到末尾
                questions.add(current);
            } else { // 从第三个位置到末尾随机选一个位置重复答错的题目
                int index = NumberUtils.randomInt(3, questions.size());
                questions.add(index, current);
            }
            questions.remove(0);
        }
    }

    /**
     * Returns null once every question has been answered correctly.
     */
    public FluencyQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        }

        return null;
    }
}
