/*
 * Runs a review session as a lesson screen whose questions come from a review controller built
 * from the lesson model and knowledge-point ids passed in the launching intent. After each check,
 * the current result is queued as a process entry, and the question's knowledge points are sent to
 * a background task with either the check result or the result from an intercept event. Each next
 * question replaces the fragment and resets the bottom buttons. When questions run out, the queued
 * entries go into the session request, and coins and the daily goal are computed before the finish
 * screen opens.
 */
package com.teltatro.ui.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.core.CheckResult;
import com.teltatro.core.DailyGoalUtils;
import com.teltatro.core.LanguageUtils;
import com.teltatro.core.SessionRequest;
import com.teltatro.core.coin.CoinCalculator;
import com.teltatro.core.manager.MessageManager;
import com.teltatro.core.manager.SettingsManager;
import com.teltatro.core.model.LessonModel;
import com.teltatro.core.model.Question;
import com.teltatro.core.model.lesson.FragmentSpec;
import com.teltatro.core.model.lesson.Sentence;
import com.teltatro.core.model.session.AnswerProcess;
import com.teltatro.core.model.session.LessonData;
import com.teltatro.core.model.session.LessonInfo;
import com.teltatro.core.model.session.LessonSettings;
import com.teltatro.core.model.session.SimpleProcess;
import com.teltatro.core.request.QuestionRequest;
import com.teltatro.engine.progress.QueueProgress;
import com.teltatro.engine.question.ReviewQuestionController;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.dialog.ConfirmDialog2;
import com.teltatro.ui.dialog.LessonOptionDialog;
import com.teltatro.ui.dialog.ReportDialog;
import com.teltatro.ui.dialog.image.ImageDialog;
import com.teltatro.ui.immerse.ImmersePurchaseActivity;
import com.teltatro.ui.lesson.activity.BaseLessonActivity;
import com.teltatro.ui.lesson.helper.FragmentSpecHelper;
import com.teltatro.ui.review.event.NonPremiumReviewEvent;
import com.teltatro.ui.review.event.SRSUpdateInterceptEvent;
import com.teltatro.ui.review.helper.ReviewHelper;
import com.teltatro.ui.review.helper.ReviewKpsTask;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.network.NetworkUtils;
import com.teltatro.utils.network.api.ReportSender;
import com.teltatro.utils.network.api.SessionLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoReviewActivity extends BaseLessonActivity {
    /**
     * Read from the intent bundle and passed to the controller's loadLesson in needsDataLoad.
     */
    private LessonModel lessonModel;
    /**
     * Forwarded unchanged to ReviewFinishActivity; defaults to 0 when the intent has no value.
     */
    private int reviewState = 0;
    /**
     * The session's knowledge-point ids: sent as lesson_info.kps, and their count feeds the coin
     * calculation.
     */
    private List<String> reviewKpIds = new ArrayList<>();
    /**
     * Chooses between the option dialog and the purchase screen, is passed to the controller, and
     * when false makes initIntentData post a sticky NonPremiumReviewEvent.
     */
    private boolean isPremiumUser = false;
    /**
     * Set only by the event subscriber and cleared at the start of each loadNextQuestion, so only
     * an event that arrives during the current question can change its SRS result.
     */
    private SRSUpdateInterceptEvent srsInterceptEvent;
    private ConfirmDialog2 confirmDialog2;
    /**
     * Questions whose MId is in this list get tips turned off in initDragPanel.
     */
    private List<Integer> specialModelIds = Arrays.asList(44, 107);

    /**
     * Starts a new thread for each non-empty list and does not wait for it, so several tasks can
     * run at once; an empty list starts nothing.
     */
    private void loadReviewData(boolean isRight, ArrayList<String> kps) {
        if (ListUtils.isNotEmpty(kps)) {
            Thread mThread = new Thread(new ReviewKpsTask(this, isRight, kps));
            mThread.start();
        }
    }

    @Override
    protected void clearPendingQuestions() {
        // Records the current question as one entry in pendingQuestions, built from its first
        // knowledge-point id, its model id parsed as an integer, and the check state; states 0, 2
        // and 5 use AnswerProcess to store the answer, and others use SimpleProcess.
        super.clearPendingQuestions();
        CheckResult result = questionController.getCheckResult();
        SimpleProcess process;
        // these check results also keep the user's current answer
        if (result.state == 0
                || result.state == 2
                || result.state == 5) {
            // The answer is read by casting currentFragment to ExerciseView, so these states
            // expect an exercise fragment.
            process = new AnswerProcess();
            ((AnswerProcess) process).kp = questionController.getCurrentQuestion().getKpIds().get(0);
            ((AnswerProcess) process).m = Integer.valueOf(fragmentSpec.modelId);
            ((AnswerProcess) process).s = result.state;
            ((AnswerProcess) process).a = ((ExerciseView) currentFragment).getCurrentAnswer();
        } else {
            process = new SimpleProcess();
            ((SimpleProcess) process).kp = questionController.getCurrentQuestion().getKpIds().get(0);
            ((SimpleProcess) process).m = Integer.valueOf(fragmentSpec.modelId);
            ((SimpleProcess) process).s = result.state;
        }
        pendingQuestions.add(process);
    }

    @Override
    protected void createConfirmDialog() {
        // Builds the option dialog once; initViews calls this only when confirmDialog is null and
        // reuses the dialog after that.
        LessonOptionDialog.Builder builder = new LessonOptionDialog.Builder(activityContext);
        builder.setOnResultListener(new LessonOptionDialog.OnResultListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirm) {
                if (confirm) {
                    onOptionConfirmed();
                }
                // The dialog is hidden on both confirm and cancel, so it can be shown again later.
                dialog.hide();
            }
        });
        confirmDialog = builder.create(1);
    }

    @Override
    protected void showFeedbackDialog() {
        // Frees any earlier screenshot before a new one is taken.
        if (screenshot != null) {
            screenshot.recycle();
        }

        // The drag panel is half transparent only while the screenshot is taken, then restored.
        dragPanel.setAlpha(0.5f);
        screenshot = CommonUtils.takeScreenshot(this);
        dragPanel.setAlpha(1.0f);
        feedbackDialog = new ReportDialog.Builder(this)
                .setScreenshot(screenshot)
                .setOnScreenshotClickListener(new ReportDialog.OnScreenshotClickListener() {
                    @Override
                    public void onScreenshotClick(Bitmap screenshot) {
                        screenshotDialog = new ImageDialog(activityContext)
                                .setImage(screenshot)
                                .create();
                        screenshotDialog.show();
                    }
                })
                .setOnSubmitListener(new ReportDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View view, boolean checkbox1, boolean checkbox2, String message) {
                        // Without a network the report is not sent and the dialog stays open, so
                        // the user can try again.
                        if (!NetworkUtils.isNetworkConnected(VideoReviewActivity.this.getApplicationContext())) {
                            showErrorMessage(getResources().getString(R.string.common_network_error));
                            return;
                        }

                        String queId = fragmentSpec.lessonId;
                        String dataPackageVersion = fragmentSpec.packageVersion;
                        String qid = fragmentSpec.questionUid;
                        // The first checkbox becomes the flag "1" or "0"; the second checkbox is
                        // not read.
                        String hasAnswer = checkbox1 ? "1" : "0";
                        String osVersion = android.os.Build.VERSION.RELEASE;
                        String deviceId = CommonUtils.getDeviceId(VideoReviewActivity.this.getApplicationContext());

                        String answer = null;
                        // The answer stays null unless the current fragment is an exercise view.
                        if (currentFragment instanceof ExerciseView) {
                            answer = ((ExerciseView) currentFragment).getCurrentAnswer();
                        }

                        ReportSender mSender = new ReportSender(activityContext.getApplicationContext());
                        mSender.setScreenShot(Bitmap.createBitmap(screenshot));
                        mSender.sendReport(message, null, queId, dataPackageVersion, qid, hasAnswer, answer, osVersion, deviceId);

                        String toastStr = getResources().getString(R.string.dialog_report_success);
                        showErrorDialog(toastStr, true);
                        feedbackDialog.dismiss();
                    }
                })
                .create();
        feedbackDialog.show();
        // On any dismissal, submit or cancel, the screenshot bitmap is recycled and nulled, and an
        // open image preview is closed.
        feedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenshot != null) {
                    screenshot.recycle();
                    screenshot = null;
                }
                if (screenshotDialog != null) {
                    screenshotDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void showQuitDialog() {
        // The quit dialog is built once and reused on later back presses.
        if (confirmDialog2 == null) {
            confirmDialog2 = new ConfirmDialog2.Builder(activityContext)
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog2.dismiss();
                            ((ExerciseView) currentFragment).onExit();
                            exitLesson();
                        }
                    }).setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog2.dismiss();
                        }
                    }).create();
        }
        confirmDialog2.show();
    }

    @Override
    protected void initDragPanel() {
        // Tips are turned off only for the model ids in specialModelIds; every other question has
        // tips turned on before the base panel is set up.
        if (specialModelIds.contains(questionController.getCurrentQuestion().MId)) {
            tipEnabled = false;
        } else {
            tipEnabled = true;
        }
        super.initDragPanel();
    }

    @Override
    protected void removeDragPanel() {
        super.removeDragPanel();

        // Runs after a new question is loaded: the skip area is hidden, one of next or check is
        // shown based on isNext, and both start disabled.
        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);
        if (fragmentSpec.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        checkButton.setEnabled(false);
        nextButton.setEnabled(false);
        // For model "38" in mode 2 both buttons are hidden and the skip area becomes a larger
        // button with no bottom margin. Its height is the button size plus the margin, so with
        // button size h and margin m, 0 + (h + m) fills the same span as the default m + h.
        if ("38".equals(fragmentSpec.modelId) && fragmentSpec.mode == 2) {
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            skipButtonContainer.setVisibility(View.VISIBLE);
            skipButtonContainer.setClickable(true);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            lp.bottomMargin = 0;
            lp.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size) + getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            skipButtonContainer.requestLayout();
            skipText.setText(getString(R.string.ios_skip));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            skipText.setTextColor(Color.parseColor("#666666"));
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
            lp.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size);
            skipButtonContainer.requestLayout();
            skipText.setText(getString(R.string.skip_text));
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            skipText.setTextColor(Color.parseColor("#A2A2A2"));
        }
    }

    @Override
    protected void saveLessonRecord(SessionRequest request) {
        // After the base class saves the record, the same request is serialized to JSON and
        // logged; a serialization failure only prints a stack trace.
        super.saveLessonRecord(request);
        SessionLogger logger = new SessionLogger(activityContext.getApplicationContext());
        try {
            logger.log(JsonUtils.toJson(request));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void fillLessonData(SessionRequest request, String state) {
        // Marks the request as type 2, version 1, with lesson_type 8 set in the data below.
        request.type = 2;
        request.version = 1;

        SettingsManager manager = SettingsManager.getInstance(getApplicationContext());
        LessonSettings settings = new LessonSettings();
        // Each setting becomes 1 or 0; tr is 1 only when the Chinese display setting equals 1.
        settings.tr = manager.getChineseDisplay() == 1 ? 1 : 0;
        settings.dp = settings.getCurrentDisplayType(getApplicationContext());
        settings.wp = manager.getCharacterSetting() ? 1 : 0;
        settings.sp = manager.getSpeakSetting() ? 1 : 0;
        settings.lp = manager.getListeningSetting() ? 1 : 0;

        LessonData data = new LessonData();
        data.settings = settings;
        data.lesson_type = 8;
        data.lang = LanguageUtils.getLanguage(this);
        data.state = state;
        // The request refers to the pendingQuestions list itself, so it carries every entry
        // recorded so far.
        data.process = pendingQuestions;

        LessonInfo info = new LessonInfo();
        info.kps = reviewKpIds;
        data.lesson_info = info;

        request.data = data;
    }

    @Override
    protected void loadNextQuestion(boolean keepState) {
        // Each question starts without an intercept event, so an event from the previous question
        // cannot change this one's result.
        srsInterceptEvent = null;
        checkButton.setEnabled(true);
        // With keepState false, the current result is recorded before the controller advances,
        // because clearPendingQuestions reads the current question and its check result.
        if (!keepState) {
            clearPendingQuestions();
            questionController.advance();
        }
        Question question = questionController.nextQuestion();
        if (question != null) {
            FragmentSpec newSpec = FragmentSpec.gotFragmentSpec(question);
            FragmentSpecHelper.prepare(newSpec);
            setCheckAreaState(FragmentSpec.gotCheckAreaVisibility(Integer.valueOf(newSpec.modelId)));
            FragmentTransaction transaction = replaceFragment(newSpec);
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }
            // fragmentSpec is replaced before removeDragPanel, which sets the buttons from the new
            // spec.
            fragmentSpec = newSpec;
            removeDragPanel();
            stopAudio();
        } else {
            logLessonEvent("passed");
            lessonQueue.complete();
            onLessonFinished(true);
        }
    }

    @Override
    protected void onStepFinished(boolean result) {
        Question q = questionController.getCurrentQuestion();
        List<String> kpids = q.getKpIds();
        if (ListUtils.isNotEmpty(kpids)) {
            // This local list holds the knowledge points collected for the current question and is
            // separate from the reviewKpIds field.
            ArrayList<String> reviewKpIds = (ArrayList<String>) ReviewHelper.collectKps(new QuestionRequest(q.MId, q.Type, result, kpids));
            // an intercept event overrides the result used for the SRS update
            if (srsInterceptEvent != null && srsInterceptEvent.intercepted) {
                loadReviewData(srsInterceptEvent.isRight, reviewKpIds);
            } else {
                loadReviewData(result, reviewKpIds);
            }
        }
    }

    @Override
    public void onLessonFinished(boolean playAnimate) {
        super.onLessonFinished(playAnimate);

        // Coins come from the constant 5 and the number of review knowledge points; the goal
        // animation flag is true only when updateDailyGoal returns 1.
        int coinNum = CoinCalculator.calculateCoins(5, reviewKpIds.size());
        boolean goalAnimShow = DailyGoalUtils.updateDailyGoal(coinNum, getApplicationContext()) == 1;

        Intent intent = new Intent(VideoReviewActivity.this, ReviewFinishActivity.class);
        intent.putExtra("review_state", reviewState);
        intent.putExtra("coin_num", coinNum);
        intent.putExtra("daily_goal_animate_play", goalAnimShow);
        startActivity(intent);
    }

    @Override
    protected boolean initIntentData() {
        // All extras are read before the base initialization runs; the knowledge points and the
        // lesson model come from the same bundle.
        Sentence.setHtFlag(2, 2);
        reviewState = getIntent().getIntExtra("review_state", 0);
        reviewKpIds = getIntent().getBundleExtra("review_bundel").getStringArrayList("review_kps");
        lessonModel = (LessonModel) getIntent().getBundleExtra("review_bundel").getSerializable("review_lesson_model");
        isPremiumUser = getIntent().getBooleanExtra("premium_user", false);

        if (!isPremiumUser) {
            // The event is posted sticky, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(new NonPremiumReviewEvent());
        }

        return super.initIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.confirmDialog2 != null) {
            this.confirmDialog2.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSRSUpdateInterceptEvent(SRSUpdateInterceptEvent e) {
        srsInterceptEvent = e;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        final MessageManager messageManager = MessageManager.getInstance(getApplicationContext());
        // The option button is gated by premium status: premium users get the option dialog, built
        // on first use, and others are sent to the purchase screen flagged as coming from a game.
        bloodOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPremiumUser) {
                    messageManager.setClickOptionBefore(true);
                    optionView.setImageResource(R.drawable.lesson_option_image_static);
                    if (confirmDialog == null) {
                        createConfirmDialog();
                    }
                    confirmDialog.show();
                } else {
                    Intent intent = new Intent(VideoReviewActivity.this, ImmersePurchaseActivity.class);
                    intent.putExtra("extra_is_from_game", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onSetupExtra() {
        // Progress is based on the number of queued questions, read after the controller has
        // loaded the lesson.
        progressCalculator = new QueueProgress(
                questionController.getQuestionQueueSize(),
                4
        );
    }

    @Override
    protected boolean needsDataLoad() {
        // Reads lessonModel and isPremiumUser, which are set only in initIntentData; before that
        // they are null and false. The result of loadLesson is returned as this method's result.
        questionController = new ReviewQuestionController(getApplicationContext(), isPremiumUser);
        return questionController.loadLesson(lessonModel);
    }
}
