/*
 * Runs a timed word-sorting game in rounds: each round shows a category, and the player swipes a
 * boat between lanes to pick the options that belong to it, while GameStateManager keeps score,
 * lives, round and overall state. Control starts at the first window focus and runs startRound,
 * prepareRound, showRoundIntro, hideRoundIntro, showDragonBoat and then startQuestion. From there
 * the lane view's answer callbacks take over: a right answer may finish the round or the game, and
 * a wrong one runs showExplanation and then showExplanationAndHide, which resumes, fails or
 * finishes. The stop dialog, the home-key watcher and the delayed callbacks share isStopping and
 * roundStage, so resumeFromStop can replay whichever step was held back while paused. At the end
 * the session is saved through GameSessionManager and the success or failure screen replaces this
 * one.
 */
package com.teltatro.ui.game.classification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.model.content.ChineseContentHelper;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.item.GameQuestion;
import com.teltatro.data.model.game.item.GameResultRecord;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.ui.BaseActivity;
import com.teltatro.data.prefs.SettingsManager;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.util.BoatAnimations;
import com.teltatro.ui.game.util.GameSessionManager;
import com.teltatro.ui.game.util.HomeKeyWatcher;
import com.teltatro.ui.game.util.PlayTimer;
import com.teltatro.ui.game.util.ScoreAnimator;
import com.teltatro.ui.game.layouts.ClassificationGameBackgroundView;
import com.teltatro.ui.game.layouts.ClassificationGameDecoView;
import com.teltatro.ui.game.layouts.ClassificationGameLanesView;
import com.teltatro.ui.game.layouts.ClassificationGameShadowView;
import com.teltatro.ui.game.layouts.ClassificationScroller;
import com.teltatro.game.view.DragonBoatView;
import com.teltatro.ui.game.layouts.ExtensiveLifeLayout;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Classification game activity
 */
