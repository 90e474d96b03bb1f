/*
 * Runs a timed word-recognition round in which two option cards fall down the screen and the
 * player slices one with a finger trail. initData reads the GameData from the launching intent,
 * measures the screen, loads the first question and starts an 80-second countdown and a play
 * timer. For each question, setupOptions builds the cards, and showOptions with animateOptionIn
 * starts their falls, which publish each card's current position into pointsByView and
 * anchorPoints. onTrailUpdated tests swipes against those positions and onCutAnswer scores a hit,
 * leading to the next question, a success screen once the QuestionManager reports finished, or a
 * failure screen when the countdown runs out. Opening the exit dialog cancels the falls and pauses
 * both timers, and resuming rebuilds the falls from the stored positions.
 */
package com.teltatro.ui.game.wordrecognition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameModels.Question;
import com.teltatro.data.model.game.GameModels.QuestionResult;
import com.teltatro.data.model.game.GameModels.SessionStats;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.TouchPoint;
import com.teltatro.data.prefs.SettingsManager;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.helper.CountDownTimer2;
import com.teltatro.ui.game.helper.GameSessionManager;
import com.teltatro.ui.game.helper.HomeKeyWatcher;
import com.teltatro.ui.game.helper.PlayTimer;
import com.teltatro.ui.game.helper.ScoreAnimator;
import com.teltatro.ui.game.layouts.CardOptionView;
import com.teltatro.ui.game.layouts.CustomByWidthLayout;
import com.teltatro.ui.game.layouts.NinjaBladeSurfaceView;
import com.teltatro.ui.game.layouts.RoundProgressBar;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own click listener for the stop button and the result shade, and as the blade view's
 * trail listener that turns swipes into cuts.
 */
public class WordRecognitionGameActivity extends BaseActivity implements View.OnClickListener, NinjaBladeSurfaceView.TrailListener {

    /**
     * Length of the whole round; onCorrectCut passes the unused part of it, in milliseconds, as
     * the bonus score.
     */
    private final static int TIME_LIMIT_MS = 80 * 1000; // 80 seconds
    /**
     * Once elapsed time reaches this, 5 s before the limit, onTick switches the ring to the
     * warning color.
     */
    private final static int TIME_WARNING_MS = 75 * 1000; // 75 seconds
    /**
     * Full scale of the ring; onFinish sets the ring to it.
     */
    private final static int PROGRESS_MAX = 100;
    /**
     * Number of cards per question; setupOptions reads that many entries from options, and
     * showOptions places index 0 at the left margin and index 1 against the right margin.
     */
    public final static int OPTION_COUNT = 2;
    /**
     * Time taken off the countdown on each wrong cut in onWrongCut.
     */
    private static final int ANIMATION_DELAY_MS = 5 * 1000; // 5 seconds

    // Question tracking
    private GameData<Question> gameData;
    /**
     * Supplies questions, options, fall durations and scoring, and records each answer for the
     * result screens.
     */
    private QuestionManager questionManager;
    private Question currentQuestion;
    /**
     * Texts of the current question's cards; setupOptions builds card i from entry i, and
     * onCutAnswer inspects the last entry.
     */
    private List<String> options;

    // Views
    private TextView rightNumberView;
    private TextView scoreView;
    private TextView titleView;
    private ImageView stopButton;
    private ImageView lightView;
    private CustomByWidthLayout bambooLayout;
    private CustomByWidthLayout pandaLayout;
    private CustomByWidthLayout bambooHatLayout;
    private RoundProgressBar timerProgressBar;
    private View shadeView;
    private NinjaBladeSurfaceView bladeView;
    private RelativeLayout optionsLayout;

    // Game timing
    private CountDownTimer2 countDownTimer;
    private ExitDialog exitDialog;
    private PlayTimer playTimer;

    // Layout helpers
    private float sideMargin;
    /**
     * Space at the top that is added to card y positions when building hit segments and subtracted
     * from explosion targets.
     */
    private float topOffset;
    /**
     * The y at which a falling card stops: screen height minus topOffset, also the scale used to
     * shorten a resumed fall.
     */
    private float bottomLimit;
    /**
     * How far a card swings each way from its anchor in shakeCard.
     */
    private float shakeDistance;
    /**
     * Passed to CutGeometry.getExplosionPoints for the letter burst.
     */
    private int lineSpacing;
    private int screenWidth;
    private int screenHeight;
    /**
     * Next id given to a letter view; reset to 1 for each question so the RelativeLayout rules in
     * optionsLayout point at ids unique across both cards.
     */
    private int nextViewId;

    // Game state
    private int elapsedMs = 0;
    /**
     * Ring progress on a 0–100 scale, mirrored from each timer tick.
     */
    private int progressValue = 0;
    /**
     * Pixels a swipe must span from its first to its last point before it can play a sound or cut.
     */
    private int minSwipeLength;
    private int fontSize;
    /**
     * Chooses the title text: 0 shows Word.Txt, 1 shows Word.Txt_Trad, and any other value leaves
     * the title unchanged.
     */
    private int displayMode;
    /**
     * Position in optionViews of the card built from options.get(0); only that card's uncut
     * landing counts as a miss and ends the question.
     */
    private int correctIndex;
    /**
     * Count shown in rightNumberView, lowered on each correct cut; the round ends when
     * questionManager reports finished, not when this reaches zero.
     */
    private int remainingCount = 8;
    /**
     * Guards goToSuccess so the timed call and a tap on the shade start the success screen only
     * once.
     */
    private boolean navigatedToSuccess = false;
    /**
     * True while the exit dialog is up; home-key callbacks then ignore presses, and setupOptions'
     * delayed start skips showing cards.
     */
    private boolean gamePaused = false;
    /**
     * True only between onTouchStart and onTouchEnd, so the cut sound plays only while the finger
     * is down.
     */
    private boolean cutSoundPending;
    /**
     * Set before fall animators are cancelled so their end callbacks, which cancel also fires,
     * don't count a missed card; cleared once falls restart. onTrailUpdated ignores cuts while it
     * is set.
     */
    private boolean animationsCancelled;

