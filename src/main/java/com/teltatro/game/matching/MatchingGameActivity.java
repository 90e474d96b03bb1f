/*
 * Runs one round of a picture-matching game from a lesson passed in the intent. It builds the
 * board controller, the question controller, the explanation overlay and the closing intro
 * animation, then reacts to option taps and timeouts. Board callbacks lead to onCorrectAnswer or
 * onWrongAnswer, which update the MatchingController, the score, the lives and the audio hints. A
 * tap on the overlay either continues play or opens the failure screen. The paused and
 * wrongAnswered flags are shared by the exit dialog, the home-key watcher and the overlay, so
 * question timers restart only when neither the dialog nor the overlay holds them. Each ending
 * records a session before it starts the success, failure or entrance screen, and quit and restart
 * also save statistics.
 */
package com.teltatro.game.matching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.matching.MatchingLimits;
import com.teltatro.data.bean.unproguard.game.matching.MatchingQuestion;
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
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.AppSettings;

public class MatchingGameActivity extends MainActivity implements BackNavigationHandler {

    /**
     * Saved state keeps only the game id. On recreation the user is sent back to the entrance
     * screen instead of resuming the round.
     */
    private static final String KEY_GAME_ID = "game_id";

    private GameLesson<MatchingQuestion> gameData;
    /**
     * Stays null when initGameState returns early.
     */
    private MatchingController gameState;

    private RelativeLayout rootLayout;
    private ImageView backButton;
    private ExtensiveLifeLayout lifeLayout;
    private TextView scoreText;
    private MatchingBoardController optionLayout;
    private MatchingExplanationLayer explanationLayer;
    private MatchingIntroAnimator tutorial;

    private Stopwatch gameTimer;
    private HomeKeyWatcher homeKeyWatcher;
    private UserLearningDataStore courseDataHelper;
    private GameExitDialog gameDialog;
    private AudioPlayer loadingDialog;
    private String courseId;

    /**
     * True while the exit dialog holds the round.
     */
    private boolean paused = false;
    /**
     * True while the explanation overlay is up after a wrong answer. resumeGame then leaves the
     * timers stopped, and the overlay tap restarts them.
     */
    private boolean wrongAnswered = false;
    private int chineseDisplayMode;
    /**
     * The connector lines and slide-in run only on the first window focus.
     */
    private boolean firstFocus = true;
    /**
     * Keeps navigateToSuccess from starting the success screen twice.
     */
    private boolean finishing = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The introduction activity is started from the exit dialog. Coming back with RESULT_OK
        // resumes the round that the dialog paused.
        if (resultCode == Activity.RESULT_OK) {
            this.resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before the views are bound, and the views must be bound before
        // the game state is set up, because the init steps use those views.
        this.setContentLayout();
        this.initViews();
        this.initGameState(savedInstanceState);
        ScreenUtils.addStatusBarTopMargin((RelativeLayout)findViewById(R.id.matching_game_root));
    }

    @Override
    protected void onDestroy() {
        // Most fields stay null when initGameState returns early (restored state, or a missing or
        // empty lesson), hence the null checks.
        super.onDestroy();

        if (this.lifeLayout != null) {
            this.lifeLayout.recycleBitmaps();
        }
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.unregister();
        }
        if (this.gameState != null){
            this.gameState.releaseTimers();
        }
        if (this.gameDialog != null && this.gameDialog.isShowing()) {
            this.gameDialog.cancel();
            this.gameDialog = null;
        }
        if (this.tutorial != null) {
            this.tutorial.release();
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.release();
            this.loadingDialog = null;
        }

