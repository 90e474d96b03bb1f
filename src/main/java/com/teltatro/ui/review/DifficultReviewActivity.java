/*
 * Runs a review session over a lesson model and knowledge-point ids handed in through the
 * launching intent, then opens ReviewFinishActivity with a coin award. A LessonController loaded
 * in needsDataLoad supplies the questions. loadNextQuestion swaps in one fragment per question and
 * resets the bottom controls through removeDragPanel. The learner grades model 38 questions with
 * the remember and forget buttons; other models are graded through onAnswerResult. Each finished
 * step uploads its knowledge-point ids on a background thread. clearPendingQuestions appends one
 * process entry per question to pendingQuestions, which fillLessonRequest places in the session
 * request.
 */
package com.teltatro.ui.review;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.data.model.lesson.Sentence;
import com.teltatro.data.model.lesson.FragmentSpec;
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
import com.teltatro.engine.controller.LessonController;
import com.teltatro.engine.progress.QueueProgress;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.dialog.ReportDialog;
import com.teltatro.ui.dialog.ConfirmDialog2;
import com.teltatro.ui.dialog.preview.ImageDialog;
import com.teltatro.ui.lesson.activity.BaseLessonActivity;
import com.teltatro.ui.lesson.factory.ExerciseFragmentFactory;
import com.teltatro.ui.review.support.ReviewHelper;
import com.teltatro.ui.review.support.ReviewKpsTask;
import com.teltatro.utils.net.api.SessionLogger;
import com.teltatro.utils.net.api.ReportSender;
import com.teltatro.utils.net.NetworkUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.ClickUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DifficultReviewActivity extends BaseLessonActivity {

    /**
     * Model ids compared against the parsed currentSpec.modelId. Answers of these models are
     * finished without a correct or wrong sound.
     */
    private static List<Integer> reviewModelIds = Arrays.asList(201, 202);

    private ConfirmDialog2 exitDialog2;

    /**
     * Read from the intent's review_state extra, defaulting to 0, and passed on unchanged to
     * ReviewFinishActivity.
     */
    private int reviewState = 0;
    private LessonModel lessonModel = null;
    /**
     * Replaced in initIntentData by the review_kps list. Its size sets the coin award, and it is
     * sent as the session's kps.
     */
    private List<String> kpIds = new ArrayList<>();

    /**
     * Returns false for models 201 and 202, so onAnswerResult plays no sound for them.
     * Integer.valueOf throws NumberFormatException if modelId is not a decimal integer.
     */
    private boolean handleCheckAction() {
        return !reviewModelIds.contains(Integer.valueOf(currentSpec.modelId));
    }

    /**
     * Advances after a learner rating. Passing false makes loadNextQuestion record the current
     * question in pendingQuestions and skip it before fetching the next one. A fast double tap is
     * ignored so that one rating cannot advance twice.
     */
    private void checkAnswer() {
        ((ExerciseView) currentFragment).hideKeyboard();
        if (!ClickUtils.isFastDoubleClick()) {
            nextButton.setEnabled(false);
            loadNextQuestion(false);
        }
    }

    /**
     * Handles the remember button for model 38. It stores a correct CheckResult, counts it toward
     * progress and uploads the knowledge points as correct. If the controller's queue still holds
     * questions it advances; otherwise it ends the lesson as passed with the finish sound,
     * animated when playAnimator is set.
     */
    private View.OnClickListener rememberListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckResult cres = new CheckResult();
            cres.correct = true;
            questionController.setCheckResult(cres);
            updateProgress(cres.correct);
            onStepFinished(cres.correct);
            if (hasQuestionsLeft(true)) {
                checkAnswer();
            } else {
                shouldShowSpeakingTip();
                logLessonEvent("passed");
                if (playAnimator) {
                    soundPlayer.playFinishWithAnimation();
                } else {
                    soundPlayer.playFinish();
                }
                onRetryHook();
                onLessonFinished(true);
            }
        }
    };

    /**
     * Follows the same flow as rememberListener, but with an incorrect CheckResult. Progress and
     * the uploaded knowledge-point state therefore record the item as forgotten. Once the queue is
     * empty, the lesson is still logged and finished as passed.
     */
    private View.OnClickListener forgetListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckResult cres = new CheckResult();
            cres.correct = false;
            questionController.setCheckResult(cres);
            updateProgress(cres.correct);
            onStepFinished(cres.correct);
            if (hasQuestionsLeft(true)) {
                checkAnswer();
            } else {
                shouldShowSpeakingTip();
                logLessonEvent("passed");
                if (playAnimator) {
                    soundPlayer.playFinishWithAnimation();
                } else {
                    soundPlayer.playFinish();
                }
                onRetryHook();
                onLessonFinished(true);
            }
        }
    };

    /**
     * The sound depends on handleCheckAction. For model 38 no result is stored here: the
     * remember/forget panel is shown and enabled, the next button is hidden, and the rating
     * buttons supply the CheckResult later. For every other model the result is stored with type
     * 1, and progress is updated with true whatever the answer was.
     */
    @Override
    public void onAnswerResult(boolean correct, boolean shouldCalc) {
        if (handleCheckAction()) {
            if (!correct) {
                soundPlayer.playWrong();
            } else {
                soundPlayer.playCorrect();
            }
        }
        // model 38 is rated by the learner with the remember / forget buttons
        if (currentSpec.modelId.equals("38")) {
            rightWrongPanel.setVisibility(View.VISIBLE);
            rememberButton.setEnabled(true);
            forgetButton.setEnabled(true);
            nextButton.setVisibility(View.INVISIBLE);

        } else {
            questionController.setCheckResult(new CheckResult(correct, 1));
            updateProgress(true);
        }
    }

    /**
     * Each call starts a new thread running ReviewKpsTask with the given ids and correctness. When
     * the list has no entries, no thread is started.
     */
    private void uploadKpStates(final boolean correct, final ArrayList<String> pId) {
        if (ListUtils.isNotEmpty(pId)) {
            Thread uploadThread = new Thread(new ReviewKpsTask(this, correct, pId));
            uploadThread.start();
        }
    }

    /**
     * True while the controller's question queue still has entries.
     */
    private boolean hasQuestionsLeft(boolean isLast) {
        return questionController.getQuestionQueueSize() != 0;
    }

    /**
     * Appends one process entry for the current question. Result types 0, 2 and 5 produce an
     * AnswerProcess that carries the fragment's current answer; any other type produces a
     * SimpleProcess with no answer. For example, exitLesson sets type 4, so that question is
     * recorded without an answer. Only the first knowledge-point id is stored, so the question
     * needs at least one, and modelId must be numeric.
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
    protected void loadNextQuestion(boolean isCorrect) {
        // Re-enabled here, but removeDragPanel disables it again whenever a next question is
        // shown.
        checkButton.setEnabled(true);
        // A false argument means the current question is done. It is recorded and dropped from the
        // controller before the next one is requested.
        if (!isCorrect) {
            this.clearPendingQuestions();
            questionController.skipCurrentQuestion();
        }
        // Null means no questions remain, and the lesson then finishes as passed.
        Question tmpQuest = questionController.nextQuestion();
        if (tmpQuest != null) {
            FragmentSpec tmpSpec = FragmentSpec.gotFragmentSpec(tmpQuest);
            ExerciseFragmentFactory.prepare(tmpSpec);
            setCheckAreaState(FragmentSpec.gotCheckAreaVisibility(Integer.valueOf(tmpSpec.modelId)));
            // replaceFragment may return null, in which case nothing is committed.
            // commitAllowingStateLoss lets the swap happen even after the activity state has been
            // saved.
            FragmentTransaction ft = replaceFragment(tmpSpec);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
            // currentSpec must be updated before removeDragPanel, which reads the new question's
            // isNext and modelId to choose the controls.
            currentSpec = tmpSpec;
            removeDragPanel();

            stopAudio();

        } else {
            logLessonEvent("passed");
            soundPlayer.playFinish();
            onLessonFinished(true);
        }
    }

    /**
     * Sends the knowledge points of the question just finished, with its correctness. ReviewHelper
     * picks the ids to review from a QuestionRequest built from the question's MId, Type and ids.
     * The cast requires the returned list to be an ArrayList. A question without ids uploads
     * nothing.
     */
    @Override
    protected void onStepFinished(boolean isCorrect) {
        Question question = questionController.getCurrentQuestion();
        List<String> pIdArr = question.getKpIds();
        if (ListUtils.isNotEmpty(pIdArr)) {
            QuestionRequest qr = new QuestionRequest(question.MId, question.Type, isCorrect, pIdArr);
            List<String> ids = ReviewHelper.getReviewKpIds(qr);
            uploadKpStates(isCorrect, (ArrayList<String>) ids);
        }
    }

    @Override
    protected void showFeedbackDialog() {
        // Recycles any earlier screenshot before a new one is taken.
        if(this.screenshot!=null){
            this.screenshot.recycle();
        }
        // The drag panel is half transparent only while the screen is captured, so it appears
        // faded in the screenshot but normal on screen.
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
                // Without a network the dialog stays open and only an error message is shown.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showErrorMessage(getResources().getString(R.string.common_network_error));
                    return;
                }
                // A null or empty package version is sent as an empty string. correct is "1" when
                // the learner flagged the result as unexpected. The answer is read only when the
                // fragment is an ExerciseView and is otherwise null.
                String version = TextUtils.isEmpty(currentSpec.packageVersion) ? "" : currentSpec.packageVersion;
                String modelId = currentSpec.modelId;
                String questionUid = currentSpec.questionUid;
                String correct = unexepected ? "1" : "0";
                String system = Build.VERSION.RELEASE;
                String udid = CommonUtils.getDeviceId(getApplicationContext());
                String answer = null;
                if (currentFragment instanceof ExerciseView) {
                    answer = ((ExerciseView) currentFragment).getCurrentAnswer();
                }
                ReportSender sender = new ReportSender(activityContext.getApplicationContext());
                sender.setScreenShot(Bitmap.createBitmap(screenshot));
                sender.sendReport(message, modelId, null, version, questionUid, correct, answer, system, udid);
                showErrorDialog(getResources().getString(R.string.dialog_report_success), true);
                feedbackDialog.dismiss();
            }
        }).create();
        feedbackDialog.show();
        // Attached after show. On any dismissal it recycles the screenshot and clears the field,
        // and it closes an open image preview.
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
     * Hiding the keyboard requires the current fragment to be an ExerciseView. The lesson is then
     * left through exitLesson.
     */
    private View.OnClickListener exitConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            exitDialog2.dismiss();
            ((ExerciseView)currentFragment).hideKeyboard();
            exitLesson();
        }
    };

    private View.OnClickListener exitCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            exitDialog2.dismiss();
        }
    };

    /**
     * The confirm dialog is built on first use and reused on later calls.
     */
    @Override
    protected void showQuitDialog() {
        if(exitDialog2==null){
            exitDialog2 = new ConfirmDialog2.Builder(activityContext)
                    .setConfirmListener(exitConfirmListener)
                    .setCancelListener(exitCancelListener)
                    .create();
        }
        exitDialog2.show();
    }

    /**
     * Result type 4 sends clearPendingQuestions down its SimpleProcess branch. The open question
     * is therefore recorded without an answer before the close is logged and the activity
     * finishes.
     */
    @Override
    protected void exitLesson() {
        CheckResult cres = new CheckResult(true, 4);
        questionController.setCheckResult(cres);
        clearPendingQuestions();
        shouldShowSpeakingTip();
        logLessonEvent("closed");
        finish();
    }

    /**
     * Awards coins for lesson type 2 based on the number of reviewed knowledge points. The
     * daily-goal animation flag is true only when updateDailyGoal returns 1. The flag, the coin
     * count and the review state all go to ReviewFinishActivity as extras.
     */
    @Override
    public void onLessonFinished(boolean isPassed) {
        super.onLessonFinished(isPassed);
        int lessonType = 2;
        int coinNum = CoinCalculator.calculateCoins(lessonType, kpIds.size());
        boolean animatePlay = DailyGoalUtils.updateDailyGoal(coinNum, getApplicationContext()) == 1;
        Intent nextIntent = new Intent(this, ReviewFinishActivity.class);
        nextIntent.putExtra("review_state", reviewState);
        nextIntent.putExtra("coin_num", coinNum);
        nextIntent.putExtra("daily_goal_animate_play", animatePlay);
        startActivity(nextIntent);

    }

    /**
     * Fills lessonModel and kpIds from the review_bundel bundle, which the intent must carry, and
     * turns on self-check and review modes. If the review_kps key is missing,
     * Bundle.getStringArrayList returns null and kpIds becomes null.
     */
    @Override
    protected boolean initIntentData() {
        Sentence.setHtFlag(2, 2);
        isSelfCheckMode = true;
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
        if (exitDialog2 != null) {
            exitDialog2.dismiss();
        }

    }

    /**
     * Adds the rating buttons' handlers on top of the base listeners.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        rememberButton.setOnClickListener(rememberListener);
        forgetButton.setOnClickListener(forgetListener);
    }

    /**
     * Builds a fresh controller and loads the model read in initIntentData. The load result is
     * returned as is.
     */
    @Override
    protected boolean needsDataLoad() {
        questionController = new LessonController(this);
        return questionController.loadLesson(lessonModel);
    }

    @Override
    protected void onSetupExtra() {
        // Sizes progress by the queue length at the moment this runs.
        progressCalculator = new QueueProgress(questionController.getQuestionQueueSize(), 4);
    }

    @Override
    protected void initDragPanel() {
        if ("38".equals(currentSpec.modelId)) {
            // model 38 has no drag panel
            return;
        }
        super.initDragPanel();
    }

    @Override
    protected void removeDragPanel() {
        // Resets the bottom controls for the question in currentSpec. The rating panel and its
        // buttons are hidden and disabled here, and only onAnswerResult re-enables them, for model
        // 38.
        super.removeDragPanel();
        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);
        rightWrongPanel.setVisibility(View.INVISIBLE);
        rememberButton.setEnabled(false);
        forgetButton.setEnabled(false);
        // isNext decides which of next and check is visible. Both buttons start disabled for each
        // new question.
        if (currentSpec.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.INVISIBLE);

        } else {
            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        checkButton.setEnabled(false);
        nextButton.setEnabled(false);
        // Model 38 hides every bottom control, leaving only the rating panel that onAnswerResult
        // shows.
        if ("38".equals(currentSpec.modelId)) {
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);

            skipButtonContainer.setVisibility(View.INVISIBLE);
        } else {
            // Other models get the standard skip layout: margin and height come from dimension
            // resources, with 14sp gray text. The container itself stays invisible and
            // unclickable, as set at the start of this method.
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
     * Serializes the request to JSON twice, once for the debug log and once for SessionLogger. An
     * IOException is printed and swallowed, so a failed save does not interrupt the caller.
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
        // tr is 1 only when the Chinese display setting equals 1. Each boolean setting maps true
        // to 1 and false to 0.
        LessonSettings settings = new LessonSettings();
        settings.tr = (mSettingsManager.getChineseDisplay() == 1) ? 1 : 0;
        settings.dp = settings.getCurrentDisplayType(getApplicationContext());
        settings.wp = mSettingsManager.getCharacterSetting() ? 1 : 0;
        settings.sp = mSettingsManager.getSpeakSetting() ? 1 : 0;
        settings.lp = mSettingsManager.getListeningSetting() ? 1 : 0;

        // Data
        LessonData data = new LessonData();
        data.settings = settings;
        data.lesson_type = 6;
        data.lang = LanguageUtils.getLanguage(this);
        data.state = lesson_state;
        // The request holds the pendingQuestions list itself rather than a snapshot, so it shows
        // whatever entries the list has when it is serialized.
        data.process = pendingQuestions;

        // Lesson
        LessonInfo lessonInfo = new LessonInfo();
        lessonInfo.kps = this.kpIds;
        data.lesson_info = lessonInfo;

        params.data = data;
    }
}
