/*
 * Runs one round of the translation game. nextQuestion peeks at the head of a QuestionQueue and
 * builds its options, and onAnswer removes that head and records the outcome in a
 * TranslationResult. A correct answer adds a base score plus a speed bonus and counts toward the
 * pass target, while a wrong one costs a life. getGameState reports passed after eight correct
 * answers and failed once lives run out, and addLifeBonus turns leftover lives into bonus points.
 */
package com.teltatro.game.translation;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.translation.TranslationQuestion;
import com.teltatro.data.bean.unproguard.game.translation.TranslationResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.LanguageSettings;

import java.util.List;

public class TranslationGame extends BaseGameControl {
    private static final int BASIC_SCORE = 500;
    private static final int LIFE_BONUS = 1000;
    /**
     * Converted from the stored level by GameUtils.levelToScore; getTimeBonus and getTimeLimit
     * throw unless it lies in 0..200.
     */
    private int gameLevel;
    private int lives;

    private static final int BONUS_UNIT = 500;

    private static final int TIME_LOW_MS = 4000;
    private static final int TIME_HIGH_MS = 10000;
    private static final int TIME_CAP_MS = 8000;

    private static final int PASS_COUNT = 8;
    private int rightAnswerCount;

    private static final long TIME_LIMIT_1 = 25000;
    private static final long TIME_LIMIT_2 = 20000;
    private static final long TIME_LIMIT_3 = 15000;
    private static final long TIME_LIMIT_4 = 12000;
    private static final long TIME_LIMIT_5 = 10000;
    private static final long TIME_LIMIT_6 = 8000;

    private static final int MAX_LIVES = 4;

    private String language;

    private QuestionQueue questionQueue;

    private TranslationQuestion currentQuestion;

    private List<OptionItem> options;

    private TranslationResult questionResult;

    protected GameDataStore dataStore;

    /**
     * Answers under 4 s earn the full 500. Up to level 160 the bonus falls linearly to 0 at 10 s,
     * so 7000 ms gives (7000 − 10000) × (500 / −6000) = 250. Above level 160 it reaches 0 at 8 s,
     * so 6000 ms gives 250. Slower answers get 0, and the int cast drops fractions.
     */
    private int getTimeBonus(int level, long costTime) {
        int bonus = 0;
        if (level < 0 || level > 200) {
            throw new Error("The game level is invalid!");
        } else if (level <= 160) {
            // linear
            if (costTime < TIME_LOW_MS) {
                bonus = BONUS_UNIT;
            } else if (costTime >= TIME_LOW_MS && costTime <= TIME_HIGH_MS) {
                // y = ax + b
                // (x1, y1) = (low, unit)
                // (x2, y2) = (high, 0)
                // a = (y1-y2)/(x1-x2) = unit/(low-high)
                float a = (float)BONUS_UNIT / (float)(TIME_LOW_MS - TIME_HIGH_MS);
                // y = (x + b/a) * a = (costTime - TIME_HIGH_MS) * a
                bonus = (int)((float)(costTime - TIME_HIGH_MS) * a);
            } else {
                bonus = 0;
            }
        } else if (level > 160) {
            if (costTime < TIME_LOW_MS) {
                bonus = BONUS_UNIT;
            } else if (costTime >= TIME_LOW_MS && costTime <= TIME_CAP_MS) {
                // y = ax + b
                // (x1, y1) = (low, unit)
                // (x2, y2) = (cap, 0)
                // a = (y1-y2)/(x1-x2) = unit/(low-cap)
                float a = (float)BONUS_UNIT / (float)(TIME_LOW_MS - TIME_CAP_MS);
                // y = (x + b/a) * a = (costTime - TIME_CAP_MS) * a
                bonus = (int)((float)(costTime - TIME_CAP_MS) * a);
            } else {
                bonus = 0;
            }
        }

        return bonus;
    }

    /**
     * Higher levels get less time: level 50 falls in 41–80 and gets 15000 ms, and any level above
     * 160 gets 8000 ms.
     */
    public long getTimeLimit(int level) {
        long limit = TIME_LIMIT_1;
        if (level < 0 || level > 200) {
            throw new Error("The game level is invalid!");
        } else if (level <= 10) {
            limit = TIME_LIMIT_1;
        } else if (level <= 40) {
            limit = TIME_LIMIT_2;
        } else if (level <= 80) {
            limit = TIME_LIMIT_3;
        } else if (level <= 120) {
            limit = TIME_LIMIT_4;
        } else if (level <= 160) {
            limit = TIME_LIMIT_5;
        } else if (level > 160) {
            limit = TIME_LIMIT_6;
        }

        return limit;
    }

    public void nextQuestion() {
        currentQuestion = questionQueue.getNextQuestion();
        // The first three correct answers use only simple options; after that, hint options can
        // also appear. This requires a question left in the queue.
        if (rightAnswerCount < 3) {
            options = OptionGenerator.createSimpleOptions(currentQuestion);
        } else {
            options = OptionGenerator.createOptions(context, currentQuestion);
        }
    }

    public void onAnswer(boolean isRightAnswer, long costTime) {
        // Removes the head before recording, so nextQuestion must have been called for this
        // question; otherwise currentQuestion would not match the question removed.
        questionQueue.removeCurrentQuestion();
        questionResult.ansResults.put(currentQuestion.Uid, isRightAnswer);
        questionResult.questionNumber++;
        if (isRightAnswer) {
            questionResult.basicScore += BASIC_SCORE;
            questionResult.bonusScore += getTimeBonus(gameLevel, costTime);
            rightAnswerCount++;
        } else {
            lives--;
        }
    }

    public void addLifeBonus() {
        // Each call adds again; 3 lives left adds 3000, so call it once at the end of the round.
        questionResult.bonusScore += lives * LIFE_BONUS;
    }

    protected TranslationGame(Context mContext, List<TranslationQuestion> mModels, String gameId) {
        super(mContext);
        this.questionQueue = new QuestionQueue(mModels);
        dataStore = new GameDataStore(mContext);
        this.questionResult = new TranslationResult();
        this.rightAnswerCount = 0;
        // Starts with 4 lives; each wrong answer removes one, with no lower bound.
        this.lives = MAX_LIVES;
        this.language = LanguageSettings.getAppCurrentLanguage();

        float level = dataStore.getGameLevel(courseId, gameId);
        gameLevel = GameUtils.levelToScore(level);
    }

    public TranslationQuestion getCurrentQuestion() {
        return currentQuestion;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public String getGameState() {
        // Passing is checked first, so eight correct answers report passed even if lives have also
        // run out.
        if (rightAnswerCount >= PASS_COUNT) {
            return "passed";
        } else if (lives <= 0){
            return "failed";
        } else {
            return "normal";
        }
    }

    public List<OptionItem> getOptions() {
        return options;
    }

    public TranslationResult getQuesionResult() {
        return questionResult;
    }

    public int getRightAnswerNumber() {
        return rightAnswerCount;
    }

    public void setAnswerTime(int totalSeconds) {
        this.questionResult.answerTime = totalSeconds;
    }
}
