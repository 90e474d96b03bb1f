/*
 * Runs a listening-comprehension game in which each question plays a sentence's audio, shows up to
 * four picture options in a grid and starts a countdown ring. A correct tap flips an overlay card
 * at the answer's cell, carries it to the screen centre and then into one of nine jigsaw slots. A
 * wrong tap or a timeout costs a life and slides up a review panel with the sentence in two word
 * rows and its translation. After either branch, handleGameState reads the GameModel state and
 * opens the next question, the success screen or the failure screen. The flags answered,
 * rightAnswered and paused and the index questionIndex are shared by the adapter, the countdown
 * and the animation callbacks. computeLayout must run after readScreenSize, because every card and
 * slot position is derived from the screen size.
 */
package com.teltatro.ui.game.listeningcomprehension;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.data.ErrorLogger;
import com.teltatro.data.ImmersePaths;
import com.teltatro.data.audio.AudioFileNameUtils;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.comprehension.ComprehensionQuestion;
import com.teltatro.data.model.game.comprehension.GameLog;
import com.teltatro.data.model.game.comprehension.PictureOption;
import com.teltatro.data.model.game.comprehension.QuestionResult;
import com.teltatro.data.model.lesson.Word;
import com.teltatro.data.pinyin.PinyinHelper;
import com.teltatro.data.session.MessageManager;
import com.teltatro.downloader.DownloadConfig;
import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.core.DownloadDatabase;
import com.teltatro.downloader.core.DownloadListener;
import com.teltatro.downloader.entities.DownloadEntry;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.helpers.CountDownTimer2;
import com.teltatro.ui.game.helpers.FeedbackHint;
import com.teltatro.ui.game.helpers.GameSessionManager;
import com.teltatro.ui.game.helpers.HomeKeyWatcher;
import com.teltatro.ui.game.helpers.PlayTimer;
import com.teltatro.ui.game.helpers.ScoreAnimator;
import com.teltatro.ui.game.helpers.WordViewFactory;
import com.teltatro.ui.game.layouts.AllGridView;
import com.teltatro.ui.game.layouts.CircleMovementLayout;
import com.teltatro.ui.game.layouts.CustomImageView;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.game.layouts.LifeLayout;
import com.teltatro.ui.game.layouts.RoundProgressBar;
import com.teltatro.ui.game.layouts.TransitionHelper;
import com.teltatro.ui.layouts.WordLayout;
import com.teltatro.ui.layouts.tooltip.ToolTipBuilder;
import com.teltatro.ui.layouts.tooltip.ToolTipRelativeLayout;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.analytics.events.EventLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for every tap target registered in setupListeners, and as the audio
 * listener whose callbacks stop the motion indicators.
 */
public class ListeningComprehensionGameActivity extends BaseActivity implements View.OnClickListener, AudioPlayer.PlayListener {
    /**
     * Passed to CircleMovementLayout.start by the runner, the normal replay button and the slow
     * replay button.
     */
    private static final int MOTION_DURATION_MS = 1500;
    /**
     * Used by most card, grid and fade animations. An AnimatorSet's setDuration applies to each
     * child, so the two-step flip in flipCard takes 2 × 300 = 600 ms in total.
     */
    private static final int FADE_DURATION_MS = 300;
    /**
     * The countdown ticks every 100 ms, so the ring is redrawn ten times a second.
     */
    private static final int TICK_INTERVAL_MS = 100;
    /**
     * The ring turns to the warning colour for the final 5000 ms of a question. With a 20000 ms
     * level, that starts at an elapsed time of 15000 ms.
     */
    private static final int WARNING_THRESHOLD_MS = 5000;
    /**
     * showLeaves creates this many leaves and staggers them by their index in seconds, so they
     * start at 0, 1, 2, 3, 4 and 5 s.
     */
    private static final int LEAF_COUNT = 6;

    private ScrollView reviewScroll;
    private View jigsawLayout;
    private CountDownTimer2 countdown;
    private ImageView treeImage;
    /**
     * Set to -1 when the countdown expires, so no cell matches it and no option gets the
     * wrong-answer icon.
     */
    private int selectedIndex; /* 点击的图片的那个的位置。 */
    private RelativeLayout beforeTurnLayout; /* 开始之前的画面。 */
    private CustomImageView beforeTurnImage; /* 开始之前的画面。 */
    private ImageView afterTurnImage; /* 开始之后的画面。 */
    private PercentRelativeLayout windowLayout;
    private ToolTipRelativeLayout toolTipLayout;
    private LinearLayout reviewLayout;
    private ImageView feedbackImage;
    private RelativeLayout starLayout;
    private RelativeLayout leavesLayout;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Four translation targets in grid order: upper-left, upper-right, lower-left, lower-right.
     * They are indexed by adapter position, and pickOptions never returns more than four options,
     * which keeps that index in range.
     */
    private List<Point> optionPoints;
    /**
     * Nine translation targets for the 3×3 jigsaw, in row-major order, indexed by the number of
     * correct answers minus one.
     */
    private List<Point> slotPoints;
    /**
     * Card width in pixels; circleHeight is three quarters of it.
     */
    private int circleSize;
    private int circleHeight;
    /**
     * Scale factors that shrink a full-size card to one jigsaw cell; they are paired with
     * slotPoints in moveCardToSlot.
     */
    private float scaleXRatio;
    private float scaleYRatio;
    /**
     * Translation that centres a card of circleSize × circleHeight on the screen.
     */
    private Point centerPoint;
    private int sceneOffset;  // 向上移动的距离
    private int screenWidth;
    private int screenHeight;
    private FeedbackHint feedbackHint;

