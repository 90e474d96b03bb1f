/*
 * Runs one grammar round: serves questions from a QuestionQueue, tracks lives and right answers,
 * and builds a GrammarResult. Calls must alternate nextQuestion then submitAnswer, because scoring
 * uses currentQuestion and the time since nextQuestion. A right answer scores 1000 plus a speed
 * bonus that falls from 200 to 0 between 3 s and 10 s, plus 50 if the previous answer was also
 * right. getGameState reports passed after 6 right answers or failed when no lives remain.
 */
package com.teltatro.game.grammar;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestion;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;

import java.util.List;

public class GrammarGameLogic extends BaseGameControl {


    private GrammarQuestion currentQuestion;
    private static final int PASS_RIGHT_COUNT = 6;
    private static final int MAX_LIVES = 3;

    private static final int BASIC_SCORE = 1000;
    private static final int COMBO_SCORE = 1000;
    private static final long FAST_ANSWER_MS = 3000;
    private static final long SLOW_ANSWER_MS = 10000;
    private static final int FAST_BONUS = 200;
    private static final int STREAK_BONUS = 50;
    private QuestionQueue questionQueue;
    private GrammarResult result;


    private int lives;
    private boolean lastAnswerRight;
    private int rightCount;
    private long questionStartTime;

    protected GameDataStore progressStore;



    protected GrammarGameLogic(Context mContext, List<GrammarQuestion> mGrammarModels ,String gameId) {
        super(mContext);
        progressStore = new GameDataStore(mContext);
        questionQueue = new QuestionQueue(mGrammarModels);
        result = new GrammarResult();
        lives = MAX_LIVES;
        lastAnswerRight = false;
        rightCount = 0;
    }

    /**
     * Removes the head of the queue, which is the question nextQuestion just peeked.
     */
    private void setAnswerResult(boolean isRight) {
        questionQueue.removeCurrentQuestion();
        result.questionNumber += 1;
        result.ansResults.put(currentQuestion.Uid, isRight);

        if (isRight) {
            long answerTime = System.currentTimeMillis() - questionStartTime;
            if (answerTime <= FAST_ANSWER_MS) {
                result.bonusScore += FAST_BONUS;
            } else if (answerTime <= SLOW_ANSWER_MS) {
                // Linear fall-off: at 6500 ms the proportion is 0.5, so the bonus is 100. Answers
                // slower than 10 s get no speed bonus.
                float proportion = (answerTime - FAST_ANSWER_MS) / (float) (SLOW_ANSWER_MS - FAST_ANSWER_MS);
                int add = (int) (FAST_BONUS - proportion * FAST_BONUS);
                result.bonusScore += add;
            }
            if (lastAnswerRight) {
                result.bonusScore += STREAK_BONUS;
            }
            lastAnswerRight = true;

            result.basicScore += BASIC_SCORE;
            this.rightCount += 1;
        } else {
            this.lives = this.lives - 1;
        }
        lastAnswerRight = isRight;
    }


    public void submitAnswer(boolean isRight) {
        setAnswerResult(isRight);
    }

    /**
     * Peeks without removing and returns null once the queue is empty. The timer for the speed
     * bonus starts here.
     */
    public void nextQuestion() {
        currentQuestion = questionQueue.getNextQuestion();
        questionStartTime = System.currentTimeMillis();
    }

    /**
     * Adds 1000 per remaining life, so 2 lives add 2000. Calling it twice adds it twice.
     */
    public void applyRemainingLivesBonus() {
        this.result.bonusScore += this.lives * COMBO_SCORE;
    }

    public GrammarQuestion getCurrentQuestion() {
        return currentQuestion;
    }

    public String getGameState() {
        // Passing is checked first, so 6 right answers report passed regardless of lives.
        if (this.rightCount >= PASS_RIGHT_COUNT) {
            return "passed";
        } else if (this.lives <= 0) {
            return "failed";
        } else {
            return "normal";
        }
    }

    public GrammarResult getQuesionResult() {
        return result;
    }

    public int getRightAnswerNumber() {
        return rightCount;
    }

    /**
     * Stored as given, not derived from questionStartTime.
     */
    public void setAnswerTime(int answerTime){
        this.result.answerTime = answerTime;
    }
}
