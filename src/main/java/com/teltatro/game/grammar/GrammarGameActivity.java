/*
 * Runs a two-choice grammar quiz: each question is loaded from GrammarGameLogic and the player
 * taps the left or right button, and the tap counts as correct when it matches the side implied by
 * GrammarExplainHelper's whole-mode flag. A correct tap reveals the sentence, scores, spins the
 * card, raises one progress marker and, after a chain of animation callbacks, calls
 * checkGameState. A wrong tap costs a life and slides up an explanation panel, and the primary
 * button then calls checkGameState. That method is the single branch point: "passed" plays the
 * ending animations and opens the success screen, "failed" opens the failure screen, and "normal"
 * loads the next question. Leaving through the exit dialog pauses both stopwatches, and closing
 * saves play time to GameDataStore inside a transaction and ends the tracked session.
 */
package com.teltatro.game.grammar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarLimits;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestion;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestionSet;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.game.GameExitDialog;
import com.teltatro.game.GameFailureActivity;
import com.teltatro.game.GameIntroductionActivity;
import com.teltatro.game.GameSuccessActivity;
import com.teltatro.game.utils.AnimationHelper;
import com.teltatro.game.utils.FeedbackAnimator;
import com.teltatro.game.utils.GameSessionTracker;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.game.utils.Stopwatch;
import com.teltatro.game.view.BubbleLayout;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.GameBtnLayout;
import com.teltatro.game.view.GameProgressLayout;
import com.teltatro.game.view.PercentLinearLayout;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.dialog.ImageDialog;
import com.teltatro.views.dialog.ScreenshotDialog;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;

/**
 * Clicks on every interactive view arrive at onClick and are dispatched by view id, and the
 * back-navigation hook is routed to the same exit dialog as the close button.
 */
public class GrammarGameActivity extends MainActivity implements View.OnClickListener, BackNavigationHandler {

    private RelativeLayout rootLayout;

    private CustomByWidthLayout cardLayout;
    private TextView sentenceText;
    private PercentLinearLayout questionLayout;
    private ScrollView scrollView;
    private TextView scoreText;
    private ExtensiveLifeLayout lifeLayout;

    private GameBtnLayout rightButton;
    private GameBtnLayout leftButton;

    private Button primaryButton;
    private ImageView helpButton;
    private ImageView closeButton;

    private BubbleLayout titleBubble;
    private ImageView titleUp;
    private ImageView titleDown;
    private FlowLayout explainFlow;

    private BubbleLayout explainBubble;
    private ImageView explainUp;
    private ImageView explainDown;
    private RelativeLayout explainLayout;
    private TextView explainTrans;
    private TextView explainHint;
    private TextView explainTip;
    private FlowLayout explainFlowLayout;
    private PercentLinearLayout explainContainer;

    private View maskView;

    private PercentRelativeLayout upperLayout;
    private PercentRelativeLayout lowerLayout;

    /**
     * Progress markers in the order they light up, one per correct answer, indexed by right-answer
     * count minus one.
     */
    private List<GameProgressLayout> progressLayouts;

    /**
     * Offsets computed in initPositions from screen size and dimension resources, and kept for the
     * bubble layout.
     */
    private Point leftPoint = new Point();
    private Point rightPoint = new Point();

    /**
     * Read from the explain helper for each question and compared with the tapped side: true means
     * the right button is correct, false the left one.
     */
    private boolean wholeMode;

    private ImageView backgroundView;

    private int screenHeight;
    private int screenWidth;

    private PercentRelativeLayout bottomLayout;

    private GrammarQuestion currentQuestion;
    /**
     * Question set passed in the launching intent. Its id and version are also used for records,
     * feedback and restarts.
     */
    private GrammarQuestionSet gameData;

    /**
     * Measures total play time for the whole run. It is created once in initData and paused while
     * the exit dialog is open.
     */
    private Stopwatch playStopwatch;
    /**
     * Side of the last answer tap, sent as "true" or "false" with a feedback report.
     */
    private boolean lastClickedRight;

    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Set while the exit dialog is open so that home, lock, recent-apps and dream events don't
     * open a second dialog.
     */
    private boolean gameExiting = false;

    /**
     * Capture used by the feedback dialog. It is recycled before each new capture and when that
     * dialog is dismissed.
     */
    private Bitmap screenshot = null;
    /**
     * Guards openSuccessPage, which both the next button and the end of the ending animation can
     * reach.
     */
    private boolean resultLaunched = false;
    private ScreenshotDialog screenshotDialog;
    private ImageDialog imageDialog;

