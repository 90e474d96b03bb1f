/*
 * Runs a timed drag-and-drop translation round: each question plays a word's audio, two or three
 * answer texts rise from the bottom, and the player drags one onto a face while a background image
 * slides down for the question's time limit. Control moves in a chain of animation callbacks:
 * showQuestion and animateFacesIn prepare the round, showOptionsAnimation starts it through
 * loadNextQuestion, and either the drag (onSettled) or the countdown calls submitAnswer.
 * submitAnswer branches to the correct-answer animation or the wrong-answer panel, and both end in
 * checkGameState. checkGameState starts the next round or leaves for the success or failure
 * screen. The exit dialog pauses and resumes all timers, audio and the slide from one place.
 */
package com.teltatro.game.translation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.translation.TranslationQuestion;
import com.teltatro.data.bean.unproguard.game.translation.TranslationStats;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.game.GameExitDialog;
import com.teltatro.game.GameFailureActivity;
import com.teltatro.game.GameIntroductionActivity;
import com.teltatro.game.GameResourceBase;
import com.teltatro.game.GameSuccessActivity;
import com.teltatro.game.utils.AnimationHelper;
import com.teltatro.game.utils.GameCountDownTimer;
import com.teltatro.game.utils.GameSessionTracker;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.game.utils.Stopwatch;
import com.teltatro.game.view.CustomByHeightLayout;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.TranslationOptionLayout;
import com.teltatro.game.view.WaveformView;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.download.DownloadHelper;

import com.teltatro.utils.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Hosts the game screen and receives audio playback callbacks. It reads score, lives and game
 * state from a TranslationGame controller, and the exit dialog can interrupt any step of the
 * round.
 */
public class TranslationGameActivity extends MainActivity implements View.OnClickListener, AudioPlayer.PlaybackCallback, BackNavigationHandler {
    /**
     * Upper bound on the answer number that pickShuffledFaceSet will shuffle; at this value or
     * above it returns (-1, -1) instead of swapping rows.
     */
    private static final int FACE_SET_COUNT = 8;
    /**
     * Number of rows in faceResourceSets, so the random swap index in pickShuffledFaceSet falls
     * within 0..8.
     */
    private static final int FACE_SLOT_COUNT = 9;
    private static final int COUNTDOWN_MS = 1000;
    /**
     * Two-answer layout: optionOneText and optionTwoText map to options 0 and 1 in order.
     */
    public static final int OPTION_MODE_TWO = 0;
    /**
     * Three-answer layout, chosen in layoutOptions when the controller reports exactly three
     * options; optionThreeText then holds option 0.
     */
    public static final int OPTION_MODE_THREE = 1;
    private ImageView bgImage;
    private TranslationOptionLayout optionLayout;
    private ExtensiveLifeLayout lifeLayout;
    private CustomByHeightLayout faceContainer;
    private ImageView leftFaceImage;
    private ImageView rightFaceImage;
    private ImageView centerFaceImage;
    /**
     * The eight small option images filled in initFaceViews; index n-1 belongs to answer number n,
     * as used in animateFacesToOption.
     */
    private List<ImageView> optionImages;
    /**
     * At most one countdown runs at a time; startCountdown and showAnswerFeedback release the
     * previous one before anything else.
     */
    private GameCountDownTimer countdownTimer;
    private ImageView exitButton;

    private ConstraintLayout questionLayout;
    private ImageView playAudioButton;
    private TextView pinyinText;
    private TextView chineseText;
    private TextView translationText;
    private TextView pinyinAnswerText;
    private TextView meaningAnswerText;
    private LinearLayout answerLayout;
    private WaveformView waveformLeft;
    private View answerPanel;
    private ImageView replayButton;
    private WaveformView waveformRight;
    private Button nextButton;
    private ImageView pauseImage;
    private TextView optionOneText;
    private TextView optionTwoText;
    private TextView optionThreeText;

    private TextView scoreText;

    private GameExitDialog exitDialog;

    /**
     * Length of the last raw sound effect started by playResourceAudio, read from the player right
     * after playback begins.
     */
    private long audioDuration;
    private long bonusTime;
    /**
     * Set while the exit dialog is open; it keeps home/lock events from opening a second dialog
     * and stops showOptionsAnimation from starting the question underneath the dialog.
     */
    private boolean exitRequested = false;

    /**
     * True until the window first gains focus, so layoutOptions and the first question run only
     * once.
     */
    private boolean firstFocus = true;
    private int screenWidth;
    /**
     * Started once in initData and paused and resumed with the dialog; its seconds are the total
     * play time saved with the session and the train record.
     */
    private Stopwatch questionTimer;
    /**
     * Per-question stopwatch, replaced by initQuestionTimer each round and started in
     * loadNextQuestion; its milliseconds are passed as the answer time when a drag settles.
     */
    private Stopwatch sessionTimer = new Stopwatch();
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Written by the drag callback or the countdown before submitAnswer and read later by
     * checkGameState, after the feedback animations finish.
     */
    private boolean isRightAnswer = false;
    /**
     * Guards submitAnswer so that only the first of a drag result and a countdown expiry counts
     * for a round; cleared in resetAndNextQuestion.
     */
    private boolean answerSubmitted = false;
    /**
     * Options of the current question in controller order; which text view shows which item
     * depends on optionMode, see showQuestion.
     */
    private List<OptionItem> optionItems;

    private UserLearningDataStore courseManager;
    private String courseId;
    private GameLesson<TranslationQuestion> gameData;
    private boolean gameFinishing = false;
    private TranslationGame gameController;
    private AudioPlayer audioPlayer;

    private int chineseDisplayMode;

    /**
     * Tells the playback callbacks whether the current sound is a raw sound effect, so effects do
     * not toggle the waveform and replay controls meant for the word audio.
     */
    private boolean playingResourceAudio = false;
    private int screenHeight;
    private TranslationQuestion currentQuestion;
    /**
     * Resting positions of the option texts, captured once in layoutOptions and restored by
     * resetOptionPositions after each drag.
     */
    private Point option1Position;
    private Point option2Position;

    private Point option3Position;
    private int optionMode = OPTION_MODE_TWO;

    /**
     * Slides bgImage down over the question's time limit; set to null in
     * cancelTranslationAnimation so pausing and resuming skip it after an answer.
     */
    private ObjectAnimator translationAnimator;
    /**
     * Play time saved when the slide is cancelled for the exit dialog, and used to seek back to
     * the same point on resume.
     */
    private long pausedPlayTime;

    protected DownloadHelper downloadManager;

    /**
     * Path of the most recently requested word audio; a finished download plays only if it matches
     * this path, so a stale download never plays over a newer question.
     */
    private String pendingAudioPath;
    /**
     * True once loadNextQuestion has started the audio, slide and countdown for the round;
     * resumeOrNextQuestion uses it to pick resume or start.
     */
    private boolean questionStarted = false;

    /**
     * Runs blinkRunnable; onDestroy removes all of its callbacks so the blink sequence cannot call
     * finishWithSuccess after the activity is gone.
     */
    private Handler uiHandler = new Handler();

    /**
     * Frame counter for blinkRunnable, running 0 to 16.
     */
    private int animationStep = 0;

