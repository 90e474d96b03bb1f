/*
 * Runs one word-recognition round. A queue yields the current question, nextQuestion builds its
 * answer options, and setAnswerResult scores the answer and rotates the queue until eight right
 * answers end the game. Scores, per-question outcomes and the answer count build up in one
 * WordRecognitionResult. The stored player level, converted with levelToScore, is what callers
 * pass to getTimeLimit. nextQuestion must run before each setAnswerResult, because the result is
 * recorded under the current question's Uid.
 */
package com.teltatro.game.wordrecognition;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.LanguageSettings;

import java.util.List;

public class WordRecognitionGameController extends BaseGameControl {

    private String language;
    private WordRecognitionQuestion currentQuestion;
    private WordRecognitionQuestionQueue questionQueue;
    private List<String> optionList;
    private WordRecognitionResult questionResult;
    private int rightAnswerNumber;
    private boolean previousAnswerRight;
    private int gameLevel;

    protected GameDataStore storage;

    /**
     * This counts right answers only, so wrong answers, which requeue their question, never bring
     * the end closer.
     */
    private static final int MAX_ANSWER_COUNT = 8;

    private static final int SCORE_UNIT      = 100;
    private static final int BONUS_SCORE     = 50;
    private static final int BASIC_SCORE     = 1000;

    // The time limit (ms) to answer a WordRecognition question, by game level
    private static final long TIME_LIMIT_TIER_1 = 7000;
    private static final long TIME_LIMIT_TIER_2 = 6000;
    private static final long TIME_LIMIT_TIER_3 = 5000;
    private static final long TIME_LIMIT_TIER_4 = 4500;
    private static final long TIME_LIMIT_TIER_5 = 4000;
    private static final long TIME_LIMIT_TIER_6 = 3000;

    /**
     * courseId comes from the base control and must already be set when super returns, because it
     * keys the stored level read below.
     */
    public WordRecognitionGameController(Context mContext, List<WordRecognitionQuestion> mWordRecallModels, String gameId) {
        super(mContext);
        questionQueue = new WordRecognitionQuestionQueue(mWordRecallModels);
        storage = new GameDataStore(mContext);
        questionResult = new WordRecognitionResult();
        previousAnswerRight = false;
        rightAnswerNumber = 0;
        language = LanguageSettings.getAppCurrentLanguage();

        // Init game level
        float gkLevel = storage.getGameLevel(courseId, "c-1-wordrecognition");
        gameLevel = GameUtils.levelToScore(gkLevel);
    }


    /**
     * Maps a 0–200 level to a time limit that falls in six steps; for example, 50 lies in 41–80
     * and gets 5000 ms. A value outside 0–200 throws an Error rather than returning.
     */
    public long getTimeLimit(int gameLevel) {
        // Check the game level scope
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        }

        if (gameLevel >= 0 && gameLevel <= 10) {
            return TIME_LIMIT_TIER_1;
        } else if (gameLevel > 10 && gameLevel <= 40) {
            return TIME_LIMIT_TIER_2;
        } else if (gameLevel > 40 && gameLevel <= 80) {
            return  TIME_LIMIT_TIER_3;
        } else if (gameLevel > 80 && gameLevel <= 120) {
            return  TIME_LIMIT_TIER_4;
        } else if (gameLevel > 120 && gameLevel <= 160) {
            return  TIME_LIMIT_TIER_5;
        } else {
            return  TIME_LIMIT_TIER_6;
        }
    }

    public void nextQuestion() {
        currentQuestion = questionQueue.getNextQuestion();
        // The first two questions, and every question when the app language is "pt", get options
        // from the question alone; later ones draw random options with the context.
        if (rightAnswerNumber < 2 || language.equals("pt")) {
            optionList = WordRecognitionUtils.buildOptions(currentQuestion);
        } else {
            optionList = WordRecognitionUtils.buildRandomOptions(context,currentQuestion);
        }
    }

    public boolean isGameOver() {
        if (rightAnswerNumber >= MAX_ANSWER_COUNT) {
            return true;
        }
        return false;
    }

    public WordRecognitionQuestion getCurrentQuestion() {
        return currentQuestion;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public List<String> getOptions() {
        return optionList;
    }

    public WordRecognitionResult getQuesionResult() {
        return questionResult;
    }

    public int getRightAnswerNumber() {
        return rightAnswerNumber;
    }

    /**
     * The queue is moved first, so a wrong question goes to the back before the next nextQuestion
     * call. A Uid answered more than once keeps only its last outcome in ansResults, while
     * questionNumber counts every attempt.
     */
    public void setAnswerResult(boolean isRight) {
        questionQueue.moveToNext(isRight);
        questionResult.ansResults.put(currentQuestion.Uid, isRight);
        // Update question answer number
        questionResult.questionNumber++;


        if (isRight) {
            // Check the bonus score
            if (previousAnswerRight) {
                questionResult.bonusScore += BONUS_SCORE;
            }
            previousAnswerRight = true;

            // Update the basic score
            questionResult.basicScore += BASIC_SCORE;

            // Update right answer number
            rightAnswerNumber++;
        }
        previousAnswerRight = isRight;

    }

    public void setAnswerTime(int answerTimeInSecond) {
        questionResult.answerTime = answerTimeInSecond;
    }

    /**
     * Adds 100 points per whole second of time left; for example, 3000 ms adds 300.
     */
    public void setBonusScore(int remainingTimeInMillisecond) {
        float remainingTimeInSec = remainingTimeInMillisecond / 1000;
        questionResult.bonusScore += (int)(remainingTimeInSec * SCORE_UNIT);
    }
}
