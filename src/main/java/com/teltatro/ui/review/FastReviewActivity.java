/*
 * Runs a fast review session in which a FastLessonController, loaded from the lesson model in the
 * launching intent, supplies the questions. The base lesson activity drives answering and
 * advancing through the hooks overridden here. Each finished step uploads its knowledge-point ids
 * on a background thread, and clearPendingQuestions appends one process entry per question to
 * pendingQuestions for the request built in fillLessonRequest. When the lesson ends, coins are
 * computed from the number of knowledge points and ReviewFinishActivity is opened. For model 38 in
 * mode 2, the bottom controls become one large skip button.
 */
package com.teltatro.ui.review;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.data.model.lesson.Sentence;
import com.teltatro.data.model.LessonModel;
import com.teltatro.data.model.Question;
import com.teltatro.data.model.session.AnswerProcess;
import com.teltatro.data.model.session.LessonInfo;
import com.teltatro.data.model.session.SimpleProcess;
import com.teltatro.data.model.session.LessonData;
import com.teltatro.data.model.session.LessonSettings;
import com.teltatro.data.CheckResult;
import com.teltatro.data.DailyGoalUtils;
import com.teltatro.data.LanguageUtils;
import com.teltatro.data.SessionRequest;
import com.teltatro.data.coin.CoinCalculator;
import com.teltatro.data.request.QuestionRequest;
import com.teltatro.data.settings.SettingsManager;
import com.teltatro.engine.controller.FastLessonController;
import com.teltatro.engine.progress.QueueProgress;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.dialog.ReportDialog;
import com.teltatro.ui.dialog.ConfirmDialog2;
import com.teltatro.ui.dialog.preview.ImageDialog;
import com.teltatro.ui.lesson.activity.BaseLessonActivity;
import com.teltatro.ui.review.support.ReviewHelper;
import com.teltatro.ui.review.support.ReviewKpsTask;
import com.teltatro.utils.net.api.SessionLogger;
import com.teltatro.utils.net.api.ReportSender;
import com.teltatro.utils.net.NetworkUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FastReviewActivity extends BaseLessonActivity {

    /**
     * Quit confirmation dialog. It is created on first use in showQuitDialog and dismissed in
     * onDestroy.
     */
    private ConfirmDialog2 exitDialog3;

    /**
     * Read from the intent's review_state extra, defaulting to 0, and forwarded unchanged to
     * ReviewFinishActivity.
     */
    private int reviewState = 0;
    private LessonModel lessonModel = null;
    /**
     * Replaced from the intent bundle in initIntentData. Its size sets the coin award, and it is
     * sent as the session's kps.
     */
    private List<String> kpIds = new ArrayList<>();

    /**
     * Each call starts one new thread running ReviewKpsTask. A list with no entries starts
     * nothing.
     */
    private void uploadKpStates(final boolean correct, final ArrayList<String> pId) {
        if (ListUtils.isNotEmpty(pId)) {
            Thread uploadThread = new Thread(new ReviewKpsTask(this, correct, pId));
            uploadThread.start();
        }
    }

    /**
     * Appends one process entry for the current question. Result types 0, 2 and 5 yield an
     * AnswerProcess holding the fragment's current answer; every other type yields a SimpleProcess
     * without one. AnswerProcess is assignable to SimpleProcess, so both fit the same variable.
     * Only the first knowledge-point id is stored, so at least one must exist, and modelId must
     * parse as an integer.
     */
    @Override
    protected void clearPendingQuestions() {
        super.clearPendingQuestions();
        CheckResult checkResult = questionController.getCheckResult();
        SimpleProcess process;
        if (checkResult.resultType != 0 && checkResult.resultType != 2 && checkResult.resultType != 5) {
            SimpleProcess simpleProcess = new SimpleProcess();
            simpleProcess.kp = questionController.getCurrentQuestion().getKpIds().get(0);
            simpleProcess.m = Integer.valueOf(currentSpec.modelId);
            simpleProcess.s = checkResult.resultType;
            process = simpleProcess;
        } else {
            AnswerProcess answerProcess = new AnswerProcess();
            answerProcess.kp = questionController.getCurrentQuestion().getKpIds().get(0);
            answerProcess.m = Integer.valueOf(currentSpec.modelId);
            answerProcess.s = checkResult.resultType;
            answerProcess.a = ((ExerciseView) currentFragment).getCurrentAnswer();
            process = answerProcess;
        }
        pendingQuestions.add(process);
    }

    @Override
    protected void showFeedbackDialog() {
        // Recycles any earlier screenshot before capturing again.
        if(this.screenshot!=null){
            this.screenshot.recycle();
        }
        // The drag panel is drawn at half opacity only for the capture and is restored right
        // after.
        dragPanel.setAlpha(0.5f);
        screenshot = CommonUtils.takeScreenshot(this);
        dragPanel.setAlpha(1.0f);
        feedbackDialog = new ReportDialog.Builder(this).setScreenshot(screenshot).setOnImageClickListener(new ReportDialog.OnImageClickListener() {
            @Override
            public void onImageClick(Bitmap b) {
                screenshotDialog = new ImageDialog(activityContext).setImage(b).create();
                screenshotDialog.show();
            }
        }).setOnSubmitListener(new ReportDialog.OnSubmitListener() {

            @Override
            public void onSubmit(View v, boolean unexepected, boolean grammar, String message) {

                // Without a network the report dialog stays open and only an error message
                // appears.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showErrorMessage(getResources().getString(R.string.common_network_error));
                    return;
                }
                String modelId = currentSpec.modelId;
                String questionUid = currentSpec.questionUid;
                // correct is "1" when the learner marked the result as unexpected. The answer is
                // read only from an ExerciseView fragment and is otherwise null. The package
                // version is sent as null.
                String correct = unexepected ? "1" : "0";
                String system = Build.VERSION.RELEASE;
                String udid = CommonUtils.getDeviceId(getApplicationContext());
                String answer = null;
                if (currentFragment instanceof ExerciseView) {
                    answer = ((ExerciseView) currentFragment).getCurrentAnswer();
                }
                ReportSender sender = new ReportSender(activityContext.getApplicationContext());
                sender.setScreenShot(Bitmap.createBitmap(screenshot));
                sender.sendReport(message, modelId, null, null, questionUid, correct, answer, system, udid);
                showErrorDialog(getResources().getString(R.string.dialog_report_success), true);
                feedbackDialog.dismiss();
            }
        }).create();
        feedbackDialog.show();
        // On any dismissal this recycles and clears the screenshot and closes an open image
        // preview.
        feedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenshot != null) {
                    screenshot.recycle();
                    screenshot = null;
                }
                if(screenshotDialog!=null) {
                    screenshotDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hiding the keyboard requires the current fragment to be an ExerciseView. Leaving then goes
     * through exitLesson.
     */
    private View.OnClickListener exitConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            exitDialog3.dismiss();
            ((ExerciseView)currentFragment).hideKeyboard();
            exitLesson();
        }
    };

    private View.OnClickListener exitCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            exitDialog3.dismiss();
        }
    };

    /**
     * Builds the confirm dialog once and shows the same instance on every later call.
     */
    @Override
    protected void showQuitDialog() {
        if(exitDialog3==null){
            exitDialog3 = new ConfirmDialog2.Builder(activityContext)
                    .setConfirmListener(exitConfirmListener)
                    .setCancelListener(exitCancelListener)
                    .create();
        }
        exitDialog3.show();
    }

    @Override
    protected void initDragPanel() {
        // Only delegates, so every model, 38 included, gets the base drag panel.
        super.initDragPanel();
    }

    @Override
    protected void removeDragPanel() {
        // Resets the bottom controls for the question in currentSpec. The skip container starts
        // hidden and unclickable.
        super.removeDragPanel();
        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);
        // isNext selects next or check as the visible button. Both start disabled.
        if (currentSpec.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.INVISIBLE);

        } else {
            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        checkButton.setEnabled(false);
        nextButton.setEnabled(false);
        // Model 38 in mode 2 replaces both buttons with a visible, clickable skip container. Its
        // height is the button size plus the bottom margin, and the margin is zeroed, so it fills
        // the space the standard layout splits into a margin and a button. The text is 20sp.
        if ("38".equals(currentSpec.modelId) && currentSpec.mode == 2) {
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);

            skipButtonContainer.setVisibility(View.VISIBLE);
            skipButtonContainer.setClickable(true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            params.bottomMargin = 0;
            params.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size)
                    + getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            skipButtonContainer.requestLayout();

            skipText.setText(getString(R.string.ios_skip));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            skipText.setTextColor(Color.parseColor("#666666"));
        } else {
            // Every other case gets the standard skip layout with 14sp gray text, while the
            // container stays hidden from the start of this method.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            params.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size);
            skipButtonContainer.requestLayout();

            skipText.setText(getString(R.string.skip_text));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            skipText.setTextColor(Color.parseColor("#A2A2A2"));
        }
    }

    /**
     * Serializes the request to JSON for the debug log and again for SessionLogger. An IOException
     * is printed and swallowed, so a failed save does not stop the caller.
     */
    @Override
    protected void logSessionParams(SessionRequest params) {
        super.logSessionParams(params);
        SessionLogger sessionLogger = new SessionLogger(activityContext.getApplicationContext());
        try {
            Logger.debug("session params : " + JsonUtils.toJson(params));
            sessionLogger.saveSession(JsonUtils.toJson(params));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void fillLessonRequest(SessionRequest params, String lesson_state) {
        // Base Info
        params.type = 2;
        params.version = 1;

        // Settings
        SettingsManager mSettingsManager = SettingsManager.getInstance(getApplicationContext());
        // tr is 1 only when the Chinese display setting equals 1. The boolean settings map true to
        // 1 and false to 0.
        LessonSettings settings = new LessonSettings();
        settings.tr = (mSettingsManager.getChineseDisplay() == 1) ? 1 : 0;
        settings.dp = settings.getCurrentDisplayType(getApplicationContext());
        settings.wp = mSettingsManager.getCharacterSetting() ? 1 : 0;
        settings.sp = mSettingsManager.getSpeakSetting() ? 1 : 0;
        settings.lp = mSettingsManager.getListeningSetting() ? 1 : 0;

        // Data
        LessonData data = new LessonData();
        data.settings = settings;
        data.lesson_type = 5;
        data.lang = LanguageUtils.getLanguage(this);
        data.state = lesson_state;
        // The request refers to the pendingQuestions list itself, so entries added later still
        // appear when it is serialized.
        data.process = pendingQuestions;

        // Lesson
        LessonInfo lessonInfo = new LessonInfo();
        lessonInfo.kps = this.kpIds;
        data.lesson_info = lessonInfo;

        params.data = data;
    }

    /**
     * Uploads the finished question's knowledge points with its correctness. ReviewHelper chooses
     * the ids from a QuestionRequest built from the question's MId, Type and ids, and the cast
     * requires that list to be an ArrayList. A question without ids uploads nothing.
     */
    @Override
    protected void onStepFinished(boolean isCorrect) {
        Question question = questionController.getCurrentQuestion();
        List<String> pIdArr = question.getKpIds();
        if (ListUtils.isNotEmpty(pIdArr)) {
            QuestionRequest qr = new QuestionRequest(question.MId, question.Type,  isCorrect, pIdArr);
            List<String> ids = ReviewHelper.getReviewKpIds(qr);
            uploadKpStates(isCorrect, (ArrayList<String>) ids);
        }
    }

    @Override
    public void onLessonFinished(boolean isPassed) {
        // Coins use lesson type 3 and the number of knowledge points. The animation flag is true
        // only when updateDailyGoal returns 1.
        super.onLessonFinished(isPassed);
        int coinNum = CoinCalculator.calculateCoins(3, kpIds.size());
        boolean animatePlay = DailyGoalUtils.updateDailyGoal(coinNum, getApplicationContext()) == 1;
        Intent nextIntent = new Intent(this, ReviewFinishActivity.class);
        nextIntent.putExtra("review_state", reviewState);
        nextIntent.putExtra("coin_num", coinNum);
        nextIntent.putExtra("daily_goal_animate_play", animatePlay);
        startActivity(nextIntent);

    }

    /**
     * Fills lessonModel and kpIds from the review_bundel bundle, which the intent must carry, and
     * turns on review mode only. Self-check mode is left as the base class has it.
     */
    @Override
    protected boolean initIntentData() {
        Sentence.setHtFlag(2, 2);
        isReviewMode = true;
        reviewState = getIntent().getIntExtra("review_state", 0);
        kpIds = getIntent().getBundleExtra("review_bundel").getStringArrayList("review_kps");
        lessonModel = (LessonModel) getIntent().getBundleExtra("review_bundel").getSerializable("review_lesson_model");
        return super.initIntentData();
    }

    /**
     * Dismisses the quit dialog so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(exitDialog3!=null){
            exitDialog3.dismiss();
        }
    }

    /**
     * Builds a fresh FastLessonController and loads the model read in initIntentData. The load
     * result is returned as is.
     */
    @Override
    protected boolean needsDataLoad() {
        questionController = new FastLessonController(this);
        return questionController.loadLesson(lessonModel);
    }

    @Override
    protected void onSetupExtra() {
        // Sizes progress by the queue length at the moment this runs.
        progressCalculator = new QueueProgress(questionController.getQuestionQueueSize(), 4);
    }
}
