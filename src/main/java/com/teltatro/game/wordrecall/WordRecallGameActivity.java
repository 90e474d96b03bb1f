/*
 * Runs one timed round of a spell-the-word game: each question shows a translation, a row of
 * letter boxes with blanks, and a scattered set of letter tiles the player taps to fill the blanks
 * in order. Each tap pushes the tile index on a stack so undo can pop it, and submit compares the
 * typed row with the word's pinyin and the question's alternative answers. A correct answer chains
 * tile moves, tile drops, a reward image and a fade that loads the next question. A wrong answer
 * swaps in the correct letters and holds the countdown for three seconds before moving on. A
 * single countdown spans all questions, a separate stopwatch measures play time for records, and
 * the exit dialog pauses both.
 */
package com.teltatro.game.wordrecall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.bumptech.glide.Glide;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallResult;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallQuestion;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallStats;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.game.GameExitDialog;
import com.teltatro.game.GameFailureActivity;
import com.teltatro.game.GameIntroductionActivity;
import com.teltatro.game.GameSuccessActivity;
import com.teltatro.game.utils.AnimationHelper;
import com.teltatro.game.utils.GameCountDownTimer;
import com.teltatro.game.utils.GameSessionTracker;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.game.utils.Stopwatch;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.OptionTileView;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Registers itself as the click listener for the pause, finish, submit and undo buttons, and as
 * BackNavigationHandler routes back navigation to the exit dialog.
 */
public class WordRecallGameActivity extends MainActivity implements View.OnClickListener, BackNavigationHandler {
    private HomeKeyWatcher homeKeyWatcher;
    private TextView questionWordView;
    private TextView scoreText;
    /**
     * One text view per prompt character, in order; getTypedAnswer reads the whole row, so fixed
     * letters count toward the answer too.
     */
    private List<TextView> letterViews;
    /**
     * The subset of letterViews that were blanks, filled left to right; filledCount indexes the
     * next empty one.
     */
    private List<TextView> blankSlots;
    /**
     * Underline views parallel to letterViews, one per box, visible only under blanks until an
     * answer is checked.
     */
    private List<TextView> underlines;
    private TextView hintView;
    private LinearLayout blankContainer;
    private RoundProgressBar timerProgress;
    /**
     * Characters of the current prompt, where '_' marks a blank; rebuilt by buildLetterBoxes for
     * each question.
     */
    private List<Character> promptChars;
    /**
     * Tile characters for the current question; a tile's view id is its index here.
     */
    private List<Character> optionChars;
    private int progressPercent;
    private AnswerState answerState;
    private RelativeLayout optionsContainer;
    /**
     * Number of blanks filled so far, between 0 and blankSlots.size(); a tile tap increments it
     * and undo decrements it.
     */
    private int filledCount;
    private List<OptionTileView> optionViews;
    /**
     * Indexes of chosen tiles in tap order, so undo frees the tile that filled the most recent
     * blank.
     */
    private Stack<Integer> selectedStack;
    /**
     * Tile centres on screen, one per option; endPoints holds the targets used when a correct
     * answer moves the tiles.
     */
    private List<Point> startPoints;
    private List<Point> endPoints;
    /**
     * Half the tile size; subtracted from centre points because translations place a view's
     * top-left corner.
     */
    private int optionRadius;
    /**
     * Y at which tiles finish falling after a correct answer, computed in computeLayoutMetrics.
     */
    private float fallEndY;
    private Button submitButton;
    private ImageView undoButton;
    private int screenHeight;
    private int screenWidth;
    private String courseId;
    private WordRecallSession game;
    private GameLesson<WordRecallQuestion> gameData;
    /**
     * Milliseconds of the countdown used so far, updated on each tick; the remainder becomes the
     * bonus score when the round completes.
     */
    private int elapsedMs;
    private ImageView animImageView;
    private ImageView pauseButton;
    private CustomByWidthLayout questionLayout;
    private View nextPanelView;
    private CustomByWidthLayout nextPanelLayout;
    private ImageView spinnerImage;
    private int optionTopOffset;
    private int optionAreaHeight;
    /**
     * Countdown length in milliseconds for the whole round, taken from the game level.
     */
    private int gameTimeMs;
    /**
     * Play time in seconds, paused while the exit dialog is open; used for records and reports,
     * not for the countdown.
     */
    private Stopwatch playTimer;
    private GameCountDownTimer countDownTimer;
    private WordRecallQuestion currentQuestion;
    /**
     * How far the question board slides up when the round ends, computed in computeLayoutMetrics.
     */
    private int screenOffset;
    private int spinnerOffset;
    private int shakeDistance;
    private float promptOffset;
    private AudioPlayer tipPlayer;
    /**
     * True from submit until the next question loads, so tile taps during the result animations
     * are ignored.
     */
    private boolean isEvaluating;
    private UserLearningDataStore gameRepository;
    private GameExitDialog exitDialog;
    private int maxAnimDelay;
    /**
     * Reward images indexed by the number of right answers; loadRewardImage needs an index from 0
     * to 7.
     */
    private static final int[] animationImageIds = new int[]{R.mipmap.anim_b1, R.mipmap.anim_b2, R.mipmap.anim_b3, R.mipmap.anim_b4,
            R.mipmap.anim_b5, R.mipmap.anim_b6, R.mipmap.anim_b7, R.mipmap.anim_b8};
    private static final int PROGRESS_MAX = 100;
    /**
     * Length of the red warning phase at the end of the countdown, also used as the spinner's
     * rotation period.
     */
    private static final int TIME_WARNING_MS = 5000;
    private static final int NEXT_DELAY_MS = 3000;
    private static final int ITEM_DELAY_MS = 200;
    private PercentRelativeLayout finishButton;
    /**
     * Set once the success screen has been started, so it is not launched twice.
     */
    private boolean isFinished;
    /**
     * True while the exit dialog holds the game paused; checked before resuming the countdown and
     * before showing the dialog again.
     */
    private boolean isPaused;