        // Clears Glide's memory cache of the loaded question pictures.
        Glide.get(this).clearMemory();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the superclass, and Home opens the exit dialog. Any other key returns
        // false, so it is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            this.showExitDialog();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_GAME_ID, this.gameData.id);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus, after the board's views exist. The connector lines are
        // created and laid out before any slot slides in.
        if (hasFocus && this.firstFocus) {
            this.optionLayout.createLineViews();
            this.optionLayout.layoutConnectors();
            this.firstFocus = false;
            // Every slot slides in, but only the last one gets a listener. The question timer
            // starts when that last animation ends.
            int i = 0;
            while(i < this.optionLayout.getHolderSize()) {
                if (i == this.optionLayout.getHolderSize() - 1) {
                    this.optionLayout.playSlideIn(i, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The timer reports a question whose time has run out (null is
                            // ignored). Its option is then shown for the question time limit, and
                            // onComplete judges the result.
                            MatchingGameActivity.this.gameState.startQuestionTimer(new MatchingController.OnQuestionSelectedListener() {
                                @Override
                                public void onQuestionSelected(final MatchingQuestionWrapper question) {
                                    if (question != null) {
                                        MatchingGameActivity.this.showToast(R.raw.game_hint_question_time_out);
                                        MatchingGameActivity.this.optionLayout.showQuestionOption(question, MatchingGameActivity.this.gameState.getQuestionTimeLimitMillis(), null,
                                                new MatchingBoardController.OnCompleteListener() {
                                                    @Override
                                                    public void onComplete() {
                                                        // Letting the correct option time out counts as a wrong answer
                                                        if (question.isCorrect(question.getShowingOption())) {
                                                            MatchingGameActivity.this.onWrongAnswer(question);
                                                        } else {
                                                            // A wrong option that times out only clears the slot
                                                            // with the waiting-timeout hint. No life is lost.
                                                            MatchingGameActivity.this.clearQuestionState(question);
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    });
                } else {
                    this.optionLayout.playSlideIn(i, null);
                }
                i++;
            }
        }
    }

    @Override
    public void handleBackNavigation() {
        this.showExitDialog();
    }

    /**
     * GameUtils.logDailyActivity() is called first, and updateGameStatistics runs only when it
     * returns true. The transaction is committed only when both succeed. Otherwise it is ended
     * without commit, and an exception also gives false. endTransaction runs in every case.
     */
    public boolean saveStatistics(final int playTimeInSencod) {
        boolean result = false;
        GameDataStore storage = new GameDataStore(this.getApplicationContext());
        try {
            storage.beginTransaction();
            if (GameUtils.logDailyActivity() && this.updateGameStatistics(storage, playTimeInSencod)) {
                result = true;
                storage.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            storage.endTransaction();
        }
        return result;
    }

    /**
     * Adds the played seconds to the stored record and counts one more close. A record with
     * total_time 120 and a 45 s play is saved with 165.
     */
    private boolean updateGameStatistics(GameDataStore storage, int playTimeInSencod) {
        GameProgress progressData = storage.getGameRecord(this.courseId, this.gameData.id);
        progressData.total_time += playTimeInSencod;
        progressData.closed_times += 1;
        return storage.saveGameRecord(this.courseId, progressData);
    }

    /**
     * The outcome string is one of "closed", "passed" or "failed". The question count comes from
     * the controller's result, and the time is the stopwatch seconds passed in.
     */
    private void saveGameSession(String gameState, int playGameTime) {
        GameSession<MatchingLimits> session = new GameSession<MatchingLimits>();
        MatchingLimits limits = new MatchingLimits();
        limits.q_count = this.gameState.getGameResult().questionNumber;
        limits.q_time = playGameTime;
        GameSessionTracker.getInstance(this.getApplicationContext())
                .endSession(session.getGameSession(this, limits, this.gameData, this.gameState.getGameResult(), gameState, courseId), 0L);
    }

    protected void setContentLayout() {
        this.setContentView(R.layout.screen_game_matching);
    }

    /**
     * When restored from saved state, the method goes to the entrance screen and returns with most
     * fields still null. A missing or empty lesson just finishes the activity.
     */
    protected void initGameState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.navigateToEntrance(savedInstanceState.getString(KEY_GAME_ID));
            return;
        }

        this.courseDataHelper = new UserLearningDataStore(this);
        this.courseId = CourseUtils.getCurrentCourseId();
        this.gameData = (GameLesson<MatchingQuestion>) this.getIntent().getSerializableExtra("extra_data");
        if (this.gameData == null || this.gameData.questions.size() == 0) {
            this.finish();
            return;
        }
        // The controller is built with the lesson's first question.
        this.gameState = new MatchingController(this, gameData.questions.get(0));
        GameSessionTracker.getInstance(this.getApplicationContext()).startSession();

        this.initHomeKeyWatcher();
        this.initGameTimer();

        this.chineseDisplayMode = AppSettings.getInstance2(this).getChineseDisplay();

        this.initBackButton();
        // The option layer must exist before initQuestions, which asks it how many questions fit
        // on screen and sets their pictures.
        this.initOptionLayer();
        this.initQuestions();
        this.initExplanationLayer();
        this.initTutorial();
    }

    protected void initViews() {
        this.bindViews();
        this.firstFocus = true;
    }

    private void initBackButton() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchingGameActivity.this.showExitDialog();
            }
        });
    }

    private void initOptionLayer() {
        this.optionLayout = new MatchingBoardController(this);
        this.optionLayout.bindViews();
        this.optionLayout.computeLayout();
        // A tap counts only when the slot's question reports isAnswered. The slot is disabled
        // before the result is handled, and the result is correct when the showing option matches
        // the question.
        this.optionLayout.setOnOptionClickListener(new MatchingBoardController.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                MatchingQuestionWrapper q = MatchingGameActivity.this.gameState.getQuestionAtPosition(position);
                if (q.isAnswered()) {
                    if (q.isCorrect(q.getShowingOption())) {
                        MatchingGameActivity.this.optionLayout.disableOption(position);
                        MatchingGameActivity.this.onCorrectAnswer(q);
                    } else {
                        MatchingGameActivity.this.optionLayout.disableOption(position);
                        MatchingGameActivity.this.onWrongAnswer(q);
                    }
                }
            }
        });
    }