    private UserLearningDataStore learningStore;

    private GrammarGameLogic gameLogic;

    private ImageView nextButton;

    private GrammarExplainHelper explainHelper;
    private FeedbackAnimator feedbackAnimator;

    private String courseId;

    /**
     * Sum of the card turns played so far, lowered by 360 after each correct-answer spin. The spin
     * animation itself always runs from 0.
     */
    private float rotationDegrees = 0f;

    /**
     * Set in initPositions from a dimension resource.
     */
    private int bubbleTopLimit;
    /**
     * Starting translationY for the explanation panel, the screen height minus a dimension, so it
     * rises from near the bottom.
     */
    private float explainStartY;

    /**
     * One full counter-clockwise turn applied to the card after each correct answer.
     */
    private static final float COUNTER_ROTATION = -360.0f;
    private GameExitDialog exitDialog;

    private AudioPlayer audioPlayer;

    /**
     * Recreated for every question by setupQuestion, and paused and resumed together with the play
     * stopwatch around the exit dialog.
     */
    private Stopwatch pauseStopwatch;

    /**
     * Entry for the "passed" state, which begins the card burst that leads on to the ending
     * sequence.
     */
    private void showPassedState() {
        playPassedAnimation();
    }

    /**
     * Passes the question set and the final result to the success screen, then finishes this one.
     * The flag makes any second call a no-op.
     */
    private void openSuccessPage() {
        if (resultLaunched) {
            return;
        }
        resultLaunched = true;
        GrammarResult result = this.gameLogic.getQuesionResult();
        startActivity(new Intent(GrammarGameActivity.this, GameSuccessActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", result));
        finish();
    }

    /**
     * Raises the marker for the latest correct answer. For example, after the second correct
     * answer the count is 2 and index 1 is gameProgress6. After the marker finishes moving, the
     * question slides away 1500 ms later.
     */
    private void slideProgressAndNext() {
        GameProgressLayout pl = this.progressLayouts.get(gameLogic.getRightAnswerNumber() - 1);
        pl.slideUp(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideOutAndNextQuestion();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Zero-length animators jump the view straight back to no offset, no rotation and full
     * opacity.
     */
    private void resetViewTransform(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, 0),
                ObjectAnimator.ofFloat(view, "rotation", 0, 0),
                ObjectAnimator.ofFloat(view, "alpha", 1, 1)
        );
        set.setDuration(0).start();
    }

    /**
     * Shared by the dialog's back and continue actions and by a successful return from the
     * introduction. It closes the dialog, resumes both stopwatches and re-enables the home-key
     * handling.
     */
    private void resetAfterExit() {
        exitDialog.cancel();
        playStopwatch.start();
        pauseStopwatch.start();
        gameExiting = false;
    }

    /**
     * Spins the button that was tapped. Both branches end in animateCardRotation, which continues
     * the correct-answer sequence.
     */
    private void playAnswerIcon(boolean isRightIcon) {
        if (isRightIcon) {
            playRightIconAnimation();
        } else {
            animateWrongIcon();
        }
    }

    private void playRightIconAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(rightButton, "rotation", 0f, 360f));
        set.setDuration(500).start();
        animateCardRotation();
    }

    /**
     * Adds this run's seconds to the stored record and counts one more close before saving, for
     * example a total of 120 plus 45 gives 165. The save result decides whether recordPlayTime
     * commits.
     */
    private boolean updateGameRecordTime(GameDataStore store, int playTimeInSencod) {
        GameProgress cp = store.getGameRecord(this.courseId, this.gameData.id);
        cp.total_time = cp.total_time + playTimeInSencod;
        cp.closed_times = cp.closed_times + 1;
        return store.saveGameRecord(this.courseId, cp);
    }

    /**
     * Ends the tracker session with the question count and play time, and passes the outcome
     * string ("passed", "failed" or "closed") to the session builder.
     */
    private void logGameSession(String result, int playGameTime) {
        GrammarLimits limits = new GrammarLimits();
        GrammarResult res = this.gameLogic.getQuesionResult();
        limits.q_count = res.questionNumber;
        limits.q_time = playGameTime;
        GameSession session = new GameSession();
        GameSessionTracker.getInstance(this.getApplicationContext())
                .endSession(session.getGameSession(this, limits, gameData, this.gameLogic.getQuesionResult(), result, this.courseId), 0);
    }