    /**
     * Handles a tap on a letter tile. With every blank filled it plays the error sound and shakes
     * the undo button instead; otherwise an unchosen tile is marked chosen, its letter goes into
     * the next blank, and submit unlocks once the last blank is filled. For example with three
     * blanks and two filled, tapping tile 4 writes its letter into blank 2, pushes 4 and makes
     * filledCount 3, which enables submit. Tapping a tile already chosen only re-enables undo.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEvaluating) {
                if (blankSlots.size() == filledCount) {
                    tipPlayer.playRawResource(R.raw.wrong);
                    shakeDeleteButton();
                    return;
                }
                setUndoEnabled(true);
                // The view id was set to the tile's list index in createOptionViews, so it indexes
                // optionViews and optionChars directly.
                int clickedIndex = v.getId();
                if (!optionViews.get(clickedIndex).isChosen()) {
                    optionViews.get(clickedIndex).setChosen(true);
                    selectedStack.push(clickedIndex);
                    blankSlots.get(filledCount).setText(optionChars.get(clickedIndex).toString());
                    ++filledCount;
                }
                if (blankSlots.size() == filledCount) {
                    setSubmitEnabled(true);
                }
            }
        }
    };

    /**
     * Outcome of the last check; only wrong_answer changes later flow, by making animateLetterIn
     * hold the countdown.
     */
    enum AnswerState {
        normal_answer,
        best_answer,
        non_best_answer,
        wrong_answer
    }

    /**
     * Each round starts in normal_answer with no evaluation, pause or finish in progress and zero
     * elapsed time.
     */
    public WordRecallGameActivity() {
        promptChars = new ArrayList<>();
        optionChars = new ArrayList<>();
        progressPercent = 0;
        elapsedMs = 0;
        answerState = AnswerState.normal_answer;
        this.isEvaluating = false;
        this.isFinished = false;
        this.isPaused = false;
    }

