/*
 * Runs one matching round. It reads the game data from the intent and builds a controller over the
 * first question. The option layout is filled with the questions the controller shows, and the
 * activity reacts to taps, time-outs and pause triggers. A tap on an active question is judged
 * against the option it currently shows: correct answers animate out and their slot is refilled,
 * while wrong answers and expired correct options open the explanation layer and cost a life. Two
 * shared flags, gamePaused and optionWrong, decide whether the stop dialog or the explanation
 * layer resumes the questions. A round that passes, fails or is quit from the stop dialog submits
 * a session with its play time, and pass or fail then opens the result screen.
 */
package com.teltatro.ui.game.matching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.session.GameQuestion;
import com.teltatro.data.model.game.session.GameResult;
import com.teltatro.data.model.game.session.GameSummary;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.prefs.SettingsManager;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.util.GameSessionManager;
import com.teltatro.ui.game.util.HomeKeyWatcher;
import com.teltatro.ui.game.util.PlayTimer;
import com.teltatro.ui.game.util.ScoreAnimator;
import com.teltatro.ui.game.layouts.ExtensiveLifeLayout;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ImageUtils;

import java.util.List;

public class MatchingGameActivity extends BaseActivity {

    private RelativeLayout topLayout;
    private ImageView stopButton;
    private PlayTimer playTimer;
    private ExtensiveLifeLayout lifeLayout;
    private TextView scoreText;
    private OptionLayout optionLayout;

