/*
 * Runs a round-based classification game in which each round first shows a category name and then
 * a boat that the player swipes between lanes while the lanes view offers word options. The lanes
 * view reports correct and wrong choices back here, and ClassificationGameController keeps the
 * questions, rounds, score and a game state string ("normal", "failed" or anything else, treated
 * as passed). A wrong choice pauses the lanes and shows the word's pinyin, hanzi and translation
 * before play goes on. After each round the activity starts the next round, opens the failure
 * screen, or plays a finishing animation and opens the success screen. The back button, the
 * back-navigation hook and home-key events all open an exit dialog that pauses the timer and
 * animations. The stage field records any step that came due while paused, so resumeGameplay can
 * run it.
 */
package com.teltatro.game.classification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationQuestion;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationStatistics;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.game.GameExitDialog;
import com.teltatro.game.GameFailureActivity;
import com.teltatro.game.GameIntroductionActivity;
import com.teltatro.game.GameSuccessActivity;
import com.teltatro.game.utils.AnimationHelper;
import com.teltatro.game.utils.GameSessionTracker;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.game.utils.Stopwatch;
import com.teltatro.game.utils.ViewAnimators;
import com.teltatro.ui.game.layouts.ClassificationGameBackgroundView;
import com.teltatro.game.view.ClassificationGameDecoView;
import com.teltatro.game.view.ClassificationGameLanesView;
import com.teltatro.game.view.ClassificationGameShadowView;
import com.teltatro.game.view.ClassificationScroller;
import com.teltatro.game.view.DragonBoatView;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.AudioPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.teltatro.utils.AppSettings;

/**
 * Also acts as the audio playback callback, the click listener for the back button and the
 * back-navigation handler, and each of these paths leads to showExitDialog.
 */
