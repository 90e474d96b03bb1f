/*
 * Runs a review lesson by overriding the BaseLessonActivity hooks. Heart mode uses a ReviewChecker
 * with a plain QuestionQueue and a heart counter that drops on each retry and can fail the lesson.
 * Other modes use a NormalChecker with a ReviewQuestionQueue and show a wrong-answer panel on a
 * retry. Each answered question is appended to answerRecords. fillRequestParams and
 * sendSessionParams then package and upload them in one of two formats, depending on whether
 * lessonMode is 3. validateTopic must have loaded reviewTopic before finishLesson or the mode-3
 * request builder run, because both dereference it.
 */
package com.teltatro.ui.lesson.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.data.AnswerInfo;
import com.teltatro.data.CheckResult;
import com.teltatro.data.ChoiceAnswerInfo;
import com.teltatro.data.CollectionManager;
import com.teltatro.data.DisplayUtil;
import com.teltatro.data.ErrorLogSender;
import com.teltatro.data.LanguageUtil;
import com.teltatro.data.LessonManager;
import com.teltatro.data.LessonModelHolder;
import com.teltatro.data.LessonProgress;
import com.teltatro.data.LessonTypeChecker;
import com.teltatro.data.ReviewIdHelper;
import com.teltatro.data.ReviewRequest;
import com.teltatro.data.ReviewStudyInfo;
import com.teltatro.data.SessionRequest;
import com.teltatro.data.StudyInfo;
import com.teltatro.data.TextAnswerInfo;
import com.teltatro.data.Topic;
import com.teltatro.data.VoiceAnswerInfo;
import com.teltatro.data.dao.ReviewDao;
import com.teltatro.data.settings.SettingsManager2;
import com.teltatro.lesson.checker.NormalChecker;
import com.teltatro.lesson.checker.ReviewChecker;
import com.teltatro.lesson.queue.QuestionQueue;
import com.teltatro.lesson.queue.ReviewQuestionQueue;
import com.teltatro.utils.JsonUtil;
import com.teltatro.utils.Logger;
import com.teltatro.utils.network.api.ReviewUploader;
import com.teltatro.utils.network.api.SessionParamsRequest;
import com.teltatro.utils.network.api.SessionUploader;
import com.teltatro.ui.ControllableFragment;
import com.teltatro.ui.LessonFinishActivity;
import com.teltatro.ui.ReviewFinishActivity;
import com.teltatro.ui.layouts.RoundedCornerImageView;

import java.io.IOException;
import java.util.ArrayList;

public class ReviewLessonActivity extends BaseLessonActivity {

    /**
     * This is the starting value of heartsLeft. updateHeartsIcon maps the remaining count directly
     * onto the drawable level.
     */
    private static final int MAX_HEARTS = 3;
    /**
     * Finishing with fewer distinct wrong questions than this earns the bonus reward. Five wrong
     * questions earn the bonus, while six do not.
     */
    private static final int WRONG_THRESHOLD = 6;

    private int heartsLeft = MAX_HEARTS;
    /**
     * reviewTopic is assigned only when topicType is 1, yet finishLesson and the upload helpers
     * read it unconditionally.
     */
    private Topic reviewTopic;

