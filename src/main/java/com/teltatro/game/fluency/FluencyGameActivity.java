/*
 * Runs a timed speaking game. Each question shows a sentence card. Tapping the record button
 * starts a recording, and a second tap or a 15-second timeout stops it and scores it on a
 * background thread against the sentence's acoustics. A score of 3.0 or more starts an animation
 * chain (card collapse, indicator fly-out) that loads the next question. A lower score pauses the
 * countdown and plays the reference audio; its end or failure triggers a shake and slide-out to
 * the next question. Flags such as isListening, isScoring, replayAvailable, dialogShowing and
 * isPlaying are shared across handlers, animator callbacks and the exit dialog to keep these paths
 * from overlapping. The countdown running out opens the failure screen. A finished session leads
 * through bonus, end animation and highlight pulse to the success screen.
 */
package com.teltatro.game.fluency;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.utils.AppSettings;

import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyLimits;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyQuestion;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyResult;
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
import com.teltatro.ui.game.layouts.CustomCanChangeHeightImagView;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.game.view.WaveformView;
import com.teltatro.pinyin.BaseActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FluencyGameActivity extends BaseActivity implements AudioPlayer.PlaybackCallback, View.OnClickListener, BackNavigationHandler {

    /**
     * Message code posted by AudioVolumeThread and read by volumeUpdateHandler; it is distinct
     * from the recorder's own volume code handled by volumeHandler.
     */
    private static final int MSG_VOLUME_UPDATE = 4097;
    /**
     * Delay after recording starts before the countdown text begins blinking between red and
     * lilac.
     */
    private static final long BLINK_DELAY_MS = 4000;
    /**
     * Delay after recording starts before stopRecordHandler stops and scores the take as if the
     * button had been tapped again.
     */
    private static final long RECORD_TIMEOUT_MS = 15000;

    /**
     * Once elapsed time reaches timeLimit minus this many milliseconds, the timer ring switches to
     * the short-time colour; with a 60000 ms limit that happens from 50000 ms on.
     */
    private static final int LOW_TIME_THRESHOLD = 10000;
    private static final int MAX_PROGRESS = 100;
    /**
     * The card height is split into this many segments, and each right answer moves the character
     * image's animated height down one segment.
     */
    private static final int SEGMENT_COUNT = 5;
    /**
     * The background and avatar start zoomed by 1/0.65, about 1.54, and the end animation shrinks
     * the card to 0.65 while returning them to scale 1.
     */
    private static final float SCALE_FACTOR = 0.65f;

    /**
     * Set when the collapsing card passes half scale, so the record indicator is launched only
     * once per collapse; cleared in showNextQuestion.
     */
    private boolean showingTarget;
    /**
     * True while a wrong answer's reference audio is pending or playing. It makes onCompletion and
     * onError play the wrong-answer animation, and lets the exit dialog pause and resume that
     * audio instead of the countdown.
     */
    private boolean replayAvailable;
    private GameExitDialog exitDialog;

    private RelativeLayout questionLayout;
    private ImageView closeButton;
    private WaveformView waveformView;
    private ImageView recordButton;
    private PercentRelativeLayout submitButton;
    private View waveContainer;
    private TextView countdownText;

    private List<ImageView> stars;
    private ImageView star1, star2, star3;
    private RoundProgressBar timerProgress;
    private TextView scoreText;
    private TextView translationText;
    private CustomCanChangeHeightImagView characterImage;
    private FlowLayout wordsLayout;
    private ImageView flyImage;
    private ImageView flyingIcon;
    private ImageView bonusImage;
    private ImageView bgImage;
    private ImageView highlightImage;
    private ImageView dimImage;
    private ImageView avatarImage;
    private RelativeLayout startCard;
    /**
     * Negative of the bubble_stars_width dimension, set after layout and used to place the card in
     * playEndAnimation.
     */
    private int leftMargin;

    private RelativeLayout overlayLayout;
    private RelativeLayout cardLayout;

    /**
     * Start and end values, in pixels, for the character image's looping height animation, derived
     * from the number of right answers.
     */
    private int startProgressHeight;
    private int endProgressHeight;
    /**
     * While true, animateProgress restarts itself from its end callback, so the height animation
     * loops; clearing it lets the current run end without a restart.
     */
    private boolean isPlaying;
    private int layoutHeight;
    private int layoutWidth;
    private ObjectAnimator heightAnimator;

    private GameCountDownTimer countDownTimer;
    private HomeKeyWatcher homeListener;
    private GameLesson<FluencyQuestion> gameData;
    private FluencyGameSession gameManager;
    private Stopwatch playtimeTimer;
    protected DownloadHelper downloadManager;

    private int progressValue = 0;
    /**
     * Total game time in milliseconds, taken from the session's level in initData.
     */
    private int timeLimit;
    /**
     * Milliseconds elapsed on the countdown, updated each tick; the bonus is timeLimit minus this
     * value.
     */
    private int elapsedTime = 0;
    /**
     * Copy of the session's right-answer count that computeProgressBounds reads.
     */
    private int rightAnswerCount;

    private int screenWidth;
    private int screenHeight;

    private FluencyQuestion currentQuestion;
    private Sentence2 currentSentence;
    private SentenceAnimHelper sentenceView;
    private VoiceRecordPlayer voiceRecorder;
    private VoiceScore voiceScorer;
    private Handler volumeUpdateHandler;

    /**
     * True from the start of a recording until it is stopped. Volume messages, the blink timer and
     * the record-button toggle all check it.
     */
    private boolean isListening = false;
    /**
     * Cleared by replayHandler only when a completion message's arg1 equals mPlaybackToken.
     */
    private boolean replayReady = false;
    /**
     * Set by a long press on the record button and cleared on the finger-up event, which also
     * hides the wave container.
     */
    private boolean isHolding = false;
    private int mPlaybackToken = -1;
    private AudioPlayer audioPlayer;
    /**
     * Path of the most recently requested reference audio. Download callbacks act only if their
     * own path still matches it, and then reset it to an empty string.
     */
    private String pendingAudioPath;
    String courseId;
    /**
     * Prevents goToSuccess from opening the success screen twice, since both the submit button and
     * the end of the highlight pulse call it.
     */
    private boolean isFinished = false;
    private UserLearningDataStore dataHelper;


    /**
     * Handler created without a Looper argument, so it runs on the thread that builds the
     * activity. The recorder sends it volume levels, and each level drives both the star meter and
     * the waveform.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Volume messages are used only while recording. arg1 carries the level, and the
            // message code is the recorder's MSG_VOLUME, not MSG_VOLUME_UPDATE.
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME && isListening) {
                onVolumeChanged(msg.arg1);
                updateWaveform(msg.arg1);
            }
        }
    };

    /**
     * Receives the recorder's playback messages; only completion is handled.
     */
    private Handler replayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VoiceRecordPlayer.MSG_COMPLETE:
                    if (mPlaybackToken == msg.arg1) {
                        replayReady = false;
                    }
                    break;
            }
        }
    };

    /**
     * Fires RECORD_TIMEOUT_MS after recording starts, unless the message is removed first by a
     * manual stop or the exit dialog. It resets the countdown text, stops the blink subscription
     * and scores the take.
     */
    private Handler stopRecordHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            countdownText.setTextColor(Color.parseColor("#a69eff"));
            countdownText.setVisibility(View.GONE);
            if (timerSubscription != null && !timerSubscription.isDisposed()){
                timerSubscription.dispose();
            }
            scoreRecording();
        }
    };

    /**
     * Fires BLINK_DELAY_MS after recording starts to begin blinking the countdown text; its
     * message is removed when recording ends early.
     */
    private Handler blinkHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            startBlink();
        }
    };

    /**
     * Subscription of the 500 ms blink interval. It is disposed on every path that ends a
     * recording and in releaseHandlers.
     */
    private Disposable timerSubscription = null;
    /**
     * True from scoreRecording until showNextQuestion, so volume levels arriving during scoring do
     * not move the stars.
     */
    private boolean isScoring = false;
    /**
     * True while the exit dialog is open. A countdown started or resumed meanwhile stays paused,
     * and home-key events do not open a second dialog.
     */
    private boolean dialogShowing = false;

    /**
     * Pops the translation in over 300 ms (alpha 0 to 1, scale 0 to 1.2 and back to 1); used when
     * an answer is scored wrong.
     */
    private void showBonusText(){
        ObjectAnimator inAlpa = ObjectAnimator.ofFloat(this.translationText, "alpha", 0,1);
        ObjectAnimator inScaleX = ObjectAnimator.ofFloat(this.translationText,"scaleX", 0, 1.2f, 1.0f);
        ObjectAnimator inScaleY = ObjectAnimator.ofFloat(this.translationText,"scaleY", 0, 1.2f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(inAlpa, inScaleX, inScaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Zero duration, so the translation is at alpha 0 and scale 0 at once and stays hidden until a
     * wrong answer calls showBonusText.
     */
    private void hideBonusText(){

        ObjectAnimator inAlpa = ObjectAnimator.ofFloat(this.translationText, "alpha", 100,0);
        ObjectAnimator inScaleX = ObjectAnimator.ofFloat(this.translationText,"scaleX", 1, 0.0f);
        ObjectAnimator inScaleY = ObjectAnimator.ofFloat(this.translationText,"scaleY", 1, 0.f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(inAlpa, inScaleX, inScaleY);
        animatorSet.setDuration(0);
        animatorSet.start();
    }

    /**
     * Squashes the word row to 0.7, overshoots to 1.3 and settles at 1 over 400 ms as feedback for
     * a correct answer.
     */
    private void pulseWords(){

        this.wordsLayout.getScaleX();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.wordsLayout, "scaleX", 1.0f, 0.7f, 1.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.wordsLayout, "scaleY", 1.0f, 0.7f, 1.3f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * Moves the word row from the given translationX to minus the screen width over 220 ms,
     * accelerating. When it ends, it clears the sentence views, resumes the countdown, stops the
     * recorder and loads the next question. The parameter is a horizontal start position despite
     * its name.
     */
    private void slideOutWords(final float currentY) {

        final int divis = screenWidth;

        List<ObjectAnimator> allanim2 = new ArrayList<>();
        ObjectAnimator outScaleY = ObjectAnimator.ofFloat(this.wordsLayout, "translationX",
                currentY, -divis);
        allanim2.add(outScaleY);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new AccelerateInterpolator());

        animatorSet2.playTogether(allanim2.toArray(new ObjectAnimator[allanim2.size()]));
        animatorSet2.setDuration(220);
        animatorSet2.start();

        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sentenceView.clearViews();
                // With the exit dialog open the countdown stays paused; resumeAfterResult resumes
                // it once the dialog closes.
                if (!dialogShowing) {
                    resumeCountDown();
                }
                isListening = false;
                voiceRecorder.stopRecording();
                // Each wrong answer reaches the next question through this call.
                showNextQuestion();
            }
        });
    }

    /**
     * Nudges the words 30 px right with an anticipate-overshoot curve while the translation fades
     * out, over 250 ms. The slide-out then starts from that same 30 px offset, so the row does not
     * jump back first.
     */
    private void playWrongAnimation() {
        List<ObjectAnimator> allanim = new ArrayList<>();
        ObjectAnimator outScaleY = ObjectAnimator.ofFloat(this.wordsLayout, "translationX",
                0,30);
        ObjectAnimator outAlpa = ObjectAnimator.ofFloat(this.translationText, "alpha", 1,0);

        allanim.add(outScaleY);
        allanim.add(outAlpa);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
        animatorSet.playTogether(allanim.toArray(new ObjectAnimator[allanim.size()]));
        animatorSet.setDuration(250);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                final int divis = 30;
                slideOutWords(divis);
            }
        });
    }

    /**
     * Stores the answer as right, animates the new total score, plays the success sound and pulses
     * the words. After 1.5 s the card collapse chain begins. The countdown keeps running
     * throughout.
     */
    private void onScoreCorrect(float score) {
        gameManager.recordAnswer(true, score);
        // Read after recordAnswer, so the total already includes this answer.
        recordScore(this.gameManager.getQuesionResult().getTotalScore());
        this.audioPlayer.playRawResource(R.raw.good);
        pulseWords();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetCard();
            }
        }, 1500);
    }

    /**
     * Reveals the translation and sets replayAvailable, so the end or failure of the reference
     * audio starts the wrong-answer animation. The waveform stays visible during playback, and
     * onStopPlaying, onCompletion and onError hide it.
     */
    private void showWrongText(float score){
        showBonusText();
        this.replayAvailable = true;
        this.gameManager.recordAnswer(false, score);
        this.waveformView.setVisibility(View.VISIBLE);
        // Plays the local file if it exists, otherwise downloads it from the URL to that path
        // first.
        this.playAudio(this.currentSentence.getAudio().getPath(), this.currentSentence.getAudio().getUrl());
    }

    /**
     * The countdown is paused so reference playback costs no game time; slideOutWords resumes it
     * after the answer moves on.
     */
    private void onScoreWrong(float score){
        pauseCountDown();
        showWrongText(score);
    }

    private void recordScore(int score){

        AnimationHelper.getInstance().animateTextNumber(this.scoreText, score, null);
    }

    /**
     * Starts a countdown over timeLimit that ticks every 100 ms and colours the ring for the last
     * LOW_TIME_THRESHOLD milliseconds. When it finishes, it records a wrong answer with score 0
     * and opens the failure screen.
     */
    private void startCountDown() {
        this.progressValue = 0;
        this.timerProgress.setProgress(0);

        // Cancels any previous timer, so only one countdown ticks at a time.
        cancelCountDown();
        this.timerProgress.setRoundProgressColor(this.getResources().getColor(R.color.mainColor));
        this.countDownTimer = new GameCountDownTimer(timeLimit, 100) {
            @Override
            public void onTick(long millisUntilFinished, int currentProgress) {
                // For example, with timeLimit 60000 and 42300 ms remaining, elapsedTime is 17700
                // and the ring keeps the main colour until elapsedTime reaches 50000.
                elapsedTime = (int) (timeLimit - millisUntilFinished);
                progressValue = currentProgress;

                if (elapsedTime >= (timeLimit - LOW_TIME_THRESHOLD)) {
                    timerProgress.setRoundProgressColor(getResources().getColor(R.color.shortTimer));
                } else {
                    timerProgress.setRoundProgressColor(getResources().getColor(R.color.mainColor));
                }
                timerProgress.setProgress(currentProgress);
            }

            @Override
            public void onFinish() {
                progressValue = MAX_PROGRESS;
                timerProgress.setProgress(MAX_PROGRESS);
                gameManager.recordAnswer(false, 0);
                goToFailure();
            }
        };

        this.countDownTimer.start();

        // A timer created while the exit dialog is open is paused immediately, so no game time
        // passes behind the dialog.
        if (this.dialogShowing){
            this.pauseCountDown();
        }
    }

    /**
     * Thread that reads the microphone at 8000 Hz, mono, 16-bit PCM. It posts MSG_VOLUME_UPDATE
     * messages carrying a float level to the given handler until stopRecording clears the flag.
     */
    static class AudioVolumeThread extends Thread {

        private int bufferSize;
        private final int sampleRate = 8000;
        private AudioRecord audioRecord;

        private Handler handler;
        /**
         * Read through the synchronized isRecording, so a stopRecording call from another thread
         * ends the read loop after the current read.
         */
        private boolean recording = false;

        private synchronized boolean isRecording() {
            return recording;
        }

        public AudioVolumeThread(Handler handler) {
            super();

            // The buffer is the platform's minimum size for this format, and run reads that many
            // bytes per pass.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);

            this.handler = handler;
        }

        public synchronized void stopRecording() {
            recording = false;
        }

        @Override
        public void run() {
            super.run();

            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];

            // Set only after recording has started, so the loop runs until stopRecording clears
            // it.
            recording = true;
            while (isRecording()) {
                int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                int vol = 0;

                // Squares each signed byte of the buffer, not each 16-bit sample. For example,
                // 1000 bytes all equal to 10 give a sum of 100000, and dividing by 1000 bytes read
                // gives a level of 100.0.
                for (int i = 0; i < buffer.length; i++) {
                    vol += (buffer[i] * buffer[i]);
                }

                // 平方和除以数据总长度，得到音量大小。
                Message msg = handler.obtainMessage(MSG_VOLUME_UPDATE, vol * 1.0f / bufferReadResult);
                handler.sendMessage(msg);
            }

            audioRecord.stop();
        }

        /**
         * Starts the thread only when the flag shows it is not already recording.
         */
        @Override
        public void start() {
            if (!isRecording()) {
                super.start();
            }
        }
    }

    /**
     * Reached from the submit button and from the end of the highlight pulse; isFinished makes the
     * later of the two return. Passes the lesson and the answer result to the success screen. The
     * session was already submitted as passed in showBonus.
     */
    private void goToSuccess() {
        if (this.isFinished) {
            return;
        }

        this.isFinished = true;
        FluencyResult data = this.gameManager.getQuesionResult();

        startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", data));
        this.finish();
    }

    /**
     * Called when the countdown runs out. Stores play time in the result, submits the session as
     * failed, then opens the failure screen with the lesson and the result.
     */
    private void goToFailure(){

        int playGameTime = this.playtimeTimer.getPlaytimeInSecond();
        this.gameManager.setAnswerTime(playGameTime);
        this.submitGameSession("failed", playGameTime);

        FluencyResult data = gameManager.getQuesionResult();

        startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", data));
        this.finish();
    }

    /**
     * Opens the game entrance for the given id with request code 2 and closes this screen.
     */
    private void goToEntrance(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class)
                .putExtra("game_id", gameId), 2);
        this.finish();
    }

    /**
     * Pauses the game behind the exit dialog. A recording in progress is dropped without scoring,
     * its timeout and blink are cancelled, and the countdown text is reset. Reference audio for a
     * wrong answer is paused, not stopped, so it can resume. Returns at once if the session has
     * already finished.
     */
    private void showExitDialog() {

        // if the game is finished, the press back action should be invalid.
        if (this.gameManager.isFinished()) {
            return;
        }

        if (this.replayAvailable && this.audioPlayer.isPlaying()){
            pauseAudioPlayer();
        }

        if (isListening) {
            this.stopRecordHandler.removeMessages(0);
            this.blinkHandler.removeMessages(0);
            this.countdownText.setVisibility(View.GONE);
            this.countdownText.setTextColor(Color.parseColor("#a69eff"));
            if (this.timerSubscription != null && !this.timerSubscription.isDisposed()){
                this.timerSubscription.dispose();
            }
            stopRecordingUi();
            isListening = false;
            voiceRecorder.stopRecording();
        }

        // Paused here and restarted in resumeAfterResult, so time spent in the dialog is not
        // counted as play time.
        playtimeTimer.pause();

        dialogShowing = true;
        pauseCountDown();
        // Skip opens the introduction for a result; continue and back resume play. Retry and exit
        // both store play time, submit the session as closed and clear cached recordings; retry
        // then reopens the entrance, and exit closes the screen.
        exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onSkip() {
                openIntroduction();
            }

            @Override
            public void onContinue() {
                resumeAfterResult();
            }

            @Override
            public void onBack() {
                resumeAfterResult();
            }

            @Override
            public void onRetry() {
                int playGameTime = playtimeTimer.getPlaytimeInSecond();
                saveGameTime(playGameTime);
                submitGameSession("closed", playGameTime);
                gameManager.getQuesionResult().clearAudioCachePath();
                goToEntrance(gameData.id);
            }

            @Override
            public void onExit() {
                int playGameTime = playtimeTimer.getPlaytimeInSecond();
                saveGameTime(playGameTime);

                //submit game session data
                submitGameSession("closed", playGameTime);

                gameManager.getQuesionResult().clearAudioCachePath();

                finish();
            }
        }, this.gameData.id);

        exitDialog.show();
    }

    @Override
    public void handleBackNavigation() {
        showExitDialog();
    }

    /**
     * Stops the recording and scores it. The record button stays disabled and isScoring stays true
     * until showNextQuestion, so the take cannot be toggled or scored twice. Scoring runs on a new
     * thread, and the result is handled on the UI thread.
     */
    private void scoreRecording(){

        this.recordButton.setEnabled(false);
        this.isScoring = true;
        isListening = false;
        voiceRecorder.stopRecording();
        stopRecordingUi();

        fadeOutQuestion();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // One slot per character of the sentence; the scorer fills it with per-character
                // scores that later colour the words.
                final float[] charScores = new float[currentSentence.getCharCount()];

                final float score = voiceScorer.scoreFile(voiceRecorder.getScoreFilePath(),
                        currentSentence.Acoustics,
                        charScores);

                FluencyGameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Keeps the best take for the question: the file is saved only when this
                        // score is strictly higher than the stored one.
                        if(gameManager.getCurrentQuestionVoiceScore() < score){
                            try {
                                gameManager.saveRecording(voiceRecorder.getScoreFilePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // A score of 3.0 or more counts as correct. The recorder was already
                        // stopped before scoring began.
                        if(score >= 3.0){
                            onScoreCorrect(score);
                            isListening = false;
                            voiceRecorder.stopRecording();
                        }else{
                            onScoreWrong(score);
                        }

                        // Colours each character from the scorer's per-character results, for
                        // right and wrong answers alike.
                        sentenceView.applyScoreColors(currentSentence, charScores);
                        // Drops volume messages still queued from the finished recording, so they
                        // cannot reach the stars or waveform after scoring.
                        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);

                    }
                });
            }
        }).start();


    }

    /**
     * Shows the first num stars and hides the rest; num must not exceed the three stars in the
     * list.
     */
    private void updateStars(int num) {
        this.hideStars();
        for (int i = 0; i < num; i++) {
            this.stars.get(i).setVisibility(View.VISIBLE);
        }
    }

    private void hideStars() {
        for (ImageView star : this.stars) {
            star.setVisibility(View.GONE);
        }
    }

    /**
     * Shows all stars, sized by a volume ratio from 0 to 1. The growth is ratio times 3, capped,
     * so any ratio of one third or more gives full size. For example, a bubble size of 40 px, a
     * max size of 100 px and ratio 0.1 give a growth of 18 and a step of 6, so the stars scale to
     * 1.15, 1.3 and 1.45. Zero duration applies the sizes at once.
     */
    private void animateStars(double ratio) {
        this.stars.get(0).getScaleX();
        int originWidth = getResources().getDimensionPixelSize(R.dimen.bubble_size);
        int finalWidth = getResources().getDimensionPixelSize(R.dimen.train_max_size);
        int diffSize = finalWidth - originWidth;

        diffSize = (int) Math.min(diffSize * ratio * 3, diffSize);

        int singleGrow = diffSize / this.stars.size();

        List<ObjectAnimator> allanim = new ArrayList<>();

        for (int i = 0; i < this.stars.size(); i++) {
            ImageView aStar = this.stars.get(i);
            aStar.setVisibility(View.VISIBLE);
            int currentWidth = originWidth + singleGrow * (i + 1);

            float current = currentWidth * 1f / originWidth;
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(aStar, "scaleX", current, current);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(aStar, "scaleY", current, current);
            allanim.add(objectAnimatorX);
            allanim.add(objectAnimatorY);
        }
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(allanim.toArray(new ObjectAnimator[allanim.size()]));
        animation.setDuration(0);
        animation.start();
    }

    /**
     * Must run before zoomImages, which uses these sizes, and before any slide-out or card layout
     * that reads them.
     */
    private void readScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

    }

    /**
     * The recorder reports volume levels to volumeHandler and playback completion to
     * replayHandler.
     */
    private void initVoice() {
        this.voiceScorer = new VoiceScore(this);
        this.voiceRecorder = new VoiceRecordPlayer();
        this.voiceRecorder.setVolumnHandler(this.volumeHandler);
        this.voiceRecorder.setReplayHandler(this.replayHandler);
    }

    private void onCloseClick(){
        showExitDialog();
    }

    /**
     * Plays a local file, or downloads it first and then plays it. A finished download is played
     * only if its path is still the pending one, so a stale download stays silent. A failed
     * download calls onCompletion on the UI thread, so a wrong answer still moves on.
     */
    private void playAudio(String path, String url){
        if (FileUtils2.fileExists(path)) {
            playFile(path);
        } else {
            this.pendingAudioPath = path;
            if (downloadManager == null) {
                initDownloadManager();
            }

            DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
            request.setLocation(url);
            request.setDownLoadTarget(path);
            request.setFutureListener(new GameResourceBase(path) {
                @Override
                public void futureStart() {

                }

                @Override
                public void futureInPorgress(long finished, long length) {

                }

                @Override
                public void futureComplete(String location) {
                    if (pendingAudioPath != null && pendingAudioPath.equals(this.path)) {
                        playFile(pendingAudioPath);
                        pendingAudioPath = "";
                    }
                }

                @Override
                public void futureCancel() {

                }

                @Override
                public void futureError(int code, String error) {
                    if (pendingAudioPath != null && pendingAudioPath.equals(this.path)) {
                        pendingAudioPath = "";
                        FluencyGameActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FluencyGameActivity.this.onCompletion();
                            }
                        });
                    }
                }
            });

            DownloadHelper.startDownload(request);
        }
    }
    /**
     * Creates the player on first use and registers this activity for its playback callbacks.
     */
    private void ensureAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setPlayListener(this);
        }
    }

    /**
     * Returns without playing once the activity is destroyed. Otherwise plays the file at the
     * speed chosen in the app settings.
     */
    private void playFile(final String path) {
        if (activityIsDestroy()) {
            return;
        }

        ensureAudioPlayer();

        audioPlayer.playFileAtSpeed(path, AppSettings.getInstance(this).getPlaySpeed());

    }

    /**
     * Adds this run's seconds to the stored total time, counts one more close, and returns whether
     * the save succeeded.
     */
    private boolean saveTrainRecord(GameDataStore mTrainDBManager, int playGameTime){
        boolean result = false;

        GameProgress record = mTrainDBManager.getGameRecord(this.courseId, this.gameData.id);
        record.total_time += playGameTime;
        record.closed_times ++;

        result = mTrainDBManager.saveGameRecord(courseId, record);

        return result;
    }

    /**
     * Runs the daily-activity log and the record update in one transaction. The transaction is
     * committed, and true returned, only when both succeed. endTransaction runs in the finally
     * block on every path, including exceptions.
     */
    public boolean saveGameTime(int playGameTime){
        boolean result = false;

        GameDataStore mTrainDBManager = new GameDataStore(this.getApplicationContext());
        try{
            mTrainDBManager.beginTransaction();
            if(GameUtils.logDailyActivity() && saveTrainRecord(mTrainDBManager, playGameTime)){
                mTrainDBManager.commitTransaction();

                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            mTrainDBManager.endTransaction();
        }

        return result;
    }

    /**
     * Applies the starting zoom at once (zero duration): background and avatar are scaled by
     * 1/0.65 and shifted up and left. For a 1080 px wide screen, 1080 / 0.65 = 1661.5, so the
     * shift is (1661.5 - 1080) / 2, about 290.8 px. playEndAnimation animates both back to their
     * plain transform.
     */
    private void zoomImages(){
        int width = this.screenWidth;
        int height = this.screenHeight;

        List<ObjectAnimator> allanim = new ArrayList<>();


        float xs = ((width/SCALE_FACTOR)-width)/2;
        ObjectAnimator transX = ObjectAnimator.ofFloat(this.bgImage,"translationX", -xs ,-xs);

        float ys = ((height/SCALE_FACTOR) - height)/2;
        ObjectAnimator transY = ObjectAnimator.ofFloat(this.bgImage, "translationY", -ys ,-ys);


        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.bgImage, "scaleX", 1/SCALE_FACTOR ,1/SCALE_FACTOR);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.bgImage, "scaleY",1/SCALE_FACTOR ,1/SCALE_FACTOR);


        allanim.add(transX);
        allanim.add(transY);
        allanim.add(scaleX);
        allanim.add(scaleY);

        transX = ObjectAnimator.ofFloat(this.avatarImage, "translationX", -xs ,-xs);
        transY = ObjectAnimator.ofFloat(this.avatarImage, "translationY", -ys ,-ys);
        scaleX = ObjectAnimator.ofFloat(this.avatarImage, "scaleX", 1/SCALE_FACTOR ,1/SCALE_FACTOR);
        scaleY = ObjectAnimator.ofFloat(this.avatarImage, "scaleY",1/SCALE_FACTOR ,1/SCALE_FACTOR);
        allanim.add(transX);
        allanim.add(transY);
        allanim.add(scaleX);
        allanim.add(scaleY);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(allanim.toArray(new ObjectAnimator[allanim.size()]));
        animation.setDuration(0);
        animation.start();

    }

    /**
     * Starts the collapse after a correct answer. The sentence is copied onto the card and the
     * previous collapse's transform is undone. After layout, the words are spread in a circle of
     * radius 0.3 × screen width (324 px on a 1080 px screen), and then the card spins away.
     */
    private void resetCard() {

        this.sentenceView.copySentenceWords();
        this.resetCardTransform();

        // Posted so the card has its new words laid out before the centre point is measured.
        this.startCard.post(new Runnable() {
            @Override
            public void run() {

                sentenceView.updateCenter();
                wordsLayout.setVisibility(View.GONE);
                int radius = (int) (FluencyGameActivity.this.screenWidth * 0.3);
                sentenceView.spreadWordsInCircle(radius, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        playCompleteAnimation();
                    }
                });

                wordsLayout.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Loads the next question: the question fades in, the button is re-enabled, and the
     * per-question flags are reset. The sentence and translation are set, the translation hidden
     * again, and the height animation advanced if needed.
     */
    private void showNextQuestion() {

        fadeInQuestion();
        recordButton.setEnabled(true);
        showingTarget = false;
        replayAvailable = false;
        isScoring = false;

        wordsLayout.setVisibility(View.VISIBLE);
        this.gameManager.nextQuestion();
        this.currentQuestion = gameManager.getCurrentQuestion();
        this.sentenceView.showSentence(this.currentQuestion.Sentence);

        if(!TextUtils.isEmpty(this.currentQuestion.Sentence.Trans)) {
            this.translationText.setText(this.currentQuestion.Sentence.Trans);
        } else {
            this.translationText.setText("");
        }

        hideBonusText();
        currentSentence = currentQuestion.Sentence;

        // The height animation is advanced only for 1 to 4 right answers. The check on isPlaying
        // means only a correct answer, whose fly-out clears the flag, moves it; a wrong answer
        // leaves the loop running unchanged.
        if(this.gameManager.getRightAnswerNumber() != 0){
            if (!isPlaying && this.gameManager.getRightAnswerNumber() < 5){
                rightAnswerCount = this.gameManager.getRightAnswerNumber();

                computeProgressBounds();

                // Cancelled before isPlaying is set, so the old animator's end callback sees false
                // and does not start a second loop.
                heightAnimator.cancel();

                isPlaying = true;
                animateProgress();
            }
        }
    }

    /**
     * Fades the question out over 300 ms while the take is scored.
     */
    private void fadeOutQuestion(){
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.questionLayout, "alpha", 1, 0);
        scaleY.setDuration(300);
        scaleY.start();
    }

    /**
     * Grows the question from scale 0 with a 1.2 overshoot while fading it in, over 400 ms.
     */
    private void fadeInQuestion(){
        ObjectAnimator alpaY = ObjectAnimator.ofFloat(this.questionLayout, "alpha", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.questionLayout, "scaleX", 0, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.questionLayout, "scaleY", 0, 1.2f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.playTogether(alpaY, scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * The same card is reused for each correct answer, so the spin, shrink and fade of the last
     * collapse are undone here.
     */
    private void resetCardTransform() {
        this.startCard.setRotation(0);
        this.startCard.setScaleX(1);
        this.startCard.setScaleY(1);
        this.startCard.setAlpha(1);
    }

    /**
     * Plays the pass sound and spins the card twice while it shrinks and fades over 700 ms. The
     * vertical-scale listener launches the record indicator once that scale reaches 0.5, and
     * showingTarget prevents a second launch.
     */
    private void playCompleteAnimation() {

        this.audioPlayer.playRawResource(R.raw.pass);

        List<ObjectAnimator> allanim = new ArrayList<>();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(this.startCard, "rotation", 0, 720);
        ObjectAnimator zoomIn = ObjectAnimator.ofFloat(this.startCard, "scaleX", 1, 0);
        ObjectAnimator zoomIn2 = ObjectAnimator.ofFloat(this.startCard, "ScaleY", 1, 0);
        zoomIn2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float)animation.getAnimatedValue();
                if (value <= 0.5 && !showingTarget){
                    showRecordIndicator();
                }
            }
        });
        ObjectAnimator zoomIn3 = ObjectAnimator.ofFloat(this.startCard, "alpha", 1, 0);

        allanim.add(rotate);
        allanim.add(zoomIn);
        allanim.add(zoomIn2);
        allanim.add(zoomIn3);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(allanim.toArray(new ObjectAnimator[allanim.size()]));
        animatorSet.setDuration(700);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
    }

    /**
     * Fades the flying icon in over 400 ms, centred on the sentence's centre point, then hands
     * over to animateFlyIcon. The work is posted so the icon has a measured size after being made
     * visible.
     */
    private void showRecordIndicator(){
        this.showingTarget = true;
        this.flyingIcon.setVisibility(View.VISIBLE);
        this.flyingIcon.post(new Runnable() {
            @Override
            public void run() {
                int iconHeight = flyingIcon.getHeight();
                int iconWidth = flyingIcon.getWidth();

                PointF point = sentenceView.getPointCenter();
                float tarX = point.x-iconWidth/2;
                ObjectAnimator allanim2 = ObjectAnimator.ofFloat(flyingIcon,
                        "translationX", tarX, tarX);

                float tarY = point.y - iconHeight/2;

                ObjectAnimator allanim3 = ObjectAnimator.ofFloat(flyingIcon,
                        "translationY", tarY, tarY);

                ObjectAnimator allanim4 = ObjectAnimator.ofFloat(flyingIcon,
                        "alpha", 0.0f, 1.0f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(allanim2, allanim3,  allanim4);
                animatorSet.setDuration(400);
                animatorSet.start();

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        animateFlyIcon();
                    }
                });
            }
        });
    }

    /**
     * Swaps the icon for the fly image and sends it across the sentence centre over 500 ms while
     * it shrinks and fades. When it ends, an unfinished session loads the next question with the
     * height loop freed to move; a finished one shows the bonus.
     */
    private void animateFlyIcon(){

        this.flyingIcon.setVisibility(View.GONE);
        this.flyingIcon.setAlpha(0);
        this.flyImage.setVisibility(View.VISIBLE);
        this.flyImage.post(new Runnable() {
            @Override
            public void run() {
                int height = flyImage.getHeight();
                int width = flyImage.getWidth();

                float endX2 = getResources().getDimensionPixelSize(R.dimen.image_width);
                PointF point = sentenceView.getPointCenter();
                flyImage.getTranslationX();
                // For example, a centre at x 540, an image 100 px wide and an image_width of 200
                // px give tarX 290, so the image moves from 290 to -290.
                float tarX = point.x-width/2-endX2;
                ObjectAnimator allanim1 = ObjectAnimator.ofFloat(flyImage,
                        "translationX", tarX, -tarX);

                float tarY = point.y - height/2;
                // the image flies along a 15 degree slope
                float startY = tarY + (float) (endX2 * Math.tan(15 * Math.PI / 180));
                float endY = (float) (tarX * Math.tan(15 * Math.PI / 180)) + startY;
                ObjectAnimator allanim2 = ObjectAnimator.ofFloat(flyImage,
                        "translationY", startY, endY);
                ObjectAnimator allanim3 = ObjectAnimator.ofFloat(flyImage,
                        "scaleX", 1.0f, 0.0f);
                ObjectAnimator allanim4 = ObjectAnimator.ofFloat(flyImage,
                        "scaleY", 1.0f, 0.0f);
                ObjectAnimator allanim5 = ObjectAnimator.ofFloat(flyImage,
                        "alpha", 1.0f, 0.0f);
                float tarX2 = (-tarX - tarX);
                float tarY2 = endY - startY;
                // The rotation is fixed at the angle of the path. In the example, the horizontal
                // travel is -580 and the vertical is 290 × tan 15°, about 77.7, so the angle is
                // about -7.6 degrees. When the travel is to the right, pi is subtracted to turn
                // the image around.
                double angel = Math.atan(tarY2/tarX2);
                angel = tarX2>0? angel-Math.PI:angel;
                ObjectAnimator allanim6 = ObjectAnimator.ofFloat(flyImage,
                        "rotation", (float)(angel*180/Math.PI), (float)(angel*180/Math.PI));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(allanim1, allanim2, allanim3, allanim4, allanim5, allanim6);
                animatorSet.setDuration(500);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if(!gameManager.isFinished()) {
                            isPlaying = false;
                            showNextQuestion();
                        }else{
                            showBonus();
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps a volume level to a star ratio. 350 is subtracted, and the rest is scaled over 600 and
     * clamped to 0..1. For example, 650 gives 0.5, 200 gives 0, and 1000 gives 1. Levels are
     * ignored while a take is being scored.
     */
    private void onVolumeChanged(int volume){
        if (this.isScoring){
            return;
        }

        volume = volume - 350;

        int top = 600;

        double percent = 0;

        if(volume < 0){
            percent = 0;
        } else if (volume > top){
            percent = 1;
        }else{
            percent = volume * 1.0 / top;
        }

        updateStarProgress(percent);
    }


    private void updateStarProgress(double ratio) {
        animateStars(ratio);
    }

    /**
     * Shown on a long press of the record button and hidden again on finger up.
     */
    private void showWaveContainer(){
        this.waveContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every star and returns the record button to its unselected look.
     */
    private void stopRecordingUi() {
        this.updateStars(0);
        this.recordButton.setSelected(false);
    }

    /**
     * The record button toggles recording once permission is granted. While listening, a tap
     * cancels the timeout and blink and scores the take. Otherwise it stops any playing audio,
     * starts the recorder and schedules the 15-second timeout and the 4-second blink.
     */
    private synchronized void checkRecordPermission() {

        this.checkPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onAllGranted() {
                if (isListening) {
                    countdownText.setVisibility(View.GONE);
                    countdownText.setTextColor(Color.parseColor("#a69eff"));
                    stopRecordHandler.removeMessages(0);
                    blinkHandler.removeMessages(0);
                    if (timerSubscription != null && !timerSubscription.isDisposed()){
                        timerSubscription.dispose();
                    }

                    scoreRecording();
                } else {
                    recordButton.setSelected(true);
                    stopAudioIfPlaying();
                    countdownText.setVisibility(View.VISIBLE);
                    voiceRecorder.startRecording3();
                    isListening = true;
                    stopRecordHandler.sendEmptyMessageDelayed(0, RECORD_TIMEOUT_MS);
                    blinkHandler.sendEmptyMessageDelayed(0, BLINK_DELAY_MS);
                }
            }
        }, PermissionUtils.RECORD_PERMISSIONS);
    }

    /**
     * Every 500 ms, toggles the countdown text between red and lilac with a recolour transition.
     * The subscription disposes itself on the first tick after listening stops.
     */
    private void startBlink(){
        timerSubscription = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
            boolean highlightOn = true;

            @Override
            public void accept(Long aLong) throws Exception {
                if (isListening) {
                    TransitionManager.beginDelayedTransition(submitButton, new Recolor());
                    if (highlightOn) {
                        countdownText.setTextColor(Color.parseColor("#ed3232"));
                    } else {
                        countdownText.setTextColor(Color.parseColor("#a69eff"));
                    }
                    highlightOn = !highlightOn;
                } else {
                    if (timerSubscription != null) {
                        timerSubscription.dispose();
                    }
                }
            }
        });
    }

    /**
     * Posted to the view's thread. The level is divided by 200 (a level of 400 gives amplitude
     * 2.0) and applied only while the waveform is visible.
     */
    private void updateWaveform(final float amplitude) {
        this.waveformView.post(new Runnable() {
            @Override
            public void run() {
                if (waveformView.getVisibility() == View.VISIBLE) {
                    waveformView.setAmplitude(amplitude / 200);
                }
            }
        });
    }

    /**
     * Opens the introduction with request code 0; a RESULT_OK return resumes play through
     * onActivityResult.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", this.gameData.id).putExtra("type", 1), 0);
    }

    /**
     * Pops the bonus image in over 300 ms. 700 ms later, it adds a bonus from the milliseconds
     * left, updates the score and submits the session as passed. It then stores play time, stops
     * the countdown and starts the end animation. For example, a 60000 ms limit with 17700 ms
     * elapsed gives a bonus input of 42300.
     */
    private void showBonus(){
        this.bonusImage.setVisibility(View.VISIBLE);

        ObjectAnimator alpaY = ObjectAnimator.ofFloat(this.bonusImage, "alpha", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.bonusImage, "scaleX", 0, 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.bonusImage, "scaleY", 0, 1.0f, 1.1f, 1.0f);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpaY, scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameManager.setBonusScore(timeLimit - elapsedTime);
                        recordScore(gameManager.getQuesionResult().getTotalScore());

                        int playGameTime = playtimeTimer.getPlaytimeInSecond();
                        submitGameSession("passed", playGameTime);

                        gameManager.setAnswerTime(playGameTime);
                        cancelCountDown();
                        playEndAnimation();
                    }
                }, 700);

            }
        });
    }

    /**
     * Nulls the timer after cancelling, so later pause and resume calls do nothing.
     */
    private void cancelCountDown(){
        if (this.countDownTimer != null){
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Resumes only a paused timer; a running or cancelled one is left alone.
     */
    private void resumeCountDown(){
        if (this.countDownTimer != null && this.countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.paused){
            this.countDownTimer.resume();
        }
    }

    /**
     * Pauses only a running timer, so repeated pauses are harmless.
     */
    private void pauseCountDown(){
        if (this.countDownTimer != null && this.countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.playing){
            this.countDownTimer.pause();
        }
    }

    /**
     * Creates and starts the play-time stopwatch. showExitDialog pauses it, resumeAfterResult
     * restarts it, and the result and session submissions read it.
     */
    private void initSoundHelper(){

        this.playtimeTimer = new Stopwatch();
        playtimeTimer.start();

    }

    /**
     * Over 2 s, the card shrinks to 0.65 and fades while moving. The background and avatar go from
     * the starting zoom back to normal, and the background dims to 0.3. The dim and highlight
     * layers fade in during the second half. Then the submit button is enabled, the completion
     * sound plays and the highlight pulse starts.
     */
    private void playEndAnimation() {

        this.overlayLayout.setVisibility(View.VISIBLE);

        int layoutCenterX = this.layoutWidth/2;
        // For example, a 1080 px screen, a 400 px card and a margin of -60 give 540 - (200 + 60) =
        // 280 px.
        int finalX = this.screenWidth/2 - (layoutCenterX - this.leftMargin);

        List<ObjectAnimator> allanim = new ArrayList<>();
        // Half the height the card loses at scale 0.65; an 800 px card gives 400 - 260 = 140 px.
        float aniHeight = this.layoutHeight / 2 - this.layoutHeight * SCALE_FACTOR / 2;

        ObjectAnimator transX = ObjectAnimator.ofFloat(this.cardLayout,"translationX", 0, finalX, finalX);
        ObjectAnimator transY = ObjectAnimator.ofFloat(this.cardLayout,"translationY", 0, aniHeight, aniHeight);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this.cardLayout, "alpha", 1, 0.1f, 0f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.cardLayout, "scaleX", 1, SCALE_FACTOR, SCALE_FACTOR);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.cardLayout, "scaleY",1, SCALE_FACTOR, SCALE_FACTOR);

        allanim.add(transX);
        allanim.add(transY);
        allanim.add(alpha);
        allanim.add(scaleX);
        allanim.add(scaleY);


        int width = this.screenWidth;
        int height = this.screenHeight;

        float xs = (((width/SCALE_FACTOR)-width)/2);
        transX = ObjectAnimator.ofFloat(this.bgImage,"translationX", -xs, 0, 0);

        float ys = (((height/SCALE_FACTOR)-height)/2);
        transY = ObjectAnimator.ofFloat(this.bgImage, "translationY", -ys, 0, 0);

        scaleX = ObjectAnimator.ofFloat(this.bgImage, "scaleX", 1/SCALE_FACTOR ,1, 1);
        scaleY = ObjectAnimator.ofFloat(this.bgImage, "scaleY",1/SCALE_FACTOR ,1, 1);

        allanim.add(transX);
        allanim.add(transY);
        allanim.add(scaleX);
        allanim.add(scaleY);

        transX = ObjectAnimator.ofFloat(this.avatarImage, "translationX", -xs, 0, 0);
        transY = ObjectAnimator.ofFloat(this.avatarImage, "translationY", -ys, 0, 0);
        scaleX = ObjectAnimator.ofFloat(this.avatarImage, "scaleX", 1/SCALE_FACTOR ,1, 1);
        scaleY = ObjectAnimator.ofFloat(this.avatarImage, "scaleY",1/SCALE_FACTOR ,1, 1);
        alpha = ObjectAnimator.ofFloat(this.bgImage, "alpha", 1, 0.3f);

        allanim.add(transX);
        allanim.add(transY);
        allanim.add(scaleX);
        allanim.add(scaleY);
        allanim.add(alpha);
        allanim.add(ObjectAnimator.ofFloat(this.dimImage, "alpha", 0.0f, 0.0f, 1f));
        allanim.add(ObjectAnimator.ofFloat(this.highlightImage, "alpha", 0.0f, 0.0f, 1f));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(allanim.toArray(new ObjectAnimator[allanim.size()]));
        animatorSet.setDuration(2000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                submitButton.setEnabled(true);
                audioPlayer.playRawResource(R.raw.complete);
                playHighlightPulse();
            }
        });
    }

    /**
     * Over 4 s, the highlight fades out and back while the background brightens and dims again;
     * then the success screen opens. Tapping submit before it ends opens the success screen
     * sooner, and isFinished blocks the second call.
     */
    private void playHighlightPulse(){
        ObjectAnimator playHighAnim = ObjectAnimator.ofFloat(this.highlightImage, "alpha", 1f, 0f, 1f);
        ObjectAnimator playbgAnim = ObjectAnimator.ofFloat(this.bgImage, "alpha", 0.3f, 1f, 0.3f);

        AnimatorSet playHihghAnimSet = new AnimatorSet();
        playHihghAnimSet.playTogether(playHighAnim, playbgAnim);
        playHihghAnimSet.setDuration(4000);
        playHihghAnimSet.start();
        playHihghAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                goToSuccess();
            }
        });
    }

    /**
     * Animates the character image's height linearly from the start bound to the end bound over 2
     * s. Each end callback starts a fresh animator while isPlaying is true, so the segment loops
     * and heightAnimator always holds the current run.
     */
    private void animateProgress(){

        this.heightAnimator = ObjectAnimator.ofInt(this.characterImage, "imageHeight", startProgressHeight, endProgressHeight);
        this.heightAnimator.setInterpolator(new LinearInterpolator());
        this.heightAnimator.setDuration(2000);
        this.heightAnimator.start();
        this.heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isPlaying) {
                    animateProgress();
                }
            }
        });

    }

    /**
     * Gives each right answer one fifth of the card height. For example, an 800 px card with 2
     * right answers loops from 480 to 320 px.
     */
    private void computeProgressBounds() {
        int segment = this.layoutHeight / SEGMENT_COUNT;
        this.startProgressHeight = this.layoutHeight - segment * rightAnswerCount;
        this.endProgressHeight = this.layoutHeight - (this.layoutHeight/5) * (rightAnswerCount + 1);
    }

    /**
     * Home, screen-off, lock and recent-apps events each open the exit dialog, unless it is
     * already showing.
     */
    private void initHomeListener(){
        homeListener = new HomeKeyWatcher(this);
        homeListener.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (dialogShowing) {
                    return;
                }

                showExitDialog();
            }

            @Override
            public void onDream() {
                if (dialogShowing) {
                    return;
                }

                showExitDialog();
            }

            @Override
            public void onLock() {
                if (dialogShowing) {
                    return;
                }

                showExitDialog();
            }

            @Override
            public void onRecentApps() {
                if (dialogShowing) {
                    return;
                }

                showExitDialog();
            }
        });
        homeListener.register();
    }

    /**
     * Takes the shared download helper and creates the temp icon directory if it does not exist.
     */
    private void initDownloadManager(){
        downloadManager = DownloadHelper.getInstance();
        File tempCrowdFile = new File(CacheDirs.getTempIconFilePath());
        if(!tempCrowdFile.exists()){
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }
    }

    private void stopAudioIfPlaying(){
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()){
            this.audioPlayer.stop();
        }
    }

    private void pauseAudioPlayer(){
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()){
            this.audioPlayer.pause();
        }
    }

    /**
     * Releases the player without nulling the field.
     */
    private void releaseAudioPlayer(){
        if (this.audioPlayer != null){
            this.audioPlayer.release();
        }
    }

    /**
     * Clears pending messages on the four field-initialised handlers and disposes the blink
     * subscription, so nothing fires after destruction. volumeUpdateHandler is not cleared here.
     */
    public void releaseHandlers(){
        if (this.stopRecordHandler != null){
            this.stopRecordHandler.removeCallbacksAndMessages(null);
        }

        if (this.blinkHandler != null) {
            this.blinkHandler.removeCallbacksAndMessages(null);
        }

        if (this.volumeHandler != null) {
            this.volumeHandler.removeCallbacksAndMessages(null);
        }

        if (this.replayHandler != null) {
            this.replayHandler.removeCallbacksAndMessages(null);
        }

        if (this.timerSubscription != null && !this.timerSubscription.isDisposed()){
            this.timerSubscription.dispose();
        }
    }


    protected void setContentLayout() {
        this.setContentView(R.layout.activity_fluency_game);
    }

    /**
     * Sets up the session and starts play. A restored state starts the entrance screen for the
     * saved game id and finishes this activity. A lesson missing or without questions closes the
     * screen before anything starts.
     */
    protected void initData(Bundle data) {
        if (data != null) {
            goToEntrance(data.getString("game_id"));
        }

        this.dataHelper = new UserLearningDataStore((this));

        this.courseId = CourseUtils.getCurrentCourseId();
        gameData = (GameLesson<FluencyQuestion>) getIntent().getSerializableExtra("extra_data");
        if (gameData == null || gameData.questions.size() == 0) {
            this.finish();
            return;
        }


        // Uses startCard and wordsLayout, so initViews must already have run.
        this.gameManager = new FluencyGameSession(this, gameData.questions, gameData.id);
        this.sentenceView = new SentenceAnimHelper(this, startCard, wordsLayout);

        this.timeLimit = FluencyQuestionQueue.getLevelScore(this.gameManager.getGameLevel());

        GameSessionTracker.getInstance(getApplicationContext()).startSession();

        ensureAudioPlayer();
        initVoice();
        // The first question is loaded before the countdown starts, so the sentence is on screen
        // when timing begins.
        showNextQuestion();
        startCountDown();
        initHomeListener();
        initSoundHelper();


        characterImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                characterImage.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                float scale;

                DisplayMetrics dm = getResources().getDisplayMetrics();

                // the image is drawn for a 1024px width at 320 dpi
                float initScale = 1.0f * dm.densityDpi / 320;
                // For example, at 480 dpi the scale base is 1.5, giving an image width of 1536 px;
                // a 1080 px measured view then gives a matrix scale of about 0.703.
                float originWidth = (int)(1024 * initScale + 0.5f);
                scale = 1.0f * characterImage.getMeasuredWidth() / originWidth;

                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                characterImage.setImageMatrix(matrix);
            }
        });
    }

    /**
     * Finds and wires every view. It must run before initData, which uses several of them. Screen
     * size is read first because zoomImages depends on it.
     */
    protected void initViews() {

        this.readScreenSize();

        this.submitButton = this.findViewById(R.id.mybtn);
        this.submitButton.setOnClickListener(this);
        this.submitButton.setEnabled(false);
        this.startCard = this.findViewById(R.id.card_layout);
        this.avatarImage = this.findViewById(R.id.avatar_image);
        this.bgImage = this.findViewById(R.id.bg_image);
        zoomImages();
        this.closeButton = this.findViewById(R.id.close_button);
        this.scoreText = this.findViewById(R.id.tv_score);
        this.timerProgress = this.findViewById(R.id.timer_progress);
        this.closeButton.setOnClickListener(this);


        this.wordsLayout = this.findViewById(R.id.fl_words_input);
        this.translationText = this.findViewById(R.id.translation_text);
        this.flyImage = this.findViewById(R.id.fly_image);
        this.flyingIcon = this.findViewById(R.id.flying_icon);
        this.overlayLayout = this.findViewById(R.id.end_overlay);

        this.highlightImage = this.findViewById(R.id.highlight_image);
        this.dimImage = this.findViewById(R.id.dim_image);
        this.cardLayout = this.findViewById(R.id.card_layout2);
        this.characterImage = this.findViewById(R.id.role_characteri_mage);

        this.bonusImage = this.findViewById(R.id.bonus_image);
        // Posted so the card has its laid-out size before the margin and progress bounds are
        // taken; the height loop then starts at zero right answers.
        this.cardLayout.post(new Runnable() {
            @Override
            public void run() {

                layoutHeight = cardLayout.getHeight();
                layoutWidth = cardLayout.getWidth();
                int cuurentMargin = getResources().getDimensionPixelSize(R.dimen.bubble_stars_width);
                leftMargin = -1* cuurentMargin;

                rightAnswerCount =0;
                computeProgressBounds();
                isPlaying = true;
                animateProgress();
            }
        });

        this.questionLayout = this.findViewById(R.id.question_layout);
        this.recordButton = this.findViewById(R.id.button_sound);
        this.recordButton.setOnClickListener(this);

        this.waveContainer = this.findViewById(R.id.wave_container);

        this.countdownText = this.findViewById(R.id.countdown_text);

        this.star1 = this.findViewById(R.id.star1);
        this.star2 = this.findViewById(R.id.star2);
        this.star3 = this.findViewById(R.id.star3);
        this.stars = new ArrayList<>();
        this.stars.add(star1);
        this.stars.add(star2);
        this.stars.add(star3);

        this.waveformView = this.findViewById(R.id.waveform_view);

        // Handles only MSG_VOLUME_UPDATE messages, whose obj is the float level, and consumes
        // every message it receives.
        this.volumeUpdateHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_VOLUME_UPDATE) {
                    updateWaveform((Float) msg.obj);
                }
                return true;
            }
        });

        this.recordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showWaveContainer();
                isHolding = true;
                return true;
            }
        });

        // Returns false, so the click and long-press listeners still receive the touch.
        this.recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && isHolding) {
                    waveContainer.setVisibility(View.INVISIBLE);
                    isHolding = false;
                }

                return false;
            }
        });
    }

    /**
     * Content, then views, then data: initData relies on views found in initViews.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentLayout();
        this.initViews();
        this.initData(savedInstanceState);

        RelativeLayout rootLayout = this.findViewById(R.id.rl_root);
        ScreenUtils.addStatusBarTopMargin(rootLayout);
    }

    /**
     * Stops the countdown, home watcher and all downloads, releases the audio player and clears
     * handlers. Clearing isPlaying ends the height loop. Finally the recorder is stopped and
     * released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.cancelCountDown();

        if (homeListener != null) {
            homeListener.unregister();
        }
        DownloadHelper.cancelAllDownloads();

        if (this.audioPlayer != null){
            this.audioPlayer.release();
        }

        this.stopAudioIfPlaying();
        this.releaseAudioPlayer();

        this.stopRecordHandler.removeCallbacksAndMessages(null);
        this.isPlaying = false;

        this.releaseHandlers();

        if (this.voiceRecorder != null) {
            this.voiceRecorder.stopRecording();
            this.voiceRecorder.stopPlaying();
            this.voiceRecorder.releaseRecorder();
        }
    }

    /**
     * Back keeps the default handling; the home key opens the exit dialog; other keys are reported
     * as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            showExitDialog();
        }

        return false;
    }

    /**
     * The record button toggles recording through the permission check. The submit button opens
     * the success screen only once the session is finished, and is disabled first so a second tap
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                this.onCloseClick();
                break;
            case R.id.button_sound:
                this.checkRecordPermission();
                break;
            case R.id.mybtn:
                if (gameManager.isFinished()) {
                    this.submitButton.setEnabled(false);
                    this.goToSuccess();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            resumeAfterResult();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the dialog and restarts the stopwatch. If wrong-answer audio was paused, only the
     * audio resumes and the countdown stays paused until the slide-out resumes it. Otherwise the
     * countdown resumes.
     */
    private void resumeAfterResult() {
        exitDialog.cancel();

        playtimeTimer.start();

        dialogShowing = false;

        if (replayAvailable && audioPlayer.isPaused()){
            resumeAudioPlayer();
        }else{
            resumeCountDown();
        }
    }

    private void resumeAudioPlayer() {
        if (this.audioPlayer != null && this.audioPlayer.isPaused()) {
            this.audioPlayer.resume();
        }
    }

    /**
     * Ends the tracker session started in initData. The question count comes from the result, and
     * the time is the given play seconds.
     */
    private void submitGameSession(String gameState, int playGameTime){
        FluencyLimits limits = new FluencyLimits();
        limits.q_count = gameManager.getQuesionResult().questionNumber;
        limits.q_time = playGameTime;
        GameSession gs = new GameSession<>();

        GameSessionTracker.getInstance(getApplicationContext())
                .endSession(gs.getGameSession(this, limits, gameData, gameManager.getQuesionResult(), gameState, courseId), 0L);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity send the user to the entrance screen for this game in
        // initData.
        outState.putString("game_id", this.gameData.id);
    }


    @Override
    public void onPlayStart() {

    }

    @Override
    public void onStopPlaying() {

        // Hides the waveform shown during reference playback.
        this.waveformView.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion() {
        this.waveformView.setVisibility(View.GONE);
        // This moves a wrong answer on (onError too): the reference audio ends, then the shake,
        // then the slide-out, then the next question.
        if (this.replayAvailable) {
            playWrongAnimation();
        }
    }

    @Override
    public void onError() {
        // As onCompletion: a reference audio that fails to play still moves a wrong answer on.
        this.waveformView.setVisibility(View.GONE);
        if (this.replayAvailable) {
            playWrongAnimation();
        }
    }

}