public class ClassificationGameActivity extends MainActivity
        implements AudioPlayer.PlaybackCallback, View.OnClickListener, BackNavigationHandler {
    // Animation durations (ms)
    private static final int ENTRANCE_ANIM_DURATION = 500;
    /**
     * Share of the dragon boat view's height used in applyRoundMode to place the boat's top line
     * for the lanes view.
     */
    public static final float BOAT_HEIGHT_RATIO = 0.3592f;

    // Stage constants
    public static final int STAGE_INTRO      = 0;
    /**
     * Within a round the stage moves in this order. It is INTRO on start and NORMAL while the
     * scroller expands. It becomes ANSWER if paused once the category has been shown, FEEDBACK
     * while the boat slides in, FAIL when that slide ends, and END once lane listeners are
     * attached. resumeGameplay relies on ANSWER and FAIL marking a pending step.
     */
    public static final int STAGE_NORMAL     = 1;
    /**
     * Set by the post-expand delay in showRoundStart when the game is paused, so resumeGameplay
     * runs showRoundTransition later.
     */
    public static final int STAGE_ANSWER     = 2;
    /**
     * Set in showLaneIntro for the length of the boat's entrance slide.
     */
    public static final int STAGE_FEEDBACK   = 3;
    /**
     * Set when the entrance slide ends; if the game was paused at that moment, resumeGameplay
     * attaches the lane listeners.
     */
    public static final int STAGE_FAIL       = 4;
    /**
     * Set once setupLaneListeners has run, so from here on resumeGameplay has no pending step to
     * replay.
     */
    public static final int STAGE_END        = 5;

    // Layout ratios
    private static final float RATIO_HIGH  = 0.9789f;
    /**
     * Passed with RATIO_HIGH, in that order, as the ratios list for both ScrollingBuildings tracks
     * in setMode.
     */
    private static final float RATIO_MID   = 0.3718f;
    /**
     * Share of the screen width used for the lane area: a third of it gives laneWidth, and half of
     * it gives the boat image width.
     */
    private static final float WIDTH_RATIO = 0.80f;

    // Decoration drawable pairs, two per mode
    private static int[] LANE_NORMAL_IDS = {
            R.drawable.icon_classification_hit_left,
            R.drawable.icon_classification_hit_right,
            R.drawable.icon_classification_hit_high_left,
            R.drawable.icon_classification_hit_high_right,
            R.drawable.icon_classification_hit_mid_left,
            R.drawable.icon_classification_hit_mid_right
    };
    /**
     * Each mode uses one adjacent pair from this array and from LANE_NORMAL_IDS: mode 1 takes
     * indexes 0 and 1, mode 2 takes 2 and 3, mode 3 takes 4 and 5.
     */
    private static int[] LANE_PRESSED_IDS = {
            R.drawable.icon_classification_pressed_left,
            R.drawable.icon_classification_pressed_right,
            R.drawable.icon_classification_pressed_high_left,
            R.drawable.icon_classification_pressed_high_right,
            R.drawable.icon_classification_pressed_mid_left,
            R.drawable.icon_classification_pressed_mid_right
    };

    // --- View references ---
    private ClassificationGameLanesView    lanesView;
    private ClassificationGameBackgroundView backgroundView;
    private ClassificationGameDecoView     decoView;
    private ClassificationGameShadowView   shadowView;
    private ClassificationScroller         scroller;
    private TextView                       categoryTextView;
    private TextView                       categoryLabel;
    private TextView                       pinyinText;
    private TextView                       hanziText;
    private TextView                       resumeGame;
    private DragonBoatView                 dragonBoatView;
    private ImageView                      boatImage;
    private PercentRelativeLayout          boatContainer;
    private PercentRelativeLayout          overlayLayout;
    private View                           maskView;
    private View                           detailPanel;
    private View                           hintView;
    private ImageView                      backButton;
    private TextView                       scoreText;
    private ExtensiveLifeLayout            lifeLayout;

    // --- Game logic ---
    private ClassificationGameController           gameController;
    private GameLesson<ClassificationQuestion>     gameData;
    private ClassificationQuestion                 currentQuestion;
    private List<ClassificationOption>             optionList;
    private UserLearningDataStore                  progressRecorder;
    private AudioPlayer                            audioPlayer;
    private Stopwatch                              playTimer;

    // --- State ---
    private int     stage;
    /**
     * True from showExitDialog until resumeGameplay; delayed callbacks read it to decide whether
     * to go on or to record a pending stage.
     */
    private boolean isPaused       = false;
    private boolean isFirstLaunch  = true;
    /**
     * finishSuccessActivity is reached through a delayed runnable, and this flag makes sure only
     * the first call opens the success screen.
     */
    private boolean isFinishStarted = false; // guards against double success-activity launch

    /**
     * Read from the app settings in initData.
     */
    private int            chineseDisplay;
    private int            screenWidth;
    private int            screenHeight;
    /**
     * A third of the lane area width, handed to the controller on each startRound.
     */
    private int            laneWidth;
    private HomeKeyWatcher homeKeyWatcher;
    private GameExitDialog exitDialog;
    /**
     * Rebuilt on every setMode call and shared by the deco view and the shadow view.
     */
    private ScrollingBuildings leftTrack;
    private ScrollingBuildings rightTrack;

    protected void setLayout() {
        // The activity's layout, which must be set before any findViewById call in initViewGroups.
        this.setContentView(R.layout.activity_classification);
    }

    /**
     * Needs the views to exist already, because onCreate calls it after initViewGroups.
     */
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // When the activity is being recreated from saved state, it opens the entrance screen
            // for the saved game id and finishes this activity.
            this.openEntrance(savedInstanceState.getString("game_id"));
        }
        Serializable raw = this.getIntent().getSerializableExtra("extra_data");
        //noinspection unchecked
        this.gameData = (GameLesson<ClassificationQuestion>) raw;
        // A missing lesson or one with no questions ends the activity, so no controller, timer or
        // session is created.
        if (this.gameData == null || this.gameData.questions.size() == 0) {
            this.finish();
            return;
        }
        // The controller gets the lesson's questions and owns round, score and state from here on.
        this.gameController = new ClassificationGameController(this, this.gameData.questions);
        // Opens the tracking session that saveGameSession later closes with a result type.
        GameSessionTracker.getInstance(getApplicationContext()).startSession();
        this.chineseDisplay   = AppSettings.getInstance(this).getChineseDisplay();
        this.progressRecorder = new UserLearningDataStore(this);
        this.initHomeKeyWatcher();
        // The stopwatch starts running now, so any time before the first round also counts as play
        // time.
        this.createPlayTimer();
    }

    /**
     * computeScreenSize must run before initBoatViews, because the boat image size is computed
     * from screenWidth.
     */
    protected void initViewGroups() {
        this.isFirstLaunch = true;
        this.computeScreenSize();
        this.initViews();
        this.initLaneViews();
        this.initRoundViews();
        this.initBoatViews();
        this.initAnswerViews();
    }

    private void initViews() {
        this.backButton = this.findViewById(R.id.id_play_back);
        this.scoreText  = this.findViewById(R.id.id_play_score);
        this.lifeLayout = this.findViewById(R.id.life_layout);
        // Every launch starts with a fresh life display and a score of zero.
        this.lifeLayout.resetLives();
        this.scoreText.setText("0");
        this.backButton.setOnClickListener(this);
    }

    private void initRoundViews() {
        this.maskView         = this.findViewById(R.id.id_mask_1);
        this.hintView         = this.findViewById(R.id.class_type_hint);
        this.scroller         = this.findViewById(R.id.id_scroller);
        this.categoryTextView = this.findViewById(R.id.category_1);
        this.categoryLabel    = this.findViewById(R.id.category_sel);
    }

    private void initAnswerViews() {
        this.pinyinText = this.findViewById(R.id.text_pinyin);
        this.hanziText  = this.findViewById(R.id.text_hanzi);
        this.resumeGame = this.findViewById(R.id.text_resume_game);
        this.detailPanel = this.findViewById(R.id.bg_hide);
    }

    private void initBoatViews() {
        this.dragonBoatView  = this.findViewById(R.id.dragon_boat);
        this.boatContainer   = this.findViewById(R.id.dragon_boat_con);
        this.boatImage       = this.findViewById(R.id.boat_image);
        // Worked example: on a 1080-pixel-wide screen the image is 1080 × 0.8 / 2 = 432 pixels
        // wide and (int)(432 × 1.47) = 635 pixels tall.
        this.boatImage.getLayoutParams().width  = (int) (this.screenWidth * WIDTH_RATIO / 2);
        this.boatImage.getLayoutParams().height = (int) (this.boatImage.getLayoutParams().width * 1.47);
        this.boatImage.requestLayout();
        this.overlayLayout   = this.findViewById(R.id.bg_fix);
    }

    private void initLaneViews() {
        this.lanesView      = this.findViewById(R.id.lanes_view);
        this.backgroundView = this.findViewById(R.id.lanes_bg);
        this.decoView       = this.findViewById(R.id.lanes_deco);
        this.shadowView     = this.findViewById(R.id.lanes_shadow);
    }

    // ==================== Round lifecycle ====================

    private void startGameRound() {
        // INTRO lasts only while the round data loads; showRoundStart switches the stage to NORMAL
        // right away.
        this.stage = STAGE_INTRO;
        this.loadRoundData();
        this.showRoundStart();
    }

    private void applyRoundMode() {
        // Lane 2 is the middle lane; the boat starts there each round, and showAnswerResult moves
        // it back there.
        this.lanesView.setCurrentLane(2);
        this.lanesView.setOptions(this.optionList,
                QuestionTiming.getRoundDelta(this.gameController.getGameLevel(), this.gameController.getRound()));
        // Worked example: a boat view 500 pixels tall gives (int)(500 × 0.3592) = 179, so on a
        // 1920-pixel screen the boat top is set to 1741; this needs layout to have run, or the
        // height is zero.
        this.lanesView.setDragonBoatTop(
                this.screenHeight - (int)(this.dragonBoatView.getHeight() * BOAT_HEIGHT_RATIO));
        // Only rounds 1 to 3 have a mode; any other round number leaves the previous mode in
        // place.
        switch (this.gameController.getRound()) {
            case 1: this.setMode(1); break;
            case 2: this.setMode(2); break;
            case 3: this.setMode(3); break;
        }
    }

    private void loadRoundData() {
        // startRound must run first, because it prepares the question and options that the next
        // two getters return.
        this.gameController.startRound(this.screenHeight, this.laneWidth);
        this.currentQuestion = this.gameController.getCurrentQuestion();
        this.optionList      = this.gameController.getOptions();
        this.resetRoundViews();
        this.clearDetailPanel();
        this.resetBoatPosition();
        // Runs last, because it hands the freshly loaded optionList to the lanes view.
        this.applyRoundMode();
    }

    private void resetRoundViews() {
        // Brings the round-intro views back to their starting state, since the previous round's
        // transition hid the scroller and moved the title off screen.
        this.scroller.setVisibility(View.GONE);
        this.scroller.reset();
        this.categoryTextView.setVisibility(View.GONE);
        this.categoryTextView.setTranslationX(0);
        this.categoryLabel.setVisibility(View.INVISIBLE);
        this.maskView.setAlpha(1);
        switch (this.gameController.getRound()) {
            case 1:
                this.categoryTextView.setText(this.getResources().getText(R.string.ClassificationEntrance1Title));
                break;
            case 2:
                this.categoryTextView.setText(this.getResources().getText(R.string.ClassificationEntrance2Title));
                break;
            case 3:
                this.categoryTextView.setText(this.getResources().getText(R.string.ClassificationEntrance3Title));
                break;
        }
        // The category name goes into both the scroller shown at round start and the label that
        // stays visible during play.
        this.scroller.setContent(this.currentQuestion.CategoryName);
        this.categoryLabel.setText(this.currentQuestion.CategoryName);
    }

    private void resetBoatPosition() {
        this.boatContainer.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) this.boatContainer.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A negative margin leaves part of the container below the screen's bottom edge; for
        // example, a container 600 pixels tall gets a margin of (int)(600 × −0.6408) = −384.
        params.bottomMargin = (int) (this.boatContainer.getHeight() * -0.6408F);
        this.boatContainer.setLayoutParams(params);
        // Clears the offsets that the last round's slide or fly-out animations left behind.
        this.boatContainer.setTranslationY(0);
        this.boatContainer.setTranslationX(0);
        this.dragonBoatView.setTranslationY(0);
        this.dragonBoatView.setTranslationX(0);
    }

    private void clearDetailPanel() {
        // hideOptionPanel slides the panel down by a full screen height, so the offset has to be
        // reset before the panel is shown again.
        this.detailPanel.setTranslationY(0);
        this.detailPanel.setVisibility(View.GONE);
        this.pinyinText.setVisibility(View.GONE);
        this.pinyinText.setText("");
        this.hanziText.setVisibility(View.GONE);
        this.hanziText.setText("");
        this.resumeGame.setVisibility(View.GONE);
        this.resumeGame.setText("");
    }

    // ==================== Pause / Resume ====================

    private void resumeGameplay() {
        // Serves the dialog's back and continue actions and a RESULT_OK from the introduction
        // screen; exitDialog must already exist, which only showExitDialog makes sure of.
        this.exitDialog.cancel();
        this.isPaused = false;
        this.playTimer.start();
        // ANSWER and FAIL mark steps whose delayed trigger fired while the game was paused, so
        // they are run here instead.
        if (this.stage == STAGE_ANSWER)  this.showRoundTransition();
        if (this.stage == STAGE_FAIL)    this.setupLaneListeners();
        // Mirrors showExitDialog, which pauses the lanes only when isInteractive() is true; here
        // they resume when it is false.
        if (!this.lanesView.isInteractive()) this.lanesView.resumeAnimations();
        this.decoView.resume();
    }

    // ==================== Persistence ====================

    private boolean updateTrainRecord(GameDataStore db, int playTimeInSencod) {
        // Adds this visit's seconds to the stored record for the current course and game and
        // counts one more close; it is called only inside recordPlayTime's transaction.
        GameProgress entity = db.getGameRecord(CourseUtils.getCurrentCourseId(), this.gameData.id);
        entity.total_time += playTimeInSencod;
        entity.closed_times++;
        return db.saveGameRecord(CourseUtils.getCurrentCourseId(), entity);
    }

    /**
     * Closes the session opened in initData with the question count, wrong-answer count, play time
     * and a result type of "passed", "failed" or "closed".
     */
    private void saveGameSession(String resultType, int playGameTime) {
        ClassificationStatistics ds = new ClassificationStatistics();
        ds.q_count = this.gameController.getGameResult().questionNumber;
        ds.w_count = this.gameController.getWrongAnswerNumber();
        ds.q_time  = playGameTime;
        GameSession<ClassificationStatistics> session = new GameSession<>();
        GameSessionTracker.getInstance(getApplicationContext()).endSession(
                session.getGameSession(this, ds, this.gameData,
                        this.gameController.getGameResult(), resultType,
                        CourseUtils.getCurrentCourseId()), 0L);
    }

    // ==================== Round sequence / transitions ====================

    private void showLaneIntro() {
        // Stays FEEDBACK until the slide ends, so pausing during the slide leaves nothing pending
        // for resumeGameplay.
        this.stage = STAGE_FEEDBACK;
        this.boatContainer.setVisibility(View.VISIBLE);
        this.dragonBoatView.startEntering();
        this.slideBoatIn(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dragonBoatView.finishEntering();
                stage = STAGE_FAIL;
                // If the player paused during the slide, the stage stays FAIL and resumeGameplay
                // attaches the listeners later.
                if (!ClassificationGameActivity.this.isPaused) {
                    setupLaneListeners();
                }
            }
        });
    }

    private void showOption(ClassificationOption option) {
        // Stops the lanes while the word details are on screen; hideOptionPanel or resumeGameplay
        // restarts them.
        if (this.lanesView.isInteractive()) this.lanesView.pauseAnimations();
        this.decoView.setSpeed(this.gameController.getChangedSpeed());

        this.maskView.setVisibility(View.VISIBLE);
        this.maskView.setBackgroundColor(Color.parseColor("#88000000"));
        // Animates alpha from 1 to 1, so the mask stays opaque for 500 ms; this acts as a delay,
        // and the detail panel appears when it ends.
        ObjectAnimator maskAnim = ObjectAnimator.ofFloat(maskView, View.ALPHA, 1f, 1f);
        maskAnim.setDuration(500);
        maskAnim.start();

        // The boat leaves through the bottom while the panel is shown and comes back in
        // hideOptionPanel.
        this.slideBoatOut(null);

        this.pinyinText.setText(option.word.getSepPinyin());
        this.hanziText.setText(WordTextUtils.getHanziText(option.word));
        this.resumeGame.setText(option.word.Trans);

        maskAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                detailPanel.setVisibility(View.VISIBLE);
                pinyinText.setVisibility(View.VISIBLE);
                hanziText.setVisibility(View.VISIBLE);
                resumeGame.setVisibility(View.VISIBLE);

                ObjectAnimator pinyinScale = ViewAnimators.scaleAnimator(pinyinText);
                ObjectAnimator hanziScale  = ViewAnimators.scaleAnimator(hanziText);
                ObjectAnimator transScale  = ViewAnimators.scaleAnimator(resumeGame);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(pinyinScale, hanziScale, transScale);
                animSet.setDuration(300);
                animSet.start();

                // The details stay on screen for 2200 ms after they appear before hideOptionPanel
                // runs; the pause flag is not checked here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideOptionPanel();
                    }
                }, 2200);
            }
        });
    }

    private void hideOptionPanel() {
        // The 1000 ms mask fade and the 500 ms panel slide run alongside the 500 ms boat entrance,
        // and the decision below waits only for the boat.
        ObjectAnimator fadeOut = ViewAnimators.fadeAnimator(this.maskView, 1f, 0f);
        fadeOut.setDuration(1000);
        fadeOut.start();

        ObjectAnimator slideDown = ViewAnimators.translateYAnimator(this.detailPanel, 0, this.screenHeight);
        slideDown.setDuration(500);
        slideDown.start();

        this.slideBoatIn(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                decoView.setSpeed(gameController.getRoundSpeed());
                clearDetailPanel();
                String state = ClassificationGameActivity.this.gameController.getGameState();
                // A game still in play either starts the next round, when this round's answers are
                // all done, or restarts the lanes unless the player has paused.
                if ("normal".equals(state)) {
                    if (ClassificationGameActivity.this.gameController.isRoundFinished()) {
                        showFailAnimation();
                    } else {
                        if (!lanesView.isInteractive() && !isPaused) {
                            lanesView.resumeAnimations();
                        }
                    }
                } else if ("failed".equals(state)) {
                    // The failed state comes from the controller after the wrong answer that
                    // showOption follows, and it ends the game on the failure screen.
                    lanesView.reset();
                    openFailure();
                } else {
                    // Any other state is the passed path: answers and bonus are recorded and the
                    // session is saved before the finishing animation.
                    gameController.recordAnswers();
                    gameController.applyBonusScore();
                    showScore(gameController.getGameResult().getTotalScore());
                    gameController.setAnswerTime(playTimer.getPlaytimeInSecond());
                    saveGameSession("passed", playTimer.getPlaytimeInSecond());
                    showAnswerResult();
                }
            }
        });
    }

    private void setupLaneListeners() {
        // From here on a pause has no pending step to replay.
        this.stage = STAGE_END;
        this.decoView.setSpeed(this.gameController.getRoundSpeed());

        this.lanesView.setAnswerChosenListener(new ClassificationGameLanesView.AnswerChosenListener() {
            @Override
            public void onAnswerCorrect(ClassificationOption option) {
                playAudio(R.raw.classification_hit);
                gameController.answer(true, gameController.getRound(), option.word.Id);
                showScore(gameController.getGameResult().getTotalScore());
                // Nothing else happens until the round's answers are finished; after that,
                // "normal" leads to the next round, "passed" leads to the finish, and any other
                // state is ignored here.
                if (gameController.isRoundFinished()) {
                    String state = gameController.getGameState();
                    if ("normal".equals(state)) {
                        showFailAnimation();
                    } else if ("passed".equals(state)) {
                        gameController.recordAnswers();
                        gameController.applyBonusScore();
                        gameController.setAnswerTime(playTimer.getPlaytimeInSecond());
                        saveGameSession("passed", playTimer.getPlaytimeInSecond());
                        showAnswerResult();
                    }
                }
            }

            @Override
            public void onAnswerWrong(ClassificationOption option) {
                gameController.answer(false, gameController.getRound(), option.word.Id);
                // Called on each wrong answer; how the life display responds depends on
                // ExtensiveLifeLayout.
                lifeLayout.addLife();
                // showOption then goes through hideOptionPanel, which decides whether play goes
                // on, the next round starts or the failure screen opens.
                showOption(option);
            }
        });

        this.lanesView.setFlingListener(new ClassificationGameLanesView.FlingListener() {
            @Override
            public void onSwipeLeft(int lane) {
                playAudio(R.raw.whoosh);
                // The lane index comes from the lanes view, and the boat view only animates the
                // steering.
                dragonBoatView.steerLeft(lane);
            }
            @Override
            public void onSwipeRight(int lane) {
                playAudio(R.raw.whoosh);
                dragonBoatView.steerRight(lane);
            }
        });

        this.lanesView.startAnimations(QuestionTiming.getRoundDelta(
                this.gameController.getGameLevel(), this.gameController.getRound()));
    }

    private void showAnswerResult() {
        // Stops and clears the lanes so no further answers arrive during the finishing animation.
        this.lanesView.stopAnimations();
        this.lanesView.reset();
        this.overlayLayout.setVisibility(View.VISIBLE);

        // Slides the overlay from just above the screen down by half the screen height plus its
        // own height, since the subtracted negative height becomes an addition.
        ObjectAnimator overlaySlide = ViewAnimators.translateYAnimator(
                this.overlayLayout, -this.overlayLayout.getHeight(),
                this.screenHeight / 2 - (-this.overlayLayout.getHeight()));

        // The boat moves up far enough that its top ends a full screen height above the screen's
        // top edge.
        float boatTargetY = -this.screenHeight - this.boatContainer.getTop();
        final ObjectAnimator boatSlide = ViewAnimators.translateYAnimator(
                this.boatContainer, 0, boatTargetY);

        int lane = this.lanesView.getCurrentLane();
        // A boat in a side lane first plays its return to the middle and only then starts both
        // slides; for lane 2 they start at once, and any other lane value starts neither.
        switch (lane) {
            case 1:
                this.dragonBoatView.returnFromLeftLane(1, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        overlaySlide.start();
                        boatSlide.start();
                    }
                });
                break;
            case 2:
                overlaySlide.start();
                boatSlide.start();
                break;
            case 3:
                this.dragonBoatView.returnFromRightLane(3, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        overlaySlide.start();
                        boatSlide.start();
                    }
                });
                break;
        }
        // The lanes view is set to lane 2 to match the boat's return to the middle.
        this.lanesView.moveToLane(2);
        this.playAudio(R.raw.classification_boat_go_far);
        this.categoryLabel.setVisibility(View.INVISIBLE);

        boatSlide.setDuration(2500);
        // Match the overlay's speed to the boat's over half the screen height
        long overlaySyncDuration = 2500L * this.screenHeight / 2;
        // Worked example: on a 1920-pixel screen with the container top at 1500, boatTargetY is
        // −3420, so 2500 × 960 / 3420 gives about 701 ms, the time the boat needs to travel half a
        // screen at its own speed.
        overlaySlide.setDuration((long)(overlaySyncDuration / Math.abs(boatTargetY)));

        overlaySlide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Waits 2000 ms after the overlay settles, then opens the success screen;
                // finishSuccessActivity's flag stops a second launch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishSuccessActivity();
                    }
                }, 2000);
            }
        });

        boatSlide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Lets the overlay be hidden only once, at the first frame where the boat is at least
            // 30% through its slide.
            boolean overlayHidden = false;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!this.overlayHidden && animation.getAnimatedFraction() >= 0.3f) {
                    this.overlayHidden = true;
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showRoundStart() {
        // NORMAL means the round intro is playing and no step is pending.
        this.stage = STAGE_NORMAL;
        this.maskView.setVisibility(View.VISIBLE);
        this.scroller.setVisibility(View.VISIBLE);
        this.scroller.showWithAnimation(new ClassificationScroller.ExpandListener() {
            @Override
            public void onExpanded() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the game is paused when the 2000 ms wait after expansion ends, the
                        // stage is set to ANSWER and resumeGameplay starts the transition later.
                        if (isPaused) stage = STAGE_ANSWER;
                        else showRoundTransition();
                    }
                }, 2000);
            }
        });
        this.categoryTextView.setVisibility(View.VISIBLE);
        // The round title enters from the right edge and overshoots a little before settling at
        // its layout position.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(
                this.categoryTextView, View.TRANSLATION_X, this.screenWidth, 0);
        slideIn.setDuration(300);
        slideIn.setInterpolator(new OvershootInterpolator());
        slideIn.start();
        // Decorations run at the controller's changed speed during the intro; setupLaneListeners
        // switches them to the round speed.
        this.decoView.start(this.gameController.getChangedSpeed());
    }

    private void showRoundTransition() {
        this.scroller.fadeOutContent();
        ObjectAnimator maskFade = ObjectAnimator.ofFloat(
                this.maskView, View.ALPHA, this.maskView.getAlpha(), 0);
        maskFade.setDuration(400);
        maskFade.start();
        ObjectAnimator labelSlideOut = ObjectAnimator.ofFloat(
                this.categoryTextView, View.TRANSLATION_X,
                0, this.categoryTextView.getLeft() - this.screenWidth);
        labelSlideOut.setDuration(300);
        labelSlideOut.start();
        labelSlideOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                categoryTextView.setVisibility(View.GONE);
                // Moves the scroller so its centre lines up with the label's centre; for example,
                // a label at top 100 and 40 high (centre 120) and a scroller at top 400 and 200
                // high (centre 500) give an offset of −380.
                ObjectAnimator scrollerSlideDown = ObjectAnimator.ofFloat(
                        scroller, View.TRANSLATION_Y, 0,
                        categoryLabel.getTop() + categoryLabel.getHeight() / 2
                        - scroller.getTop() - scroller.getHeight() / 2);
                scrollerSlideDown.setDuration(200);
                scrollerSlideDown.start();
                scrollerSlideDown.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scroller.setVisibility(View.GONE);
                        // The scroller is swapped for the label showing the same category name,
                        // which stays on screen during play.
                        categoryLabel.setVisibility(View.VISIBLE);
                        showLaneIntro();
                    }
                });
            }
        });
    }

    /**
     * Despite its name, this method moves on to the next round: it clears the lanes, records the
     * answers, advances the controller, flies the boat off the top and restarts the round
     * sequence.
     */
    private void showFailAnimation() {
        this.lanesView.reset();
        this.gameController.recordAnswers();
        this.gameController.nextRound();

        this.playAudio(R.raw.classification_boat_go_very_far);

        ObjectAnimator boatFlyOut = ViewAnimators.translateYAnimator(
                this.boatContainer, 0, -this.screenHeight - this.boatContainer.getHeight());
        boatFlyOut.setDuration(2000);
        boatFlyOut.setInterpolator(new AccelerateInterpolator(2));
        boatFlyOut.start();
        boatFlyOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                boatContainer.setVisibility(View.INVISIBLE);
                // startGameRound loads the controller's next round, which nextRound above has
                // already advanced.
                startGameRound();
            }
        });
    }

    private void showScore(int score) {
        AnimationHelper.getInstance().animateTextNumber(this.scoreText, score, null);
    }

    private void openIntroduction() {
        this.startActivityForResult(
                new Intent(this, GameIntroductionActivity.class)
                        .putExtra("game_id", this.gameData.id)
                        .putExtra("type", 1), 0);
    }

    private void showExitDialog() {
        // Once the game has passed, the dialog is not shown, so the finishing animation cannot be
        // paused.
        if (this.gameController.getGameState().equals("passed")) return;

        this.isPaused = true;
        this.playTimer.pause();
        // Timer, lanes and decorations are paused before the dialog appears; resumeGameplay
        // reverses each of them.
        if (this.lanesView.isInteractive()) this.lanesView.pauseAnimations();
        this.decoView.pause();

        this.exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onBack() {
                resumeGameplay();
            }

            @Override
            public void onRetry() {
                // Retry and exit both store the play time and close the session as "closed" before
                // leaving; retry goes back to the entrance screen for this game.
                int elapsed = playTimer.getPlaytimeInSecond();
                recordPlayTime(elapsed);
                saveGameSession("closed", elapsed);
                openEntrance(gameData.id);
            }

            @Override
            public void onContinue() {
                resumeGameplay();
            }

            @Override
            public void onExit() {
                int elapsed = playTimer.getPlaytimeInSecond();
                recordPlayTime(elapsed);
                saveGameSession("closed", elapsed);
                finish();
            }

            @Override
            public void onSkip() {
                // Opens the introduction for a result; onActivityResult resumes play when it
                // returns RESULT_OK.
                openIntroduction();
            }
        }, this.gameData.id);

        // Skips showing the dialog once the activity is finishing, but the pause above has already
        // taken effect.
        if (!isFinishing()) {
            this.exitDialog.show();
        }
    }

    private void slideBoatIn(Animator.AnimatorListener listener) {
        // Starts with the container's top at the screen's bottom edge; for example, with a
        // 1920-pixel screen and a container top of 1500 the slide begins at a translation of 420
        // and ends at 0.
        ObjectAnimator enter = ObjectAnimator.ofFloat(
                this.boatContainer, View.TRANSLATION_Y,
                this.screenHeight - this.boatContainer.getTop(), 0);
        enter.setDuration(ENTRANCE_ANIM_DURATION);
        enter.start();
        // The listener is added after start, which still gets it the end callback because the
        // animation ends on a later frame.
        if (listener != null) enter.addListener(listener);
    }

    private void slideBoatOut(Animator.AnimatorListener listener) {
        ObjectAnimator exit = ObjectAnimator.ofFloat(
                this.boatContainer, View.TRANSLATION_Y,
                0, this.screenHeight - this.boatContainer.getTop());
        exit.setDuration(1000);
        exit.setInterpolator(new AccelerateInterpolator(2));
        exit.start();
        if (listener != null) exit.addListener(listener);
    }

    private void openFailure() {
        // Records answers and saves the "failed" session before the failure screen gets the
        // controller's result.
        this.gameController.recordAnswers();
        int elapsed = this.playTimer.getPlaytimeInSecond();
        this.saveGameSession("failed", elapsed);
        this.gameController.setAnswerTime(elapsed);
        this.startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", this.gameController.getGameResult()));
        this.finish();
    }

    private void openEntrance(String gameId) {
        this.startActivity(new Intent(this, GameEntranceAcitity.class)
                .putExtra("game_id", gameId), 2);
        this.finish();
    }

    private void finishSuccessActivity() {
        // Both showAnswerResult's delayed runnable and any repeated call end up here, and only the
        // first one launches.
        if (this.isFinishStarted) return;
        this.isFinishStarted = true;
        this.startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", this.gameController.getGameResult()));
        this.finish();
    }

    private void playAudio(int resId) {
        // No sound is played once the activity is destroyed, so callbacks that fire late do not
        // create a new player.
        if (activityIsDestroy()) return;
        this.ensureAudioPlayer();
        this.audioPlayer.playRawResource(resId);
    }

    private void ensureAudioPlayer() {
        // The player is created on first use and released in onDestroy.
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(this);
        }
    }

    private void createPlayTimer() {
        this.playTimer = new Stopwatch();
        this.playTimer.start();
    }

    private void computeScreenSize() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        this.screenWidth  = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // Worked example: a 1080-pixel-wide screen gives (int)(1080 × 0.8 / 3) = 288 pixels per
        // lane.
        this.laneWidth    = (int) (this.screenWidth * WIDTH_RATIO / 3);
    }

    private void initHomeKeyWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            // Each system event opens the dialog only when the game is not already paused, so
            // repeated events do not stack dialogs.
            @Override public void onRecentApps() { if (!isPaused) showExitDialog(); }
            @Override public void onLock()       { if (!isPaused) showExitDialog(); }
            @Override public void onHomePressed(){ if (!isPaused) showExitDialog(); }
            @Override public void onDream()      { if (!isPaused) showExitDialog(); }
        });
        this.homeKeyWatcher.register();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is left to the base class; the home key opens the exit dialog, and every key other
        // than back returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            this.showExitDialog();
        }
        return false;
    }

    public boolean recordPlayTime(int playTimeInSencod) {
        // Runs in one transaction: the commit happens only when daily activity logging succeeds
        // and the record saves, and endTransaction runs in every case, including after an
        // exception.
        GameDataStore db = new GameDataStore(getApplicationContext());
        boolean success = false;
        try {
            db.beginTransaction();
            if (GameUtils.logDailyActivity()) {
                if (this.updateTrainRecord(db, playTimeInSencod)) {
                    db.commitTransaction();
                    success = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception returns false, but the finally block still ends the transaction.
            return false;
        } finally {
            db.endTransaction();
        }
        return success;
    }

    /**
     * The playback callbacks are required by AudioPlayer.PlaybackCallback, and this activity does
     * nothing on them.
     */
    @Override
    public void onPlayStart() {}

    @Override
    public void onStopPlaying() {}

    @Override
    public void onCompletion() {}

    @Override
    public void onError() {}

    @Override
    public void handleBackNavigation() {
        this.showExitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK resumes play; any other result leaves the game paused with the dialog
        // state as it was.
        if (resultCode == RESULT_OK) {
            this.resumeGameplay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_play_back:
                this.showExitDialog();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeUtils.INSTANCE.refreshSessionId();
        this.enableTimeEngagementStatic();
        // Sets full-screen mode before the content view is set.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setLayout();
        this.initViewGroups();
        // Runs after the views are bound; initData reads the intent and may finish the activity.
        this.initData(savedInstanceState);

        // Starts the first round only after the first layout pass, when view heights and tops used
        // by the boat and lane placement are known; the listener removes itself, so this happens
        // once.
        this.dragonBoatView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        dragonBoatView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        startGameRound();
                    }
                });
        ScreenUtils.addStatusBarTopMargin((RelativeLayout) this.findViewById(R.id.root_view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees bitmaps, system listeners, the audio player, animations and the dialog that this
        // activity created during play.
        this.lifeLayout.recycleBitmaps();
        if (this.homeKeyWatcher != null) this.homeKeyWatcher.unregister();
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
        this.lanesView.stopAnimations();
        this.decoView.release();
        this.shadowView.clearHelpers();
        this.dragonBoatView.release();
        if (this.exitDialog != null) this.exitDialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved id is what initData reads back to reopen the entrance screen on recreation.
        outState.putString("game_id", this.gameData.id);
    }

    /** Applies the round's visual mode to the background, lanes, label colour and decorations. */
    public void setMode(int mode) {
        this.backgroundView.setMode(mode);
        this.lanesView.setMode(mode);

        switch (mode) {
            // The label colour follows the mode, and a mode outside 1 to 3 keeps the current
            // colour.
            case 1: this.categoryLabel.setTextColor(this.getResources().getColor(R.color.gray_deep));   break;
            case 2: this.categoryLabel.setTextColor(this.getResources().getColor(R.color.blue_indigo)); break;
            case 3: this.categoryLabel.setTextColor(this.getResources().getColor(R.color.red_deep));    break;
        }

        final List<Integer> normalIds = new ArrayList<>();
        final List<Integer> pressedIds = new ArrayList<>();
        final List<Float>   ratios    = new ArrayList<>();
        // Every mode uses the same two ratios; only the drawable pairs change.
        ratios.add(RATIO_HIGH);
        ratios.add(RATIO_MID);

        // A mode outside 1 to 3 leaves both drawable lists empty.
        switch (mode) {
            case 1:
                normalIds.clear();
                normalIds.add(LANE_NORMAL_IDS[0]);
                normalIds.add(LANE_NORMAL_IDS[1]);
                pressedIds.clear();
                pressedIds.add(LANE_PRESSED_IDS[0]);
                pressedIds.add(LANE_PRESSED_IDS[1]);
                break;
            case 2:
                normalIds.clear();
                normalIds.add(LANE_NORMAL_IDS[2]);
                normalIds.add(LANE_NORMAL_IDS[3]);
                pressedIds.clear();
                pressedIds.add(LANE_PRESSED_IDS[2]);
                pressedIds.add(LANE_PRESSED_IDS[3]);
                break;
            case 3:
                normalIds.clear();
                normalIds.add(LANE_NORMAL_IDS[4]);
                normalIds.add(LANE_NORMAL_IDS[5]);
                pressedIds.clear();
                pressedIds.add(LANE_PRESSED_IDS[4]);
                pressedIds.add(LANE_PRESSED_IDS[5]);
                break;
        }

        // The last argument is the only difference between the two tracks: true for the left one,
        // false for the right one.
        this.leftTrack  = new ScrollingBuildings(this, normalIds, pressedIds, ratios, true);
        this.rightTrack = new ScrollingBuildings(this, normalIds, pressedIds, ratios, false);

        this.decoView.setMode(mode);
        this.shadowView.setMode(mode);
        // Both views get the same two track objects, so the decorations and their shadows come
        // from shared track state.
        this.decoView.setHelpers(this.leftTrack, this.rightTrack);
        this.shadowView.setHelpers(this.leftTrack, this.rightTrack);
    }
}
