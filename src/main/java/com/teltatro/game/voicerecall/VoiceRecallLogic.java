/*
 * Runs one voice recall round. It serves questions from a queue, builds answer options for each
 * one, and scores answers until the player has eight right answers or has lost all four lives. The
 * caller loads a question with loadNextQuestion, then reports the answer through recordAnswer
 * (time-based bonus) or setAnswerResult (flat bonus). Both update the counters and the shared
 * result object. getGameState reads those counters, and addLivesBonus adds the end-of-round reward
 * for unused lives.
 */
package com.teltatro.game.voicerecall;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallResult;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;

import java.util.List;

public class VoiceRecallLogic extends BaseGameControl {

    /**
     * The initial number of lives.
     */
    private static final int INITIAL_LIVES = 4;

    /**
     * The number of right answer to pass the game.
     */
    public static final int PASS_THRESHOLD = 8;

    private static final int MAX_BONUS = 500;
    private static final int TIME_BASE_MS = 1000;
    private static final int SCORE_SCALE = 500;

    private static final long LEVEL_LOW_LIMIT_MS = 3000;
    private static final long LEVEL_MID_LIMIT_MS = 3000;
    private static final long LEVEL_HIGH_LIMIT_MS = 2500;
    private static final long LEVEL_ADVANCED_LIMIT_MS = 2000;
    private static final long LEVEL_EXPERT_LIMIT_MS = 1500;
    private static final long MIN_TIME_MS = 1000;

    /**
     * The game level.
     */
    private int gameLevel;

    private VoiceRecallQuestion currentQuestion;

    private VoiceRecallQueue questionProvider;

    private GameDataStore cacheStore;

    /**
     * The declared type is the imported data bean, which shadows this package's own
     * VoiceRecallResult class. It gathers scores and per-question outcomes.
     */
    private VoiceRecallResult gameResult;

    private int rightAnswerCount;

    private int livesLeft;

    /**
     * The options of the answer.
     */
    private List<AudioItem> options;

    protected VoiceRecallLogic(Context context, List<VoiceRecallQuestion> questions) {
        super(context);
        questionProvider = new VoiceRecallQueue(questions);
        cacheStore = new GameDataStore(context);
        gameResult = new VoiceRecallResult();
        livesLeft = INITIAL_LIVES;
        rightAnswerCount = 0;
        // The level is read once from stored progress for this course and game key, then converted
        // with GameUtils.levelToScore. It drives both option building and the time bonus.
        gameLevel = GameUtils.levelToScore(cacheStore.getGameLevel(courseId, "s-2-voicerecall"));
    }

    /**
     * Throws an Error for levels outside 0..200. For example, level 80 falls in the third band and
     * gets 2500 ms, and level 170 gets 1500 ms.
     */
    public long getTimeLimit(int level) {
        long time;
        if (level < 0 || level > 200) {
            throw new Error("The game level is invalid!");
        } else if (level >= 0 && level <= 20) {
            time = LEVEL_LOW_LIMIT_MS;
        } else if (level <= 60) {
            time = LEVEL_MID_LIMIT_MS;
        } else if (level <= 100) {
            time = LEVEL_HIGH_LIMIT_MS;
        } else if (level <= 160) {
            time = LEVEL_ADVANCED_LIMIT_MS;
        } else {
            time = LEVEL_EXPERT_LIMIT_MS;
        }
        return time;
    }

    private float computeScaledBonus(long timeSpent, long level) {
        // Linear in timeSpent. It equals MAX_BONUS at 1000 ms and 0 at the limit. For example,
        // with a 3000 ms limit and 2000 ms spent: 500 / (1000 - 3000) * (2000 - 3000) = 250.
        return ((float) MAX_BONUS) / (float) (TIME_BASE_MS - level) * (timeSpent - level);
    }

    private int computeTimeBonus(int level, long timeSpent) {
        float time;
        if (level < 0 || level > 200) {
            throw new Error("The game level is invalid!");
        }

        // Answers within 1000 ms get the full 500 and never reach the scaling formula.
        if (timeSpent <= MIN_TIME_MS) {
            return MAX_BONUS;
        }

        if (level >= 0 && level <= 20) {
            time = computeScaledBonus(timeSpent, LEVEL_LOW_LIMIT_MS);
        } else if (level <= 60) {
            time = computeScaledBonus(timeSpent, LEVEL_MID_LIMIT_MS);
        } else if (level <= 100) {
            time = computeScaledBonus(timeSpent, LEVEL_HIGH_LIMIT_MS);
        } else if (level <= 160) {
            time = computeScaledBonus(timeSpent, LEVEL_ADVANCED_LIMIT_MS);
        } else {
            time = computeScaledBonus(timeSpent, LEVEL_EXPERT_LIMIT_MS);
        }
        // The cast truncates toward zero, so 249.9 becomes 249.
        return (int) time;
    }

    public void loadNextQuestion() {
        // Must run before recordAnswer or setAnswerResult, since both read currentQuestion.Uid.
        currentQuestion = questionProvider.getNextQuestion();
        options = VoiceRecallOptionBuilder.buildOptions(gameLevel, currentQuestion);
    }

    /**
     * Stores the value as given. It is separate from the timeElasped passed to recordAnswer.
     */
    public void setAnswerTime(int time) {
        this.gameResult.answerTime = time;
    }

    public String getGameState() {
        // Passing is tested first, so a round that reaches eight right answers reports passed even
        // if no lives remain.
        if (rightAnswerCount >= PASS_THRESHOLD) {
            return "passed";
        } else if (livesLeft <= 0) {
            return "failed";
        } else {
            return "normal";
        }
    }

    public void recordAnswer(boolean isCorrect, long timeElasped) {
        questionProvider.removeCurrent();
        gameResult.ansResults.put(currentQuestion.Uid, isCorrect);
        gameResult.questionNumber++;
        // A right answer on a 3000 ms band answered in 2000 ms adds 500 base points and 250 bonus
        // points. A wrong answer only costs a life.
        if (isCorrect) {
            gameResult.basicScore += SCORE_SCALE;
            gameResult.bonusScore += computeTimeBonus(gameLevel, timeElasped);
            rightAnswerCount++;
        } else {
            livesLeft--;
        }
    }

    /**
     * Same bookkeeping as recordAnswer, but with a flat 500 bonus instead of a time-based one. Use
     * only one of the two per question, or the question is counted twice.
     */
    public void setAnswerResult(boolean isCorrect) {
        questionProvider.removeCurrent();
        gameResult.ansResults.put(currentQuestion.Uid, isCorrect);
        gameResult.questionNumber++;
        if (isCorrect) {
            gameResult.basicScore += SCORE_SCALE;
            gameResult.bonusScore += SCORE_SCALE;
            rightAnswerCount++;
        } else {
            livesLeft--;
        }
    }

    public void addLivesBonus() {
        // Adds 1000 points per remaining life, so 3 lives add 3000. Each call adds again, so call
        // it once at the end of the round.
        gameResult.bonusScore += livesLeft * SCORE_SCALE * 2;
    }

    public List<AudioItem> getOptions() {
        return options;
    }

    public VoiceRecallQuestion getCurrentQuestion() {
        return currentQuestion;
    }

    public int getRightAnswerNumber() {
        return rightAnswerCount;
    }

    public VoiceRecallResult getGameResult() {
        return gameResult;
    }

    public int getGameLevel() {
        return gameLevel;
    }
}
