/*
 * Orders word-recall questions so that a right answer retires the head and a wrong one sends it
 * back later in the queue. getLevelCode separately maps a game level to one of the difficulty
 * constants.
 */
package com.teltatro.game.wordrecall;

import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallQuestion;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class WordRecallQueue {

    private List<WordRecallQuestion> questions;

    public final static int MIN_QUEUE_SIZE = 3;

    private final static int LEVEL_CODE_EASY = 100000;
    private final static int LEVEL_CODE_MEDIUM = 105000;
    private final static int LEVEL_CODE_HARD = 110000;
    private final static int LEVEL_CODE_EXPERT = 120000;

    private final static int LEVEL_CODE_MASTER = 120000;

    public WordRecallQueue(List<WordRecallQuestion> mModels) {
        questions = new ArrayList<>();
        questions.addAll(mModels);
    }

    /**
     * 根据游戏等级获取难度值
     */
    public static int getLevelCode(int gameLevel){
        int levelCode = 0;
        // Levels 0–10 give LEVEL_CODE_EASY, 11–40 MEDIUM, 41–80 HARD and 81–200 EXPERT; any other
        // level throws an Error.
        if(gameLevel >= 0 && gameLevel <= 200){
            if(gameLevel >= 0 && gameLevel <= 10 ){
                levelCode = LEVEL_CODE_EASY;
            }else if(gameLevel <= 40 ){
                levelCode = LEVEL_CODE_MEDIUM;
            }else if(gameLevel <= 80 ){
                levelCode = LEVEL_CODE_HARD;
            }else{
                levelCode = LEVEL_CODE_EXPERT;
            }
        }else{
            throw new Error("The game level is invalid!");
        }
        return levelCode;
    }

    public void onAnswered(boolean isRightAnswer){

        if(isRightAnswer) {
            // Throws IndexOutOfBoundsException on an empty queue, as the wrong-answer branch does
            // too.
            questions.remove(0);
        }else{
            // The question is inserted before the head is removed, so its position drops by one
            // afterwards. Example: [A,B] answered wrong becomes [A,B,A] and then [B,A]; with five
            // items and a drawn index of 3, A ends at index 2, behind two other questions.
            WordRecallQuestion qm = questions.get(0);
            if(questions.size() < MIN_QUEUE_SIZE){
                questions.add(qm);
            }else {
                int idx = NumberUtils.randomInt(MIN_QUEUE_SIZE, questions.size());
                questions.add(idx, qm);
            }
            questions.remove(0);
        }
    }

    public WordRecallQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        }
        return null;
    }
}
