/*
 * Runs a timed speaking game in which each question shows a sentence, the player records it with
 * the microphone, and a worker thread scores the recording against the sentence's acoustic data. A
 * score of 3.0 or more plays a star-and-meteor sequence and lowers the temple shade one step. A
 * lower score pauses the countdown, shows the translation and plays the reference audio,
 * downloading it first when it is not cached, before sliding on to the next question. The
 * countdown ending opens the failure screen; once questionController reports completion, a plaque,
 * bonus score and pass animation lead to the success screen. Flags such as recording, scoring,
 * paused and answeredCorrect are shared by click handlers, Handler messages, animator listeners
 * and audio callbacks, and initData relies on views bound in setupListeners, so the base class
 * must call setupListeners first.
 */
package com.teltatro.ui.game.fluency;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.data.ImmersePaths;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.fluency.FluencyQuestion;
import com.teltatro.data.model.game.fluency.GameLogEvent;
import com.teltatro.data.model.game.fluency.QuestionResult;
import com.teltatro.data.model.lesson.Sentence;
import com.teltatro.downloader.DownloadConfig;
import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.core.DownloadDatabase;
import com.teltatro.downloader.core.DownloadListener;
import com.teltatro.downloader.entities.DownloadEntry;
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
import com.teltatro.ui.game.layouts.CustomCanChangeHeightImagView;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.game.layouts.RoundProgressBar;
import com.teltatro.ui.game.layouts.WaveformView;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.voice.recorder.VoiceFileNames;
import com.welvetra.VoiceScore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FluencyGameActivity extends BaseActivity implements View.OnClickListener, AudioPlayer.PlayListener {

    /**
     * Value the progress ring is forced to when the countdown finishes, marking it full.
     */
    private static final int maxProgress = 100;
    /**
     * A recording left running this long is scored automatically: toggleMicrophone schedules
     * voiceTimeoutHandler with this delay, and a second tap or the exit dialog removes that
     * message first.
     */
    private static final long voiceTimeoutMs = 15000;
    /**
     * loadNextQuestion moves the shade only while the controller's right-answer count is below
     * this, so the shade steps through counts 1 to 4 and is not redrawn at 5.
     */
    private static final int maxRightAnswers = 5;
    /**
     * Ten seconds into a recording the voice hint appears, but only once per game, because
     * replayTimeoutHandler sets replayTriggered and later recordings then skip scheduling it.
     */
    private static final long replayDelayMs = 10000;
    /**
     * The ring turns to the warning colour once elapsed time reaches totalTimeMs minus this; for a
     * total of 60000 that happens from 50000 on.
     */
    private static final int warnThresholdMs = 10000;
    /**
     * Message code shared by VolumeRecorder, which sends it, and waveformHandler, which ignores
     * any other code.
     */
    private static final int waveformMessageWhat = 4097;
    /**
     * The backgrounds start scaled by 1 / 0.65, about 1.54, and the temple shrinks to 0.65 in the
     * pass animation, so both sides use the same ratio.
     */
    private static final float scaleRatio = 0.65f;
    private AudioPlayer audioPlayer;
    private Sentence currentSentence;
    protected DownloadManager downloader;
    private VoiceFileNames voiceRecorder;
    private VoiceScore voiceScore;
    /**
     * While true, each end of the shade animator starts it again with the current heights, so the
     * shade sweeps in a loop until something sets this false.
     */
    private boolean shadeAnimating;
    /**
     * Shade heights in pixels for the current step, set by updateShadeHeights from templeHeight
     * and rightAnswerCount.
     */
    private int shadeStartHeight;
    private int shadeEndHeight;
    private int templeHeight;
    private int templeWidth;
    /**
     * Pixel size of the sp_188dp dimension, read after layout and used only for the temple's
     * horizontal move in playPassAnimation.
     */
    private int templeOffset;
    private int screenWidth;
    private int screenHeight;

    private boolean recording = false;
    private boolean scoring = false;
    private boolean finished = false;
    private boolean paused = false;
    /**
     * Set true only by onWrongAnswer while the reference audio plays after a failed attempt, and
     * cleared by loadNextQuestion; the audio callbacks use it to advance the game and the exit
     * dialog uses it to pause and resume that audio.
     */
    private boolean answeredCorrect;
    /**
     * Step index for the shade; 0 at start and copied from the controller's right-answer count in
     * loadNextQuestion.
     */
    private int rightAnswerCount;
    private int progressValue = 0;
    /**
     * Set on every tick to totalTimeMs minus the remaining time, so it uses the same unit as
     * totalTimeMs; showPlaque subtracts it from totalTimeMs for the bonus.
     */
    private int elapsedSeconds = 0;
    private int totalTimeMs;

    private RelativeLayout sentenceLayout;
    private ImageView bgLayout;
    private ImageView bgStars;
    private ImageView stopButton;
    private ImageView meteorImage;
    private ImageView textStarImage;
    private RelativeLayout templeBrightLayout;
    private ImageView plaqueImage;
    private ImageView lightImage;
    private ImageView templeBrightImage;
    private ImageView microphoneButton;
    private TextView voiceHintText;
    private Button voiceTipButton;
    private ImageView voiceIcon1;
    private ImageView voiceIcon2;
    private ImageView voiceIcon3;
    private TextView scoreText;
    private RoundProgressBar timerProgress;
    private TextView translationText;
    private FlowLayout sentenceFlow;
    private RelativeLayout templeLayout;
    private RelativeLayout microphoneLayout;
    private List<ImageView> voiceIcons;
    private ExitDialog exitDialog;
    private CountDownTimer2 countdownTimer;
    private PlayTimer playTimer;
    /**
     * Id of the download this screen waits on; replaced with an empty string once handled, so
     * later callbacks for the same id no longer play or fail it.
     */
    private String pendingAudioId;
    private WaveformView waveformView;
    private CustomCanChangeHeightImagView shadeImage;
    private ObjectAnimator shadeAnimator;
    private boolean hintVisible;
    private ValueAnimator hintAnimator = null;
    private Handler waveformHandler;
    private QuestionController questionController;
    private FluencyStarView starView;
    private GameData<FluencyQuestion> gameSession;
    private FluencyQuestion currentQuestion;
    private boolean textStarShown;
    private boolean longPressed = false;
    /**
     * Never reassigned in this class, so replayDoneHandler clears replayPending only for messages
     * whose arg1 is -1.
     */
    private int pendingRequestId = -1;
    private PercentRelativeLayout windowLayout;

    /**
     * Receives what 0 with an amplitude in arg1 from voiceRecorder, registered in initVoice;
     * messages are dropped unless recording is true, so no volume or waveform updates run between
     * recordings.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && recording) {
                updateVolumeStars(msg.arg1);
                updateWaveform(msg.arg1);
            }
        }
    };
    private HomeKeyWatcher homeKeyWatcher;
    private ValueAnimator longPressAnimator = null;
    private boolean replayTriggered = false;
    private boolean replayPending = false;
    /**
     * Registered with voiceRecorder in initVoice; only what 2 with an arg1 equal to
     * pendingRequestId clears replayPending.
     */
    private Handler replayDoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (pendingRequestId == msg.arg1) {
                    replayPending = false;
                }
            }
        }
    };
    /**
     * Any message here scores the current recording, which gives recording its time limit.
     */
    private Handler voiceTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scoreRecording();
        }
    };
    /**
     * Shows the speaking hint and sets replayTriggered, which stops toggleMicrophone and
     * showExitDialog from scheduling or removing this message again.
     */
    private Handler replayTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVoiceHint();
            replayTriggered = true;
        }
    };
    /**
     * Registered with the shared DownloadManager in initDownloader and removed in onDestroy; the
     * class-level lock makes status callbacks run one at a time, so the pendingAudioId check and
     * reset cannot interleave.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(DownloadEntry downloadEntry) {
            synchronized (FluencyGameActivity.class) {
                if (downloadEntry.status == DownloadEntry.DownloadStatus.completed) {
                    try {
                        CommonUtils.processDownloadedEntry(downloadEntry);
                        // Only the download this screen is waiting for is played. Other completed
                        // entries are processed but not played. If that entry fails, the game moves
                        // on without the audio.
                        if (pendingAudioId != null && pendingAudioId.equals(downloadEntry.id)) {
                            playAudio(AppInitializer.getAudioPath(downloadEntry.id, downloadEntry.url));
                            pendingAudioId = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (pendingAudioId != null && pendingAudioId.equals(downloadEntry.id)) {
                            pendingAudioId = "";
                            onReferenceAudioFailed();
                        }
                    }
                } else if (downloadEntry.status == DownloadEntry.DownloadStatus.error) {
                    if (pendingAudioId != null && pendingAudioId.equals(downloadEntry.id)) {
                        pendingAudioId = "";
                        onReferenceAudioFailed();
                    }
                }
            }
        }
    };

    /**
     * Runs onAudioError on the UI thread, so a failed download follows the same route as a failed
     * playback: the waveform is hidden and, in the wrong-answer state, the game moves on.
     */
    private void onReferenceAudioFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onAudioError();
            }
        });
    }

    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Shifts the sentence 30 px right while the translation fades out over 250 ms with an
     * overshooting curve, then slides the sentence off screen starting from that same 30 px so it
     * does not jump back first.
     */
    private void animateSentenceShake() {

        List<ObjectAnimator> animatorList = new ArrayList<>();
        animatorList.add(ObjectAnimator.ofFloat(sentenceFlow, "translationX", 0f, 30f));
        animatorList.add(ObjectAnimator.ofFloat(translationText, "alpha", 1, 0));
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new AnticipateOvershootInterpolator());
        animatorSet2.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet2.setDuration(250);

        animatorSet2.start();
        // Added right after start, still before the set can end, so the slide-out reliably
        // follows; the same pattern is used by the other chained animations here.
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideSentenceOut(30);
            }
        });
    }

    private void hideVoiceIcons() {

        for (ImageView iconView : voiceIcons) {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the microphone to its idle look: hides all volume icons, deselects the button and
     * plays the hint animation backwards if it was shown.
     */
    private void resetMicrophone() {

        showVoiceIcons(0);
        microphoneButton.setSelected(false);
        if (hintAnimator != null && hintVisible) {
            hintAnimator.reverse();
            hintVisible = false;
        }
    }

    /**
     * Disables the microphone and sets scoring, which stops updateVolumeStars, then scores the
     * recording on a new thread and applies the result back on the UI thread.
     */
    private void scoreRecording() {


        // Only loadNextQuestion re-enables the button, so each question gets exactly one scored
        // attempt; a wrong answer also moves on after the reference audio.
        microphoneButton.setEnabled(false);
        scoring = true;

        resetMicrophone();
        fadeOutVoiceTip();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One slot per character of the sentence; after scoring the array is handed to
                // starView.showCharScores to mark each character.
                final float[] charRating = new float[currentSentence.getCharCount()];
                final float overall = voiceScore.a(voiceRecorder.getScoreFilePath(), currentSentence.Acoustics, charRating);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The recording file is copied as the question's best only when this
                        // attempt beats the stored score; a failed copy is printed and the game
                        // carries on.
                        if (questionController.getCurrentQuestionVoiceScore() < overall) {
                            try {
                                questionController.saveBestRecording(voiceRecorder.getScoreFilePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Example: 3.0 or 4.2 counts as correct, while 2.9 shows the translation,
                        // plays the reference audio and then advances without a star.
                        if (overall >= 3.0f) {
                            onCorrectAnswer(overall);
                            // On the correct path recording is stopped here; on the wrong path it
                            // stays true until slideSentenceOut stops the recorder.
                            recording = false;
                            voiceRecorder.stopRecord();
                        } else {
                            onWrongAnswer(overall);
                        }

                        starView.showCharScores(currentSentence, charRating);

                        // Drops volume messages still queued so a stale amplitude does not redraw
                        // after scoring.
                        volumeHandler.removeMessages(0);

                    }
                });
            }
        }).start();

    }

    /**
     * Squashes the sentence to 0.7, swells it to 1.3 and returns to 1 on both axes in 400 ms as
     * feedback for a correct answer.
     */
    private void bounceSentence() {
        float curScaleX = sentenceFlow.getScaleX();

        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(sentenceFlow, "scaleX", 1, 0.7f, 1.3f, 1);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(sentenceFlow, "scaleY", 1, 0.7f, 1.3f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        animatorSet.start();
    }

    /**
     * Fades the microphone area out over 300 ms while a recording is scored.
     */
    private void fadeOutVoiceTip() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(microphoneLayout, "alpha", 1, 0);
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * Brings the microphone area back for a new question, popping from nothing to 1.2 and settling
     * at full size over 400 ms.
     */
    private void fadeInVoiceTip() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(microphoneLayout, "alpha", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(microphoneLayout, "scaleX", 0, 1.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(microphoneLayout, "scaleY", 0, 1.2f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.playTogether(alpha, scaleX, scaleY);

        animatorSet.start();
    }

    /**
     * Pops the translation in over 300 ms, from scale 0 to 1.2 and then 1, while fading it in.
     */
    private void showTranslation() {

        ObjectAnimator alpha = ObjectAnimator.ofFloat(translationText, "alpha", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(translationText, "scaleX", 0, 1.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(translationText, "scaleY", 0, 1.2f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * With a duration of 0 the end state is applied at once, leaving the translation at scale 0
     * and alpha 0 until showTranslation runs.
     */
    private void hideTranslation() {

        ObjectAnimator alpha = ObjectAnimator.ofFloat(translationText, "alpha", 100, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(translationText, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(translationText, "scaleY", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(0);
        animatorSet.start();

    }

    /**
     * Reachable both from a tap on the window and from the end of playSuccessGlow, so the finished
     * flag lets only the first call start the success screen.
     */
    private void openSuccessScreen() {
        if (finished) {
            return;
        }
        finished = true;
        QuestionResult passed = questionController.getQuesionResult();

        startActivity(new Intent(FluencyGameActivity.this, GameSuccessActivity.class)
                .putExtra("extra_data", gameSession)
                .putExtra("question_result_extra_data", passed));
        finish();
    }

    /**
     * Records total play time on the result, logs a failed session, then hands the session and
     * result to the failure screen and closes this one.
     */
    private void openFailureScreen() {
        int timeSpent = playTimer.getPlaytimeInSecond();
        questionController.setAnswerTime(timeSpent);
        logGameEvent("failed", timeSpent);
        QuestionResult passQuestionResult = questionController.getQuesionResult();
        startActivity(new Intent(FluencyGameActivity.this, GameFailureActivity.class)
                .putExtra("extra_data", gameSession)
                .putExtra("question_result_extra_data", passQuestionResult));
        finish();
    }

    private void requestExit() {
        showExitDialog();

    }

    /**
     * Does nothing once the game is completed. Otherwise it pauses any reference audio, stops an
     * active recording without scoring it, cancelling the auto-score and the not-yet-shown hint,
     * then pauses the play timer and the countdown before showing the dialog.
     */
    private void showExitDialog() {
        if (questionController.isCompleted()) {
            return;
        }

        if (answeredCorrect && audioPlayer.isPlaying()) {
            pauseAudio();
        }
        if (recording) {
            voiceTimeoutHandler.removeMessages(0);
            if (!replayTriggered) {
                replayTimeoutHandler.removeMessages(0);
            }
            resetMicrophone();
            recording = false;
            voiceRecorder.stopRecord();
        }

        // Setting paused also makes the home-key listener ignore further events, and stops
        // startTimer and slideSentenceOut from resuming the countdown while the dialog is up.
        playTimer.pause();
        paused = true;
        pauseTimer();
        exitDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onContinue() {
                resumeFromDialog();
            }

            // Both leaving paths save the play time, log a closed session and clear the result's
            // cached audio paths; one returns to the entrance screen, the other just finishes.
            @Override
            public void onExitToEntrance() {
                int timeSpent = playTimer.getPlaytimeInSecond();
                savePlaytime(timeSpent);
                logGameEvent("closed", timeSpent);
                questionController.getQuesionResult().clearAudioCachePath();
                openEntrance(gameSession.id);
            }

            @Override
            public void onQuit() {
                int timeSpent = playTimer.getPlaytimeInSecond();
                savePlaytime(timeSpent);
                logGameEvent("closed", timeSpent);
                questionController.getQuesionResult().clearAudioCachePath();
                finish();
            }

            @Override
            public void onShowIntroduction() {
                openIntroduction();
            }

            @Override
            public void onCancel() {
                resumeFromDialog();
            }
        }, gameSession.id);
        exitDialog.show();
    }

    /**
     * Started for a result with request code 0; onActivityResult resumes the game when it returns
     * RESULT_OK.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(FluencyGameActivity.this, GameIntroductionActivity.class)
                        .putExtra("game_id", gameSession.id)
                        .putExtra("type", 1),
                0);
    }

    /**
     * If reference audio was paused by the dialog it resumes and the countdown stays paused, as
     * onWrongAnswer left it; slideSentenceOut resumes the countdown later. Otherwise the countdown
     * resumes directly.
     */
    private void resumeFromDialog() {
        exitDialog.cancel();
        playTimer.start();
        paused = false;
        if (answeredCorrect && audioPlayer.isPaused()) {
            resumeAudio();
        } else {
            resumeTimer();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_fluency_game);
    }

    /**
     * When restored from saved state this opens the entrance screen for the saved game id, which
     * also finishes this activity.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            openEntrance(savedInstanceState.getString("game_id"));
        }


        gameSession = (GameData<FluencyQuestion>) getIntent().getSerializableExtra("extra_data");

        // A missing session or one with no questions closes the screen before any controller or
        // timer exists.
        if (gameSession == null || gameSession.questions.size() == 0) {
            finish();
            return;
        }

        // Order matters: the controller must exist before loadNextQuestion, starView needs the
        // sentence views bound in setupListeners, and totalTimeMs must be known before startTimer
        // builds the countdown.
        questionController = new QuestionController(FluencyGameActivity.this, gameSession.questions, gameSession.id);
        starView = new FluencyStarView(FluencyGameActivity.this, sentenceLayout, sentenceFlow);
        totalTimeMs = FluencyConfig.getGameTime(questionController.getGameLevel());
        GameSessionManager.getInstance(getApplicationContext()).prepare();

        // The audio player and recorder are created before the first question and the countdown,
        // because both are used as soon as the player taps.
        initAudioPlayer();
        initVoice();
        loadNextQuestion();
        startTimer();

        initHomeWatcher();

        initPlayTimer();
    }

    @Override
    protected void setupListeners() {

        // Must come before initBgScale, which sizes the backgrounds from screenWidth and
        // screenHeight.
        initScreenSize();

        windowLayout = (PercentRelativeLayout) findViewById(R.id.layout_window);
        windowLayout.setOnClickListener(this);
        // Stays disabled until playPassAnimation ends, so taps on the window cannot open the
        // success screen early.
        windowLayout.setEnabled(false);

        sentenceLayout = (RelativeLayout) findViewById(R.id.bg_layout_sentence);
        bgLayout = (ImageView) findViewById(R.id.bg_layout);
        bgStars = (ImageView) findViewById(R.id.bg_stars);
        initBgScale();

        stopButton = (ImageView) findViewById(R.id.iv_stop_game);
        scoreText = (TextView) findViewById(R.id.tv_game_score);
        timerProgress = (RoundProgressBar) findViewById(R.id.timer_layout);

        stopButton.setOnClickListener(this);

        sentenceFlow = (FlowLayout) findViewById(R.id.sentence);
        translationText = (TextView) findViewById(R.id.sentence_translate);

        meteorImage = (ImageView) findViewById(R.id.img_meteor);
        textStarImage = (ImageView) findViewById(R.id.img_text_star);
        templeBrightLayout = (RelativeLayout) findViewById(R.id.temple_heaven_bright_layout);
        lightImage = (ImageView) findViewById(R.id.light_layout);
        templeBrightImage = (ImageView) findViewById(R.id.img_temple_heaven_bright);

        if (CommonUtils.isLowEndDevice(this)) {
            lightImage.setVisibility(View.GONE);
        }

        templeLayout = (RelativeLayout) findViewById(R.id.temple_heaven_layout);
        shadeImage = (CustomCanChangeHeightImagView) findViewById(R.id.shade_layout);
        plaqueImage = (ImageView) findViewById(R.id.img_plaque);
        // Runs after layout so the temple has real dimensions. Example: a 500 px temple at step 0
        // gives a shade sweeping from 500 to 400.
        templeLayout.post(new Runnable() {
            @Override
            public void run() {

                templeHeight = templeLayout.getHeight();
                templeWidth = templeLayout.getWidth();
                templeOffset = getResources().getDimensionPixelSize(R.dimen.sp_188dp);
                rightAnswerCount = 0;
                updateShadeHeights();
                shadeAnimating = true;
                animateShade();
            }
        });


        microphoneLayout = (RelativeLayout) findViewById(R.id.layout_microphone);
        microphoneButton = (ImageView) findViewById(R.id.img_microphone);

        microphoneButton.setOnClickListener(this);

        voiceTipButton = (Button) findViewById(R.id.voice_tip);
        // Line breaks in the tip string become spaces so it shows as one line on the button.
        voiceTipButton.setText(getString(R.string.speak_long_click_tip).replace("\n", " "));
        voiceHintText = (TextView) findViewById(R.id.voice_hint);
        voiceIcon1 = (ImageView) findViewById(R.id.img_voice1);
        voiceIcon2 = (ImageView) findViewById(R.id.img_voice2);
        voiceIcon3 = (ImageView) findViewById(R.id.img_voice3);
        voiceIcons = new ArrayList<>();
        voiceIcons.add(voiceIcon1);
        voiceIcons.add(voiceIcon2);
        voiceIcons.add(voiceIcon3);


        waveformView = (WaveformView) findViewById(R.id.waveform_view);

        // Handles only waveformMessageWhat, expecting a Float amplitude in obj, and consumes every
        // message.
        waveformHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == waveformMessageWhat) {
                    updateWaveform((Float) msg.obj);
                }
                return true;
            }
        });


        // Slides the speaking tip in while the button is held; returning true consumes the long
        // press, so no click follows it.
        microphoneButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                prepareVoiceTip();
                longPressAnimator.start();
                longPressed = true;
                return true;
            }
        });
        // Returning false leaves normal click and long-click handling untouched; on release after
        // a long press the tip animation is played backwards to hide it.
        microphoneButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (longPressed) {
                            longPressAnimator.reverse();
                            longPressed = false;
                        }
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Stops any running star animation and undoes the previous rotation, which ends at scale 0 and
     * alpha 0, then after layout gathers the stars at 30% of the screen width before spinning the
     * sentence away.
     */
    private void playStarAnimation() {
        starView.stopAnimation();
        resetBgLayout();
        sentenceLayout.post(new Runnable() {
            @Override
            public void run() {
                starView.resetStars();
                sentenceFlow.setVisibility(View.GONE);
                starView.animateToCenter((int) (screenWidth * 0.3), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        playRotateAnimation();
                    }
                });
                sentenceFlow.setVisibility(View.GONE);
            }
        });
    }

    private void resetBgLayout() {

        sentenceLayout.setRotation(0);
        sentenceLayout.setScaleX(1);
        sentenceLayout.setScaleY(1);
        sentenceLayout.setAlpha(1);
    }

    private void playRotateAnimation() {

        audioPlayer.playRaw(R.raw.s_1_fluency_text_rotate);
        List<ObjectAnimator> animatorList = new ArrayList<>();

        // Spins the sentence two full turns while shrinking and fading it to nothing over 700 ms,
        // with a sound effect.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(sentenceLayout, "rotation", 0, 720);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(sentenceLayout, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(sentenceLayout, "ScaleY", 1, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(sentenceLayout, "alpha", 1, 0);

        animatorList.add(rotate);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        animatorList.add(alpha);

        // Once the vertical scale falls to 0.5 the text star appears; textStarShown, reset in
        // loadNextQuestion, keeps later frames from starting it again.
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                if (scale <= 0.5 && !textStarShown) showTextStar();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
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
     * Centres the star image on the point reported by starView, fades it in over 400 ms, then
     * hands over to the meteor.
     */
    private void showTextStar() {
        textStarShown = true;
        textStarImage.setVisibility(View.VISIBLE);
        textStarImage.post(new Runnable() {
            @Override
            public void run() {
                int starHeight = textStarImage.getHeight();
                int starWidth = textStarImage.getWidth();
                PointF startPoint = starView.getPointCenter();
                // Start and end are equal, so the translations just hold the star at that centre
                // for the duration.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(textStarImage, "translationX", startPoint.x - starWidth / 2, startPoint.x - starWidth / 2);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(textStarImage, "translationY", startPoint.y - starHeight / 2, startPoint.y - starHeight / 2);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(textStarImage, "alpha", 0, 1);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(translationX, translationY, alpha);
                set.setDuration(400);
                set.start();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showMeteor();
                    }
                });
            }
        });
    }

    /**
     * Swaps the star for a meteor that flies from the star's centre across the screen while
     * shrinking and fading over 500 ms, then either loads the next question or shows the plaque.
     */
    private void showMeteor() {
        textStarImage.setVisibility(View.GONE);
        textStarImage.setAlpha(0);
        meteorImage.setVisibility(View.VISIBLE);
        meteorImage.post(new Runnable() {
            @Override
            public void run() {
                int meteorHeight = meteorImage.getHeight();
                int meteorWidth = meteorImage.getWidth();
                float offset = getResources().getDimensionPixelSize(R.dimen.sp_5dp);
                PointF startPoint = starView.getPointCenter();
                float curTranslationX = meteorImage.getTranslationX();
                // endX mirrors startX. Example: centre x 300, meteor width 100 and offset 5 give
                // startX 245 and endX -245, a 490 px move to the left.
                float startX = startPoint.x - meteorWidth / 2 - offset;
                float endX = -startX;
                ObjectAnimator translationX = ObjectAnimator.ofFloat(meteorImage, "translationX", startX, endX);
                float startY = startPoint.y - meteorHeight / 2 + (float) (offset * Math.tan(15 * Math.PI / 180));
                // The drop is startX times tan 15°, about 0.268; with startX 245 the meteor ends
                // about 65.6 px below where it started.
                float endY = (float) (startX * Math.tan(15 * Math.PI / 180)) + startY;
                ObjectAnimator translationY = ObjectAnimator.ofFloat(meteorImage, "translationY", startY, endY);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(meteorImage, "scaleX", 1, 0);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(meteorImage, "scaleY", 1, 0);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(meteorImage, "alpha", 1, 0);
                // Example continued: a slope of 65.6 / -490, about -0.134, gives an angle near
                // -7.6°; since the move is leftward no adjustment applies and the meteor is
                // rotated about -7.6°.
                double tan = (endY - startY) / (endX - startX);
                double atan = Math.atan(tan);
                // atan only returns angles between -90° and 90°, so for rightward travel half a
                // turn is subtracted.
                if (endX - startX > 0) {
                    atan = atan - Math.PI;
                }
                float rotateDegree = (float) (atan * 180 / Math.PI);
                ObjectAnimator rotate = ObjectAnimator.ofFloat(meteorImage, "rotation", rotateDegree, rotateDegree);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(translationX, translationY, scaleX, scaleY, alpha, rotate);
                set.setDuration(500);
                set.start();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // shadeAnimating is cleared first so that loadNextQuestion, which cancels
                        // the looping animator, can restart it at the new shade step.
                        if (!questionController.isCompleted()) {
                            shadeAnimating = false;
                            loadNextQuestion();
                        } else
                            showPlaque();
                    }
                });

            }
        });
    }

    private void updateStars(double scale) {
        animateStars(scale);
    }

    /**
     * Posts onto the waveform view and scales the amplitude down by 200; values are ignored unless
     * the view is visible, which is while reference audio plays.
     */
    private void updateWaveform(final float value) {
        waveformView.post(new Runnable() {
            @Override
            public void run() {
                if (waveformView.getVisibility() == View.VISIBLE) {
                    waveformView.updateAmplitude(value / 200.0f);
                }
            }
        });

    }

    /**
     * Skipped once the activity is destroyed; otherwise it makes sure the player exists, since
     * this can run from a download callback.
     */
    private void playAudio(String audioLocalUrl) {
        if (isActivityDestroyed()) {
            return;
        }
        initAudioPlayer();
        audioPlayer.play(audioLocalUrl);

    }

    /**
     * Builds a log event with the question number and time spent, wraps it with the session and
     * result into a game session, and queues it with GameSessionManager.
     */
    private void logGameEvent(String result, int timeSpent) {
        GameLogEvent event = new GameLogEvent();
        event.q_count = questionController.getQuesionResult().questionNumber;
        event.q_time = timeSpent;
        GameSessionBuilder builder = new GameSessionBuilder<>();
        GameSessionManager g = GameSessionManager.getInstance(getApplicationContext());
        g.addSession(builder.getGameSession(FluencyGameActivity.this, event, this.gameSession, questionController.getQuesionResult(), result), 0L);
    }

    /**
     * Plays the cached file at once. Otherwise it records the id as pending, creates the
     * downloader on first use, removes any stored download entry with that id and queues a new
     * one; downloadListener plays it on completion.
     */
    private void playOrDownloadAudio(String audioId, String audioUrl) {
        if (FileUtils2.isAudioCached(audioId, audioUrl)) {

            playAudio(AppInitializer.getAudioPath(audioId, audioUrl));

        } else {
            pendingAudioId = audioId;
            if (downloader == null) {
                initDownloader();
            }
            DownloadEntry downloadEntry = new DownloadEntry(audioUrl, audioId, ImmersePaths.getMediaAudioDir());
            DownloadDatabase.getInstance(this.getApplicationContext()).deleteEntry(downloadEntry.id);
            downloader.download(downloadEntry);

        }
    }

    /**
     * Passes the current time in seconds since the epoch.
     */
    private boolean hasPlayedToday(GameDatabase db) {
        return db.hasPlayedOn(System.currentTimeMillis() / 1000);

    }

    /**
     * Adds the time spent to the stored record, counts one more close, and reports whether saving
     * succeeded.
     */
    private boolean recordPlayTime(GameDatabase db, int timeSpent) {
        GameRecord record = db.getGameRecord(gameSession.id);
        record.total_time += timeSpent;
        record.closed_times++;
        return db.saveGameRecord(record);
    }

    /**
     * Shows the tip and builds its animator once, sliding x from minus 0.9 of the screen height to
     * 0 while fading in over 200 ms; later long presses reuse it and touch-up reverses it.
     */
    private void prepareVoiceTip() {
        voiceTipButton.setVisibility(View.VISIBLE);
        if (longPressAnimator == null) {
            int[] location = new int[2];
            voiceTipButton.getLocationOnScreen(location);
            PropertyValuesHolder x = PropertyValuesHolder.ofFloat("x", (float) (-screenHeight * 0.9), 0);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            longPressAnimator = ObjectAnimator.ofPropertyValuesHolder(voiceTipButton, x, alpha).setDuration(200);
            longPressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * The first call waits for layout so the hint's top and height are known, then builds an
     * animator that rises by the hint's own height while fading in; hintVisible is set at start so
     * resetMicrophone knows to reverse it.
     */
    private void showVoiceHint() {
        voiceHintText.setVisibility(View.VISIBLE);
        if (hintAnimator == null) {

            voiceHintText.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    voiceHintText.getLocationOnScreen(location);
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("y", voiceHintText.getTop() + voiceHintText.getHeight(), voiceHintText.getTop());
                    PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
                    hintAnimator = ObjectAnimator.ofPropertyValuesHolder(voiceHintText, y, alpha).setDuration(300);
                    hintAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            hintVisible = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    hintAnimator.start();
                }
            });

        } else {

            hintAnimator.start();
        }
    }

    /**
     * Turns a loudness from 0 to 1 into a scale for each of the three icons, each larger than the
     * previous, applied at once with zero duration. Loudness of 1/3 or more already hits the
     * maximum.
     */
    private void animateStars(double scale) {
        float maxScale = voiceIcons.get(0).getScaleX();
        int voiceIcon1 = getResources().getDimensionPixelSize(R.dimen.sp_61dp);
        int voiceIcon3 = getResources().getDimensionPixelSize(R.dimen.sp_120dp);
        double maxWidth = voiceIcon3 - voiceIcon1;
        // Example with dimensions of 61 and 120 px: maxWidth 59; loudness 0.2 gives min(35.4, 59)
        // cast to 35, and 35 / 3 = 11 px per icon.
        int stepWidth = (int) Math.min(scale * maxWidth * 3, maxWidth) / voiceIcons.size();

        int currentIndex = 0;
        List<ObjectAnimator> animatorList = new ArrayList<>();
        for (int i = currentIndex; i < voiceIcons.size(); i++) {
            ImageView star = voiceIcons.get(i);
            star.setVisibility(View.VISIBLE);
            // Example continued: the icons scale to (11 + 61) / 61 ≈ 1.18, (22 + 61) / 61 ≈ 1.36
            // and (33 + 61) / 61 ≈ 1.54.
            float scaleTo = (float) ((i + 1) * stepWidth + voiceIcon1) / voiceIcon1;
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", scaleTo, scaleTo);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", scaleTo, scaleTo);
            animatorList.add(scaleX);
            animatorList.add(scaleY);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet.setDuration(0);
        animatorSet.start();
    }

    /**
     * Moves the sentence from offsetX to a full screen width left in 220 ms, speeding up. At the
     * end it clears the star view, resumes the countdown unless the dialog paused it, stops the
     * recorder and loads the next question.
     */
    private void slideSentenceOut(float offsetX) {
        List<ObjectAnimator> animatorList = new ArrayList<>();
        ObjectAnimator textTran = ObjectAnimator.ofFloat(sentenceFlow, "translationX", offsetX, -screenWidth);
        animatorList.add(textTran);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet.setDuration(220);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                starView.clear();
                if (!paused)
                    resumeTimer();
                recording = false;
                voiceRecorder.stopRecord();

                loadNextQuestion();
            }
        });

    }

    /**
     * Opens the entrance screen for the given game id and closes this one.
     */
    private void openEntrance(String gameGroupId) {
        startActivity(new Intent(FluencyGameActivity.this, GameEntranceAcitity.class).putExtra("game_id", gameGroupId));
        finish();
    }

    /**
     * Records the correct answer, animates the new total, plays the correct sound and bounces the
     * sentence; 1.5 s later the star sequence starts. The countdown keeps running throughout.
     */
    private void onCorrectAnswer(float overall) {
        questionController.recordAnswer(true, overall);
        showScore(questionController.getQuesionResult().getTotalScore());

        audioPlayer.playRaw(R.raw.correct);
        bounceSentence();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playStarAnimation();
            }
        }, 1500);
    }

    /**
     * Pauses the countdown while the reference audio plays, shows the translation, marks the
     * wrong-answer state and shows the waveform; the audio callbacks then move the game on.
     */
    private void onWrongAnswer(float overall) {

        pauseTimer();
        showTranslation();
        answeredCorrect = true;

        questionController.recordAnswer(false, overall);

        waveformView.setVisibility(View.VISIBLE);
        playOrDownloadAudio(currentSentence.AudioId, currentSentence.AudioUrl);
    }

    private void showScore(int score) {
        ScoreAnimator.getInstance().animateScore(scoreText, score, null);
    }


    /**
     * Ignored while a recording is being scored.
     */
    private void updateVolumeStars(int amplitude) {
        if (scoring) {
            return;
        }


        int calVolume = amplitude - 350;
        int low = 0;
        int high = 600;


        // Amplitude minus 350 is mapped onto 0 to 600. Example: 650 gives 300 / 600 = 0.5; 350 or
        // less gives 0; 950 or more gives 1.
        updateStars(calVolume < 0 ? 0 : (calVolume > high ? 1 : calVolume / (double) (high - low)));
    }

    private void initPlayTimer() {
        playTimer = new PlayTimer();
        playTimer.start();
    }

    /**
     * Shows the first level icons after hiding them all; with three icons, a level above 3 would
     * throw IndexOutOfBoundsException.
     */
    private void showVoiceIcons(int level) {
        hideVoiceIcons();
        for (int i = 0; i < level; i++) {
            voiceIcons.get(i).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Home, long home, recent apps and screen off all open the exit dialog, unless the game is
     * already paused by one.
     */
    private void initHomeWatcher() {

        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (paused) return;
                showExitDialog();
            }

            @Override
            public void onHomeLongPressed() {
                if (paused) return;
                showExitDialog();
            }

            @Override
            public void onRecentAppsPressed() {
                if (paused) return;
                showExitDialog();
            }

            @Override
            public void onScreenOff() {
                if (paused) return;
                showExitDialog();
            }
        });
        homeKeyWatcher.startWatch();
    }

    /**
     * Caches screen size in pixels for the background, sentence, tip and pass animations.
     */
    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void updateShadeHeights() {
        // Each right answer removes a fifth of the temple height, with integer division. Example:
        // height 500 and count 2 give a sweep from 300 to 200; height 503 still steps by 100.
        shadeStartHeight = templeHeight - (templeHeight / 5) * rightAnswerCount;
        shadeEndHeight = templeHeight - (templeHeight / 5) * (rightAnswerCount + 1);

    }

    /**
     * Animates the shade view's imageHeight property linearly over 2 s and restarts from the same
     * start height each time it ends while shadeAnimating is true. Cancelling also fires
     * onAnimationEnd, so the flag must be false at that moment to stop the loop.
     */
    private void animateShade() {
        shadeAnimator = ObjectAnimator.ofInt(shadeImage, "imageHeight", shadeStartHeight, shadeEndHeight);
        shadeAnimator.setInterpolator(new LinearInterpolator());
        shadeAnimator.setDuration(2000);
        shadeAnimator.start();
        shadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (shadeAnimating)
                    animateShade();
            }
        });
    }

    /**
     * Pops the plaque in over 300 ms; 700 ms after that it adds the time bonus, shows the new
     * total, logs a passed session, records the answer time, stops the countdown and starts the
     * pass animation.
     */
    private void showPlaque() {
        plaqueImage.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(plaqueImage, "alpha", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(plaqueImage, "scaleX", 0, 1.1f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(plaqueImage, "scaleY", 0, 1, 1.1f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bonus is the time left on the countdown. Example: a total of 60000
                        // with 42000 used adds 18000.
                        questionController.setBonusScore(totalTimeMs - elapsedSeconds);
                        showScore(questionController.getQuesionResult().getTotalScore());

                        int timeSpent = playTimer.getPlaytimeInSecond();
                        logGameEvent("passed", timeSpent);
                        questionController.setAnswerTime(timeSpent);
                        stopTimer();
                        playPassAnimation();

                    }
                }, 700);
            }
        });
    }

    /**
     * Applies at once the zoomed start state for the backgrounds: scaled by 1 / 0.65 and shifted
     * left and up by half the added size. Example: a 1080 px width becomes about 1661.5, so the
     * shift is about 290.8 px.
     */
    private void initBgScale() {
        float horizontalExtraWidth = (screenWidth / scaleRatio - screenWidth) / 2;
        List<ObjectAnimator> animatorList = new ArrayList<>();
        float verticalExtraWidth = (screenHeight / scaleRatio - screenHeight) / 2;
        ObjectAnimator starTranslateX = ObjectAnimator.ofFloat(bgStars, "translationX", -horizontalExtraWidth, -horizontalExtraWidth);
        ObjectAnimator starTranslateY = ObjectAnimator.ofFloat(bgStars, "translationY", -verticalExtraWidth, -verticalExtraWidth);
        ObjectAnimator starScaleX = ObjectAnimator.ofFloat(bgStars, "scaleX", 1 / scaleRatio, 1 / scaleRatio);
        ObjectAnimator starScaleY = ObjectAnimator.ofFloat(bgStars, "scaleY", 1 / scaleRatio, 1 / scaleRatio);
        animatorList.add(starTranslateX);
        animatorList.add(starTranslateY);
        animatorList.add(starScaleX);
        animatorList.add(starScaleY);

        ObjectAnimator bgTranslateX = ObjectAnimator.ofFloat(bgLayout, "translationX", -horizontalExtraWidth, -horizontalExtraWidth);
        ObjectAnimator bgTranslateY = ObjectAnimator.ofFloat(bgLayout, "translationY", -verticalExtraWidth, -verticalExtraWidth);
        ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(bgLayout, "scaleX", 1 / scaleRatio, 1 / scaleRatio);
        ObjectAnimator bgScaleY = ObjectAnimator.ofFloat(bgLayout, "scaleY", 1 / scaleRatio, 1 / scaleRatio);

        animatorList.add(bgTranslateX);
        animatorList.add(bgTranslateY);
        animatorList.add(bgScaleX);
        animatorList.add(bgScaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet.setDuration(0);
        animatorSet.start();
    }

    /**
     * Over 2 s the temple moves, shrinks and fades while the backgrounds return from zoomed to
     * normal. Three-value animators reach their target by the midpoint and hold it, and the bright
     * temple and light stay hidden for the first half before fading in.
     */
    private void playPassAnimation() {
        templeBrightLayout.setVisibility(View.VISIBLE);
        // Example: screen width 1080, temple width 400 and offset 188 give a move of 540 - (200 -
        // 188) = 528 px.
        float moveLeft = screenWidth / 2 - (templeWidth / 2 - templeOffset);
        List<ObjectAnimator> animatorList = new ArrayList<>();
        // Half of the height the temple loses by shrinking. Example: a 500 px temple at 0.65 moves
        // down (500 - 325) / 2 = 87.5 px.
        float moveDown = templeHeight / 2 - templeHeight * scaleRatio / 2;
        ObjectAnimator tranLeft = ObjectAnimator.ofFloat(templeLayout, "translationX", 0, moveLeft, moveLeft);
        ObjectAnimator tranBottom = ObjectAnimator.ofFloat(templeLayout, "translationY", 0, moveDown, moveDown);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(templeLayout, "alpha", 1, 0.1f, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(templeLayout, "scaleX", 1, scaleRatio, scaleRatio);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(templeLayout, "scaleY", 1, scaleRatio, scaleRatio);
        animatorList.add(tranLeft);
        animatorList.add(tranBottom);
        animatorList.add(alpha);
        animatorList.add(scaleX);
        animatorList.add(scaleY);

        float horizontalExtraWidth = (screenWidth / scaleRatio - screenWidth) / 2;
        float verticalExtraWidth = (screenHeight / scaleRatio - screenHeight) / 2;
        ObjectAnimator starTranslateX = ObjectAnimator.ofFloat(bgStars, "translationX", -horizontalExtraWidth, 0, 0);
        ObjectAnimator starTranslateY = ObjectAnimator.ofFloat(bgStars, "translationY", -verticalExtraWidth, 0, 0);
        ObjectAnimator starScaleX = ObjectAnimator.ofFloat(bgStars, "scaleX", 1 / scaleRatio, 1, 1);
        ObjectAnimator starScaleY = ObjectAnimator.ofFloat(bgStars, "scaleY", 1 / scaleRatio, 1, 1);
        animatorList.add(starTranslateX);
        animatorList.add(starTranslateY);
        animatorList.add(starScaleX);
        animatorList.add(starScaleY);

        ObjectAnimator bgTranslateX = ObjectAnimator.ofFloat(bgLayout, "translationX", -horizontalExtraWidth, 0, 0);
        ObjectAnimator bgTranslateY = ObjectAnimator.ofFloat(bgLayout, "translationY", -verticalExtraWidth, 0, 0);
        ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(bgLayout, "scaleX", 1 / scaleRatio, 1, 1);
        ObjectAnimator bgScaleY = ObjectAnimator.ofFloat(bgLayout, "scaleY", 1 / scaleRatio, 1, 1);
        ObjectAnimator starAlpha = ObjectAnimator.ofFloat(bgStars, "alpha", 1, 0.3f);
        animatorList.add(bgTranslateX);
        animatorList.add(bgTranslateY);
        animatorList.add(bgScaleX);
        animatorList.add(bgScaleY);
        animatorList.add(starAlpha);

        ObjectAnimator brightAlpha = ObjectAnimator.ofFloat(templeBrightImage, "alpha", 0, 0, 1);
        ObjectAnimator growUpAlpha = ObjectAnimator.ofFloat(lightImage, "alpha", 0, 0, 1);
        animatorList.add(brightAlpha);
        animatorList.add(growUpAlpha);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        animatorSet.setDuration(2000);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The window becomes tappable only now, letting the player skip the glow and go
                // straight to the success screen.
                windowLayout.setEnabled(true);
                audioPlayer.playRaw(R.raw.s_1_fluency_passed_game);
                playSuccessGlow();
            }
        });
    }

    /**
     * Pulses the light and stars over 4 s, then opens the success screen unless a tap already did.
     */
    private void playSuccessGlow() {
        ObjectAnimator growUpAlpha = ObjectAnimator.ofFloat(lightImage, "alpha", 1, 0, 1);
        ObjectAnimator starAlpha = ObjectAnimator.ofFloat(bgStars, "alpha", 0.3f, 1, 0.3f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(growUpAlpha, starAlpha);
        animatorSet.setDuration(4000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                openSuccessScreen();
            }
        });

    }

    /**
     * Registers the handlers with voiceRecorder before any recording, so volume and replay
     * messages arrive from the first tap.
     */
    private void initVoice() {
        voiceScore = new VoiceScore(this);
        voiceRecorder = new VoiceFileNames();
        voiceRecorder.setVolumnHandler(volumeHandler);
        voiceRecorder.setReplayHandler(replayDoneHandler);
    }

    /**
     * Resets the per-question flags, enables the microphone, advances the controller, binds the
     * new sentence and hides its translation at once. The shade moves only after the meteor
     * cleared shadeAnimating and while the right-answer count is 1 to 4; the other routes here
     * leave it looping.
     */
    private void loadNextQuestion() {
        fadeInVoiceTip();
        microphoneButton.setEnabled(true);
        textStarShown = false;
        answeredCorrect = false;
        scoring = false;
        sentenceFlow.setVisibility(View.VISIBLE);
        questionController.nextQuestion();
        currentQuestion = questionController.getCurrentQuestion();
        starView.setSentence(currentQuestion.Sentence);
        if (!TextUtils.isEmpty(currentQuestion.Sentence.Trans)) {
            translationText.setText(currentQuestion.Sentence.Trans);
        } else {
            translationText.setText("");
        }

        hideTranslation();
        currentSentence = currentQuestion.Sentence;

        if (questionController.getRightAnswerNumber() != 0) {
            if (!shadeAnimating && questionController.getRightAnswerNumber() < maxRightAnswers) {
                rightAnswerCount = questionController.getRightAnswerNumber();
                updateShadeHeights();
                // Cancel runs before the flag is set true, so the old animator's end callback sees
                // false and does not start a second loop.
                shadeAnimator.cancel();
                shadeAnimating = true;
                animateShade();
            }
        }
    }

    /**
     * Uses the shared DownloadManager, attaches the listener removed in onDestroy, and creates the
     * temp directory before setting it as the download directory.
     */
    private void initDownloader() {
        downloader = DownloadManager.getInstance(this);
        downloader.addListener(downloadListener);
        File el = new File(ImmersePaths.getTempIconFilePath());
        if (!el.exists()) {
            ImmersePaths.createDir(ImmersePaths.getTempIconFilePath(), false);
        }
        DownloadConfig.getConfig().setDownloadDir(el);
    }

    /**
     * Created once and reused, with this activity receiving its playback callbacks.
     */
    private void initAudioPlayer() {

        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setPlayListener(this);
        }

    }

    private void pauseAudio() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    private void resumeAudio() {
        if (audioPlayer != null && audioPlayer.isPaused()) {
            audioPlayer.resume();
        }
    }

    private void interruptAudio() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    /**
     * Resets the ring to 0 in the normal colour, cancels any earlier countdown and starts a new
     * one ticking every 100; if the game is paused it pauses straight away.
     */
    private void startTimer() {

        progressValue = 0;
        timerProgress.setProgress(progressValue);

        stopTimer();

        timerProgress.setRoundProgressColor(getResources().getColor(R.color.color_game_listening_comprehension_time_normal));

        countdownTimer = new CountDownTimer2(totalTimeMs, 100) {
            @Override
            public void onFinish() {
                progressValue = maxProgress;
                timerProgress.setProgress(progressValue);
                // Running out of time records the current question as wrong with score 0 before
                // the failure screen.
                questionController.recordAnswer(false, 0);
                openFailureScreen();
            }

            @Override
            public void onTick(long remainMs, int progress) {
                elapsedSeconds = (int) (totalTimeMs - remainMs);
                progressValue = progress;
                if (elapsedSeconds >= totalTimeMs - warnThresholdMs) {
                    timerProgress.setRoundProgressColor(getResources().getColor(R.color.color_game_listening_comprehension_time_warn));
                } else {
                    timerProgress.setRoundProgressColor(getResources().getColor(R.color.color_game_listening_comprehension_time_normal));
                }
                timerProgress.setProgress(progressValue);
            }
        };
        countdownTimer.start();
        if (paused)
            pauseTimer();
    }

    private void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void pauseTimer() {
        if (countdownTimer != null && countdownTimer.getStatus() == CountDownTimer2.TimerStatus.playing) {
            countdownTimer.pause();
        }
    }

    private void resumeTimer() {
        if (countdownTimer != null && countdownTimer.getStatus() == CountDownTimer2.TimerStatus.paused) {
            countdownTimer.resume();
        }
    }

    /**
     * The first tap starts recording and schedules the auto-score and, until it has fired once,
     * the hint; the next tap cancels those and scores. The action runs through runClickAction with
     * ClickUtils2.clickMode.
     */
    private synchronized void toggleMicrophone() {
        runClickAction(new ClickUtils2.ClickAction() {
            @Override
            public void execute() {
                if (recording) {
                    voiceTimeoutHandler.removeMessages(0);
                    if (!replayTriggered) {
                        replayTimeoutHandler.removeMessages(0);
                    }
                    scoreRecording();

                } else {
                    microphoneButton.setSelected(true);
                    // Pauses any audio before recording starts so it does not play during the
                    // recording.
                    pauseAudio();
                    voiceRecorder.startRecord();
                    recording = true;
                    voiceTimeoutHandler.sendEmptyMessageDelayed(0, voiceTimeoutMs);
                    if (!replayTriggered) {
                        replayTimeoutHandler.sendEmptyMessageDelayed(0, replayDelayMs);
                    }
                }
            }
        }, ClickUtils2.clickMode);
    }

    /**
     * Commits only when today has a play record and the record update saves; otherwise false is
     * returned without marking success. endTransaction runs in every case, including exceptions.
     */
    public boolean savePlaytime(int timeSpent) {
        boolean result = false;
        GameDatabase gdb = new GameDatabase(getApplicationContext());
        try {
            gdb.beginTransaction();
            if (hasPlayedToday(gdb) && recordPlayTime(gdb, timeSpent)) {
                gdb.setTransactionSuccessful();
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            gdb.endTransaction();
        }
        return result;
    }

    /**
     * Removes every pending message and callback from all four handlers so none fires after
     * teardown.
     */
    public void invokePermissionCallback() {
        if (voiceTimeoutHandler != null) {
            voiceTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (replayTimeoutHandler != null) {
            replayTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (volumeHandler != null) {
            volumeHandler.removeCallbacksAndMessages(null);
        }
        if (replayDoneHandler != null) {
            replayDoneHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAudioPrepared() {

    }

    @Override
    public void onAudioPaused() {
        waveformView.setVisibility(View.GONE);
    }

    /**
     * Only in the wrong-answer state does the end of playback move the game on, by shaking and
     * sliding the sentence away.
     */
    @Override
    public void onAudioCompleted() {
        waveformView.setVisibility(View.GONE);
        if (answeredCorrect)
            animateSentenceShake();
    }

    /**
     * Same route as completion, so a playback error still lets the game advance.
     */
    @Override
    public void onAudioError() {
        waveformView.setVisibility(View.GONE);
        if (answeredCorrect)
            animateSentenceShake();
    }

    /**
     * Request code 0 is the only one started for a result here; any RESULT_OK from it resumes the
     * game as the dialog's continue would.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            resumeFromDialog();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The window tap acts only after the game is completed, and disables itself so it opens the
     * success screen once.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_microphone:
                toggleMicrophone();
                break;
            case R.id.iv_stop_game:
                requestExit();
                break;
            case R.id.layout_window:
                if (questionController.isCompleted()) {
                    windowLayout.setEnabled(false);
                    openSuccessScreen();
                }
                break;
        }


    }

    /**
     * Stops the countdown, home watch and download listener; the listener is removed through
     * getInstance so this works even if no download was started. Then it releases audio, clears
     * handler messages, stops the shade loop and stops and releases the recorder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
        DownloadManager.getInstance(this).removeListener(downloadListener);
        if (audioPlayer != null) {
            audioPlayer.release();
        }

        pauseAudio();
        releaseAudio();
        voiceTimeoutHandler.removeCallbacksAndMessages(null);
        shadeAnimating = false;
        invokePermissionCallback();
        if (voiceRecorder != null) {
            voiceRecorder.stopRecord();
            voiceRecorder.stopReplay();
            voiceRecorder.release();
        }

    }

    /**
     * Back and home both go through the exit dialog; false is returned for every key, so none is
     * reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            requestExit();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            requestExit();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Saves the game id that initData reads on recreation to reopen the entrance screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", gameSession.id);
    }

    /**
     * Reads 16-bit mono PCM from the microphone at 8000 Hz and, for each read, posts the mean
     * squared byte value as a Float with waveformMessageWhat to the given handler until
     * stopRecording is called.
     */
    static class VolumeRecorder extends Thread {
        private final int sampleRate = 8000;
        private boolean isRecording = false;
        private AudioRecord audioRecord;
        /**
         * Smallest buffer the platform allows for this rate and format; it also sizes each read.
         */
        private int recordBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        private Handler handler;

        public VolumeRecorder(Handler handler) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
            this.handler = handler;
        }

        /**
         * Synchronized so a stop from another thread is seen by the reading loop.
         */
        private synchronized boolean isRecording() {
            return isRecording;
        }

        public synchronized void stopRecording() {
            isRecording = false;
        }

        @Override
        public void run() {
            super.run();
            audioRecord.startRecording();// 开始录音
            byte[] buffer = new byte[recordBufferSize];
            isRecording = true;
            // The flag is checked once per read, so stopping takes effect after the current read
            // returns.
            while (this.isRecording()) {
                int bufferReadResult = audioRecord.read(buffer, 0,
                        recordBufferSize);

                int volumeValue = 0;
                // Example: a full 640-byte buffer where every byte is 10 sums to 64000 and posts
                // 100.0.
                for (byte data : buffer) {
                    volumeValue += data * data;
                }

                Message msg = handler.obtainMessage(waveformMessageWhat, Float.valueOf(volumeValue * 1.0f / bufferReadResult));
                handler.sendMessage(msg);
            }
            audioRecord.stop();

        }

        /**
         * Ignored while the reading loop is running, so an active recorder is not started twice.
         */
        @Override
        public void start() {
            if (!isRecording())
                super.start();

        }
    }
}