    // Cycles the faces through the face pairs, slowing down towards the end, then finishes the game.
    private Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            // Sixteen frames, steps 0..15, show rows 0..7 of faceResourceSets twice (step % 8);
            // row 8 is never shown here.
            if (animationStep < 16) {
                leftFaceImage.setBackgroundResource(faceResourceSets[animationStep % 8][0]);
                rightFaceImage.setBackgroundResource(faceResourceSets[animationStep % 8][1]);
                animationStep++;
                // After the increment, steps 1..4 wait 600, 500, 400 and 300 ms, so the cycle
                // speeds up at first.
                if (animationStep < 5) {
                    uiHandler.postDelayed(this, 700 - animationStep * 100);
                    return;
                }
                // Steps 5..12 run at a constant 150 ms per frame.
                if (animationStep < 13) {
                    uiHandler.postDelayed(this, 150L);
                    return;
                }
                // Steps 13 and 14 slow down again: (16-13)*50+200 = 350 ms and (16-14)*50+200 =
                // 300 ms.
                if (animationStep < 15) {
                    uiHandler.postDelayed(this, (16 - animationStep) * 50 + 200);
                    return;
                }
                // Step 15 holds the last frame 600 ms; the next run finds animationStep at 16 and
                // finishes the game.
                uiHandler.postDelayed(this, 600L);
                return;
            }
            // Clears every pending callback on uiHandler before leaving so no further frame runs
            // after finishWithSuccess.
            uiHandler.removeCallbacksAndMessages(null);
            finishWithSuccess();
        }
    };

    /**
     * Pairs of face images, left then right, one row per slot. The array is static and
     * pickShuffledFaceSet swaps its rows in place, so the order carries over to later games in the
     * same process.
     */
    private static int[][] faceResourceSets = {
            {2131231396, 2131231397},
            {2131231398, 2131231399},
            {2131231400, 2131231401},
            {2131231402, 2131231403},
            {2131231404, 2131231405},
            {2131231406, 2131231407},
            {2131231408, 2131231409},
            {2131231410, 2131231411},
            {2131231412, 2131231413}
    };

    /**
     * Opens the entrance screen for the given game id and closes this one; used for retry and when
     * the activity is recreated from saved state.
     */
    private void returnToGameEntrance(String gameId) {
        startActivity(new Intent(TranslationGameActivity.this, GameEntranceAcitity.class).putExtra("game_id", gameId), 2);
        finish();
    }

    /**
     * Stops only audio that is playing; paused or idle audio is left alone.
     */
    private void stopAudioPlayback() {
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.stop();
        }
    }

    /**
     * Creates the player on first use and registers this activity for its start, completion and
     * stop callbacks.
     */
    private void ensureAudioPlayer() {
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(this);
        }
    }

    /**
     * Animates the score text up to the new total rather than setting it directly.
     */
    private void reportScore(int newScore) {
        AnimationHelper.getInstance().animateTextNumber(this.scoreText, newScore, null);
    }

    /**
     * Binds the question panel shown after a wrong answer, including the right waveform and the
     * next and play buttons, which both route to onClick.
     */
    private void initAnswerViews() {
        this.questionLayout = (ConstraintLayout) findViewById(R.id.question_layout);
        this.waveformRight = (WaveformView) findViewById(R.id.waveform_right);
        this.waveformRight.setmWaveColor(Color.parseColor("#f9630D"));
        this.playAudioButton = (ImageView) findViewById(R.id.play_audio);
        this.pinyinText = (TextView) findViewById(R.id.question_word_pinyin);
        this.chineseText = (TextView) findViewById(R.id.question_word_text);
        this.translationText = (TextView) findViewById(R.id.question_word_translation);

        this.pinyinAnswerText = (TextView) findViewById(R.id.question_word_pinyin_right);
        this.meaningAnswerText = (TextView) findViewById(R.id.question_word_text_right);
        this.answerLayout = (LinearLayout) findViewById(R.id.question_word_text_layout);
        this.answerPanel = findViewById(R.id.question_word_text_layout_right);

        this.nextButton = (Button) findViewById(R.id.next_question);
        this.pauseImage = (ImageView) findViewById(R.id.pause_layer);
        this.nextButton.setOnClickListener(this);
        this.playAudioButton.setOnClickListener(this);
    }

    /**
     * Replaces the per-question stopwatch with a fresh, unstarted one; loadNextQuestion starts it
     * when the question actually begins.
     */
    private void initQuestionTimer() {
        this.sessionTimer = new Stopwatch();
    }

    /**
     * Releases any earlier countdown first so two timers can never both fire submitAnswer. The
     * 1000 ms tick has an empty handler, so only the finish matters.
     */
    private void startCountdown(long questionTime) {
        releaseCountdown();
        countdownTimer = new GameCountDownTimer(questionTime, 1000L) {
            @Override
            public void onFinish() {
                // Time ran out: the round counts as wrong, and the full time limit is reported as
                // the answer time.
                isRightAnswer = false;
                submitAnswer(isRightAnswer, questionTime);
            }

            @Override
            public void onTick(long millisUntilFinished, int percentage) {
            }
        };
        countdownTimer.start();
    }

    private void startQuestionTimer() {
        this.questionTimer = new Stopwatch();
        this.questionTimer.start();
    }

    /**
     * Gets the shared download helper and makes sure the temporary icon directory exists before
     * any download writes there.
     */
    private void initDownloadManager() {
        this.downloadManager = DownloadHelper.getInstance();

        File iconDir = new File(CacheDirs.getTempIconFilePath());
        if (!iconDir.exists()) {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }
    }

    /**
     * Binds the face, option and drag views, and wires the drag listener that turns a settled drag
     * into an answer.
     */
    private void initFaceViews() {
        this.leftFaceImage = (ImageView) findViewById(R.id.face_left);
        this.rightFaceImage = (ImageView) findViewById(R.id.face_right);
        this.centerFaceImage = (ImageView) findViewById(R.id.face_center);
        this.optionImages = new ArrayList<>();
        this.optionImages.add((ImageView) findViewById(R.id.option_1));
        this.optionImages.add((ImageView) findViewById(R.id.option_2));
        this.optionImages.add((ImageView) findViewById(R.id.option_3));
        this.optionImages.add((ImageView) findViewById(R.id.option_4));
        this.optionImages.add((ImageView) findViewById(R.id.option_5));
        this.optionImages.add((ImageView) findViewById(R.id.option_6));
        this.optionImages.add((ImageView) findViewById(R.id.option_7));
        this.optionImages.add((ImageView) findViewById(R.id.option_8));

        this.optionLayout = (TranslationOptionLayout) findViewById(R.id.layout_option);
        this.faceContainer = (CustomByHeightLayout) findViewById(R.id.face_container);
        this.optionOneText = (TextView) findViewById(R.id.option_one);
        this.optionTwoText = (TextView) findViewById(R.id.option_two);
        this.optionThreeText = (TextView) findViewById(R.id.option_three);
        this.waveformLeft = (WaveformView) findViewById(R.id.waveform_left);
        this.waveformLeft.setmWaveColor(Color.parseColor("#f9630D"));
        this.replayButton = (ImageView) findViewById(R.id.replay_button);
        this.replayButton.setOnClickListener(this);
        this.optionLayout.setActionListener(new TranslationOptionLayout.TranslationActionListener() {
            @Override
            public void onDragStart(TextView selectedItem) {
                // The right face opens its mouth while an option is being dragged and returns to
                // its resting image on release.
                rightFaceImage.setBackgroundResource(R.drawable.ga_face_openmouth);
            }

            @Override
            public void onEnterTarget(TextView currentTarget) {
                // The drop sound plays each time a dragged option enters the target, but not once
                // the round's answer has been given.
                if (!answerSubmitted) {
                    playResourceAudio(R.raw.ga_drop);
                }
            }

            @Override
            public void onCancelDrag(TextView currentTarget) {
            }

            @Override
            public void onDragRelease(TextView currentTarget) {
                rightFaceImage.setBackgroundResource(R.drawable.ga_face_4);
            }

            @Override
            public void onSettled(TextView result) {
                // Maps the text view the drag settled on back to its option item; the mapping must
                // match the one in showQuestion. In three-option mode optionOneText holds item 1,
                // optionTwoText item 2 and optionThreeText item 0.
                if (!answerSubmitted) {
                    if (optionMode == OPTION_MODE_TWO) {
                        if (result == optionOneText) {
                            isRightAnswer = TranslationGameActivity.this.optionItems.get(0).isAnswer;
                        } else {
                            isRightAnswer = TranslationGameActivity.this.optionItems.get(1).isAnswer;
                        }
                    } else {
                        if (result == optionOneText) {
                            isRightAnswer = TranslationGameActivity.this.optionItems.get(1).isAnswer;
                        } else if (result == optionTwoText) {
                            isRightAnswer = TranslationGameActivity.this.optionItems.get(2).isAnswer;
                        } else if (result == optionThreeText) {
                            isRightAnswer = TranslationGameActivity.this.optionItems.get(0).isAnswer;
                        }
                    }
                    // The answer time comes from the per-question stopwatch in milliseconds, while
                    // a timeout passes the full limit instead.
                    submitAnswer(isRightAnswer, sessionTimer.getPlaytimeInMilliSecond());
                }
            }
        });
    }

    /**
     * Prepares the next question before clearing the round flags and the stopwatch, then starts
     * the entry animation, which in turn shows the options and begins the question.
     */
    private void resetAndNextQuestion() {
        showQuestion();
        this.questionStarted = false;
        this.answerSubmitted = false;
        initQuestionTimer();
        animateFacesIn();
    }

    /**
     * Measures the laid-out views and hands positions and scales to the drag layout. It needs real
     * view sizes, so it runs from onWindowFocusChanged rather than onCreate.
     */
    private void layoutOptions() {
        if (CollectionUtils.isNotEmptyCollection(this.gameController.getOptions())) {
            // The mode is decided once from the options of the first question, since it only ever
            // switches from two to three here.
            if (this.gameController.getOptions().size() == 3) {
                this.optionMode = OPTION_MODE_THREE;
            }
        }

        if (this.optionMode == OPTION_MODE_THREE) {
            RelativeLayout.LayoutParams ol1 = (RelativeLayout.LayoutParams) this.waveformLeft.getLayoutParams();
            // Three options need more room, so the left waveform and replay button move up by 7%
            // of the screen height; at 1920 px that is a top margin of -134 px.
            ol1.topMargin = (int) ((float) (-1) * screenHeight * 0.07F);
            this.waveformLeft.setLayoutParams(ol1);

            RelativeLayout.LayoutParams ol2 = (RelativeLayout.LayoutParams) this.replayButton.getLayoutParams();
            ol2.topMargin = (int) ((float) (-1) * screenHeight * 0.07F);
            this.replayButton.setLayoutParams(ol2);
        }

        this.optionLayout.setOptionMode(this.optionMode);
        // The scale that shrinks an option box to the face size: a 200 px wide face and a 400 px
        // wide option give 0.5.
        this.optionLayout.setOptionScaleX(this.rightFaceImage.getWidth() * 1F / this.optionOneText.getWidth());
        this.optionLayout.setOptionScaleY(this.rightFaceImage.getHeight() * 1F / this.optionOneText.getHeight());
        // Right face position in the option layout's coordinates, adding the container offset to
        // the face's own offset.
        int rfx = this.faceContainer.getLeft() + this.rightFaceImage.getLeft();
        int rfy = this.faceContainer.getTop() + this.rightFaceImage.getTop();

        this.option1Position = new Point(this.optionOneText.getLeft(), this.optionOneText.getTop());
        this.option2Position = new Point(this.optionTwoText.getLeft(), this.optionTwoText.getTop());
        if (this.optionMode == OPTION_MODE_THREE) {
            this.option3Position = new Point(this.optionThreeText.getLeft(), this.optionThreeText.getTop());
            this.optionLayout.setmOption3Pos(this.option3Position);

        }
        this.optionLayout.setmOption1Pos(this.option1Position);
        this.optionLayout.setmOption2Pos(this.option2Position);

        // Places an option box so its center sits on the right face's center: left = faceLeft +
        // faceWidth/2 - optionWidth/2, and the same for top.
        this.optionLayout.setmRightFacePos(new Point(rfx - this.optionOneText.getWidth() / 2 + this.rightFaceImage.getWidth() / 2,
                rfy + (this.rightFaceImage.getHeight() / 2 - this.optionOneText.getHeight() / 2)));

        // The morph line is the drag depth where an option turns into a face: 60% of the layout
        // height in two-option mode, 53% with three, plus half a button height. For example, 1000
        // px and a 120 px button give 660 px.
        if (this.optionMode == OPTION_MODE_TWO) {
            this.optionLayout.setMorphLineInPixels((this.optionLayout.getHeight() * 0.6F) + getResources().getDimensionPixelSize(R.dimen.option_button_height) / 2);
        } else {
            this.optionLayout.setMorphLineInPixels((this.optionLayout.getHeight() * 0.53F) + getResources().getDimensionPixelSize(R.dimen.option_button_height) / 2);
        }
    }

    /**
     * Advances the controller and resets every view to its pre-round state: faces, option texts
     * and background hidden, transforms cleared, options disabled until they finish rising. It
     * relies on the option positions set by layoutOptions.
     */
    private void showQuestion() {
        this.gameController.nextQuestion();
        this.currentQuestion = this.gameController.getCurrentQuestion();
        this.optionItems = this.gameController.getOptions();
        this.optionLayout.setDragging(false);
        this.questionLayout.setVisibility(View.GONE);
        this.answerPanel.setVisibility(View.GONE);
        this.answerLayout.setVisibility(View.GONE);
        this.faceContainer.setBackgroundResource(R.drawable.ga_face_sad);
        this.leftFaceImage.setVisibility(View.GONE);
        this.rightFaceImage.setVisibility(View.GONE);
        this.optionOneText.setVisibility(View.GONE);
        this.optionTwoText.setVisibility(View.GONE);
        this.optionThreeText.setVisibility(View.GONE);
        this.centerFaceImage.setVisibility(View.GONE);
        this.bgImage.setVisibility(View.GONE);

        this.replayButton.setVisibility(View.VISIBLE);

        resetFaceViews();
        resetOptionPositions();

        this.bgImage.setTranslationX(0);
        this.bgImage.setTranslationY(0);
        this.bgImage.setAlpha(1.0F);

        this.centerFaceImage.setAlpha(1.0F);
        this.faceContainer.setAlpha(1.0F);

        this.optionOneText.setEnabled(false);
        this.optionTwoText.setEnabled(false);
        this.optionThreeText.setEnabled(false);

        // Takes a freshly shuffled face pair for the correct answer number: the left face shows
        // the first image and the drag layout morphs the dropped option into the second.
        Pair<Integer, Integer> faceResources = pickShuffledFaceSet(this.gameController.getRightAnswerNumber());
        this.leftFaceImage.setBackgroundResource(faceResources.first);

        this.optionLayout.setMorphFace(faceResources.second);
        this.rightFaceImage.setBackgroundResource(R.drawable.ga_face_4);
        // Fills the text views and the drag layout with the same items; in three-option mode item
        // 0 goes to the third view, matching the mapping in onSettled.
        if (this.optionMode == OPTION_MODE_TWO) {
            this.optionOneText.setText(this.optionItems.get(0).text);
            this.optionTwoText.setText(this.optionItems.get(1).text);
            this.optionLayout.setOption1(this.optionItems.get(0).text);
            this.optionLayout.setOption2(this.optionItems.get(1).text);
        } else {
            this.optionThreeText.setText(this.optionItems.get(0).text);
            this.optionOneText.setText(this.optionItems.get(1).text);
            this.optionTwoText.setText(this.optionItems.get(2).text);
            this.optionLayout.setOption3(this.optionItems.get(0).text);
            this.optionLayout.setOption1(this.optionItems.get(1).text);
            this.optionLayout.setOption2(this.optionItems.get(2).text);
        }
        this.optionOneText.setBackgroundResource(R.drawable.ga_box_white);
        this.optionTwoText.setBackgroundResource(R.drawable.ga_box_white);
        this.optionThreeText.setBackgroundResource(R.drawable.ga_box_white);
    }

    /**
     * Full display size in pixels, used as slide distances for the entry, fall and question panel
     * animations.
     */
    private void readScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
    }

    /**
     * Every way of leaving the app, whether home, recent apps, screensaver or screen lock, opens
     * the exit dialog so timers pause, unless one is already open.
     */
    private void initHomeKeyWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (exitRequested) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onRecentApps() {
                if (exitRequested) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onDream() {
                if (exitRequested) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onLock() {
                if (exitRequested) {
                    return;
                }
                showExitDialog();
            }
        });
        // Must be unregistered later; onDestroy does that.
        this.homeKeyWatcher.register();
    }

    /**
     * Starts the question proper: word audio, background slide and countdown all use the same
     * limit for the current level, and the per-question stopwatch starts with them.
     */
    private void loadNextQuestion() {
        this.questionStarted = true;
        playQuestionAudio(this.currentQuestion);
        long timeLimit = this.gameController.getTimeLimit(this.gameController.getGameLevel());
        startTranslationAnimation(timeLimit);
        startCountdown(timeLimit);
        this.sessionTimer.start();
    }

    /**
     * Binds the header and resets the lives display and score to their starting values.
     */
    private void initScoreViews() {
        this.exitButton = (ImageView) findViewById(R.id.exit_iamge);
        this.scoreText = (TextView) findViewById(R.id.score_text);
        this.lifeLayout = (ExtensiveLifeLayout) findViewById(R.id.life_layout);
        this.lifeLayout.resetLives();

        this.scoreText.setText("0");
        this.exitButton.setOnClickListener(this);
    }

    /**
     * Records the round's answer once. It updates the controller and the score, and calls addLife
     * on the lives display after a wrong answer, then starts the feedback animations that lead to
     * checkGameState.
     */
    private void submitAnswer(boolean rightAnswer, long answerTime) {
        if (this.answerSubmitted) {
            return;
        }
        this.answerSubmitted = true;
        this.gameController.onAnswer(rightAnswer, answerTime);
        reportScore(this.gameController.getQuesionResult().getTotalScore());

        if (!rightAnswer) {
            this.lifeLayout.addLife();
        }
        showAnswerFeedback(rightAnswer);
    }

    /**
     * The flag keeps a second call, for example from a late blink frame, from opening the success
     * screen twice.
     */
    private void finishWithSuccess() {
        if (this.gameFinishing) {
            return;
        }
        this.gameFinishing = true;
        // Passes the lesson and the controller's result to the success screen.
        startActivity(new Intent(TranslationGameActivity.this, GameSuccessActivity.class).putExtra("extra_data", this.gameData).putExtra("question_result_extra_data", this.gameController.getQuesionResult()));
        finish();
    }

    /**
     * Pauses the background slide by remembering its play time and cancelling it, because the code
     * resumes it by starting again and seeking.
     */
    private void pauseCountdown() {
        if (this.translationAnimator != null) {
            this.pausedPlayTime = this.translationAnimator.getCurrentPlayTime();
            this.translationAnimator.cancel();
        }
    }

    /**
     * Only a running countdown is paused, so resumeCountdown can later tell a paused timer from a
     * finished or released one.
     */
    private void pauseCountdownIfRunning() {
        if (this.countdownTimer != null && this.countdownTimer.getStatus() == GameCountDownTimer.TimerStatus.playing) {
            this.countdownTimer.pause();
        }
    }

    private void pauseAudioPlayback() {
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
        }
    }

    /**
     * Plays the word audio from the local file when present; otherwise it downloads the file to
     * that path and plays it on completion, but only if it is still the latest request.
     */
    private void downloadAndPlayAudio(String targetPath, String url) {
        if (FileUtils2.fileExists(targetPath)) {
            playAudioFile(targetPath);
        } else {
            // Recorded before the download starts so the completion callback can compare against
            // the newest request.
            this.pendingAudioPath = targetPath;
            if (this.downloadManager == null) {
                initDownloadManager();
            }

            DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
            request.setLocation(url);
            request.setDownLoadTarget(targetPath);
            request.setFutureListener(new GameResourceBase(targetPath) {
                @Override
                public void futureCancel() {
                }

                @Override
                public void futureComplete(String result) {
                    // A completion for an older question no longer matches pendingAudioPath and is
                    // dropped. Clearing the path after playback stops a repeated completion from
                    // playing it again.
                    if (TranslationGameActivity.this.pendingAudioPath != null && TranslationGameActivity.this.pendingAudioPath.equals(this.path)) {
                        playAudioFile(TranslationGameActivity.this.pendingAudioPath);
                        TranslationGameActivity.this.pendingAudioPath = "";
                    }
                }

                @Override
                public void futureError(int err, String info) {
                }

                @Override
                public void futureInPorgress(long current, long total) {
                }

                @Override
                public void futureStart() {
                }
            });
            DownloadHelper.startDownload(request);
        }
    }

    /**
     * Null questions are ignored; the path and url both come from the word's resource.
     */
    private void playQuestionAudio(TranslationQuestion question) {
        if (question != null) {
            downloadAndPlayAudio(question.Word.getWordResource().getPath(), question.Word.getWordResource().getUrl());
        }
    }

    /**
     * Plays a bundled sound effect and marks it as such, so the playback callbacks leave the
     * word-audio controls unchanged.
     */
    private void playResourceAudio(int resourceId) {
        if (activityIsDestroy()) {
            return;
        }
        ensureAudioPlayer();
        this.playingResourceAudio = true;
        this.audioPlayer.playRawResource(resourceId);
        // Read right after playback starts; animateCorrectAnswer derives bonusTime from it.
        this.audioDuration = this.audioPlayer.getAudioTime();
    }

    /**
     * Word audio plays at the user's chosen speed, and clearing the flag lets the callbacks show
     * the waveform.
     */
    private void playAudioFile(String filePath) {
        if (activityIsDestroy()) {
            return;
        }
        ensureAudioPlayer();
        this.playingResourceAudio = false;
        this.audioPlayer.playFileAtSpeed(filePath, AppSettings.getInstance2(this).getPlaySpeed());
    }

    private void releaseAudioPlayer() {
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
    }

    /**
     * Falls back to the background drawable because the face images are set with
     * setBackgroundResource, not as image content.
     */
    private void clearImageFilter(ImageView image) {
        Drawable drawable = image.getDrawable();

        if (drawable == null) {
            drawable = image.getBackground();
        }

        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    /**
     * Undoes every transform the wrong-answer and fly-to-option animations apply, and puts the
     * pivot back in the center after the wrong-answer fall moved it to a corner.
     */
    private void resetFaceViews() {
        this.leftFaceImage.setTranslationX(0);
        this.leftFaceImage.setTranslationY(0);
        this.leftFaceImage.setAlpha(1.0F);
        this.leftFaceImage.setScaleX(1.0F);
        this.leftFaceImage.setScaleY(1.0F);
        this.leftFaceImage.setRotation(0);

        this.rightFaceImage.setTranslationX(0);
        this.rightFaceImage.setTranslationY(0);
        this.rightFaceImage.setAlpha(1.0F);
        this.rightFaceImage.setScaleX(1.0F);
        this.rightFaceImage.setScaleY(1.0F);
        this.rightFaceImage.setRotation(0);


        this.leftFaceImage.setPivotX(this.leftFaceImage.getWidth() / 2);
        this.leftFaceImage.setPivotY(this.leftFaceImage.getHeight() / 2);
        this.rightFaceImage.setPivotX(this.rightFaceImage.getWidth() / 2);
        this.rightFaceImage.setPivotY(this.rightFaceImage.getHeight() / 2);
    }

    /**
     * Closes the dialog and restarts both stopwatches. If the question had not started yet, it
     * starts now only when the options have finished rising, since their animation skipped
     * loadNextQuestion while the dialog was open. Otherwise the rise animation will start it. A
     * running question resumes its audio, slide and countdown.
     */
    private void resumeOrNextQuestion() {
        this.exitDialog.cancel();
        this.exitRequested = false;
        this.questionTimer.start();
        this.sessionTimer.start();
        if (!this.questionStarted) {
            if (this.optionOneText.isEnabled()) {
                loadNextQuestion();
            }
            return;
        }
        resumeAudioPlayback();
        resumeTranslationAnimator();
        resumeCountdown();
    }

    /**
     * Puts the option texts back where layoutOptions found them, after a drag moved them, and
     * resets the drag direction flags of the layout.
     */
    private void resetOptionPositions() {
        this.optionOneText.setTranslationX(0);
        this.optionOneText.setTranslationY(0);
        this.optionOneText.setAlpha(1.0F);
        this.optionOneText.setScaleX(1.0F);
        this.optionOneText.setScaleY(1.0F);
        this.optionOneText.setLeft(this.option1Position.x);
        this.optionOneText.setTop(this.option1Position.y);

        this.optionTwoText.setTranslationX(0);
        this.optionTwoText.setTranslationY(0);
        this.optionTwoText.setAlpha(1.0F);
        this.optionTwoText.setScaleX(1.0F);
        this.optionTwoText.setScaleY(1.0F);
        this.optionTwoText.setLeft(this.option2Position.x);
        this.optionTwoText.setTop(this.option2Position.y);

        if (this.optionMode == OPTION_MODE_THREE) {
            this.optionThreeText.setTranslationX(0);
            this.optionThreeText.setTranslationY(0);
            this.optionThreeText.setAlpha(1.0F);
            this.optionThreeText.setScaleX(1.0F);
            this.optionThreeText.setScaleY(1.0F);
            this.optionThreeText.setLeft(this.option3Position.x);
            this.optionThreeText.setTop(this.option3Position.y);
        }

        this.optionLayout.setDownToUp(true);
        this.optionLayout.setUpToDown(false);
    }

    /**
     * start() restarts from zero, so the saved play time is applied afterwards to jump back to the
     * paused point.
     */
    private void resumeTranslationAnimator() {
        if (this.translationAnimator != null) {
            this.translationAnimator.start();
            this.translationAnimator.setCurrentPlayTime(this.pausedPlayTime);
        }
    }

    private void resumeCountdown() {
        if (this.countdownTimer != null && this.countdownTimer.getStatus() == GameCountDownTimer.TimerStatus.paused) {
            this.countdownTimer.resume();
        }
    }

    private void resumeAudioPlayback() {
        if (this.audioPlayer != null && this.audioPlayer.isPaused()) {
            this.audioPlayer.resume();
        }
    }

    /**
     * Ends the tracked session with the given state: question count from the controller's result,
     * and the play time in seconds.
     */
    private void saveGameSession(String gameState, int playGameTime) {
        TranslationStats stats = new TranslationStats();
        stats.q_count = this.gameController.getQuesionResult().questionNumber;
        stats.q_time = playGameTime;
        GameSession gameSession = new GameSession<>();
        GameSessionTracker.getInstance(getApplicationContext())
                .endSession(gameSession.getGameSession(this, stats, this.gameData, this.gameController.getQuesionResult(), gameState, this.courseId), 0L);
    }

    /**
     * MULTIPLY with a grey Color.argb(a, a, a, a) darkens the face; at 255 it is white and leaves
     * the colours unchanged.
     */
    private void applyColorFilter(ImageView image, int filterColor) {
        Drawable drawable = image.getDrawable();

        if (drawable == null) {
            drawable = image.getBackground();
        }

        if (drawable != null) {
            drawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Stops the slide and countdown first so the timer cannot fire during feedback, then hides the
     * options and blocks further drags. A correct answer shows the pinyin and meaning with the
     * face sequence; a wrong one starts the falling animation.
     */
    private void showAnswerFeedback(boolean rightAnswer) {
        cancelTranslationAnimation();
        releaseCountdown();
        this.replayButton.setVisibility(View.GONE);
        this.waveformLeft.setVisibility(View.GONE);
        this.optionOneText.setVisibility(View.GONE);
        this.optionTwoText.setVisibility(View.GONE);
        this.optionThreeText.setVisibility(View.GONE);
        resetOptionPositions();
        this.optionLayout.setCanCaptureView(false);
        if (rightAnswer) {
            playResourceAudio(2131820563);
            this.answerPanel.setVisibility(View.VISIBLE);
            this.answerLayout.setVisibility(View.VISIBLE);
            this.pauseImage.setVisibility(View.GONE);
            this.pinyinAnswerText.setText(this.currentQuestion.Word.getSepPinyin());
            this.meaningAnswerText.setText(WordTextUtils.getDisplayText(this.currentQuestion.Word));
            showCorrectFace();
            return;
        }
        animateWrongAnswer();
    }

    /**
     * Shrinks and fades both faces while moving them toward the small option image for the correct
     * answer, then marks that image and checks the game state.
     */
    private void animateFacesToOption() {
        AnimatorSet facesAnimatorSet = new AnimatorSet();
        final ImageView targetOption = this.optionImages.get(this.gameController.getRightAnswerNumber() - 1);
        ObjectAnimator leftAlphaAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator leftScaleXAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "scaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator leftScaleYAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "scaleY", new float[]{1.0F, 0.0F});
        // Offset from a point half a face to the left of the center face's middle to the target
        // image's center; the face moves by its negative. With centerX 500, face width 200 and
        // target centerX 100: 500-100-100 = 300, so it moves -300.
        int leftDx = this.centerFaceImage.getLeft() + this.centerFaceImage.getWidth() / 2 - this.leftFaceImage.getWidth() / 2
                - targetOption.getLeft() - targetOption.getWidth() / 2;
        int leftDy = this.centerFaceImage.getTop() + this.centerFaceImage.getHeight() / 2
                - targetOption.getTop() - targetOption.getHeight() / 2;
        ObjectAnimator leftMoveXAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "translationX", new float[]{0.0F, -leftDx});
        ObjectAnimator leftMoveYAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "translationY", new float[]{0.0F, -leftDy});
        // The right face starts half a face to the right of the center, so its offset adds that
        // half width instead.
        int rightDx = this.centerFaceImage.getLeft() + this.centerFaceImage.getWidth() / 2 + this.rightFaceImage.getWidth() / 2
                - targetOption.getLeft() - targetOption.getWidth() / 2;
        int rightDy = this.centerFaceImage.getTop() + this.centerFaceImage.getHeight() / 2
                - targetOption.getTop() - targetOption.getHeight() / 2;
        facesAnimatorSet.playTogether(leftAlphaAnimator, leftScaleXAnimator, leftScaleYAnimator, leftMoveXAnimator, leftMoveYAnimator,
                ObjectAnimator.ofFloat(this.rightFaceImage, "alpha", new float[]{1.0F, 0.0F}),
                ObjectAnimator.ofFloat(this.rightFaceImage, "scaleX", new float[]{1.0F, 0.0F}),
                ObjectAnimator.ofFloat(this.rightFaceImage, "scaleY", new float[]{1.0F, 0.0F}),
                ObjectAnimator.ofFloat(this.rightFaceImage, "translationX", new float[]{0.0F, -rightDx}),
                ObjectAnimator.ofFloat(this.rightFaceImage, "translationY", new float[]{0.0F, -rightDy}));
        facesAnimatorSet.setDuration(300);
        facesAnimatorSet.start();
        facesAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Swaps the target option image to a different drawable once the faces reach it,
                // then moves on to the next round or the end of the game.
                targetOption.setBackgroundResource(2131231420);
                checkGameState();
            }
        });
    }

    /**
     * Slides the background from one screen height above down to its resting place, linearly over
     * the question's time limit, so its position shows the time left.
     */
    private void startTranslationAnimation(long duration) {
        this.bgImage.setVisibility(View.VISIBLE);
        this.translationAnimator = ObjectAnimator.ofFloat(this.bgImage, "translationY", new float[]{(float) -this.screenHeight, 0.0F});
        this.translationAnimator.setDuration(duration);
        this.translationAnimator.setInterpolator(new LinearInterpolator());
        this.translationAnimator.start();
    }

    /**
     * Cancels and forgets the timer so its onFinish can no longer submit an answer.
     */
    private void releaseCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    // Swaps the answer's face pair with a random later pair, so the pairing changes between rounds.
    private Pair<Integer, Integer> pickShuffledFaceSet(int answerNumber) {
        // Only answer numbers below FACE_SET_COUNT are shuffled; others get (-1, -1) and leave the
        // table unchanged.
        if (answerNumber >= FACE_SET_COUNT) {
            return new Pair<>(-1, -1);
        }

        // The index is drawn from answerNumber..8 and redrawn while equal to answerNumber, so it
        // lands in answerNumber+1..8. For answer 3 the swap partner is one of rows 4 to 8.
        int randomIndex = new Random().nextInt(FACE_SLOT_COUNT - answerNumber) + answerNumber;
        while (randomIndex == answerNumber) {
            randomIndex = new Random().nextInt(FACE_SLOT_COUNT - answerNumber) + answerNumber;
        }

        int tempLeft = faceResourceSets[randomIndex][0];
        int tempRight = faceResourceSets[randomIndex][1];

        // Swaps the two rows in the shared static table, so the change persists into later rounds
        // and games.
        faceResourceSets[randomIndex][0] = faceResourceSets[answerNumber][0];
        faceResourceSets[randomIndex][1] = faceResourceSets[answerNumber][1];

        faceResourceSets[answerNumber][0] = tempLeft;
        faceResourceSets[answerNumber][1] = tempRight;

        return new Pair<>(faceResourceSets[answerNumber][0], faceResourceSets[answerNumber][1]);
    }

    /**
     * Slides both faces in from the right edge with a slight overshoot, then raises the options;
     * that animation starts the question.
     */
    private void animateFacesIn() {
        this.leftFaceImage.setVisibility(View.VISIBLE);
        this.rightFaceImage.setVisibility(View.VISIBLE);

        AnimatorSet facesAnimatorSet = new AnimatorSet();
        ObjectAnimator rightFaceAnimator = ObjectAnimator.ofFloat(this.rightFaceImage, "translationX", new float[]{(float) this.screenWidth, 0.0F});
        ObjectAnimator leftFaceAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "translationX", new float[]{(float) this.screenWidth, 0.0F});

        facesAnimatorSet.playTogether(rightFaceAnimator, leftFaceAnimator);
        facesAnimatorSet.setInterpolator(new OvershootInterpolator(1.0F));
        facesAnimatorSet.setDuration(500);
        facesAnimatorSet.start();
        facesAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showOptionsAnimation();
                // Translation is reset explicitly after the overshoot, so the faces' resting
                // position is not left to the interpolator's last value.
                TranslationGameActivity.this.rightFaceImage.setTranslationX(0);
                TranslationGameActivity.this.leftFaceImage.setTranslationX(0);
            }
        });
    }

    /**
     * With play(show).after(hide) the 200 ms fade-out runs first and the 400 ms fade-in second.
     * When both finish, the center face is hidden, and the faces fly to the answer option 1200 ms
     * later.
     */
    private void animateCenterFace() {
        this.centerFaceImage.setVisibility(View.VISIBLE);

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(centerFaceImage, "alpha", new float[]{0.0F, 1.0F});
        showAnimator.setDuration(400);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(centerFaceImage, "alpha", new float[]{1f, 0f});
        hideAnimator.setDuration(200);

        AnimatorSet centerFaceAnimatorSet = new AnimatorSet();
        centerFaceAnimatorSet.play(showAnimator).after(hideAnimator);

        centerFaceAnimatorSet.start();
        centerFaceAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateFacesToOption();
                    }
                }, 1200);

                TranslationGameActivity.this.centerFaceImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * End-of-game sequence after passing: the face container fades in over 1600 ms, all eight
     * option images fly into the center face, the reward sound plays, and blinkRunnable starts 800
     * ms later and ends on the success screen.
     */
    private void animateCorrectAnswer() {
        faceContainer.setBackgroundResource(R.drawable.ga_face_new);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(faceContainer, "alpha", new float[]{0.0F, 1.0F});
        objectAnimator.setDuration(1600);
        objectAnimator.start();


        List<Animator> optionAnimators = new ArrayList<>();

        for (int i = 0; i < this.optionImages.size(); i++) {
            ImageView oi = this.optionImages.get(i);

            // Offset from each option image's center to the center face's center, used as the
            // target translation.
            int dx = this.centerFaceImage.getLeft() + this.centerFaceImage.getWidth() / 2
                    - oi.getLeft() - oi.getWidth() / 2;
            int dy = this.centerFaceImage.getTop() + this.centerFaceImage.getHeight() / 2
                    - oi.getTop() - oi.getHeight() / 2;

            optionAnimators.add(ObjectAnimator.ofFloat(oi, "translationX", new float[]{0, dx}));
            optionAnimators.add(ObjectAnimator.ofFloat(oi, "translationY", new float[]{0, dy}));

            // Each image grows to half of the center face's height ratio: a 300 px center face and
            // a 100 px option give a scale of 3, ending at 1.5.
            float scale = this.centerFaceImage.getHeight() * 1F / this.optionImages.get(i).getHeight();
            optionAnimators.add(ObjectAnimator.ofFloat(this.optionImages.get(i), "alpha", new float[]{1f, 0f}));
            optionAnimators.add(ObjectAnimator.ofFloat(this.optionImages.get(i), "scaleX", new float[]{1f, scale / 2}));
            optionAnimators.add(ObjectAnimator.ofFloat(this.optionImages.get(i), "scaleY", new float[]{1f, scale / 2}));
        }

        AnimatorSet optionsAnimatorSet = new AnimatorSet();
        optionsAnimatorSet.playTogether(optionAnimators);
        optionsAnimatorSet.setDuration(500);
        optionsAnimatorSet.start();
        optionsAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                for (int i = 0; i < TranslationGameActivity.this.optionImages.size(); i++) {
                    ImageView oi = TranslationGameActivity.this.optionImages.get(i);
                    oi.setVisibility(View.GONE);
                }
                playResourceAudio(R.raw.ga_reward_answer);
                // An eighth of the reward sound's length, read after playResourceAudio has stored
                // it.
                TranslationGameActivity.this.bonusTime = audioDuration / 8;
            }
        });

        resetFaceViews();

        this.leftFaceImage.setVisibility(View.VISIBLE);
        this.rightFaceImage.setVisibility(View.VISIBLE);
        this.pauseImage.setVisibility(View.VISIBLE);
        this.waveformLeft.setVisibility(View.GONE);
        this.replayButton.setVisibility(View.GONE);
        this.answerLayout.setVisibility(View.GONE);
        this.answerPanel.setVisibility(View.VISIBLE);

        // Started on uiHandler so onDestroy can cancel the remaining frames.
        uiHandler.postDelayed(blinkRunnable, 800);
    }

    /**
     * Besides stopping the slide, it fades the background out over 300 ms and clears the animator
     * so the pause and resume helpers do nothing after an answer.
     */
    private void cancelTranslationAnimation() {
        if (this.translationAnimator != null) {
            this.translationAnimator.cancel();
            this.translationAnimator = null;
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.bgImage, "alpha", new float[]{1.0F, 0.0F});
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * Options rise from below the screen in 200 ms. When they land, the question starts unless the
     * exit dialog is open, and the options are enabled and dragging is allowed again.
     */
    private void showOptionsAnimation() {
        this.optionOneText.setVisibility(View.VISIBLE);
        this.optionTwoText.setVisibility(View.VISIBLE);

        AnimatorSet optionsAnimatorSet = new AnimatorSet();
        ObjectAnimator optionOneAnimator = ObjectAnimator.ofFloat(this.optionOneText, "translationY", new float[]{(float) this.screenHeight, 0.0F});
        optionOneAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator optionTwoAnimator = ObjectAnimator.ofFloat(this.optionTwoText, "translationY", new float[]{(float) this.screenHeight, 0.0F});
        optionTwoAnimator.setInterpolator(new DecelerateInterpolator());

        if (this.optionMode == OPTION_MODE_TWO) {
            optionsAnimatorSet.playTogether(optionOneAnimator, optionTwoAnimator);
            optionsAnimatorSet.setDuration(200);
            optionsAnimatorSet.start();
            optionsAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!exitRequested) {
                        loadNextQuestion();
                    }

                    TranslationGameActivity.this.optionOneText.setTranslationY(0);
                    TranslationGameActivity.this.optionTwoText.setTranslationY(0);
                    TranslationGameActivity.this.optionOneText.setEnabled(true);
                    TranslationGameActivity.this.optionTwoText.setEnabled(true);

                    TranslationGameActivity.this.optionLayout.setCanCaptureView(true);
                }
            });
        } else {
            // The three-option branch repeats the same steps with optionThreeText added to the
            // rise and the enable list.
            this.optionThreeText.setVisibility(View.VISIBLE);
            ObjectAnimator optionThreeAnimator = ObjectAnimator.ofFloat(this.optionThreeText, "translationY", new float[]{(float) this.screenHeight, 0.0F});
            optionThreeAnimator.setInterpolator(new DecelerateInterpolator());

            optionsAnimatorSet.playTogether(optionOneAnimator, optionTwoAnimator, optionThreeAnimator);
            optionsAnimatorSet.setDuration(200);
            optionsAnimatorSet.start();
            optionsAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!exitRequested) {
                        loadNextQuestion();
                    }

                    TranslationGameActivity.this.optionOneText.setTranslationY(0);
                    TranslationGameActivity.this.optionTwoText.setTranslationY(0);
                    TranslationGameActivity.this.optionThreeText.setTranslationY(0);
                    TranslationGameActivity.this.optionOneText.setEnabled(true);
                    TranslationGameActivity.this.optionTwoText.setEnabled(true);
                    TranslationGameActivity.this.optionThreeText.setEnabled(true);

                    TranslationGameActivity.this.optionLayout.setCanCaptureView(true);
                }
            });
        }
    }

    /**
     * Shows the second image of row n-1 of faceResourceSets on the right face for answer number n,
     * then runs the answer text pop and the brightening fade, which continues into the center face
     * sequence.
     */
    private void showCorrectFace() {
        int correctResource = faceResourceSets[this.gameController.getRightAnswerNumber() - 1][1];
        this.rightFaceImage.setBackgroundResource(correctResource);
        animateAnswerText();
        animateAnswerFade();
    }

    /**
     * Opened for a result: onActivityResult resumes the game only if the introduction returns OK.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(TranslationGameActivity.this, GameIntroductionActivity.class)
                .putExtra("game_id", this.gameData.id).putExtra("type", 1), 0);
    }

    /**
     * Brightens the right face from a grey multiply filter (100) to none (255) over one second. It
     * then removes the filter so the drawable is left clean, and continues with the center face
     * animation.
     */
    private void animateAnswerFade() {
        AnimatorSet correctAnswerAnimatorSet = new AnimatorSet();
        ValueAnimator fadeAnimator = ValueAnimator.ofInt(100, 255);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Casting is safe here because the animator was built with ofInt.
                int alpha = (int) valueAnimator.getAnimatedValue();
                applyColorFilter(TranslationGameActivity.this.rightFaceImage, Color.argb(alpha, alpha, alpha, alpha));
            }
        });
        fadeAnimator.setTarget(this.rightFaceImage);

        correctAnswerAnimatorSet.setDuration(1000);
        correctAnswerAnimatorSet.playTogether(new Animator[]{fadeAnimator});
        correctAnswerAnimatorSet.start();
        correctAnswerAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clearImageFilter(TranslationGameActivity.this.rightFaceImage);
                animateCenterFace();
            }
        });
    }

    /**
     * Pops the pinyin and meaning texts in by scaling them 0 → 1.1 → 1 and fading them in, all in
     * 500 ms.
     */
    private void animateAnswerText() {
        ObjectAnimator pinyinAlphaAnimator = ObjectAnimator.ofFloat(this.pinyinAnswerText, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator pinyinScaleXAnimator = ObjectAnimator.ofFloat(this.pinyinAnswerText, "scaleX", new float[]{0.0F, 1.1F, 1.0F});
        ObjectAnimator pinyinScaleYAnimator = ObjectAnimator.ofFloat(this.pinyinAnswerText, "scaleY", new float[]{0.0F, 1.1F, 1.0F});
        ObjectAnimator meaningAlphaAnimator = ObjectAnimator.ofFloat(this.meaningAnswerText, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator meaningScaleXAnimator = ObjectAnimator.ofFloat(this.meaningAnswerText, "scaleX", new float[]{0.0F, 1.1F, 1.0F});
        ObjectAnimator meaningScaleYAnimator = ObjectAnimator.ofFloat(this.meaningAnswerText, "scaleY", new float[]{0.0F, 1.1F, 1.0F});

        AnimatorSet answerAnimatorSet = new AnimatorSet();
        answerAnimatorSet.playTogether(pinyinAlphaAnimator, pinyinScaleXAnimator, pinyinScaleYAnimator,
                meaningAlphaAnimator, meaningScaleXAnimator, meaningScaleYAnimator);
        answerAnimatorSet.setDuration(500);
        answerAnimatorSet.start();
    }

    /**
     * Decides what follows the feedback animation from the controller's state and the stored
     * answer. After a correct answer, passed saves the result and plays the ending and normal
     * starts the next round; after a wrong one, failed leaves for the failure screen and normal
     * continues.
     */
    private void checkGameState() {
        String gameState = this.gameController.getGameState();
        if (this.isRightAnswer) {
            if ("passed".equals(gameState)) {
                // Bonus and final answer time are applied before the score is shown and the
                // session saved, so both include them.
                this.gameController.addLifeBonus();
                this.gameController.setAnswerTime(this.questionTimer.getPlaytimeInSecond());
                reportScore(this.gameController.getQuesionResult().getTotalScore());
                saveGameSession("passed", this.questionTimer.getPlaytimeInSecond());
                animateCorrectAnswer();
            } else if ("normal".equals(gameState)) {
                resetAndNextQuestion();
            }
        } else if ("failed".equals(gameState)) {
            finishWithFailure();
        } else if ("normal".equals(gameState)) {
            resetAndNextQuestion();
        }
    }

    /**
     * Ignored once the game is passed, so the ending cannot be interrupted. Otherwise it pauses
     * both stopwatches, the audio, the background slide and the countdown before showing the
     * dialog.
     */
    private void showExitDialog() {
        if (this.gameController.getGameState().equals("passed")) {
            return;
        }

        exitRequested = true;
        this.questionTimer.pause();
        this.sessionTimer.pause();

        pauseAudioPlayback();
        // pauseCountdown handles the background slide and pauseCountdownIfRunning the timer; both
        // are needed for the question to freeze.
        pauseCountdown();
        pauseCountdownIfRunning();

        this.exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onExit() {
                // Exit and retry both record the played time and a closed session before leaving;
                // they differ only in where they go.
                int playTime = TranslationGameActivity.this.questionTimer.getPlaytimeInSecond();
                TranslationGameActivity.this.saveTrainRecord(playTime);
                TranslationGameActivity.this.saveGameSession("closed", playTime);
                TranslationGameActivity.this.finish();
            }

            @Override
            public void onRetry() {
                int playTime = TranslationGameActivity.this.questionTimer.getPlaytimeInSecond();
                TranslationGameActivity.this.saveTrainRecord(playTime);
                TranslationGameActivity.this.saveGameSession("closed", playTime);
                returnToGameEntrance(gameData.id);
            }

            @Override
            public void onContinue() {
                resumeOrNextQuestion();
            }

            // Skip opens the introduction over the game, leaving the game paused until it returns.
            @Override
            public void onSkip() {
                openIntroduction();
            }

            @Override
            public void onBack() {
                resumeOrNextQuestion();
            }
        }, this.gameData.id);
        this.exitDialog.show();
    }

    /**
     * Tips the two faces apart and drops them off screen, then shows the question panel with the
     * correct word. The fall durations are random between 500 and 799 ms, so the faces land apart.
     */
    private void animateWrongAnswer() {
        AnimatorSet wrongAnswerAnimatorSet = new AnimatorSet();
        ObjectAnimator rightRotationAnimator = ObjectAnimator.ofFloat(this.rightFaceImage, "rotation", new float[]{0.0F, 45.0F});
        rightRotationAnimator.setInterpolator(new OvershootInterpolator());
        rightRotationAnimator.setDuration(800);

        ObjectAnimator leftRotationAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "rotation", new float[]{0.0F, -45.0F});
        leftRotationAnimator.setInterpolator(new OvershootInterpolator());
        leftRotationAnimator.setDuration(800);

        // Pivots at the inner bottom corners, the left face's bottom-right and the right face's
        // bottom-left, so the rotations open the pair outward.
        this.leftFaceImage.setPivotX((float) this.leftFaceImage.getWidth());
        this.leftFaceImage.setPivotY((float) this.leftFaceImage.getHeight());
        this.rightFaceImage.setPivotX(0.0F);
        this.rightFaceImage.setPivotY((float) this.rightFaceImage.getHeight());

        ObjectAnimator rightFallAnimator = ObjectAnimator.ofFloat(this.rightFaceImage, "translationY", new float[]{0.0F, (float) this.screenHeight});
        ObjectAnimator leftFallAnimator = ObjectAnimator.ofFloat(this.leftFaceImage, "translationY", new float[]{0.0F, (float) this.screenHeight});

        rightFallAnimator.setDuration((long) (new Random().nextInt(300) + 500));
        rightFallAnimator.setInterpolator(new AccelerateInterpolator());
        leftFallAnimator.setDuration((long) (new Random().nextInt(300) + 500));
        leftFallAnimator.setInterpolator(new AccelerateInterpolator());

        wrongAnswerAnimatorSet.playTogether(new Animator[]{rightRotationAnimator, leftRotationAnimator, rightFallAnimator, leftFallAnimator});
        wrongAnswerAnimatorSet.start();
        this.questionLayout.setVisibility(View.GONE);
        wrongAnswerAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showQuestionLayout();
            }
        });
    }

    /**
     * Play time goes both into the saved session and into the result passed to the failure screen.
     */
    private void finishWithFailure() {
        int playTime = this.questionTimer.getPlaytimeInSecond();
        saveGameSession("failed", playTime);
        QuestionResult questionResult = this.gameController.getQuesionResult();
        questionResult.answerTime = playTime;
        startActivity(new Intent(TranslationGameActivity.this, GameFailureActivity.class).putExtra("extra_data", this.gameData).putExtra("question_result_extra_data", questionResult));
        finish();
    }

    /**
     * Fills the panel with the current word and slides it up from the screen bottom, then plays
     * the word audio once it has arrived.
     */
    private void showQuestionLayout() {
        this.waveformRight.setVisibility(View.GONE);
        this.playAudioButton.setVisibility(View.VISIBLE);
        this.translationText.setVisibility(View.VISIBLE);
        this.nextButton.setVisibility(View.VISIBLE);

        this.waveformRight.setEnabled(true);
        this.playAudioButton.setEnabled(true);
        this.translationText.setEnabled(true);
        this.nextButton.setEnabled(true);

        this.pinyinText.setVisibility(View.VISIBLE);

        this.chineseText.setVisibility(View.VISIBLE);
        this.pinyinText.setText(this.currentQuestion.Word.getSepPinyin());
        // Mode 0 shows Txt and mode 1 shows Txt_Trad; any other value leaves the previous text.
        if (this.chineseDisplayMode == 0) {
            this.chineseText.setText(this.currentQuestion.Word.Txt);
        } else if (this.chineseDisplayMode == 1) {
            this.chineseText.setText(this.currentQuestion.Word.Txt_Trad);
        }
        this.translationText.setText(this.currentQuestion.Word.Trans);
        this.questionLayout.setVisibility(View.VISIBLE);

        // Starts exactly one screen height below the top of the screen: with 1920 px and a panel
        // top of 600 px the offset is 1320 px.
        ObjectAnimator questionLayoutAnimator = ObjectAnimator.ofFloat(this.questionLayout, "translationY", new float[]{(float) (this.screenHeight - this.questionLayout.getTop()), 0.0F});
        questionLayoutAnimator.setDuration(200);
        questionLayoutAnimator.start();
        questionLayoutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                TranslationGameActivity.this.questionLayout.setTranslationY(0.0F);
                TranslationGameActivity.this.playQuestionAudio(TranslationGameActivity.this.currentQuestion);
            }
        });
    }

    /**
     * Slides the panel off the bottom, resets its translation for the next time, and checks the
     * game state 400 ms later.
     */
    private void hideQuestionLayout() {
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(this.questionLayout, "translationY", new float[]{0.0F, (float) this.screenHeight});
        hideAnimator.setDuration(200);
        hideAnimator.start();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                TranslationGameActivity.this.questionLayout.setTranslationY(0.0F);
                TranslationGameActivity.this.questionLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkGameState();
                    }
                }, 400);
            }
        });
    }

    /**
     * Commits only when daily activity logging succeeds and the record update succeeds; any other
     * outcome, including an exception, rolls back through endTransaction in finally and returns
     * false.
     */
    public boolean saveTrainRecord(int playTimeInSencod) {
        GameDataStore mTrainDBManager = new GameDataStore(getApplicationContext());
        boolean result = false;
        try {
            mTrainDBManager.beginTransaction();
            if (GameUtils.logDailyActivity() && updateTrainRecord(mTrainDBManager, playTimeInSencod)) {
                mTrainDBManager.commitTransaction();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mTrainDBManager.endTransaction();
        }
        return result;
    }

    /**
     * Adds the play time and counts one more closed game on the stored record for this course and
     * game.
     */
    private boolean updateTrainRecord(GameDataStore mTrainDBManager, int playTimeInSencod) {
        GameProgress tp = mTrainDBManager.getGameRecord(this.courseId, this.gameData.id);
        tp.total_time += playTimeInSencod;
        tp.closed_times++;
        return mTrainDBManager.saveGameRecord(this.courseId, tp);
    }

    /**
     * The app's back handling routes to the exit dialog, like the exit button.
     */
    @Override
    public void handleBackNavigation() {
        showExitDialog();
    }

    protected void setContentLayout() {
        setContentView(R.layout.activity_translation_game);
    }

    /**
     * A recreated activity is not restored: it reopens the entrance screen for the saved game id.
     * A missing lesson or one with no questions closes the screen at once.
     */
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            returnToGameEntrance(savedInstanceState.getString("game_id"));
        }

        this.courseManager = new UserLearningDataStore(this);
        this.courseId = CourseSession.getCurrentCourseId();
        this.gameData = (GameLesson) getIntent().getSerializableExtra("extra_data");

        if (this.gameData == null || this.gameData.questions.size() == 0) {
            finish();
            return;
        }
        // The controller owns questions, options, score and state; the tracked session and the
        // total play stopwatch start here.
        this.gameController = new TranslationGame(this, this.gameData.questions, this.gameData.id);
        GameSessionTracker.getInstance(getApplicationContext()).startSession();

        this.chineseDisplayMode = AppSettings.getInstance2(this).getChineseDisplay();

        initHomeKeyWatcher();
        startQuestionTimer();
    }

    /**
     * readScreenSize must come first because later steps and animations read the screen size.
     */
    protected void initViews() {
        readScreenSize();
        initScoreViews();
        initFaceViews();
        initAnswerViews();
        this.bgImage = (ImageView) findViewById(R.id.translate_bg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result resumes the game here.
        if (resultCode == RESULT_OK) {
            resumeOrNextQuestion();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Both audio buttons replay the controller's current question; next hides the panel, which
        // leads on to checkGameState.
        switch (v.getId()) {
            case R.id.exit_iamge:
                showExitDialog();
                break;
            case R.id.next_question:
                hideQuestionLayout();
                break;
            case R.id.play_audio:
                playQuestionAudio(this.gameController.getCurrentQuestion());
                break;
            case R.id.replay_button:
                playQuestionAudio(this.gameController.getCurrentQuestion());
                break;
        }
    }

    /**
     * Word audio finished: the replay or play button comes back depending on which panel is
     * showing, and sound effects are ignored.
     */
    @Override
    public void onCompletion() {
        if (this.questionLayout.getVisibility() == View.GONE) {
            if (!this.playingResourceAudio) {
                this.waveformLeft.setVisibility(View.GONE);
                this.replayButton.setVisibility(View.VISIBLE);
            }
        } else if (!this.playingResourceAudio) {
            this.waveformRight.setVisibility(View.GONE);
            this.playAudioButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views are bound before initData so the controller and watchers find them ready;
     * layout-dependent setup waits for window focus.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentLayout();
        initViews();
        initData(savedInstanceState);

        ScreenUtils.addStatusBarTopMargin((RelativeLayout) findViewById(R.id.title_layout));
    }

    /**
     * Releases the watcher, player, countdown, downloads and pending blink frames so nothing calls
     * back into the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.lifeLayout.recycleBitmaps();
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.unregister();
        }

        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }

        releaseCountdown();
        DownloadHelper.cancelAllDownloads();

        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Back goes through the base class; home opens the exit dialog. Every other key returns false
     * and is not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showExitDialog();
        }
        return false;
    }

    /**
     * Word audio started: the waveform replaces the replay button on the game screen or the play
     * button on the question panel.
     */
    @Override
    public void onPlayStart() {
        if (this.questionLayout.getVisibility() == View.GONE) {
            if (!this.playingResourceAudio) {
                this.waveformLeft.setVisibility(View.VISIBLE);
                this.replayButton.setVisibility(View.GONE);
                this.waveformLeft.setAmplitude(2.0F);
            }
        } else if (!this.playingResourceAudio) {
            this.waveformRight.setVisibility(View.VISIBLE);
            this.playAudioButton.setVisibility(View.GONE);
            this.waveformRight.setAmplitude(2.0F);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initData to send a recreated activity to the entrance screen.
        outState.putString("game_id", this.gameData.id);
    }

    /**
     * For sound effects on the game screen, this brings the replay button back and hides the left
     * waveform.
     */
    @Override
    public void onStopPlaying() {
        if (this.questionLayout.getVisibility() == View.GONE && this.playingResourceAudio) {
            this.waveformLeft.setVisibility(View.GONE);
            this.replayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first focus is when the views have their sizes, so layout measurement runs here, and the
     * first round starts 500 ms later.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && this.firstFocus) {
            this.firstFocus = false;
            layoutOptions();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetAndNextQuestion();
                }
            }, 500L);
        }
    }

    @Override
    public void onError() {

    }
}
