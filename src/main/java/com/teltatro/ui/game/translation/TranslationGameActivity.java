/*
 * Runs a translation quiz in which each question plays a word's audio and shows two answer cards
 * beside a split face, and the player drags one card onto the face before a countdown runs out.
 * Control passes through a chain of animation callbacks. The first window focus lays out the
 * cards, nextQuestion slides the faces and cards in, and beginAnswering starts the audio, the
 * falling bar and the timers. A card settling or the timer finishing then calls submitAnswer. A
 * correct answer fills a progress ball, while a wrong one drops the faces and shows the
 * translation panel, and both paths end in handleGameState, which starts the next question, the
 * passed sequence or the failure screen; shared flags such as answerSubmitted, questionStarted and
 * gamePaused keep the timer, drag and pause paths from colliding.
 */
package com.teltatro.ui.game.translation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.common.StoragePaths;
import com.teltatro.common.database.GameDatabase;
import com.teltatro.common.media.PronHelper;
import com.teltatro.common.model.entity.GameData;
import com.teltatro.common.model.entity.GameRecord;
import com.teltatro.common.model.entity.GameSessionBuilder;
import com.teltatro.common.model.entity.game.Question;
import com.teltatro.common.model.entity.game.QuestionResult;
import com.teltatro.common.model.entity.game.SessionStats;
import com.teltatro.common.preference.SettingsManager;
import com.teltatro.common.resource.AudioUrls;
import com.teltatro.ui.BaseActivity;
import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.DownloaderConfig;
import com.teltatro.downloader.core.DownloadDatabase;
import com.teltatro.downloader.core.DownloadListener;
import com.teltatro.downloader.entities.DownloadEntry;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.layouts.CustomByHeightLayout;
import com.teltatro.ui.game.layouts.CustomByWidthImageLayout;
import com.teltatro.ui.game.layouts.FourHeartLifeLayout;
import com.teltatro.ui.game.layouts.TranslationOptionLayout;
import com.teltatro.ui.game.layouts.WaveformView;
import com.teltatro.ui.game.utils.CountDownTimer2;
import com.teltatro.ui.game.utils.GameSessionManager;
import com.teltatro.ui.game.utils.HomeKeyWatcher;
import com.teltatro.ui.game.utils.PlayTimer;
import com.teltatro.ui.game.utils.ScoreAnimator;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.AudioFileUtils;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts both as the click handler for the stop, replay and next buttons and as the AudioPlayer
 * listener. Every start, end and pause of question audio or sound effects comes back through
 * onPlayStart, onPlayEnd and onPlayPaused.
 */
public class TranslationGameActivity extends BaseActivity implements View.OnClickListener, AudioPlayer.PlayListener {
    /**
     * Row count of faceDrawables. shuffleFaces draws a row index below this bound, so it must stay
     * equal to the number of rows in the table.
     */
    private static final int SHUFFLE_RANGE = 9;
    /**
     * Number of progress balls and the cycle length of the passed flash. shuffleFaces returns
     * early for start numbers at or above it.
     */
    private static final int FACE_COUNT = 8;
    /**
     * Tick period in milliseconds given to CountDownTimer2. The tick callback is empty, so only
     * the finish call has an effect.
     */
    private static final int TICK_INTERVAL_MS = 1000;

    /**
     * Pairs of drawables: column 0 goes on the left face view and column 1 on the right. The array
     * is static and shuffleFaces swaps its rows in place, so the order carries over between
     * questions and between instances of this activity.
     */
    private static  int[][] faceDrawables = new int[][] {
        { R.drawable.bg_translation_face_1a, R.drawable.bg_translation_face_1b },
        { R.drawable.bg_translation_face_2a, R.drawable.bg_translation_face_2b },
        { R.drawable.bg_translation_face_3a, R.drawable.bg_translation_face_3b },
        { R.drawable.bg_translation_face_4a, R.drawable.bg_translation_face_4b },
        { R.drawable.bg_translation_face_5a, R.drawable.bg_translation_face_5b },
        { R.drawable.bg_translation_face_6a, R.drawable.bg_translation_face_6b },
        { R.drawable.bg_translation_face_7a, R.drawable.bg_translation_face_7b },
        { R.drawable.bg_translation_face_8a, R.drawable.bg_translation_face_8b },
        { R.drawable.bg_translation_face_9a, R.drawable.bg_translation_face_9b },
    };

    private WaveformView waveformView;
    private WaveformView answerWaveformView;
    private ImageView playAudioView;
    private ImageView answerPlayAudioView;
    private TextView pinyinView;
    private TextView hanyuView;
    private TextView transView;
    private ImageView nextView;
    private CustomByWidthImageLayout passedLayout;
    private TranslationOptionLayout optionLayout;
    private CustomByHeightLayout faceLayout;
    private TextView option1View;
    private TextView option2View;
    private ImageView faceLeftView;
    private ImageView faceRightView;
    private ImageView faceLightingView;
    /**
     * Eight balls in the order bound in bindFaceViews. The ball at index right-answer-number minus
     * one is the one filled by the latest correct answer.
     */
    private List<ImageView> progressBalls;
    /**
     * The two options QuestionManager gives for the current question. Index 0 backs option1View
     * and index 1 backs option2View, and onOptionSettled reads the correct flag through that
     * mapping.
     */
    private List<OptionItem> options;
    /**
     * Read once from settings: 0 shows Word.Txt, 1 shows Word.Txt_Trad, and any other value leaves
     * hanyuView's previous text.
     */
    private int chineseDisplay;
    /**
     * Resting positions of the two cards, captured in layoutOptions after layout and restored by
     * resetOptionPositions. They are null until the first window focus.
     */
    private Point option1Pos;
    private Point option2Pos;
    private AudioPlayer audioPlayer;
    /**
     * Length reported by the player for the most recent sound effect.
     */
    private long audioTime;
    private long passedDelay;
    /**
     * Per-question timer, recreated by nextQuestion. Its millisecond reading becomes the answer
     * time when a card is settled.
     */
    private PlayTimer questionTimer;

    /**
     * True while the pause dialog is up. It makes the home-key callbacks return early and stops
     * slideOptionsIn from starting a question behind the dialog.
     */
    private boolean gamePaused = false;

    private ImageView stopView;
    private TextView scoreView;
    private FourHeartLifeLayout lifeLayout;
    private ObjectAnimator countdownAnimator;
    private ImageView countdownView;
    /**
     * Play position of countdownAnimator at the moment of pausing. It is kept because cancel
     * throws the animator's progress away, and resumeCountdown seeks back to it.
     */
    private long pausedPlayTime;

    private PercentRelativeLayout answerLayout;

