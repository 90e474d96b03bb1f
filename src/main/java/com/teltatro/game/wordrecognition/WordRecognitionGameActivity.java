/*
 * Runs a timed swipe game in which each round drops two word cards down the screen and the player
 * cuts the card matching the shown word. Each round runs loadQuestion, buildOptions, layoutOptions
 * and animateOptionIn: the falling cards keep their hit boxes in trackPointsByView, and
 * onTrailChanged tests blade swipes against those boxes. A hit goes through checkAnswer to
 * onCorrectAnswer or onWrongAnswer, which load the next round once their animations end. An
 * 80-second countdown, a stopwatch and the exit dialog share the paused and answerLocked flags,
 * and the lesson ends by opening the success or failure screen.
 */
package com.teltatro.game.wordrecognition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GamePoint;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionResult;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionStats;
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
import com.teltatro.game.view.CardOptionView;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.NinjaBladeSurfaceView;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.voice.tools.SoundEffectEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.teltatro.utils.AppSettings;

/**
 * The activity is the blade view's trail listener and the target of back navigation, so swipes,
 * taps, home and back presses all reach game logic here.
 */
public class WordRecognitionGameActivity extends MainActivity implements View.OnClickListener,
        NinjaBladeSurfaceView.TrailListener, BackNavigationHandler {
    /**
     * Length of one whole game in milliseconds; the countdown runs from this value and the time
     * bonus is measured against it.
     */
    private static final int TIME_LIMIT_MS = 80000;
    /**
     * Played time from which the progress ring shows the warning colour, so the last 5 seconds
     * stand out.
     */
    private static final int WARNING_TIME_MS = 75000;
    /**
     * Passed as the second argument of the countdown timer, alongside the total time.
     */
    private static final int PROGRESS_MAX = 100;
    /**
     * Milliseconds taken off the countdown for each wrong cut.
     */
    private static final int PENALTY_MS = 5000;
    public static final int REQUEST_CODE_ENTRANCE = 2;

    private HomeKeyWatcher homeKeyWatcher;
    private GameExitDialog exitDialog;
    /**
     * True while the exit dialog is up; it stops delayed layouts and home-key events from
     * restarting play.
     */
    private boolean paused = false;
    /**
     * Keeps finishWithSuccess from running twice when both the start button and the 3-second timer
     * fire.
     */
    private boolean finishing = false;

    private GameCountDownTimer countDownTimer;
    private Stopwatch gameTimer;

    /**
     * Position in optionViews of the card that falls with no start delay; when this card reaches
     * the bottom uncut, the round counts as missed.
     */
    private int correctIndex;
    private int screenWidth;
    private int screenHeight;

    /**
     * Every card and letter fall animation of the round. stopAnimations cancels them and replaces
     * the list, and layoutOptions fills and starts it again.
     */
    private List<AnimatorSet> animatorSets;

    private ImageView backButton;
    private List<CardOptionView> optionViews;
    private TextView remainingText;
    /**
     * Milliseconds played so far, taken from the countdown's remaining time on each tick.
     */
    private int playedMillis = 0;

    private String courseId;
    private UserLearningDataStore userDataManager;

    private TextView questionText;
    private RelativeLayout optionsContainer;
    private NinjaBladeSurfaceView bladeView;

    private AudioPlayer audioPlayer;


    /**
     * Option strings of the current question; buildOptions builds its cards from the first two
     * entries.
     */
    private List<String> options;
    /**
     * For each card, the top-left and bottom-right corners of its hit box in screen coordinates,
     * updated on every frame of its fall.
     */
    private HashMap<View, List<GamePoint>> trackPointsByView;
    /**
     * For each card, its current translation. It lets a resumed fall continue where it stopped,
     * and it gives the shake and scatter animations their starting position.
     */
    private HashMap<View, GamePoint> startPoints;
    /**
     * The separate letter TextViews of each card, which are placed in optionsContainer and
     * animated next to the card.
     */
    private HashMap<View, List<TextView>> optionTextViews;
    /**
     * Next view id for letter TextViews, needed for the RIGHT_OF and BELOW layout rules. It
     * restarts at 1 each round because the container is cleared.
     */
    private int nextViewId;

    private WordRecognitionGameController gameHelper;
    private GameLesson<WordRecognitionQuestion> gameData;

    private CustomByWidthLayout optionsLayout;

    private ImageView spinnerImage;
    private AnimatorSet spinAnimator;
    private TextView scoreText;
    private View startButton;

    // chinese display setting
    private int chineseDisplayMode;
    private CustomByWidthLayout answerLayout;
    private WordRecognitionQuestion currentQuestion;
    private CustomByWidthLayout questionLayout;

    /**
     * Set while cards are frozen (after a cut, a pause or a cancel); while true, swipes are not
     * judged and a card reaching the bottom is not counted as a miss.
     */
    private boolean answerLocked;
    private int unusedDimen;

    private RoundProgressBar roundProgressBar;
    /**
     * Holds the percent value reported by the countdown tick, not milliseconds; onFinish sets it
     * to 100.
     */
    private int elapsedMillis = 0;

    /**
     * True between onSwipeStart and onSwipeEnd; the swoosh sound plays only during a swipe.
     */
    private boolean trackingActive;
    /**
     * Minimum straight-line length of a trail, in pixels, before it plays a sound or is
     * hit-tested.
     */
    private int minTrackLength;

    private float shakeDistance;
    private float optionStartX;
    private float topBarHeight;
    private float optionEndY;
    private int textSpacing;

    private SoundEffectEngine soundPlayer;
    /**
     * Counter shown in remainingText; it starts at 8 and drops by one on each counted correct cut.
     */
    private int remainingScore = 8;

    /**
     * Message 1 bounces the question panel; loadQuestion posts it 1.5 s after each new question,
     * and onDestroy removes it.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            shakeOptionsLayout();
        }
    };

    // Animation------------------------------------------------------------------------------------
    private void animateOptionIn(final View mCardOptionView, final float tx0, final float ty0, final float tx1,
            final float ty1, final boolean isFirstFlag) {

        // Sets up, but does not start, the fall of one card and its letters. On a fresh start the
        // card comes from just above the top (Y = -max/2) and falls for the level's full time
        // limit. With a stored start point, the fall continues from there for the remaining share
        // of that time; for example, with optionEndY 1800, max 40 and a stored Y of 880, the
        // distance is 1800-880-20=900, so the duration is half the limit. isFirstFlag marks the
        // card whose arrival at the bottom counts as a miss.
        CardOptionView cardView = (CardOptionView) mCardOptionView;
        final float cardMoveMaxValue = cardView.getMoveMaxValue();

        List<ObjectAnimator> animatorList = new ArrayList<>();
        final List<TextView> mTextViews = optionTextViews.get(mCardOptionView);
        // The card's translation includes a margin of half its move range, so the start is shifted
        // left and up by that amount compared with the hit box corner tx0.
        float _currentX = tx0 - cardMoveMaxValue / 2, _currentY = -cardMoveMaxValue / 2;
        float _distance;
        boolean firstFlag = false;
        long duration = gameHelper.getTimeLimit(gameHelper.getGameLevel());

        if (startPoints.get(mCardOptionView) == null) {
            startPoints.put(mCardOptionView, new GamePoint(_currentX, _currentY));
        } else {
            // continue from the stored position with the remaining share of the fall time
            _currentX = startPoints.get(mCardOptionView).pointX;
            _currentY = startPoints.get(mCardOptionView).pointY;

            float _worldHeight = optionEndY;
            float _totalTime = gameHelper.getTimeLimit(gameHelper.getGameLevel());

            _distance = _worldHeight - _currentY - cardMoveMaxValue / 2;
            duration = (long) (_distance / _worldHeight * _totalTime);

            firstFlag = true;
        }

        final ObjectAnimator mover = ObjectAnimator.ofFloat(mCardOptionView, "translationY", _currentY,
                optionEndY - cardMoveMaxValue / 2);
        mover.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Converts the card's translationY into its screen Y by adding back the half
                // margin and the top bar height. The hit box corners are then offset from that Y
                // by ty0 and ty1.
                float _currentY = (float) animation.getAnimatedValue() + cardMoveMaxValue / 2
                        + topBarHeight;

                List<GamePoint> gamePointList = new ArrayList<GamePoint>();
                gamePointList.add(new GamePoint(tx0, _currentY + ty0));
                gamePointList.add(new GamePoint(tx1, _currentY + ty1));

                trackPointsByView.put(mCardOptionView, gamePointList);

                // Only overwrites an existing start point, so the stored X stays fixed and only
                // the Y follows the fall; a later resume reads this Y.
                GamePoint startPoint = startPoints.get(mCardOptionView);
                if (startPoint != null) {
                    startPoints.put(mCardOptionView,
                            new GamePoint(startPoint.pointX, (float) animation.getAnimatedValue()));
                }
            }
        });
        mover.setInterpolator(new LinearInterpolator());
        mover.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCardOptionView.setVisibility(View.VISIBLE);
                for (TextView item : mTextViews) {
                    item.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // stopAnimations sets answerLocked before it cancels, so an end callback that a
                // cut, pause or cancel triggers returns here and does not count a miss.
                if (answerLocked) {
                    return;
                }
                // Only the card at correctIndex ends the round on reaching the bottom; the other
                // card's end is ignored.
                if (!isFirstFlag) {
                    return;
                }
                // A card reached the bottom uncut: the round counts as wrong, the cards fade out,
                // and the fade loads the next question.
                stopAnimations();
                gameHelper.setAnswerResult(false);
                fadeOutOptions();
            }
        });

        animatorList.add(mover);
        for (int j = 0; j < mTextViews.size(); j++) {
            // Both ends of the X animation are the same value, so the letters are pinned to the
            // card's column while their Y falls with the card.
            ObjectAnimator mover1 = ObjectAnimator.ofFloat(mTextViews.get(j), "translationX", _currentX, _currentX);
            ObjectAnimator mover0 = ObjectAnimator.ofFloat(mTextViews.get(j), "translationY", _currentY,
                    optionEndY - cardMoveMaxValue / 2);
            mover1.setInterpolator(new LinearInterpolator());
            mover0.setInterpolator(new LinearInterpolator());
            animatorList.add(mover1);
            animatorList.add(mover0);
        }
        ObjectAnimator mover2 = ObjectAnimator.ofFloat(mCardOptionView, "translationX", _currentX, _currentX);

        mover2.setInterpolator(new LinearInterpolator());

        animatorList.add(mover2);

        AnimatorSet animatorSetTY = new AnimatorSet();
        animatorSetTY.setInterpolator(new LinearInterpolator());
        animatorSetTY.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        // Only a fresh fall of the other card waits 500 ms. The correctIndex card therefore
        // reaches the bottom first, and a resumed fall continues at once.
        if (firstFlag == false && !isFirstFlag) {
            animatorSetTY.setStartDelay(500);
        }
        animatorSetTY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

        });
        animatorSetTY.setDuration(duration);
        animatorSets.add(animatorSetTY);
    }

    /**
     * Fades every card and its letters to transparent over 500 ms, then loads the next question;
     * the timeout path in animateOptionIn uses it.
     */
    private void fadeOutOptions() {
        final AnimatorSet animatorSet = new AnimatorSet();
        final List<ObjectAnimator> animatorList = new ArrayList<>();
        for (final CardOptionView mCardOptionView : optionViews) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCardOptionView, "alpha", 1, 0);
            animatorList.add(animator);
            List<TextView> mTextViews = optionTextViews.get(mCardOptionView);
            for (int i = 0; i < mTextViews.size(); i++) {
                ObjectAnimator animatorUp = ObjectAnimator.ofFloat(mTextViews.get(i), "alpha", 1, 0);
                animatorList.add(animatorUp);
            }
        }
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadQuestion();
            }
        });
    }

    /**
     * Final panel after the last question: it slides the options layout up from below the screen
     * and brings the start button to half opacity over 800 ms. It then enables the button, starts
     * the spinner and finishes with success after 3 seconds unless the button is tapped first.
     */
    private void showStartPanel() {
        soundPlayer.playRawRes(R.raw.explosion);
        optionsLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator trans = ObjectAnimator.ofFloat(optionsLayout, "translationY", screenHeight, 0);
        ObjectAnimator btnAnimateAplha = ObjectAnimator.ofFloat(startButton, "alpha", 0, 0.5f);
        animatorSet.playTogether(trans, btnAnimateAplha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startButton.setEnabled(true);
                showSpinnerAnimation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishWithSuccess();
                    }
                }, 3000);
            }
        });
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(800).start();
    }

    /**
     * Opens the success screen with the lesson and the result, then finishes; the finishing flag
     * makes a second call a no-op.
     */
    private void finishWithSuccess() {
        if (finishing) {
            return;
        }
        finishing = true;
        WordRecognitionResult gameResult = gameHelper.getQuesionResult();
        startActivity(new Intent(this, GameSuccessActivity.class).putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", gameResult));
        this.finish();
    }

    // Logic
    private void pauseTimer() {
        // Acts only on a running timer, so a call while already paused or after the timer was
        // cancelled does nothing.
        if (countDownTimer != null && countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.playing) {
            countDownTimer.pause();
        }
    }

    /**
     * Resumes play after the exit dialog or a returning activity: it closes the dialog, restarts
     * the stopwatch and countdown, and relays the cards. Because startPoints still hold each
     * card's position, layoutOptions continues each fall from where it stopped.
     */
    private void resetState() {
        exitDialog.cancel();
        gameTimer.start();
        paused = false;
        resumeTimer();
        layoutOptions();
        answerLocked = false;
    }

    private void resumeTimer() {
        if (countDownTimer != null && countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.paused) {
            countDownTimer.resume();
        }
    }

    /**
     * Handles a cut of the right card: it freezes all falls, scatters the cut card's letters, sets
     * the cut animation from the swipe angle and hides the other card with its letters. The cut
     * animation's listener, set in setCutStatus, moves the game forward.
     */
    private void onCorrectAnswer(CardOptionView mCardOptionView, double angle) {
        stopAnimations();
        scatterCharacters(mCardOptionView);
        setCutStatus(mCardOptionView, angle);
        soundPlayer.playRawRes(R.raw.bell);
        for (int i = 0; i < optionViews.size(); i++) {
            if (optionViews.get(i) == mCardOptionView) {
                continue;
            }
            optionViews.get(i).setVisibility(View.GONE);
            List<TextView> textViews = optionTextViews.get(optionViews.get(i));
            for (TextView item : textViews) {
                item.setVisibility(View.GONE);
            }
        }
        // On the last question, the bonus is the countdown milliseconds left; for example, after
        // 50000 ms played it is 80000-50000=30000. The countdown is cancelled so its onFinish
        // cannot report a loss afterwards.
        if (gameHelper.isGameOver()) {
            int time = gameTimer.getPlaytimeInSecond();
            int bonusScore = TIME_LIMIT_MS - playedMillis;
            gameHelper.setBonusScore(bonusScore);
            gameHelper.setAnswerTime(time);
            cancelCountDown();
            uploadGameSession("passed", time);
        }
    }

    /**
     * Adds the played seconds to the stored progress of this lesson and counts one more close,
     * then returns whether the save succeeded.
     */
    private boolean saveLearnRecord (GameDataStore db, int playedSeconds) {
        GameProgress progress = db.getGameRecord(courseId, gameData.id);
        progress.total_time += playedSeconds;
        progress.closed_times += 1;

        return db.saveGameRecord(courseId, progress);
    }

    /**
     * Writes the progress inside a transaction that is committed only when
     * GameUtils.logDailyActivity() returns true and the save succeeds. endTransaction always runs
     * in finally, and any exception or failed step makes the method return false.
     */
    public boolean saveAndCheckRecord(int playTimeInSecond) {

        GameDataStore dataStore = new GameDataStore(getApplicationContext());
        try {
            dataStore.beginTransaction();
            if (GameUtils.logDailyActivity()) {
                if (saveLearnRecord(dataStore, playTimeInSecond)) {
                    dataStore.commitTransaction();
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dataStore.endTransaction();
        }

        return false;
    }
    /**
     * Compares the cut card's text with the answer's separated pinyin. A card showing the
     * game_another string also counts as correct when the last option is not the answer. Any other
     * cut counts as wrong.
     */
    private void checkAnswer(CardOptionView mCardOptionView, double angle) {
        String optionText = mCardOptionView.getTextString();
        String answerText = currentQuestion.Word.getSepPinyin();
        boolean isCorrect = answerText.equals(optionText);
        String dk = getString(R.string.game_another);
        if (isCorrect) {
            gameHelper.setAnswerResult(true);
            // The score animation and the remaining counter update before onCorrectAnswer, which
            // on the last question also sets the bonus; showScoreAnimation keeps retrying until
            // the display reaches the final total.
            showScoreAnimation(gameHelper.getQuesionResult().getTotalScore());
            remainingText.setText(String.valueOf(--remainingScore));
            onCorrectAnswer(mCardOptionView, angle);
        } else if (dk.equals(optionText) && !options.get(options.size() - 1).equals(answerText)) {
            // the extra option counts as right when the last option is not the answer
            gameHelper.setAnswerResult(true);
            showScoreAnimation(gameHelper.getQuesionResult().getTotalScore());
            remainingText.setText(String.valueOf(--remainingScore));
            onCorrectAnswer(mCardOptionView, angle);
        } else {
            gameHelper.setAnswerResult(false);
            onWrongAnswer(mCardOptionView);
        }
    }

    /**
     * Sends the session end with the question count, the right-answer count and the played
     * seconds; stateString is one of "passed", "failed" or "closed" at the call sites here.
     */
    private void uploadGameSession(String stateString, int playTimeInSecond){
        WordRecognitionStats stats = new WordRecognitionStats();
        stats.q_count = gameHelper.getQuesionResult().questionNumber;
        stats.r_count = gameHelper.getRightAnswerNumber();
        stats.q_time = playTimeInSecond;

        GameSession session = new GameSession<>();
        GameSessionTracker.getInstance(this.getApplicationContext()).endSession(
                session.getGameSession(this, stats, gameData, gameHelper.getQuesionResult(), stateString, courseId),
                0L);

    }

    /**
     * Starts a fresh 80-second countdown; any earlier timer is cancelled first, so only one timer
     * can tick or call onFinish.
     */
    private void startCountDown() {
        elapsedMillis = 0;
        roundProgressBar.setProgress(0);
        cancelCountDown();
        roundProgressBar.setRoundProgressColor(getResources().getColor(R.color.game_round_color));
        countDownTimer = new GameCountDownTimer(TIME_LIMIT_MS, PROGRESS_MAX) {

            @Override
            public void onTick(long millisUntilFinished, int elapsedPercent) {
                // Played time comes from the remaining time; for example, with 4000 ms left it is
                // 76000, which is at least 75000, so the ring turns to the warning colour.
                playedMillis = (int) (TIME_LIMIT_MS - millisUntilFinished);
                elapsedMillis = elapsedPercent;
                if (playedMillis >= WARNING_TIME_MS) {
                    roundProgressBar.setRoundProgressColor(getResources().getColor(R.color.game_tips_color));
                } else {
                    roundProgressBar.setRoundProgressColor(getResources().getColor(R.color.game_round_color));
                }
                roundProgressBar.setProgress(elapsedPercent);
            }

            @Override
            public void onFinish() {
                elapsedMillis = 100;
                roundProgressBar.setProgress(100);
                gameHelper.setAnswerResult(false);
                onLoseAndFinish();
            }
        };
        countDownTimer.start();
        // When the countdown starts during a pause, it is paused at once so time does not run
        // behind the dialog.
        if (paused) {
            pauseTimer();
        }
    }

    /**
     * Animates the score text up to score. When the game is over, it checks again 500 ms after
     * each run and repeats until the shown number is no lower than the latest total, so a total
     * that rises during the animation is still shown.
     */
    private void showScoreAnimation(int score) {
        AnimationHelper.getInstance().animateTextNumber(scoreText, score, new AnimationHelper.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int scoreShowing = Integer.valueOf(scoreText.getText().toString());
                boolean finished = gameHelper.isGameOver();
                if (finished && scoreShowing < gameHelper.getQuesionResult().getTotalScore()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showScoreAnimation(gameHelper.getQuesionResult().getTotalScore());
                        }
                    }, 500);
                }
            }
        });
    }

    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Starts each collected fall set; sets created before this call wait until it runs.
     */
    private void startAllAnimations() {
        for (AnimatorSet item : animatorSets) {
            if (item != null) {
                item.start();
            }
        }
    }

    /**
     * Places card i at optionStartX + i*(pW - width), which puts card 0 at the left margin and
     * card 1 flush with the right margin. For example, with a width of 1080, a margin of 118.8 and
     * a 300 px card, card 1 starts at 661.2 and ends at 961.2, which is 1080-118.8. Each card's
     * hit box spans its own width and height.
     */
    private void layoutOptions() {
        boolean answerCorrect;
        for (int i = 0; i < optionViews.size(); i++) {
            answerCorrect = correctIndex == i;
            float pW = screenWidth - 2 * optionStartX;
            float moveX = optionStartX + i * (pW - optionViews.get(i).getOptionWidth());
            animateOptionIn(optionViews.get(i), moveX, 0, moveX + optionViews.get(i).getOptionWidth(), optionViews
                    .get(i).getOptionHeight(), answerCorrect);
        }
        startAllAnimations();
    }

    /**
     * Shakes a wrongly cut card and its letters left and right by shakeDistance around its stored
     * X, twice at 200 ms per run, then loads the next question 500 ms later.
     */
    private void shakeOption(CardOptionView mCardOptionView) {
        List<ObjectAnimator> animatorList = new ArrayList<>();
        GamePoint point = startPoints.get(mCardOptionView);
        float pX = point.pointX;
        float distance = shakeDistance;
        ObjectAnimator mover = ObjectAnimator.ofFloat(mCardOptionView, "translationX", pX, pX - distance,
                pX + distance, pX);
        mover.setRepeatCount(1);
        mover.setInterpolator(new LinearInterpolator());
        animatorList.add(mover);

        List<TextView> textViews = optionTextViews.get(mCardOptionView);
        for (int i = 0; i < textViews.size(); i++) {
            float distanceX = shakeDistance;
            ObjectAnimator m0 = ObjectAnimator.ofFloat(textViews.get(i), "translationX", pX, pX - distanceX, pX
                    + distanceX, pX);
            m0.setRepeatCount(1);
            m0.setInterpolator(new LinearInterpolator());
            animatorList.add(m0);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet.setDuration(200).start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadQuestion();
                    }
                }, 500);

            }
        });

    }

    /**
     * Handles a wrong cut: it freezes the falls, tints and shakes the card, marks the penalty on
     * the ring and takes 5 seconds off the countdown; the shake then loads the next question.
     */
    private void onWrongAnswer(CardOptionView mCardOptionView) {
        soundPlayer.playRawRes(R.raw.error);
        stopAnimations();
        mCardOptionView.setBackgroundColorRes(getResources().getColor(R.color.game_tips_color));
        shakeOption(mCardOptionView);

        roundProgressBar.setDisappearProgress(6);
        roundProgressBar.setDisappearColor(getResources().getColor(R.color.game_tips_color));
        countDownTimer.subtractTime(PENALTY_MS);
    }

    /**
     * Adds the card's letter views to optionsContainer. The first letter goes at the card's text
     * base plus half the move margin, and each later letter goes RIGHT_OF the one before it. In a
     * multi-line card, a "\n" view is skipped and the next letter starts a second row BELOW the
     * first letter at the same left margin; in a single-line card, the "\n" becomes a space on the
     * same row.
     */
    private void layoutOptionText(List<TextView> mTextViews, CardOptionView mCardOptionView) {
        if (mTextViews == null || mTextViews.size() == 0) {
            return;
        }
        int _initX = (int) (mCardOptionView.getTextBaseX() + mCardOptionView.getMoveMaxValue() / 2);
        int _initY = (int) (mCardOptionView.getTextBaseY() + mCardOptionView.getMoveMaxValue() / 2);
        int _nextY = 0;
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(_initX, _initY, _nextY, 0);
        mTextViews.get(0).setId(nextViewId++);
        optionsContainer.addView(mTextViews.get(0), mLayoutParams);
        boolean isMulti = mCardOptionView.isMultiLine();
        boolean _newLine = false;
        boolean _isFirstLine = false;
        for (int i = 1; i < mTextViews.size(); i++) {
            RelativeLayout.LayoutParams mMulLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (mTextViews.get(i).getText().toString().equals("\n")) {
                if (isMulti) {
                    _isFirstLine = true;
                    _newLine = true;
                    continue;
                } else {
                    mTextViews.get(i).setText(" ");
                }

            }
            // _isFirstLine becomes true once a line break has been met in a multi-line card, so
            // from then on every letter uses the second-row rules.
            if (isMulti && _isFirstLine) {
                mMulLayoutParams.addRule(RelativeLayout.BELOW, mTextViews.get(0).getId());
                if (_newLine) {
                    mMulLayoutParams.setMargins(_initX, 0, _nextY, 0);
                    _newLine = false;
                } else {
                    mMulLayoutParams.addRule(RelativeLayout.RIGHT_OF, mTextViews.get(i - 1).getId());
                    mMulLayoutParams.setMargins(0, 0, _nextY, 0);
                }
            } else {
                if (_newLine) {
                    mMulLayoutParams.addRule(RelativeLayout.RIGHT_OF, mTextViews.get(i - 2).getId());
                    _newLine = false;
                } else {

                    mMulLayoutParams.addRule(RelativeLayout.RIGHT_OF, mTextViews.get(i - 1).getId());

                }
                mMulLayoutParams.setMargins(0, _initY, _nextY, 0);
            }
            mTextViews.get(i).setId(nextViewId++);
            optionsContainer.addView(mTextViews.get(i), mMulLayoutParams);
        }
    }

    /**
     * Derives layout sizes from the screen: a side margin of 11% of the width, and a fall end of
     * the screen height minus the top bar. For example, 1920 px with a 120 px bar gives 1800.
     */
    private void initSizes() {
        optionStartX = (float) (screenWidth * 0.11);
        shakeDistance = getResources().getDimensionPixelSize(R.dimen.option_shake_distance);
        topBarHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        textSpacing = getResources().getDimensionPixelSize(R.dimen.game_text_spacing);
        optionEndY = screenHeight - topBarHeight;
    }

    /**
     * Locks answers before cancelling so that end callbacks fired by the cancel do nothing. The
     * list is then replaced so the cancelled sets are not started again.
     */
    private void stopAnimations() {
        answerLocked = true;
        for (AnimatorSet item : animatorSets) {
            if (item != null) {
                item.cancel();
            }
        }

        animatorSets = new ArrayList<>();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Picks the cut shape from the swipe angle in degrees, which comes from atan2 with screen Y
     * pointing down. Angles in (30,90) or (-160,-90) cut left/right at 3/10 of the width, angles
     * in (-90,-30) or (90,160) cut at 7/10, and anything else, including near-horizontal swipes
     * and exactly ±90, cuts up and down. For example, dx=10 and dy=20 give about 63°, so the cut
     * is at 3/10.
     */
    private void setCutStatus(CardOptionView mCardOptionView, double angle) {
        if ((angle < -90 && angle > -160) || (angle > 30 && angle < 90)) {
            mCardOptionView.setStatus(CardOptionView.CardCutStatus.cut_left_and_right);
            mCardOptionView.setCutLenght(mCardOptionView.getOptionWidth() * 3f / 10);
        } else if ((angle < -30 && angle > -90) || (angle > 90 && angle < 160)) {
            mCardOptionView.setStatus(CardOptionView.CardCutStatus.cut_left_and_right);
            mCardOptionView.setCutLenght(mCardOptionView.getOptionWidth() * 7f / 10);
        } else {
            mCardOptionView.setStatus(CardOptionView.CardCutStatus.cut_up_and_down);
        }

        // The next step waits for the cut animation: the last question leads to the end panel, and
        // any other question loads the next round.
        mCardOptionView.setCutListener(new CardOptionView.CutAnimationListener() {
            @Override
            public void onCutFinished() {
                if (gameHelper.isGameOver()) {
                    animateQuestionSwap();
                } else {
                    loadQuestion();
                }
            }
        });

    }

    /**
     * Fades the question panel out and then the answer panel in, 600 ms each since the set
     * duration applies to each part. It then hides the answer panel and shows the start panel.
     */
    private void animateQuestionSwap() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator qA = ObjectAnimator.ofFloat(questionLayout, "alpha", 1, 0);
        ObjectAnimator aA = ObjectAnimator.ofFloat(answerLayout, "alpha", 0, 1);
        animatorSet.playSequentially(qA, aA);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                answerLayout.setVisibility(View.GONE);
                showStartPanel();
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(600).start();

    }

    /**
     * Opens the introduction screen for a result; onActivityResult resumes play when it returns
     * RESULT_OK.
     */
    private void openIntroductionScreen() {

        startActivityForResult(
                new Intent(this, GameIntroductionActivity.class)
                        .putExtra("game_id", this.gameData.id)
                        .putExtra("type", 1)
                ,
                0
        );
    }

    /**
     * Bounces the question panel up by 15 dp and tilts it by ±3 degrees over 500 ms; delayHandler
     * runs it after each new question.
     */
    private void shakeOptionsLayout() {
        if (questionLayout == null) {
            return;
        }
        int delta = ScreenUtils.dpToPx(15);
        ObjectAnimator animator = ObjectAnimator.ofFloat(questionLayout, "TranslationY", 0, delta * (-1), delta * (-1),
                0.0f, 0.0f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(questionLayout, "Rotation", 0, -3, 0, 3, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animator, animator1);
        set.start();
    }

    /**
     * Sends each letter of a cut card from its stored start point toward a point around the hit
     * box centre given by createRadialPoints. While flying, each letter fades, grows, turns a
     * random amount and is hidden at the end. The target subtracts the layout margin, the top bar
     * and the width of earlier letters on the row, because each TextView's layout already sits
     * that far right. k indexes the radial points only for letters that move.
     */
    private void scatterCharacters(CardOptionView mCardOptionView) {
        float moveValue = mCardOptionView.getMoveMaxValue() / 2;
        List<TextView> textViews = optionTextViews.get(mCardOptionView);
        List<TextView> mCardTextViews = WordRecognitionUtils.filterNonEmpty(textViews);

        List<Point> segmentPoints = WordRecognitionUtils.createRadialPoints(mCardOptionView.getOptionWidth(),
                mCardOptionView.getTextString().replaceAll(" ", "").replaceAll("\n", "").length(),
                textSpacing);
        List<GamePoint> tempPoints = trackPointsByView.get(mCardOptionView);
        float midX = (tempPoints.get(0).pointX + tempPoints.get(1).pointX) / 2;
        float midY = (tempPoints.get(0).pointY + tempPoints.get(1).pointY) / 2;
        GamePoint pInit = startPoints.get(mCardOptionView);
        int _initX = (int) (mCardOptionView.getTextBaseX() + moveValue);
        int _initY = (int) (ScreenUtils.pxToDp(this, 10) + moveValue);
        int skipNum = 0;
        for (int i = 0, k = 0; i < mCardTextViews.size(); i++) {
            final TextView mTextView = mCardTextViews.get(i);
            // Spaces do not fly, but they still take a width on the row, so they raise skipNum.
            if (mTextView.getText().toString().equals(" ")) {
                skipNum++;
                continue;
            }

            if (mTextView.getText().toString().equals("\n")) {
                // In a multi-line card, a line break starts a new row at the left margin, so the
                // width offset resets.
                if (mCardOptionView.isMultiLine()) {
                    skipNum = 0;
                    continue;
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator mover = ObjectAnimator.ofFloat(mTextView, "translationX", pInit.pointX,
                    midX + segmentPoints.get(k).x - _initX - mTextView.getWidth() * skipNum);
            ObjectAnimator mover1 = ObjectAnimator.ofFloat(mTextView, "translationY", pInit.pointY,
                    midY + segmentPoints.get(k).y - _initY - topBarHeight);
            ObjectAnimator mover2 = ObjectAnimator.ofFloat(mTextView, "alpha", 1, 0.2f);
            ObjectAnimator mover3 = ObjectAnimator.ofFloat(mTextView, "scaleX", 1, 1.2f);
            ObjectAnimator mover4 = ObjectAnimator.ofFloat(mTextView, "scaleY", 1, 1.2f);
            ObjectAnimator mover5 = ObjectAnimator.ofFloat(mTextView, "rotation", 0, (float) (Math.random() * 360));

            animatorSet.playTogether(mover, mover1, mover2, mover3, mover4, mover5);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTextView.setVisibility(View.GONE);
                }
            });
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(400).start();
            k++;
            skipNum++;
        }
    }

    /**
     * Loss path: records the played seconds, reports a "failed" session, opens the failure screen
     * with the lesson and result, and finishes.
     */
    private void onLoseAndFinish() {
        int gameDuration = gameTimer.getPlaytimeInSecond();
        gameHelper.setAnswerTime(gameDuration);
        uploadGameSession("failed", gameDuration);
        WordRecognitionResult result = gameHelper.getQuesionResult();
        startActivity(new Intent(this, GameFailureActivity.class).putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", result));
        this.finish();
    }

    private void openEntranceScreen(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId),
                REQUEST_CODE_ENTRANCE);
        this.finish();
    }

    /**
     * The audio player is created only once; onTrailChanged uses it for the swoosh, and onDestroy
     * releases it.
     */
    private void initAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setPlayListener(null);
        }
    }

    /**
     * Starts a round: it advances the controller, shows the word in the form chosen by
     * chineseDisplayMode (0 uses Txt, 1 uses Txt_Trad, any other value leaves the text as it was)
     * and builds two cards. It then replaces any pending bounce of the question panel with one 1.5
     * s later.
     */
    private void loadQuestion() {
        trackPointsByView = new HashMap<>();
        gameHelper.nextQuestion();
        currentQuestion = gameHelper.getCurrentQuestion();
        options = gameHelper.getOptions();
        if (chineseDisplayMode == 0) {
            questionText.setText(currentQuestion.Word.Txt);
        } else if (chineseDisplayMode == 1) {
            questionText.setText(currentQuestion.Word.Txt_Trad);
        }
        buildOptions(2);
        delayHandler.removeMessages(1);
        delayHandler.sendEmptyMessageDelayed(1, 1500);
    }

    private void initGameTimer() {
        gameTimer = new Stopwatch();
        gameTimer.start();
    }

    /**
     * Resets all per-round state and builds one card per option, each starting hidden with its
     * letters laid out. A layout is then posted 700 ms later, which is skipped if the activity is
     * destroyed or paused; in that case resetState lays the cards out on resume.
     */
    private void buildOptions(int optionsNum) {
        trackPointsByView = new HashMap<>();
        animatorSets = new ArrayList<>();
        optionsContainer.removeAllViews();
        optionViews = new ArrayList<>();
        optionTextViews = new HashMap<>();
        nextViewId = 1;
        startPoints = new HashMap<>();

        for (int i = 0; i < optionsNum; i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.item_option_view, null);
            CardOptionView mCardOptionView = (CardOptionView) mView.findViewById(R.id.card_option);
            mCardOptionView.setTextString(options.get(i));
            mCardOptionView.setVisibility(View.GONE);
            optionTextViews.put(mCardOptionView, mCardOptionView.getOptionsTextView());
            optionsContainer.addView(mView);
            optionViews.add(mCardOptionView);
            layoutOptionText(optionTextViews.get(mCardOptionView), mCardOptionView);
        }

        Random rand = new Random();
        double mDouble = rand.nextDouble();
        // Chooses 0 or 1 with even odds.
        correctIndex = mDouble <= 0.5 ? 0 : 1;

        // move the first option to the end so the correct one lands on the other side
        if (correctIndex != 0) {
            optionViews.add(optionViews.get(0));
            optionViews.remove(0);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityIsDestroy()) {
                    return;
                }

                if (paused) {
                    return;
                }
                layoutOptions();
                answerLocked = false;
            }
        }, 700);
    }

    /**
     * Any of the four system exits (home, recent apps, screen lock, screen saver) opens the exit
     * dialog once; while paused, further events are ignored.
     */
    private void initHomeKeyWatcher() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onRecentApps() {
                if (paused) {
                    return;
                }
                onHomeExit();
            }

            @Override
            public void onLock() {
                if (paused) {
                    return;
                }
                onHomeExit();
            }

            @Override
            public void onHomePressed() {
                if (paused) {
                    return;
                }
                onHomeExit();
            }

            @Override
            public void onDream() {
                if (paused) {
                    return;
                }
                onHomeExit();
            }
        });
        homeKeyWatcher.register();
    }

    private void onHomeExit() {
        showExitPanel();
    }

    /**
     * Pauses everything and shows the exit dialog; nothing happens once the game is over. Back and
     * continue resume play through resetState. Retry and exit save the progress and report a
     * "closed" session before they leave, and skip opens the introduction screen.
     */
    private void showExitPanel() {
        if (gameHelper.isGameOver()) {
            return;
        }
        stopAnimations();
        gameTimer.pause();
        paused = true;
        pauseTimer();
        exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onBack() {
                resetState();
            }

            @Override
            public void onRetry() {
                int timePlayed = gameTimer.getPlaytimeInSecond();
                saveAndCheckRecord(timePlayed);
                uploadGameSession("closed", timePlayed);
                openEntranceScreen(gameData.id);
            }

            @Override
            public void onContinue() {
                resetState();
            }

            @Override
            public void onExit() {
                int timePlayed = gameTimer.getPlaytimeInSecond();
                saveAndCheckRecord(timePlayed);
                uploadGameSession("closed", timePlayed);
                WordRecognitionGameActivity.this.finish();
            }

            @Override
            public void onSkip() {
                openIntroductionScreen();
            }

        }, gameData.id);
        exitDialog.show();
    }

    /**
     * Spins the spinner image endlessly, 5 s per turn; onDestroy cancels it if it is still
     * running.
     */
    private void showSpinnerAnimation() {
        spinnerImage.setVisibility(View.VISIBLE);
        spinAnimator = new AnimatorSet();
        ObjectAnimator spinner = ObjectAnimator.ofFloat(spinnerImage, "rotation", 0, 360);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setRepeatMode(ValueAnimator.RESTART);
        spinner.setInterpolator(new LinearInterpolator());
        spinAnimator.playTogether(spinner);
        spinAnimator.setDuration(5000).start();
    }

    // Override
    // -----------------------------------------------------------------------------------------
    @Override
    public void onSwipeStart() {
        trackingActive = true;
    }

    /**
     * Judges a swipe trail. Trails shorter than minTrackLength are ignored, and hit-testing stops
     * while answers are locked. For each card, the trail's segments are checked from the newest
     * back, and the first one that crosses the card's hit box sends that card to checkAnswer, with
     * the angle measured from point i-2 to point i. At most one card is judged per call, and
     * trails of fewer than three points are never tested.
     */
    @Override
    public void onTrailChanged(List<GamePoint> trackPoints) {
        float x = trackPoints.get(trackPoints.size() - 1).pointX - trackPoints.get(0).pointX;
        float y = trackPoints.get(trackPoints.size() - 1).pointY - trackPoints.get(0).pointY;
        double distance = Math.sqrt(x * x + y * y);
        if (distance < minTrackLength) {
            return;
        }
        if (trackingActive && !audioPlayer.isPlaying()) {
            audioPlayer.playRawResource(R.raw.swoosh);
        }
        if (answerLocked) {
            return;
        }
        for (Map.Entry<View, List<GamePoint>> entry : trackPointsByView.entrySet()) {
            List<GamePoint> mPointList = entry.getValue();
            // A card with no hit box yet ends the check for this whole call.
            if (mPointList == null || mPointList.size() == 0) {
                return;
            }
            boolean isBreaked = false;

            for (int i = trackPoints.size() - 1; i > 1; i--) {
                GamePoint currentPoint = trackPoints.get(i);
                if (WordRecognitionUtils.segmentIntersectsRect(trackPoints.get(i - 1), trackPoints.get(i), mPointList)) {
                    isBreaked = true;
                    // swipe direction in degrees, taken over the last few trail points
                    double _numerator = currentPoint.pointX - trackPoints.get(i - 2).pointX;
                    double _denominator = currentPoint.pointY - trackPoints.get(i - 2).pointY;
                    double _angle = (Math.atan2(_denominator, _numerator) * 180 / Math.PI);
                    final CardOptionView cardOption = (CardOptionView) entry.getKey();
                    final double angle = _angle;
                    // Runs on the UI thread because checkAnswer changes views and starts
                    // animators; runOnUiThread runs it at once when already on that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkAnswer(cardOption, angle);
                        }
                    });
                    break;
                }
            }
            if (isBreaked) {
                return;
            }
        }
    }

    @Override
    public void onSwipeEnd() {
        trackingActive = false;
    }

    @Override
    public void handleBackNavigation() {
        showExitPanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            resetState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The back image opens the exit dialog. The start button disables itself before finishing
        // so a second tap does nothing.
        switch (v.getId()) {
            case R.id.backImage:
                onHomeExit();
                break;
            case R.id.startBtn:
                startButton.setEnabled(false);
                finishWithSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BadgeUtils.INSTANCE.refreshSessionId();
        this.enableTimeEngagementStatic();

        soundPlayer = SoundEffectEngine.getInstance(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setLayout();
        bindViews();
        initData(savedInstanceState);

        ScreenUtils.addStatusBarTopMargin((RelativeLayout) findViewById(R.id.wordRecontitionRootLayout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelCountDown();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
        }
        if (animatorSets != null) {
            stopAnimations();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }

        if (delayHandler != null) {
            delayHandler.removeMessages(1);
        }
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the superclass; home opens the exit dialog. Every other key returns false
        // without calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_HOME:
                showExitPanel();
                return false;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", gameData.id);

    }

    protected void setLayout() {
        setContentView(R.layout.activity_word_recognition_game);
    }

    /**
     * Order matters here: the screen size feeds initSizes, whose sizes the card layout needs, and
     * the first question is loaded before the countdown and stopwatch start. A missing lesson or
     * one with no questions finishes the activity at once.
     */
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String gameId = savedInstanceState.getString("game_id");
            openEntranceScreen(gameId);

        }
        this.courseId = CourseUtils.getCurrentCourseId();
        this.userDataManager = new UserLearningDataStore(this);

        gameData = (GameLesson<WordRecognitionQuestion>) getIntent().getSerializableExtra("extra_data");
        if (gameData == null || gameData.questions.size() == 0) {
            this.finish();
            return;
        }

        gameHelper = new WordRecognitionGameController(this, gameData.questions, gameData.id);
        GameSessionTracker.getInstance(this.getApplicationContext()).startSession();

        chineseDisplayMode = AppSettings.getInstance(this).getChineseDisplay();
        unusedDimen = getResources().getDimensionPixelSize(R.dimen.vp_dot_size);
        minTrackLength = 20;
        readScreenSize();
        initSizes();
        initHomeKeyWatcher();
        loadQuestion();
        startCountDown();
        initGameTimer();
        initAudioPlayer();
    }

    protected void bindViews() {
        backButton = (ImageView) findViewById(R.id.backImage);
        scoreText = (TextView) findViewById(R.id.score);
        remainingText = (TextView) findViewById(R.id.remaining);
        remainingText.setText(String.valueOf(remainingScore));
        roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);

        backButton.setOnClickListener(this);

        questionText = (TextView) findViewById(R.id.questionText);
        questionLayout = (CustomByWidthLayout) findViewById(R.id.questionLayout);

        startButton = findViewById(R.id.startBtn);
        // Stays disabled until the end panel's animation enables it.
        startButton.setEnabled(false);
        startButton.setOnClickListener(this);

        optionsLayout = (CustomByWidthLayout) findViewById(R.id.optionsLayout);
        spinnerImage = (ImageView) findViewById(R.id.spinner);

        answerLayout = (CustomByWidthLayout) findViewById(R.id.answerLayout);

        optionsContainer = (RelativeLayout) findViewById(R.id.layoutBox);
        // Forced left-to-right so the RIGHT_OF rules place a card's letters in reading order under
        // any locale.
        optionsContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        bladeView = (NinjaBladeSurfaceView) findViewById(R.id.blade_view);
        bladeView.setTrailListener(this);
    }
}
