/*
 * Runs a lesson with a limited number of chances and records each answer for the session upload.
 * Each finished answer lowers remainingChances and redraws the chances drawable. Once limited
 * chances reach zero, loadNextQuestion ends the lesson as failed instead of advancing. On success,
 * lessons from the topics before this one are marked in the daily goal records and turned into
 * stored review questions. Then the finish screen opens, and this activity closes when it returns.
 */
package com.teltatro.ui.lesson.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.data.AppState;
import com.teltatro.data.CheckResult;
import com.teltatro.data.DailyGoalUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.data.Lesson;
import com.teltatro.data.SessionRequest;
import com.teltatro.data.SpeakingUtils;
import com.teltatro.data.Topic;
import com.teltatro.data.TopicManager;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.data.model.content.Sentence;
import com.teltatro.data.model.review.ReviewQuestion;
import com.teltatro.data.model.record.LessonData;
import com.teltatro.data.model.record.LessonInfo2;
import com.teltatro.data.model.record.LessonSettings;
import com.teltatro.data.model.record.TextAnswerRecord;
import com.teltatro.data.model.record.VoiceAnswerRecord;
import com.teltatro.data.db.CollectManager;
import com.teltatro.data.session.SettingsManager;
import com.teltatro.logic.controller.LessonController2;
import com.teltatro.logic.queue.QuestionQueue;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.LessonFinishActivity;
import com.teltatro.ui.layouts.RoundedCornerImageView;
import app.review.ReviewQuestionBuilder;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.Logger;
import com.teltatro.utils.log.session.SessionLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class ShortCutActivity extends BaseLessonActivity {
    private Topic topic;
    /**
     * Starting number of chances; remainingChances is set from it once and is never restored in
     * this class.
     */
    private static final int MAX_CHANCES = 3;

    /**
     * Decremented on every onAnswerFinished call, so it can fall below zero; setProgressLevel
     * clamps it for display.
     */
    private int remainingChances = MAX_CHANCES;
    /**
     * Set only by prepareReviewLessons, which runs before the finish intent is built, so the extra
     * carries the updated value.
     */
    private boolean playDailyGoalAnimation = false;

    /**
     * True only when chances are limited and used up; for example, after three onAnswerFinished
     * calls remainingChances is 0 and this returns true.
     */
    private boolean handleCheckAction() {
        if (unlimitedChances) {
            return false;
        }
        return remainingChances <= 0; // all chances used up
    }

    /**
     * Ends the lesson as failed; because onLessonFinished gets false, no review questions are
     * built.
     */
    private void checkAnswer() {
        answerTracker.clear();
        shouldShowSpeakingTip();
        logLessonEvent("failed");
        onLessonFinished(false);
    }

    /**
     * Restyles the shared drag panel in the wrong-answer colours with a move-on message and no
     * image or title, and hides and disables the next button so the panel offers no way forward.
     */
    private void showMoveOnPanel() {
        initDragPanel();

        ImageView response = (ImageView) dragPanel.findViewById(R.id.response);
        LinearLayout panel = (LinearLayout) dragPanel.findViewById(R.id.pannel);
        RoundedCornerImageView answerImage = (RoundedCornerImageView) dragPanel.findViewById(R.id.answer_image);
        TextView title = (TextView) dragPanel.findViewById(R.id.title_content);

        answerImage.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        response.setBackgroundResource(R.drawable.btn_check_panel_report_wrong);
        panel.setBackgroundResource(R.color.check_panel_wrong);
        ((Button) dragPanel.findViewById(R.id.next_btn)).setTextColor(getResources().getColor(R.color.check_panel_wrong));

        TextView mAnswerText = (TextView) dragPanel.findViewById(R.id.answer_content);
        mAnswerText.setText(R.string.speak_practice_move_on);
        mAnswerText.setTextColor(getResources().getColor(R.color.float_wrong_text_color));
        mAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.lesson_correct_only_text_size));
        mAnswerText.setTypeface(null, Typeface.BOLD);
        nextButton.setEnabled(false);
        nextButton.setVisibility(View.INVISIBLE);
        dragPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnswerResult(boolean result, boolean init) {
        super.onAnswerResult(result, init);
        if (init) {
            onAnswerFinished();
        }
    }

    @Override
    protected void onAnswerFinished() {
        super.onAnswerFinished();
        this.remainingChances--;
        setProgressLevel(this.remainingChances);
    }

    @Override
    protected void removeDragPanel() {
        super.removeDragPanel();
        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);
        if (currentQuestion.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        checkButton.setEnabled(false);
        nextButton.setEnabled(false);
        // The skip container's layout params are reused across questions, so both branches set the
        // bottom margin and height; otherwise the taller layout from this branch would carry over
        // to later questions.
        if ("38".equals(currentQuestion.modelId) && currentQuestion.mode == 2) {
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            skipButtonContainer.setVisibility(View.VISIBLE);
            skipButtonContainer.setClickable(true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            params.bottomMargin = 0;
            // The container grows by the margin it gives up, so it reaches the bottom edge instead
            // of floating above it.
            params.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size)
                    + getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            skipButtonContainer.requestLayout();
            skipText.setText(getString(R.string.ios_skip));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            skipText.setTextColor(Color.parseColor("#666666"));
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            params.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size);
            skipButtonContainer.requestLayout();
            skipText.setText(getString(R.string.skip_text));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            skipText.setTextColor(Color.parseColor("#A2A2A2"));
        }
    }

    @Override
    protected void clearPendingQuestions() {
        CheckResult checkResult = questionController.getCheckResult();
        VoiceAnswerRecord answer;

        // Result types 0, 2 and 5 go to the text branch, which also stores the typed answer; every
        // other type gets a voice record without it.
        if (checkResult.resultType != 0
                && checkResult.resultType != 2
                && checkResult.resultType != 5) {
            answer = new VoiceAnswerRecord();
            VoiceAnswerRecord voiceAnswer = (VoiceAnswerRecord) answer;
            voiceAnswer.q = currentQuestion.questionUid;
            voiceAnswer.m = Integer.valueOf(currentQuestion.modelId);
            voiceAnswer.o = Integer.valueOf(currentQuestion.order);
            voiceAnswer.s = checkResult.resultType;
            if (SpeakingUtils.isSpeakingModel(currentQuestion.modelId)) {
                ExerciseView fragment = (ExerciseView) this.currentFragment;
                voiceAnswer.ss = fragment.getSpeakingScores();
            }
        } else {
            answer = new TextAnswerRecord();
            TextAnswerRecord textAnswer = (TextAnswerRecord) answer;
            textAnswer.q = currentQuestion.questionUid;
            textAnswer.m = Integer.valueOf(currentQuestion.modelId);
            textAnswer.o = Integer.valueOf(currentQuestion.order);
            textAnswer.s = checkResult.resultType;
            ExerciseView fragment = (ExerciseView) this.currentFragment;
            textAnswer.a = fragment.getCurrentAnswer();
            if (SpeakingUtils.isSpeakingModel(currentQuestion.modelId)) {
                textAnswer.ss = fragment.getSpeakingScores();
            }
        }
        this.pendingQuestions.add(answer);
    }

    /**
     * The drawable's level picks its state; with 3 chances the level is 3, and any negative count
     * shows as 0.
     */
    private void setProgressLevel(int remaininglevel) {
        if (remaininglevel <= 0) {
            remaininglevel = 0;
        }
        Drawable d = bloodView.getDrawable();
        d.setLevel(remaininglevel);
    }

    @Override
    protected void onSetupExtra() {
        super.onSetupExtra();
        progressCalculator = new QuestionQueue(questionController.getQuestionQueueSize());
    }

    @Override
    protected boolean needsDataLoad() {
        super.needsDataLoad();
        questionController = new LessonController2(true);
        return questionController.loadLesson(AppState.getLessonModel());
    }

    @Override
    protected void loadNextQuestion(boolean add) {
        if (handleCheckAction()) {
            checkAnswer();
        } else {
            super.loadNextQuestion(add);
        }
    }

    /**
     * Walks the topics in order and gathers lesson ids from every topic before the current one,
     * skipping topics with status 2.
     */
    private void prepareReviewLessons() {
        ArrayList<String> hasLoadedLessons = new ArrayList<>();
        List<String> topicIds = new ArrayList<>();
        topicIds.add(TopicUtils.getTopicKey(topic.topicName));
        String hasleanedTopic = topic.topicName + ",";

        List<Topic> topics = TopicManager.getTopics(getApplicationContext());
        for (Topic t : topics) {
            // The loop stops at the current topicId, so lessons from this topic and later ones are
            // never collected.
            if (t.status == 2) {
                continue;
            }
            if (t.topicId.equals(topicId)) {
                break;
            }
            for (Lesson l : t.lessons) {
                // Skips lessons with state 1, type 1, or version "0".
                if (l.lessonState == 1) {
                    continue;
                }
                if (l.lessonType == 1) {
                    continue;
                }
                if (l.version.equals("0")) {
                    continue;
                }
                hasLoadedLessons.add(l.lessonId);
            }
        }
        DailyGoalUtils.updateLessonRecordList(hasLoadedLessons, getApplicationContext(), true);
        // Daily goal credit is 20 per collected lesson; for example, 4 lessons give 80.
        if (DailyGoalUtils.getDailyGoalResult(hasLoadedLessons.size() * 20, getApplicationContext()) == 1) {
            playDailyGoalAnimation = true;
        }
        // Any failure while building review questions is printed and swallowed, so the finish
        // screen still opens.
        try {
            buildReviewQuestions(hasLoadedLessons);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one review question per sentence of each collected lesson and stores the questions
     * and sentence ids through CollectManager.
     */
    private void buildReviewQuestions(ArrayList<String> lessonIds) {
        List<Lesson> lessons = TopicManager.getOrderedLessonProgress();
        ArrayList<String> ids = new ArrayList<>();
        for (Lesson l : lessons) {
            ids.add(l.lessonId);
        }

        // With no ordered lesson progress there is nothing to index against, so nothing is stored.
        if (!CollectionUtils.isNotEmptyCollection(ids)) {
            return;
        }
        // Total count of ordered lessons, passed to every question along with the lesson's
        // position; for example, a lesson at index 3 of 10 builds questions with (s, 3, 10).
        int gold = ids.size();
        int idx;
        ArrayList<ReviewQuestion> redQuestions = new ArrayList<>();
        ArrayList<String> sentences = new ArrayList<>();
        for (String m : lessonIds) {
            idx = ids.indexOf(m);
            // Lessons missing from the ordered progress list are skipped entirely, sentences
            // included.
            if (idx < 0) {
                continue;
            }
            List<String> oTs = reviewController.getSentenceIds(Arrays.asList(m));
            if (CollectionUtils.isNotEmptyCollection(oTs)) {
                sentences.addAll(oTs);
                ReviewQuestion question;
                for (String s : oTs) {
                    try {
                        question = ReviewQuestionBuilder.build(s, idx, gold);
                        redQuestions.add(question);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        CollectManager manager = new CollectManager(this);
        manager.addReviewQuestions(redQuestions);
        manager.addSentenceIds(sentences);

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
        info.lesson_type = 2;
        info.lang = LanguageUtils.getLanguage(this);
        info.state = resultFlag;
        // Holds the same list that clearPendingQuestions fills, not a snapshot.
        info.process = this.pendingQuestions;
        LessonInfo2 info2 = new LessonInfo2();
        info2.l = Integer.valueOf(lessonId);
        info2.v = 1;
        info2.re = 0;
        info.lesson_info = info2;
        data.data = info;
    }

    @Override
    protected void logSessionParams(SessionRequest data) {
        super.logSessionParams(data);
        SessionLogger mLogger = new SessionLogger(activityContext);
        try {
            Logger.log("session params : " + JsonUtils.toJson(data));
            mLogger.log(JsonUtils.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLessonFinished(boolean result) {
        super.onLessonFinished(result);
        if (result) {
            prepareReviewLessons();
        }

        Intent intent = new Intent(activityContext, LessonFinishActivity.class);
        intent.putExtra("lesson_result", result);
        intent.putExtra("key_shield_tip", isReviewLesson());
        intent.putExtra("topic_type", topicType);
        intent.putExtra("play_daily_goal_animation", playDailyGoalAnimation);
        startActivityForResult(intent, 0);
    }

    @Override
    protected boolean initIntentData() {
        super.initIntentData();
        Sentence.setHtFlag(2, 2);
        topic = TopicManager.getTopic(topicId, getApplicationContext());
        if (topic == null) {
            Toast.makeText(this, "Topic can not be null", Toast.LENGTH_SHORT).show();
            this.finish();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (isSpecialMode()) {
            bloodView.setVisibility(View.VISIBLE);
            setProgressLevel(this.remainingChances);
            progressBar.setHasDot(true);
        }
    }
}