    /**
     * First half of the question change. The question and sentence nudge 30 px right while the
     * sentence fades out, with an anticipate-overshoot curve, and the end hands that 30 px offset
     * to slideInNextQuestion.
     */
    private void slideOutAndNextQuestion() {
        List<ObjectAnimator> translations = new ArrayList<>();
        float destX = 30f;
        translations.add(ObjectAnimator.ofFloat(scrollView, "translationX", 0, destX));
        translations.add(ObjectAnimator.ofFloat(sentenceText, "translationX", 0, destX));
        translations.add(ObjectAnimator.ofFloat(sentenceText, "alpha", 1f, 0f));
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AnticipateOvershootInterpolator());
        set.playTogether(translations.toArray(new ObjectAnimator[translations.size()]));
        set.setDuration(250);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideInNextQuestion(destX);
            }
        });
    }

    /**
     * Second half of the question change. It accelerates both views from the 30 px offset to minus
     * the screen width (for example 30 to -1080 on a 1080 px screen), moving them off the left
     * edge. Only then does checkGameState load the next question or end the game.
     */
    private void slideInNextQuestion(float fromX) {
        List<ObjectAnimator> translations = new ArrayList<>();
        this.questionLayout.getTranslationX();
        float destX = -screenWidth;
        translations.add(ObjectAnimator.ofFloat(scrollView, "translationX", fromX, destX));
        translations.add(ObjectAnimator.ofFloat(sentenceText, "translationX", fromX, destX));
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(translations.toArray(new ObjectAnimator[translations.size()]));
        set.setDuration(220);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                checkGameState();
            }
        });
    }

    /**
     * Pops the new question in with a 0 to 1.3 to 1.0 scale and a fade. The 0-to-0 translation
     * moves the scroll view back from the off-screen offset left by slideInNextQuestion.
     */
    private void animateQuestionIn() {
        ObjectAnimator aX = ObjectAnimator.ofFloat(questionLayout, "scaleX", 0.0f, 1.3f, 1.0f);
        ObjectAnimator aY = ObjectAnimator.ofFloat(questionLayout, "scaleY", 0.0f, 1.3f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(questionLayout, "alpha", 0.0f, 1.0f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(scrollView, "translationX", 0, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(aX, aY, alpha, translateX);
        set.setDuration(400);
        set.start();
    }

    private void setAnswerButtonsEnabled(boolean isClickFlag) {
        rightButton.setEnabled(isClickFlag);
        leftButton.setEnabled(isClickFlag);
    }

    /**
     * Does nothing once the activity is destroyed, since the callbacks below can fire late. While
     * the state stays "passed", each finished count schedules another count 500 ms later with the
     * current total, so a total changed after the first call, as by applyRemainingLivesBonus,
     * still shows.
     */
    private void showScore(int score) {
        if (this.activityIsDestroy()) {
            return;
        }
        AnimationHelper.getInstance().animateTextNumber(scoreText, score, new AnimationHelper.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (gameLogic.getGameState().equals("passed")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showScore(gameLogic.getQuesionResult().getTotalScore());
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Pixel size of the default display. Margins, animation distances and bubble positions all
     * depend on it, so it must run before those are computed.
     */
    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * A resource id of 0 clears the background. It is hidden while a question is open and shown
     * once the explanation panel has arrived.
     */
    private void setRootBackgroundVisible(boolean isVisible) {
        rootLayout.setBackgroundResource(isVisible ? R.color.game_bg : 0);
    }

    /**
     * Recycles any earlier capture before taking a new one, so only one screenshot bitmap is held
     * at a time.
     */
    private void showScreenshotDialog() {
        if (null != screenshot) {
            screenshot.recycle();
        }
        screenshot = BitmapUtils.captureScreen(this);
        screenshotDialog = new ScreenshotDialog.Builder(GrammarGameActivity.this)
                .setScreenshot(screenshot)
                .setBitmapListener(new ScreenshotDialog.OnBitmapListener() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        imageDialog = new ImageDialog.Builder(GrammarGameActivity.this)
                                .setBitmap(bitmap)
                                .create();
                        imageDialog.show();
                    }
                })
                .setSendListener(new ScreenshotDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(View view, String reportInfo) {
                        // With no network, the report is dropped and the dialog closed, which also
                        // recycles the capture.
                        if (!HttpRequest.isNetworkAvailable(getApplicationContext())) {
                            ToastHelper.createResToast(GrammarGameActivity.this, R.string.networkNotAvailable, Toast.LENGTH_SHORT).show();
                            screenshotDialog.dismiss();
                            return;
                        }
                        ResourceGroup feedback = new ResourceGroup();
                        feedback.type = FeedbackTask.TYPE_3;
                        feedback.env = new ClientInfo();
                        feedback.lang = LanguageUtils.getAppCurrentLanguage();
                        FeedbackRequest freq = new FeedbackRequest();
                        freq.screenshot = null;
                        freq.email = AccountUtils.INSTANCE.getUserEmail();
                        // The report identifies the side tapped, the question by its Uid, and the
                        // game by its id and version.
                        freq.answer = String.valueOf(lastClickedRight);
                        freq.content = reportInfo;
                        freq.qid = currentQuestion.Uid;
                        freq.gid = gameData.id;
                        freq.gv = gameData.version;
                        feedback.info = freq;
                        FeedbackTask task = new FeedbackTask(getApplicationContext());
                        // The task gets its own copy because the dismiss listener below recycles
                        // the original right after the task starts.
                        task.setScreenShot(Bitmap.createBitmap(screenshot));
                        task.setEntity(feedback);
                        task.setTaskListener(new BaseRequestTask.TaskListener() {
                            @Override
                            public void onNetworkNotAvailable() {

                            }

                            @Override
                            public void onTokenInvalid() {

                            }

                            @Override
                            public void onTaskStart() {

                            }

                            @Override
                            public void onGetResult(BaseRequestTask.ApiResult result) {
                                // A result code of "0" counts as success and shows the styled
                                // toast. Other outcomes show nothing.
                                if (result != null && result.code.equals("0")) {
                                    ToastHelper.createResToastStyled(GrammarGameActivity.this, R.string.feedbackSuccess,
                                            Toast.LENGTH_SHORT, true).show();
                                }
                            }
                        });
                        task.startTask();
                        screenshotDialog.dismiss();
                    }
                })
                .create();
        screenshotDialog.show();
        // On every dismissal the capture is released and the preview dialog closed, so neither
        // outlives the report dialog.
        screenshotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != screenshot) {
                    screenshot.recycle();
                    screenshot = null;
                }
                if (null != imageDialog) {
                    imageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Plays the rotate sound and spins the card one turn counter-clockwise in 400 ms. When the
     * spin ends the marker step begins, which keeps the correct-answer animations strictly in
     * sequence.
     */
    private void animateCardRotation() {
        this.audioPlayer.playRawResource(R.raw.game_rotate);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(cardLayout, "rotation", 0f, COUNTER_ROTATION)
        );
        set.setDuration(400).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotationDegrees += COUNTER_ROTATION;
                slideProgressAndNext();
            }
        });
    }

    /**
     * The card grows to 1.5x, fades out and turns three full times in 300 ms, and only then does
     * the ending sequence start.
     */
    private void playPassedAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(cardLayout, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(cardLayout, "scaleY", 1f, 1.5f),
                ObjectAnimator.ofFloat(cardLayout, "Alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(cardLayout, "rotation", 0f, 360f, 720f, 1080f)
        );

        set.setDuration(300).start();
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playEndingAnimation();
            }
        });
    }

    /**
     * Reveals the sentence, which setupQuestion left invisible, when the answer is right. The
     * translation step resets the offset from the last slide-out.
     */
    private void animateSentenceIn() {
        sentenceText.setAlpha(0f);
        sentenceText.setVisibility(View.VISIBLE);

        ObjectAnimator aX = ObjectAnimator.ofFloat(sentenceText, "scaleX", 0.0f, 1.3f, 1.0f);
        ObjectAnimator aY = ObjectAnimator.ofFloat(sentenceText, "scaleY", 0.0f, 1.3f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(sentenceText, "alpha", 0.0f, 1.0f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(sentenceText, "translationX", 0, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(aX, aY, alpha, translateX);
        set.setDuration(400);
        set.start();
    }

    /**
     * Spins the wrongly tapped button, clockwise for the right button and counter-clockwise for
     * the left, and brings in the explanation once the spin ends.
     */
    private void animateAnswerButton(View btn, boolean userClickRightBtn) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(btn, "rotation", 0f, userClickRightBtn ? 360f : -360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateExplainIn();
            }
        });
    }

    private void animateWrongIcon() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(leftButton, "rotation", 0f, -360f));
        set.setDuration(500).start();
        animateCardRotation();
    }

    /**
     * Derives the two bubble anchor offsets from the centre. For example, on a 1080 px wide screen
     * oriPandaPos is 1080 * 0.2 / 2 = 108, so with a 20 px side margin leftPoint.x is -(540 - 20 -
     * 108) = -412 and rightPoint.x is 412. Needs initScreenSize to have run.
     */
    private void initPositions() {
        float startBubblePosX = getResources().getDimensionPixelSize(R.dimen.px130) / 2;
        float oriPandaPos = (float) (screenWidth * 0.2 / 2);
        float panda = getResources().getDimensionPixelSize(R.dimen.pandaSideMargin);
        leftPoint.x = (int) -(screenWidth / 2 - panda - oriPandaPos);
        leftPoint.y = (int) -(screenHeight * 0.2 + startBubblePosX - panda - oriPandaPos);
        rightPoint.x = (int) (screenWidth / 2 - panda - oriPandaPos);
        rightPoint.y = (int) -(screenHeight * 0.2 + startBubblePosX - panda - oriPandaPos);
        bubbleTopLimit = getResources().getDimensionPixelSize(R.dimen.px170);
        explainStartY = screenHeight - getResources().getDimensionPixelSize(R.dimen.px270);
    }

    /**
     * Null-checked because the animator only exists after an explanation has shown while feedback
     * was still unclicked.
     */
    private void stopFeedbackAnimation() {
        if (feedbackAnimator != null) {
            feedbackAnimator.stop();
        }
    }

    /**
     * Correct when the tapped side agrees with wholeMode. For example, wholeMode false and a left
     * tap gives false == false, which is correct. The buttons are already disabled by onClick, and
     * only setupQuestion enables them again.
     */
    private void onAnswerClick(boolean isClickRightBtn) {
        lastClickedRight = isClickRightBtn;
        boolean rightAnswer = wholeMode == isClickRightBtn;
        if (rightAnswer) {
            animateSentenceIn();
            scrollView.scrollTo(0, 0);
            // Set explain.
            this.explainHelper.showAnswerHighlight();

            playAnswerIcon(isClickRightBtn);
            // The answer must be submitted before reading the score and state, since both come
            // from the logic after this call.
            this.gameLogic.submitAnswer(true);

            showScore(this.gameLogic.getQuesionResult().getTotalScore());
            // On the final correct answer the time is stored and the lives bonus applied before
            // the session is logged, so the log carries the finished result.
            if (this.gameLogic.getGameState().equals("passed")) {
                int state = playStopwatch.getPlaytimeInSecond();
                this.gameLogic.setAnswerTime(state);
                this.gameLogic.applyRemainingLivesBonus();
                logGameSession("passed", state);
            }
        } else {
            // A wrong answer does not call checkGameState here. That waits for the primary button
            // after the explanation shows.
            this.gameLogic.submitAnswer(false);
            lifeLayout.addLife();
            this.explainHelper.showExplain();
            View btn = isClickRightBtn ? rightButton : leftButton;
            animateAnswerButton(btn, isClickRightBtn);
        }
    }

    private void onHelpClick() {
        stopFeedbackAnimation();
        showScreenshotDialog();
    }

    /**
     * Opens the introduction for a result, and onActivityResult resumes the game if it returns
     * RESULT_OK.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                        .putExtra("game_id", gameData.id)
                        .putExtra("type", 1),
                0);
    }

    /**
     * Continues after a wrong answer: clears the help hint animation and lets checkGameState pick
     * the next step.
     */
    private void onPrimaryClick() {
        stopFeedbackAnimation();
        checkGameState();
    }

    private void onCloseClick() {
        showExitDialog();
    }

    private void onNormalState() {
        setupQuestion();
    }

    /**
     * Has no effect once the game is passed, so the ending can't be interrupted. Otherwise both
     * clocks are paused until one of the callbacks resumes or leaves.
     */
    private void showExitDialog() {
        if (this.gameLogic.getGameState().equals("passed")) {
            return;
        }
        playStopwatch.pause();
        pauseStopwatch.pause();
        gameExiting = true;

        exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onBack() {
                resetAfterExit();
            }

            @Override
            public void onRetry() {
                int state = playStopwatch.getPlaytimeInSecond();
                recordPlayTime(state);
                logGameSession("closed", state);
                startGameEntrance(gameData.id);
            }

            @Override
            public void onContinue() {
                resetAfterExit();
            }

            @Override
            public void onExit() {
                int state = playStopwatch.getPlaytimeInSecond();
                recordPlayTime(state);
                logGameSession("closed", state);
                finish();
            }

            @Override
            public void onSkip() {
                openIntroduction();
            }
        }, this.gameData.id);
        exitDialog.show();
    }

    /**
     * Shows the panel and raises it from explainStartY to its place while fading in over 600 ms.
     */
    private void animateExplainIn() {
        showExplainLayout();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(explainLayout, "translationY", explainStartY, 0),
                ObjectAnimator.ofFloat(explainLayout, "alpha", 0.0f, 1.0f)
        );
        set.setDuration(600).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setRootBackgroundVisible(true);

                stopFeedbackAnimation();
                // The help-button hint only runs until the player has used the feedback option, as
                // stored in preferences. Any earlier animator is stopped first so two never run at
                // once.
                if (!AppPreferences.getInstanceWithContext(getApplicationContext()).isGameFeedbackClicked()) {
                    feedbackAnimator = new FeedbackAnimator(GrammarGameActivity.this, helpButton);
                    feedbackAnimator.restart();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
    }

    /**
     * Stores the answer time and logs a "failed" session before handing the result to the failure
     * screen.
     */
    private void onFailed() {
        int state = playStopwatch.getPlaytimeInSecond();
        this.gameLogic.setAnswerTime(state);
        logGameSession("failed", state);
        GrammarResult result = gameLogic.getQuesionResult();
        startActivity(new Intent(GrammarGameActivity.this, GameFailureActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", result));
        finish();
    }

    private void startGameEntrance(String gameid) {
        startActivity(new Intent(GrammarGameActivity.this, GameEntranceAcitity.class)
                .putExtra("game_id", gameid),
                2);
        finish();
    }

    private void initAudioPlayer() {
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(null);
        }
    }

    /**
     * A fresh pause stopwatch per question. Its start happens in resetAfterExit.
     */
    private void initStopwatch() {
        pauseStopwatch = new Stopwatch();
    }

    /**
     * Order matters here. The logic advances before the question is read, and the helper gets the
     * question before isWholeMode is asked. The sentence starts invisible and is only revealed by
     * a correct answer.
     */
    private void setupQuestion() {
        setRootBackgroundVisible(false);
        setAnswerButtonsEnabled(true);

        gameLogic.nextQuestion();
        currentQuestion = gameLogic.getCurrentQuestion();


        scrollView.scrollTo(0, 0);
        questionLayout.setAlpha(0f);
        this.explainHelper.setQuestion(this.currentQuestion);
        animateQuestionIn();

        wholeMode = this.explainHelper.isWholeMode();

        // Clear explain
        explainFlowLayout.removeAllViews();
        sentenceText.setVisibility(View.INVISIBLE);
        sentenceText.setText(currentQuestion.Sentence.Trans);
        explainTrans.setText(currentQuestion.Sentence.Trans);

        explainTip.setText(currentQuestion.Tip);

        initStopwatch();
        stopButtonAnimations();
    }

    private void stopButtonAnimations() {
        rightButton.stop();
        leftButton.stop();
    }

    private void startPlayStopwatch() {
        playStopwatch = new Stopwatch();
        playStopwatch.start();
    }

    private void showExplainLayout() {
        explainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The ids are added in the order 1, 6, 2, 5, 3, 4, so successive correct answers light markers
     * in that pattern. The six entries cover right-answer counts 1 through 6.
     */
    private void initProgressLayouts() {
        progressLayouts = new ArrayList<>();
        progressLayouts.add((GameProgressLayout) findViewById(R.id.gameProgress1));

        progressLayouts.add((GameProgressLayout) findViewById(R.id.gameProgress6));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.gameProgress2));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.gameProgress5));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.gameProgress3));
        progressLayouts.add((GameProgressLayout) findViewById(R.id.gameProgress4));
    }

    /**
     * All four system interruptions are treated like the close button, unless the exit dialog is
     * already open.
     */
    private void initHomeKeyWatcher() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onRecentApps() {
                if (gameExiting) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onLock() {
                if (gameExiting) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onHomePressed() {
                if (gameExiting) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onDream() {
                if (gameExiting) {
                    return;
                }
                showExitDialog();
            }
        });
        homeKeyWatcher.register();
    }

    /**
     * The only place the game's state is turned into an action. It is reached after a correct
     * answer's slide-out or from the primary button.
     */
    private void checkGameState() {
        final String state = gameLogic.getGameState();
        if (state.equals("passed")) {
            // The next button was disabled in initViews, and enabling it here lets the player skip
            // the ending animation to the success page.
            this.nextButton.setEnabled(true);
            showPassedState();
        } else if (state.equals("failed")) {
            onFailed();
        } else if (state.equals("normal")) {
            // The explanation panel is hidden after the next question is set up, so it is gone
            // before the question animates in.
            onNormalState();
            explainLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Splits the screen: the upper part moves up by 80% of the height and the lower part and both
     * buttons move down by 35%. For example, with 1920 px that is -1536 and 672 px. The bottom bar
     * is hidden and the mask made transparent first.
     */
    private void playEndingAnimation() {
        this.audioPlayer.playRawResource(R.raw.game_end);
        bottomLayout.setVisibility(View.GONE);
        maskView.setBackgroundColor(Color.TRANSPARENT);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(upperLayout, "translationY", 0f, (float) (screenHeight * -0.8)),
                ObjectAnimator.ofFloat(lowerLayout, "translationY", 0f, (float) (screenHeight * 0.35)),
                ObjectAnimator.ofFloat(rightButton, "translationY", 0f, (float) (screenHeight * 0.35)),
                ObjectAnimator.ofFloat(leftButton, "translationY", 0f, (float) (screenHeight * 0.35))
        );

        // This second stage is built now but only starts when the 1200 ms split ends. It grows the
        // next button to 3.2x, drops it by half the screen height and fades in the background over
        // 1000 ms.
        Animator scale = ViewAnimators.scaleXY(1000,
                this.nextButton, 1.0f, 3.2f);

        Animator translate = ViewAnimators.translateY(1000,
                this.nextButton, (int) (ScreenUtils.getScreenHeight(false) * 0.5f));

        Animator backgroundShow = ViewAnimators.fadeIn(1000, this.backgroundView, 1.0f);
        scale.setInterpolator(new AccelerateInterpolator());
        translate.setInterpolator(new AccelerateInterpolator());
        backgroundShow.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet sSet = new AnimatorSet();
        sSet.playTogether(scale, translate, backgroundShow);

        sSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Leads to the success page unless the next button already opened it.
                openSuccessPage();
            }
        });

        set.setDuration(1200).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sSet.start();
            }
        });
    }

    /**
     * Returns true only when the daily activity log and the record update both succeed, and only
     * then is the transaction committed. endTransaction in finally runs on every return path,
     * including the early false and the exception path.
     */
    public boolean recordPlayTime(int playTimeInSencod) {
        GameDataStore store = new GameDataStore(this.getApplicationContext());
        try {
            store.beginTransaction();
            if (!GameUtils.logDailyActivity()) {
                return false;
            }
            if (updateGameRecordTime(store, playTimeInSencod)) {
                store.commitTransaction();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            store.endTransaction();
        }
        return false;
    }

    protected void setContentLayout() {
        setContentView(R.layout.activity_grammer_game);
    }

    /**
     * Runs after initViews, because the explain helper needs the views already found and
     * initPositions needs the screen size.
     */
    protected void initData(Bundle savedInstanceState) {
        // A recreated activity goes back to the game entrance.
        if (savedInstanceState != null) {
            String game_id = savedInstanceState.getString("game_id");
            startGameEntrance(game_id);
        }

        this.learningStore = new UserLearningDataStore(this);
        this.courseId = CourseSession.getCurrentCourseId();

        gameData = (GrammarQuestionSet) getIntent().getSerializableExtra("extra_data");
        // A missing or empty question set closes the screen before any game state is built.
        if (gameData == null || gameData.questions.size() == 0) {
            finish();
            return;
        }

        this.gameLogic = new GrammarGameLogic(this, gameData.questions, gameData.id);

        this.explainHelper = new GrammarExplainHelper(this);
        this.explainHelper.bindTitleViews(explainFlow, titleBubble, titleUp, titleDown);
        this.explainHelper.bindExplainViews(explainFlowLayout, explainBubble, explainUp, explainDown);


        // The stopwatch starts before the first question so the play time covers the whole run.
        initHomeKeyWatcher();
        initPositions();
        startPlayStopwatch();
        setupQuestion();
    }

    /**
     * Finds and wires the views, sizes the question and explanation areas from the screen height,
     * and starts the tracker session that logGameSession later ends.
     */
    protected void initViews() {
        initScreenSize();

        backgroundView = (ImageView) findViewById(R.id.backgroundView);

        maskView = findViewById(R.id.maskView);

        this.nextButton = (ImageView) findViewById(R.id.nextButton);
        // Kept disabled until checkGameState sees "passed", so the skip-to-results tap only works
        // during the ending.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        rootLayout = (RelativeLayout) findViewById(R.id.game_root_layout);
        scoreText = (TextView) findViewById(R.id.scoreText);

        lifeLayout = (ExtensiveLifeLayout) findViewById(R.id.lifeLayout);

        closeButton.setOnClickListener(this);
        sentenceText = (TextView) findViewById(R.id.sentenceText);
        rightButton = (GameBtnLayout) findViewById(R.id.rightBtn);
        leftButton = (GameBtnLayout) findViewById(R.id.leftBtn);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        cardLayout = (CustomByWidthLayout) findViewById(R.id.cardLayout);


        this.initProgressLayouts();

        this.explainFlow = (FlowLayout) findViewById(R.id.explainFlow);
        explainFlow.setClickable(false);
        this.titleBubble = (BubbleLayout) findViewById(R.id.titleBubble);
        this.titleUp = (ImageView) findViewById(R.id.titleUp);
        this.titleDown = (ImageView) findViewById(R.id.titleDown);

        questionLayout = (PercentLinearLayout) findViewById(R.id.questionContent);
        PercentRelativeLayout.LayoutParams questionLayoutParams = (PercentRelativeLayout.LayoutParams) this.questionLayout.getLayoutParams();

        this.explainBubble = (BubbleLayout) findViewById(R.id.explainBubble);
        this.explainUp = (ImageView) findViewById(R.id.explainUp);
        this.explainDown = (ImageView) findViewById(R.id.explainDown);
        this.explainLayout = (RelativeLayout) findViewById(R.id.explainLayout);
        this.explainFlowLayout = (FlowLayout) findViewById(R.id.explainFlowLayout);
        this.explainTrans = (TextView) findViewById(R.id.explainTrans);
        this.explainHint = (TextView) findViewById(R.id.explainHint);
        this.explainTip = (TextView) findViewById(R.id.explainTip);

        primaryButton = (Button) findViewById(R.id.primaryButton);
        primaryButton.setOnClickListener(this);
        helpButton = (ImageView) findViewById(R.id.helpButton);
        helpButton.setOnClickListener(this);

        upperLayout = (PercentRelativeLayout) findViewById(R.id.upperLayout);
        lowerLayout = (PercentRelativeLayout) findViewById(R.id.lowerLayout);
        bottomLayout = (PercentRelativeLayout) findViewById(R.id.bottomLayout);

        this.explainContainer = (PercentLinearLayout) findViewById(R.id.explainContainer);
        PercentRelativeLayout.LayoutParams explainLayoutParams =
                (PercentRelativeLayout.LayoutParams) this.explainContainer.getLayoutParams();
        // Screens 800 px tall or less get a 10% top margin, and taller ones 12%. For example, 800
        // px gives 80 px and 1920 px gives 230 px, since 1920 * 0.12 = 230.4 is truncated.
        if (screenHeight <= 800) {
            questionLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), (int) (screenHeight * 0.10), getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), 0);
            explainLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), (int) (screenHeight * 0.10), getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), 0);
        } else {
            questionLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), (int) (screenHeight * 0.12), getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), 0);
            explainLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), (int) (screenHeight * 0.12), getResources().getDimensionPixelSize(R.dimen.gameSideMarginSmaller), 0);
        }
        questionLayout.setLayoutParams(questionLayoutParams);
        explainContainer.setLayoutParams(explainLayoutParams);

        GameSessionTracker.getInstance(getApplicationContext()).startSession();
        initAudioPlayer();
    }

    @Override
    public void handleBackNavigation() {
        showExitDialog();
    }

    /**
     * Only RESULT_OK resumes play. Other results leave the exit dialog open and the clocks paused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            resetAfterExit();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
                onCloseClick();
                break;
            // Disabled first so a second tap can't start the success screen again.
            case R.id.nextButton:
                this.nextButton.setEnabled(false);
                openSuccessPage();
                break;
            case R.id.primaryButton:
                onPrimaryClick();
                break;
            case R.id.helpButton:
                onHelpClick();
                break;
            // Both answer buttons are disabled before the answer is handled, so one question takes
            // exactly one answer.
            case R.id.rightBtn:
                setAnswerButtonsEnabled(false);
                onAnswerClick(true);
                break;
            case R.id.leftBtn:
                setAnswerButtonsEnabled(false);
                onAnswerClick(false);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
        // Views are found before data is loaded, because initData binds views into the explain
        // helper and reads the screen size.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentLayout();
        this.initViews();
        this.initData(savedInstanceState);
        ScreenUtils.addStatusBarTopMargin((RelativeLayout) this.findViewById(R.id.game_root_layout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
        }
        // Releases the life images, the audio player, any running hint animation and the image
        // memory cache.
        lifeLayout.recycleBitmaps();
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
        stopFeedbackAnimation();
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes to the superclass handling. Home opens the exit dialog. Any other key is
            // reported as not handled.
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_HOME:
                showExitDialog();
                break;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the game id is saved, and initData uses it to send a recreated screen back to the
        // game entrance.
        outState.putString("game_id", this.gameData.id);
    }
}