public class ClassificationGameActivity extends
        BaseActivity implements
        View.OnClickListener,
        AudioPlayer.PlayListener {

    /**
     * Width-to-height ratio of a flower cell. For example, screenHeight 1920 gives cellHeight
     * (int)(1920 × 0.2046) = 392 and cellWidth (int)(392 × 1.223) = 479.
     */
    private static final float FLOWER_ASPECT_RATIO          = 1.223f;
    /**
     * setupLanes uses this to find the line the lane view treats as the boat's top: screenHeight
     * minus this share of the boat view's height.
     */
    public  static final float BOAT_HEIGHT_RATIO           = 0.3592f;

    /**
     * setMode passes these three speeds, in this order, to both scenery columns for every mode.
     */
    private static final float SPEED_LOW                    = 0.2159f;
    private static final float SPEED_MID                    = 0.3253f;
    private static final float SPEED_HIGH                   = 0.3718f;

    /**
     * The lanes cover 80% of the screen width, and laneWidth is a third of that. For example, 1080
     * px wide gives (int)(1080 × 0.8 / 3) = 288, and the flag is half the lane area, 432 px.
     */
    private static final float LANE_WIDTH_RATIO             = 0.8f;
    public  static final int LANE_INDEX_0                  = 0;
    public  static final int LANE_INDEX_1                  = 1;
    public  static final int LANE_INDEX_2                  = 2;
    public  static final int LANE_INDEX_3                  = 3;
    public  static final int LANE_INDEX_4                  = 4;
    public  static final int LANE_INDEX_5                  = 5;

    /**
     * Nine images in three groups of three, one group per mode: setMode takes indices 0 to 2 for
     * mode 1, 3 to 5 for mode 2 and 6 to 8 for mode 3.
     */
    private static int[] BUILDING_IMAGES = {
            R.drawable.bg_classification_morning_building_1,
            R.drawable.bg_classification_morning_building_2,
            R.drawable.bg_classification_morning_building_3,

            R.drawable.bg_classification_twilight_building_1,
            R.drawable.bg_classification_twilight_building_2,
            R.drawable.bg_classification_twilight_building_3,

            R.drawable.bg_classification_evening_building_1,
            R.drawable.bg_classification_evening_building_2,
            R.drawable.bg_classification_evening_building_3,
    };

    /**
     * Must stay aligned index by index with BUILDING_IMAGES, because setMode picks the same three
     * indices from both arrays.
     */
    private static int[] BUILDING_SHADOW_IMAGES = {
            R.drawable.bg_classification_morning_building_1_shadow,
            R.drawable.bg_classification_morning_building_2_shadow,
            R.drawable.bg_classification_morning_building_3_shadow,

            R.drawable.bg_classification_twilight_building_1_shadow,
            R.drawable.bg_classification_twilight_building_2_shadow,
            R.drawable.bg_classification_twilight_building_3_shadow,

            R.drawable.bg_classification_evening_building_1_shadow,
            R.drawable.bg_classification_evening_building_2_shadow,
            R.drawable.bg_classification_evening_building_3_shadow,
    };

    /**
     * Each pair is {x, y}: x times the flower cell width gives the left margin, and a negative
     * value pushes the flower partly off the left edge; y times the screen height gives the top
     * margin.
     */
    private static float[][] LEFT_FLOWER_POSITIONS = {
            {-0.3563f, 0.0015f},
            {-0.1287f, 0.1447f},
            {-0.3144f, 0.2954f},
            {-0.0599f, 0.4325f},
            {-0.2695f, 0.5832f},
            {-0.4371f, 0.7159f},
            {-0.2126f, 0.8538f}
    };

    /**
     * One entry per row of LEFT_FLOWER_POSITIONS, same length and order; true turns that flower
     * upside down with scaleY -1.
     */
    private static boolean[] LEFT_FLOWER_FLIPPED = {
            false, true, false, true, false, false, false
    };

    /**
     * Same layout as the left table, but x is a factor for the right margin, so negative values
     * push flowers off the right edge.
     */
    private static float[][] RIGHT_FLOWER_POSITIONS = {
            {-0.1048f, 0.0127f},
            {-0.4551f, 0.0960f},
            {-0.4042f, 0.2834f},
            {-0.0539f, 0.4085f},
            {-0.4551f, 0.5832f},
            {-0.3443f, 0.7751f},
            {-0.3743f, 0.8928f}
    };

    /**
     * Every right flower is already mirrored horizontally; true here also turns it upside down.
     */
    private static boolean[] RIGHT_FLOWER_FLIPPED = {
            true, true, true, false, false, true, true
    };

    /**
     * Round, score, lives and state logic for this session, built in initData from the session's
     * questions.
     */
    private GameStateManager game;
    /**
     * Read from the "extra_data" intent extra; its id is passed to the exit dialog, the
     * introduction screen, the entrance screen and the saved instance state.
     */
    private GameData<GameQuestion> gameSession;
    /**
     * Started in initData, paused by showStopDialog and restarted by resumeFromStop; its seconds
     * are what gets saved as play time.
     */
    private PlayTimer gameTimer;

    private int chineseDisplay;
    private HomeKeyWatcher homeKeyWatcher;
    private ExitDialog stopDialog;

    private ImageView stopButton;
    private TextView scoreText;
    private ExtensiveLifeLayout lifeLayout;

    private ClassificationGameLanesView lanesView;
    private ClassificationGameBackgroundView backgroundView;
    private ClassificationGameDecoView decoView;
    private ClassificationGameShadowView shadowView;
    private PercentRelativeLayout passedBackground;

    private ClassificationColumn leftScene;
    private ClassificationColumn rightScene;

    private DragonBoatView dragonBoatView;
    private GifImageView flagView;
    private GifDrawable flagDrawable;
    private ObjectAnimator flagWaveAnimator;
    private PercentRelativeLayout dragonBoatLayout;
    private PercentRelativeLayout passedView;

    private View coverLayer;
    private View splashView;
    private ClassificationScroller scroller;
    private TextView roundText;
    private TextView categoryText;

    private TextView pinyinText;
    private TextView hanyuText;
    private TextView transText;

    private int laneWidth;
    /**
     * True while the stop dialog is up; the delayed intro and boat callbacks check it and leave
     * their next step for resumeFromStop.
     */
    private boolean isStopping = false;
    /**
     * Makes onWindowFocusChanged start the first round only once; later focus changes, such as
     * returning from the dialog, start nothing.
     */
    private boolean isFirstFocus = true;
    /**
     * Keeps goToSuccess from launching the success screen more than once.
     */
    private boolean isFinished = false;

    private AudioPlayer audioPlayer;

    private GameQuestion currentQuestion;
    private List<ClassificationOption> options;
    /**
     * resumeFromStop only acts on 2 and 4, the two stages where a callback saw isStopping and held
     * back its next step.
     */
    private int roundStage; // 0: preparing, 1: showing round intro, 2: intro shown, 3: intro hiding or boat entering, 4: boat in place, 5: question running.
    /**
     * Pixel offset between each flower and its half-transparent shadow copy.
     */
    private int flowerPadding;
    /**
     * Filled by createFlowerViews in reverse row order; index i in all four flower lists refers to
     * the same row, so animateFlowers can move them together.
     */
    private List<ImageView> leftFlowers;
    private List<ImageView> leftFlowerShadows;
    private List<ImageView> rightFlowers;
    private List<ImageView> rightFlowerShadows;

    /**
     * Raw display pixels from initScreenMetrics; all slide distances and flower margins are
     * computed from them.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Must run before initDragonBoatViews, which sizes the flag from screenWidth; setupListeners
     * calls it first for that reason.
     */
    private void initScreenMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.laneWidth = (int) (this.screenWidth * LANE_WIDTH_RATIO / 3);
    }

    /**
     * The stop icon is decoded and tinted to 255,255,255 before being shown, and the score starts
     * at "0" until the first updateScore.
     */
    private void initTopViews() {
        this.stopButton = (ImageView) this.findViewById(R.id.iv_stop_game);
        this.scoreText = (TextView) this.findViewById(R.id.tv_game_score);
        this.lifeLayout = (ExtensiveLifeLayout) this.findViewById(R.id.life_layout);

        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_game_stop);
        bmp = ImageUtils.tintBitmap(bmp, 255, 255, 255);
        this.stopButton.setImageBitmap(bmp);
        this.lifeLayout.refreshIcons();
        this.scoreText.setText("0");

        this.stopButton.setOnClickListener(this);
    }

    private void initLaneViews() {
        this.lanesView = (ClassificationGameLanesView) this.findViewById(R.id.game_lanes_view);
        this.backgroundView = (ClassificationGameBackgroundView) this.findViewById(R.id.game_background_view);
        this.decoView = (ClassificationGameDecoView) this.findViewById(R.id.game_deco_view);
        this.shadowView = (ClassificationGameShadowView) this.findViewById(R.id.game_shadow_view);
        this.passedBackground = (PercentRelativeLayout) this.findViewById(R.id.rl_game_passed_background);
        // Reuses the evening lane color at alpha 128, so the end-of-game background is a
        // half-transparent version of that color.
        this.passedBackground.setBackgroundColor(
                Color.argb(
                        128,
                        Color.red(this.getResources().getColor(R.color.classification_game_lanes_normal_evening)),
                        Color.green(this.getResources().getColor(R.color.classification_game_lanes_normal_evening)),
                        Color.blue(this.getResources().getColor(R.color.classification_game_lanes_normal_evening))
                )
        );

    }

    private void initCoverViews() {
        this.coverLayer = this.findViewById(R.id.cover_layer);
        this.splashView = this.findViewById(R.id.splash);
        this.scroller = (ClassificationScroller) this.findViewById(R.id.scroller);
        this.roundText = (TextView)this.findViewById(R.id.tv_round);
        this.categoryText = (TextView)this.findViewById(R.id.tv_category);
    }

    private void initExplanationViews() {
        this.pinyinText = (TextView) this.findViewById(R.id.tv_explanation_layer_pinyin);
        this.hanyuText = (TextView) this.findViewById(R.id.tv_explanation_layer_hanyu);
        this.transText = (TextView) this.findViewById(R.id.tv_explanation_layer_trans);
    }

    /**
     * The flag is half the lane area wide and 1.47 times as tall as it is wide; for example, 1080
     * px gives 432 × 635. A GIF load error is only printed, which leaves flagDrawable null.
     */
    private void initDragonBoatViews() {
        this.dragonBoatView = (DragonBoatView)this.findViewById(R.id.dragon_boat_view);
        this.dragonBoatLayout = (PercentRelativeLayout)this.findViewById(R.id.dragon_boat_layout);
        this.flagView = (GifImageView) this.findViewById(R.id.dragon_flag);
        int flagWidth = (int) (this.screenWidth * LANE_WIDTH_RATIO / 2);
        this.flagView.getLayoutParams().width = flagWidth;
        this.flagView.getLayoutParams().height = (int) (flagWidth * 1.47);
        this.flagView.requestLayout();
        try {
            this.flagDrawable = new GifDrawable(getResources(), R.drawable.image_classification_game_dragon_flag);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.passedView = (PercentRelativeLayout)this.findViewById(R.id.rl_game_passed_view);
    }

    /**
     * Sets the flag's top margin to 27.01% of the boat layout's height, so it must run after the
     * boat layout has been measured. It then shows the GIF and starts the endless swing.
     */
    private void showDragonFlag() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.flagView.getLayoutParams();
        params.topMargin = (int) (this.dragonBoatLayout.getHeight() * 0.2701f);
        this.flagView.requestLayout();
        this.flagView.setImageDrawable(this.flagDrawable);
        this.flagView.setVisibility(View.VISIBLE);
        this.startFlagWaveAnimator(this.flagView);
    }

    /**
     * The timer starts during creation, so play time includes the round intro animations.
     */
    private void initGameTimer() {
        this.gameTimer = new PlayTimer();
        this.gameTimer.start();
    }

    /**
     * Creates the player once and reuses it; onDestroy releases it and clears the field.
     */
    private void initAudioPlayer() {
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(this);
        }
    }

    /**
     * All four events (home, long home, recent apps, screen off) do the same thing: open the stop
     * dialog unless one is already open.
     */
    private void initHomeKeyWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (isStopping) return;
                showStopDialog();
            }
            @Override
            public void onHomeLongPressed() {
                if (isStopping) return;
                showStopDialog();
            }
            @Override
            public void onRecentAppsPressed() {
                if (isStopping) return;
                showStopDialog();
            }
            @Override
            public void onScreenOff() {
                if (isStopping) return;
                showStopDialog();
            }
        });
        this.homeKeyWatcher.startWatch();
    }

    private void showStopDialog() {
        // Once the game has passed, the ending animations can't be interrupted by a stop dialog.
        if (this.game.getGameState().equals("passed")) return;

        this.isStopping = true;
        this.gameTimer.pause();

        // Lanes are paused only while they are animating, and resumeFromStop resumes them under
        // the opposite check, so pause and resume stay paired.
        if (this.lanesView.isAnimating()) {
            this.lanesView.pause();
        }
        this.decoView.pause();


        // Continue and dismiss both resume. Restart and quit first write the play time to the
        // database and save the session as "closed", then either reopen the entrance screen or
        // close. Help opens the introduction, whose OK result resumes the game through
        // onActivityResult.
        this.stopDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onContinue() {
                resumeFromStop();
            }

            @Override
            public void onRestart() {
                int playtime = gameTimer.getPlaytimeInSecond();
                recordPlaytime(playtime);
                saveGameSession("closed", playtime);
                openEntranceActivity(gameSession.id);
            }

            @Override
            public void onQuit() {
                int playtime = gameTimer.getPlaytimeInSecond();
                recordPlaytime(playtime);
                saveGameSession("closed", playtime);
                finish();
            }

            @Override
            public void onHelp() {
                openGameIntroduction();
            }

            @Override
            public void onDismiss() {
                resumeFromStop();
            }
        }, this.gameSession.id);

        this.stopDialog.show();
    }

    /**
     * Cancels the dialog, restarts the timer and replays the step a delayed callback skipped while
     * paused. Stage 2 means the intro pause ran out, so the intro is hidden now; stage 4 means the
     * boat arrived, so the question starts now. Animations in other stages carry on by themselves.
     */
    private void resumeFromStop() {
        this.stopDialog.cancel();
        this.isStopping = false;
        this.gameTimer.start();
        if (this.roundStage == 2) {
            this.hideRoundIntro();
        }
        if (this.roundStage == 4) {
            this.startQuestion();
        }
        if (!this.lanesView.isAnimating()) {
            this.lanesView.resume();
        }
        this.decoView.resume();
    }

    /**
     * Request code 0 with the game id and type 1; onActivityResult resumes play when this returns
     * RESULT_OK.
     */
    private void openGameIntroduction() {
        this.startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", this.gameSession.id)
                .putExtra("type",1),0);
    }

    /**
     * Moves the boat from just below the screen to its layout position over 500 ms. For example,
     * screenHeight 1920 and top 1500 animate translationY from 420 to 0.
     */
    private void slideBoatIn(Animator.AnimatorListener callback) {
        ObjectAnimator boatAnim = ObjectAnimator.ofFloat(this.dragonBoatLayout, View.TRANSLATION_Y,
                    this.screenHeight - this.dragonBoatLayout.getTop(), 0);
        boatAnim.setDuration(500);
        boatAnim.start();
        if (callback != null) {
            boatAnim.addListener(callback);
        }
    }


    /**
     * Handles a wrong answer. It pauses the lanes, slows the scenery, darkens the screen and sends
     * the boat out. It fills in the word's pinyin, characters and translation, shows them when a
     * 500 ms timer ends, and calls showExplanationAndHide 2200 ms after that.
     */
    private void showExplanation(ClassificationOption selected) {
        if (this.lanesView.isAnimating()) {
            this.lanesView.pause();
        }
        // getChangedSpeed is applied here and again in showRoundIntro; showExplanationAndHide and
        // startQuestion restore getRoundSpeed.
        this.decoView.setSpeed(this.game.getChangedSpeed());

        this.coverLayer.setVisibility(View.VISIBLE);
        this.coverLayer.setBackgroundColor(Color.parseColor("#88000000"));
        // Animating alpha from 1 to 1 changes nothing on screen; it only serves as the 500 ms
        // delay before the listener reveals the texts.
        ObjectAnimator makeColdAnim = ObjectAnimator.ofFloat(
                this.coverLayer,
                View.ALPHA,
                1f, 1f
        );
        makeColdAnim.setDuration(500);
        makeColdAnim.start();

        this.slideBoatOut(null);

        this.pinyinText.setText(selected.word.getSepPinyin());
        this.hanyuText.setText(ChineseContentHelper.getChineseContent(selected.word, this));
        this.transText.setText(selected.word.Trans);
        makeColdAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pinyinText.setVisibility(View.VISIBLE);
                hanyuText.setVisibility(View.VISIBLE);
                transText.setVisibility(View.VISIBLE);

                ObjectAnimator an1 = BoatAnimations.appear(pinyinText);
                ObjectAnimator an2 = BoatAnimations.appear(hanyuText);
                ObjectAnimator an3 = BoatAnimations.appear(transText);

                AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(an1, an2, an3);
                set2.setDuration(300);
                set2.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showExplanationAndHide();
                    }
                }, 2200);
            }
        });
    }

    /**
     * Also used from initData when the activity is being restored; in every case this activity
     * finishes afterwards.
     */
    private void openEntranceActivity(String gameId) {
        this.startActivity(new Intent(this, GameEntranceAcitity.class)
                .putExtra("game_id", gameId));
        this.finish();
    }

    /**
     * Builds a result record from the question count, the number of wrong answers and the play
     * seconds. It hands the record to GameSessionManager together with the state label ("closed",
     * "passed" or "failed") and 0.
     */
    private void saveGameSession(String state, int playtime) {
        GameResultRecord result = new GameResultRecord();
        result.q_count = game.getGameResult().questionNumber;
        result.w_count = game.getWrongAnswerNumber();
        result.q_time = playtime;
        GameSessionBuilder<GameQuestion> builder = new GameSessionBuilder<>();
        GameSessionManager.getInstance(getApplicationContext())
                .saveSession(builder.getGameSession(this, result, gameSession, game.getGameResult(), state), 0);
    }

    /**
     * The first step inside recordPlaytime's transaction: it stamps the current time in Unix
     * seconds, and a false return stops the record update.
     */
    private boolean isSessionRecordable(GameDatabase db) {
        return db.updateLastPlayTime(System.currentTimeMillis() / 1000);
    }

    /**
     * Adds this session's seconds to the game's total time and counts one more close. For example,
     * a total of 120 plus 45 seconds becomes 165. Returns whether the save worked.
     */
    private boolean recordClosedTime(GameDatabase db, int playtime) {
        GameRecord record = db.getGameRecord(this.gameSession.id);
        record.total_time += playtime;
        record.closed_times++;
        return db.saveGameRecord(record);
    }

    /**
     * The reverse of slideBoatIn, over 1000 ms with an accelerate factor of 2, so the boat starts
     * slowly and leaves the screen fast.
     */
    private void slideBoatOut(Animator.AnimatorListener callback) {
        ObjectAnimator boatAnim = ObjectAnimator.ofFloat(this.dragonBoatLayout, View.TRANSLATION_Y,
                0, this.screenHeight - this.dragonBoatLayout.getTop());
        boatAnim.setDuration(1000);
        boatAnim.setInterpolator(new AccelerateInterpolator(2));
        boatAnim.start();
        if (callback != null) {
            boatAnim.addListener(callback);
        }
    }

    /**
     * The splash goes from transparent to opaque and back over 3000 ms. From the halfway point,
     * when it is fully opaque, the lanes, scenery and shadows are hidden and the end background is
     * shown, so the swap can't be seen.
     */
    private void fadeOutCover(Animator.AnimatorListener callback) {
        this.splashView.setVisibility(View.VISIBLE);
        ObjectAnimator coverFadeOut = ObjectAnimator.ofFloat(this.splashView, View.ALPHA, 0f, 1f, 0f);
        coverFadeOut.setDuration(3000);
        coverFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 0.5f) {
                    decoView.setVisibility(View.GONE);
                    shadowView.setVisibility(View.GONE);
                    lanesView.setVisibility(View.GONE);
                    passedBackground.setVisibility(View.VISIBLE);
                }
            }
        });
        coverFadeOut.start();
        if (callback != null) {
            coverFadeOut.addListener(callback);
        }
    }

    /**
     * The mute check comes before initAudioPlayer, so a muted session never creates a player.
     */
    private void playSound(int soundRes) {
        if (isAudioMuted()) return;
        initAudioPlayer();
        this.audioPlayer.play(soundRes);
    }

    /**
     * Builds four groups of flower views: left, right, and half-transparent shadow copies of each,
     * shifted by flowerPadding. All are added invisible to passedBackground and stay hidden until
     * animateFlowers reveals them during the game-passed sequence.
     */
    private void createFlowerViews() {
        this.leftFlowers = new ArrayList<>();
        this.leftFlowerShadows = new ArrayList<>();
        this.rightFlowers = new ArrayList<>();
        this.rightFlowerShadows = new ArrayList<>();
        this.flowerPadding = this.getResources().getDimensionPixelSize(R.dimen.sp_7dp);
        // Runs from the last row to the first, so leftFlowers.get(0) is row 6 (y 0.8538), the
        // lowest flower.
        for (int i = LEFT_FLOWER_POSITIONS.length - 1; i >= 0; i--) {
            ImageView view = new ImageView(this);
            int cellHeight = (int) (this.screenHeight * 0.2046f);
            int cellWidth = (int) (cellHeight * FLOWER_ASPECT_RATIO);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    cellWidth,
                    cellHeight
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // For example, cellWidth 479 and x -0.3563 give (int)(-170.67) = -170, so about a
            // third of the flower lies past the left edge. The cast truncates toward zero.
            params.leftMargin = (int) (cellWidth * LEFT_FLOWER_POSITIONS[i][0]);
            params.topMargin = (int) (this.screenHeight * LEFT_FLOWER_POSITIONS[i][1]);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(R.drawable.image_classification_flower);
            if (LEFT_FLOWER_FLIPPED[i]) {
                view.setScaleY(-1f);
            }
            view.setVisibility(View.INVISIBLE);
            this.passedBackground.addView(view);
            this.leftFlowers.add(view);
        }

        for (int i = RIGHT_FLOWER_POSITIONS.length - 1; i >= 0; i--) {
            ImageView view = new ImageView(this);
            int cellHeight = (int) (this.screenHeight * 0.2046f);
            int cellWidth = (int) (cellHeight * FLOWER_ASPECT_RATIO);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    cellWidth,
                    cellHeight
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            params.rightMargin = (int) (cellWidth * RIGHT_FLOWER_POSITIONS[i][0]);
            params.topMargin = (int) (this.screenHeight * RIGHT_FLOWER_POSITIONS[i][1]);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(R.drawable.image_classification_flower);
            // Horizontal mirroring makes the right-hand flowers face the other way from the
            // left-hand ones.
            view.setScaleX(-1f);
            if (RIGHT_FLOWER_FLIPPED[i]) {
                view.setScaleY(-1f);
            }
            view.setVisibility(View.INVISIBLE);
            this.passedBackground.addView(view);
            this.rightFlowers.add(view);
        }

        for (int i = LEFT_FLOWER_POSITIONS.length - 1; i >= 0; i--) {
            ImageView view = new ImageView(this);
            int cellHeight = (int) (this.screenHeight * 0.2046f);
            int cellWidth = (int) (cellHeight * FLOWER_ASPECT_RATIO);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    cellWidth,
                    cellHeight
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // Adding the padding to both margins shifts each left shadow right and down from its
            // flower.
            params.leftMargin = (int) (cellWidth * LEFT_FLOWER_POSITIONS[i][0])+flowerPadding;
            params.topMargin = (int) (this.screenHeight * LEFT_FLOWER_POSITIONS[i][1])+flowerPadding;
            view.setLayoutParams(params);
            view.setAlpha(0.5f);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(R.drawable.image_classification_flower);
            if (LEFT_FLOWER_FLIPPED[i]) {
                view.setScaleY(-1f);
            }
            view.setVisibility(View.INVISIBLE);
            this.passedBackground.addView(view);
            this.leftFlowerShadows.add(view);
        }

        for (int i = RIGHT_FLOWER_POSITIONS.length - 1; i >= 0; i--) {
            ImageView view = new ImageView(this);
            int cellHeight = (int) (this.screenHeight * 0.2046f);
            int cellWidth = (int) (cellHeight * FLOWER_ASPECT_RATIO);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    cellWidth,
                    cellHeight
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // Here a larger right margin moves the shadow left, and the larger top margin moves it
            // down.
            params.rightMargin = (int) (cellWidth * RIGHT_FLOWER_POSITIONS[i][0])+flowerPadding;
            params.topMargin = (int) (this.screenHeight * RIGHT_FLOWER_POSITIONS[i][1])+flowerPadding;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(R.drawable.image_classification_flower);
            view.setAlpha(0.5f);
            view.setScaleX(-1f);
            if (RIGHT_FLOWER_FLIPPED[i]) {
                view.setScaleY(-1f);
            }
            view.setVisibility(View.INVISIBLE);
            this.passedBackground.addView(view);
            this.rightFlowerShadows.add(view);
        }
    }

    /**
     * ScoreAnimator animates the text toward the running total; callers pass getTotalScore, not
     * the points just earned.
     */
    private void updateScore(int score) {
        ScoreAnimator.getInstance().animateScore(this.scoreText, score, null);
    }

    /**
     * For each row, one 1500 ms linear animator slides that row's four views in from their own
     * side, starting a full width off. Each row waits a random 0 to 1500 ms, so flowers arrive
     * staggered. Visibility is set in the update callback, which keeps a flower hidden until its
     * delay ends. The loop reads all four lists at the same index, so they must stay the same
     * length.
     */
    private void animateFlowers() {
        this.passedBackground.setVisibility(View.VISIBLE);

        for (int i = 0; i < this.leftFlowers.size(); i++) {
            final int index = i;
            ValueAnimator flowerAnimUp = ValueAnimator.ofFloat(0f, 1f);
            flowerAnimUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animValue = (float)animation.getAnimatedValue();
                    leftFlowers.get(index).setVisibility(View.VISIBLE);
                    leftFlowerShadows.get(index).setVisibility(View.VISIBLE);
                    rightFlowers.get(index).setVisibility(View.VISIBLE);
                    rightFlowerShadows.get(index).setVisibility(View.VISIBLE);

                    // For example, at animValue 0.25 with a width of 479 a left flower sits at
                    // translationX -359.25, and a right flower at +359.25.
                    leftFlowers.get(index).setTranslationX(
                            (animValue - 1) * leftFlowers.get(index).getWidth()
                    );
                    leftFlowerShadows.get(index).setTranslationX(
                            (animValue - 1) * leftFlowerShadows.get(index).getWidth()
                    );

                    rightFlowers.get(index).setTranslationX(
                            (1 - animValue) * rightFlowers.get(index).getWidth()
                    );
                    rightFlowerShadows.get(index).setTranslationX(
                            (1 - animValue) * rightFlowerShadows.get(index).getWidth()
                    );
                }
            });
            flowerAnimUp.setDuration(1500);
            flowerAnimUp.setInterpolator(new LinearInterpolator());
            flowerAnimUp.setStartDelay((long)(new Random().nextFloat() * 1500));
            flowerAnimUp.start();
        }
    }

    /**
     * Runs at first focus and again from onRoundPassed after the game has moved to its next round.
     */
    private void startRound() {
        this.roundStage = 0;
        this.prepareRound();
        this.showRoundIntro();
    }

    /**
     * Stage 1. The cover and the category scroller appear, and the round label slides in from the
     * right edge with an overshoot over 300 ms. Two seconds after the scroller is shown, the stage
     * becomes 2 and the intro hides, unless the game is paused; then resumeFromStop hides it.
     */
    private void showRoundIntro() {
        this.roundStage = 1;
        this.coverLayer.setVisibility(View.VISIBLE);
        this.scroller.setVisibility(View.VISIBLE);
        this.scroller.showAnimated(new ClassificationScroller.ShowCallback() {
            @Override
            public void onShown() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        roundStage = 2;
                        if (!isStopping) {
                            hideRoundIntro();
                        }
                    }
                }, 2000);
            }
        });
        this.roundText.setVisibility(View.VISIBLE);
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(roundText, View.TRANSLATION_X,
                screenWidth, 0);
        inAnim.setDuration(300);
        inAnim.setInterpolator(new OvershootInterpolator());
        inAnim.start();
        this.decoView.start(this.game.getChangedSpeed());
    }

    /**
     * Stage 3. Fades the cover from its current alpha to 0 over 400 ms and slides the round label
     * out to the left. It then moves the scroller onto the category label, swaps the scroller for
     * that label and brings the boat in.
     */
    private void hideRoundIntro() {
        this.roundStage = 3;
        this.scroller.fadeOutBackground();
        ObjectAnimator coverOutAnim = ObjectAnimator.ofFloat(this.coverLayer,
                View.ALPHA, this.coverLayer.getAlpha(), 0f);
        coverOutAnim.setDuration(400);
        coverOutAnim.start();

        // The end translation is the label's left offset minus the screen width. For example, left
        // 100 on a 1080 px screen gives -980, which puts the label's left edge at -880.
        ObjectAnimator textOutAnim = ObjectAnimator.ofFloat(this.roundText, View.TRANSLATION_X,
                0, this.roundText.getLeft() - this.screenWidth);
        textOutAnim.setDuration(300);
        textOutAnim.start();
        textOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                roundText.setVisibility(View.GONE);

                // Moves the scroller's center onto the category label's center. For example, a
                // label at top 100 and height 60 has its center at 130, and a scroller at top 800
                // and height 200 has its center at 900, so targetY is -770.
                int targetY = categoryText.getTop()
                        + categoryText.getHeight() / 2
                        - scroller.getTop()
                        - scroller.getHeight() / 2;

                ObjectAnimator slideUp = ObjectAnimator.ofFloat(scroller, View.TRANSLATION_Y,
                        0, targetY);
                slideUp.setDuration(200);
                slideUp.start();
                slideUp.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scroller.setVisibility(View.GONE);
                        categoryText.setVisibility(View.VISIBLE);
                        showDragonBoat();
                    }
                });
            }
        });
    }

    /**
     * Starts the tide and slides the boat up. When it arrives it shakes, the stage becomes 4, and
     * the question starts unless the game is paused; then resumeFromStop starts it.
     */
    private void showDragonBoat() {
        this.roundStage = 3;
        this.dragonBoatLayout.setVisibility(View.VISIBLE);
        this.dragonBoatView.startTideAnimation();
        this.slideBoatIn(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dragonBoatView.shake();
                roundStage = 4;
                if (!isStopping) {
                    startQuestion();
                }
            }
        });
    }

    /**
     * Stage 5. Restores the round speed and installs fresh answer and swipe listeners each round,
     * then starts the lanes at the level for the current game level and round.
     */
    private void startQuestion() {
        this.roundStage = 5;
        this.decoView.setSpeed(this.game.getRoundSpeed());
        this.lanesView.setAnswerChosenListener(new ClassificationGameLanesView.AnswerChosenListener() {
            @Override
            public void onCorrectAnswer(ClassificationOption opt) {
                playSound(R.raw.r_1_classification_answer_right);
                // Records the hit with the round and word id and animates the new total. When the
                // round is finished, "normal" moves on to the next round, and "passed" closes the
                // round and the game, stamps and saves the time, and runs the ending. Any other
                // state does nothing here.
                game.recordAnswer(true,
                        game.getRound(),
                        opt.word.Id);
                updateScore(game.getGameResult().getTotalScore());
                if (game.isRoundFinished()) {
                    String state = game.getGameState();
                    if ("normal".equals(state)) {
                        onRoundPassed();
                    } else if ("passed".equals(state)) {
                        game.endRound();
                        game.finishGame();
                        game.setAnswerTime(gameTimer.getPlaytimeInSecond());
                        saveGameSession("passed", gameTimer.getPlaytimeInSecond());
                        onGamePassed();
                    }
                }
            }

            @Override
            public void onWrongAnswer(ClassificationOption opt) {
                // A wrong answer costs one life; whether that ends the game is only checked after
                // the explanation, in showExplanationAndHide.
                game.recordAnswer(false,
                        game.getRound(),
                        opt.word.Id);
                lifeLayout.loseLife();
                showExplanation(opt);
            }
        });
        this.lanesView.setFlingListener(new ClassificationGameLanesView.FlingListener() {
            @Override
            public void onLaneLeftSwipe(int target) {
                playSound(R.raw.r_1_classification_change_lane);
                dragonBoatView.slideIn(target);
            }

            @Override
            public void onLaneRightSwipe(int target) {
                playSound(R.raw.r_1_classification_change_lane);
                dragonBoatView.slideOut(target);
            }
        });
        this.lanesView.start(LaneLevelProvider.getLaneLevel(game.getGameLevel(), game.getRound()));
    }

    /**
     * Fades the cover out over 1000 ms, drops the word texts off the bottom of the screen over 500
     * ms and slides the boat back in. When the boat arrives, it restores the round speed, clears
     * the texts and branches on the state. "normal" starts the next round if this one is finished,
     * and otherwise resumes the lanes unless they are animating or the game is paused. "failed"
     * ends the game. Any other state is handled as a passed game.
     */
    private void showExplanationAndHide() {
        ObjectAnimator coverOutAnim = BoatAnimations.fade(this.coverLayer, 1, 0);
        coverOutAnim.setDuration(1000);
        coverOutAnim.start();

        ObjectAnimator boatAnimPinyin = BoatAnimations.translateY(this.pinyinText, 0, this.screenHeight);
        ObjectAnimator boatAnimHanyu = BoatAnimations.translateY(this.hanyuText, 0, this.screenHeight);
        ObjectAnimator boatAnimTrans = BoatAnimations.translateY(this.transText, 0, this.screenHeight);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(boatAnimPinyin, boatAnimHanyu, boatAnimTrans);
        set.setDuration(500);
        set.start();

        this.slideBoatIn(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                decoView.setSpeed(game.getRoundSpeed());
                resetExplanationViews();
                String state = game.getGameState();
                if ("normal".equals(state)) {
                    if (game.isRoundFinished()) {
                        onRoundPassed();
                    } else {
                        if (!lanesView.isAnimating() && !isStopping) {
                            lanesView.resume();
                        }
                    }
                } else if ("failed".equals(state)) {
                    lanesView.reset();
                    goToFailure();
                } else {
                    game.endRound();
                    game.finishGame();
                    updateScore(game.getGameResult().getTotalScore());
                    game.setAnswerTime(gameTimer.getPlaytimeInSecond());
                    saveGameSession("passed", gameTimer.getPlaytimeInSecond());
                    onGamePassed();
                }
            }
        });
    }

    /**
     * Resets the lanes, then ends the round before advancing it, so the finished round is closed
     * before the next one begins. The boat flies off the top over 2000 ms, accelerating; then it
     * is hidden and startRound sets up the new round.
     */
    private void onRoundPassed() {
        this.lanesView.reset();
        this.game.endRound();
        this.game.nextRound();
        this.playSound(R.raw.r_1_classification_round_passed);
        ObjectAnimator boatPassAnim = BoatAnimations.translateY(this.dragonBoatLayout, 0,
                -this.screenHeight - this.dragonBoatLayout.getHeight());
        boatPassAnim.setDuration(2000);
        boatPassAnim.setInterpolator(new AccelerateInterpolator(2));
        boatPassAnim.start();
        boatPassAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dragonBoatLayout.setVisibility(View.INVISIBLE);
                startRound();
            }
        });
    }

    /**
     * Builds the flowers, then prepares two animations: the passed banner dropping from above, and
     * the boat flying off the top. Both start only once the boat is in the middle lane: from lane
     * 1 through slideOutWithListener, from lane 3 through slideInWithListener, and at once from
     * lane 2. For any other lane value neither starts.
     */
    private void onGamePassed() {
        this.lanesView.clearAnimations();
        this.lanesView.reset();
        this.passedView.setVisibility(View.VISIBLE);

        this.createFlowerViews();
        // Subtracting a negative height adds it. For example, screenHeight 1920 and a banner 300
        // high animate translationY from -300 to 960 + 300 = 1260.
        final ObjectAnimator flagAnim = BoatAnimations.translateY(
                this.passedView,
                -this.passedView.getHeight(),
                this.screenHeight / 2 - -this.passedView.getHeight());
        int sourceY = 0;
        // For example, screenHeight 1920 and boat top 1500 give -3420, which carries the whole
        // boat layout above the screen.
        float targetY = -this.screenHeight - this.dragonBoatLayout.getTop();

        final ObjectAnimator boatAnim = BoatAnimations.translateY(
                this.dragonBoatLayout,
                sourceY,
                targetY);

        switch (lanesView.getCurrentLane()) {
            case 1:
                this.dragonBoatView.slideOutWithListener(1, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        flagAnim.start();
                        boatAnim.start();
                    }
                });
                break;
            case 2:
                flagAnim.start();
                boatAnim.start();
                break;
            case 3:
                this.dragonBoatView.slideInWithListener(3, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        flagAnim.start();
                        boatAnim.start();
                    }
                });
                break;
            default:
                break;
        }
        this.lanesView.selectLane(2);
        this.playSound(R.raw.r_1_classification_game_passed);
        boatAnim.setDuration(2500);
        // Scales the banner's time by half the screen over the boat's travel distance. For
        // example, 2500 × 1920 / 2 = 2,400,000, divided by 3420, is 701.75, which the cast turns
        // into 701 ms.
        flagAnim.setDuration((long) (2500L * this.screenHeight / 2L / Math.abs(targetY)));
        // When the banner finishes, it hides the banner and category, shows the waving flag,
        // releases the scenery and shadows, and runs the splash swap. After the splash the boat
        // rises from below to mid-screen while the flowers grow in, the tide stops, and two
        // seconds later the success screen opens.
        flagAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator f) {
                super.onAnimationEnd(f);
                passedView.setVisibility(View.INVISIBLE);
                categoryText.setVisibility(View.GONE);
                showDragonFlag();
                decoView.release();
                shadowView.release();
                fadeOutCover(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator fo) {
                        super.onAnimationEnd(fo);
                        splashView.setVisibility(View.GONE);
                        // The end value centers the boat vertically. For example, 960 - 300 - 1500
                        // = -840 for screenHeight 1920, boat height 600 and top 1500; the start
                        // value, 420, is just below the screen.
                        ObjectAnimator dragonAnimOut = ObjectAnimator.ofFloat(
                                dragonBoatLayout,
                                View.TRANSLATION_Y,
                                screenHeight - dragonBoatLayout.getTop(),
                                screenHeight / 2
                                        - dragonBoatLayout.getHeight() / 2
                                        - dragonBoatLayout.getTop()
                        );
                        dragonAnimOut.setDuration(5000);
                        dragonAnimOut.start();
                        animateFlowers();
                        dragonAnimOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator anim) {
                                super.onAnimationEnd(anim);
                                dragonBoatView.stopTideAnimation();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToSuccess();
                                    }
                                }, 2000);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Passes both the session and the game result to the success screen and finishes this
     * activity.
     */
    private void goToSuccess() {
        if (this.isFinished) return;
        this.isFinished = true;

        this.startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", this.gameSession)
                .putExtra("question_result_extra_data", this.game.getGameResult()));
        this.finish();
    }

    /**
     * Closes the round before saving, so the "failed" record includes it. The same play-time value
     * is saved and stamped on the result the failure screen receives.
     */
    private void goToFailure() {
        this.game.endRound();
        int playtime = gameTimer.getPlaytimeInSecond();
        saveGameSession("failed", playtime);
        this.game.setAnswerTime(playtime);
        this.startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", this.gameSession)
                .putExtra("question_result_extra_data", this.game.getGameResult()));
        this.finish();
    }

    /**
     * setupRound must run first: the current question and options it produces are read by
     * setupRoundViews (category name) and setupLanes (lane contents).
     */
    private void prepareRound() {
        this.game.setupRound(this.screenHeight, laneWidth);
        this.currentQuestion = this.game.getCurrentQuestion();
        this.options = this.game.getOptions();
        this.setupRoundViews();
        this.resetExplanationViews();
        this.setupBoat();
        this.setupLanes();
    }

    /**
     * Hides the end background, puts the boat in middle lane 2 and loads the options. The boat top
     * line is screenHeight minus boat height × 0.3592; for example, 1920 - (int)(600 × 0.3592) =
     * 1920 - 215 = 1705. Rounds 1 to 3 select modes 1 to 3; any other round leaves the previous
     * mode in place.
     */
    private void setupLanes() {
        this.passedBackground.setVisibility(View.GONE);
        this.lanesView.setCurrentLane(2);
        this.lanesView.populateOptions(options,
                LaneLevelProvider.getLaneLevel(game.getGameLevel(), game.getRound()));
        this.lanesView.setDragonBoatTop(this.screenHeight
                - (int)(this.dragonBoatView.getHeight() * BOAT_HEIGHT_RATIO));
        switch (this.game.getRound()) {
            case 1:
                this.setMode(1);
                break;
            case 2:
                this.setMode(2);
                break;
            case 3:
                this.setMode(3);
                break;
                default:
                    break;
        }
    }

    /**
     * Hides the boat and pins it bottom-center with a negative bottom margin of 64.08% of its
     * height, so most of the layout sits below the screen; for example, a height of 600 gives
     * -384. Clears the translations left over from the last fly-off.
     */
    private void setupBoat() {
        this.dragonBoatLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams)this.dragonBoatLayout.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = (int) (this.dragonBoatLayout.getHeight() * -0.6408f);
        this.dragonBoatLayout.setLayoutParams(params);
        this.dragonBoatLayout.setTranslationY(0);
        this.dragonBoatLayout.setTranslationX(0);
        this.dragonBoatView.setTranslationY(0);
        this.dragonBoatView.setTranslationX(0);
    }

    /**
     * Undoes what showExplanation and showExplanationAndHide did to the three texts: hides them,
     * empties them and moves them back from their drop.
     */
    private void resetExplanationViews() {
        this.pinyinText.setVisibility(View.GONE);
        this.pinyinText.setText("");
        this.pinyinText.setTranslationY(0);
        this.hanyuText.setVisibility(View.GONE);
        this.hanyuText.setText("");
        this.hanyuText.setTranslationY(0);
        this.transText.setVisibility(View.GONE);
        this.transText.setText("");
        this.transText.setTranslationY(0);
    }

    /**
     * Puts the intro views back to their start state. Cover alpha returns to 1 because
     * hideRoundIntro faded it to 0. Rounds outside 1 to 3 keep the earlier round label.
     */
    private void setupRoundViews() {
        this.scroller.setVisibility(View.GONE);
        this.scroller.reset();
        this.roundText.setVisibility(View.GONE);
        this.roundText.setTranslationX(0);
        this.categoryText.setVisibility(View.INVISIBLE);
        this.coverLayer.setAlpha(1);
        switch (this.game.getRound()) {
            case 1:
                this.roundText.setText(this.getResources().getText(R.string.round_1));
                break;
            case 2:
                this.roundText.setText(this.getResources().getText(R.string.round_2));
                break;
            case 3:
                this.roundText.setText(this.getResources().getText(R.string.round_3));
                break;
                default:
                    break;
        }
        this.scroller.setContent(this.currentQuestion.CategoryName);
        this.categoryText.setText(this.currentQuestion.CategoryName);
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_classification_game);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String gameId = savedInstanceState.getString("game_id");
            openEntranceActivity(gameId);
        }

        this.gameSession = (GameData<GameQuestion>)this.getIntent().getSerializableExtra("extra_data");

        if (this.gameSession == null || this.gameSession.questions.size() == 0) {
            this.finish();
            return;
        }

        this.game = new GameStateManager(this, this.gameSession.questions);
        GameSessionManager.getInstance(getApplicationContext()).prepare();
        this.chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();
        this.initHomeKeyWatcher();
        this.initGameTimer();
    }

    @Override
    protected void setupListeners() {
        // Clears the first-focus flag so the first round starts on the next focus.
        // initScreenMetrics runs first because the later inits use the screen sizes.
        this.isFirstFocus = true;
        this.initScreenMetrics();
        this.initTopViews();
        this.initLaneViews();
        this.initCoverViews();
        this.initDragonBoatViews();
        this.initExplanationViews();
    }

    /**
     * Runs both database steps in one transaction and commits only when both return true; the &&
     * skips the record update if the time stamp fails. Any exception is printed and gives false,
     * and endTransaction runs in every case.
     */
    public boolean recordPlaytime(int playtime) {
        GameDatabase db = new GameDatabase(getApplicationContext());
        boolean recorded = false;
        try {
            db.beginTransaction();
            if (isSessionRecordable(db) && recordClosedTime(db, playtime)) {
                db.setTransactionSuccessful();
                recorded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return recorded;
    }

    /**
     * The playback callbacks take no action; sounds are started by playSound and not followed up.
     */
    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns RESULT_OK resumes play; the introduction is the only screen
        // this activity opens for a result.
        if (resultCode == Activity.RESULT_OK) {
            this.resumeFromStop();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_stop_game) {
            this.showStopDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lifeLayout.recycleBitmaps();
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.stopWatch();
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }

        this.lanesView.clearAnimations();
        this.decoView.release();
        this.shadowView.release();
        this.dragonBoatView.stopTideAnimation();
        if (this.flagWaveAnimator != null) {
            this.flagWaveAnimator.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStopDialog();
        }
        else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showStopDialog();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", this.gameSession.id);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (this.isFirstFocus) {
                this.isFirstFocus = false;
                this.startRound();
            }
        }
    }

    /**
     * Hangs the flag from its top center and swings it: -15° to 0° by 40% of the cycle, to +15° by
     * 60%, and back to -15°, once a second, forever. The animator is kept so onDestroy can cancel
     * it.
     */
    public void startFlagWaveAnimator(View target) {
        target.setPivotX(this.flagView.getWidth() / 2);
        target.setPivotY(0);

        ObjectAnimator move = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0f, -15f),
                        Keyframe.ofFloat(0.4f, 0f),
                        Keyframe.ofFloat(0.6f, 15f),
                        Keyframe.ofFloat(1f, -15f))
        ).setDuration(1000);
        move.setInterpolator(new LinearInterpolator());
        move.setRepeatCount(ObjectAnimator.INFINITE);
        move.start();
        this.flagWaveAnimator = move;
    }

    /**
     * Passes the mode to the background and lanes. Modes 1 to 3 each pick a category text color
     * and a matching three-image building and shadow set; any other mode keeps the old color and
     * leaves the image lists empty. Both columns then get new scenery built from the same lists
     * and speeds.
     */
    public void setMode(int mode) {
        this.backgroundView.setMode(mode);
        this.lanesView.setMode(mode);
        switch (mode) {
            case 1:
                this.categoryText.setTextColor(this.getResources().getColor(R.color.classification_game_text_color_morning));
                break;
            case 2:
                this.categoryText.setTextColor(this.getResources().getColor(R.color.classification_game_text_color_twilight));
                break;
            case 3:
                this.categoryText.setTextColor(this.getResources().getColor(R.color.classification_game_text_color_evening));
                break;
                default:
                    break;
        }
        List<Integer> buildingImages = new ArrayList<>();
        List<Integer> buildingShadowImages = new ArrayList<>();
        List<Float> laneSpeeds = new ArrayList<>();
        laneSpeeds.add(SPEED_LOW);
        laneSpeeds.add(SPEED_MID);
        laneSpeeds.add(SPEED_HIGH);

        switch (mode) {
            case 1:
                buildingImages.clear();
                buildingImages.add(BUILDING_IMAGES[0]);
                buildingImages.add(BUILDING_IMAGES[1]);
                buildingImages.add(BUILDING_IMAGES[2]);

                buildingShadowImages.clear();
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[0]);
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[1]);
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[2]);
                break;
            case 2:
                buildingImages.clear();
                buildingImages.add(BUILDING_IMAGES[3]);
                buildingImages.add(BUILDING_IMAGES[4]);
                buildingImages.add(BUILDING_IMAGES[5]);

                buildingShadowImages.clear();
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[3]);
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[4]);
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[5]);
                break;
            case 3:
                buildingImages.clear();
                buildingImages.add(BUILDING_IMAGES[6]);
                buildingImages.add(BUILDING_IMAGES[7]);
                buildingImages.add(BUILDING_IMAGES[8]);

                buildingShadowImages.clear();
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[6]);
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[7]);
                buildingShadowImages.add(BUILDING_SHADOW_IMAGES[8]);
                break;
                default:
                    break;
        }
        // The two columns share the image and speed lists and differ only in the final flag, true
        // for the left side and false for the right; both views receive the same pair.
        this.leftScene = new ClassificationColumn(this,
                buildingImages,
                buildingShadowImages,
                laneSpeeds,
                true);
        this.rightScene = new ClassificationColumn(this,
                buildingImages,
                buildingShadowImages,
                laneSpeeds,
                false);
        this.decoView.setMode(mode);
        this.shadowView.setMode(mode);
        this.decoView.setColumns(this.leftScene, this.rightScene);
        this.shadowView.setColumns(this.leftScene, this.rightScene);
    }
}