    /**
     * Id of the download whose completion should start playback. playOrDownload sets it, and it is
     * cleared to an empty string once played, so a later completion for the same id does not play
     * again.
     */
    private String pendingDownloadId;
    protected DownloadManager downloadManager;
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(DownloadEntry downloadEntry) {
            // Locks on the class object, so completion handling cannot interleave with any other
            // code that locks on the same object.
            synchronized (TranslationGameActivity.class) {
                if (downloadEntry.status == DownloadEntry.DownloadStatus.completed) {
                    try {
                        // Every completed entry is processed, not only the pending one; playback
                        // starts only when the id matches.
                        CommonUtils.processDownload(downloadEntry);
                        if (pendingDownloadId != null && pendingDownloadId.equals(downloadEntry.id)) {
                            playAudio(AppInitializer.getAudioPath(downloadEntry.id, downloadEntry.url));
                            pendingDownloadId = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (downloadEntry.status == DownloadEntry.DownloadStatus.error) {

                }
            }
        }
    };

    private QuestionManager questionManager;
    private GameData<Question> gameData;
    private Question currentQuestion;
    /**
     * Ensures onWindowFocusChanged lays out the cards and starts the first question only once;
     * later focus gains, such as after the pause dialog, skip that block.
     */
    private boolean firstFocus = true;
    /**
     * Separates sound effects from question audio, so the play callbacks toggle the waveform only
     * for question audio. playEffect sets it and playAudio clears it.
     */
    private boolean isPlayingEffect = false;
    /**
     * Session timer started in initData. Its seconds go into saved progress, session reports and
     * the final answer time.
     */
    private PlayTimer playTimer;
    private int screenWidth;
    private int screenHeight;
    private HomeKeyWatcher homeListener;
    private ExitDialog pauseDialog;
    /**
     * True once beginAnswering has run for the current question. resumeGame uses it to choose
     * between starting the question and resuming its paused parts.
     */
    private boolean questionStarted = false;
    /**
     * Outcome of the last submitted answer. handleGameState reads it later, after the result
     * animations finish.
     */
    private boolean answerCorrect = false;
    private CountDownTimer2 countDownTimer;
    /**
     * Set by submitAnswer so that a card settle and a countdown finish on the same question record
     * only one answer. nextQuestion clears it.
     */
    private boolean answerSubmitted = false;
    /**
     * Main-thread handler for the passed flash sequence. onDestroy removes all of its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Prevents launchSuccess from opening the success screen twice.
     */
    private boolean finishing = false;

    /**
     * Screen size in pixels is the travel distance for the slide-in, falling and countdown
     * animations, so it must be read before any of them run.
     */
    private void readScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Loads the next question and starts its entry animation. resetQuestionView must come first
     * because slideFacesIn, and later beginAnswering, rely on the question it loads. The flags are
     * cleared before the animation chain can reach submitAnswer again.
     */
    private void nextQuestion() {
        resetQuestionView();
        questionStarted = false;
        answerSubmitted =false;
        initQuestionTimer();
        slideFacesIn();
    }

    /**
     * Cancels the timer and drops the reference, so a stale timer cannot fire onFinish during a
     * later question. startCountDown calls this before creating a new timer.
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Pauses only a running timer, so calling it before a question starts or after it ends does
     * nothing.
     */
    private void pauseCountDownTimer() {
        if (countDownTimer != null && countDownTimer.getStatus() == CountDownTimer2.TimerStatus.playing) {
            countDownTimer.pause();
        }
    }

    /**
     * Resumes only a paused timer, so it does nothing when pauseCountDownTimer found nothing
     * running.
     */
    private void resumeCountDownTimer() {
        if (countDownTimer != null && countDownTimer.getStatus() == CountDownTimer2.TimerStatus.paused) {
            countDownTimer.resume();
        }
    }

    /**
     * Moves QuestionManager to the next question, hides every question element and restores the
     * transforms left by the previous answer's animations. The left face gets the shuffled
     * drawable for the current right-answer number, while the right face shows the neutral
     * drawable until a correct answer reveals its matching half.
     */
    private void resetQuestionView() {

        questionManager.moveToNextQuestion();
        currentQuestion = questionManager.getCurrentQuestion();
        options = questionManager.getOptions();
        // Clears any drag state left from the previous question before the cards come back.
        optionLayout.setDragging(false);
        answerLayout.setVisibility(View.GONE);
        faceLayout.setBackgroundResource(R.drawable.bg_translation_hat);

        faceLeftView.setVisibility(View.GONE);
        faceRightView.setVisibility(View.GONE);
        option1View.setVisibility(View.GONE);
        option2View.setVisibility(View.GONE);
        faceLightingView.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        playAudioView.setVisibility(View.VISIBLE);

        resetFaceViews();
        resetOptionPositions();

        countdownView.setTranslationX(0);
        countdownView.setTranslationY(0);
        countdownView.setAlpha(1);
        faceLightingView.setAlpha(1);
        faceLayout.setAlpha(1);

        // The cards stay disabled until slideOptionsIn finishes, so they cannot be dragged while
        // they slide in.
        option1View.setEnabled(false);
        option2View.setEnabled(false);
        // shuffleFaces swaps rows of the static table before the left drawable is read, so the
        // left face uses the row just swapped into place.
        int drawableId = shuffleFaces(questionManager.getRightAnswerNumber());
        faceLeftView.setBackgroundResource(drawableId);
        faceRightView.setBackgroundResource(R.drawable.bg_translation_face_right);

        option1View.setText(options.get(0).text);
        option2View.setText(options.get(1).text);

        option1View.setBackgroundResource(R.drawable.icon_game_translation_option);
        option2View.setBackgroundResource(R.drawable.icon_game_translation_option);
        optionLayout.setOption1(options.get(0).text);
        optionLayout.setOption2(options.get(1).text);
    }

    /**
     * Puts both cards back at the positions captured by layoutOptions, clears their translation,
     * fade and scale, and resets the layout's direction flags. layoutOptions must have run first,
     * because option1Pos and option2Pos are null until then.
     */
    private void resetOptionPositions() {
        option1View.setTranslationX(0);
        option1View.setTranslationY(0);
        option1View.setAlpha(1);
        option1View.setScaleX(1);
        option1View.setScaleY(1);
        option1View.setLeft(option1Pos.x);
        option1View.setTop(option1Pos.y);

        option2View.setTranslationX(0);
        option2View.setTranslationY(0);
        option2View.setAlpha(1);
        option2View.setScaleX(1);
        option2View.setScaleY(1);
        option2View.setLeft(option2Pos.x);
        option2View.setTop(option2Pos.y);

        optionLayout.setDownToUp(true);
        optionLayout.setUpToDown(false);
    }

    /**
     * Clears every transform on both faces. The pivots go back to the centre because
     * wrongAnswerAnimation moves them to bottom corners; without this, a later rotation or scale
     * would turn around the wrong point.
     */
    private void resetFaceViews() {
        faceLeftView.setTranslationX(0);
        faceLeftView.setTranslationY(0);
        faceLeftView.setAlpha(1);
        faceLeftView.setScaleX(1);
        faceLeftView.setScaleY(1);
        faceLeftView.setRotation(0);

        faceRightView.setTranslationX(0);
        faceRightView.setTranslationY(0);
        faceRightView.setAlpha(1);
        faceRightView.setScaleX(1);
        faceRightView.setScaleY(1);
        faceRightView.setRotation(0);

        faceLeftView.setPivotX(faceLeftView.getWidth() / 2);
        faceLeftView.setPivotY(faceLeftView.getHeight() / 2);
        faceRightView.setPivotX(faceRightView.getWidth() / 2);
        faceRightView.setPivotY(faceRightView.getHeight() / 2);
    }



    /**
     * Tips both faces outward around their inner bottom corners (left by -45 degrees, right by 45)
     * over 800 ms, while each falls one screen height in a random 500 to 799 ms. Once the longest
     * animator ends, showNextQuestion shows the answer panel.
     */
    private void wrongAnswerAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rightFaceAnimator = ObjectAnimator.ofFloat(faceRightView, "rotation", 0, 45);
        rightFaceAnimator.setInterpolator(new OvershootInterpolator());
        rightFaceAnimator.setDuration(800);

        ObjectAnimator leftFaceAnimator = ObjectAnimator.ofFloat(faceLeftView, "rotation", 0, -45);
        leftFaceAnimator.setInterpolator(new OvershootInterpolator());
        leftFaceAnimator.setDuration(800);

        // The pivot sits at the left face's bottom-right corner and the right face's bottom-left
        // corner, so the two halves split apart at their seam.
        faceLeftView.setPivotX(faceLeftView.getWidth());
        faceLeftView.setPivotY(faceLeftView.getHeight());
        faceRightView.setPivotX(0);
        faceRightView.setPivotY(faceRightView.getHeight());

        ObjectAnimator fallingAnimator1 = ObjectAnimator.ofFloat(faceRightView, "translationY", 0, screenHeight);
        ObjectAnimator fallingAnimator2 = ObjectAnimator.ofFloat(faceLeftView, "translationY", 0, screenHeight);
        // nextInt(300) yields 0 to 299, so each fall lasts 500 to 799 ms and the two faces drop
        // out of step.
        fallingAnimator1.setDuration(new Random().nextInt(300) + 500);
        fallingAnimator1.setInterpolator(new AccelerateInterpolator());
        fallingAnimator2.setDuration(new Random().nextInt(300) + 500);
        fallingAnimator2.setInterpolator(new AccelerateInterpolator());

        animatorSet.playTogether(rightFaceAnimator, leftFaceAnimator, fallingAnimator1, fallingAnimator2);
        animatorSet.start();

        answerLayout.setVisibility(View.GONE);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showNextQuestion();
            }
        });
    }

    /**
     * Called from the next button. Slides the answer panel down one screen height in 200 ms, then
     * resets its translation and hides it. After a further 400 ms, handleGameState decides what
     * comes next.
     */
    private void dismissAnswer() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(answerLayout, "translationY", 0, screenHeight).setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                answerLayout.setTranslationY(0);
                answerLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleGameState();
                    }
                }, 400);
            }
        });
    }

    /**
     * Fills the answer panel in its wrong-answer form (pinyin, characters, translation, replay and
     * next buttons) and slides it up from just below the screen. Example: with a 1920 px screen
     * and a panel top of 1200, the panel starts 720 px lower and rises into place in 200 ms.
     */
    private void showNextQuestion() {
        answerLayout.setBackgroundResource(R.drawable.bg_game_translation_countdown_timer);
        answerWaveformView.setVisibility(View.GONE);
        answerPlayAudioView.setVisibility(View.VISIBLE);

        transView.setVisibility(View.VISIBLE);
        nextView.setVisibility(View.VISIBLE);
        answerWaveformView.setEnabled(true);
        answerPlayAudioView.setEnabled(true);
        transView.setEnabled(true);
        nextView.setEnabled(true);

        pinyinView.setVisibility(View.VISIBLE);
        hanyuView.setVisibility(View.VISIBLE);
        pinyinView.setText(currentQuestion.Word.getSepPinyin());
        if(chineseDisplay==0) {
            hanyuView.setText(currentQuestion.Word.Txt);
        } else if(chineseDisplay==1) {
            hanyuView.setText(currentQuestion.Word.Txt_Trad);
        }
        transView.setText(currentQuestion.Word.Trans);

        answerLayout.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(answerLayout, "translationY", screenHeight - answerLayout.getTop(), 0).setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                answerLayout.setTranslationY(0);
                // The audio starts only after the slide ends. Because the panel is visible by
                // then, onPlayStart drives the panel's own waveform instead of the main one.
                playQuestionAudio(currentQuestion);
            }
        });
    }

    /**
     * Reveals the right-face drawable from row right-answer-number minus one of the shuffled
     * table. It then runs the text pop and the fade chain that ends in moveFacesIntoBall.
     */
    private void showRightAnswerFace() {
        int drawableId = faceDrawables[questionManager.getRightAnswerNumber() - 1][1];
        faceRightView.setBackgroundResource(drawableId);

        animateAnswerText();
        fadeInRightFace();
    }

    /**
     * Animates a grey level from 100 to 255 over 1000 ms and applies it to the right face as a
     * multiply filter. The face brightens from about 39 percent (100/255) to full colour; the
     * filter is then cleared and pulseLighting follows.
     */
    private void fadeInRightFace() {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofInt(100, 255);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int a = (Integer) animator.getAnimatedValue();
                // Multiplying by equal channels scales the drawable's colours evenly, and a level
                // of 255 leaves them unchanged.
                int tintColor = Color.argb(a, a, a, a);
                tintView(faceRightView, tintColor);
            }
        });
        animator.setTarget(faceRightView);
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clearTint(faceRightView);
                pulseLighting();
            }
        });
    }

    /**
     * The faces get their images through setBackgroundResource, so the foreground drawable is
     * usually null and the background carries the filter. Nothing happens if both are null.
     */
    private void clearTint(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            drawable = view.getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    /**
     * Uses the same foreground-then-background lookup as clearTint, so the filter lands on the
     * drawable that clearTint later clears.
     */
    private void tintView(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            drawable = view.getBackground();
        }
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * play(a).after(b) starts a after b ends, so objectAnimator2 runs first: the glow fades from 1
     * to 0 in 200 ms, then from 0 to 1 in 400 ms. At the end the glow view is hidden and
     * moveFacesIntoBall is posted 1200 ms later.
     */
    private void pulseLighting() {
        faceLightingView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(faceLightingView, "alpha", 0, 1);
        objectAnimator1.setDuration(400);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(faceLightingView, "alpha", 1, 0);
        objectAnimator2.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).after(objectAnimator2);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveFacesIntoBall();
                    }
                }, 1200);

                faceLightingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Over 300 ms, shrinks and fades both faces while moving them toward the progress ball for
     * this correct answer. It then marks that ball filled and hands off to handleGameState.
     */
    private void moveFacesIntoBall() {
        AnimatorSet ballAnimatorSet = new AnimatorSet();
        final ImageView ball = progressBalls.get(questionManager.getRightAnswerNumber() - 1);

        // left face animations
        ObjectAnimator face1Alpha = ObjectAnimator.ofFloat(faceLeftView, "alpha", 1, 0);
        ObjectAnimator face1ScaleX = ObjectAnimator.ofFloat(faceLeftView, "scaleX", 1, 0);
        ObjectAnimator face1ScaleY = ObjectAnimator.ofFloat(faceLeftView, "scaleY", 1, 0);
        // Offset from the ball's centre to the lighting centre, shifted half a face width to the
        // left, and the face moves by its negation. Example: a lighting centre at x 500, a face
        // width of 200 and a ball centre at x 100 give 300, so the left face slides to
        // translationX -300.
        int face1Xpos = faceLightingView.getLeft() + faceLightingView.getWidth() / 2 - faceLeftView.getWidth() / 2 - ball.getLeft() - ball.getWidth() / 2;
        int face1Ypos = faceLightingView.getTop() + faceLightingView.getHeight() / 2 - ball.getTop() - ball.getHeight() / 2;
        ObjectAnimator face1TransX = ObjectAnimator.ofFloat(faceLeftView, "translationX", 0,  -face1Xpos);
        ObjectAnimator face1TransY = ObjectAnimator.ofFloat(faceLeftView, "translationY", 0, -face1Ypos);

        // right face animations
        ObjectAnimator face2Alpha = ObjectAnimator.ofFloat(faceRightView, "alpha", 1, 0);
        ObjectAnimator face2ScaleX = ObjectAnimator.ofFloat(faceRightView, "scaleX", 1, 0);
        ObjectAnimator face2ScaleY = ObjectAnimator.ofFloat(faceRightView, "scaleY", 1, 0);
        // The same offset for the right face, but shifted half a face width to the right, since
        // that face sits to the right of the lighting centre.
        int face2Xpos = faceLightingView.getLeft() + faceLightingView.getWidth() / 2 + faceRightView.getWidth() / 2 - ball.getLeft()  - ball.getWidth() / 2;
        int face2Ypos = faceLightingView.getTop() + faceLightingView.getHeight() / 2 - ball.getTop() - ball.getHeight() / 2;
        ObjectAnimator face2TransX = ObjectAnimator.ofFloat(faceRightView, "translationX", 0, - face2Xpos);
        ObjectAnimator face2TransY = ObjectAnimator.ofFloat(faceRightView, "translationY", 0, -face2Ypos);

        ballAnimatorSet.playTogether(face1Alpha, face1ScaleX, face1ScaleY, face1TransX, face1TransY, face2Alpha, face2ScaleX, face2ScaleY, face2TransX, face2TransY);
        ballAnimatorSet.setDuration(300);
        ballAnimatorSet.start();
        ballAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ball.setBackgroundResource(R.drawable.bg_translation_progress_ball);
                handleGameState();
            }
        });
    }

    /**
     * Pops the pinyin and characters in over 500 ms. Alpha goes from 0 to 1 and scale from 0 to
     * 1.1 and back to 1, which gives a short overshoot.
     */
    private void animateAnswerText() {
        ObjectAnimator pinyinAlpha = ObjectAnimator.ofFloat(pinyinView, "alpha", 0, 1);
        ObjectAnimator pinyinScaleX = ObjectAnimator.ofFloat(pinyinView, "scaleX", 0, 1.1f, 1);
        ObjectAnimator pinyinScaleY = ObjectAnimator.ofFloat(pinyinView, "scaleY", 0, 1.1f, 1);


        ObjectAnimator hanyuAlpha = ObjectAnimator.ofFloat(hanyuView, "alpha", 0, 1);
        ObjectAnimator hanyuScaleX = ObjectAnimator.ofFloat(hanyuView, "scaleX", 0, 1.1f, 1);
        ObjectAnimator hanyuScaleY = ObjectAnimator.ofFloat(hanyuView, "scaleY", 0, 1.1f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(pinyinAlpha, pinyinScaleX, pinyinScaleY, hanyuAlpha, hanyuScaleX, hanyuScaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Cancelling throws away the animator's progress, so the current play time is stored first for
     * resumeCountdown.
     */
    private void pauseCountdown() {
        if (countdownAnimator != null) {
            pausedPlayTime = countdownAnimator.getCurrentPlayTime();
            countdownAnimator.cancel();
        }
    }

    /**
     * Calling start restarts the animation from the beginning; seeking right after to the saved
     * time puts the bar back where it was paused.
     */
    private void resumeCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.start();
            countdownAnimator.setCurrentPlayTime(pausedPlayTime);
        }
    }

    /**
     * Stops the falling bar and drops the animator, so pause and resume do nothing until the next
     * question. The bar then fades out in 300 ms, and resetQuestionView restores its alpha for the
     * next question.
     */
    private void cancelCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
            ObjectAnimator.ofFloat(countdownView, "alpha", 1, 0).setDuration(300).start();
        }
    }

    /**
     * Brings both faces in from one screen width to the right over 500 ms with a slight overshoot.
     * At the end it starts the card slide and pins the translation at zero.
     */
    private void slideFacesIn() {
        faceLeftView.setVisibility(View.VISIBLE);
        faceRightView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(faceRightView, "translationX", screenWidth, 0),
                ObjectAnimator.ofFloat(faceLeftView, "translationX", screenWidth, 0));
        animatorSet.setInterpolator(new OvershootInterpolator(1));
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slideOptionsIn();
                faceRightView.setTranslationX(0);
                faceLeftView.setTranslationX(0);
            }
        });
    }

    /**
     * Raises both cards from one screen height below in 200 ms. At the end, answering starts only
     * if no pause dialog is showing; if one is, questionStarted stays false and resumeGame starts
     * the question later. Either way the cards are enabled and the layout may capture them.
     */
    private void slideOptionsIn() {
        option1View.setVisibility(View.VISIBLE);
        option2View.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(option1View, "translationY", screenHeight, 0);
        animator1.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(option2View, "translationY", screenHeight, 0);
        animator2.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animator1, animator2);

        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!gamePaused) {
                    beginAnswering();
                }
                option1View.setTranslationY(0);
                option2View.setTranslationY(0);
                option1View.setEnabled(true);
                option2View.setEnabled(true);
                optionLayout.setCanCaptureView(true);
            }
        });
    }

    /**
     * Marks the question started and plays its audio. The visual bar and the CountDownTimer2 both
     * get the duration calculateDuration gives for the current level, so the bar lands when the
     * timer finishes; the per-question timer starts last.
     */
    private void beginAnswering() {
        questionStarted = true;
        playQuestionAudio(currentQuestion);
        long duration = questionManager.calculateDuration(questionManager.getGameLevel());
        startCountdownAnimation(duration);
        startCountDown(duration);

        questionTimer.start();
    }

    /**
     * The finishing flag makes any second call return at once.
     */
    private void launchSuccess() {
        if (finishing) return;
        finishing = true;
        startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", questionManager.getQuesionResult()));
        finish();
    }

    /**
     * Reports the session as failed with the total play seconds and copies those seconds into the
     * result's answerTime. It then passes the game data and the result to the failure screen and
     * finishes this screen.
     */
    private void launchFailure() {
        int playtime = playTimer.getPlaytimeInSecond();
        reportSession("failed", playtime);
        QuestionResult result = questionManager.getQuesionResult();
        result.answerTime = playtime;
        startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data",result));
        finish();
    }

    /**
     * Chooses the next step from the last answer and QuestionManager's state string. Correct plus
     * passed finishes the game and plays the passed sequence, wrong plus failed opens the failure
     * screen, and normal with either outcome starts the next question. Any other pairing, such as
     * correct with failed, leaves the screen as it is.
     */
    private void handleGameState() {
        String state = questionManager.getGameState();
        if (answerCorrect) { // right answer
            if ("passed".equals(state)) {   // game passed
                questionManager.finishGame();
                questionManager.setAnswerTime(playTimer.getPlaytimeInSecond());
                updateScore(questionManager.getQuesionResult().getTotalScore());
                reportSession("passed", playTimer.getPlaytimeInSecond());
                playPassedAnimation();
            } else if ("normal".equals(state)) {  // game continues
                nextQuestion();
            }
        } else {  // wrong answer
            if ("failed".equals(state)) {   // already failed
                launchFailure();
            } else if ("normal".equals(state)) {
                nextQuestion();
            }
        }
    }

    /**
     * Fades in the lit hat over 1600 ms and flies every progress ball to the lighting centre,
     * fading each ball and scaling it to half the lighting-to-ball height ratio. After 800 ms it
     * starts flashRunnable, which ends in launchSuccess. Example: a lighting view 300 px tall and
     * a 30 px ball give a scale of 10, so each ball grows to 5 times its size as it fades.
     */
    private void playPassedAnimation() {
        faceLayout.setBackgroundResource(R.drawable.bg_translation_hat_lighting);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(faceLayout, "alpha", 0, 1).setDuration(1600);
        alpha.start();

        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < progressBalls.size(); i++) {
            ImageView ball = progressBalls.get(i);
            int xPos = faceLightingView.getLeft() + faceLightingView.getWidth() / 2 - ball.getLeft() - ball.getWidth() / 2;
            int yPos = faceLightingView.getTop() + faceLightingView.getHeight() / 2 - ball.getTop() - ball.getHeight() / 2;
            animatorList.add(ObjectAnimator.ofFloat(ball, "translationX", 0, xPos));
            animatorList.add(ObjectAnimator.ofFloat(ball, "translationY", 0, yPos));
            float scale = faceLightingView.getHeight() * 1.0f / progressBalls.get(i).getHeight();
            animatorList.add(ObjectAnimator.ofFloat(progressBalls.get(i), "alpha", 1, 0));
            animatorList.add(ObjectAnimator.ofFloat(progressBalls.get(i), "scaleX", 1, scale / 2));
            animatorList.add(ObjectAnimator.ofFloat(progressBalls.get(i), "scaleY", 1, scale / 2));
        }

        AnimatorSet ballAnimatorSet = new AnimatorSet();
        ballAnimatorSet.playTogether(animatorList);
        ballAnimatorSet.setDuration(500);
        ballAnimatorSet.start();
        ballAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (int i = 0; i < progressBalls.size(); i++) {
                    ImageView ball = progressBalls.get(i);
                    ball.setVisibility(View.GONE);
                }

                playEffect(R.raw.l_2_translation_game_passed);

                passedDelay = audioTime / 8;
            }
        });

        // moveFacesIntoBall left the faces shrunk, faded and moved, so their transforms are
        // cleared and they are shown again for the flash sequence.
        resetFaceViews();
        faceLeftView.setVisibility(View.VISIBLE);
        faceRightView.setVisibility(View.VISIBLE);
        passedLayout.setVisibility(View.VISIBLE);
        pinyinView.setVisibility(View.GONE);
        hanyuView.setVisibility(View.GONE);

        handler.postDelayed(flashRunnable, 800);
    }

    /**
     * Frame counter for flashRunnable; it shows 16 frames before the success screen opens.
     */
    private int animationStep = 0;
    /**
     * Cycles both faces through rows 0 to 7 of the table, 16 frames in all. The waits after frames
     * 1 to 4 are 600, 500, 400 and 300 ms; frames 5 to 12 wait 150 ms each; frames 13 and 14 wait
     * 350 and 300 ms; frames 15 and 16 wait 600 ms each. The run after the 16th frame clears the
     * handler and opens the success screen, 5650 ms after the first post including its 800 ms
     * delay.
     */
    private Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            if (animationStep < 16) {
                faceLeftView.setBackgroundResource(faceDrawables[animationStep % FACE_COUNT][0]);
                faceRightView.setBackgroundResource(faceDrawables[animationStep % FACE_COUNT][1]);
                animationStep++;
                if (animationStep < 5) {
                    handler.postDelayed(this, 700 - animationStep * 100);
                } else if (animationStep < 13) {
                    handler.postDelayed(this, 150);
                } else if (animationStep < 15){
                    handler.postDelayed(this, 200 + (16 - animationStep) * 50);
                } else {
                    handler.postDelayed(this, 600);
                }


            } else {
                // Removes every pending callback on the shared handler before leaving, so nothing
                // from it fires after launchSuccess.
                handler.removeCallbacksAndMessages(null);
                launchSuccess();
            }
        }
    };



    /**
     * A fresh timer for each question, so the answer time counts only the current question.
     */
    private void initQuestionTimer() {
        questionTimer = new PlayTimer();
    }

    /**
     * Binds the stop button, the score and the hearts, and tints the stop icon through ImageUtils.
     * It resets the hearts and sets the score to 0, and stop clicks go to onClick.
     */
    private void bindTopBar() {
        stopView = (ImageView) findViewById(R.id.iv_stop_game);
        scoreView = (TextView) findViewById(R.id.tv_game_score);

        lifeLayout = (FourHeartLifeLayout) findViewById(R.id.layout_life);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_game_stop);
        bitmap = ImageUtils.tintBitmap(bitmap, 150, 130, 50);
        stopView.setImageBitmap(bitmap);
        lifeLayout.reset();
        scoreView.setText("0");

        stopView.setOnClickListener(this);
    }

    private void initPlayTimer() {
        playTimer = new PlayTimer();
        playTimer.start();
    }

    /**
     * Registers the shared download listener, creates the temporary directory if it is missing and
     * points the downloader config at it. playOrDownload calls this the first time a file is
     * missing.
     */
    private void initDownloader() {
        downloadManager = DownloadManager.getInstance(this);
        downloadManager.addListener(downloadListener);

        File downloadDir = new File(StoragePaths.getTempIconFilePath());

        if (!downloadDir.exists()) {
            StoragePaths.ensureDirectory(StoragePaths.getTempIconFilePath(), false);
        }
        DownloaderConfig.getConfig().setDownloadDir(downloadDir);
    }

    /**
     * Created on first use, so playEffect and playAudio share one player whose events come back to
     * this activity.
     */
    private void ensureAudioPlayer() {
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

    /**
     * Resumes only a paused player, so it does nothing when the question audio had already ended
     * before the pause.
     */
    private void resumeAudio() {
        if (audioPlayer != null && audioPlayer.isPaused()) {
            audioPlayer.resume();
        }
    }

    /**
     * Pauses only a player that is still playing.
     */
    private void pauseAudio() {
        if(audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Every way of leaving the app that the watcher reports (home, recent apps, long press, screen
     * off) opens the pause dialog, unless the game is already paused.
     */
    private void initHomeListener() {
        homeListener = new HomeKeyWatcher(this);
        homeListener.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (gamePaused) {
                    return;
                }
                showPauseDialog();
            }

            @Override
            public void onRecentApps() {
                if (gamePaused) {
                    return;
                }
                showPauseDialog();
            }

            @Override
            public void onLongPress() {
                if (gamePaused) {
                    return;
                }
                showPauseDialog();
            }

            @Override
            public void onScreenOff() {
                if (gamePaused) {
                    return;
                }
                showPauseDialog();
            }
        });
        homeListener.startWatch();
    }

    /**
     * Returns at once when the game has already passed, so the flash sequence is not interrupted.
     * Otherwise it pauses both timers, the audio, the falling bar and the countdown timer, then
     * shows the dialog. Continue and retry resume the game; both quit choices save the play
     * seconds, report the session as closed and leave.
     */
    private void showPauseDialog() {
        if (questionManager.getGameState().equals("passed")) {
            return;
        }
        gamePaused = true;
        playTimer.pause();
        questionTimer.pause();
        pauseAudio();
        pauseCountdown();
        pauseCountDownTimer();
        pauseDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onContinue() {
                resumeGame();
            }

            @Override
            public void onQuitToEntrance() {
                // The seconds are read once and used for both the saved record and the report, so
                // the two agree.
                int secs = playTimer.getPlaytimeInSecond();
                saveProgress(secs);
                reportSession("closed", secs);
                openEntrance(gameData.id);
            }

            @Override
            public void onQuitFinish() {
                int secs = playTimer.getPlaytimeInSecond();
                saveProgress(secs);
                reportSession("closed", secs);
                finish();
            }

            @Override
            public void onOpenIntroduction() {
                openIntroduction();
            }

            @Override
            public void onRetry() {
                resumeGame();
            }
        }, gameData.id);
        pauseDialog.show();
    }

    /**
     * Started for a result; onActivityResult resumes the game when the introduction returns
     * RESULT_OK.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", gameData.id)
                .putExtra("type", 1), 0);
    }

    /**
     * Closes the dialog and restarts both timers. If the pause came before beginAnswering ran
     * (slideOptionsIn skips it while paused), the question starts now; otherwise the audio, bar
     * and countdown continue from where they stopped.
     */
    private void resumeGame() {
        pauseDialog.cancel();
        gamePaused = false;
        playTimer.start();
        questionTimer.start();
        if (!questionStarted) {
            beginAnswering();
        } else {
            resumeAudio();
            resumeCountdown();
            resumeCountDownTimer();
        }
    }

    /**
     * Replaces any existing timer. When time runs out, the answer counts as wrong with the full
     * duration as its time. If a card was already settled, submitAnswer ignores this call.
     */
    private void startCountDown(final long playTime) {
        cancelCountDownTimer();
        countDownTimer = new CountDownTimer2(playTime, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished, int tick) {

            }

            @Override
            public void onFinish() {
                answerCorrect = false;
                submitAnswer(answerCorrect, playTime);
            }
        };
        countDownTimer.start();
    }

    /**
     * Turns the word's pronunciation into an audio id and its URL, then plays the local copy or
     * downloads it first.
     */
    private void playQuestionAudio(Question question) {
        if (question != null) {
            String audioId = PronHelper.getAudioId(question.Word.Pron);
            playOrDownload(audioId, AudioUrls.getUrl(audioId));
        }
    }

    /**
     * Skips playback once the activity is destroyed. Clearing isPlayingEffect lets the play
     * callbacks show the waveform for this sound.
     */
    private void playAudio(String path) {
        if(isActivityDestroyed()) return;

        ensureAudioPlayer();
        isPlayingEffect = false;
        audioPlayer.play(path);
    }

    /**
     * Sends the result's question count and the given seconds, tagged with a state string. The
     * callers here pass only passed, failed or closed.
     */
    private void reportSession(String state, int playTime) {
        SessionStats stats = new SessionStats();
        stats.q_count = questionManager.getQuesionResult().questionNumber;
        stats.q_time = playTime;
        GameSessionBuilder builder = new GameSessionBuilder<>();
        GameSessionManager.getInstance(getApplicationContext())
                .submit(builder.getGameSession(this, stats, gameData, questionManager.getQuesionResult(), state), 0L);
    }

    /**
     * Plays at once when the file is stored locally. Otherwise it remembers the id, removes any
     * stored download record with that id and enqueues a new entry for the media audio directory;
     * downloadListener plays the file when the download completes.
     */
    private void playOrDownload(String id, String url) {
        if (AudioFileUtils.hasLocalFile(id, url)) {
            playAudio(AppInitializer.getAudioPath(id, url));
        } else {
            pendingDownloadId = id;
            if (downloadManager == null) {
                initDownloader();
            }
            DownloadEntry entry = new DownloadEntry(url, id, StoragePaths.getMediaAudioDir());
            DownloadDatabase.getInstance(getApplicationContext()).delete(entry.id);
            downloadManager.enqueue(entry);
        }
    }

    /**
     * Stops the bar and the timer, hides the question controls and sends the cards home with
     * capture turned off, so no further drag can happen. A correct answer shows the panel with
     * only pinyin and characters and starts the face reveal; a wrong one runs the falling faces.
     */
    private void showAnswerResult(boolean correct) {
        cancelCountdown();
        cancelCountDownTimer();

        playAudioView.setVisibility(View.GONE);
        waveformView.setVisibility(View.GONE);
        option1View.setVisibility(View.GONE);
        option2View.setVisibility(View.GONE);
        resetOptionPositions();
        optionLayout.setCanCaptureView(false);

        if(correct) {
            playEffect(R.raw.l_2_translation_right_answer);
            answerLayout.setBackgroundResource(R.drawable.bg_game_translation);
            answerWaveformView.setVisibility(View.INVISIBLE);
            answerPlayAudioView.setVisibility(View.INVISIBLE);

            transView.setVisibility(View.INVISIBLE);
            nextView.setVisibility(View.INVISIBLE);
            answerWaveformView.setEnabled(false);
            answerPlayAudioView.setEnabled(false);
            transView.setEnabled(false);
            nextView.setEnabled(false);

            pinyinView.setVisibility(View.VISIBLE);
            hanyuView.setVisibility(View.VISIBLE);
            pinyinView.setText(currentQuestion.Word.getSepPinyin());
            if(chineseDisplay==0) {
                hanyuView.setText(currentQuestion.Word.Txt);
            } else if(chineseDisplay==1) {
                hanyuView.setText(currentQuestion.Word.Txt_Trad);
            }
            answerLayout.setVisibility(View.VISIBLE);

            showRightAnswerFace();
        } else {
            wrongAnswerAnimation();
        }
    }

    /**
     * Records one answer per question, since the guard drops repeats. QuestionManager stores the
     * result and time, the score animates to the new total, a wrong answer removes a heart, and
     * the result display starts.
     */
    private void submitAnswer(boolean correct, long time) {
        if (answerSubmitted) return;
        answerSubmitted = true;
        questionManager.recordAnswer(correct, time);
        updateScore(questionManager.getQuesionResult().getTotalScore());
        if (!correct) {
            lifeLayout.loseLife();
        }
        showAnswerResult(correct);
    }


    /**
     * Writes the current time in whole seconds since the epoch and returns what the database
     * reports for that update. saveProgress adds play time only when this returns true.
     */
    private boolean isLimitReached(GameDatabase database) {
        return database.updateTimestamp(System.currentTimeMillis() / 1000);
    }

    /**
     * Adds the session seconds to the game's total time and counts one more close, then returns
     * the result of the save.
     */
    private boolean addPlaytime(GameDatabase database, int playTime) {
        GameRecord record = database.getRecord(gameData.id);
        record.total_time = record.total_time + playTime;
        record.closed_times = record.closed_times + 1;
        return database.saveRecord(record);
    }

    /**
     * Moves the bar linearly from one screen height above its place down to its place over the
     * question duration, so its position shows the elapsed time. Example: a 10000 ms question on a
     * 1920 px screen moves it 192 px per second.
     */
    private void startCountdownAnimation(long playTime) {
        countdownView.setVisibility(View.VISIBLE);
        countdownAnimator = ObjectAnimator.ofFloat(countdownView, "translationY", -screenHeight, 0);
        countdownAnimator.setDuration(playTime);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.start();
    }

    /**
     * Opens the entrance screen for the given game id and finishes this screen.
     */
    private void openEntrance(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId));
        finish();
    }

    /**
     * Swaps row startFaceNumber of the table with a random higher row and returns the left
     * drawable now at startFaceNumber. The draw is uniform over startFaceNumber to 8 and repeats
     * until it differs, so the partner row lies between startFaceNumber+1 and 8. Example: a start
     * of 2 gives nextInt(7)+2, a value from 2 to 8, drawn again whenever it is 2; a start of 7 can
     * only pair with row 8. Starts of 8 or more return -1 without swapping.
     */
    private int shuffleFaces(int startFaceNumber) {
       if (startFaceNumber >= FACE_COUNT) return -1;

        int rand = 0;
        do {
            rand = new Random().nextInt(SHUFFLE_RANGE - startFaceNumber) + startFaceNumber;
        } while (rand == startFaceNumber);

        int face0Drawable = faceDrawables[rand][0];
        int face1Drawable = faceDrawables[rand][1];
        faceDrawables[rand][0] = faceDrawables[startFaceNumber][0];
        faceDrawables[rand][1] = faceDrawables[startFaceNumber][1];
        faceDrawables[startFaceNumber][0] = face0Drawable;
        faceDrawables[startFaceNumber][1] = face1Drawable;

        return faceDrawables[startFaceNumber][0];
    }

    /**
     * Marks the sound as an effect so the waveform stays hidden, plays the raw resource and stores
     * its length in audioTime.
     */
    private void playEffect(int rawId) {
        if(isActivityDestroyed()) return;

        ensureAudioPlayer();
        isPlayingEffect = true;
        audioPlayer.playRaw(rawId);
        audioTime = audioPlayer.getAudioTime();
    }

    /**
     * Binds the answer panel and sets its waveform colour. It also tints the next icon and sends
     * next and replay clicks to onClick.
     */
    private void bindAnswerViews() {
        answerLayout = (PercentRelativeLayout) findViewById(R.id.prl_anwser_layout);
        answerWaveformView = (WaveformView) findViewById(R.id.waveform_view_in_answerview);
        answerWaveformView.setmWaveColor(getResources().getColor(R.color.translation_game_color_rltop));

        answerPlayAudioView = (ImageView) findViewById(R.id.iv_play_audio_in_answerview);

        pinyinView = (TextView) findViewById(R.id.tv_pinyin);
        hanyuView = (TextView) findViewById(R.id.tv_hanyu);

        transView = (TextView) findViewById(R.id.tv_trans);
        nextView = (ImageView) findViewById(R.id.iv_next);
        passedLayout = (CustomByWidthImageLayout) findViewById(R.id.iv_game_passed);

        Bitmap nextBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_game_grammar_next);
        nextBitmap = ImageUtils.tintBitmap(nextBitmap, 171, 153, 83);
        nextView.setImageBitmap(nextBitmap);
        nextView.setOnClickListener(this);

        answerPlayAudioView.setOnClickListener(this);
    }

    private void updateScore(int score) {
        ScoreAnimator.getInstance().animateTo(scoreView, score, null);
    }

    /**
     * Binds the faces, progress balls, cards and the main waveform, and wires the drag callbacks.
     * Capturing a card lights the right face and releasing it restores the face, crossing the line
     * plays a sound, and settling a card submits its correct flag with the question's elapsed
     * milliseconds.
     */
    private void bindFaceViews() {
        faceLeftView = (ImageView) findViewById(R.id.iv_face_left);
        faceRightView = (ImageView) findViewById(R.id.iv_face_right);
        faceLightingView = (ImageView) findViewById(R.id.iv_face_lighting);
        progressBalls = new ArrayList<>();
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball1));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball2));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball3));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball4));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball5));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball6));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball7));
        progressBalls.add((ImageView) findViewById(R.id.iv_progress_ball8));

        optionLayout = (TranslationOptionLayout) findViewById(R.id.tol_layout);
        faceLayout = (CustomByHeightLayout) findViewById(R.id.wl_facelayout);

        option1View = (TextView) findViewById(R.id.tv_translation_option1);
        option2View = (TextView) findViewById(R.id.tv_translation_option2);

        waveformView = (WaveformView) findViewById(R.id.waveform_view);
        waveformView.setmWaveColor(getResources().getColor(R.color.translation_game_color_rltop));

        playAudioView = (ImageView) findViewById(R.id.iv_play_audio);
        playAudioView.setOnClickListener(this);

        optionLayout.setActionListener(new TranslationOptionLayout.ActionListener() {
            @Override
            public void onOptionSwiped(TextView optionView) {

            }

            @Override
            public void onOptionReleased(TextView optionView) {
                faceRightView.setBackgroundResource(R.drawable.bg_translation_face_right);
            }

            @Override
            public void onOptionCaptured(TextView optionView) {
                faceRightView.setBackgroundResource(R.drawable.bg_translation_face_right_lighting);
            }

            @Override
            public void onOptionCrossed(TextView optionView) {
                // Checks answerSubmitted so no cross sound plays once the question is decided.
                if (!answerSubmitted) {
                    playEffect(R.raw.l_2_translation_cross_line);
                }
            }

            @Override
            public void onOptionSettled(TextView optionView) {
                if (!answerSubmitted) {
                    // Compares by reference to find which card was dropped; any view other than
                    // option1View counts as option 2.
                    if (optionView == option1View) {
                        answerCorrect = options.get(0).correct;
                    } else {
                        answerCorrect = options.get(1).correct;
                    }
                    submitAnswer(answerCorrect, questionTimer.getPlaytimeInMilliSecond());
                }
            }
        });
    }

    /**
     * Needs measured views, which is why it runs on the first window focus. It gives the layout
     * the width and height ratios of the right face to a card, stores the cards' resting points,
     * sets the drop target and places the morph line at 60 percent of the layout height plus half
     * the sp_39dp dimension. Example: a 1000 px layout and a 78 px dimension give 639 px.
     */
    private void layoutOptions() {
        optionLayout.setOptionScaleX((float) faceRightView.getWidth() / option1View.getWidth());
        optionLayout.setOptionScaleY((float) faceRightView.getHeight() / option1View.getHeight());

        int rightFaceXPos = faceLayout.getLeft() + faceRightView.getLeft();
        int rightFaceYPos = faceLayout.getTop() + faceRightView.getTop();
        option1Pos = new Point(option1View.getLeft(), option1View.getTop());
        option2Pos = new Point(option2View.getLeft(), option2View.getTop());
        optionLayout.setmOption1Pos(option1Pos);
        optionLayout.setmOption2Pos(option2Pos);
        // Top-left point that puts a card's centre on the right face's centre. It adds
        // faceLayout's own offset to the face's position inside it.
        optionLayout.setmRightFacePos(new Point(rightFaceXPos - option1View.getWidth() / 2 + faceRightView.getWidth() / 2,
                rightFaceYPos + faceRightView.getHeight() / 2 - option1View.getHeight() / 2));
        float line = optionLayout.getHeight() * 0.6f + getResources().getDimensionPixelSize(R.dimen.sp_39dp) / 2;
        optionLayout.setMorphLineInPixels(line);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_translation_game);
    }

    /**
     * A saved state means the activity was recreated, so it opens the entrance for the saved game
     * id. Missing or empty game data finishes the activity at once. Otherwise it creates
     * QuestionManager, resets the session manager, reads the display setting and starts the home
     * watcher and the session timer.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            openEntrance(savedInstanceState.getString("game_id"));
        }
        gameData = (GameData<Question>) getIntent().getSerializableExtra("extra_data");
        if (gameData == null || gameData.questions.size() == 0) {
            finish();
            return;
        }
        questionManager = new QuestionManager(this, gameData.questions, gameData.id);

        GameSessionManager.getInstance(getApplicationContext()).reset();
        chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();

        initHomeListener();
        initPlayTimer();
    }

    /**
     * Reads the screen size before binding the views, and binds the countdown bar here as well.
     */
    @Override
    protected void setupListeners() {
        readScreenSize();

        bindTopBar();
        bindFaceViews();
        bindAnswerViews();

        countdownView = (ImageView) findViewById(R.id.iv_translation_countdown_timer);
    }

    /**
     * Runs the timestamp write and the play-time update in one transaction and marks it successful
     * only when both return true. Any exception is printed and false is returned; endTransaction
     * runs on every path.
     */
    public boolean saveProgress(int addedPlaytime) {
        GameDatabase db = new GameDatabase(getApplicationContext());
        try {
            db.beginTransaction();
            if (isLimitReached(db)) {
                if (addPlaytime(db, addedPlaytime)) {
                    db.setTransactionSuccessful();
                    return true;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
        }
        return false;
    }

    /**
     * The panel's visibility tells which waveform belongs to the sound: the main one while the
     * panel is hidden, the panel's own while it shows. Sound effects leave both untouched.
     */
    @Override
    public void onPlayStart() {
        if (answerLayout.getVisibility() == View.GONE) {
            if (!isPlayingEffect) {
                waveformView.setVisibility(View.VISIBLE);
                playAudioView.setVisibility(View.GONE);

                waveformView.startWave(2);
            }
        } else {
            if (!isPlayingEffect) {
                answerWaveformView.setVisibility(View.VISIBLE);
                answerPlayAudioView.setVisibility(View.GONE);

                answerWaveformView.startWave(2);
            }
        }
    }

    @Override
    public void onPlayProgress() {

    }

    /**
     * Puts the play icon back in place of the waveform that onPlayStart showed, choosing it by the
     * same panel test.
     */
    @Override
    public void onPlayEnd() {
        if (answerLayout.getVisibility() == View.GONE) {
            if (!isPlayingEffect) {
                waveformView.setVisibility(View.GONE);
                playAudioView.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isPlayingEffect) {
                answerWaveformView.setVisibility(View.GONE);
                answerPlayAudioView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the main waveform reacts to a pause; the panel's waveform is left as it is.
     */
    @Override
    public void onPlayPaused() {
        if (answerLayout.getVisibility() == View.GONE) {
            if (!isPlayingEffect) {
                waveformView.setVisibility(View.GONE);
                playAudioView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a RESULT_OK return from the introduction resumes the game; any other result leaves it
     * paused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both play buttons replay the question that QuestionManager currently holds, and the next
     * button dismisses the answer panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_stop_game:
                showPauseDialog();
                break;
            case R.id.iv_play_audio:
                playQuestionAudio(questionManager.getCurrentQuestion());
                break;
            case R.id.iv_play_audio_in_answerview:
                playQuestionAudio(questionManager.getCurrentQuestion());
                break;
            case R.id.iv_next:
                dismissAnswer();
                break;
            default:
                break;
        }
    }

    /**
     * Releases the hearts view, stops watching keys, frees the audio player and cancels the
     * countdown timer. It also unregisters the download listener and clears the shared handler's
     * pending callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifeLayout.release();
        if (homeListener != null) {
            homeListener.stopWatch();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        cancelCountDownTimer();
        DownloadManager.getInstance(this).removeListener(downloadListener);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Back and home open the pause dialog instead of leaving. super is never called, and false is
     * returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPauseDialog();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showPauseDialog();
        }
        return false;
    }

    /**
     * Stores the game id so that a recreated instance can open the entrance for it in initData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", gameData.id);
    }

    /**
     * On the first focus gain the views have been measured, so the card positions are captured
     * then and the first question starts 500 ms later.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && firstFocus) {
            firstFocus = false;
            layoutOptions();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextQuestion();
                }
            }, 500);
        }
    }
}