    /**
     * True while the stop dialog is up. resumeQuestions and the system-event callbacks return
     * early while it is set, so a tap on the explanation during a pause does not restart the
     * options.
     */
    private boolean gamePaused = false;
    private ExitDialog stopDialog;
    private GameData<GameQuestion> gameData;
    private HomeKeyWatcher homePressWatcher;
    private ExplanationLayer explanationLayer;
    private MatchingController gameController;
    private AudioPlayer soundPlayer;
    private int chineseDisplay;
    /**
     * Set when a wrong or expired answer opens the explanation layer. While it is set,
     * showStopDialog and resumeGame leave the options alone, because the explanation tap is what
     * resumes them.
     */
    private boolean optionWrong = false;
    private FinishLayer finishLayer;
    /**
     * Limits the holder setup and entrance animation in onWindowFocusChanged to the first focus
     * gain. setupListeners sets it back to true.
     */
    private boolean firstFocus = true;
    /**
     * Guards finishWithSuccess so that only one success screen is started.
     */
    private boolean finishing = false;

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_matching_game);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A non-null state means the activity was recreated. Instead of rebuilding the round, it
        // opens the entrance screen for the id that onSaveInstanceState stored, then closes.
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString("game_id");
            this.openGameEntrance(id);
            return;
        }
        this.gameData = (GameData<GameQuestion>) this.getIntent().getSerializableExtra("extra_data");
        // With no data or no questions there is nothing to play, so the activity closes before any
        // timer, watcher or layout is created.
        if (this.gameData == null || this.gameData.questions.size() == 0) {
            this.finish();
            return;
        }
        this.gameController = new MatchingController(this, this.gameData.questions.get(0));
        GameSessionManager.getInstance(this.getApplicationContext()).start();
        this.initHomeListener();
        this.initPlayTimer();
        this.chineseDisplay = SettingsManager.get(this).getChineseDisplay();
        this.initStopButton();
        // initOptions must come before showQuestions, which asks the option layout how many
        // questions fit on one screen.
        this.initOptions();
        this.showQuestions();
        this.initExplanationLayer();
        this.initFinishLayer();
    }


    @Override
    protected void setupListeners() {
        // Binds the top bar, stop button, score text and life views that the handlers below use.
        this.invokePermissionCallback();
        this.firstFocus = true;
    }

    private void invokePermissionCallback() {
        this.topLayout = this.findViewById(R.id.rl_top);
        this.stopButton = this.findViewById(R.id.iv_stop_game);
        this.scoreText = this.findViewById(R.id.tv_game_score);
        this.lifeLayout = this.findViewById(R.id.life_layout);
    }

    /**
     * Hands the score view and the new total to the shared ScoreAnimator, with no end listener.
     */
    private void updateScore(int score) {
        ScoreAnimator.getInstance().animate(this.scoreText, score, null);
    }

    /**
     * Built and hidden up front, so showFinishAnimation only has to show it.
     */
    private void initFinishLayer() {
        this.finishLayer = new FinishLayer(this);
        this.finishLayer.init();
        this.finishLayer.hide();
    }

    private void initExplanationLayer() {
        this.explanationLayer = new ExplanationLayer(this);
        this.explanationLayer.show();
        this.explanationLayer.setOnExplanationLayerClickListener(new ExplanationLayer.ExplanationClickListener() {
            @Override
            public void onExplanationClick() {
                // The controller reports "failed" once onOptionWrong has cost the last life, so
                // this tap ends the round. Otherwise optionWrong is cleared and play resumes;
                // resumeQuestions still does nothing while the stop dialog holds the game paused.
                if (gameController.getGameState().equals("failed")) {
                    finishWithFailure();
                } else {
                    optionWrong = false;
                    resumeQuestions();
                }
            }
        });
    }

    private void showQuestions() {
        // The controller selects as many questions as one screen holds, and each one is then added
        // to the layout.
        this.gameController.initQuestions(this.optionLayout.getMaxQuestionNumPerScreen());
        for (QuestionView q : this.gameController.getShowingQuestions()) {
            this.optionLayout.addOption(q);
        }
    }

    private void initOptions() {
        this.optionLayout = new OptionLayout(this);
        this.optionLayout.initView();
        this.optionLayout.setupHolders();
        this.optionLayout.setOnOptionClickListener(new OptionLayout.OptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                final QuestionView clickQuestionView = gameController.getQuestionAt(position);
                // Taps on inactive questions are ignored. The question judges its own showing
                // option, and the holder's pending countdown is canceled in both branches before
                // the outcome is handled.
                if (clickQuestionView.isActive()) {
                    if (clickQuestionView.isCorrect(clickQuestionView.getShowingOption())) {
                        optionLayout.cancelHolder(position);
                        onOptionCorrect(clickQuestionView);
                    } else {
                        optionLayout.cancelHolder(position);
                        onOptionWrong(clickQuestionView);
                    }
                }
            }
        });
    }

    /**
     * Pauses the layout, the controller and the holder of every active shown question, so all
     * countdowns stop together. resumeQuestions undoes this in the same order.
     */
    private void resetOptionsState() {
        this.optionLayout.pauseAll();
        this.gameController.pause();
        List<QuestionView> showingQuestions = this.gameController.getShowingQuestions();
        for (QuestionView qv : showingQuestions) {
            if (qv.isActive()) {
                this.optionLayout.getHolder(qv.getUIPosition()).pause();
            }
        }
    }

    private void resumeQuestions() {
        if (gamePaused) return;
        this.optionLayout.resumeAll();
        this.gameController.resume();
        List<QuestionView> showingQuestions = this.gameController.getShowingQuestions();
        for (QuestionView qv : showingQuestions) {
            if (qv.isActive()) {
                this.optionLayout.getHolder(qv.getUIPosition()).resume();
            }
        }
    }

    private void onOptionWrong(final QuestionView clickQuestionView) {
        // The flag is set first, so a stop dialog opened while the explanation is up neither
        // pauses the options again nor resumes them.
        this.optionWrong = true;
        this.resetOptionsState();
        this.playSound(R.raw.r_2_matching_option_wrong);
        if (!this.isInBackground()) {
            int[] location = new int[2];
            // The explanation is placed at the tapped option's location, which getOptionLocation
            // writes into the two-element array.
            this.optionLayout.getOptionLocation(clickQuestionView.getUIPosition(), location);
            this.explanationLayer.showExplanation(clickQuestionView, location);
            this.gameController.recordAnswer(false, clickQuestionView, 0);
        }
        // The slot is cleared and the question returned to state 1 with no showing option, the
        // same reset that onOptionHidden applies. Then a life is lost, and if that leaves the
        // controller "failed", it is stopped while the explanation waits for its tap.
        this.optionLayout.resetOption(clickQuestionView.getUIPosition());
        clickQuestionView.setQuestionState(1);
        clickQuestionView.setShowingOption(null);
        this.lifeLayout.loseLife();
        if (this.gameController.getGameState().equals("failed")) {
            this.gameController.stop();
        }
    }

    /**
     * Used when a wrong option's display runs out: it plays a sound and resets the slot, but
     * records nothing and costs no life.
     */
    private void onOptionHidden(final QuestionView clickQuestionView) {
        this.playSound(R.raw.r_2_matching_hide_option);
        this.optionLayout.resetOption(clickQuestionView.getUIPosition());
        clickQuestionView.setQuestionState(1);
        clickQuestionView.setShowingOption(null);
    }

    private void onOptionCorrect(final QuestionView clickQuestionView) {
        // The position is captured now because the animation listener below runs later and uses it
        // to refill the same slot.
        final int position = clickQuestionView.getUIPosition();
        float ratio = this.optionLayout.getHolder(position).getRemainingRatio();
        // Elapsed share of the per-question limit; with a 4000 ms limit and 0.25 of the bar
        // left, 3000 is recorded.
        int timeSpent = (int) (this.gameController.getQuestionTimeLimitMillis() * (1f - ratio));
        this.gameController.recordAnswer(true, clickQuestionView, timeSpent);
        // The pass check is read right after this answer is recorded, so the later animation
        // callback knows whether this answer completed the round.
        final boolean shouldFinish = this.gameController.getGameState().equals("passed");
        this.playSound(R.raw.r_2_matching_option_correct);
        // When the out-animation ends, the slot is refilled from the controller. A null
        // replacement means no question remains. Only if this answer made the round "passed" does
        // it stop the controller, finalize the round, set the answer time, refresh the score,
        // submit a "passed" session and play the finish layer.
        this.optionLayout.animateOptionOut(clickQuestionView.getUIPosition(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                optionLayout.removeOption(position);
                QuestionView nextQuestion = gameController.replaceQuestion(position);
                if ((nextQuestion) != null) {
                    optionLayout.addOption(nextQuestion);
                    optionLayout.animateOptionIn(position, null);
                } else {
                    if (shouldFinish) {
                        gameController.stop();
                        gameController.finishRound();
                        gameController.setAnswerTime(playTimer.getPlaytimeInSecond());
                        updateScore(gameController.getGameResult().getTotalScore());
                        submitGameSession("passed", playTimer.getPlaytimeInSecond());
                        showFinishAnimation();
                    }
                }
            }
        });
        // The score refreshes at once from the recorded answer, without waiting for the animation
        // to finish.
        this.updateScore(this.gameController.getGameResult().getTotalScore());
    }

    private void showFinishAnimation() {
        this.playSound(R.raw.r_2_matching_finish);
        this.finishLayer.show(new FinishLayer.FinishListener() {
            @Override
            public void onFinish() {
                finishWithSuccess();
            }
        });
    }

    private void finishWithSuccess() {
        if (this.finishing) {
            return;
        }

        this.finishing = true;
        // The controller is stopped before the result is handed to the success screen, so no
        // further questions are shown.
        this.gameController.stop();
        this.startActivity(
                new Intent(MatchingGameActivity.this, GameSuccessActivity.class)
                        .putExtra("extra_data", this.gameData)
                        .putExtra("question_result_extra_data", this.gameController.getGameResult())
        );
        this.finish();
    }

    private void finishWithFailure() {
        // The play time is read once. It feeds both the "failed" session and the answerTime
        // carried by the result sent to the failure screen.
        int playtime = this.playTimer.getPlaytimeInSecond();
        this.submitGameSession("failed", playtime);
        GameResult gameResult = this.gameController.getGameResult();
        gameResult.answerTime = playtime;
        this.startActivity(new Intent(MatchingGameActivity.this, GameFailureActivity.class)
                .putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", gameResult));
        this.finish();
    }

    private void ensureSoundPlayer() {
        if (this.soundPlayer == null) {
            this.soundPlayer = new AudioPlayer(this);
        }
    }

    private void playSound(int resId) {
        // No sound plays while the activity is in the background. The player is created lazily on
        // the first sound that does play.
        if (isInBackground()) {
            return;
        }

        this.ensureSoundPlayer();
        this.soundPlayer.play(resId);
    }

    private void initStopButton() {
        ImageUtils.applyTint(this.stopButton, R.drawable.icon_game_stop, Color.parseColor("#19204d"));
        this.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStopDialog();
            }
        });
    }

    private void initPlayTimer() {
        // The timer starts with the round. showStopDialog pauses it and resumeGame starts it
        // again.
        this.playTimer = new PlayTimer();
        this.playTimer.start();
    }

    private void initHomeListener() {
        this.homePressWatcher = new HomeKeyWatcher(this);
        // All four system events open the stop dialog, unless it is already up.
        this.homePressWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (gamePaused) return;
                showStopDialog();
            }

            @Override
            public void onHomeLongPressed() {
                if (gamePaused) return;
                showStopDialog();
            }

            @Override
            public void onRecentAppsPressed() {
                if (gamePaused) return;
                showStopDialog();
            }

            @Override
            public void onScreenOff() {
                if (gamePaused) return;
                showStopDialog();
            }
        });
        this.homePressWatcher.start();
    }

    private void showStopDialog() {
        // After a pass, no pause is offered. When optionWrong is set, onOptionWrong has already
        // paused the options, so they are not paused a second time. Each call builds a new dialog.
        if (this.gameController.getGameState().equals("passed")) return;
        this.gamePaused = true;
        this.playTimer.pause();
        if (!this.optionWrong) {
            this.resetOptionsState();
        }
        this.stopDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onResume() {
                resumeGame();
            }

            @Override
            public void onSaveAndQuit() {
                // Save-and-quit and quit both add the play time to the stored record and submit a
                // "closed" session. Save-and-quit then goes to the entrance screen, while quit
                // only closes.
                int playtime = playTimer.getPlaytimeInSecond();
                saveGameProgress(playtime);
                submitGameSession("closed", playtime);
                openGameEntrance(gameData.id);
            }

            @Override
            public void onQuit() {
                int playtime = playTimer.getPlaytimeInSecond();
                saveGameProgress(playtime);
                submitGameSession("closed", playtime);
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

        }, this.gameData.id);
        this.stopDialog.show();
    }

    private void resumeGame() {
        this.stopDialog.cancel();
        this.gamePaused = false;
        this.playTimer.start();
        if (!this.optionWrong) {
            this.resumeQuestions();
        }
    }

    /**
     * Commits and returns true only when isTimeUp passes and the updated record saves. Any
     * exception is printed and yields false, and the database is closed on every path.
     */
    public boolean saveGameProgress(int duration) {
        GameDatabase gdb = new GameDatabase(getApplicationContext());
        try {
            gdb.open();
            if (this.isTimeUp(gdb)) {
                if (this.updateTotalTime(gdb, duration)) {
                    gdb.commit();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            gdb.close();
        }
        return false;
    }

    private boolean isTimeUp(GameDatabase gdb) {
        // The current time is passed in whole seconds; for example, 12345 ms becomes 12.
        long now = System.currentTimeMillis() / 1000L;
        return gdb.isTimeUp(now);
    }

    private boolean updateTotalTime(GameDatabase gdb, int duration) {
        // Adds this session's seconds to the stored total time and counts one more close before
        // saving the record.
        GameRecord gr = gdb.getRecord(this.gameData.id);
        gr.total_time += duration;
        gr.closed_times += 1;
        return gdb.saveRecord(gr);
    }

    private void openIntroduction() {
        // Request code 0. onActivityResult resumes the game when this screen returns RESULT_OK.
        this.startActivityForResult(
                new Intent(MatchingGameActivity.this, GameIntroductionActivity.class)
                        .putExtra("game_id", this.gameData.id)
                        .putExtra("type", 1), 0);
    }

    private void submitGameSession(String state, int playDuration) {
        GameSummary summary = new GameSummary();
        // The summary carries the controller's question count and the given duration. The built
        // session is queued on the shared GameSessionManager with a 0L argument.
        summary.q_count = gameController.getGameResult().questionNumber;
        summary.q_time = playDuration;
        GameSessionManager.getInstance(this.getApplicationContext()).enqueue(new GameSessionBuilder().getGameSession(
                MatchingGameActivity.this,
                summary,
                this.gameData,
                this.gameController.getGameResult(),
                state
        ), 0L);
    }

    private void openGameEntrance(String id) {
        // The current screen finishes right after starting the entrance screen, so back navigation
        // does not return to this round.
        this.startActivity(new Intent(MatchingGameActivity.this, GameEntranceAcitity.class).putExtra("game_id", id));
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result resumes; any other result leaves the game paused.
        if (resultCode == RESULT_OK) {
            this.resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is null-checked because initData can return early, on restore or empty
        // data, before these are created. The dialog reference is cleared only if the dialog was
        // still showing.
        if (this.lifeLayout != null) {
            this.lifeLayout.recycleBitmaps();
        }
        if (this.homePressWatcher != null) {
            this.homePressWatcher.stop();
        }
        if (this.gameController != null) {
            this.gameController.stop();
        }
        if (this.stopDialog != null) {
            if (this.stopDialog.isShowing()) {
                this.stopDialog.cancel();
                this.stopDialog = null;
            }
        }
        if (this.finishLayer != null) {
            this.finishLayer.release();
        }

        if (this.soundPlayer != null) {
            this.soundPlayer.release();
            this.soundPlayer = null;
        }
        // Drops Glide's in-memory image cache as the screen goes away.
        Glide.get(this).clearMemory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both open the stop dialog. Every branch returns false, so the key is
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStopDialog();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showStopDialog();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData on recreation to reopen the entrance screen for this game.
        outState.putString("game_id", this.gameData.id);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On the first focus gain, the holders are rebuilt and each slot animated in. Only the
        // last slot's animation end registers the controller's show listener, so options begin
        // appearing after every slot has entered.
        if (hasFocus && firstFocus) {
            this.optionLayout.clear();
            this.optionLayout.initHolders();
            this.firstFocus = false;
            for (int i = 0; i < this.optionLayout.getHolderSize(); i++) {
                if (i == (this.optionLayout.getHolderSize() - 1)) {
                    this.optionLayout.animateOptionIn(i, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            gameController.setOnQuestionShowListener(new MatchingController.QuestionShowListener() {
                                @Override
                                public void onQuestionShow(final QuestionView question) {
                                    // Each shown question plays a sound and displays its option
                                    // for the controller's per-question time limit. onShowEnd then
                                    // decides whether the time-out counts as a miss or a plain
                                    // hide.
                                    if (question != null) {
                                        playSound(R.raw.r_2_matching_show_option);
                                        optionLayout.showOption(
                                                question,
                                                gameController.getQuestionTimeLimitMillis(),
                                                null,
                                                new OptionLayout.OptionShowListener() {
                                                    @Override
                                                    public void onShowEnd() {
                                                        // A correct option that ran out of time counts as a miss
                                                        if (question.isCorrect(question.getShowingOption())) {
                                                            onOptionWrong(question);
                                                        } else {
                                                            onOptionHidden(question);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                            });
                        }
                    });
                } else {
                    this.optionLayout.animateOptionIn(i, null);
                }
            }
        }
    }
}