    private void initQuestions() {
        // The number of questions on screen is capped by the board's per-screen capacity.
        this.gameState.initQuestions(this.optionLayout.getMaxQuestionNumPerScreen());
        for (MatchingQuestionWrapper q : this.gameState.getShowingQuestions()) {
            this.optionLayout.setQuestionImage(q);
        }
    }

    private void initExplanationLayer() {
        this.explanationLayer = new MatchingExplanationLayer(this);
        this.explanationLayer.initialize();
        this.explanationLayer.setOnExplanationLayerClickListener(new MatchingExplanationLayer.ExplanationClickListener() {
            @Override
            public void onExplanationLayerClick() {
                // Once the controller reports "failed", the overlay tap leads to the failure
                // screen. Otherwise it clears wrongAnswered and restarts the timers through
                // refreshQuestions, which does nothing while the exit dialog has the game paused.
                if (MatchingGameActivity.this.gameState.getGameState().equals("failed")) {
                    MatchingGameActivity.this.navigateToFailure();
                } else {
                    MatchingGameActivity.this.wrongAnswered = false;
                    MatchingGameActivity.this.refreshQuestions();
                }
            }
        });
    }

    private void initTutorial() {
        // The intro animation is prepared now but plays only after the round is passed.
        this.tutorial = new MatchingIntroAnimator(this);
        this.tutorial.findViews();
        this.tutorial.layoutViews();
    }

    private void initGameTimer() {
        this.gameTimer = new Stopwatch();
        // Measures the whole round. The exit dialog pauses it and resumeGame restarts it.
        this.gameTimer.start();
    }