    // Animation helpers
    private AnimatorSet spinAnimator;
    /**
     * Fall animations built by animateOptionIn for the current cards; started together in
     * startOptionAnimations and replaced by an empty list on cancel.
     */
    private List<AnimatorSet> animatorSets;
    private HomeKeyWatcher homeKeyWatcher;
    private AudioPlayer soundPlayer;
    private List<CardOptionView> optionViews;
    /**
     * Maps each card to its letter views, which sit in optionsLayout beside the card rather than
     * inside it, so every move, fade or shake animates both.
     */
    private HashMap<View, List<TextView>> optionTextViews;
    /**
     * Maps each card to its current hit segment in screen coordinates, two points from its
     * top-left to its bottom-right corner, refreshed on every animation frame.
     */
    private HashMap<View, List<TouchPoint>> pointsByView;
    /**
     * Maps each card to its last translation (x, y); an entry means the card has already fallen
     * and resumes from there, and shakeCard and the letter burst start from it.
     */
    private HashMap<View, TouchPoint> anchorPoints;

    @Override
    protected void initViews() {
        // Only inflates the layout; the views are bound in setupListeners.
        setContentView(R.layout.activity_word_recognition_game);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A recreated activity sends the player back to the entrance screen for the saved game id
        // rather than rebuilding the round.
        if (savedInstanceState != null) {
            returnToEntrance(savedInstanceState.getString("game_id"));
        }
        // The round cannot run without questions, so a missing or empty payload closes the screen.
        gameData = (GameData<Question>)getIntent().getSerializableExtra("extra_data");
        if (gameData == null || gameData.questions.size() == 0) {
            finish();
            return;
        }
        questionManager = new QuestionManager(this, gameData.questions, gameData.id);
        // Prepares the session store that recordGameResult writes to.
        GameSessionManager.getInstance(this.getApplicationContext()).init();

        displayMode = SettingsManager.getInstance(this).getChineseDisplay();
        fontSize = getResources().getDimensionPixelSize(R.dimen.sp_40dp);
        minSwipeLength = 20;
        // Screen size must be read before computeDimensions derives margins from it;
        // loadNextQuestion then needs titleView and optionsLayout already bound by setupListeners,
        // and the countdown needs timerProgressBar.
        invokePermissionCallback();
        computeDimensions();
        setupHomeKeyListener();
        loadNextQuestion();
        startCountdown();
        initPlayTimer();
        initSoundPlayer();
    }