    /**
     * Grows the reward image from nothing to full size over 500 ms, then after 300 ms fades the
     * board out, which loads the next question if any remain. On the last question it also
     * animates the total score and slides the board away.
     */
    private void showRewardImage() {
        this.loadRewardImage(this.game.getRightAnswerNumber());
        AnimatorSet imageAnim = new AnimatorSet();
        imageAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.animImageView, "scaleX", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.animImageView, "scaleY", new float[]{0.0f, 1.0f})});
        imageAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutViews();
                        if (game.isGameComplete()) {
                            submitScore(game.getQuesionResult().getTotalScore());
                            slideOutBoard();
                        }
                    }
                }, (long) 300);
            }
        });
        imageAnim.setDuration((long) 500);
        imageAnim.start();
    }

    /**
     * Hides the tiles, plays the chest sound and over 1100 ms slides the question board up by
     * screenOffset while fading the reward image, then reveals the closing panel with the next
     * reward image.
     */
    private void slideOutBoard() {
        this.optionsContainer.setVisibility(View.GONE);
        this.tipPlayer.playRawResource(R.raw.chest_open);
        AnimatorSet slide = new AnimatorSet();
        slide.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.questionLayout, "translationY", new float[]{0.0f, -this.screenOffset}), ObjectAnimator.ofFloat(this.animImageView, "alpha", new float[]{1.0f, 0.0f})});
        slide.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                revealNextPanel();
                // One more than in showRewardImage, so the closing panel shows the following
                // image; the sum has to stay below 8.
                loadRewardImage(game.getRightAnswerNumber() + 1);
            }
        });
        slide.setDuration((long) 1100);
        slide.start();
    }

    /**
     * Does nothing once the game is complete. Otherwise it pauses the stopwatch and the countdown
     * before showing the dialog, so time spent in the dialog is neither played nor counted down.
     * Continue and dismiss resume; restart and quit both record a closed play and report a
     * "closed" result, then either reopen the entrance screen or just finish.
     */
    private void showExitDialog() {
        if (!this.game.isGameComplete()) {
            this.playTimer.pause();
            this.isPaused = true;
            this.pauseCountdown();
            this.exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
                @Override
                public void onContinue() {
                    resumeGame();
                }

                @Override
                public void onRestart() {
                    int playTime = playTimer.getPlaytimeInSecond();
                    saveClosedPlay(playTime);
                    reportGameResult("closed", playTime);
                    openEntranceScreen(gameData.id);
                }

                @Override
                public void onDismissed() {
                    resumeGame();
                }

                @Override
                public void onQuit() {
                    int playTime = playTimer.getPlaytimeInSecond();
                    saveClosedPlay(playTime);
                    reportGameResult("closed", playTime);
                    finish();
                }

                @Override
                public void onShowIntroduction() {
                    openIntroduction();
                }
            }, WordRecallGameActivity.this.gameData.id);
            this.exitDialog.show();
        }
    }

    /**
     * Moves the undo button left and right by shakeDistance and back, 150 ms per pass repeated
     * once, so the shake lasts 300 ms.
     */
    private void shakeDeleteButton() {
        ObjectAnimator mover = ObjectAnimator.ofFloat(this.undoButton, "translationX", new float[]{0.0f, -(float) this.shakeDistance, (float) this.shakeDistance, 0.0f});
        mover.setRepeatCount(1);
        mover.setInterpolator(new LinearInterpolator());
        mover.setDuration((long) 150).start();
    }

    /**
     * Runs when the countdown expires: stores play time in seconds on the session, reports a
     * "failed" result and passes the lesson and question result to the failure screen before
     * closing.
     */
    private void finishWithFailure() {
        int playTime = this.playTimer.getPlaytimeInSecond();
        this.game.setAnswerTime(playTime);
        this.reportGameResult("failed", playTime);
        WordRecallResult result = this.game.getQuesionResult();
        Intent intent = new Intent(this, GameFailureActivity.class).putExtra("extra_data", this.gameData).putExtra("question_result_extra_data", result);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Pops in the closing panel from half of promptOffset below its place while fading the reward
     * image back in, and starts the spinner. When the 500 ms reveal ends, the finish button
     * becomes usable and finishWithSuccess runs after 3000 ms unless the player tapped it first.
     */
    private void revealNextPanel() {
        AnimatorSet reveal = new AnimatorSet();
        reveal.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.animImageView, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.nextPanelLayout, "scaleX", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.nextPanelLayout, "scaleY", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.nextPanelLayout, "translationY", new float[]{this.promptOffset / 2.0f, 0.0f})});
        reveal.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finishButton.setEnabled(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishWithSuccess();
                    }
                }, (long) 3000);
            }
        });
        reveal.setDuration((long) 500);
        reveal.start();
        // The panel becomes visible only after the animation has started at scale 0, so it grows
        // from nothing.
        this.nextPanelLayout.setVisibility(View.VISIBLE);
        this.nextPanelView.setVisibility(View.VISIBLE);
        this.startSpinner();
    }

    /**
     * Concatenates every letter box, fixed letters included; an unfilled blank contributes a
     * space.
     */
    private String getTypedAnswer() {
        StringBuilder builder = new StringBuilder();
        for (TextView letter : this.letterViews) {
            builder.append(letter.getText().toString());
        }
        return builder.toString();
    }

    /**
     * Restarts the flow from the entrance screen for the given game id with request code 2 and
     * closes this screen.
     */
    private void openEntranceScreen(String gameId) {
        this.startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId), 2);
        this.finish();
    }

    private void hideUnderlines() {
        for (int i = 0; i < this.underlines.size(); ++i) {
            this.underlines.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the sound-effect player only once; it is released in onDestroy.
     */
    private void initTipPlayer() {
        if (this.tipPlayer == null) {
            this.tipPlayer = new AudioPlayer(this);
            this.tipPlayer.setPlayListener(null);
        }
    }

    /**
     * Resets submit, undo, answer state and hint, advances the session, and builds the prompt row
     * and tiles for the new question before fading the controls in. The session has to prepare the
     * question before getCurrentQuestion, getPromptList and getOptionList are read.
     */
    private void loadNextQuestion() {
        this.setSubmitEnabled(false);
        this.setUndoEnabled(false);
        this.answerState = AnswerState.normal_answer;
        this.hintView.setVisibility(View.GONE);
        this.game.prepareQuestion();
        this.currentQuestion = this.game.getCurrentQuestion();
        // The view scrolls, so each question starts from the top.
        this.questionWordView.scrollTo(0, 0);
        this.questionWordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.text_size_M));
        this.questionWordView.setText(this.currentQuestion.Word.Trans);
        // Shrink the text once it wraps onto a second line
        this.questionWordView.post(new Runnable() {
            @Override
            public void run() {
                if (questionWordView.getLineCount() >= 2) {
                    questionWordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.text_size_XS));
                }
            }
        });
        this.promptChars = this.game.getPromptList();
        this.buildLetterBoxes();
        this.optionChars = this.game.getOptionList();
        this.isEvaluating = false;
        this.createOptionViews(this.optionChars);
        this.animateControlsIn();
    }

    /**
     * Starts measuring play time; called after the first question and the countdown are set up.
     */
    private void initPlayTimer() {
        this.playTimer = new Stopwatch();
        this.playTimer.start();
    }

    /**
     * Replaces all tiles with one per option, placed at generated centre points within the option
     * area, and resets the selection stack. Each tile's id is its index, which the tap listener
     * relies on.
     */
    private void createOptionViews(List<Character> optionList) {
        this.optionViews = new ArrayList<>();
        this.selectedStack = new Stack<>();
        this.optionsContainer.removeAllViews();
        this.startPoints = GameUtils.generateGoalPoints(optionList.size(), this.screenWidth, this.optionAreaHeight, this.optionTopOffset, this.getResources().getDimensionPixelSize(R.dimen.dp_100), this.getResources().getDimensionPixelSize(R.dimen.dp_35));
        for (int i = 0; i < optionList.size(); ++i) {
            OptionTileView optionView = new OptionTileView(this);
            optionView.setId(i);
            optionView.setText(optionList.get(i).toString());
            this.positionOption(optionView, this.startPoints.get(i));
            optionView.setOnClickListener(this.optionClickListener);
            this.optionViews.add(optionView);
            this.optionsContainer.addView(optionView);
        }
    }

    /**
     * Opens the exit dialog when the user presses home, opens recent apps, locks the screen or the
     * device starts dreaming, unless the game is already paused, so these events do not open a
     * second dialog. Unregistered in onDestroy.
     */
    private void initHomeWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (isPaused) {
                    return;
                }
                WordRecallGameActivity.this.showExitDialog();
            }

            @Override
            public void onDream() {
                if (isPaused) {
                    return;
                }
                WordRecallGameActivity.this.showExitDialog();
            }

            @Override
            public void onRecentApps() {
                if (isPaused) {
                    return;
                }
                WordRecallGameActivity.this.showExitDialog();
            }

            @Override
            public void onLock() {
                if (isPaused) {
                    return;
                }
                WordRecallGameActivity.this.showExitDialog();
            }
        });
        this.homeKeyWatcher.register();
    }

    /**
     * Inflates one fixed-size box per prompt character. Blanks get a space and a visible underline
     * and are also added to blankSlots; fixed letters show their character with no underline. For
     * a prompt "n_h_o" there are five letterViews and two blankSlots, and filledCount starts at 0.
     */
    private void buildLetterBoxes() {
        this.blankContainer.removeAllViews();
        this.letterViews = new ArrayList<>();
        this.underlines = new ArrayList<>();
        this.blankSlots = new ArrayList<>();
        this.filledCount = 0;
        for (Character ch : this.promptChars) {
            View boxView = LayoutInflater.from(this).inflate(R.layout.item_wordrecall_letter, null);
            TextView letterText = boxView.findViewById(R.id.tv_letter);
            View underlineView = boxView.findViewById(R.id.tv_underline);
            // '_' marks a blank the player has to fill
            if (ch == 95) {
                letterText.setText(" ");
                underlineView.setVisibility(View.VISIBLE);
                this.blankSlots.add(letterText);
            } else {
                letterText.setText(ch.toString());
                underlineView.setVisibility(View.INVISIBLE);
            }
            this.underlines.add((TextView) underlineView);
            this.letterViews.add(letterText);
            this.blankContainer.addView(boxView, this.getResources().getDimensionPixelSize(R.dimen.word_recall_letter_width), this.getResources().getDimensionPixelSize(R.dimen.word_recall_letter_height));
        }
    }

    /**
     * Returns true only for an exact, case-sensitive match with one of the question's accepted
     * alternatives; it iterates the array, so PossibleAnswers has to be non-null.
     */
    private boolean isPossibleAnswer(String answer) {
        String[] possibleAnswers = this.currentQuestion.PossibleAnswers;
        for (String possible : possibleAnswers) {
            if (answer.equals(possible)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the spinner at spinnerOffset while rotating it one full turn every 5000 ms without
     * end; the first animator has equal start and end values, so it only holds the position.
     */
    private void startSpinner() {
        this.spinnerImage.setVisibility(View.VISIBLE);
        AnimatorSet spinAnim = new AnimatorSet();
        ObjectAnimator drop = ObjectAnimator.ofFloat(this.spinnerImage, "translationY", new float[]{(float) this.spinnerOffset, (float) this.spinnerOffset});
        ObjectAnimator rotate = ObjectAnimator.ofFloat(this.spinnerImage, "rotation", new float[]{0.0f, 360.0f});
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ValueAnimator.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        spinAnim.playTogether(new Animator[]{drop, rotate});
        spinAnim.setDuration((long) TIME_WARNING_MS);
        spinAnim.start();
    }

    /**
     * Drops tiles in reverse list order: the last tile gets order 0 and starts first, the first
     * tile gets the highest order. With five tiles, tile 4 starts at 0 ms and tile 0 at 320 ms, so
     * tile 0 ends last at 820 ms and triggers the reward image.
     */
    private void animateOptionsOut() {
        for (int i = this.optionViews.size() - 1; i >= 0; --i) {
            int order = this.optionViews.size() - 1 - i;
            this.animateOptionOut(this.optionViews.get(i), order, this.endPoints.get(i));
        }
    }

    /**
     * Drops one tile from its end point to just above fallEndY with an accelerating 500 ms fall,
     * delayed by 80 ms per order position. The first to fall plays the pop sound, and the one with
     * the highest order, whose fall ends last, shows the reward image after hiding itself.
     */
    private void animateOptionOut(final View optionView, final int position, Point mStartOption) {
        AnimatorSet outAnim = new AnimatorSet();
        outAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(optionView, "translationY", new float[]{mStartOption.y - this.optionRadius, this.fallEndY - (float) (this.optionRadius * 1.4)})});
        outAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (position == 0) {
                    tipPlayer.playRawResource(R.raw.balloon_pop);
                }
                optionView.setVisibility(View.GONE);
                if (position != optionViews.size() - 1) {
                    return;
                }
                showRewardImage();
            }
        });
        outAnim.setInterpolator(new AccelerateInterpolator());
        outAnim.setStartDelay(position * 80);
        outAnim.setDuration((long) 500).start();
    }

    /**
     * A zero-length animation that jumps the tile so its centre sits on the point. With a point at
     * (300, 500) and optionRadius 65, the tile is translated to (235, 435).
     */
    private void positionOption(View optionView, Point mPoint) {
        AnimatorSet positionAnim = new AnimatorSet();
        positionAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(optionView, "translationX", new float[]{0.0f, mPoint.x - this.optionRadius}), ObjectAnimator.ofFloat(optionView, "translationY", new float[]{0.0f, mPoint.y - this.optionRadius})});
        positionAnim.setDuration((long) 0).start();
    }

    /**
     * Runs after a wrong answer: each tile falls from its place to the bottom edge of the screen
     * while the correct letters are shown.
     */
    private void animateOptionsIn() {
        this.maxAnimDelay = 0;
        for (int i = 0; i < this.optionViews.size(); ++i) {
            this.animateOptionIn(this.optionViews.get(i), this.startPoints.get(i));
        }
    }

    /**
     * Takes a random start delay from NumberUtils.randomInt(0, 400) for a staggered look and
     * records the largest one, then accelerates the tile down over 1200 ms.
     */
    private void animateOptionIn(View optionView, Point mStartOption) {
        int delay = NumberUtils.randomInt(0, 400);
        if (this.maxAnimDelay < delay) {
            this.maxAnimDelay = delay;
        }
        AnimatorSet inAnim = new AnimatorSet();
        inAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(optionView, "translationY", new float[]{mStartOption.y - this.optionRadius, (float) this.screenHeight})});
        inAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        inAnim.setInterpolator(new AccelerateInterpolator());
        inAnim.setStartDelay(delay);
        inAnim.setDuration((long) 1200).start();
    }

    /**
     * Computes a target point for each tile, then moves all tiles there together; the move of the
     * last tile triggers the drop.
     */
    private void moveOptionsToBlanks() {
        this.endPoints = GameUtils.generateGoldPoints(this.startPoints.size(), this.screenWidth, this.optionAreaHeight, this.optionTopOffset, this.getResources().getDimensionPixelSize(R.dimen.dp_130) / 2);
        for (int i = 0; i < this.startPoints.size(); ++i) {
            this.animateOptionToBlank(i, this.optionViews.get(i), this.startPoints.get(i), this.endPoints.get(i));
        }
    }

    /**
     * Moves one tile from its start point to its end point over 500 ms. All moves share that
     * duration and start together, so the listener on the last index starts the drops for every
     * tile.
     */
    private void animateOptionToBlank(final int index, View optionView, Point mStartOption, Point mEndPoint) {
        AnimatorSet moveAnim = new AnimatorSet();
        moveAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(optionView, "translationX", new float[]{mStartOption.x - this.optionRadius, mEndPoint.x - this.optionRadius}), ObjectAnimator.ofFloat(optionView, "translationY", new float[]{mStartOption.y - this.optionRadius, mEndPoint.y - this.optionRadius})});
        moveAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (index == WordRecallGameActivity.this.optionViews.size() - 1) {
                    animateOptionsOut();
                }
            }
        });
        moveAnim.setDuration((long) 500).start();
    }

    /**
     * The guard matters because this is reached from the finish button, from the timer after the
     * closing panel and from the wrong-answer path on the last question.
     */
    private void finishWithSuccess() {
        if (this.isFinished) {
            return;
        }
        this.isFinished = true;
        WordRecallResult result = this.game.getQuesionResult();
        Intent passIntent = new Intent(this, GameSuccessActivity.class).putExtra("extra_data", this.gameData).putExtra("question_result_extra_data", result);
        this.startActivity(passIntent);
        this.finish();
    }

    /**
     * Only a running countdown is paused, so a second call or a call before the timer exists has
     * no effect.
     */
    private void pauseCountdown() {
        if (this.countDownTimer != null && this.countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.playing) {
            this.countDownTimer.pause();
        }
    }

    /**
     * Fades the hint in when isDisplay is true and out otherwise, over 200 ms.
     */
    private void setHintVisible(final boolean isDisplay) {
        AnimatorSet hintAnim = new AnimatorSet();
        hintAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.hintView, "alpha", new float[]{isDisplay ? 0.0f : 1.0f, isDisplay ? 1.0f : 0.0f})});
        hintAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        hintAnim.setDuration((long) 200).start();
    }

    /**
     * Restarts the stopwatch and countdown and clears the pause flag; it expects exitDialog to
     * have been created by showExitDialog.
     */
    private void resumeGame() {
        this.exitDialog.cancel();
        this.playTimer.start();
        this.isPaused = false;
        this.resumeCountdown();
    }

    /**
     * Only a paused countdown is resumed; a running or missing timer is left alone.
     */
    private void resumeCountdown() {
        if (this.countDownTimer != null && this.countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.paused) {
            this.countDownTimer.resume();
        }
    }

    /**
     * Adds this play's seconds to the stored total and counts one more closed play for the current
     * course and game, returning whether the save succeeded.
     */
    private boolean incrementClosedCount(GameDataStore gameDataStore, int playTime) {
        GameProgress progress = gameDataStore.getGameRecord(this.courseId, this.gameData.id);
        progress.total_time += playTime;
        ++progress.closed_times;
        return gameDataStore.saveGameRecord(this.courseId, progress);
    }

    /**
     * Builds stats from the question count, right answers and play time, and ends the tracked
     * session with them under the given result key: "passed", "failed" or "closed".
     */
    private void reportGameResult(String key, int playTime) {
        WordRecallStats stats = new WordRecallStats();
        stats.q_count = this.game.getQuesionResult().questionNumber;
        stats.r_count = this.game.getRightAnswerNumber();
        stats.q_time = playTime;
        GameSession session = new GameSession<>();
        GameSessionTracker.getInstance(this.getApplicationContext()).endSession(session.getGameSession(this, stats, this.gameData, this.game.getQuesionResult(), key, this.courseId), 0L);
    }

    /**
     * Glide cannot start a load for a destroyed activity, so the call is skipped once the screen
     * is being torn down.
     */
    private void loadRewardImage(int index) {
        if (this.activityIsDestroy()) {
            return;
        }
        Glide.with(this).load(animationImageIds[index]).into(this.animImageView);
    }

    /**
     * Cancels any earlier timer, resets the ring to 0 and purple, and starts a countdown of
     * gameTimeMs ticking every 100 ms. If the game is already paused, the new timer is paused at
     * once.
     */
    private void startCountdown() {
        this.progressPercent = 0;
        this.timerProgress.setProgress(0);
        this.releaseCountdown();
        this.timerProgress.setRoundProgressColor(this.getResources().getColor(R.color.purple_main_color));
        this.countDownTimer = new GameCountDownTimer(this.gameTimeMs, 100L) {
            @Override
            public void onTick(long millisUntilFinished, int progress) {
                // For a 60000 ms round with 42000 ms left, elapsedMs is 18000; the ring turns red
                // once elapsedMs reaches 55000.
                elapsedMs = (int) (gameTimeMs - millisUntilFinished);
                progressPercent = progress;
                // Turn the ring red for the last seconds
                if (elapsedMs >= gameTimeMs - TIME_WARNING_MS) {
                    timerProgress.setRoundProgressColor(getResources().getColor(R.color.red_main_color));
                } else {
                    timerProgress.setRoundProgressColor(getResources().getColor(R.color.purple_main_color));
                }
                timerProgress.setProgress(progress);
                System.out.println("time countDownPassTimeInMillisecond=" + elapsedMs);
            }

            @Override
            public void onFinish() {
                progressPercent = PROGRESS_MAX;
                timerProgress.setProgress(PROGRESS_MAX);
                game.setAnswerResult(false);
                finishWithFailure();
            }
        };
        this.countDownTimer.start();
        if (this.isPaused) {
            this.pauseCountdown();
        }
    }

    /**
     * Toggles clickability and swaps both drawables, so the button looks disabled whenever it
     * cannot be clicked.
     */
    private void setUndoEnabled(boolean flag) {
        if (flag) {
            this.undoButton.setClickable(true);
            this.undoButton.setImageResource(R.drawable.icon_word_recall_sel_1);
            this.undoButton.setBackgroundResource(R.drawable.base_btn_bg_1);
        } else {
            this.undoButton.setClickable(false);
            this.undoButton.setImageResource(R.drawable.icon_word_recall_sel_2);
            this.undoButton.setBackgroundResource(R.drawable.base_btn_bg_2);
        }
    }

    /**
     * Animates the score text counting up to the given value.
     */
    private void submitScore(int score) {
        AnimationHelper.getInstance().animateTextNumber(this.scoreText, score, null);
    }

    /**
     * Blanks the tile labels once an answer is submitted, so the tiles move and fall without
     * letters.
     */
    private void clearOptionTexts() {
        for (OptionTileView optionView : this.optionViews) {
            optionView.setText("");
        }
    }

    /**
     * Reads the display size in pixels; computeLayoutMetrics and the tile layout depend on it.
     */
    private void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    /**
     * Works like setUndoEnabled for the submit button, also changing its text colour.
     */
    private void setSubmitEnabled(boolean flag) {
        if (flag) {
            this.submitButton.setClickable(true);
            this.submitButton.setTextColor(this.getResources().getColor(R.color.base_black_l0));
            this.submitButton.setBackgroundResource(R.drawable.base_btn_bg_1);
        } else {
            this.submitButton.setClickable(false);
            this.submitButton.setTextColor(this.getResources().getColor(R.color.base_black_l1));
            this.submitButton.setBackgroundResource(R.drawable.base_btn_bg_2);
        }
    }

    /**
     * Writes into every box the matching letter of the word's pinyin with spaces removed and plays
     * the word's audio. It relies on that string having at least one character per letter box.
     */
    private void revealAnswerLetters() {
        char[] letters = this.currentQuestion.Word.Pinyin.replace(" ", "").toCharArray();
        String audioUrl = this.currentQuestion.Word.getWordResource().getPath();
        String audioUidSource = this.currentQuestion.Word.getWordResource().getUrl();
        this.playOrStopSound(audioUrl, audioUidSource, false, true);
        for (int i = 0; i < this.letterViews.size(); ++i) {
            this.letterViews.get(i).setText(String.valueOf(letters[i]));
        }
    }

    /**
     * Takes a colour resource id and applies it to every box.
     */
    private void tintLetters(int color) {
        for (int i = 0; i < this.letterViews.size(); ++i) {
            this.letterViews.get(i).setTextColor(this.getResources().getColor(color));
        }
    }

    protected void bindContentView() {
        this.setContentView(R.layout.activity_wordrecallgame);
    }

    /**
     * A recreated activity does not resume: with saved state it returns to the entrance screen for
     * the saved game id. A missing lesson or one without questions closes the screen. The session
     * is created before the level time is read, and the screen metrics are computed before the
     * first question lays out its tiles.
     */
    protected void initGameState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.openEntranceScreen(savedInstanceState.getString("game_id"));
            return;
        }
        this.gameRepository = new UserLearningDataStore(this);
        this.courseId = CourseUtils.getCurrentCourseId();
        this.gameData = (GameLesson<WordRecallQuestion>) this.getIntent().getSerializableExtra("extra_data");
        if (this.gameData == null || this.gameData.questions.size() == 0) {
            this.finish();
            return;
        }
        this.game = new WordRecallSession(this, this.gameData.questions, this.gameData.id);
        this.gameTimeMs = WordRecallQueue.getLevelCode(this.game.getGameLevel());
        // Begins the tracked session that reportGameResult later ends.
        GameSessionTracker.getInstance(this.getApplicationContext()).startSession();
        this.readScreenSize();
        this.computeLayoutMetrics();
        this.initHomeWatcher();
        this.loadNextQuestion();
        this.startCountdown();
        this.initPlayTimer();
    }

    /**
     * Looks up views and wires clicks; the finish button starts disabled and is enabled only once
     * the closing panel has appeared.
     */
    protected void bindViews() {
        this.finishButton = this.findViewById(R.id.finish_btn);
        this.finishButton.setEnabled(false);
        this.finishButton.setOnClickListener(this);
        this.pauseButton = this.findViewById(R.id.pause_btn);
        this.scoreText = this.findViewById(R.id.score_text_v);
        this.timerProgress = this.findViewById(R.id.top_pg);
        this.pauseButton.setOnClickListener(this);
        this.questionWordView = this.findViewById(R.id.question_word_text);
        this.questionWordView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.blankContainer = this.findViewById(R.id.input_line_layout);
        this.hintView = this.findViewById(R.id.hint_view);
        this.submitButton = this.findViewById(R.id.check_btn);
        this.undoButton = this.findViewById(R.id.delete_btn);
        this.submitButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.optionsContainer = this.findViewById(R.id.options_container);
        this.animImageView = this.findViewById(R.id.anim_imageview);
        this.questionLayout = this.findViewById(R.id.question_layout);
        this.nextPanelView = this.findViewById(R.id.next_view);
        this.nextPanelLayout = this.findViewById(R.id.reward_layout);
        this.spinnerImage = this.findViewById(R.id.clock_image);
        this.initTipPlayer();
    }

    /**
     * Fades in the question, letters, tiles and both buttons over 500 ms for each new question.
     */
    private void animateControlsIn() {
        AnimatorSet mainAnim = new AnimatorSet();
        mainAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.questionWordView, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.blankContainer, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.optionsContainer, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.submitButton, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.undoButton, "alpha", new float[]{0.0f, 1.0f})});
        mainAnim.setDuration((long) 500).start();
    }

    private void animateLettersIn() {
        for (int i = 0; i < this.letterViews.size(); ++i) {
            this.animateLetterIn(this.letterViews.get(i), i);
        }
    }

    /**
     * Fades out the question area, hint and buttons over 500 ms and, if questions remain, loads
     * the next one only when the fade has ended.
     */
    private void fadeOutViews() {
        AnimatorSet fadeAnim = new AnimatorSet();
        fadeAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.questionWordView, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.blankContainer, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.optionsContainer, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.submitButton, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.undoButton, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.hintView, "alpha", new float[]{1.0f, 0.0f})});
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!game.isGameComplete()) {
                    loadNextQuestion();
                }
            }
        });
        fadeAnim.setDuration((long) 500).start();
    }

    /**
     * Fades in one box after index × 200 ms. On a wrong answer the last box to appear pauses the
     * countdown; 3000 ms later it resumes unless the exit dialog paused the game meanwhile, fades
     * the board and, on the last question, goes to the success screen.
     */
    private void animateLetterIn(View letterView, final int index) {
        AnimatorSet letterAnim = new AnimatorSet();
        letterAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(letterView, "alpha", new float[]{0.0f, 1.0f})});
        letterAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After a wrong answer, hold the timer while the correct letters are shown
                if (answerState == AnswerState.wrong_answer && index == letterViews.size() - 1) {
                    pauseCountdown();
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPaused) {
                                resumeCountdown();
                            }
                            fadeOutViews();
                            if (game.isGameComplete()) {
                                finishWithSuccess();
                            }
                        }
                    }, (long) 3000);
                }
            }
        });
        letterAnim.setStartDelay((long) (index * 200));
        letterAnim.setDuration((long) 200).start();
    }

    /**
     * Derives layout positions from the screen size. For example, with a 2000 px tall screen and
     * 100 px of toolbar and spacing together, tiles start at y = 400 and their area is 1400 - 400
     * = 1000 px tall.
     */
    private void computeLayoutMetrics() {
        this.optionTopOffset = (int) (this.screenHeight * 0.15 + this.getResources().getDimensionPixelSize(R.dimen.toolbar_height_small) + this.getResources().getDimensionPixelSize(R.dimen.word_recall_option_spacing));
        this.optionAreaHeight = (int) (this.screenHeight * 0.7) - this.optionTopOffset;
        this.optionRadius = this.getResources().getDimensionPixelSize(R.dimen.dp_130) / 2;
        this.fallEndY = (float) (this.screenHeight - this.screenWidth * 0.58 / 2.29);
        this.screenOffset = (int) (this.screenHeight - this.screenHeight * 0.44 - this.screenWidth * 0.58 / 2.28) + this.getResources().getDimensionPixelSize(R.dimen.dp_94);
        this.spinnerOffset = (int) (this.screenHeight * 0.44 - this.getResources().getDimensionPixelSize(R.dimen.CIRCLE_BAR_LARGE_SIZE) / 2);
        this.promptOffset = (float) (this.screenWidth * 0.56 / 1.7);
        this.shakeDistance = this.getResources().getDimensionPixelSize(R.dimen.common_big_distance);
    }

    /**
     * Fades out every box, staggered by duration per index; a duration of 0 makes them all fade at
     * once.
     */
    private void animateLettersOut(int duration) {
        for (int i = 0; i < this.letterViews.size(); ++i) {
            this.animateLetterOut(this.letterViews.get(i), i, duration);
        }
    }

    /**
     * Cancels and drops the timer so it can no longer tick or call onFinish.
     */
    private void releaseCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Fades one box out after index × duration ms; when the last box ends, the correct letters are
     * written in and faded back in.
     */
    private void animateLetterOut(View letterView, final int index, int duration) {
        AnimatorSet letterAnim = new AnimatorSet();
        letterAnim.playTogether(new Animator[]{ObjectAnimator.ofFloat(letterView, "alpha", new float[]{1.0f, 0.0f})});
        letterAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (index == letterViews.size() - 1) {
                    revealAnswerLetters();
                    animateLettersIn();
                }
            }
        });
        letterAnim.setStartDelay((long) (index * duration));
        letterAnim.setDuration((long) duration).start();
    }

    /**
     * Decrements first so filledCount indexes the most recently filled blank, then clears it and
     * frees the tile popped from the stack. With three blanks filled, undo clears blank 2, leaves
     * filledCount at 2 and disables submit; undo itself is disabled once filledCount reaches 0.
     */
    private void undoLastSelection() {
        if (this.filledCount > 0) {
            this.setSubmitEnabled(false);
            --this.filledCount;
            if (this.filledCount <= 0) {
                this.setUndoEnabled(false);
            }
            this.blankSlots.get(this.filledCount).setText(" ");
            int optionIndex = this.selectedStack.pop();
            this.optionViews.get(optionIndex).setChosen(false);
        }
    }

    /**
     * Opens the rules screen with request code 0; onActivityResult resumes the game when it
     * returns RESULT_OK.
     */
    private void openIntroduction() {
        this.startActivityForResult(new Intent(this, GameIntroductionActivity.class).putExtra("game_id", this.gameData.id).putExtra("type", 1), 0);
    }

    private void onExitClicked() {
        this.showExitDialog();
    }

    /**
     * Locks input, blanks the tiles and compares the typed row with the pinyin without spaces. An
     * exact match scores, turns the letters green and runs the tile move and drop with the word
     * audio. A match with an alternative answer also scores, shows the hint and swaps in the
     * pinyin letters. Anything else counts as wrong, turns the letters red, drops the tiles and
     * swaps in the correct letters after 250 ms.
     */
    private void submitAnswer() {
        this.isEvaluating = true;
        this.setSubmitEnabled(false);
        this.setUndoEnabled(false);
        this.clearOptionTexts();
        String userAnswer = this.getTypedAnswer();
        if (this.currentQuestion.Word.Pinyin.replace(" ", "").equals(userAnswer)) {
            this.answerState = AnswerState.best_answer;
            this.game.setAnswerResult(true);
            this.submitScore(this.game.getScore());
            this.tintLetters(R.color.green_main_color);
            this.hideUnderlines();
            this.moveOptionsToBlanks();
            this.playOrStopSound(this.currentQuestion.Word.getWordResource().getPath(), this.currentQuestion.Word.getWordResource().getUrl(), false, true);
        } else if (this.isPossibleAnswer(userAnswer)) {
            this.answerState = AnswerState.non_best_answer;
            this.game.setAnswerResult(true);
            this.submitScore(this.game.getScore());
            this.tintLetters(R.color.green_main_color);
            this.hintView.setVisibility(View.VISIBLE);
            this.setHintVisible(true);
            this.hideUnderlines();
            this.animateLettersOut(0);
            this.moveOptionsToBlanks();
        } else {
            this.answerState = AnswerState.wrong_answer;
            this.game.setAnswerResult(false);
            this.tintLetters(R.color.answer_wrong_color);
            this.hideUnderlines();
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateLettersOut(ITEM_DELAY_MS);
                }
            }, 250);
            this.animateOptionsIn();
        }
        // The result is recorded before this check, so the answer just given counts. The unused
        // countdown time becomes the bonus, so 12000 ms left gives 12000. The countdown is
        // cancelled so it cannot fail the round during the closing animations.
        if (this.game.isGameComplete()) {
            int totalTime = this.playTimer.getPlaytimeInSecond();
            this.game.setBonusScore(this.gameTimeMs - this.elapsedMs);
            this.game.setAnswerTime(totalTime);
            this.releaseCountdown();
            this.reportGameResult("passed", totalTime);
        }
    }

    /**
     * Records a closed play inside a transaction, committing only when both the daily activity log
     * and the record update succeed; the transaction is always ended, and an exception is printed
     * and yields false.
     */
    public boolean saveClosedPlay(int playTimeInSencod) {
        GameDataStore gameDataStore = new GameDataStore(this.getApplicationContext());
        boolean flag = false;
        try {
            gameDataStore.beginTransaction();
            if (GameUtils.logDailyActivity() && this.incrementClosedCount(gameDataStore, playTimeInSencod)) {
                gameDataStore.commitTransaction();
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            gameDataStore.endTransaction();
        }
        return flag;
    }

    @Override
    public void handleBackNavigation() {
        this.showExitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK return from the introduction opened by the exit dialog resumes the game.
        if (resultCode == RESULT_OK) {
            this.resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_btn:
                this.submitAnswer();
                return;
            case R.id.delete_btn:
                this.undoLastSelection();
                return;
            case R.id.finish_btn:
                // Disabled at once so a second tap does nothing; finishWithSuccess is also
                // guarded.
                this.finishButton.setEnabled(false);
                this.finishWithSuccess();
                return;
            case R.id.pause_btn:
                this.onExitClicked();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeUtils.INSTANCE.refreshSessionId();
        this.enableTimeEngagementStatic();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and views are bound before game state, since loading the first question fills
        // them.
        this.bindContentView();
        this.bindViews();
        this.initGameState(savedInstanceState);
        ScreenUtils.addStatusBarTopMargin((RelativeLayout) this.findViewById(R.id.root_view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps it from reaching onFinish after the screen is gone.
        this.releaseCountdown();
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.unregister();
        }
        if (this.tipPlayer != null) {
            this.tipPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back gets the default handling, home opens the exit dialog, and every other key returns
        // false, leaving it unconsumed.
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
        // Saved so a recreated activity can reopen the entrance screen for this game in
        // initGameState.
        outState.putString("game_id", this.gameData.id);
    }
}