    private void initHomeKeyWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        // Home, screen saver, recent apps and lock all open the exit dialog, unless the game is
        // already paused, so a second dialog is not opened over the first.
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (MatchingGameActivity.this.isPaused()) {
                    return;
                }
                MatchingGameActivity.this.showExitDialog();
            }

            @Override
            public void onDream() {
                if (MatchingGameActivity.this.isPaused()) {
                    return;
                }
                MatchingGameActivity.this.showExitDialog();
            }

            @Override
            public void onRecentApps() {
                if (MatchingGameActivity.this.isPaused()) {
                    return;
                }
                MatchingGameActivity.this.showExitDialog();
            }

            @Override
            public void onLock() {
                if (MatchingGameActivity.this.isPaused()) {
                    return;
                }
                MatchingGameActivity.this.showExitDialog();
            }
        });
        this.homeKeyWatcher.register();
    }

    private boolean isPaused() {
        return this.paused;
    }

    private void resumeGame() {
        // The stopwatch always restarts here. The question timers restart only when no explanation
        // overlay is up, because in that case the overlay tap restarts them.
        this.gameDialog.cancel();

        this.paused = false;
        this.gameTimer.start();
        if (!this.wrongAnswered) {
            this.refreshQuestions();
        }
    }

    private void refreshQuestions() {
        // This is the reverse of stopQuestionTimers: it re-enables options, resumes the controller
        // timers, and resumes the progress bar of each slot whose question reports isAnswered.
        if (!this.paused) {
            this.optionLayout.enableAllOptions();
            this.gameState.resumeTimers();

            for (MatchingQuestionWrapper q : this.gameState.getShowingQuestions()) {
                if (q.isAnswered()) {
                    this.optionLayout.getHolder(q.getUIPosition()).resumeProgress();
                }
            }
        }

    }

    private void displayScore(int score) {
        AnimationHelper.getInstance().animateTextNumber(this.scoreText, score, null);
    }

    private  void showExitDialog() {
        // Once the round is passed, the success flow is running and no exit dialog is shown.
        if (gameState.getGameState().equals("passed")){
            return;
        }
        this.paused = true;
        this.gameTimer.pause();
        // After a wrong answer, onWrongAnswer has already stopped the timers.
        if (!this.wrongAnswered) {
            this.stopQuestionTimers();
        }

        // Continue and Cancel both resume. Restart and Quit save statistics and a "closed" session
        // using the stopwatch seconds, then go to the entrance screen or finish. Show Introduction
        // opens the introduction activity, and its RESULT_OK resumes through onActivityResult.
        this.gameDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onContinue() {
                MatchingGameActivity.this.resumeGame();
            }

            @Override
            public void onRestart() {
                int totalPlayTime = MatchingGameActivity.this.gameTimer.getPlaytimeInSecond();
                MatchingGameActivity.this.saveStatistics(totalPlayTime);
                MatchingGameActivity.this.saveGameSession("closed", totalPlayTime);
                MatchingGameActivity.this.navigateToEntrance(gameData.id);
            }

            @Override
            public void onCancel() {
                MatchingGameActivity.this.resumeGame();
            }

            @Override
            public void onQuit() {
                int totalPlayTime = MatchingGameActivity.this.gameTimer.getPlaytimeInSecond();
                MatchingGameActivity.this.saveStatistics(totalPlayTime);
                MatchingGameActivity.this.saveGameSession("closed", totalPlayTime);
                MatchingGameActivity.this.finish();
            }

            @Override
            public void onShowIntroduction() {
                MatchingGameActivity.this.startIntroductionActivity();
            }
        }, this.gameData.id);

        this.gameDialog.show();
    }

    private void navigateToEntrance(String gameId) {
        this.startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId), 2);
        this.finish();
    }

    private void bindViews() {
        this.rootLayout = this.findViewById(R.id.matching_game_root);
        this.backButton = this.findViewById(R.id.back_arrow);
        this.scoreText = this.findViewById(R.id.score_text);
        this.lifeLayout = this.findViewById(R.id.life_layout);
    }

    /**
     * Plays the tutorial audio and the intro animation, and opens the success screen when the
     * animation finishes.
     */
    private void startTutorial() {
        this.showToast(R.raw.tutorial_start);
        this.tutorial.playSlideIn(new MatchingIntroAnimator.IntroCallback() {
            @Override
            public void onIntroFinished() {
                MatchingGameActivity.this.navigateToSuccess();
            }
        });
    }

    /**
     * Empties a slot whose wrong option timed out, without touching the score or the lives.
     */
    private void clearQuestionState(final MatchingQuestionWrapper q) {
        this.showToast(R.raw.game_hint_wait_answer_time_out);
        this.optionLayout.fadeOutOption(q.getUIPosition());
        q.setQuestionState(1);
        q.setShowingOption(null);
    }

    private void onCorrectAnswer(final MatchingQuestionWrapper q) {
        final int position = q.getUIPosition();
        float progressPercent = this.optionLayout.getHolder(position).getProgressFraction();
        // The answer time is the time limit scaled by the slot's progress fraction and truncated:
        // with a 5000 ms limit and a fraction of 0.4, 2000 ms is recorded.
        int answerTime = (int) (this.gameState.getQuestionTimeLimitMillis() * progressPercent);
        this.gameState.onAnswerChosen(true, q, answerTime);

        // "passed" is read right after the answer is recorded, before the animation, and the
        // end-of-animation callback uses that value.
        final boolean passed = this.gameState.getGameState().equals("passed");

        this.showToast(R.raw.game_hint_correct);
        this.optionLayout.playCorrectAnimation(q.getUIPosition(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MatchingGameActivity.this.optionLayout.resetOptionAt(position);
                // After the animation the slot is reset and refilled with the next question. If
                // none is left and the round is passed, the timers are released, the life bonus is
                // added, the final time and score are set, a "passed" session is saved, and the
                // tutorial leads to success. If none is left and the round is not passed, the slot
                // stays empty.
                final MatchingQuestionWrapper nextQuestion = MatchingGameActivity.this.gameState.showNextQuestion(position);
                if (nextQuestion != null) {
                    MatchingGameActivity.this.optionLayout.setQuestionImage(nextQuestion);
                    MatchingGameActivity.this.optionLayout.playSlideIn(position, null );
                } else if (passed){
                    MatchingGameActivity.this.gameState.releaseTimers();
                    MatchingGameActivity.this.gameState.addLifeBonus();
                    MatchingGameActivity.this.gameState.setAnswerTime(MatchingGameActivity.this.gameTimer.getPlaytimeInSecond());
                    MatchingGameActivity.this.displayScore(MatchingGameActivity.this.gameState.getGameResult().getTotalScore());
                    MatchingGameActivity.this.saveGameSession("passed", MatchingGameActivity.this.gameTimer.getPlaytimeInSecond());
                    MatchingGameActivity.this.startTutorial();
                }
            }
        });
        // The score updates at once, without waiting for the animation.
        this.displayScore(this.gameState.getGameResult().getTotalScore());

    }

    private void onWrongAnswer(final MatchingQuestionWrapper q) {
        // All timers stop, so the round waits for a tap on the overlay.
        this.wrongAnswered = true;
        this.stopQuestionTimers();
        this.showToast(R.raw.game_hint_wrong);
        // Once the activity is destroyed, the overlay and the controller update are skipped, but
        // the slot is still cleared and a life is still taken from the life layout.
        if (!this.activityIsDestroy()) {
            this.explanationLayer.showQuestion(q);
            this.gameState.onAnswerChosen(false, q, 0);
        }
        this.optionLayout.fadeOutOption(q.getUIPosition());
        q.setQuestionState(1);
        q.setShowingOption(null);
        this.lifeLayout.addLife();
        // On "failed" the timers are released for good, and the next overlay tap opens the failure
        // screen.
        if (this.gameState.getGameState().equals("failed")) {
            this.gameState.releaseTimers();
        }
    }

    private void stopQuestionTimers() {
        this.optionLayout.disableAllOptions();
        this.gameState.pauseTimers();
        for (MatchingQuestionWrapper q : this.gameState.getShowingQuestions()) {
            if (q.isAnswered()) {
                this.optionLayout.getHolder(q.getUIPosition()).pauseProgress();
            }
        }
    }

    private void startIntroductionActivity() {
        // Request code 0 returns to onActivityResult, where RESULT_OK resumes the game.
        this.startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", gameData.id)
                .putExtra("type", 1), 0);
    }

    private void navigateToSuccess() {
        if(finishing){
            return;
        }
        finishing=true;
        this.gameState.releaseTimers();
        this.startActivity(new Intent(this, GameSuccessActivity.class).
                putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", this.gameState.getGameResult()));
        this.finish();
    }
    private void navigateToFailure() {

        // The stopwatch seconds go both into the "failed" session and into the result's
        // answerTime, which the failure screen receives.
        int totalPlayTime = this.gameTimer.getPlaytimeInSecond();
        this.saveGameSession("failed", totalPlayTime);
        QuestionResult result = this.gameState.getGameResult();
        result.answerTime = totalPlayTime;

        this.startActivity(new Intent(this, GameFailureActivity.class).
                putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", result));
        this.finish();
    }

    private void showToast(int textResoureId) {
        // Audio hints are skipped once the activity is destroyed. The player is created on the
        // first hint and released in onDestroy.
        if (this.activityIsDestroy()) {
            return;
        }
        this.initLoadingDialog();
        this.loadingDialog.playRawResource(textResoureId);
    }

    private void initLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new AudioPlayer(this);
        }
    }
}