    @Override
    protected void setupListeners() {
        stopButton = (ImageView) findViewById(R.id.iv_stop_game);
        scoreView = (TextView) findViewById(R.id.tv_game_score);
        rightNumberView = (TextView) findViewById(R.id.tv_right_number);
        // Shows the starting count of 8 before any cut.
        rightNumberView.setText(String.valueOf(remainingCount));
        timerProgressBar = (RoundProgressBar) findViewById(R.id.timer_layout);
        stopButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        bambooLayout = (CustomByWidthLayout) findViewById(R.id.bamboo_layout);
        shadeView = findViewById(R.id.bg_shade);
        // The shade cannot be tapped until the success panel has slid in.
        shadeView.setEnabled(false);
        shadeView.setOnClickListener(this);
        pandaLayout = (CustomByWidthLayout) findViewById(R.id.panda_layout);
        lightView = (ImageView) findViewById(R.id.bg_light_view);
        bambooHatLayout = (CustomByWidthLayout) findViewById(R.id.bamboo_hat_layout);
        optionsLayout = (RelativeLayout) findViewById(R.id.options_layout);
        bladeView = (NinjaBladeSurfaceView) findViewById(R.id.ninja_blade_view);
        bladeView.setTrailListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showExitDialog();
            return false;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The introduction screen is opened for result from the exit dialog; coming back with
        // RESULT_OK resumes the paused round.
        if (resultCode == RESULT_OK) {
            resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initData to return to the entrance screen for this game.
        outState.putString("game_id", gameData.id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_stop_game:
                onStopClicked();
                break;
            case R.id.bg_shade:
                // Disabled at once so a second tap can't repeat the navigation; goToSuccess is
                // also guarded by navigatedToSuccess.
                shadeView.setEnabled(false);
                goToSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps its onFinish from opening the failure screen after the
        // activity is gone.
        stopCountdown();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
        if (animatorSets != null) {
            // Sets animationsCancelled before cancelling, so the fall end listeners neither mark a
            // miss nor fade the cards.
            cancelOptionAnimations();
        }
        if (soundPlayer != null) {
            soundPlayer.release();
        }

        // The light spin repeats without end, so it has to be cancelled here.
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.cancel();
        }
    }

    private void computeDimensions() {
        // Example: a 1080 px wide screen gives a margin of 118.8 px on each side for the cards.
        sideMargin = (float) ((double) screenWidth * 0.11);
        shakeDistance = getResources().getDimensionPixelSize(R.dimen.sp_6dp);
        topOffset = getResources().getDimensionPixelSize(R.dimen.sp_36dp);
        lineSpacing = getResources().getDimensionPixelSize(R.dimen.sp_93dp);
        // Example: a 1920 px tall screen with a 100 px top offset lets cards fall to y 1820.
        bottomLimit = screenHeight - topOffset;
    }

    private void initSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new AudioPlayer(this);
            soundPlayer.setPlayListener(null);
        }
    }

    /**
     * Stops every fall animation and drops the list, so a later showOptions builds fresh animators
     * from anchorPoints.
     */
    private void cancelOptionAnimations() {
        animationsCancelled = true;
        for (AnimatorSet anim : animatorSets) {
            if (anim != null) {
                anim.cancel();
            }
        }
        animatorSets = new ArrayList<>();
    }

    private void startOptionAnimations() {
        for (AnimatorSet anim : animatorSets) {
            if (anim != null) {
                anim.start();
            }
        }
    }

    private void loadNextQuestion() {
        // Cleared first so a swipe can't hit the previous question's segments while the new cards
        // wait to fall.
        pointsByView = new HashMap<>();
        // Advances the manager before reading the current question and its options.
        questionManager.nextQuestion();
        currentQuestion = questionManager.getCurrentQuestion();
        options = questionManager.getOptions();

        if (displayMode == 0) {
            titleView.setText(currentQuestion.Word.Txt);

        } else if (displayMode == 1) {
            titleView.setText(currentQuestion.Word.Txt_Trad);
        }

        // setupOptions reads options.get(0) and options.get(1), so the manager must supply at
        // least two options.
        setupOptions(OPTION_COUNT);
    }

    private void transitionToPassed() {
        // The two fades run one after the other and the set's duration applies to each, so the
        // swap takes 1200 ms before the panda appears.
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(
                ObjectAnimator.ofFloat(bambooLayout, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(bambooHatLayout, "alpha", 0f, 1f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bambooHatLayout.setVisibility(View.GONE);
                showPandaPanel();
            }
        });
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(600).start();
    }

    private void showPandaPanel() {
        soundPlayer.play(R.raw.c_1_wordrecognition_passed_game);
        pandaLayout.setVisibility(View.VISIBLE);
        shadeView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The panda slides up from a full screen height below into place while the shade darkens
        // to 70% opacity over 800 ms.
        set.playTogether(
                ObjectAnimator.ofFloat(pandaLayout, "translationY", (float) screenHeight, 0f),
                ObjectAnimator.ofFloat(shadeView, "alpha", 0f, 0.7f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only now can the shade be tapped to leave early; otherwise the success screen
                // opens 3 s later.
                shadeView.setEnabled(true);
                startLightSpin();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToSuccess();
                    }
                }, 3 * 1000);
            }
        });
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(800).start();
    }

    private void startLightSpin() {
        lightView.setVisibility(View.VISIBLE);
        spinAnimator = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lightView, "rotation", 0f, 360f);
        // Repeats without end at one turn per 5000 ms; onDestroy cancels it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.playTogether(objectAnimator);
        spinAnimator.setDuration(5000).start();
    }

    private void goToSuccess() {
        // Both the timed call and a shade tap arrive here; the flag turns the second one into a
        // no-op.
        if (navigatedToSuccess) {
            return;
        }
        navigatedToSuccess = true;
        // The passed session was already recorded in onCorrectCut, so this only hands data to the
        // success screen.
        QuestionResult quesionResult = questionManager.getQuesionResult();
        startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", quesionResult));
        finish();
    }

    private void goToFailure() {
        // The failure screen gets the result after the play time and a failed session have been
        // recorded.
        int time = playTimer.getPlaytimeInSecond();
        questionManager.setAnswerTime(time);
        recordGameResult("failed", time);
        QuestionResult quesionResult = questionManager.getQuesionResult();
        startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", quesionResult));
        finish();
    }

    private void onStopClicked() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Once the last question is answered no dialog is shown, so the ending animations and
        // navigation run undisturbed.
        if (questionManager.isFinished()) {
            return;
        }
        // Freezes the cards where they are; anchorPoints keeps their positions for resumeGame.
        cancelOptionAnimations();
        playTimer.pause();
        // Set before the dialog appears so home-key callbacks stop opening more dialogs.
        gamePaused = true;
        pauseCountdown();
        exitDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onResume() {
                resumeGame();
            }

            @Override
            public void onQuitToEntrance() {
                // Quitting adds the seconds played to the game record and logs a closed session
                // before leaving.
                int time = playTimer.getPlaytimeInSecond();
                savePlayTime(time);
                recordGameResult("closed", time);
                returnToEntrance(gameData.id);
            }

            @Override
            public void onExit() {
                int time = playTimer.getPlaytimeInSecond();
                savePlayTime(time);
                recordGameResult("closed", time);
                finish();
            }

            @Override
            public void onOpenIntroduction() {
                openIntroduction();
            }

            @Override
            public void onContinue() {
                resumeGame();
            }
        }, gameData.id);
        exitDialog.show();
    }

    private void returnToEntrance(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId));
        finish();
    }

    private void setupHomeKeyListener() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        // Home, recent and their long presses all open the exit dialog unless it is already up.
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (gamePaused) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onHomeLongPressed() {
                if (gamePaused) {
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onRecentPressed() {
                if (gamePaused){
                    return;
                }
                showExitDialog();
            }

            @Override
            public void onRecentLongPressed() {
                if (gamePaused){
                    return;
                }
                showExitDialog();
            }
        });
        homeKeyWatcher.startWatch();
    }

    private void openIntroduction() {
        // The result comes back through onActivityResult, which resumes the round on RESULT_OK.
        startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", gameData.id).putExtra("type", 1), 0);
    }

    private void initPlayTimer() {
        playTimer = new PlayTimer();
        playTimer.start();
    }

    private void resumeGame() {
        // Closes the dialog, restarts both timers and rebuilds the falls; animateOptionIn resumes
        // each card that has already fallen from its anchor, with a shorter duration.
        exitDialog.cancel();
        playTimer.start();
        gamePaused = false;
        resumeTimer();
        showOptions();
        // Cleared after the new animators have started, so cuts count again.
        animationsCancelled = false;
    }

    private void recordGameResult(String status, int time) {
        SessionStats record = new SessionStats();
        // The question count comes from the result object and the right count from the manager;
        // time is whole seconds from playTimer.
        record.q_count = questionManager.getQuesionResult().questionNumber;
        record.r_count = questionManager.getRightAnswerNumber();
        record.q_time = time;
        GameSessionBuilder sessionBuilder = new GameSessionBuilder<>();
        GameSessionManager.getInstance(WordRecognitionGameActivity.this.getApplicationContext())
                .addSession(sessionBuilder.getGameSession(this, record, gameData, questionManager.getQuesionResult(), status), 0L);
    }

    private void startCountdown() {
        // The ring starts empty in the normal color, and any earlier timer is cancelled so only
        // one drives it.
        progressValue = 0;
        timerProgressBar.setProgress(progressValue);
        stopCountdown();
        timerProgressBar.setRoundProgressColor(getResources().getColor(R.color.bg_title_word_recall_game));
        // Counts 80 s down in 100 ms ticks.
        countDownTimer = new CountDownTimer2(TIME_LIMIT_MS, 100) {
            @Override
            public void onFinish() {
                // Time ran out: the question on screen is marked wrong and the failure screen
                // opens.
                progressValue = PROGRESS_MAX;
                timerProgressBar.setProgress(progressValue);
                questionManager.setAnswerResult(false);
                goToFailure();
            }

            @Override
            public void onTick(long millisUntilFinished, int progress) {
                // Example: 4000 ms left gives 76,000 ms elapsed, past the 75,000 ms mark, so the
                // ring turns to the warning color.
                elapsedMs = (int) ((long) TIME_LIMIT_MS - millisUntilFinished);
                progressValue = progress;
                if (elapsedMs >= TIME_WARNING_MS) {
                    timerProgressBar.setRoundProgressColor(getResources().getColor(R.color.color_game_listening_comprehension_time_warn));
                } else {
                    timerProgressBar.setRoundProgressColor(getResources().getColor(R.color.bg_title_word_recall_game));
                }
                timerProgressBar.setProgress(progress);
            }
        };
        countDownTimer.start();
        // A countdown started while the dialog is up is paused at once.
        if (gamePaused) {
            pauseCountdown();
        }
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void pauseCountdown() {
        // Checking the status keeps pause and resume from being applied to a timer in the wrong
        // state.
        if (countDownTimer != null && countDownTimer.getStatus() == CountDownTimer2.TimerStatus.playing) {
            countDownTimer.pause();
        }
    }

    private void resumeTimer() {
        if (countDownTimer != null && countDownTimer.getStatus() == CountDownTimer2.TimerStatus.paused) {
            countDownTimer.resume();
        }
    }

    private void showOptions() {
        // Example: on a 1080 px screen with 118.8 px margins and 300 px cards, card 0 starts at x
        // 118.8 and card 1 at 118.8 + (842.4 − 300) = 661.2, so its right edge lies at 961.2, on
        // the right margin.
        for (int i = 0; i < optionViews.size(); i++) {
            boolean shouldCut = correctIndex == i;
            float startX = sideMargin + (float) i * (((float) screenWidth - 2.0f * sideMargin) - optionViews.get(i).getOptionWidth());
            animateOptionIn(optionViews.get(i), startX, 0.0f, startX + optionViews.get(i).getOptionWidth(), optionViews.get(i).getOptionHeight(), shouldCut);
        }
        startOptionAnimations();
    }

    private void fadeOutOptions() {
        // Runs after a miss: the card and letter fades share one 500 ms set, and the next question
        // loads only when it ends.
        AnimatorSet set = new AnimatorSet();
        List<ObjectAnimator> anims = new ArrayList<>();
        for (CardOptionView optionView: optionViews) {
            anims.add(ObjectAnimator.ofFloat(optionView, "alpha", 1f, 0f));
            List<TextView> textViews = optionTextViews.get(optionView);
            for (int i = 0; i < textViews.size(); i++) {
                anims.add(ObjectAnimator.ofFloat(textViews.get(i), "alpha", 1f, 0f));
            }
        }
        set.playTogether(anims.toArray(new ObjectAnimator[anims.size()]));
        set.setDuration(500).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadNextQuestion();
            }
        });
    }

    private void animateScore(int targetValue) {
        ScoreAnimator.getInstance().animateTo(scoreView, targetValue,
                new ScoreAnimator.ScoreListener() {
                    @Override
                    public void onScoreAnimated(Animator animation) {
                        // Reads back the number the animator has just shown.
                        int displayedScore = Integer.valueOf(scoreView.getText().toString());
                        // The bonus is added in onCorrectCut after the last animateScore call
                        // began, so if the shown number still trails the total, one more animation
                        // runs 500 ms later to catch up.
                        if (questionManager.isFinished() && displayedScore < questionManager.getQuesionResult().getTotalScore()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animateScore(questionManager.getQuesionResult().getTotalScore());
                                }
                            }, 500);
                        }
                    }
                });
    }

    private boolean canStartSession(GameDatabase database) {
        // Passes the current Unix time in seconds to the database check; savePlayTime commits only
        // when this returns true.
        return database.checkTimestamp(System.currentTimeMillis() / 1000);
    }

    private boolean addPlayTime(GameDatabase database, int seconds) {
        // Adds the session's seconds to the stored total and counts one more closed session.
        GameRecord record = database.getGameRecord(gameData.id);
        record.total_time += seconds;
        record.closed_times += 1;
        return database.updateGameRecord(record);
    }

    /**
     * Writes play time in one transaction that commits only when the timestamp check and the
     * update both succeed; otherwise endTransaction discards the changes, and a thrown exception
     * is printed and yields false.
     */
    public boolean savePlayTime(int seconds) {
        boolean result = false;
        GameDatabase database = new GameDatabase(getApplicationContext());
        try {
            database.beginTransaction();
            if (canStartSession(database) && addPlayTime(database, seconds)) {
                database.setTransactionSuccessful();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    private void invokePermissionCallback() {
        // Stores the display size in pixels; computeDimensions and all card placement depend on
        // it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public void onTouchStart() {
        cutSoundPending = true;
    }

    @Override
    public void onTouchEnd() {
        cutSoundPending = false;
    }

    @Override
    public void onTrailUpdated(List<TouchPoint> points) {
        // Swipe length is measured straight from the first to the last trail point; e.g. (100,100)
        // to (112,116) is exactly 20 px, just enough.
        TouchPoint lastPoint = points.get(points.size() - 1);
        TouchPoint firstPoint = points.get(0);
        float distanceX = lastPoint.pointX - firstPoint.pointX;
        float distanceY = lastPoint.pointY - firstPoint.pointY;
        if (Math.sqrt(distanceX * distanceX + distanceY * distanceY) >= (double) minSwipeLength) {
            // The cut sound plays even on a miss, but only while the finger is down and no sound
            // is already playing.
            if (cutSoundPending && !soundPlayer.isPlaying()) {
                soundPlayer.play(R.raw.c_1_wordrecognition_cut);
            }
            // While falls are paused or stopped, swipes make sound but never cut.
            if (animationsCancelled) {
                return;
            }
            // Each card's current segment is checked in map order, and the first hit ends the
            // scan.
            for (Map.Entry<View, List<TouchPoint>> entry : pointsByView.entrySet()) {
                List<TouchPoint> segment = entry.getValue();
                if (segment != null && segment.size() != 0) {
                    boolean intersected = false;
                    int startIndex = points.size() - 1;
                    // Walks the trail steps from newest to oldest, testing point pairs down to
                    // indices 1 and 2.
                    while (startIndex > 1) {
                        TouchPoint endPoint = points.get(startIndex);
                        int prevIndex = startIndex - 1;
                        if (CutGeometry.intersects(points.get(prevIndex), points.get(startIndex), segment)) {
                            // The angle runs from the point two places before the hit step's end
                            // to that end; e.g. (200,300) to (300,400) gives atan2(100,100) = 45°.
                            startIndex -= 2;
                            if (startIndex < 0) {
                                startIndex = 0;
                            }
                            TouchPoint startPoint = points.get(startIndex);
                            double dx = endPoint.pointX - startPoint.pointX;
                            double dy = endPoint.pointY - startPoint.pointY;
                            double angle = Math.atan2(dy, dx) * 180.0 / 3.141592653589793;
                            CardOptionView cardView = (CardOptionView) entry.getKey();
                            // onCutAnswer changes views, so it is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onCutAnswer(cardView, angle);
                                }
                            });
                            intersected = true;
                            break;
                        }
                        startIndex = prevIndex;
                    }
                    if (intersected) {
                        return;
                    }
                } else {
                    // A card with no segment yet, one whose fall has produced no frame, stops the
                    // whole check for this trail update.
                    return;
                }
            }
        }
    }

    private void onCutAnswer(CardOptionView cardView, double angle) {
        // Scoring compares the card's text with the word's pinyin as returned by getSepPinyin.
        String optionString = cardView.getTextString();
        String pinyin = currentQuestion.Word.getSepPinyin();
        if (pinyin.equals(optionString)) {
            questionManager.setAnswerResult(true);
            animateScore(questionManager.getQuesionResult().getTotalScore());
            // Each correct cut lowers the on-screen count by one.
            remainingCount--;
            rightNumberView.setText(String.valueOf(remainingCount));
            onCorrectCut(cardView, angle);
            return;
        }
        String noLineBreak = getString(R.string.option_none_linebreak);
        // The none option also counts as correct when the last entry of options differs from the
        // pinyin; any other text is wrong.
        if (noLineBreak.equals(optionString) && !options.get(options.size() - 1).equals(pinyin)) {
            questionManager.setAnswerResult(true);
            animateScore(questionManager.getQuesionResult().getTotalScore());
            remainingCount--;
            rightNumberView.setText(String.valueOf(remainingCount));
            onCorrectCut(cardView, angle);
        } else {
            questionManager.setAnswerResult(false);
            onWrongCut(cardView);
        }
    }

    private void onWrongCut(CardOptionView cardView) {
        soundPlayer.play(R.raw.c_1_wordrecognition_cut_wrong);
        // Freezes both cards before the shake so neither can land or be cut again.
        cancelOptionAnimations();
        cardView.setBackgroundColorRes(getResources().getColor(R.color.color_game_listening_comprehension_time_warn));
        shakeCard(cardView);
        timerProgressBar.setDisappearProgress(6);
        timerProgressBar.setDisappearColor(getResources().getColor(R.color.color_game_listening_comprehension_time_warn));
        // Takes 5000 ms off the countdown, while the ring shows a vanishing segment in the warning
        // color.
        countDownTimer.reduceTime(ANIMATION_DELAY_MS);
    }

    private void onCorrectCut(CardOptionView cardView, double angle) {
        // Falls are stopped first, so the burst and the cut use the card's position from its last
        // frame.
        cancelOptionAnimations();
        animateLetterExplosion(cardView);
        cutCard(cardView, angle);
        soundPlayer.play(R.raw.c_1_wordrecognition_letter_explodes);
        // The other card and its letters are hidden at once.
        for (int i = 0; i < optionViews.size(); i++) {
            if (optionViews.get(i) != cardView) {
                optionViews.get(i).setVisibility(View.GONE);
                List<TextView> textViews = optionTextViews.get(optionViews.get(i));
                for (TextView textView : textViews) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        // On the last question the unused time becomes the bonus, e.g. 50,000 ms elapsed gives
        // 30,000; the countdown is stopped so onFinish can't open the failure screen, and a passed
        // session is recorded before cutCard's animation leads to the success panel.
        if (questionManager.isFinished()) {
            int time = playTimer.getPlaytimeInSecond();
            questionManager.setBonusScore(TIME_LIMIT_MS - elapsedMs);
            questionManager.setAnswerTime(time);
            stopCountdown();
            recordGameResult("passed", time);
        }
    }

    private void shakeCard(CardOptionView cardView) {
        List<ObjectAnimator> anims = new ArrayList<>();
        TouchPoint anchor = anchorPoints.get(cardView);
        // Example: anchor x 118.8 and an 18 px swing give 118.8, 100.8, 136.8, 118.8, played twice
        // because the repeat count is 1; letters get the same values because they share the card's
        // translationX.
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(cardView, "translationX",
                anchor.pointX, anchor.pointX - shakeDistance, anchor.pointX + shakeDistance, anchor.pointX);
        shakeAnim.setRepeatCount(1);
        shakeAnim.setInterpolator(new LinearInterpolator());
        anims.add(shakeAnim);
        List<TextView> textViews = optionTextViews.get(cardView);
        for (int i = 0; i < textViews.size(); i++) {
            ObjectAnimator textAnim = ObjectAnimator.ofFloat(textViews.get(i), "translationX",
                    anchor.pointX, anchor.pointX - shakeDistance, anchor.pointX + shakeDistance, anchor.pointX);
            textAnim.setRepeatCount(1);
            textAnim.setInterpolator(new LinearInterpolator());
            anims.add(textAnim);
        }
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(anims.toArray(new ObjectAnimator[anims.size()]));
        // The set gives each animator 200 ms, so with its repeat the shake lasts about 400 ms; the
        // next question loads 500 ms after it ends.
        set.setDuration(200).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextQuestion();
                    }
                }, 500);
            }
        });
    }

    private void setupOptions(int count) {
        // Rebuilds all per-question state, so nothing from the previous cards survives.
        pointsByView = new HashMap<>();
        animatorSets = new ArrayList<>();
        optionsLayout.removeAllViews();
        optionViews = new ArrayList<>();
        optionTextViews = new HashMap<>();
        nextViewId = 1;
        anchorPoints = new HashMap<>();
        for (int i = 0; i < count; i++) {
            // Each card is inflated into its own container and starts hidden; it becomes visible
            // when its fall begins.
            View optionContainer = LayoutInflater.from(this).inflate(R.layout.layout_option, null);
            CardOptionView cardView = (CardOptionView) optionContainer.findViewById(R.id.option_item);
            cardView.setTextString(options.get(i));
            cardView.setVisibility(View.GONE);
            optionTextViews.put(cardView, cardView.getOptionsTextView());
            optionsLayout.addView(optionContainer);
            optionViews.add(cardView);
            // Letters are laid out right after their card is added, sharing one id counter across
            // both cards.
            layoutLetters(optionTextViews.get(cardView), cardView);
        }
        // Picks 0 or 1 with about even odds; for 1 the first card moves to the end, so the card
        // built from options.get(0) always sits at correctIndex.
        correctIndex = new Random().nextDouble() <= 0.5 ? 0 : 1;
        if (correctIndex != 0) {
            optionViews.add(optionViews.get(0));
            optionViews.remove(0);
        }
        // Cards start falling 700 ms later unless the activity is gone or paused; when paused,
        // resumeGame starts them instead, as a first fall because anchorPoints is still empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityDestroyed()) {
                    return;
                }
                if (!gamePaused) {
                    showOptions();
                    animationsCancelled = false;
                }
            }
        }, 700);
    }

    private void layoutLetters(List<TextView> textViews, final CardOptionView cardView) {
        if (textViews == null || textViews.size() == 0) {
            return;
        }
        // Letters start at the card's text base plus half of getMoveMaxValue on both axes;
        // animateLetterExplosion subtracts the same left offset.
        int left = (int) (cardView.getTextBaseX() + cardView.getMoveMaxValue() / 2.0f);
        int top = (int) (cardView.getMoveMaxValue() / 2.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, 0, 0);
        textViews.get(0).setId(nextViewId++);
        optionsLayout.addView(textViews.get(0), params);
        boolean isMultiLine = cardView.isMultiLine();
        boolean foundNewline = false;
        boolean pendingNewlineExtra = false;
        for (int i = 1; i < textViews.size(); i++) {
            RelativeLayout.LayoutParams paramsLetter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView letterView = textViews.get(i);
            // On a multi-line card a newline entry is left out of the layout and marks the break;
            // on a single-line card it becomes a space.
            if (letterView.getText().toString().equals("\n")) {
                if (isMultiLine) {
                    foundNewline = true;
                    pendingNewlineExtra = true;
                    continue;
                } else {
                    letterView.setText(" ");
                }
            }
            // After a break, the first letter goes below the first letter's row at the left
            // margin, and later ones follow to the right of the previous letter.
            if (isMultiLine && foundNewline) {
                paramsLetter.addRule(RelativeLayout.BELOW, textViews.get(0).getId());
                if (pendingNewlineExtra) {
                    paramsLetter.setMargins(left, 0, 0, 0);
                    pendingNewlineExtra = false;
                } else {
                    paramsLetter.addRule(RelativeLayout.RIGHT_OF, textViews.get(i - 1).getId());
                    paramsLetter.setMargins(0, 0, 0, 0);
                }
            } else {
                if (pendingNewlineExtra) {
                    paramsLetter.addRule(RelativeLayout.RIGHT_OF, textViews.get(i - 2).getId());
                    pendingNewlineExtra = false;
                } else {
                    paramsLetter.addRule(RelativeLayout.RIGHT_OF, textViews.get(i - 1).getId());
                }
                // Single-row letters keep the first letter's top margin so they line up.
                paramsLetter.setMargins(0, top, 0, 0);
            }
            letterView.setId(nextViewId++);
            optionsLayout.addView(letterView, paramsLetter);
        }
    }

    private void animateOptionIn(final View container, float startX, float startY, float endX, float endY, boolean shouldCut) {
        final CardOptionView cardView = (CardOptionView) container;
        // Half of this value offsets the card's starting x and its y at both top and bottom.
        final float moveMax = cardView.getMoveMaxValue();
        List<ObjectAnimator> animatorList = new ArrayList<>();
        final List<TextView> textViews = optionTextViews.get(container);
        // A first fall starts just above the top edge, half of moveMax above y 0.
        float originX = startX - moveMax / 2.0f;
        float originY = -moveMax / 2.0f;
        long duration = questionManager.getFallDuration(questionManager.getGameLevel());
        int phase = 0;
        float targetY = bottomLimit - moveMax / 2.0f;
        // No anchor means this card has not fallen yet: store its start, use the level's full fall
        // duration and mark phase 1.
        if (anchorPoints.get(container) == null) {
            anchorPoints.put(container, new TouchPoint(originX, originY));
            phase = 1;
        } else {
            // A resumed card continues from its stored position with time scaled by the distance
            // left; e.g. bottomLimit 1800, anchor y 900 and moveMax 100 give (1800 − 900 − 50) /
            // 1800 of the full duration, about 47%.
            originX = anchorPoints.get(container).pointX;
            originY = anchorPoints.get(container).pointY;
            float totalDistance = bottomLimit - originY - moveMax / 2.0f;
            duration = (long) (totalDistance / bottomLimit * (float) questionManager.getFallDuration(questionManager.getGameLevel()));
        }
        ObjectAnimator rootAnim = ObjectAnimator.ofFloat(container, "translationY", originY, targetY);
        rootAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Turns the animated translation into screen y by adding half of moveMax and
                // topOffset, then stores the card's corner-to-corner segment for cut tests and the
                // new y in its anchor, keeping x fixed.
                float currentY = moveMax / 2.0f + (Float) animator.getAnimatedValue() + topOffset;
                List<TouchPoint> path = new ArrayList<>();
                path.add(new TouchPoint(startX, startY + currentY));
                path.add(new TouchPoint(endX, endY + currentY));
                pointsByView.put(container, path);
                anchorPoints.put(container, new TouchPoint(anchorPoints.get(container).pointX, (Float) animator.getAnimatedValue()));
            }
        });
        rootAnim.setInterpolator(new LinearInterpolator());
        // the first fall of a card has no stored position yet
        boolean phaseFirst = phase == 1;
        boolean finalShouldCut = shouldCut;
        rootAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Cards and letters appear only when their fall begins, so a start delay keeps
                // them hidden.
                cardView.setVisibility(View.VISIBLE);
                CommonUtils.setTextViewsVisible(textViews);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel also ends the animator, so the flag tells a pause or a cut apart from a
                // real landing.
                if (animationsCancelled) {
                    return;
                }
                // Only the card at correctIndex ends the question when it lands: the question is
                // marked wrong and both cards fade out.
                if (!finalShouldCut) {
                    return;
                }
                cancelOptionAnimations();
                questionManager.setAnswerResult(false);
                fadeOutOptions();
            }
        });
        animatorList.add(rootAnim);
        for (int i = 0; i < textViews.size(); i++) {
            // Equal start and end x keep letters in their column while setting their horizontal
            // offset from the start.
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(textViews.get(i), "translationX", originX, originX);
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(textViews.get(i), "translationY", originY, targetY);
            xAnim.setInterpolator(new LinearInterpolator());
            yAnim.setInterpolator(new LinearInterpolator());
            animatorList.add(xAnim);
            animatorList.add(yAnim);
        }
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(container, "translationX", originX, originX);
        xAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(xAnim);
        AnimatorSet combinedAnim = new AnimatorSet();
        combinedAnim.setInterpolator(new LinearInterpolator());
        combinedAnim.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        // On a first fall, each card other than the one at correctIndex waits 500 ms, so the two
        // cards don't drop in step.
        if (phaseFirst && !finalShouldCut) {
            combinedAnim.setStartDelay(500);
        }
        combinedAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }
        });
        // The set's duration overrides each child's, so card and letters move in step; the set is
        // only stored here and started by startOptionAnimations.
        combinedAnim.setDuration(duration);
        animatorSets.add(combinedAnim);
    }

    private void animateLetterExplosion(final CardOptionView cardView) {
        // One burst offset is fetched per visible letter, counting the card text without spaces or
        // newlines.
        List<TextView> textViews = CutGeometry.getLetterViews(optionTextViews.get(cardView));
        List<Point> explosionOffsets = CutGeometry.getExplosionPoints(cardView.getOptionWidth(), cardView.getTextString().replaceAll(" ", "").replaceAll("\n", "").length(), lineSpacing);
        List<TouchPoint> segmentPoints = pointsByView.get(cardView);
        // Letters burst around the midpoint of the card's current segment, the centre of the card
        // in screen coordinates.
        float centerX = (segmentPoints.get(0).pointX + segmentPoints.get(1).pointX) / 2.0f;
        float centerY = (segmentPoints.get(0).pointY + segmentPoints.get(1).pointY) / 2.0f;
        TouchPoint anchor = anchorPoints.get(cardView);
        int adjustX = (int) (cardView.getTextBaseX() + cardView.getMoveMaxValue() / 2.0f);
        // Subtracts the letters' layout offsets so translation targets land on screen positions;
        // the y offset adds 10 dp to the layout's top margin.
        final int adjustY = (int) (cardView.getMoveMaxValue() / 2.0f + DisplayUtils.dpToPx(this, 10.0f));
        int pointIndex = 0;
        int spaceCount = 0;
        for (int i = 0; i < textViews.size(); i++) {
            final TextView letterView = textViews.get(i);
            // spaceCount tracks a letter's place in its line, counting spaces and burst letters
            // alike and restarting after a multi-line break; multiplied by the letter's width it
            // estimates the letter's layout x offset from the line start.
            if (letterView.getText().toString().equals(" ")) {
                spaceCount++;
            } else if (letterView.getText().toString().equals("\n") && cardView.isMultiLine()) {
                spaceCount = 0;
            } else {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(letterView, "translationX", anchor.pointX, explosionOffsets.get(pointIndex).x + centerX - adjustX - spaceCount * letterView.getWidth()),
                        ObjectAnimator.ofFloat(letterView, "translationY",
                                anchor.pointY, explosionOffsets.get(pointIndex).y + centerY - adjustY - topOffset),
                        ObjectAnimator.ofFloat(letterView, "alpha", 1f, 0.2f),
                        ObjectAnimator.ofFloat(letterView, "scaleX", 1f, 1.2f),
                        ObjectAnimator.ofFloat(letterView, "scaleY", 1f, 1.2f),
                        ObjectAnimator.ofFloat(letterView, "rotation", 0f, (float) (Math.random() * 360.0)));
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Each burst letter is hidden once its 400 ms burst ends.
                        letterView.setVisibility(View.GONE);
                    }
                });
                set.setInterpolator(new DecelerateInterpolator());
                set.setDuration(400).start();
                pointIndex++;
                spaceCount++;
            }
        }
    }

    private void cutCard(final CardOptionView cardView, double angle) {
        // Maps the swipe angle to a cut style: e.g. 45° or −120° cuts sideways at 3/10 of the
        // width (90 px on a 300 px card), −45° or 120° at 7/10, and anything else, such as a flat
        // 0° or 180° swipe or exactly ±90°, cuts top from bottom.
        if ((angle < -90.0 && angle > -160.0) || (angle > 30.0 && angle < 90.0)) {
            cardView.setStatus(CardOptionView.OptionStatus.cut_left_and_right);
            cardView.setCutLenght(3.0f * cardView.getOptionWidth() / 10.0f);
        } else if ((angle < -30.0 && angle > -90.0) || (angle > 90.0 && angle < 160.0)) {
            cardView.setStatus(CardOptionView.OptionStatus.cut_left_and_right);
            cardView.setCutLenght(7.0f * cardView.getOptionWidth() / 10.0f);
        } else {
            cardView.setStatus(CardOptionView.OptionStatus.cut_up_and_down);
        }
        // When the card's split animation ends, the round either plays the passed transition or
        // moves to the next question.
        cardView.animateMove(new CardOptionView.AnimationEndListener() {
            @Override
            public void onEnd() {
                if (questionManager.isFinished()) {
                    transitionToPassed();
                } else {
                    loadNextQuestion();
                }
            }
        });
    }
}
