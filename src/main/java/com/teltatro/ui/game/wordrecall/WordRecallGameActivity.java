/*
 * Runs one round of a spelling game: each question shows a translation and a row of pinyin letters
 * with blanks, and the player fills the blanks by tapping scattered letter tiles before a
 * countdown runs out. initData builds a GameSessionHolder and starts the countdown and play timer,
 * and loadNextQuestion lays out one question. Submitting checks the letters, updates the score and
 * starts a chain of animations whose end callbacks either load the next question or, after the
 * last one, play the closing screens and open GameSuccessActivity. The countdown's onFinish opens
 * GameFailureActivity instead, and the quit dialog pauses both timers until the player continues
 * or leaves.
 */
package com.teltatro.ui.game.wordrecall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.question.GameResult;
import com.teltatro.data.model.game.question.QuestionItem;
import com.teltatro.data.model.game.question.QuestionResultData;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.layouts.CustomByWidthLayout;
import com.teltatro.ui.game.layouts.LetterTile;
import com.teltatro.ui.game.layouts.RoundProgressBar;
import com.teltatro.ui.game.util.CountDownTimer2;
import com.teltatro.ui.game.util.GameSessionManager;
import com.teltatro.ui.game.util.HomeKeyWatcher;
import com.teltatro.ui.game.util.LevelUtils;
import com.teltatro.ui.game.util.PlayTimer;
import com.teltatro.ui.game.util.ScoreAnimator;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class WordRecallGameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Length of the final stretch of the countdown that shows the warning color; it is also used
     * as the period of one full turn in spinLight.
     */
    private static final int WARN_TIME_MILLIS = 5000;
    private static final int TICK_INTERVAL_MILLIS = 100;
    /**
     * Delay used both to show the correct pinyin after a wrong answer and to stay on the result
     * screen before opening the success screen.
     */
    private static final int RESULT_DELAY_MILLIS = 3000;
    /**
     * Duration of each letter's fade; letter i starts i times this value later, and twice this
     * value bounds the random delay in animateDrop.
     */
    private static final int PINYIN_FADE_MILLIS = 200;
    /**
     * Eight drawables indexed by the value given to showScoreIcon, so that value must lie from 0
     * to 7.
     */
    private static final int[] SCORE_ICONS = new int[]{R.drawable.icon_zero, R.drawable.icon_one, R.drawable.icon_two,
            R.drawable.icon_three, R.drawable.icon_four, R.drawable.icon_five, R.drawable.icon_six, R.drawable.icon_full};
    private PercentRelativeLayout windowLayout;
    private ImageView stopButton;
    private TextView scoreText;
    private TextView translationText;
    private LinearLayout pinyinContainer;
    private TextView attentionText;
    private RoundProgressBar progressBar;
    private Button submitButton;
    private ImageView deleteButton;
    /**
     * One TextView per prompt character, in prompt order; getAnswerText joins their texts to form
     * the submitted answer.
     */
    private List<TextView> pinyinViews;
    /**
     * Underline views, one per prompt character, shown only under blanks until hideLines runs.
     */
    private List<TextView> lineViews;
    /**
     * The subset of pinyinViews that are blanks, filled left to right using filledCount as the
     * next index.
     */
    private List<TextView> blankViews;
    /**
     * Number of blanks filled so far; it always equals the size of pickedStack, because a tap
     * pushes and increments together and a delete pops and decrements together.
     */
    private int filledCount;
    /**
     * Random centre points of the option tiles, matched by index with optionTiles and optionList.
     */
    private List<Point> optionPoints;
    /**
     * Ordered centre points the tiles slide to after a correct answer, matched by index with
     * optionTiles.
     */
    private List<Point> targetPoints;
    private List<LetterTile> optionTiles;
    private RelativeLayout goalLayout;
    /**
     * Indexes of the picked tiles in the order they were picked, so deleting the last letter
     * un-picks the right tile.
     */
    private Stack<Integer> pickedStack;
    private CustomByWidthLayout cornucopiaLayout;
    private View shadeView;
    private ImageView centerImage;
    private CustomByWidthLayout fishLayout;
    private ImageView lightView;

    enum AnswerType {
        normal_answer, best_answer, non_best_answer, wrong_answer
    }

    private GameData<QuestionItem> gameData;
    /**
     * Owns question order, scoring and the finished state; every question and result query goes
     * through it.
     */
    private GameSessionHolder session;
    private QuestionItem currentQuestion;
    /**
     * Prompt characters of the current question, with '_' marking each blank.
     */
    private List<Character> promptList = new ArrayList<>();
    /**
     * Letters offered as tiles; tile i shows optionList.get(i) and has view id i.
     */
    private List<Character> optionList = new ArrayList<>();
    /**
     * Result of the last submission; fadeInPinyin reads it to decide whether to hold the correct
     * pinyin on screen.
     */
    private AnswerType answerType = AnswerType.normal_answer;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Half the tile size in pixels; points mark tile centres while translations move the tile's
     * top-left corner, so every translation subtracts this value.
     */
    private int halfOptionSize;
    /**
     * Countdown length in milliseconds, taken from the session's level through WordRecallTiming.
     */
    private int timeLimit;
    private int screenWidth;
    private int screenHeight;
    private int goalAreaHeight;
    private int goalAreaTop;
    private float fallEndY;
    private int cornucopiaOffset;
    private int lightOffsetY;
    private int shakeDistance;
    private float fishOffsetY;
    private ExitDialog quitDialog;
    private AudioPlayer soundPlayer;
    private PlayTimer playTimer;
    private CountDownTimer2 countDownTimer;
    private int progress = 0;
    /**
     * Milliseconds of the countdown used so far, updated on each tick; submitAnswer uses timeLimit
     * minus this as the bonus score.
     */
    private int elapsedMillis = 0;
    /**
     * Set on submission so further tile taps are ignored until the next question resets it.
     */
    private boolean submitted = false;
    private int maxDropDelay = 0;
    /**
     * Guards goToSuccess so the success screen opens only once, even though a tap and a delayed
     * callback can both reach it.
     */
    private boolean finished = false;
    /**
     * True while the quit dialog is up; the home-key callbacks and the post-answer delay check it
     * so they do not stack a second dialog or resume the timer under it.
     */
    private boolean paused = false;

    /**
     * Inflates the layout; the view lookups happen later in setupListeners.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_word_recall_game);
    }

    /**
     * On a restore from saved state the game is not rebuilt and the player is sent to the entrance
     * screen for the saved game id. A missing extra or an empty question list simply closes the
     * activity. The setup order matters: the session must exist before the time limit is read, the
     * screen must be measured before computeLayout derives positions from it, and the first
     * question is loaded before the countdown starts.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            openEntrance(savedInstanceState.getString("game_id"));
            return;
        }
        this.gameData = (GameData) getIntent().getSerializableExtra("extra_data");
        if (this.gameData == null || this.gameData.questions.size() == 0) {
            finish();
            return;
        }
        this.session = new GameSessionHolder(this, this.gameData.questions, this.gameData.id);
        this.timeLimit = WordRecallTiming.getTimeLimit(this.session.getGameLevel());
        GameSessionManager.getInstance(getApplicationContext()).prepare();
        measureScreen();
        computeLayout();
        initHomeWatcher();
        loadNextQuestion();
        startCountDown();
        startPlayTimer();
    }

    /**
     * Any home, long home, recent-apps or screen-off event opens the quit dialog, which also
     * pauses the timers; each callback returns early while already paused so a second dialog is
     * not opened over the first.
     */
    private void initHomeWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (WordRecallGameActivity.this.paused) {
                    return;
                }
                WordRecallGameActivity.this.showQuitDialog();
            }

            @Override
            public void onHomeLongPressed() {
                if (WordRecallGameActivity.this.paused) {
                    return;
                }
                WordRecallGameActivity.this.showQuitDialog();
            }

            @Override
            public void onRecentAppsPressed() {
                if (WordRecallGameActivity.this.paused) {
                    return;
                }
                WordRecallGameActivity.this.showQuitDialog();
            }

            @Override
            public void onScreenOff() {
                if (WordRecallGameActivity.this.paused) {
                    return;
                }
                WordRecallGameActivity.this.showQuitDialog();
            }
        });
        this.homeKeyWatcher.startWatch();
    }

    /**
     * Despite the name, also finds every view and registers this activity as the click handler.
     * The window layout starts disabled and is only enabled once the result animation ends, so an
     * early tap cannot skip to the success screen.
     */
    @Override
    protected void setupListeners() {
        this.windowLayout = (PercentRelativeLayout) findViewById(R.id.layout_window);
        this.windowLayout.setEnabled(false);
        this.windowLayout.setOnClickListener(this);
        this.stopButton = (ImageView) findViewById(R.id.iv_stop_game);
        this.scoreText = (TextView) findViewById(R.id.tv_game_score);
        this.progressBar = (RoundProgressBar) findViewById(R.id.round_progress_bar);
        this.stopButton.setOnClickListener(this);
        this.translationText = (TextView) findViewById(R.id.tv_pinyin);
        this.translationText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.pinyinContainer = (LinearLayout) findViewById(R.id.ll_title);
        this.attentionText = (TextView) findViewById(R.id.pay_attention);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.deleteButton = (ImageView) findViewById(R.id.btn_delete);
        this.submitButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.goalLayout = (RelativeLayout) findViewById(R.id.rl_goal_layout);
        this.centerImage = (ImageView) findViewById(R.id.iv_center);
        this.cornucopiaLayout = (CustomByWidthLayout) findViewById(R.id.cornucopia_layout);
        this.shadeView = findViewById(R.id.bg_shade);
        this.fishLayout = (CustomByWidthLayout) findViewById(R.id.fish_layout);
        this.lightView = (ImageView) findViewById(R.id.bg_light_view);
        initSoundPlayer();
    }

    /**
     * Creates the player at most once and keeps it for the activity's life; onDestroy releases it.
     */
    private void initSoundPlayer() {
        if (this.soundPlayer == null) {
            this.soundPlayer = new AudioPlayer(this);
            this.soundPlayer.setPlayListener(null);
        }
    }

    /**
     * -1 is Activity.RESULT_OK; returning that way from the introduction screen opened by the quit
     * dialog's help action resumes the paused game.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tile taps are not routed here; tiles use optionClickListener. The window click disables the
     * layout again before leaving so repeated taps do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteLastLetter();
                return;
            case R.id.btn_submit:
                submitAnswer();
                return;
            case R.id.iv_stop_game:
                pauseGame();
                return;
            case R.id.layout_window:
                this.windowLayout.setEnabled(false);
                goToSuccess();
                return;
            default:
                return;
        }
    }

    private void pauseGame() {
        showQuitDialog();
    }

    /**
     * Key code 4 is KEYCODE_BACK and 3 is KEYCODE_HOME, both opening the quit dialog; the method
     * returns false, reporting the key as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            showQuitDialog();
        } else if (keyCode == 3) {
            showQuitDialog();
        }
        return false;
    }

    /**
     * Cancels the countdown so its callbacks cannot start a result screen after the activity is
     * gone, and stops the home watcher and releases audio.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.stopWatch();
        }
        if (this.soundPlayer != null) {
            this.soundPlayer.release();
        }
    }

    /**
     * Does nothing once the session is finished. Otherwise it pauses the play timer and the
     * countdown and sets paused before the dialog shows. Continue and cancel resume; restart and
     * quit first store play time and a closed result, then either reopen the entrance or close;
     * help opens the introduction, and onActivityResult resumes on return.
     */
    private void showQuitDialog() {
        if (!this.session.isFinished()) {
            this.playTimer.pause();
            this.paused = true;
            pauseCountDown();
            this.quitDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
                @Override
                public void onContinue() {
                    WordRecallGameActivity.this.resumeGame();
                }

                @Override
                public void onRestart() {
                    int playtime = WordRecallGameActivity.this.playTimer.getPlaytimeInSecond();
                    WordRecallGameActivity.this.saveGameProgress(playtime);
                    WordRecallGameActivity.this.saveResult("closed", playtime);
                    WordRecallGameActivity.this.openEntrance(WordRecallGameActivity.this.gameData.id);
                }

                @Override
                public void onQuit() {
                    int playtime = WordRecallGameActivity.this.playTimer.getPlaytimeInSecond();
                    WordRecallGameActivity.this.saveGameProgress(playtime);
                    WordRecallGameActivity.this.saveResult("closed", playtime);
                    WordRecallGameActivity.this.finish();
                }

                @Override
                public void onShowHelp() {
                    WordRecallGameActivity.this.openIntroduction();
                }

                @Override
                public void onCancel() {
                    WordRecallGameActivity.this.resumeGame();
                }
            }, this.gameData.id);
            this.quitDialog.show();
        }
    }

    /**
     * Finishes this activity after starting the entrance so the game does not stay on the back
     * stack.
     */
    private void openEntrance(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId));
        finish();
    }

    /**
     * Request code 0 and type 1 go to the introduction screen; the result comes back through
     * onActivityResult.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class).putExtra("game_id", this.gameData.id).putExtra("type", 1), 0);
    }

    /**
     * Undoes showQuitDialog: closes the dialog, restarts the play timer, clears paused and resumes
     * the countdown if it was paused.
     */
    private void resumeGame() {
        this.quitDialog.cancel();
        this.playTimer.start();
        this.paused = false;
        resumeCountDown();
    }

    /**
     * Resets the ring, cancels any earlier timer so only one runs, and starts a new one ticking
     * every 100 ms over timeLimit. If the game is already paused when this runs, the new timer is
     * paused right away.
     */
    private void startCountDown() {
        this.progress = 0;
        this.progressBar.setProgress(this.progress);
        stopCountDown();
        this.progressBar.setRoundProgressColor(getResources().getColor(R.color.bg_title_word_recall_game));
        this.countDownTimer = new CountDownTimer2(this.timeLimit, 100L) {
            @Override
            public void onTick(long leftTime, int progress) {
                // Tick values are remaining time; with a limit of 60000 and 4000 left, elapsed is
                // 56000, which passes the 55000 threshold below and turns the ring to the warning
                // color.
                WordRecallGameActivity.this.elapsedMillis = (int) (WordRecallGameActivity.this.timeLimit - leftTime);
                WordRecallGameActivity.this.progress = progress;
                // switch to the warning color during the last seconds
                if (WordRecallGameActivity.this.elapsedMillis >= WordRecallGameActivity.this.timeLimit - WARN_TIME_MILLIS) {
                    WordRecallGameActivity.this.progressBar.setRoundProgressColor(WordRecallGameActivity.this.getResources().getColor(R.color.color_game_listening_comprehension_time_warn));
                } else {
                    WordRecallGameActivity.this.progressBar.setRoundProgressColor(WordRecallGameActivity.this.getResources().getColor(R.color.bg_title_word_recall_game));
                }
                WordRecallGameActivity.this.progressBar.setProgress(progress);
                System.out.println("time countDownPassTimeInMillisecond=" + WordRecallGameActivity.this.elapsedMillis);
            }

            @Override
            public void onFinish() {
                // Running out of time records a wrong answer for the current question and ends the
                // round through the failure screen.
                WordRecallGameActivity.this.progress = 100;
                WordRecallGameActivity.this.progressBar.setProgress(100);
                WordRecallGameActivity.this.session.setAnswerResult(false);
                WordRecallGameActivity.this.goToFailure();
            }
        };
        this.countDownTimer.start();
        if (this.paused) {
            pauseCountDown();
        }
    }

    /**
     * Clears the field after cancelling so the pause and resume helpers see no timer and do
     * nothing.
     */
    private void stopCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Only a playing timer is paused, so calling this twice or with no timer is harmless.
     */
    private void pauseCountDown() {
        if (this.countDownTimer != null && this.countDownTimer.getStatus() == CountDownTimer2.TimerStatus.playing) {
            this.countDownTimer.pause();
        }
    }

    /**
     * Only a timer in the paused state is resumed, so a stopped or already running timer is left
     * alone.
     */
    private void resumeCountDown() {
        if (this.countDownTimer != null && this.countDownTimer.getStatus() == CountDownTimer2.TimerStatus.paused) {
            this.countDownTimer.resume();
        }
    }

    private void startPlayTimer() {
        this.playTimer = new PlayTimer();
        this.playTimer.start();
    }

    /**
     * Slides tile i from its random point to its ordered point in 500 ms. All moves share that
     * duration and start together, so the callback of the last index starts the fall sequence.
     */
    private void animateOptionMove(final int i, View button, Point startPoint, Point endPoint) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(button, "translationX", new float[]{(float) (startPoint.x - this.halfOptionSize), (float) (endPoint.x - this.halfOptionSize)}), ObjectAnimator.ofFloat(button, "translationY", new float[]{(float) (startPoint.y - this.halfOptionSize), (float) (endPoint.y - this.halfOptionSize)})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (i == WordRecallGameActivity.this.optionTiles.size() - 1) {
                    WordRecallGameActivity.this.animateOptionsAway();
                }
            }
        });
        set.setDuration(500).start();
    }

    /**
     * Fades letter i in after a delay of i times 200 ms, so the letters appear left to right.
     */
    private void fadeInPinyin(View view, final int i) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the last letter of a wrong answer acts here: the correct pinyin stays
                // visible for three seconds with the countdown paused, then the question fades out
                // and, if it was the last one, the success screen opens. Correct answers advance
                // through the tile animations instead.
                if (WordRecallGameActivity.this.answerType == AnswerType.wrong_answer && i == WordRecallGameActivity.this.pinyinViews.size() - 1) {
                    // hold the timer while the correct pinyin is shown
                    WordRecallGameActivity.this.pauseCountDown();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the quit dialog opened during the wait, the countdown stays
                            // paused and the dialog's continue action resumes it.
                            if (!WordRecallGameActivity.this.paused) {
                                WordRecallGameActivity.this.resumeCountDown();
                            }
                            WordRecallGameActivity.this.hideQuestion();
                            if (WordRecallGameActivity.this.session.isFinished()) {
                                WordRecallGameActivity.this.goToSuccess();
                            }
                        }
                    }, RESULT_DELAY_MILLIS);
                }
            }
        });
        set.setStartDelay((long) (i * PINYIN_FADE_MILLIS));
        set.setDuration((long) PINYIN_FADE_MILLIS).start();
    }

    /**
     * With a duration of 0 all letters vanish at once; with 200 they vanish one after another.
     */
    private void fadeOutAllPinyin(int durationTime) {
        for (int i = 0; i < this.pinyinViews.size(); i++) {
            fadeOutPinyin(this.pinyinViews.get(i), i, durationTime);
        }
    }

    /**
     * When the last letter has faded out, the row is rewritten with the question's own pinyin and
     * faded back in; this is how both the alternative and the wrong answers end up showing the
     * expected spelling.
     */
    private void fadeOutPinyin(View view, final int i, int durationTime) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (i == WordRecallGameActivity.this.pinyinViews.size() - 1) {
                    WordRecallGameActivity.this.fillPinyinText();
                    WordRecallGameActivity.this.fadeInAllPinyin();
                }
            }
        });
        set.setStartDelay((long) (i * durationTime));
        set.setDuration((long) durationTime).start();
    }

    private void fadeInAllPinyin() {
        for (int i = 0; i < this.pinyinViews.size(); i++) {
            fadeInPinyin(this.pinyinViews.get(i), i);
        }
    }

    /**
     * true fades the notice text in from 0 to 1 alpha and false fades it out, over 200 ms.
     */
    private void fadeAnswerLine(boolean fade) {
        int from;
        int to;
        if (fade) {
            to = 1;
            from = 0;
        } else {
            from = 1;
            to = 0;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.attentionText, "alpha", new float[]{(float) from, (float) to})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.setDuration(200).start();
    }

    /**
     * Walks the tiles from last to first so tile i gets fall order size-1-i. With five tiles, tile
     * 4 falls at once and tile 0 starts 320 ms later as order 4.
     */
    private void animateOptionsAway() {
        for (int i = this.optionTiles.size() - 1; i >= 0; i--) {
            animateFall(this.optionTiles.get(i), this.optionTiles.size() - 1 - i, this.targetPoints.get(i));
        }
    }

    /**
     * Shows the icon for the current number of right answers and grows it from zero size. After a
     * 300 ms pause the question fades out; after the last question the total score is shown and
     * the closing sequence starts.
     */
    private void playCompleteAnimation() {
        showScoreIcon(this.session.getRightAnswerNumber());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.centerImage, "scaleX", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.centerImage, "scaleY", new float[]{0.0f, 1.0f})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WordRecallGameActivity.this.hideQuestion();
                        if (WordRecallGameActivity.this.session.isFinished()) {
                            WordRecallGameActivity.this.showScore(WordRecallGameActivity.this.session.getQuesionResult().getTotalScore());
                            WordRecallGameActivity.this.showGoalPassed();
                        }
                    }
                }, 300);
            }
        });
        set.setDuration(500).start();
    }

    /**
     * Drops a tile straight down from its ordered point to just above fallEndY, starting 80 ms
     * later per fall order. The first to land plays the coin sound and each tile is hidden (8 is
     * GONE) on landing. Equal durations make the highest order finish last, so that one triggers
     * playCompleteAnimation.
     */
    private void animateFall(final View layout, final int i, Point endPoint) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(layout, "translationY", new float[]{(float) (endPoint.y - this.halfOptionSize), this.fallEndY - (float) (1.4 * this.halfOptionSize)})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (i == 0) {
                    WordRecallGameActivity.this.soundPlayer.playSound(R.raw.w_1_wordrecall_gold_fell);
                }
                layout.setVisibility(8);
                if (i == WordRecallGameActivity.this.optionTiles.size() - 1) {
                    WordRecallGameActivity.this.playCompleteAnimation();
                }
            }
        });
        set.setInterpolator(new AccelerateInterpolator());
        set.setStartDelay((long) (i * 80));
        set.setDuration(500).start();
    }

    /**
     * Hides the tile area (8 is GONE), plays the pass sound, lifts the cornucopia by
     * cornucopiaOffset and fades the centre image over 1100 ms, then starts the result phase with
     * the icon one step above the right-answer count.
     */
    private void showGoalPassed() {
        this.goalLayout.setVisibility(8);
        this.soundPlayer.playSound(R.raw.w_1_wordrecall_passed_game);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.cornucopiaLayout, "translationY", new float[]{0.0f, (float) (-this.cornucopiaOffset)}), ObjectAnimator.ofFloat(this.centerImage, "alpha", new float[]{1.0f, 0.0f})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                WordRecallGameActivity.this.showResultPhase();
                WordRecallGameActivity.this.showScoreIcon(WordRecallGameActivity.this.session.getRightAnswerNumber() + 1);
            }
        });
        set.setDuration(1100).start();
    }

    /**
     * Skipped once the activity is destroyed, since Glide cannot load into a dead activity's
     * views.
     */
    private void showScoreIcon(int score) {
        if (isActivityDestroyed()) {
            return;
        }
        Glide.with(this).load(Integer.valueOf(SCORE_ICONS[score])).into(this.centerImage);
    }

    /**
     * Fades the centre image in and grows the fish view while it rises from half of fishOffsetY to
     * its place. When it ends, taps on the window go to the success screen, and three seconds
     * later goToSuccess runs anyway; the finished flag there keeps the two from both opening it.
     */
    private void showResultPhase() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.centerImage, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.fishLayout, "scaleX", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.fishLayout, "scaleY", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.fishLayout, "translationY", new float[]{this.fishOffsetY / 2.0f, 0.0f})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                WordRecallGameActivity.this.windowLayout.setEnabled(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WordRecallGameActivity.this.goToSuccess();
                    }
                }, RESULT_DELAY_MILLIS);
            }
        });
        set.setDuration(500).start();
        // 0 is VISIBLE; the views are shown as the animation starts so they appear from zero scale
        // rather than at full size.
        this.fishLayout.setVisibility(0);
        this.shadeView.setVisibility(0);
        spinLight();
    }

    /**
     * The translation animator has equal start and end values, so it only holds the light at
     * lightOffsetY. Rotation repeats without end (-1 is INFINITE, 1 is RESTART) with a linear
     * interpolator, and the set's 5000 ms duration becomes the time of each turn.
     */
    private void spinLight() {
        this.lightView.setVisibility(0);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(this.lightView, "translationY", new float[]{(float) this.lightOffsetY, (float) this.lightOffsetY});
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(this.lightView, "rotation", new float[]{0.0f, 360.0f});
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        set.playTogether(new Animator[]{offsetAnimator, rotateAnimator});
        set.setDuration((long) WARN_TIME_MILLIS).start();
    }

    /**
     * Resets the per-question state: both buttons disabled, answer type normal, notice hidden (8
     * is GONE). The session must advance before the current question is read. Text size 0 is a
     * pixel unit, reset to the larger size each time and only shrunk after layout, which the
     * posted runnable waits for so that getLineCount is known.
     */
    private void loadNextQuestion() {
        setSubmitEnabled(false);
        setDeleteEnabled(false);
        this.answerType = AnswerType.normal_answer;
        this.attentionText.setVisibility(8);
        this.session.moveToNextQuestion();
        this.currentQuestion = this.session.getCurrentQuestion();
        this.translationText.scrollTo(0, 0);
        this.translationText.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.sn_27sp));
        this.translationText.setText(this.currentQuestion.Word.Trans);
        this.translationText.post(new Runnable() {
            @Override
            public void run() {
                // shrink the text when the translation wraps
                if (WordRecallGameActivity.this.translationText.getLineCount() >= 2) {
                    WordRecallGameActivity.this.translationText.setTextSize(0, (float) WordRecallGameActivity.this.getResources().getDimensionPixelSize(R.dimen.sn_21sp));
                }
            }
        });
        this.promptList = this.session.getPromptList();
        buildPinyinViews();
        this.optionList = this.session.getOptionList();
        // Cleared only after the new tiles' data is in place, so taps are accepted again for this
        // question.
        this.submitted = false;
        layoutOptions(this.optionList);
        showQuestion();
    }

    /**
     * Fades the question's parts in together over 500 ms; loadNextQuestion calls it once the views
     * are filled.
     */
    private void showQuestion() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.translationText, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.pinyinContainer, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.goalLayout, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.submitButton, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.deleteButton, "alpha", new float[]{0.0f, 1.0f})});
        set.setDuration(500).start();
    }

    /**
     * The end of this fade is what advances the game: if questions remain, the next one is loaded,
     * which closes the loop started by each answer.
     */
    private void hideQuestion() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.translationText, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.pinyinContainer, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.goalLayout, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.submitButton, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.deleteButton, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.attentionText, "alpha", new float[]{1.0f, 0.0f})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!WordRecallGameActivity.this.session.isFinished()) {
                    WordRecallGameActivity.this.loadNextQuestion();
                }
            }
        });
        set.setDuration(500).start();
    }

    /**
     * Joins every prompt view, fixed letters and filled blanks alike, so the result can be
     * compared with the whole pinyin.
     */
    private String getAnswerText() {
        StringBuilder answerText = new StringBuilder();
        for (TextView tv : this.pinyinViews) {
            answerText.append(tv.getText().toString());
        }
        return answerText.toString();
    }

    /**
     * Exact, case-sensitive match against the question's list of accepted alternatives; the first
     * match stops the search.
     */
    private boolean isPossibleAnswer(String word) {
        boolean isAnswer = false;
        for (String answer : this.currentQuestion.PossibleAnswers) {
            if (word.equals(answer)) {
                isAnswer = true;
                break;
            }
        }
        return isAnswer;
    }

    /**
     * Records a session summary with the question count, right-answer count and play time in
     * seconds, tagged with the given result such as passed, failed or closed.
     */
    private void saveResult(String result, int playTime) {
        GameResult gResult = new GameResult();
        gResult.q_count = this.session.getQuesionResult().questionNumber;
        gResult.r_count = this.session.getRightAnswerNumber();
        gResult.q_time = playTime;
        GameSessionBuilder builder = new GameSessionBuilder<>();
        GameSessionManager.getInstance(getApplicationContext()).addSession(builder.getGameSession(this, gResult, this.gameData, this.session.getQuesionResult(), result), 0L);
    }

    /**
     * Both database steps run in one transaction and it is marked successful only when both return
     * true; endTransaction always runs in finally. An exception is printed and the method returns
     * false.
     */
    public boolean saveGameProgress(int playTime) {
        GameDatabase gamedb = new GameDatabase(getApplicationContext());
        boolean result;
        try {
            result = false;
            try {
                gamedb.beginTransaction();
                if (canStartToday(gamedb) && recordClosedTimes(gamedb, playTime)) {
                    gamedb.setTransactionSuccessful();
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            gamedb.endTransaction();
        }
        return result;
    }

    /**
     * Stores the current time in whole seconds and passes on the database's success flag.
     */
    private boolean canStartToday(GameDatabase gamedb) {
        return gamedb.saveLastPlayTime(System.currentTimeMillis() / 1000);
    }

    /**
     * Reads the record for this game, adds the play time, counts one more close and writes it
     * back; the return value is the update's success.
     */
    private boolean recordClosedTimes(GameDatabase gamedb, int playTime) {
        GameRecord record = gamedb.getGameRecord(this.gameData.id);
        record.total_time += playTime;
        record.closed_times++;
        return gamedb.updateGameRecord(record);
    }

    /**
     * Animates the score text towards the given value; no end callback is needed.
     */
    private void showScore(int score) {
        ScoreAnimator.getInstance().animateScore(this.scoreText, score, null);
    }

    /**
     * Writes the expected pinyin, spaces removed, letter by letter into the views. The pinyin
     * without spaces must be at least as long as the prompt, or indexing it fails.
     */
    private void fillPinyinText() {
        char[] list = this.currentQuestion.Word.Pinyin.replace(" ", "").toCharArray();
        for (int i = 0; i < this.pinyinViews.size(); i++) {
            this.pinyinViews.get(i).setText(String.valueOf(list[i]));
        }
    }

    /**
     * Inflates one letter cell per prompt character. Blanks show a space and a visible underline
     * and are also listed in blankViews; fixed letters hide the underline (4 is INVISIBLE) so the
     * cell keeps its width.
     */
    private void buildPinyinViews() {
        this.pinyinContainer.removeAllViews();
        this.pinyinViews = new ArrayList<>();
        this.lineViews = new ArrayList<>();
        this.blankViews = new ArrayList<>();
        this.filledCount = 0;
        for (Character c : this.promptList) {
            View pinyinLayout = LayoutInflater.from(this).inflate(R.layout.layout_single_pinyin, null);
            TextView pinyinView = (TextView) pinyinLayout.findViewById(R.id.textView);
            TextView pinyinLine = (TextView) pinyinLayout.findViewById(R.id.text_line);
            // '_' marks a letter the player has to fill in
            if (c.charValue() == '_') {
                pinyinView.setText(" ");
                pinyinLine.setVisibility(0);
                this.blankViews.add(pinyinView);
            } else {
                pinyinView.setText(c.toString());
                pinyinLine.setVisibility(4);
            }
            this.lineViews.add(pinyinLine);
            this.pinyinViews.add(pinyinView);
            this.pinyinContainer.addView(pinyinLayout, getResources().getDimensionPixelSize(R.dimen.sp_24dp), getResources().getDimensionPixelSize(R.dimen.sp_40dp));
        }
    }

    /**
     * 4 is INVISIBLE, so the row keeps its spacing once the underlines go.
     */
    private void hideLines() {
        for (int i = 0; i < this.lineViews.size(); i++) {
            this.lineViews.get(i).setVisibility(4);
        }
    }

    /**
     * A zero-duration set places the tile at once so its top-left corner sits halfOptionSize up
     * and left of its point.
     */
    private void placeOption(View button, Point point) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(button, "translationX", new float[]{0.0f, (float) (point.x - this.halfOptionSize)}), ObjectAnimator.ofFloat(button, "translationY", new float[]{0.0f, (float) (point.y - this.halfOptionSize)})});
        set.setDuration(0).start();
    }

    /**
     * Clears the previous tiles and the pick stack, asks LevelUtils for one random point per
     * letter in the tile area and creates a tile for each. The view id is the list index, which
     * the click listener uses to find both the tile and its letter.
     */
    private void layoutOptions(List<Character> options) {
        this.optionTiles = new ArrayList<>();
        this.pickedStack = new Stack<>();
        this.goalLayout.removeAllViews();
        this.optionPoints = LevelUtils.getRandomPoints(options.size(), this.screenWidth, this.goalAreaHeight, this.goalAreaTop, getResources().getDimensionPixelSize(R.dimen.sp_20dp), getResources().getDimensionPixelSize(R.dimen.sp_45dp));
        for (int i = 0; i < options.size(); i++) {
            LetterTile button = new LetterTile(this);
            button.setId(i);
            button.setText(options.get(i).toString());
            placeOption(button, this.optionPoints.get(i));
            button.setOnClickListener(this.optionClickListener);
            this.optionTiles.add(button);
            this.goalLayout.addView(button);
        }
    }

    /**
     * Sends a tile from its point down to the screen's bottom edge with an accelerating fall and a
     * random start delay between 0 and 400; maxDropDelay keeps the largest delay of the round.
     */
    private void animateDrop(View button, Point startPoint) {
        final int randomDelay = CommonUtils.randomInt(0, PINYIN_FADE_MILLIS * 2);
        if (this.maxDropDelay < randomDelay) {
            this.maxDropDelay = randomDelay;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(button, "translationY", new float[]{(float) (startPoint.y - this.halfOptionSize), (float) this.screenHeight})});
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.setInterpolator(new AccelerateInterpolator());
        set.setStartDelay((long) randomDelay);
        set.setDuration(1200).start();
    }

    /**
     * Target points come from LevelUtils in order for the same number of tiles, and each tile
     * slides from its random point to the matching one.
     */
    private void moveOptionsToTargets() {
        this.targetPoints = LevelUtils.getArrangedPoints(this.optionPoints.size(), this.screenWidth, this.goalAreaHeight, this.goalAreaTop, getResources().getDimensionPixelSize(R.dimen.sp_45dp) / 2);
        for (int i = 0; i < this.optionPoints.size(); i++) {
            animateOptionMove(i, this.optionTiles.get(i), this.optionPoints.get(i), this.targetPoints.get(i));
        }
    }

    /**
     * Used for wrong answers: every tile falls off screen, and the question then advances through
     * the pinyin fade chain.
     */
    private void dropOptions() {
        this.maxDropDelay = 0;
        for (int i = 0; i < this.optionTiles.size(); i++) {
            animateDrop(this.optionTiles.get(i), this.optionPoints.get(i));
        }
    }

    /**
     * Toggles clickability along with the look, so a disabled button ignores taps rather than only
     * looking grey.
     */
    private void setDeleteEnabled(boolean enable) {
        if (enable) {
            this.deleteButton.setClickable(true);
            this.deleteButton.setBackgroundResource(R.drawable.btn_game_hollow_default);
            this.deleteButton.setImageResource(R.drawable.icon_game_delete);
            return;
        }
        this.deleteButton.setClickable(false);
        this.deleteButton.setBackgroundResource(R.drawable.btn_game_hollow_cannot_click);
        this.deleteButton.setImageResource(R.drawable.icon_game_delete_cannot_click);
    }

    /**
     * Same pattern as setDeleteEnabled; submit is enabled only when every blank holds a letter.
     */
    private void setSubmitEnabled(boolean enable) {
        if (enable) {
            this.submitButton.setClickable(true);
            this.submitButton.setTextColor(getResources().getColor(R.color.color_word_recall_game_text_normal));
            this.submitButton.setBackgroundResource(R.drawable.btn_game_hollow_default);
            return;
        }
        this.submitButton.setClickable(false);
        this.submitButton.setTextColor(getResources().getColor(R.color.cannot_click_submit_color));
        this.submitButton.setBackgroundResource(R.drawable.btn_game_hollow_cannot_click);
    }

    /**
     * Locks the input, clears the tile letters and compares the joined letters with the pinyin
     * minus spaces. An exact match scores and moves the tiles into order. An accepted alternative
     * also scores, shows the notice and swaps in the expected pinyin at once. Anything else
     * records a miss, turns the letters to the warning color, drops the tiles and after 250 ms
     * fades in the right spelling letter by letter.
     */
    private void submitAnswer() {
        this.submitted = true;
        setSubmitEnabled(false);
        setDeleteEnabled(false);
        clearOptionTexts();
        String fillText = getAnswerText();
        if (this.currentQuestion.Word.Pinyin.replace(" ", "").equals(fillText)) {
            this.answerType = AnswerType.best_answer;
            this.session.setAnswerResult(true);
            showScore(this.session.getScore());
            setPinyinColor(R.color.word_recall_game_color_title_show);
            hideLines();
            moveOptionsToTargets();
        } else if (isPossibleAnswer(fillText)) {
            this.answerType = AnswerType.non_best_answer;
            this.session.setAnswerResult(true);
            showScore(this.session.getScore());
            setPinyinColor(R.color.word_recall_game_color_title_show);
            this.attentionText.setVisibility(0);
            fadeAnswerLine(true);
            hideLines();
            fadeOutAllPinyin(0);
            moveOptionsToTargets();
        } else {
            this.answerType = AnswerType.wrong_answer;
            this.session.setAnswerResult(false);
            setPinyinColor(R.color.word_recall_game_color_title_warn);
            hideLines();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WordRecallGameActivity.this.fadeOutAllPinyin(PINYIN_FADE_MILLIS);
                }
            }, 250);
            dropOptions();
        }
        // After the last question the countdown stops, the remaining milliseconds become the
        // bonus, and a passed result is saved while the animations still run.
        if (this.session.isFinished()) {
            int playTime = this.playTimer.getPlaytimeInSecond();
            this.session.setBonusScore(this.timeLimit - this.elapsedMillis);
            this.session.setAnswerTime(playTime);
            stopCountDown();
            saveResult("passed", playTime);
        }
    }

    /**
     * Does nothing when no blank is filled. Otherwise it empties the last filled blank and pops
     * the stack to un-pick its tile, disabling delete once nothing is left. Submit is disabled
     * since a blank is open again.
     */
    private void deleteLastLetter() {
        if (this.filledCount > 0) {
            setSubmitEnabled(false);
            this.filledCount--;
            if (this.filledCount <= 0) {
                setDeleteEnabled(false);
            }
            this.blankViews.get(this.filledCount).setText(" ");
            this.optionTiles.get(this.pickedStack.pop().intValue()).setPicked(false);
        }
    }

    /**
     * Blanks the tile letters on submission so the tiles animate away without letters.
     */
    private void clearOptionTexts() {
        for (LetterTile optionView : this.optionTiles) {
            optionView.setText("");
        }
    }

    /**
     * Colors every letter, fixed ones included, to mark the whole answer as right or wrong.
     */
    private void setPinyinColor(int colorid) {
        for (int i = 0; i < this.pinyinViews.size(); i++) {
            this.pinyinViews.get(i).setTextColor(getResources().getColor(colorid));
        }
    }

    /**
     * Reads the default display's pixel size; computeLayout and the tile layout depend on it.
     */
    private void measureScreen() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenWidth = metric.widthPixels;
        this.screenHeight = metric.heightPixels;
    }

    // positions derived from the screen size and the layout's percentage-based proportions
    private void computeLayout() {
        // With a 1920-pixel-high screen and sp_48dp at 144 px, the tile area starts at (int)(326.4
        // + 144) = 470 and goalAreaHeight is 1248 - 470 = 778.
        this.goalAreaTop = (int) (this.screenHeight * 0.17 + getResources().getDimensionPixelSize(R.dimen.sp_48dp));
        this.goalAreaHeight = (int) (this.screenHeight * 0.65) - this.goalAreaTop;
        this.halfOptionSize = getResources().getDimensionPixelSize(R.dimen.sp_45dp) / 2;
        // On a 1080 by 1920 screen, 1080 * 0.58 / 2.29 is about 273.5, so tiles fall to about y
        // 1646.5.
        this.fallEndY = (float) (this.screenHeight - this.screenWidth * 0.58 / 2.29);
        // On the same screen this is (int)(1920 - 844.8 - 274.7) = 800, plus the small dimension.
        this.cornucopiaOffset = (int) (this.screenHeight - this.screenHeight * 0.44 - this.screenWidth * 0.58 / 2.28) + getResources().getDimensionPixelSize(R.dimen.sp_2dp);
        this.lightOffsetY = (int) (0.44 * this.screenHeight - getResources().getDimensionPixelSize(R.dimen.sp_375dp) / 2);
        this.fishOffsetY = (float) (this.screenWidth * 0.56 / 1.7);
        this.shakeDistance = getResources().getDimensionPixelSize(R.dimen.sp_6dp);
    }

    /**
     * Only the game id is saved; initData uses it to send a recreated activity back to the
     * entrance.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", this.gameData.id);
    }

    /**
     * Moves the delete button left, right and back, twice in total, since a repeat count of 1
     * plays the animation two times.
     */
    private void shakeDeleteButton() {
        ObjectAnimator shake = ObjectAnimator.ofFloat(this.deleteButton, "translationX", new float[]{0.0f, (float) (-this.shakeDistance), (float) this.shakeDistance, 0.0f});
        shake.setRepeatCount(1);
        shake.setInterpolator(new LinearInterpolator());
        shake.setDuration(150).start();
    }

    /**
     * The success screen gets the game data and the session's results; the finished flag makes
     * later calls do nothing.
     */
    private void goToSuccess() {
        if (!this.finished) {
            this.finished = true;
            QuestionResultData resultData = this.session.getQuesionResult();
            startActivity(new Intent(this, GameSuccessActivity.class).putExtra("extra_data", this.gameData).putExtra("question_result_extra_data", resultData));
            finish();
        }
    }

    /**
     * Stores play time, saves a failed result and opens the failure screen with the game data and
     * results.
     */
    private void goToFailure() {
        int playTime = this.playTimer.getPlaytimeInSecond();
        this.session.setAnswerTime(playTime);
        saveResult("failed", playTime);
        QuestionResultData resultData = this.session.getQuesionResult();
        startActivity(new Intent(this, GameFailureActivity.class).putExtra("extra_data", this.gameData).putExtra("question_result_extra_data", resultData));
        finish();
    }

    /**
     * Ignores taps after submission. When all blanks are full it plays a refusal sound and shakes
     * delete to point the player to it. Otherwise an unpicked tile is marked, its index pushed,
     * its letter written into the next blank and the count raised. Tapping a picked tile changes
     * nothing beyond enabling delete, and filling the last blank enables submit.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!WordRecallGameActivity.this.submitted) {
                // all blanks are filled: refuse further letters
                if (WordRecallGameActivity.this.blankViews.size() == WordRecallGameActivity.this.filledCount) {
                    WordRecallGameActivity.this.soundPlayer.playSound(R.raw.w_1_wordrecall_gold_not_clickable);
                    WordRecallGameActivity.this.shakeDeleteButton();
                    return;
                }
                WordRecallGameActivity.this.setDeleteEnabled(true);
                int index = v.getId();
                if (!WordRecallGameActivity.this.optionTiles.get(index).isPicked()) {
                    WordRecallGameActivity.this.optionTiles.get(index).setPicked(true);
                    WordRecallGameActivity.this.pickedStack.push(index);
                    WordRecallGameActivity.this.blankViews.get(WordRecallGameActivity.this.filledCount).setText(WordRecallGameActivity.this.optionList.get(index).toString());
                    WordRecallGameActivity.this.filledCount++;
                }
                if (WordRecallGameActivity.this.blankViews.size() == WordRecallGameActivity.this.filledCount) {
                    WordRecallGameActivity.this.setSubmitEnabled(true);
                }
            }
        }
    };
}
