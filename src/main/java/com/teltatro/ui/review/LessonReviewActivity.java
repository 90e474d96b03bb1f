/*
 * Runs a review session as a lesson screen on top of BaseLessonActivity. initIntentData reads the
 * review state and knowledge-point ids from the launching Intent, and needsDataLoad loads
 * questions from the lesson model held in AppState. As each question is checked,
 * clearPendingQuestions appends a process step. onStepFinished asks ReviewHelper for follow-up
 * questions and fetches them on a background thread. fillLogInfo packs those steps, the display
 * settings, the topic and the knowledge points into the logged session request. onLessonFinished
 * computes coins and opens ReviewFinishActivity. reviewKps is an empty list until initIntentData
 * replaces it.
 */
package com.teltatro.ui.review;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.c.AppState;
import com.teltatro.c.CheckResult;
import com.teltatro.c.DailyGoalUtils;
import com.teltatro.c.LanguageUtils;
import com.teltatro.c.SessionRequest;
import com.teltatro.c.a.Question;
import com.teltatro.c.a.a.Sentence;
import com.teltatro.c.a.g.AnswerProcessStep;
import com.teltatro.c.a.g.CheckProcessStep;
import com.teltatro.c.a.g.LessonData;
import com.teltatro.c.a.g.LessonInfo2;
import com.teltatro.c.a.g.LessonSettings;
import com.teltatro.c.c.SettingsManager;
import com.teltatro.c.d.QuestionRequest;
import com.teltatro.c.f.CoinCalculator;
import com.teltatro.d.a.LessonQuestionController;
import com.teltatro.d.d.QueueProgress;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.b.ConfirmDialog2;
import com.teltatro.ui.b.ReportDialog;
import com.teltatro.ui.b.a.ImageDialog;
import com.teltatro.ui.lesson.activity.BaseLessonActivity;
import com.teltatro.ui.review.b.ReviewHelper;
import com.teltatro.ui.review.b.ReviewKpsTask;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.Logger;
import com.teltatro.utils.a.NetworkUtils;
import com.teltatro.utils.a.a.ReportSender;
import com.teltatro.utils.a.a.SessionLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LessonReviewActivity  extends BaseLessonActivity {

    /**
     * Built lazily on the first showQuitDialog call, reused after that, and dismissed in
     * onDestroy.
     */
    private ConfirmDialog2 skipDialog;
    /**
     * Copied from the "review_state" extra, which defaults to 0, and handed unchanged to
     * ReviewFinishActivity.
     */
    private int reviewState = 0;
    /**
     * Replaced in initIntentData by the list from the launching bundle; its size feeds the coin
     * count and the list itself goes into lesson_info.kps.
     */
    private List<String> reviewKps = new ArrayList<>();

    /**
     * Starts a new thread for each call, but only when ListUtils reports the list as non-empty;
     * otherwise nothing is fetched. Nothing is returned here, so any result is handled by
     * ReviewKpsTask.
     */
    private void loadReviewQuestions(boolean isCorrect, ArrayList<String> kps) {
        if (ListUtils.isNotEmpty(kps)) {
            new Thread(new ReviewKpsTask(this, isCorrect, kps)).start();
        }
    }

    @Override
    protected void clearPendingQuestions() {
        // The base class runs first, and then exactly one step is appended for the question that
        // was just checked.
        super.clearPendingQuestions();
        CheckResult qResult = questionController.getCheckResult();
        CheckProcessStep pstep;
        // Result codes 0, 2 and 5 record an AnswerProcessStep, which also carries the learner's
        // answer; any other code records a plain CheckProcessStep without it.
        if (qResult.code ==0 || qResult.code ==2 || qResult.code == 5) {
            pstep = new AnswerProcessStep();
            AnswerProcessStep awstep = (AnswerProcessStep) pstep;
            // Integer.valueOf parses the string fields, so a null or non-numeric lessonId,
            // packageVersion, modelId or order throws NumberFormatException.
            awstep.l = Integer.valueOf(currentQuestionInfo.lessonId);
            awstep.v = Integer.valueOf(currentQuestionInfo.packageVersion);
            awstep.q = currentQuestionInfo.questionUid;
            awstep.m = Integer.valueOf(currentQuestionInfo.modelId);
            awstep.o = Integer.valueOf(currentQuestionInfo.order);
            awstep.s = qResult.code;
            // This cast requires the current fragment to be an ExerciseView.
            awstep.a = ((ExerciseView)currentFragment).getCurrentAnswer();
        } else {
            pstep = new CheckProcessStep();
            CheckProcessStep cstep = (CheckProcessStep) pstep;
            cstep.l = Integer.valueOf(currentQuestionInfo.lessonId);
            cstep.v = Integer.valueOf(currentQuestionInfo.packageVersion);
            cstep.q = currentQuestionInfo.questionUid;
            cstep.m = Integer.valueOf(currentQuestionInfo.modelId);
            cstep.o = Integer.valueOf(currentQuestionInfo.order);
            cstep.s = qResult.code;
        }

        // fillLogInfo puts this same list into data.process, so every step appended here ends up
        // in the session log.
        pendingQuestions.add(pstep);
    }

    @Override
    protected void showFeedbackDialog() {
        // Recycles the previous capture before replacing it, so only one full-screen bitmap is
        // held at a time.
        if(screenshot != null) {
            screenshot.recycle();
        }
        // The panel is dimmed to half alpha only for the capture and restored right after, so it
        // appears translucent in the screenshot.
        dragPanel.setAlpha(0.5f);
        screenshot =  CommonUtils.takeScreenshot(this);
        dragPanel.setAlpha(1.0f);
        feedbackDialog = new ReportDialog.Builder(this)
                .setScreenshot(screenshot)
                .setOnBitmapListener(new ReportDialog.OnBitmapListener() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        // Kept in a field so the feedback dialog's dismiss listener can close it
                        // too.
                        screenshotDialog = new ImageDialog(activityContext).setBitmap(bitmap).build();
                        screenshotDialog.show();
                    }
                })
                .setOnReportListener(new ReportDialog.OnReportListener() {
                    @Override
                    public void onReport(View dialog, boolean isReviewError, boolean isCancel, String message) {
                        // When offline, an error is shown and the dialog stays open so the user
                        // can retry.
                        if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            showErrorMessage(getResources().getString(R.string.common_network_error));
                            return;
                        }
                        String lessonId = currentQuestionInfo.lessonId;
                        // A null or empty package version is sent as "".
                        String packedVersion = TextUtils.isEmpty(currentQuestionInfo.packageVersion) ? "" : currentQuestionInfo.packageVersion;
                        String questionId = currentQuestionInfo.questionUid;
                        String isAutumn = isReviewError ? "1" : "0";
                        String androidVersion = Build.VERSION.RELEASE;
                        String deviceId = CommonUtils.getDeviceId(getApplicationContext());
                        String answer = null;
                        if(currentFragment instanceof ExerciseView) {
                            answer = ((ExerciseView) currentFragment).getCurrentAnswer();
                        }
                        ReportSender sender = new ReportSender(activityContext.getApplicationContext());
                        // The sender gets a copy because the screenshot field is recycled as soon
                        // as the feedback dialog is dismissed a few lines below.
                        sender.setScreenShot(Bitmap.createBitmap(screenshot));
                        sender.send(message, null, lessonId, packedVersion, questionId, isAutumn,
                                answer, androidVersion, deviceId);
                        showErrorDialog(getResources().getString(R.string.dialog_report_success), true);
                        feedbackDialog.dismiss();
                    }
                }).build();

        feedbackDialog.show();
        // On dismissal, whether after a report or a cancel, the screenshot is freed and nulled and
        // any open image preview is closed.
        feedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenshot != null) {
                    screenshot.recycle();
                    screenshot = null;
                }
                if(screenshotDialog != null) {
                    screenshotDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void showQuitDialog() {

        // Listeners are attached only once, when the dialog is first built.
        if (skipDialog == null) {
            ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(activityContext);
            builder.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming closes the dialog, tells the exercise to quit, and then leaves
                    // the lesson, in that order.
                    skipDialog.dismiss();
                    ((ExerciseView) currentFragment).quitExercise();
                    exitLesson();
                }
            }).setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skipDialog.dismiss();
                }
            });
            skipDialog = builder.build();
        }
        skipDialog.show();
    }

    @Override
    protected void initDragPanel() {
        super.initDragPanel();

    }

    @Override
    protected void removeDragPanel() {
        super.removeDragPanel();
        // The skip container starts hidden and unclickable for every question; only the branch
        // below can bring it back.
        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);

        // isNext decides whether Next or Check occupies the bottom slot. Both start disabled.
        if (currentQuestionInfo.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        checkButton.setEnabled(false);
        nextButton.setEnabled(false);
        // For modelId "38" in mode 2, both buttons are hidden and the skip container becomes the
        // full bottom bar. It takes zero margin and adds the margin to its height, so it spans the
        // same area. For example, with a 48px button and a 16px margin, the height becomes 64px at
        // margin 0 instead of 48px above a 16px margin.
        if ("38".equals(currentQuestionInfo.modelId) && currentQuestionInfo.mode == 2){
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            skipButtonContainer.setVisibility(View.VISIBLE);
            skipButtonContainer.setClickable(true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            params.bottomMargin = 0;
            params.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size) + getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            // requestLayout is needed for the changed LayoutParams to take effect.
            skipButtonContainer.requestLayout();
            skipText.setText(getString(R.string.ios_skip));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            skipText.setTextColor(Color.parseColor("#666666"));

        }else {
            // Restores the standard margin, height and text, because the same container is reused
            // by questions that took the branch above.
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
    protected void logSessionParams(SessionRequest request) {
        // The request is serialized separately for the debug log and for SessionLogger. An
        // IOException is only printed, so the session goes unrecorded while the activity carries
        // on.
        super.logSessionParams(request);
        SessionLogger logger = new SessionLogger(activityContext.getApplicationContext());
        try {
            Logger.log("session params : " + JsonUtils.toJson(request));
            logger.logSession(JsonUtils.toJson(request));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void fillLogInfo(SessionRequest request, String tag) {
        request.type = 2;
        request.version = 1;
        SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());
        LessonSettings settings = new LessonSettings();
        // Only a Chinese display value of 1 maps to 1, and any other value maps to 0. The three
        // boolean settings below are stored as 1 or 0.
        settings.tr = settingsManager.getChineseDisplay() == 1 ? 1 : 0;
        settings.dp = settings.getCurrentDisplayType(getApplicationContext());
        settings.wp = settingsManager.getCharacterSetting() ? 1 : 0;
        settings.sp = settingsManager.getSpeakSetting() ? 1 : 0;
        settings.lp = settingsManager.getListeningSetting() ? 1 : 0;

        LessonData data = new LessonData();
        data.settings = settings;
        // Review sessions here are tagged lesson_type 3 and use LessonInfo2, which carries the
        // topic id as well as the knowledge points.
        data.lesson_type = 3;
        data.lang = LanguageUtils.getLanguage(this);
        data.state = tag;
        // The list is referenced, not copied, so steps added before the request is serialized are
        // included.
        data.process = pendingQuestions;
        LessonInfo2 info = new LessonInfo2();
        info.kps = this.reviewKps;
        // topicId is parsed as an integer, so a non-numeric value throws NumberFormatException.
        info.t = Integer.valueOf(topicId);
        data.lesson_info = info;
        request.data = data;
    }

    @Override
    protected void onStepFinished(boolean isCorrect) {
        Question q = questionController.getCurrentQuestion();
        // A question without knowledge-point ids triggers no follow-up fetch.
        List<String> kpList = q.getKpIds();
        if (ListUtils.isNotEmpty(kpList)) {
            QuestionRequest qrequest = new QuestionRequest(q.MId, q.Type, isCorrect, kpList);
            // The cast requires getReviewQuestions to return an ArrayList at runtime; any other
            // List type would throw ClassCastException.
            ArrayList<String> qs = (ArrayList<String>)ReviewHelper.getReviewQuestions(qrequest);
            this.loadReviewQuestions(isCorrect, qs);
        }
    }

    @Override
    public void onLessonFinished(boolean isFinished) {
        super.onLessonFinished(isFinished);
        // Coins depend on how many knowledge points were reviewed, with 4 passed as the first
        // argument.
        int coinNum = CoinCalculator.calculate(4, reviewKps.size());
        int status = DailyGoalUtils.getDailyGoalStatus(coinNum, getApplicationContext());
        // The daily-goal animation plays only when the status is exactly 1.
        boolean isDailyGoalAnimatePlay = (status == 1);
        Intent intent = new Intent(this, ReviewFinishActivity.class);
        intent.putExtra("review_state", this.reviewState);
        intent.putExtra("coin_num", coinNum);
        intent.putExtra("daily_goal_animate_play", isDailyGoalAnimatePlay);
        intent.putExtra("show_review_entry", false);
        this.startActivity(intent);
    }

    @Override
    protected boolean initIntentData() {
        // The sentence flag is set before the base class reads its own Intent data.
        Sentence.setHtFlag(2, 2);
        this.reviewState = getIntent().getIntExtra("review_state", 0);
        Bundle bundle = getIntent().getBundleExtra("review_bundel");
        // The Intent must carry the "review_bundel" bundle; its "review_kps" list replaces the
        // empty default.
        this.reviewKps = bundle.getStringArrayList("review_kps");
        return super.initIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (skipDialog != null) {
            skipDialog.dismiss();
        }
    }

    @Override
    protected void onSetupExtra() {
        // Progress is measured against the question queue size as it stands once setup has
        // finished.
        this.progressCalculator = new QueueProgress(questionController.getQuestionQueueSize(), 4);
    }

    @Override
    protected boolean needsDataLoad() {
        // A new controller is created on every call, and the return value reports whether the
        // lesson model from AppState was loaded.
        this.questionController = new LessonQuestionController(4);
        return this.questionController.loadLessonModel(AppState.getLessonModel());
    }

}
