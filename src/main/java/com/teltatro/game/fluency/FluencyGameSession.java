/*
 * Holds the state for one play of the fluency game: a question queue, a right-answer count and a
 * FluencyResult that collects correctness, the best voice score, scores and the recording
 * directory. Construction creates a unique temp directory for recordings and stores its path in
 * the result. For each question, callers call nextQuestion, then saveRecording and recordAnswer.
 * isFinished returns true once six right answers have been counted.
 */
package com.teltatro.game.fluency;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.fluency.FluencyQuestion;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyResult;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageSettings;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class FluencyGameSession extends BaseGameControl {

    private static final int MAX_WRONG_ANSWERS = 6;

    private int rightCount;
    private int gameLevel;
    private FluencyResult result;
    private FluencyQuestion currentQuestion;
    private FluencyQuestionQueue queue;

    private String audioDirName;
    private String tempDir;

    protected GameDataStore audioStore;

    protected FluencyGameSession(Context mContext, List<FluencyQuestion> mModels, String gameId) {
        super(mContext);
        queue = new FluencyQuestionQueue(mModels);
        audioStore = new GameDataStore(mContext);

        result = new FluencyResult();
        rightCount = 0;
        audioDirName = LanguageSettings.getAppCurrentLanguage();
        // The stored level string is parsed to an int once, at session start.
        gameLevel = Integer.parseInt(
                GameUtils.levelToString(
                        audioStore.getGameLevel(courseId, gameId))
        );

        createTempDir();
    }

    private void createTempDir() {
        // A random UUID keeps each session's recordings apart. The path goes into
        // result.audioCachePath so FluencyAdapter can find the Uid.pcm files there.
        tempDir = CacheDirs.getTempIconFilePath() +
                UUID.randomUUID().toString() + "/";
        new File(tempDir).mkdirs();
        result.audioCachePath = tempDir;
    }

    public void nextQuestion() {
        // Returns null when the queue is empty. saveRecording, recordAnswer and
        // getCurrentQuestionVoiceScore read currentQuestion.Uid, so they need a non-null question.
        currentQuestion = queue.getNextQuestion();
    }

    public boolean isFinished() {
        return rightCount >= MAX_WRONG_ANSWERS;
    }

    public void saveRecording(String source) throws IOException {
        // One file per question Uid, so a later recording of a repeated question goes to the same
        // path.
        FileUtils2.copyFile(new File(source),
                new File(tempDir + currentQuestion.Uid + ".pcm"));
    }

    public void recordAnswer(boolean isCorrect, float similarity) {
        // The current question is the queue head, so the queue is updated for it before the result
        // maps.
        queue.updateQueue(isCorrect);

        result.ansResults.put(currentQuestion.Uid, isCorrect);
        // Only the best similarity is kept. With no entry the stored score reads as -1, so the
        // first answer's similarity is stored.
        if (getCurrentQuestionVoiceScore() < similarity) {
            result.voiceScoreResults.put(currentQuestion.Uid, similarity);
        }

        result.questionNumber++;

        if (isCorrect) {
            // Basic score is added only for correct answers. Example: similarity 4.0 adds 1000 +
            // 2000 * 1 / 2 = 2000.
            result.basicScore += FluencyQuestionQueue.getBasicScore(similarity);
            rightCount++;
        }
    }

    public FluencyQuestion getCurrentQuestion() {
        return currentQuestion;
    }

    public float getCurrentQuestionVoiceScore() {
        if (result.voiceScoreResults.get(currentQuestion.Uid) != null) {
            return result.voiceScoreResults.get(currentQuestion.Uid);
        }

        return -1.0F;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public FluencyResult getQuesionResult() {
        return result;
    }

    public int getRightAnswerNumber() {
        return rightCount;
    }

    public void setAnswerTime(int mAnswerTime) {
        result.answerTime = mAnswerTime;
    }

    public void setBonusScore(int remainTime) {
        // Integer division by 1000 happens before the float conversion, so 12500 ms becomes 12 s.
        // The bonus accumulates across calls.
        float second = (remainTime / 1000);
        result.bonusScore += FluencyQuestionQueue.getBonusScore(second);
    }
}