    @Override
    protected boolean validateTopic() {
        // The base result is ignored. This returns false only when a type-1 topic cannot be
        // loaded, and in that case the activity is already finishing.
        super.validateTopic();
        if (topicType == 1) {
            reviewTopic = LessonManager.getTopic(topicId, getApplicationContext());
            if (reviewTopic == null) {
                Toast.makeText(this, "Topic can not be null", Toast.LENGTH_SHORT).show();
                finish();
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean initQuestionChecker() {
        // The base return value is discarded, so only the chosen checker's load result decides
        // success.
        super.initQuestionChecker();
        if (isHeartMode()) {
            questionChecker = new ReviewChecker(true);
        } else {
            questionChecker = new NormalChecker(4);
        }
        return questionChecker.load(LessonModelHolder.getLessonModel());
    }

    @Override
    protected void initQuestionQueue() {
        super.initQuestionQueue();
        if (isHeartMode()) {
            // The queue size comes from the checker, so initQuestionChecker must run before this
            // method.
            questionQueue = new QuestionQueue(questionChecker.getQuestionQueueSize());
        } else {
            questionQueue = new ReviewQuestionQueue(questionChecker.getQuestionQueueSize(), 4);
        }
    }

    @Override
    protected void showHeartsBar() {
        super.showHeartsBar();
        if (isHeartMode()) {
            heartsImage.setVisibility(View.VISIBLE);
            updateHeartsIcon(heartsLeft);
            progressView.setHasDot(true);
        }
    }

    @Override
    protected void onCheckFinished(boolean passed) {
        if (!isHeartMode()) {
            super.onCheckFinished(passed);
        } else {
            // Hearts are checked before the base handling. When the lesson fails, the base
            // onCheckFinished is skipped entirely.
            if (this.shouldFailLesson()) {
                failLesson();
            } else {
                super.onCheckFinished(passed);
            }
        }
    }

    private boolean shouldFailLesson() {
        // heartsLeft is compared with <= because loseHeart has no floor and can drive it below
        // zero. failureDisabled suppresses failing altogether.
        return !failureDisabled && heartsLeft <= 0;
    }

    private void failLesson() {
        // The tracker is stopped before the state is set to "failed" and before
        // finishLesson(false) sends the user to the failure screen.
        sessionTracker.stop();
        setLessonState("failed");
        finishLesson(false);
    }

    /**
     * Reuses the check panel as a wrong-answer notice. It hides the answer image and title,
     * applies the wrong colours, and shows a bold "move on" text. It also hides the next button
     * and makes it unclickable, so the panel cannot be dismissed from that button.
     */
    private void showWrongAnswerPanel() {
        resetCheckPanel();
        ImageView pannelIcon = (ImageView) checkPanel.findViewById(R.id.response);
        LinearLayout pannel = (LinearLayout) checkPanel.findViewById(R.id.pannel);
        ((RoundedCornerImageView)checkPanel.findViewById(R.id.answer_image)).setVisibility(View.GONE);
        ((TextView)checkPanel.findViewById(R.id.title_content)).setVisibility(View.GONE);
        pannelIcon.setBackgroundResource(R.drawable.btn_check_panel_report_wrong);
        pannel.setBackgroundResource(R.color.check_panel_wrong);
        ((Button)checkPanel.findViewById(R.id.next_btn)).setTextColor(
                getResources().getColor(R.color.check_panel_wrong));

        TextView answer = (TextView) checkPanel.findViewById(R.id.answer_content);
        answer.setText(R.string.speak_practice_move_on);
        answer.setTextColor(getResources().getColor(R.color.float_wrong_text_color));
        answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.lesson_correct_only_text_size));
        answer.setTypeface(null, Typeface.BOLD);

        nextButton.setClickable(false);
        nextButton.setVisibility(View.INVISIBLE);
        checkPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateButtonState() {
        super.updateButtonState();
        // The check button is always hidden here. Both next and finish are left disabled until
        // some other code enables them.
        checkButton.setVisibility(View.GONE);
        checkButton.setClickable(false);
        // isNext decides whether the question leads on to another one (next) or ends the lesson
        // (finish).
        if (currentQuestion.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        }
        finishButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    private void updateHeartsIcon(int left) {
        // A negative count is clamped to 0, so -1 hearts shows the empty level instead of an
        // undefined one.
        if (left <= 0) {
            left = 0;
        }
        Drawable drawable = heartsImage.getDrawable();
        drawable.setLevel(left);
    }

    @Override
    protected void loseHeart() {
        super.loseHeart();
        // The counter and icon are updated in every mode, but the icon is made visible only in
        // heart mode.
        heartsLeft--;
        updateHeartsIcon(heartsLeft);
    }

    @Override
    public void onCheckResult(boolean isRight, boolean tryAgain) {
        super.onCheckResult(isRight, tryAgain);
        // One heart is lost per retry prompt, not per wrong check. A right answer never costs a
        // heart.
        if (tryAgain) {
            loseHeart();
        }
        if (!isHeartMode() && tryAgain) {
            showWrongAnswerPanel();
        }
    }

    @Override
    protected void recordAnswer() {
        CheckResult res = questionChecker.getCheckResult();
        AnswerInfo answerInfo;

        // Score fields are filled only when the fragment is a ControllableFragment. Otherwise the
        // voice record keeps only is_voice and the common fields.
        if (LessonTypeChecker.isVoiceQuestion(currentQuestion.modelId)) {
            answerInfo = new VoiceAnswerInfo();
            ((VoiceAnswerInfo) answerInfo).is_voice = true;
            if (currentFragment instanceof ControllableFragment) {
                ((VoiceAnswerInfo) answerInfo).hi_score = ((ControllableFragment) currentFragment).getCurrentLessonScore();
                ((VoiceAnswerInfo) answerInfo).voice_count = ((ControllableFragment) currentFragment).getScoreTime();
                ((VoiceAnswerInfo) answerInfo).status = res.status;
            }

        } else {
            // Statuses 1 and 4 are recorded without answer text, and every other status stores the
            // typed answer. Both branches are then cast to ChoiceAnswerInfo, which holds at
            // runtime only when TextAnswerInfo is a ChoiceAnswerInfo.
            if (res.status != 1 && res.status != 4) {
                answerInfo = new TextAnswerInfo();
                // Unlike the voice branch, this cast is unchecked, so a fragment that is not a
                // ControllableFragment throws a ClassCastException here.
                String answer = ((ControllableFragment) currentFragment).getCurrentAnswer();
                ((TextAnswerInfo) answerInfo).answer = answer;
            } else {
                answerInfo = new ChoiceAnswerInfo();
            }
            ((ChoiceAnswerInfo) answerInfo).is_voice = false;
            ((ChoiceAnswerInfo) answerInfo).status = res.status;
        }


        if (answerInfo != null) {
            answerInfo.uid = currentQuestion.questionUid;
            answerInfo.type = currentQuestion.modelId;
            answerInfo.order = currentQuestion.order;
            // Only mode 3 records the lesson id and package version. A non-numeric version string
            // makes Integer.valueOf throw a NumberFormatException.
            if (lessonMode == 3) {
                answerInfo.lesson_id = currentQuestion.lessonId;
                if (!TextUtils.isEmpty(currentQuestion.packageVersion)) {
                    answerInfo.package_version = Integer.valueOf(currentQuestion.packageVersion);
                } else {
                    // When the version is empty, package_version keeps its default value and an
                    // error log naming the question and lesson is sent instead.
                    new ErrorLogSender(this, currentQuestion.questionUid, currentQuestion.lessonId, "package_version 为空").sendErrorLog(this);
                }

            }
            this.answerRecords.add(answerInfo);
        }
    }

    @Override
    protected void fillRequestParams(SessionRequest requestParam, String state) {
        // type starts at 0 here, but in mode 3 sendSessionParams overwrites it with 2 before
        // serialising.
        requestParam.type = 0;
        if (this.lessonMode == 3) {
            // Mode 3 sends version 3 with a flat ReviewRequest that carries the review id and
            // wrong counts. Other modes send version 2 with the state and answers nested inside a
            // StudyInfo.
            requestParam.version = 3;
            requestParam.data = this.buildReviewInfo(state);
        } else {
            requestParam.version = 2;
            ReviewStudyInfo reviewStudyInfo = this.buildStudyInfo();
            StudyInfo studyInfo = new StudyInfo();
            studyInfo.state = state;
            studyInfo.process = this.answerRecords;
            reviewStudyInfo.study_info = studyInfo;
            requestParam.data = reviewStudyInfo;
        }
    }

    private ReviewStudyInfo buildStudyInfo() {
        SettingsManager2 settings = SettingsManager2.getInstance(getApplicationContext());
        ReviewStudyInfo reviewStudyInfo = new ReviewStudyInfo();
        // The traditional flag is true only when the Chinese display setting equals 1, and any
        // other value means false.
        reviewStudyInfo.is_traditional = (settings.getChineseDisplay() == 1 ? true : false);
        reviewStudyInfo.display = DisplayUtil.getDisplay(this.context);
        reviewStudyInfo.writing_practice = settings.getCharacterSetting();
        reviewStudyInfo.speaking_practice = settings.getSpeakSetting();
        reviewStudyInfo.check_pinyin_tones = -1;
        reviewStudyInfo.language = LanguageUtil.getLanguage(this.getApplicationContext());
        reviewStudyInfo.lesson_id = Integer.valueOf(this.lessonId);
        reviewStudyInfo.type = 2;
        // The lesson type and package version are fixed at 2 and 1 rather than read from the
        // current question.
        reviewStudyInfo.package_version = 1;
        return reviewStudyInfo;
    }

    private ReviewRequest buildReviewInfo(String state) {
        SettingsManager2 settings = SettingsManager2.getInstance(getApplicationContext());
        ReviewRequest request = new ReviewRequest();
        request.is_traditional = (settings.getChineseDisplay() == 1 ? true : false);
        request.display = DisplayUtil.getDisplay(this.context);
        request.writing_practice = settings.getCharacterSetting();
        request.speaking_practice = settings.getSpeakSetting();
        request.check_pinyin_tones = -1;
        request.language = LanguageUtil.getLanguage(this.getApplicationContext());
        // This dereferences reviewTopic, so mode 3 works only for type-1 topics, where
        // validateTopic loaded it.
        request.review_id = this.reviewTopic.reviewId;
        request.state = state;
        // The list is passed by reference, so any answers recorded after this call would still
        // appear when the request is serialised.
        request.process = this.answerRecords;
        request.distinct_wrongs = this.questionChecker.getWrongQuestionSize();
        request.total_wrongs = this.questionChecker.getAllWrongTime();
        return request;
    }

    @Override
    protected void sendSessionParams(SessionRequest request) {
        super.sendSessionParams(request);
        SessionParamsRequest Request = new SessionParamsRequest(context);

        if (lessonMode == 3) {
            try {
                // This mutates the caller's request object, and the change is made after the base
                // method has already used it.
                request.type = 2;
                ArrayList<String> requests = new ArrayList<String>();
                requests.add(JsonUtil.toJson(request));
                Request.setParams(requests);
                SessionUploader sessionUploader = new SessionUploader(getApplicationContext());
                // Any failure while serialising or uploading is only printed, and the lesson flow
                // carries on.
                sessionUploader.upload(Request, new String[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                if (false) {
                    throw (IOException) null;
                }
                Logger.debug("session params : " + JsonUtil.toJson(request));
                // The request is serialised twice, once for the debug log and once for sending. An
                // IOException from send is printed and then dropped.
                Request.send(new String[]{JsonUtil.toJson(request)});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finishLesson(boolean isFinished) {
        // The base finish handling runs first, and then one of two finish screens is opened.
        super.finishLesson(isFinished);
        // reviewTopic is dereferenced here too, so this also relies on topicType being 1. When the
        // status is not 2 and the lesson finished, the review id is saved and coins are awarded.
        // Otherwise the earlier lessons are uploaded when finished and the regular finish screen
        // is shown.
        if (reviewTopic.status != 2 && isFinished) {
            ReviewDao dao = new ReviewDao(getApplicationContext());
            dao.save(ReviewIdHelper.from(reviewTopic.reviewId));
            // For example, five distinct wrong questions set the bonus flag, and calculateCoins
            // then receives true for both arguments.
            boolean bonusReward =  questionChecker.getWrongQuestionSize() <WRONG_THRESHOLD;
            int gold = CollectionManager.calculateCoins(true, bonusReward);
            CollectionManager.addCoins(gold, getApplicationContext());
            Intent intent = new Intent(context, ReviewFinishActivity.class);
            intent.putExtra("lesson_result", true);
            intent.putExtra("lesson_coin", gold);
            intent.putExtra("key_shield_tip", getShieldTip());
            // Request code 0 means onActivityResult closes this activity as soon as the finish
            // screen returns.
            startActivityForResult(intent, 0);
        } else {
            if (isFinished) {
                // Uploading earlier lessons happens only for a finished review, never for a failed
                // one.
                uploadReviewedLessons();
            }
            Intent intent = new Intent(context, LessonFinishActivity.class);
            intent.putExtra("lesson_result", isFinished);
            intent.putExtra("key_shield_tip", getShieldTip());
            intent.putExtra("topic_type", topicType);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Walks the topic list in order until it reaches the current topic, skipping type-2 topics. It
     * collects the review ids of earlier review topics whose status is 2, along with the ids of
     * earlier lessons that match its filter. It then saves the review ids, sends them as one comma
     * string, completes the lessons and awards coins for them.
     */
    private void uploadReviewedLessons() {
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<ReviewIdHelper> rvhs = new ArrayList<ReviewIdHelper>();
        rvhs.add(ReviewIdHelper.of(reviewTopic.reviewId));
        // The rule string is comma-terminated. The current id comes first, so ids 12 and then 7
        // produce "12,7,".
        String reviewedRule = reviewTopic.reviewId + ",";

        for (Topic t : LessonManager.getTopics(getApplicationContext())) {
            if (t.type == 2) {
                continue;
            }
            // The loop stops at the current topic. If topicId is never found, the whole list is
            // processed.
            if (t.id.equals(topicId)) {
                break;
            }
            if (t.type == 1) {
                // The topic is fetched again for its status. A null result throws on the next
                // line.
                Topic rt = LessonManager.getTopic(t.id, getApplicationContext());
                if (rt.status == 2) {
                    rvhs.add(ReviewIdHelper.of(t.reviewId));
                    reviewedRule += (rt.reviewId + ",");
                }
            } else {
                for (LessonProgress l : t.lessons) {
                    // A lesson is counted only when its state is not 1, its type is not 1 and its
                    // version is not "0".
                    if (l.lessonState != 1 &&
                            l.lessonType != 1 && !l.version.equals("0")) {
                        ids.add(l.lessonId);
                    }
                }

            }
        }
        ReviewDao dao = new ReviewDao(getApplicationContext());
        dao.saveAll(rvhs);
        ReviewUploader ruc = new ReviewUploader(getApplicationContext());
        String[] ss = {reviewedRule};
        ruc.send(ss);
        CollectionManager.completeLessons(ids, getApplicationContext());
        // Each collected lesson is worth 20 coins, so three lessons add 60.
        int gold = ids.size() * 20;
        CollectionManager.addCoins(gold, getApplicationContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from either finish screen, including a cancel, ends this activity.
        this.finish();
    }

}