    /**
     * Holds the id of the one clip waiting for a download. A newer request overwrites it, so only
     * the latest clip plays automatically when its download completes.
     */
    private String pendingAudioId;
    /**
     * PicId of the most recent wrong tap, reported by onFeedbackClick. A timeout does not change
     * it.
     */
    private String selectedPicId;
    private int questionIndex = 0;
    /**
     * Read from the player right after playAnswerAudio starts a clip and passed to recordAnswer.
     */
    private int audioDuration = 0;
    private int progress = 0;
    /**
     * Despite the name, this holds the elapsed milliseconds since the countdown began (level
     * duration minus millisUntilFinished). It is passed to recordAnswer.
     */
    private int remainingTime = 0;
    private List<ImageView> jigsawImages = new ArrayList<>();
    private int[] jigsawIds = new int[]{R.id.jigsaw_id1, R.id.jigsaw_id2, R.id.jigsaw_id3, R.id.jigsaw_id4, R.id.jigsaw_id5, R.id.jigsaw_id6, R.id.jigsaw_id7, R.id.jigsaw_id8, R.id.jigsaw_id9};
    private int[] jigsawDrawables = new int[]{R.drawable.jigsaw_img1, R.drawable.jigsaw_img2, R.drawable.jigsaw_img3, R.drawable.jigsaw_img4, R.drawable.jigsaw_img5, R.drawable.jigsaw_img6, R.drawable.jigsaw_img7, R.drawable.jigsaw_img8, R.drawable.jigsaw_img9};
    /**
     * Set by the first tap or by the timeout, and cleared only in advanceQuestion. While true,
     * further taps and ring taps are ignored and getView stops repositioning the overlay card.
     */
    private boolean answered = false;
    /**
     * Once true, getView hides the answer cell's own picture, because the flipped overlay card has
     * taken its place.
     */
    private boolean rightAnswered = false;
    /**
     * Set in showResultAnimation after nine correct answers; after that, a tap on layout_window
     * goes straight to onPassed.
     */
    private boolean passed = false; /* 标识着是否过关。 */
    private int[] leafDrawables = new int[]{R.drawable.img_leaf_pink, R.drawable.img_leaf_gray}; /* 整个画面中树叶的图片的Drawable。 */
    /**
     * Receives download progress for audio queued by loadAndPlayAudio. It acts only on completed
     * entries and starts playback only for the id held in pendingAudioId.
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadChanged(final DownloadEntry entry) {
            // Locks on the class object, so completion callbacks are serialised across every
            // instance of this activity.
            synchronized (ListeningComprehensionGameActivity.class) {
                if (entry.status == DownloadEntry.DownloadStatus.completed) {
                    try {
                        CommonUtils.saveEntry(entry);
                        if (pendingAudioId != null && pendingAudioId.equals(entry.id)) {
                            // The file is saved first, so getAudioPath can resolve the downloaded
                            // clip before it is played.
                            playAnswerAudio(AppInitializer.getAudioPath(entry.id, entry.url));
                            // Clearing the pending id keeps a repeated completion event for the
                            // same id from replaying the clip.
                            pendingAudioId = "";
                        }
                    } catch (IOException e1) {
                        // If saving fails, the pending id stays set and nothing plays.
                        e1.printStackTrace();
                    }
                }
            }
        }
    };
    private ExitDialog exitDialog;
    private AudioPlayer audioPlayer;
    /**
     * Created lazily by initDownloader the first time a clip is missing from local storage.
     */
    protected DownloadManager downloadManager;
    private GameModel gameModel;
    private GameData<ComprehensionQuestion> gameData;
    private RoundProgressBar timerBar;
    private PlayTimer playtimeTracker;
    private CircleMovementLayout runnerLayout;
    private AllGridView optionGrid;
    private List<PictureOption> currentOptions;
    private GameOptionAdapter optionAdapter;
    private TransitionHelper transitionHelper;
    private RelativeLayout stopGameLayout;
    private TextView scoreText;
    private LifeLayout lifeLayout;
    private RelativeLayout bottomLayout;
    private ImageView nextImage;
    private ImageView moonImage;
    private CircleMovementLayout audioMotion;
    private CircleMovementLayout slowMotion;
    private TextView translationText;
    private FlowLayout pinyinFlow;
    private FlowLayout hanziFlow;
    /**
     * True while the exit dialog is up. startTimer checks it to freeze a countdown created in the
     * meantime, and the home-key callbacks check it to avoid opening a second dialog.
     */
    private boolean paused = false;
    /**
     * Prevents a second launch of the success screen, because a window tap and the end of the
     * result animation can both reach onPassed.
     */
    private boolean successHandled = false;

    /**
     * Does nothing once the model reports "passed". Otherwise it freezes the play timer, the
     * countdown and the audio before showing the dialog. Both exit paths save the play record and
     * send a "closed" log with the elapsed seconds.
     */
    private void showExitDialog() {
        if (gameModel.getGameState().equals("passed"))
            return;

        playtimeTracker.pause();
        paused = true;
        pauseTimerIfRunning();
        pauseAudio();
        exitDialog = new ExitDialog(
                this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onExit() {
                int playtime = playtimeTracker.getPlaytimeInSecond();
                saveRecord(playtime);
                sendGameLog("closed", playtime);
                finish();
            }

            @Override
            public void onCloseEntrance() {
                int playtime = playtimeTracker.getPlaytimeInSecond();
                saveRecord(playtime);
                sendGameLog("closed", playtime);
                // openGameEntrance also finishes this activity, so the dialog is replaced by the
                // entrance screen.
                openGameEntrance(gameData.id);
            }

            @Override
            public void onResume() {
                resumeFromDialog();
            }

            @Override
            public void onContinue() {
                resumeFromDialog();
            }

            @Override
            public void onOpenIntroduction() {
                // The dialog stays open here; onActivityResult calls resumeFromDialog when the
                // introduction returns RESULT_OK.
                openIntroduction();
            }
        }, gameData.id);

