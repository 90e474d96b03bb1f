/*
 * Scores one listening round and reports its state. Lives start at 3, and each wrong answer costs
 * one. Each right answer adds 1000 base points plus a time bonus of up to 250, based on when the
 * answer came relative to the audio length. The round is passed at 9 right answers and failed at 0
 * lives; addLivesBonus adds 1000 per remaining life.
 */
package com.teltatro.game.listeningcomprehension;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;

public class ListeningComprehensionScorer extends BaseGameControl {
    private ListeningResult questionResult;
    private int lives;
    private int rightCount = 0;
    private int gameLevel;

    /**
     * Used both as base points per right answer and as the bonus per remaining life.
     */
    private static final int POINTS_PER_QUESTION = 1000;

    private static final long TIME_LIMIT_LEVEL_1_10       = 30000L;
    private static final long TIME_LIMIT_LEVEL_11_40      = 25000L;
    private static final long TIME_LIMIT_LEVEL_41_80      = 20000L;
    private static final long TIME_LIMIT_LEVEL_81_120     = 18000L;
    private static final long TIME_LIMIT_LEVEL_121_160    = 15000L;
    private static final long TIME_LIMIT_LEVEL_161_PLUS   = 12000L;
    /**
     * The full bonus window starts after 80% of the audio and ends 2000 ms past its end; the bonus
     * then falls to zero over 3000 ms.
     */
    private static final float AUDIO_START_RATIO        = 0.8F;
    private static final int AUDIO_GRACE_MS             = 2000;
    private static final int BONUS_DECAY_MS             = 3000;
    private static final int MAX_TIME_BONUS             = 250;
    private static final int PASS_THRESHOLD             = 9;
    private static final int UNUSED_POINTS              = 1000;


    protected ListeningComprehensionScorer(Context mContext) {
        super(mContext);
        initResult();
        gameLevel = GameUtils.levelToScore(new GameDataStore(mContext).getGameLevel(courseId, "l-1-comprehension"));
    }

    /**
     * Returns the time bonus for an answer.
     * <p>
     * The full bonus is given for answers between 80% of the audio length and the audio length plus 2000;
     * after that it falls linearly to zero over the next 3000.
     *
     * @param answerTime - time elapsed until a user has answered
     * @param audioTime - length of resource audio
     * @return time bonus
     */
    private int calculateTimeBonus(int answerTime, int audioTime) {
        // For audio of 5000 the window is 4000 to 7000; an answer at 5000 gets 250, and one at
        // 4000 or earlier gets 0 because the lower bound is exclusive.
        float[] window = getAudioWindow(audioTime);
        if (answerTime > window[0] && answerTime < window[1]) {
            return MAX_TIME_BONUS;
        } else if (answerTime >= window[1] && answerTime < window[1] + BONUS_DECAY_MS) {
            // For an answer at 8000 with that window, decayTime is 1000, so the bonus is 250 -
            // (int)(1000 / 3000 * 250) = 250 - 83 = 167.
            int decayTime = answerTime - (int) window[1];
            return MAX_TIME_BONUS - (int) ((float) decayTime / BONUS_DECAY_MS * MAX_TIME_BONUS);
        }
        return 0;
    }


    private float[] getAudioWindow(int audioTime) {
        // window where time to answer can be completely awarded
        return new float[] {
                audioTime * AUDIO_START_RATIO,
                audioTime + AUDIO_GRACE_MS
        };
    }

    private void initResult() {
        questionResult = new ListeningResult();
        lives = 3;
    }

    public long getTimeLimit(int gameLevel) {
        // Accepts 0 to 200 inclusive and throws an Error otherwise; bounds are inclusive upward,
        // so level 10 gets 30000, 11 gets 25000, and 161 to 200 get 12000.
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        }

        if (gameLevel <= 10) {
            return TIME_LIMIT_LEVEL_1_10;
        } else if (gameLevel <= 40) {
            return TIME_LIMIT_LEVEL_11_40;
        } else if (gameLevel <= 80) {
            return TIME_LIMIT_LEVEL_41_80;
        } else if (gameLevel <= 120) {
            return TIME_LIMIT_LEVEL_81_120;
        } else if (gameLevel <= 160) {
            return TIME_LIMIT_LEVEL_121_160;
        } else {
            return TIME_LIMIT_LEVEL_161_PLUS;
        }
    }

    /**
     * Each call adds the bonus again, so it is meant to run once at the end; 2 remaining lives add
     * 2000.
     */
    public void addLivesBonus() {
        questionResult.bonusScore += (POINTS_PER_QUESTION * lives);
    }

    public void recordAnswer(int answerTime, int audioTime, int indexQuestion, boolean isPass) {
        // A repeated index overwrites the map entry, but questionNumber and the score still count
        // the answer again.
        questionResult.ansResults.put(indexQuestion, isPass);
        questionResult.questionNumber += 1;
        if (isPass) {
            rightCount += 1;
            questionResult.basicScore += POINTS_PER_QUESTION;
            questionResult.bonusScore += calculateTimeBonus(answerTime, audioTime);
        } else {
            lives -= 1;
        }
    }

    public int getGameLevel(){
        return gameLevel;
    }

    public String getGameState() {
        // Passing is checked first, so reaching 9 right answers counts as passed even if no lives
        // remain.
        if (rightCount >= PASS_THRESHOLD) {
            return "passed";
        } else if (lives <= 0) {
            return "failed";
        } else {
            return "normal";
        }
    }

    public ListeningResult getQuesionResult() {
        return questionResult;
    }

    public int getRightAmount() {
        return rightCount;
    }
    public int getScore() { return questionResult.getTotalScore(); }
    public void setAnswerTime(int answerTimeInSecond) {
        questionResult.answerTime = answerTimeInSecond;
    }
}
