/*
 * Runs a speaking lesson that adds up each exercise page's score and reports the average.
 * clearPendingQuestions adds one record per exercise page and its score to totalScore, so
 * checkAnswer can average by record count. fillSessionData and onLessonFinished both read that
 * average; onLessonFinished also turns it into coins and daily goal progress and opens the
 * speaking finish screen. If that screen returns action 1, handleCheckAction reloads and resets
 * everything and sets lessonState to 1, which later marks the upload as a repeat.
 */
package com.teltatro.ui.lesson.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.teltatro.data.AppState;
import com.teltatro.data.DailyGoalUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.data.SessionRequest;
import com.teltatro.data.model.content.Sentence;
import com.teltatro.data.model.record.LessonData;
import com.teltatro.data.model.record.LessonSettings;
import com.teltatro.data.model.record.SpeakingAnswerRecord;
import com.teltatro.data.model.record.SpeakingLessonInfo;
import com.teltatro.data.db.LessonRecordHelper;
import com.teltatro.data.session.SettingsManager;
import com.teltatro.logic.controller.LessonController2;
import com.teltatro.logic.queue.QuestionQueue;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.SpeakingLessonFinishActivity;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.Logger;
import com.teltatro.utils.log.session.SessionLogger;

import java.io.IOException;

public class SpeakingLessonActivity extends BaseLessonActivity {
    /**
     * Sent as lesson_type in the session payload.
     */
    private static final int LESSON_TYPE = 1;


    /**
     * Sum of per-page scores, reset to 0 by handleCheckAction.
     */
    private float totalScore = 0;

    // average score over the answered questions, truncated to two decimals
    private float checkAnswer() {
        // For example, a total of 200 over 3 records gives 20000/3 = 6666.67, cut to 6666, which
        // yields 66.66. With no records, 0/0 is NaN and the int cast makes it 0.
        float score = (int) ((totalScore * 100) / pendingQuestions.size()) / 100f;
        return score;
    }

    @Override
    protected void clearPendingQuestions() {
        SpeakingAnswerRecord answer = new SpeakingAnswerRecord();
        // Only an exercise page has a score, added to the total with its record; the average
        // divides by the record count.
        if (this.currentFragment instanceof ExerciseView) {
            totalScore += ((ExerciseView) this.currentFragment).getCurrentLessonScore();
            answer.q = currentQuestion.questionUid;
            answer.m = Integer.valueOf(currentQuestion.modelId);
            answer.o = Integer.valueOf(currentQuestion.order);
            answer.ss = ((ExerciseView) currentFragment).getSpeakingScores();
            this.pendingQuestions.add(answer);
        }
    }

    @Override
    protected void removeDragPanel() {
        super.removeDragPanel();
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);
    }

    /**
     * Restarts the lesson in place. needsDataLoad must run before onSetupExtra, which sizes the
     * progress queue from the new controller; time, score, records and progress are then cleared
     * before the first question loads.
     */
    public void handleCheckAction() {
            needsDataLoad();
            onSetupExtra();
            this.speakingTime = 0;
            this.totalScore = 0;
            this.pendingQuestions.clear();
            progressBar.setTotalProgress(0);
            progressBar.setCurrentProgress(0);
            // State 1 makes fillSessionData send re = 1.
            this.lessonState = 1;
            loadNextQuestion(true);
    }

    @Override
    protected void logSessionParams(SessionRequest data) {
        super.logSessionParams(data);
        SessionLogger mLogger = new SessionLogger(activityContext.getApplicationContext());
        try {
            Logger.log("session params : " + JsonUtils.toJson(data));
            mLogger.log(JsonUtils.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void fillSessionData(SessionRequest data, String resultFlag) {
        data.type = 2;
        data.version = 1;
        SettingsManager setting = SettingsManager.getInstance(getApplicationContext());
        LessonSettings lessonSettings = new LessonSettings();
        lessonSettings.tr = setting.getChineseDisplay() == 1 ? 1 : 0;
        lessonSettings.dp = lessonSettings.getCurrentDisplayType(getApplicationContext());
        lessonSettings.wp = setting.getCharacterSetting() ? 1 : 0;
        lessonSettings.sp = setting.getSpeakSetting() ? 1 : 0;
        lessonSettings.lp = setting.getListeningSetting() ? 1 : 0;
        LessonData info = new LessonData();
        info.settings = lessonSettings;
        info.lesson_type = LESSON_TYPE;
        info.lang = LanguageUtils.getLanguage(this);
        info.state = resultFlag;
        info.process = pendingQuestions;
        LessonRecordHelper.LessonRecord record = AppState.getLessonRecord(lessonId, getApplicationContext());
        String versionId = TextUtils.isEmpty(record.versionId) ? record.defaultVersionId : record.versionId;
        SpeakingLessonInfo lessonInfo = new SpeakingLessonInfo();
        lessonInfo.l = Integer.valueOf(lessonId);
        lessonInfo.v = Integer.valueOf(versionId);
        lessonInfo.re = lessonState == 1 ? 1 : 0;
        lessonInfo.as = checkAnswer();
        lessonInfo.tt = speakingTime / 1000;
        info.lesson_info = lessonInfo;
        data.data = info;
    }

    @Override
    public void onLessonFinished(boolean result) {
        super.onLessonFinished(result);
        // Only lessonState 2 updates the lesson records with true; every other state passes false.
        if (lessonState == 2) {
            DailyGoalUtils.updateLessonRecords(lessonId, getApplicationContext(), true);
        } else {
            DailyGoalUtils.updateLessonRecords(lessonId, getApplicationContext(), false);
        }
        float score = Math.round(checkAnswer() * 100);
        score = score / 100;
        int coin = DailyGoalUtils.getLessonCoin(lessonType, lessonState, score, getApplicationContext());
        int dailyGoalResult = DailyGoalUtils.getDailyGoalResult(coin, getApplicationContext());
        boolean playDailyGoalAnimation = false;
        if (dailyGoalResult == 1) {
            playDailyGoalAnimation = true;
        }
        Intent intent = new Intent(activityContext, SpeakingLessonFinishActivity.class);
        intent.putExtra("lesson_coin", coin);
        intent.putExtra("speaking_score", score);
        intent.putExtra("speaking_time", speakingTime);
        intent.putExtra("key_shield_tip", isReviewLesson());
        intent.putExtra("play_daily_goal_animation", playDailyGoalAnimation);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == RESULT_OK && requestCode == 1) {
            int action = data.getIntExtra("return_action", 0);
            switch (action) {
                case 1:
                    handleCheckAction();
                    return;
                case 0:
                    this.finish();
            }
        }
        this.finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Set after the base views are built and before any question loads.
        Sentence.setHtFlag(1, 0);
        progressBar.setHasDot(true);
    }

    @Override
    protected void onSetupExtra() {
        super.onSetupExtra();
        progressCalculator = new QuestionQueue(questionController.getQuestionQueueSize());
    }

    @Override
    protected boolean needsDataLoad() {
        super.needsDataLoad();
        questionController = new LessonController2(false);
        return questionController.loadLesson(AppState.getLessonModel());
    }
}