        exitDialog.show();
    }

    /**
     * Request code 0 is the only request this activity makes, so onActivityResult does not inspect
     * requestCode.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", gameData.id)
                .putExtra("type", 1), 0);
    }

    /**
     * Audio is resumed only when it is paused and not finished, so a clip that had already ended
     * is not restarted. The play timer, the flag and the countdown are then restored in the
     * reverse order of showExitDialog.
     */
    private void resumeFromDialog() {
        exitDialog.cancel();
        if (audioPlayer != null && audioPlayer.isPaused() && !audioPlayer.isFinished())
            resumeAudio();
        playtimeTracker.start();
        paused = false;
        resumeTimerIfPaused();
    }

    /**
     * Bound to the next button on the review panel. It hides the panel, the feedback icon and the
     * grid, and decides what comes next only after the transition ends.
     */
    private void goToNext() {
        hideFeedback();
        optionGrid.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        feedbackImage.setVisibility(View.GONE);

        transitionHelper.play(optionGrid, new TransitionHelper.EndListener() {
            @Override
            public void onTransitionEnd() {
                handleGameState();
            }
        });
    }

    /**
     * Any state other than the three handled here leaves the screen as it is.
     */
    private void handleGameState() {
        String state = gameModel.getGameState();
        if (state.equals("passed")) {
            onPassed();
        } else if (state.equals("failed")) {
            onFailed();
        } else if (state.equals("normal")) {
            startNextQuestion();
        }
    }

    /**
     * The QuestionResult is passed along unchanged; its answer time was already set through
     * gameModel.setAnswerTime in submitAnswer.
     */
    private void onPassed() {
        if (successHandled) return;
        successHandled = true;
        startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", gameModel.getQuesionResult())); /* 跳转到游戏通过的界面。 */
        finish();
    }

    /**
     * On the failure path, the answer time is written into the result object here, just before
     * that object is handed to the failure screen.
     */
    private void onFailed() {
        int playtime = playtimeTracker.getPlaytimeInSecond();
        sendGameLog("failed", playtime);
        QuestionResult resultData = gameModel.getQuesionResult();
        resultData.answerTime = playtime;
        startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", resultData)); /* 跳转到游戏没有通过的界面。 */
        finish();
    }

    private void startNextQuestion() {
        advanceQuestion();
        animateQuestionIn();
    }

    /**
     * Slides the grid in from the right edge while fading and growing it. The translationY 0→0 and
     * scale 0→1 also undo the 0.8 shrink and the -sceneOffset lift left by showCorrectResult. The
     * countdown starts only in the end callback, so time is not counted while the grid is still
     * moving.
     */
    private void animateQuestionIn() {
        optionGrid.setVisibility(View.VISIBLE);
        AnimatorSet optionIn = new AnimatorSet();
        optionIn.playTogether(
                ObjectAnimator.ofFloat(optionGrid, "translationX", (float) screenWidth, 0),
                ObjectAnimator.ofFloat(optionGrid, "translationY", 0, 0),
                ObjectAnimator.ofFloat(optionGrid, "alpha", 0, 1),
                ObjectAnimator.ofFloat(optionGrid, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(optionGrid, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(moonImage, "alpha", 0),
                ObjectAnimator.ofFloat(timerBar, "alpha", 0, 1),
                ObjectAnimator.ofFloat(runnerLayout, "alpha", 0, 1));

        optionIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The sentence starts before the countdown, so the clip and the timer begin
                // together.
                replayAudioAfterDelay();
                resetRound();
            }
        });
        optionIn.setDuration(FADE_DURATION_MS).start();
    }

    /**
     * Tapping the timer ring restarts the countdown from zero while the question is still open.
     */
    private void onRoundProgressClick() {
        // Once a choice has been made or time has run out, a ring tap must not restart the timer.
        if (answered) return;
        resetRound();
    }

    /**
     * startTimer also zeroes progress, so this assignment only matters if a tick fires before the
     * new countdown replaces the old one.
     */
    private void resetRound() {
        progress = 0;
        startTimer();
    }

    /**
     * Stops any current clip, runs the runner indicator and replays the question sentence,
     * downloading it first if it is not stored locally.
     */
    private void replayAudioAfterDelay() {
        stopAudio();
        runnerLayout.start(MOTION_DURATION_MS);
        playSentenceAudio();
    }

    /**
     * The leaf animators re-arm themselves, but their end callbacks stop once isActivityDestroyed
     * reports true.
     */
    private void clearLeaves() {
        if (leavesLayout != null) {
            leavesLayout.removeAllViews();
        }
    }

    /**
     * Records a correct answer with the elapsed milliseconds and the clip length, then animates
     * the score. When the model reaches "passed" at this point, play time is stamped, the game is
     * finished and a "passed" log is sent before the card animation even begins.
     */
    private void submitAnswer() {
        gameModel.recordAnswer(remainingTime, audioDuration, questionIndex, true);
        animateScore(gameModel.getScore());

        if (gameModel.getGameState().equals("passed")) {
            int playtime = playtimeTracker.getPlaytimeInSecond();
            gameModel.setAnswerTime(playtime);
            gameModel.finishGame();
            sendGameLog("passed", playtime);
        }
    }

    /**
     * Cancels any earlier countdown so that only one drives the ring. The duration comes from the
     * current level, and the colour is reset to normal in case the previous question ended while
     * in the warning colour.
     */
    private void startTimer() {
        progress = 0;
        timerBar.setProgress(progress);
        cancelTimer();
        timerBar.setRoundProgressColor(getResources()
                .getColor(R.color.color_game_listening_comprehension_time_normal));
        countdown = new CountDownTimer2(
                gameModel.getLevelDuration(gameModel.getGameLevel()), TICK_INTERVAL_MS) {
            @Override
            public void onFinish() {
                progress = 100;
                timerBar.setProgress(100);
                answered = true;
                selectedIndex = -1;
                optionAdapter.notifyDataSetChanged();
                showCorrectResult();
            }

            @Override
            public void onTick(long millisUntilFinished, int finishedPercent) {
                // With a 20000 ms level and 6200 ms left, remainingTime is 13800 ms, which is
                // below the 15000 ms threshold, so the colour stays normal.
                remainingTime = (int) (gameModel.getLevelDuration(gameModel.getGameLevel())
                        - millisUntilFinished);
                progress = finishedPercent;
                int warnThreshold = (int) (gameModel.getLevelDuration(gameModel.getGameLevel())
                        - WARNING_THRESHOLD_MS);
                if (remainingTime >= warnThreshold) {
                    timerBar.setRoundProgressColor(getResources()
                            .getColor(R.color.color_game_listening_comprehension_time_warn));
                } else {
                    timerBar.setRoundProgressColor(getResources()
                            .getColor(R.color.color_game_listening_comprehension_time_normal));
                }

                timerBar.setProgress(progress);
            }
        };

        countdown.start();
        // Covers a countdown started while the dialog is open, for example when the grid animation
        // ends underneath it. The countdown and audio are frozen at once, and resumeFromDialog
        // restarts both.
        if (paused) {
            pauseTimerIfRunning();
            pauseAudio();
        }
    }

    /**
     * Nulling the field lets the pause and resume helpers treat "no countdown" the same as "not
     * running".
     */
    private void cancelTimer() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    /**
     * The status checks make pause and resume safe to call repeatedly or out of order.
     */
    private void pauseTimerIfRunning() {
        if (countdown != null && countdown.getStatus() == CountDownTimer2.TimerStatus.playing) {
            countdown.pause();
        }
    }

    private void resumeTimerIfPaused() {
        if (countdown != null && countdown.getStatus() == CountDownTimer2.TimerStatus.paused) {
            countdown.resume();
        }
    }

    /**
     * The flags are cleared before the new adapter is built, because getView reads them while
     * binding.
     */
    private void advanceQuestion() {
        ++questionIndex;
        answered = false;
        rightAnswered = false;
        setupOptions(questionIndex);
    }

    /**
     * Creates the player on first use and registers this activity for its callbacks, which stop
     * the motion indicators.
     */
    private void initAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setPlayListener(this);
        }
    }

    private void stopAudio() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    private void resumeAudio() {
        if (audioPlayer != null && audioPlayer.isPaused()) {
            audioPlayer.resume();
        }
    }

    private void pauseAudio() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    /**
     * Called only from onDestroy; the player is not recreated afterwards.
     */
    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /* 答对后把卡片移到拼图中对应的格子里。 */
    private void moveCardToSlot(View card) {
        jigsawLayout.setVisibility(View.VISIBLE);
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofFloat(card, "translationX", (float) centerPoint.x, (float) slotPoints.get(gameModel.getRightAmount() - 1).x),
                ObjectAnimator.ofFloat(card, "translationY", (float) centerPoint.y, (float) slotPoints.get(gameModel.getRightAmount() - 1).y),
                ObjectAnimator.ofFloat(card, "scaleX", 1.2F, scaleXRatio),
                ObjectAnimator.ofFloat(card, "scaleY", 1.2F, scaleYRatio));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The callback can fire after the activity has finished, and Glide and later steps
                // need a live activity.
                if (isActivityDestroyed()) return;

                // After the moving card arrives, the matching piece image is drawn into the board
                // cell with the same index.
                Glide.with(ListeningComprehensionGameActivity.this)
                        .load(jigsawDrawables[gameModel.getRightAmount() - 1])
                        .into(jigsawImages.get(gameModel.getRightAmount() - 1));
                showResultAnimation();
            }
        });
        anim.setStartDelay(1000L);
        anim.setDuration(FADE_DURATION_MS).start();
        ObjectAnimator.ofFloat(jigsawLayout, "alpha", 0.0F, 1.0F).setDuration(FADE_DURATION_MS).start();
        ObjectAnimator.ofFloat(runnerLayout, "alpha", 1.0F, 0.0F).setDuration(FADE_DURATION_MS).start();
        ObjectAnimator.ofFloat(moonImage, "alpha", 0.0F, 1.0F).setDuration(FADE_DURATION_MS).start();
        ObjectAnimator.ofFloat(timerBar, "alpha", 1.0F, 0.0F).setDuration(FADE_DURATION_MS).start();
    }

    /* 翻开的卡片从选项的位置移到屏幕中间并放大。 */
    private void moveCardToCenter(final View card, int index) {
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofFloat(card, "translationX", (float) optionPoints.get(index).x, (float) centerPoint.x),
                ObjectAnimator.ofFloat(card, "translationY", (float) optionPoints.get(index).y, (float) centerPoint.y),
                ObjectAnimator.ofFloat(card, "scaleX", 1.0F, 1.2F),
                ObjectAnimator.ofFloat(card, "scaleY", 1.0F, 1.2F),
                ObjectAnimator.ofFloat(optionGrid, "alpha", 1.0F, 0.0F));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                optionGrid.setVisibility(View.GONE);
                moveCardToSlot(card);
            }
        });
        anim.setDuration(FADE_DURATION_MS).start();
    }

    /**
     * Rotates the front half of the card edge-on, then swings the back in from -90°. Both views
     * are made unclickable for the duration, and the back becomes clickable again at the end.
     */
    private void flipCard(final View front, final View back, final int index) {
        AnimatorSet flip = new AnimatorSet();
        front.setClickable(false);
        back.setClickable(false);
        ObjectAnimator frontOut = ObjectAnimator.ofFloat(front, "rotationY", 0.0F, 90.0F);
        ObjectAnimator backIn = ObjectAnimator.ofFloat(back, "rotationY", -90.0F, 0.0F);
        backIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // animateOptionsIn left the back at alpha 0, so the alphas are swapped at the
                // midpoint, when both faces are edge-on.
                front.setAlpha(0.0F);
                back.setAlpha(1.0F);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                back.setClickable(true);
                moveCardToCenter(back, index);
            }
        });
        flip.playSequentially(frontOut, backIn);
        flip.setDuration(FADE_DURATION_MS).start();
    }

    /**
     * Moves one leaf across the screen over 10 s, then immediately starts the same path again with
     * a new random drawable and size. This repeats until the activity is destroyed.
     */
    private void animateLeaf(final ImageView view, final Point startPoint, final Point endPoint, int delaySeconds) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(leafDrawables[CommonUtils.randomInt(0, 1)]);
        Point startPos = ScoreAnimator.getInstance().getStartPoint(startPoint);
        Point endPos = ScoreAnimator.getInstance().getEndPoint(endPoint);
        int dim = getResources().getDimensionPixelSize(R.dimen.sp_7dp);
        // Scale is a random pixel size between the sp_3dp and sp_7dp dimensions divided by the
        // sp_7dp size. For example, with 9 px and 21 px, a draw of 14 gives about 0.67 of the 7dp
        // view.
        float scale = (float) CommonUtils.randomInt(getResources().getDimensionPixelSize(R.dimen.sp_3dp), getResources().getDimensionPixelSize(R.dimen.sp_7dp)) / dim;
        final AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", startPos.x, endPos.x),
                ObjectAnimator.ofFloat(view, "translationY", startPos.y, endPos.y),
                ObjectAnimator.ofFloat(view, "scaleX", scale, scale, 0.0F),
                ObjectAnimator.ofFloat(view, "scaleY", scale, scale, 0.0F));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isActivityDestroyed()) return;

                view.setVisibility(View.GONE);
                // The listeners of the finished set are removed before a fresh set is built; the
                // loop restarts with no delay.
                anim.removeAllListeners();
                animateLeaf(view, startPoint, endPoint, 0);
            }
        });
        anim.setDuration(10000);
        // The delay is given in seconds and converted to milliseconds.
        anim.setStartDelay(delaySeconds * 1000);
        anim.start();
    }

    /**
     * The pinyin of the word's pronunciation is passed as the id argument, and the file name
     * derived from it as the url argument of loadAndPlayAudio.
     */
    private void playWord(Word word) {
        String audioPron = PinyinHelper.getPinyin(word.Pron);
        String audioId = AudioFileNameUtils.getFileName(audioPron);
        loadAndPlayAudio(audioPron, audioId);
    }

    private void openGameEntrance(String uid) {
        startActivity(new Intent(this, GameEntranceAcitity.class)
                .putExtra("game_id", uid));
        finish();
    }

    /**
     * Plays at the given speed after stopping any current clip. Unlike playAnswerAudio, it does
     * not update audioDuration.
     */
    private void playAudio(String audioPath, float speed) {
        if (isActivityDestroyed()) return;
        initAudioPlayer();
        stopAudio();
        audioPlayer.play(audioPath, speed);
    }

    /* 在游戏的过程中发送日志信息。 */
    private void sendGameLog(String state, int playtime) {
        GameLog log = new GameLog();
        log.q_count = gameModel.getQuesionResult().questionNumber;
        log.q_time = playtime;
        GameSessionBuilder<GameLog> sB =
                new GameSessionBuilder<>();
        Context c = getApplicationContext();
        GameSessionManager
                .getInstance(c)
                .sendSession(sB.getGameSession(
                        this, log, gameData, gameModel.getQuesionResult(), state), 0L);
    }

    /**
     * Either argument being empty sends an error log (with "void" standing in for each empty
     * value) and nothing plays. A clip already on disk plays at once. Otherwise the id is kept as
     * pending, the downloader is created if needed, any stored record for that id is deleted and a
     * new download is queued; the download listener plays the clip on completion.
     */
    private void loadAndPlayAudio(String audioId, String audioUrl) {
        if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(audioUrl)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("errInfo", "game listeningComprehension error");
            // The question's Uid is what is reported under the gameId key.
            params.put("gameId", gameData.questions.get(questionIndex).Uid);
            params.put("audioId", TextUtils.isEmpty(audioId) ? "void" : audioId);
            params.put("audioUrl", TextUtils.isEmpty(audioUrl) ? "void" : audioUrl);
            ErrorLogger logger = new ErrorLogger(this,
                    "game audio data loss", "noInfo", params);
            logger.sendErrorLog(this, "102");
        } else if (FileUtils2.fileExists(audioId, audioUrl)) {
            playAnswerAudio(AppInitializer.getAudioPath(audioId, audioUrl));
        } else {
            pendingAudioId = audioId;
            if (downloadManager == null) {
                initDownloader();
            }
            DownloadEntry entry = new DownloadEntry(audioUrl, audioId, ImmersePaths.getMediaAudioDir());
            DownloadDatabase.getInstance(getApplicationContext()).delete(entry.id);
            downloadManager.download(entry);
        }
    }

    /**
     * The two overlay views are always shown or hidden together.
     */
    private void setBeforeTurnVisible(boolean visible) {
        if (visible) {
            beforeTurnLayout.setVisibility(View.VISIBLE);
            afterTurnImage.setVisibility(View.VISIBLE);
        } else {
            beforeTurnLayout.setVisibility(View.INVISIBLE);
            afterTurnImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the current Unix time in seconds; saveRecord writes only when this returns true.
     */
    private boolean isRecordExpired(GameDatabase db) {
        long now = System.currentTimeMillis() / 1000L;
        return db.isExpired(now);
    }

    /**
     * Adds this session's seconds to the stored total and counts one more closure. The result
     * reports whether the database save succeeded.
     */
    private boolean updatePlayRecord(GameDatabase db, int playtime) {
        GameRecord record = db.getRecord(gameData.id);
        record.total_time = record.total_time + playtime;
        record.closed_times = record.closed_times + 1;
        boolean res = db.saveRecord(record);
        return (res);
    }

    /**
     * Unlike playAudio, this does not stop the current clip first. The duration is read right
     * after play and later passed to recordAnswer.
     */
    private void playAnswerAudio(String audioPath) {
        if (isActivityDestroyed()) return;
        initAudioPlayer();
        audioPlayer.play(audioPath);
        audioDuration = audioPlayer.getAudioTime();
    }

    /**
     * Places the hidden overlay card over the answer's cell, with the answer picture on its front
     * and, on its back, the jigsaw piece at index getRightAmount(). moveCardToSlot later uses
     * getRightAmount() - 1 after submitAnswer, so the two match when recording a correct answer
     * raises the count by one.
     */
    private void showQuestion(int index) {
        setBeforeTurnVisible(false);
        beforeTurnImage.setPicture(currentOptions.get(index).PicId, currentOptions.get(index).PicUrl);
        Glide.with(this).load(jigsawDrawables[
                gameModel.getRightAmount()]).into(afterTurnImage);

        animateOptionsIn(index);
    }

    private void startPlaytimeTracker() {
        playtimeTracker = new PlayTimer();
        playtimeTracker.start();
    }

    /**
     * A duration of 0 applies the end values at once. The front sits at the option point at full
     * size, and the back sits there turned -90° and transparent, ready for flipCard.
     */
    private void animateOptionsIn(int index) {
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofFloat(beforeTurnLayout, "translationX", 0.0F, (float) optionPoints.get(index).x),
                ObjectAnimator.ofFloat(beforeTurnLayout, "translationY", 0.0F, (float) optionPoints.get(index).y),
                ObjectAnimator.ofFloat(beforeTurnLayout, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(beforeTurnLayout, "scaleY", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(beforeTurnLayout, "rotationY", 0.0F, 0.0F),
                ObjectAnimator.ofFloat(beforeTurnLayout, "alpha", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(afterTurnImage, "translationX", 0.0F, (float) optionPoints.get(index).x),
                ObjectAnimator.ofFloat(afterTurnImage, "translationY", 0.0F, (float) optionPoints.get(index).y),
                ObjectAnimator.ofFloat(afterTurnImage, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(afterTurnImage, "scaleY", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(afterTurnImage, "rotationY", 0.0F, -90.0F),
                ObjectAnimator.ofFloat(afterTurnImage, "alpha", 1.0F, 0.0F));
        anim.setDuration(0L).start();
    }

    /**
     * Scatters 30 small white squares, rotated 45°, at random points across the full width and the
     * top 77% of the height. They start hidden and are handed to ScoreAnimator.placeStar.
     */
    private void showStars() {
        starLayout = (RelativeLayout) findViewById(R.id.rl_star_layout);
        int spanX = screenWidth;
        int spanY = (int) (screenHeight * 0.77);
        List<Point> posList = new ArrayList<>();
        List<ImageView> starList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Point pos = new Point();
            pos.x = CommonUtils.randomInt(0, spanX);
            pos.y = CommonUtils.randomInt(0, spanY);
            posList.add(pos);

            ImageView img = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.sp_6dp),
                    getResources().getDimensionPixelSize(R.dimen.sp_6dp));
            img.setBackgroundColor(getResources().getColor(R.color.white));
            img.setRotation(45);
            img.setLayoutParams(params);
            img.setVisibility(View.GONE);
            starList.add(img);
        }
        for (int i = 0; i < starList.size(); i++) {
            starLayout.addView(starList.get(i));
            ScoreAnimator.getInstance().placeStar(starList.get(i), posList.get(i));
        }
    }

    /**
     * A new adapter is built for each question, and binding it runs getView for every cell, which
     * also repositions the overlay card through showQuestion. The review panel is scrolled back to
     * the top for the next wrong answer.
     */
    private void setupOptions(int questionIndex) {
        currentOptions = new ArrayList<>();
        currentOptions = pickOptions(questionIndex);
        optionAdapter = new GameOptionAdapter(this, currentOptions);
        optionGrid.setAdapter(optionAdapter);
        reviewScroll.scrollTo(0, 0);
    }

    /**
     * The answer and every fixed option are always kept, and the rest become candidates. The
     * result has at most four options, matching the four optionPoints, and is shuffled so that
     * grid positions vary.
     */
    private List<PictureOption> pickOptions(int questionIndex) {
        List<PictureOption> result = new ArrayList<>();
        List<PictureOption> candidates = new ArrayList<>();
        for (PictureOption option : gameData.questions.get(questionIndex).Options) {
            if (!option.IsAnswer && !option.IsFixed) {
                candidates.add(option);
            } else {
                result.add(option);
            }
        }

        // Example: one answer, one fixed option and five candidates gives 4 - 2 = 2 random
        // candidates. With only one candidate, just that one is added, and three options are
        // shown.
        if (result.size() < 4 && candidates.size() > 0) {
            Collections.shuffle(candidates);
            // This is min(4 - kept, candidates).
            int countToPick = 4 - result.size() < candidates.size() ? 4 - result.size() : candidates.size();
            for (int i = 0; i < countToPick; i++) {
                result.add(candidates.get(i));
            }
        } else if (result.size() > 4) {
            List<PictureOption> filtered = new ArrayList<>();
            for (PictureOption option : result) {
                if (option.IsAnswer) {
                    filtered.add(option);
                    break;
                }
            }

            result.removeAll(filtered);
            Collections.shuffle(result);
            for (int i = 0; i < 3; i++) {
                filtered.add(result.get(i));
            }
            result = filtered;
        }

        Collections.shuffle(result);
        return result;
    }

    /**
     * Leaves drift from a point sp_47dp in from the top-left corner towards the right edge at
     * height sp_71dp. Each leaf starts at scale 0 and hidden, until its animation begins.
     */
    private void showLeaves() {
        leavesLayout = (RelativeLayout) findViewById(R.id.rl_leaves);
        List<ImageView> leaves = new ArrayList<>();

        Point start = new Point();
        start.x = getResources().getDimensionPixelSize(R.dimen.sp_47dp);
        start.y = getResources().getDimensionPixelSize(R.dimen.sp_47dp);
        Point end = new Point();
        end.x = screenWidth;
        end.y = getResources().getDimensionPixelSize(R.dimen.sp_71dp);

        for (int i = 0; i < LEAF_COUNT; ++i) {
            ImageView view = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.sp_7dp),
                    getResources().getDimensionPixelSize(R.dimen.sp_7dp));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.GONE);
            view.setScaleX(0.0F);
            view.setScaleY(0.0F);
            leaves.add(view);
        }

        leavesLayout.removeAllViews();
        for (int i = 0; i < LEAF_COUNT; ++i) {
            leaves.get(i).setVisibility(View.GONE);
            leavesLayout.addView(leaves.get(i));
            animateLeaf(leaves.get(i), start, end, i);
        }
    }

    /**
     * Once nine answers are correct, the score keeps being re-animated every 500 ms until the
     * displayed number reaches the result's total. This catches up with a total that changed after
     * the animation started.
     */
    private void animateScore(int score) {
        ScoreAnimator.getInstance().animateScore(scoreText, score, new ScoreAnimator.ScoreListener() {
            @Override
            public void onScoreAnimationEnd(Animator animation) {
                // The score text must stay a plain integer; initGame sets it to "0" for this
                // parse.
                int currentScore = Integer.valueOf(scoreText.getText().toString());
                if (gameModel.getRightAmount() >= 9 && currentScore
                        < gameModel.getQuesionResult().getTotalScore()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateScore(gameModel.getQuesionResult().getTotalScore());
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Home, long-home, recents and lock presses all open the exit dialog, unless it is already
     * open.
     */
    private void initHomeKeyWatcher() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (paused) return;
                showExitDialog();
            }

            @Override
            public void onHomeLongPressed() {
                if (paused) return;
                showExitDialog();
            }

            @Override
            public void onRecentPressed() {
                if (paused) return;
                showExitDialog();
            }

            @Override
            public void onLockPressed() {
                if (paused) return;
                showExitDialog();
            }
        });
        homeKeyWatcher.start();
    }

    /**
     * Derives every card, centre and slot position from the screen size. Example: taking a
     * 1080×1920 screen with sp_25dp = 75 px and sp_15dp = 45 px gives circleSize (1080 - 150 - 45)
     * / 2 = 442, circleHeight 331 and centerPoint (319, 795).
     */
    private void computeLayout() {
        // option layout
        optionPoints = new ArrayList<>();
        slotPoints = new ArrayList<>();

        circleSize = (screenWidth - getResources().getDimensionPixelSize(R.dimen.sp_25dp) * 2 - getResources().getDimensionPixelSize(R.dimen.sp_15dp)) / 2;
        circleHeight = circleSize * 3 / 4;
        centerPoint = new Point();
        centerPoint.x = screenWidth / 2 - circleSize / 2;
        centerPoint.y = screenHeight / 2 - circleHeight / 2;

        // The size changes are posted to each view's message queue rather than applied inline.
        beforeTurnLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams beforeTurnLayout_lp = beforeTurnLayout.getLayoutParams();
                beforeTurnLayout_lp.height = circleHeight;
                beforeTurnLayout_lp.width = circleSize;
                beforeTurnLayout.setLayoutParams(beforeTurnLayout_lp);
            }
        });
        beforeTurnImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams beforeTurnImage_lp = beforeTurnImage.getLayoutParams();
                beforeTurnImage_lp.height = circleHeight;
                beforeTurnImage_lp.width = circleSize;
                beforeTurnImage.setLayoutParams(beforeTurnImage_lp);
            }
        });
        afterTurnImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams afterTurnImage_lp = afterTurnImage.getLayoutParams();
                afterTurnImage_lp.height = circleHeight;
                afterTurnImage_lp.width = circleSize;
                afterTurnImage.setLayoutParams(afterTurnImage_lp);
            }
        });

        // The top row sits at 28% of the height (537 px in the example), and the second column
        // starts at 75 + 442 + 45 = 562.
        Point upperLeft = new Point();
        upperLeft.x = getResources().getDimensionPixelSize(R.dimen.sp_25dp);
        upperLeft.y = (int) (screenHeight * 0.28);
        optionPoints.add(upperLeft);

        Point upperRight = new Point();
        upperRight.x = getResources().getDimensionPixelSize(R.dimen.sp_25dp) + circleSize + getResources().getDimensionPixelSize(R.dimen.sp_15dp);
        upperRight.y = (int) (screenHeight * 0.28);
        optionPoints.add(upperRight);

        Point lowerLeft = new Point();
        lowerLeft.x = getResources().getDimensionPixelSize(R.dimen.sp_25dp);
        // The bottom row is one card height plus the gap lower: 537 + 331 + 45 = 913.
        lowerLeft.y = (int) (screenHeight * 0.28) + circleHeight + getResources().getDimensionPixelSize(R.dimen.sp_15dp);
        optionPoints.add(lowerLeft);

        Point lowerRight = new Point();
        lowerRight.x = getResources().getDimensionPixelSize(R.dimen.sp_25dp) + circleSize + getResources().getDimensionPixelSize(R.dimen.sp_15dp);
        lowerRight.y = (int) (screenHeight * 0.28) + circleHeight + getResources().getDimensionPixelSize(R.dimen.sp_15dp);
        optionPoints.add(lowerRight);

        int gridStartX = getResources().getDimensionPixelSize(R.dimen.sp_25dp);
        // In the example, each cell is (1080 - 150) / 3 = 310 px wide and 1920 × 0.49 / 3 ≈ 313 px
        // high. That gives scale ratios of about 0.70 and 0.95.
        int gridWidth = (screenWidth - getResources().getDimensionPixelSize(R.dimen.sp_25dp) * 2) / 3;
        int gridHeight = (int) (screenHeight * 0.49 / 3.0);
        float slotWidth = gridWidth;
        float slotHeight = gridHeight;
        scaleXRatio = slotWidth / circleSize;
        scaleYRatio = slotHeight / circleHeight;
        for (int i = 0; i < 9; i++) {
            Point slotPoint = new Point();
            // The view scales about its centre, so half of the size lost to scaling is subtracted.
            // For slot 0 in the example, x = 75 - (int)(442 × 0.30 / 2) = 9 and y = 537 - 9 = 528.
            slotPoint.x = (i % 3) * gridWidth + gridStartX - (int) (circleSize * (1.0 - scaleXRatio) / 2);
            slotPoint.y = (int) (screenHeight * 0.28) + (i / 3) * gridHeight
                    - (int) (circleHeight * (1.0 - scaleYRatio) / 2);
            slotPoints.add(slotPoint);
        }

        int upMargin = (int) (screenHeight * 0.44 - getResources().getDimensionPixelSize(R.dimen.sp_33dp)) / 2;
        // In the example, upMargin is (int)(844.8 - 99) / 2 = 372 (sp_33dp = 99 px). That gives
        // sceneOffset 537 + 331 + 22 - 372 - 99 = 419, the lift applied to the grid in
        // showCorrectResult.
        sceneOffset = (int) (screenHeight * 0.28)
                + circleHeight + getResources().getDimensionPixelSize(R.dimen.sp_15dp) / 2
                - upMargin - getResources().getDimensionPixelSize(R.dimen.sp_33dp);
    }

    /**
     * Ends the correct-answer sequence. On completion the overlay is hidden and handleGameState
     * picks the next step.
     */
    private void showResultAnimation() {
        AnimatorSet anim = new AnimatorSet();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isActivityDestroyed()) return;
                setBeforeTurnVisible(false);
                handleGameState();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        // With nine pieces placed, the passed flag, the stars and the victory sound appear. The
        // alpha 1→1 set changes nothing and only holds the board for 3000 ms plus 300 ms before
        // moving on.
        if (gameModel.getRightAmount() >= 9) {
            passed = true; // 通过游戏
            showStars(); // 显示星星
            anim.playTogether(
                    ObjectAnimator.ofFloat(jigsawLayout, "alpha", 1.0F, 1.0F));
            anim.setStartDelay(3000L);
            audioPlayer.playRaw(R.raw.l_1_comprehension_passed_game);
        } else {
            // Otherwise the board and overlay fade out after a 1000 ms pause. The three-value
            // fades reach zero within the first half of the 300 ms.
            anim.playTogether(
                    ObjectAnimator.ofFloat(jigsawLayout, "alpha", 1.0F, 0.0F),
                    ObjectAnimator.ofFloat(beforeTurnLayout, "alpha", 1.0F, 0.0F, 0.0F),
                    ObjectAnimator.ofFloat(afterTurnImage, "alpha", 1.0F, 0.0F, 0.0F));
            anim.setStartDelay(1000L);
        }
        anim.setDuration(FADE_DURATION_MS).start();
    }

    /**
     * Starts a fresh model, lives, score and first question, and clears sessions held by
     * GameSessionManager. The grid animation that follows starts the first clip and countdown.
     */
    private void initGame() {
        gameModel = new GameModel(this);
        lifeLayout.reset();
        scoreText.setText("0");
        questionIndex = 0;
        setupOptions(questionIndex);
        animateQuestionIn();
        GameSessionManager
                .getInstance(getApplicationContext())
                .reset();
    }

    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Handles both a wrong tap and a timeout. It records an incorrect answer, removes a life,
     * fills the review sentence and slides the review panel up while the grid shrinks to 0.8 and
     * is lifted by sceneOffset.
     */
    private void showCorrectResult() {
        setBeforeTurnVisible(false);
        gameModel.recordAnswer(remainingTime, audioDuration, questionIndex, false);
        lifeLayout.loseLife();
        bottomLayout.setVisibility(View.VISIBLE);
        feedbackImage.setVisibility(View.VISIBLE);
        buildSentence();

        AnimatorSet bottom = new AnimatorSet();
        bottom.playTogether(
                ObjectAnimator.ofFloat(bottomLayout, "translationY", (float) screenHeight, 0),
                ObjectAnimator.ofFloat(feedbackImage, "translationY", (float) screenHeight, 0),
                ObjectAnimator.ofFloat(optionGrid, "scaleX", 1.0F, 0.8F),
                ObjectAnimator.ofFloat(optionGrid, "scaleY", 1.0F, 0.8F),
                ObjectAnimator.ofFloat(optionGrid, "translationY", 0, -sceneOffset),
                ObjectAnimator.ofFloat(timerBar, "alpha", 1, 0),
                ObjectAnimator.ofFloat(runnerLayout, "alpha", 1, 0));

        bottom.setDuration(FADE_DURATION_MS).start();
        bottom.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Any earlier hint is hidden first, and a new one is shown only when
                // MessageManager reports no unread messages.
                hideFeedback();

                if (!MessageManager.getInstance(getApplicationContext()).hasUnread()) {
                    feedbackHint = new FeedbackHint(
                            ListeningComprehensionGameActivity.this, feedbackImage);
                    feedbackHint.show();
                }
            }
        });
    }

    private void hideFeedback() {
        if (feedbackHint != null) {
            feedbackHint.hide();
        }
    }

    /**
     * Fills both flow rows from the current question's words, one built with mode 0 and one with
     * mode 1. A tap on any word plays it and shows its translation tooltip.
     */
    private void buildSentence() {
        pinyinFlow.removeAllViews();
        hanziFlow.removeAllViews();
        int textSize = getResources().getDimensionPixelSize(R.dimen.sn_21sp);

        for (final Word word : gameData.questions.get(questionIndex).Sentence.Words) {
            WordLayout wordLayout = WordViewFactory.create(this, word, textSize, false, 0);
            wordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(word);
                    showWordTrans(word, v);
                }
            });
            pinyinFlow.addView(wordLayout);

            WordLayout wordWithPinyinLayout = WordViewFactory.create(this, word, textSize, false, 1);
            wordWithPinyinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(word);
                    showWordTrans(word, v);
                }
            });
            hanziFlow.addView(wordWithPinyinLayout);
        }

        translationText.setText(gameData.questions.get(questionIndex).Sentence.Trans);
    }

    /**
     * The downloader's listener is registered once, when the manager is created. The configured
     * download directory is created first if it does not exist.
     */
    private void initDownloader() {
        downloadManager = DownloadManager.getInstance(this);
        downloadManager.addListener(downloadListener);
        File dir = new File(ImmersePaths.getTempIconFilePath());
        if (!dir.exists()) {
            ImmersePaths.createPath(ImmersePaths.getTempIconFilePath(), false);
        }
        DownloadConfig.getConfig().setDownloadDir(dir);
    }

    /**
     * Reports the last wrong pick for the current question. If no wrong tap has happened in this
     * game, selectedPicId is null.
     */
    private void onFeedbackClick() {
        hideFeedback();
        EventLogger.logFeedback(this, selectedPicId, gameData.id, gameData.version + "",
                gameData.questions.get(questionIndex).Uid);
    }

    /**
     * Plays the sentence at 0.6 speed straight from its local path, without the download fallback
     * used by playSentenceAudio.
     */
    private void onSlowAudioClick() {
        stopAudio();
        slowMotion.start(MOTION_DURATION_MS);
        playAudio(AppInitializer.getAudioPath(
                gameData.questions.get(questionIndex).Sentence.AudioId,
                gameData.questions.get(questionIndex).Sentence.AudioUrl), 0.6F);
    }

    private void onAudioMotionClick() {
        stopAudio();
        audioMotion.start(MOTION_DURATION_MS);
        playSentenceAudio();
    }

    /**
     * Always plays the sentence of questions[questionIndex], so questionIndex must already point
     * at the question on screen.
     */
    private void playSentenceAudio() {
        loadAndPlayAudio(gameData.questions.get(questionIndex).Sentence.AudioId,
                gameData.questions.get(questionIndex).Sentence.AudioUrl);
    }

    private void onStopClick() {
        showExitDialog();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_listening_compre_game);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A recreated activity does not rebuild game state; it sends the user back to the entrance
        // screen with the saved game id.
        if (savedInstanceState != null) {
            openGameEntrance(savedInstanceState.getString("game_id"));
            return;
        }
        computeLayout();
        transitionHelper = TransitionHelper.getInstance(this);
        gameData = (GameData<ComprehensionQuestion>) getIntent().getSerializableExtra("extra_data");
        // A missing or empty question list ends the activity before any game state is created.
        if (gameData == null || gameData.questions.size() == 0) {
            finish();
            return;
        }
        initGame();
        initHomeKeyWatcher();
        showLeaves();
    }

    /**
     * Any open tooltip is closed first, so at most one is visible. Words without a translation
     * show nothing.
     */
    protected void showWordTrans(Word word, View v) {
        toolTipLayout.dismiss();
        if (word.Trans == null) {
            return;
        }

        ToolTipBuilder toolTipBuilder = new ToolTipBuilder().setText(Word.getChineseTrans(word, this));
        toolTipLayout.show(toolTipBuilder, v);
    }

    /**
     * Besides binding views and listeners, this starts the play timer and reads the screen size
     * that computeLayout depends on.
     */
    @Override
    protected void setupListeners() {
        startPlaytimeTracker();
        readScreenSize();
        toolTipLayout = (ToolTipRelativeLayout) findViewById(R.id.main);
        windowLayout = (PercentRelativeLayout) findViewById(R.id.layout_window);
        passed = false;
        windowLayout.setOnClickListener(this);
        timerBar = (RoundProgressBar) findViewById(R.id.round_progress_bar);
        timerBar.setOnClickListener(this);
        timerBar.setProgress(0);

        optionGrid = (AllGridView) findViewById(R.id.grid_options);
        beforeTurnLayout = (RelativeLayout) findViewById(R.id.rl_before_turn);
        beforeTurnImage = (CustomImageView) findViewById(R.id.img_before_turn);
        afterTurnImage = (ImageView) findViewById(R.id.img_after_turn);
        stopGameLayout = (RelativeLayout) findViewById(R.id.rl_stop_game);
        scoreText = (TextView) findViewById(R.id.tv_game_score);
        moonImage = (ImageView) findViewById(R.id.iv_moon);
        runnerLayout = (CircleMovementLayout) findViewById(R.id.motion_runner);
        runnerLayout.setOnClickListener(this);
        lifeLayout = (LifeLayout) findViewById(R.id.layout_life);
        stopGameLayout.setOnClickListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        reviewLayout = (LinearLayout) findViewById(R.id.layout_review);
        nextImage = (ImageView) findViewById(R.id.img_next);
        audioMotion = (CircleMovementLayout) findViewById(R.id.motion_audio_blue);
        slowMotion = (CircleMovementLayout) findViewById(R.id.motion_slow_blue);
        translationText = (TextView) findViewById(R.id.tv_other_language);
        // Slow replay is offered only on Android 6.0 (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            slowMotion.setVisibility(View.VISIBLE);
        } else {
            slowMotion.setVisibility(View.GONE);
        }

        feedbackImage = (ImageView) findViewById(R.id.feedback);
        feedbackImage.setOnClickListener(this);
        hanziFlow = (FlowLayout) findViewById(R.id.sentence_hanyu);
        pinyinFlow = (FlowLayout) findViewById(R.id.sentence_pingyin);
        reviewScroll = (ScrollView) findViewById(R.id.scroll_review);

        // These ids have no case in onClick, so tapping them only dismisses the tooltip.
        hanziFlow.setOnClickListener(this);
        pinyinFlow.setOnClickListener(this);
        translationText.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        treeImage = (ImageView) findViewById(R.id.img_tree);
        audioMotion.setOnClickListener(this);
        slowMotion.setOnClickListener(this);
        nextImage.setOnClickListener(this);

        // Filled in the same order as jigsawDrawables and slotPoints, so index i refers to the
        // same piece in all three.
        for (int id : jigsawIds) {
            jigsawImages.add((ImageView) findViewById(id));
        }

        jigsawLayout = findViewById(R.id.layout_jigsaw);
    }

    /**
     * Returns true only when the database reports the record expired and the updated record is
     * saved and committed. Any exception is printed and yields false. The database is closed in
     * every case.
     */
    public boolean saveRecord(int playtime) {
        boolean res = false;
        GameDatabase db = new GameDatabase(getApplicationContext());
        try {
            db.open();
            boolean valid = isRecordExpired(db);
            if (valid) {
                boolean stateRecord = updatePlayRecord(db, playtime);
                if (stateRecord) {
                    db.commit();
                    res = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (res);
    }

    @Override
    public void onAudioPrepared() {

    }

    /**
     * All three playback callbacks stop every motion indicator, so an indicator started by a click
     * runs only until the player reports start, pause or completion.
     */
    @Override
    public void onAudioStarted() {
        runnerLayout.stop();
        audioMotion.stop();
        slowMotion.stop();
    }

    @Override
    public void onAudioPaused() {
        runnerLayout.stop();
        audioMotion.stop();
        slowMotion.stop();
    }

    @Override
    public void onAudioCompleted() {
        runnerLayout.stop();
        audioMotion.stop();
        slowMotion.stop();
    }

    /**
     * Only an OK result from the introduction screen closes the still-open exit dialog and resumes
     * play.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            resumeFromDialog();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Every click first dismisses the word tooltip, including clicks on views that have no
        // case below.
        toolTipLayout.dismiss();
        switch (v.getId()) {
            case R.id.motion_audio_blue:
                onAudioMotionClick();
                break;
            case R.id.motion_slow_blue:
                onSlowAudioClick();
                break;
            case R.id.img_next:
                goToNext();
                break;
            case R.id.rl_stop_game:
                onStopClick();
                break;
            case R.id.feedback:
                onFeedbackClick();
                break;
            case R.id.motion_runner:
                replayAudioAfterDelay();
                break;
            case R.id.round_progress_bar:
                onRoundProgressClick();
                break;
            // Ignored until the game is passed. The layout is then disabled so that a second tap
            // cannot repeat the jump.
            case R.id.layout_window:
                if (passed) {
                    windowLayout.setEnabled(false);
                    onPassed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops audio, indicators, the countdown and the home watcher, and unregisters the download
     * listener from the shared manager instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearLeaves();
        stopAudio();
        releaseAudio();
        if (runnerLayout != null) {
            runnerLayout.stop();
        }
        if (audioMotion != null) {
            audioMotion.stop();
        }
        if (slowMotion != null) {
            slowMotion.stop();
        }
        cancelTimer();
        DownloadManager.getInstance(this).removeListener(downloadListener);
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stop();
        }
        lifeLayout.release();
        hideFeedback();
    }

    /**
     * Back and Home both open the exit dialog. The method returns false without calling the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            showExitDialog();
        } else if (keyCode == event.KEYCODE_HOME) {
            showExitDialog();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that initData can send a recreated activity back to the entrance screen.
        outState.putString("game_id", gameData.id);
    }

    /**
     * Binds each option's picture and result icon and handles taps. It reads and writes the
     * activity's answered, rightAnswered and selectedIndex fields.
     */
    public class GameOptionAdapter extends BaseAdapter {
        private Context context;
        private List<PictureOption> options;
        public LayoutInflater inflater;

        public GameOptionAdapter(Context context, List<PictureOption> options) {
            this.context = context;
            this.options = options;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses a view holder kept in the tag to reuse cell views.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OptionViewHolder viewHolder;
            final PictureOption option = options.get(position);

            if (convertView == null) {
                viewHolder = new OptionViewHolder();
                convertView = inflater.inflate(R.layout.grid_game_listening_compre_option, parent, false);
                viewHolder.picView = (CustomImageView) convertView.findViewById(R.id.iv_pic);
                viewHolder.stateView = (ImageView) convertView.findViewById(R.id.iv_state);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OptionViewHolder) convertView.getTag();
            }

            viewHolder.picView.setPicture(option.PicId, option.PicUrl);
            // After a correct tap, the answer cell's picture is hidden, since the flipped overlay
            // card is standing in for it.
            if (option.IsAnswer && rightAnswered) {
                viewHolder.picView.setVisibility(View.GONE);
            } else {
                viewHolder.picView.setVisibility(View.VISIBLE);
            }

            // Each bind of the answer cell before any answer repositions the overlay card over it,
            // so the card follows the answer's grid position.
            if (option.IsAnswer && !answered) {
                showQuestion(position);
            }
            viewHolder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolTipLayout.dismiss();
                    // Only the first tap per question counts; the timeout also sets this flag.
                    if (answered) {
                        return;
                    }

                    answered = true;
                    selectedIndex = position;
                    // A correct tap reveals the overlay, records the answer and flips the card. A
                    // wrong tap remembers the picture and opens the review. Each branch then
                    // rebinds the grid to update visibility and icons.
                    if (option.IsAnswer) {
                        rightAnswered = true;
                        setBeforeTurnVisible(true);
                        submitAnswer();
                        flipCard(beforeTurnLayout, afterTurnImage, position);
                        notifyDataSetChanged();
                    } else {
                        selectedPicId = option.PicId;
                        showCorrectResult();
                        notifyDataSetChanged();
                    }

                    // The countdown is stopped and the ring reset as soon as a choice is made, so
                    // onFinish cannot also count it as a timeout.
                    cancelTimer();
                    timerBar.setRoundProgressColor(getResources()
                            .getColor(R.color.color_game_listening_comprehension_time_normal));
                    timerBar.setProgress(0);
                }
            });

            // After a miss, the tapped cell gets the wrong icon and the answer cell gets the right
            // icon. After a timeout, only the answer is marked.
            if (answered && !rightAnswered) {
                if (selectedIndex == position) {
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_wrong)
                            .into(viewHolder.stateView);
                }

                if (option.IsAnswer) {
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_right)
                            .into(viewHolder.stateView);
                }
            }

            return convertView;
        }

        class OptionViewHolder {
            CustomImageView picView;
            ImageView stateView;
        }
    }
}
