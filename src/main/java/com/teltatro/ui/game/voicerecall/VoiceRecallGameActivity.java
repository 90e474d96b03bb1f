/*
 * Runs a listening game in which each question shows a word's translation and then plays its audio
 * options one by one, and the player taps a drum while the matching option plays or during its
 * countdown. The int stepState decides what a tap, a timeout or a resume does. nextQuestion, the
 * audio player callbacks, the drum timer and the tap handlers all advance it. Audio is played from
 * a local file or downloaded first, and the download listener resumes the flow when the download
 * completes or fails. VoiceRecallLogic's game state then picks another round, the success screen
 * or the failure screen, while a quit dialog pauses the clocks and saves statistics and a session
 * on exit.
 */
package com.teltatro.ui.game.voicerecall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.ImmersePaths;
import com.teltatro.data.model.game.GameData;
import com.teltatro.data.model.game.GameRecord;
import com.teltatro.data.model.game.GameSessionBuilder;
import com.teltatro.data.model.game.session.GameQuestion;
import com.teltatro.data.model.game.session.GameQuestionResult;
import com.teltatro.data.model.game.session.GameResult;
import com.teltatro.data.db.GameDatabase;
import com.teltatro.data.prefs.SettingsManager;
import com.teltatro.data.audio.AudioFileNameUtils;
import com.teltatro.data.pinyin.PinyinHelper;
import com.teltatro.ui.BaseActivity;
import com.teltatro.downloader.DownloadConfig;
import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.core.DownloadDatabase;
import com.teltatro.downloader.core.DownloadListener;
import com.teltatro.downloader.entities.DownloadEntry;
import com.teltatro.ui.game.GameEntranceAcitity;
import com.teltatro.ui.game.GameFailureActivity;
import com.teltatro.ui.game.GameIntroductionActivity;
import com.teltatro.ui.game.GameSuccessActivity;
import com.teltatro.ui.game.ExitDialog;
import com.teltatro.ui.game.utils.GameSessionManager;
import com.teltatro.ui.game.utils.HomeKeyWatcher;
import com.teltatro.ui.game.utils.PlayTimer;
import com.teltatro.ui.game.utils.ScoreAnimator;
import com.teltatro.ui.game.layouts.CustomByWidthLayout;
import com.teltatro.game.view.DrumLayout;
import com.teltatro.ui.game.layouts.DrumProgressTimer;
import com.teltatro.ui.game.layouts.FourHeartLifeLayout;
import com.teltatro.ui.game.layouts.SilkView;
import com.teltatro.ui.game.translation.TranslationGameActivity;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Acts as its own click listener for the stop button, drum area and next button, and as the audio
 * player's listener, whose start and completion callbacks drive each option's steps.
 */
public class VoiceRecallGameActivity
    extends BaseActivity
    implements View.OnClickListener, AudioPlayer.PlayListener {

    /**
     * Fraction of the drum layout's height used as a negative bottom margin at first focus and as
     * the upward shift in animatePassed; for a 500 px drum this gives -80 px.
     */
    private static final float DRUM_OFFSET_RATIO = -0.16f;
    /**
     * Duration in ms of the result fade-out and of the silk progress animation.
     */
    private static final long ANIM_DURATION_MS = 500;
    /**
     * Values for stepState in flow order; the code compares them with < and >=, so the numbers
     * must keep this order. IDLE covers the translation display, PROMPTING an option's audio being
     * requested, WAITING_INPUT its playback, TIMED the answer countdown, and TIMEOUT, WRONG and
     * RIGHT the outcomes.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PROMPTING = 1;
    public static final int STATE_WAITING_INPUT = 2;
    public static final int STATE_TIMED = 3;
    public static final int STATE_TIMEOUT = 4;
    public static final int STATE_WRONG = 5;
    public static final int STATE_RIGHT = 6;

    private int screenWidth;
    private int screenHeight;

    /**
     * Current step of the question, one of the STATE_ values; startRound puts it back to
     * STATE_IDLE.
     */
    private int stepState;
    private CustomByWidthLayout drumMarginAdjuster;
    private SilkView silkView;
    private View drumClickArea;

    private TextView pinyinView;
    private TextView hanyuView;
    private TextView transView;
    private View nextButtonBackground;
    private RelativeLayout nextButtonLayout;

    protected DownloadManager downloadManager;

    private VoiceRecallLogic gameLogic;
    /**
     * Questions passed in through the intent; also forwarded to the success and failure screens.
     */
    private GameData<GameQuestion> gameData;

    // State
    private GameQuestion currentQuestion;
    /**
     * Measures the whole game in seconds; paused and restarted around the quit dialog and read for
     * session and statistics records.
     */
    private PlayTimer gameTimer;
    /**
     * Recreated for each option by nextQuestion and started when the countdown starts, so its
     * milliseconds measure how long after the countdown began a timed tap came.
     */
    private PlayTimer answerTimer;
    /**
     * Audio options of the current question; questionIndex selects the one being played.
     */
    private List<VoiceRecallOption> options;
    /**
     * Starts at -1 so the first nextQuestion call moves it to option 0; prepareQuestion puts it
     * back to -1 for each new question.
     */
    private int questionIndex = -1;
    /**
     * True while the quit dialog is open; delayed callbacks and the drum timer listener check it
     * before advancing.
     */
    private boolean paused  = false;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Makes onWindowFocusChanged set up the drum and start the first round only once.
     */
    private boolean firstFocus = true;
    private ExitDialog quitDialog ;

    private ImageView       stopButton;
    private TextView        scoreView;

    private FourHeartLifeLayout lifeLayout;
    private DrumProgressTimer drumTimer;
    private DrumLayout drumLayout;
    private AudioPlayer audioPlayer;
    /**
     * Id of the download whose completion should be played; set when an audio file is not yet on
     * disk.
     */
    private String pendingAudioKey;
    /**
     * Setting read once in initData that picks which text field fills the hanyu view.
     */
    private int chineseDisplay;
    /**
     * Length reported by the player for the last file played; bounds the delay before the drum can
     * be tapped.
     */
    private long audioTime;

    /**
     * Guards goToSuccess so the success screen is opened once even if the passed callback repeats.
     */
    private boolean finished;
    /**
     * True while a raw sound effect plays, so the shared player's start and completion callbacks
     * are ignored and do not move stepState.
     */
    private boolean hintPlaying = false;

    /**
     * A completed entry is handed to CommonUtils and, if it is the pending key, played; an errored
     * pending entry makes the round go on without audio.
     */
    private DownloadListener  downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(DownloadEntry entry) {
            // Locks on the TranslationGameActivity class object, so this handling is serialized
            // with any other code locking that same object.
            synchronized (TranslationGameActivity.class) {
                try {
                    if (entry.status == DownloadEntry.DownloadStatus.completed) {
                        CommonUtils.handleDownloadedEntry(entry);

                        if (VoiceRecallGameActivity.this.pendingAudioKey != null && VoiceRecallGameActivity.this.pendingAudioKey.equals(entry.id)) {
                            VoiceRecallGameActivity.this.playAudioFile(AppInitializer.getFilePath(entry.id, entry.url));
                            // The pending key is replaced once acted on, so a repeated completion
                            // event for this id does not start playback again.
                            VoiceRecallGameActivity.this.pendingAudioKey = "";
                        }
                    } else {
                        if (entry.status == DownloadEntry.DownloadStatus.error) {
                            // A failed download for the current key continues the round without
                            // audio, so the drum and countdown still start.
                            if (VoiceRecallGameActivity.this.pendingAudioKey != null && VoiceRecallGameActivity.this.pendingAudioKey.equals(entry.id)) {
                                VoiceRecallGameActivity.this.pendingAudioKey = "";
                                // hintPlaying is cleared so the two direct calls below are not
                                // ignored; from PROMPTING they move the step through WAITING_INPUT
                                // to TIMED just as a played file would, while in the wrong state
                                // they only make the drum beat.
                                hintPlaying = false;
                                onPlayStart();
                                onPlayComplete();
                            }
                        }
                    }

                } catch (IOException e1) {
                    // An IOException from handling the entry or starting playback is only printed,
                    // and stepState stays where it was.
                    e1.printStackTrace();
                }
            }
        }
    };

    /**
     * Runs on first window focus, when the drum layout has a measured height; a height of 500 px
     * gives a bottom margin of -80 px.
     */
    private void adjustDrumMargin() {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) drumLayout.getLayoutParams();

        params.bottomMargin = (int) (drumLayout.getHeight() * DRUM_OFFSET_RATIO);
        drumLayout.setLayoutParams(params);
    }

    /**
     * The overall game clock starts as soon as data is loaded, before the first round begins.
     */
    private void initGameTimer() {
        gameTimer = new PlayTimer();
        gameTimer.start();
    }

    /**
     * Registers the download listener and sets the download directory to the temp icon path,
     * creating it if absent; loadAudio calls this lazily the first time a file is missing.
     */
    private void initDownloader() {
        downloadManager = DownloadManager.getInstance(this);
        downloadManager.addListener(downloadListener);

        File dic = new File(ImmersePaths.getTempIconFilePath());
        if (!dic.exists()) {
            ImmersePaths.createDirectory(ImmersePaths.getTempIconFilePath(), false);
        }
        DownloadConfig.getConfig().setDownloadDir(dic);
    }

    /**
     * Creates the player on first use and registers this activity for its callbacks; playAudioFile
     * and playRawSound both go through here, so effects and word audio share one player and one
     * set of callbacks.
     */
    private void ensureAudioPlayer() {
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
        if (audioPlayer != null && audioPlayer.isPrepared()) {
            audioPlayer.resume();
        }
    }

    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Only a prepared player is stopped; used when the next button ends a wrong answer.
     */
    private void stopAudio() {
        if (audioPlayer != null && audioPlayer.isPrepared()) {
            audioPlayer.stop();
        }
    }

    /**
     * Hands the game data and result to the success screen and closes this activity; reached from
     * the end of the drum's passed animation.
     */
    private void goToSuccess() {
        if (finished) {
            return ;
        }
        finished = true;
        startActivity(new Intent(this, GameSuccessActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", gameLogic.getGameResult()));
        this.finish();
    }

    /**
     * Unlike the success path, this records the session here with the state failed and copies the
     * elapsed seconds into the result before handing it to the failure screen.
     */
    private void goToFailure() {
        int answerTime = gameTimer.getPlaytimeInSecond();
        saveGameSession("failed", answerTime);
        GameResult result = gameLogic.getGameResult();
        result.answerTime = answerTime;
        startActivity(new Intent(this, GameFailureActivity.class)
                .putExtra("extra_data", gameData)
                .putExtra("question_result_extra_data", result));
        this.finish();
    }

    /**
     * Home, long home, recent apps and screen off all open the quit dialog unless it is already
     * open.
     */
    private void initHomeKeyWatcher() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                if (paused) {
                    return;
                }

                showQuitDialog();
            }

            @Override
            public void onHomeLongPressed() {
                if (paused) {
                    return;
                }

                showQuitDialog();
            }

            @Override
            public void onRecentAppsPressed() {
                if (paused) {
                    return;
                }

                showQuitDialog();
            }

            @Override
            public void onScreenOff() {
                if (paused) {
                    return;
                }

                showQuitDialog();
            }
        });
        homeKeyWatcher.startWatch();
    }

    /**
     * Pauses play and shows the exit dialog, except once the logic reports passed. The answer
     * timer and drum timer are paused only from STATE_TIMED on, because before that the countdown
     * for this option has not begun.
     */
    private void showQuitDialog() {
        if (gameLogic.getGameState().equals("passed")) {
            return;
        }

        paused = true;
        gameTimer.pause();
        if(stepState >= STATE_TIMED) {
            answerTimer.pause();

            // Timer pause
            drumTimer.pause();
        }

        // Resume and cancel go back to the game and introduction opens the help screen; both exit
        // actions save statistics and a closed session with the elapsed seconds, then one opens
        // the entrance screen and the other just finishes.
        quitDialog = new ExitDialog(this, new ExitDialog.QuitDialogListener() {
            @Override
            public void onResume() {
                resumeGame();
            }

            @Override
            public void onExit() {
                int useTime = gameTimer.getPlaytimeInSecond();

                saveStatistics(useTime);

                saveGameSession("closed", useTime);
                goToEntrance(gameData.id);
            }

            @Override
            public void onQuit() {
                int useTime = gameTimer.getPlaytimeInSecond();
                saveStatistics(useTime);

                saveGameSession("closed", useTime);
                finish();
            }

            @Override
            public void onIntroduction() {
                openIntroduction();
            }

            @Override
            public void onCancel() {
                resumeGame();
            }
        }, gameData.id);
        quitDialog.show();
    }

    /**
     * Undoes showQuitDialog and restarts what the paused flag held back. onPlayComplete does
     * nothing while paused, so in WAITING_INPUT the countdown is started here, and in IDLE the
     * delayed nextQuestion from showTranslation was skipped, so it is called here. Example:
     * opening the dialog while the translation shows leaves stepState at 0, below STATE_PROMPTING,
     * so resuming requests the first option.
     */
    private void resumeGame() {
        quitDialog.cancel();
        paused = false;
        gameTimer.start();
        if (stepState >= STATE_TIMED) {
            answerTimer.start();

            drumTimer.resume();
        }

        if (stepState == STATE_WAITING_INPUT) {
            answerTimer.start();
            startAnswerCountdown();
        }
        if (stepState < STATE_PROMPTING) {
            nextQuestion();
        }
    }

    /**
     * Opened with request code 0; a RESULT_OK return resumes the game in onActivityResult.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class)
                .putExtra("game_id", gameData.id)
                .putExtra("type", 1), 0);
    }

    /**
     * Plays a word or option file unless audio is disabled; clearing hintPlaying lets its start
     * and completion callbacks drive stepState. audioTime is read right after play is called.
     */
    private void playAudioFile(String fileName) {
        if(isAudioDisabled()) return;
        ensureAudioPlayer();

        hintPlaying = false;
        audioPlayer.play(fileName);

        audioTime = audioPlayer.getAudioTime();
    }

    /**
     * Records a session with the given state and seconds; q_count comes from the logic's result,
     * and the same result object goes to the session builder.
     */
    private void saveGameSession(String state, int secondWasted) {
        GameQuestionResult qr = new GameQuestionResult();
        qr.q_count = gameLogic.getGameResult().questionNumber;
        qr.q_time = secondWasted;

        GameSessionBuilder builder = new GameSessionBuilder<>();
        GameSessionManager manager = GameSessionManager.getInstance(this.getApplicationContext());
        manager.addSession(builder.getGameSession(this, qr, gameData, gameLogic.getGameResult(), state), 0L);
    }

    /**
     * A file already on disk plays at once. Otherwise its key becomes pending and the file is
     * queued for download, and the listener plays or skips it when the download completes or
     * fails.
     */
    private void loadAudio(String key, String fileName)  {
        if (FileUtils2.fileExists(key, fileName)) {
            playAudioFile(AppInitializer.getFilePath(key, fileName));
        } else {
            this.pendingAudioKey = key;
            if (downloadManager == null) {
                initDownloader();
            }

            DownloadEntry entry = new DownloadEntry(fileName, key, ImmersePaths.getMediaAudioDir());
            DownloadDatabase.getInstance(getApplicationContext()).deleteEntry(entry.id);
            downloadManager.download(entry);
        }
    }

    /**
     * Called when a result animation ends, and the logic's game state decides what follows. On
     * success, passed finishes the game, records the time and a passed session, then plays the
     * passed animation. On failure, failed opens the failure screen, and normal starts another
     * round in either case.
     */
    private void onGameEnd(boolean success) {
        String gameState = gameLogic.getGameState();
        if (success) {
            if ("passed".equals(gameState)) {
                gameLogic.finishGame();
                gameLogic.setAnswerTime(gameTimer.getPlaytimeInSecond());

                showScore(gameLogic.getGameResult().getTotalScore());
                saveGameSession("passed", gameTimer.getPlaytimeInSecond());

                animatePassed();
            } else if ("normal".equals(gameState)) {
                startRound();
            }
        } else {
            if ("failed".equals(gameState)) {
                goToFailure();
            } else if ("normal".equals(gameState)) {
                startRound();
            }
        }
    }

    /**
     * Passes the current Unix time in seconds to the database's date check.
     */
    private boolean isSessionDue(GameDatabase db) {
        return db.checkDate(System.currentTimeMillis() / 1000);
    }

    /**
     * Adds the seconds to the game's total time, counts one more close and returns whether the
     * update succeeded; 45 s on a stored total of 300 gives 345.
     */
    private boolean recordPlaytime(GameDatabase db, int secondWasted) {
        GameRecord record = db.getRecord(gameData.id);
        record.total_time += secondWasted;
        record.closed_times ++;
        return db.updateRecord(record);
    }

    /**
     * Opens the entrance screen for the given game and closes this one; also used when the
     * activity is recreated from saved state.
     */
    private void goToEntrance(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId));
        this.finish();
    }

    /**
     * Shared exit animation after an answer. The next button and its background slide down by
     * their own height, and the translation, pinyin and hanyu views shrink to 0.2 and fade.
     * onGameEnd then runs with the given outcome.
     */
    private void animateToResult(final boolean passed) {

        // The translation view is hidden first, so its animators below run on a view that is not
        // drawn.
        transView.setVisibility(View.GONE);

        pinyinView.setVisibility(View.VISIBLE);
        hanyuView.setVisibility(View.VISIBLE);

        // Disabling the next button blocks a second tap during the slide; hideNextButton makes it
        // clickable again for the next question.
        nextButtonLayout.setClickable(false);
        final ObjectAnimator nextSlideOut = ObjectAnimator.ofFloat(nextButtonLayout, "translationY", 0, nextButtonLayout.getHeight());
        nextSlideOut.setDuration(300);
        nextSlideOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                nextButtonLayout.setVisibility(View.GONE);
                nextButtonBackground.setVisibility(View.GONE);
            }
        });
        // The button slide starts 50 ms after the background slide.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nextSlideOut.start();
            }
        }, 50);

        ObjectAnimator backgroundSlideOut = ObjectAnimator.ofFloat(nextButtonBackground, "translationY", 0, nextButtonBackground.getHeight());
        backgroundSlideOut.setDuration(300);
        backgroundSlideOut.start();

        // The translation view moves back to 0 from wherever showQuestionText left it.
        float originY = transView.getTranslationY();

        ObjectAnimator transMoveAnimator = ObjectAnimator.ofFloat(transView, "translationY", originY, 0);
        ObjectAnimator transFade = ObjectAnimator.ofFloat(transView, "alpha", 1f, 0);
        ObjectAnimator transScaleHAnimator = ObjectAnimator.ofFloat(transView, "scaleX", 1f, 0.2f);
        ObjectAnimator transScaleVAnimator = ObjectAnimator.ofFloat(transView, "scaleY", 1f, 0.2f);


        // dePinyin scale
        float pinyinHeight = transView.getHeight();
        // The pinyin view drops by the translation view's height, not its own.
        ObjectAnimator dePinyinMoveAnimator = ObjectAnimator.ofFloat(pinyinView, "translationY", 0, pinyinHeight);
        ObjectAnimator dePinyinFade = ObjectAnimator.ofFloat(pinyinView, "alpha", 1f, 0);
        ObjectAnimator dePinyinScaleXAnimator = ObjectAnimator.ofFloat(pinyinView, "scaleX", 1f, 0.2f);
        ObjectAnimator dePinyinScaleYAnimator = ObjectAnimator.ofFloat(pinyinView, "scaleY", 1f, 0.2f);

        // deHanyu scale
        ObjectAnimator deHanyuFade = ObjectAnimator.ofFloat(hanyuView, "alpha", 1f, 0);
        ObjectAnimator deHanyuScaleXAnimator = ObjectAnimator.ofFloat(hanyuView, "scaleX", 1f, 0.2f);
        ObjectAnimator deHanyuScaleYAnimator = ObjectAnimator.ofFloat(hanyuView, "scaleY", 1f, 0.2f);


        AnimatorSet set = new AnimatorSet();
        set.playTogether(dePinyinMoveAnimator,
                dePinyinFade,
                dePinyinScaleXAnimator,
                dePinyinScaleYAnimator,
                deHanyuFade,
                deHanyuScaleXAnimator,
                deHanyuScaleYAnimator,
                transMoveAnimator,
                transFade,
                transScaleHAnimator,
                transScaleVAnimator
        );

        // OvershootInterpolator lets the values swing past their end before settling.
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(ANIM_DURATION_MS);
        set.start();
        // The listener is added after start but still receives the end, which arrives on a later
        // frame; it hands over to onGameEnd.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onGameEnd(passed);
            }
        });
    }

    /**
     * Score display goes through the shared ScoreAnimator instance.
     */
    private void showScore(int score) {
        ScoreAnimator.getInstance().animateScore(scoreView, score, null);
    }

    /**
     * Finds the text and next-button views; clicks on the next button arrive in onClick.
     */
    private void initTextViews() {
        pinyinView = (TextView) findViewById(R.id.tv_voice_recall_pinyin);
        hanyuView = (TextView) findViewById(R.id.tv_voice_recall_hanyu);
        transView = (TextView) findViewById(R.id.tv_voice_recall_trans);

        nextButtonBackground = findViewById(R.id.v_voice_recall_next_bg);
        nextButtonLayout = (RelativeLayout) findViewById(R.id.rl_voice_recall_next);
        nextButtonLayout.setOnClickListener(this);
    }

    /**
     * Plays a raw sound effect; hintPlaying is set so the player's callbacks for this effect leave
     * stepState alone.
     */
    private void playRawSound(int id) {
        if(isAudioDisabled()) return;

        ensureAudioPlayer();

        hintPlaying = true;
        audioPlayer.playRaw(id);
    }

    /**
     * Finds the drum views; taps are taken by the separate click area above the drum, which
     * prepareQuestion hides until an option's audio starts.
     */
    private void initDrumViews() {
        drumTimer = (DrumProgressTimer) findViewById(R.id.cv_voicerecall_timer);
        drumLayout = (DrumLayout) findViewById(R.id.cv_voice_recall_drum_layout);

        drumMarginAdjuster = (CustomByWidthLayout) findViewById(R.id.cv_voice_recall_silk_layout);
        silkView = (SilkView) findViewById(R.id.cv_voice_recall_silk_view);
        drumClickArea = findViewById(R.id.v_voice_recall_drum_click_area);
        drumClickArea.setOnClickListener(this);
    }

    /**
     * Starts a question: stepState goes to IDLE, the next question and options are loaded, and the
     * translation is shown, whose animation schedules the first option.
     */
    private void startRound() {
        stepState = STATE_IDLE;

        prepareQuestion();
        showTranslation();
    }

    private void initAnswerTimer() {
        answerTimer = new PlayTimer();
    }

    /**
     * Moves to the next option of the current question and requests its audio; the flow then
     * continues in onPlayStart and onPlayComplete. Past the last option no audio is requested and
     * stepState stays PROMPTING. A fresh answer timer measures each option from its own countdown
     * start.
     */
    private void nextQuestion() {
        initAnswerTimer();

        questionIndex ++;
        stepState = STATE_PROMPTING;

        if (questionIndex < options.size()) {
            VoiceRecallOption option = options.get(questionIndex);
            loadAudio(option.audioKey, option.audioUrl);
        }
    }

    /**
     * Starts the drum countdown for the current level and moves to TIMED. If the countdown runs
     * out while still TIMED and not paused, a correct option counts as missed and goes to
     * onWrongAnswer, while an incorrect one just moves to the next option. The state check ignores
     * ends that come after a tap has already moved to RIGHT or WRONG. A level duration of 3000 ms
     * runs the drum timer for 3020 ms.
     */
    private void startAnswerCountdown() {
        long duration = gameLogic.getAnswerDuration(gameLogic.getGameLevel());
        stepState = STATE_TIMED;
        drumTimer.setAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!paused && stepState == STATE_TIMED) {
                    stepState = STATE_TIMEOUT;
                    drumTimer.stop();

                    if (options.get(questionIndex).correct) {
                        // wrong answer.
                        gameLogic.setAnswerResult(false);
                        onWrongAnswer();
                    } else {
                        nextQuestion();
                    }

                }
            }
        });
        drumTimer.start(duration + 20);
    }

    /**
     * Passed sequence: the text views are hidden and the drum and silk rise together by the drum
     * offset. The drum's passed animation then plays a sound at its start and opens the success
     * screen at its end. For a 500 px drum both move by -80 px over 500 ms.
     */
    private void animatePassed() {
        transView.setVisibility(View.GONE);
        hanyuView.setVisibility(View.GONE);
        pinyinView.setVisibility(View.GONE);

        drumLayout.setGamePassedAnimatorListener(new DrumLayout.GamePassedAnimatorListener() {
            @Override
            public void onGamePassed() {
                goToSuccess();
            }

            @Override
            public void onGameStart() {
                playRawSound(R.raw.s_2_voice_recall_game_passed_5);
            }
        });
        float y = drumLayout.getHeight() * DRUM_OFFSET_RATIO;
        ObjectAnimator moveDrumLayout = ObjectAnimator.ofFloat(drumLayout, "translationY", 0, y);
        ObjectAnimator moveSilk = ObjectAnimator.ofFloat(silkView, "translationY", 0, y);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveDrumLayout, moveSilk);
        set.setDuration(500);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                drumLayout.playPassedAnimation();
            }
        });
    }

    /**
     * Scores a tap on the option selected by questionIndex. A tap during the countdown goes to
     * setTimedAnswerResult with the answer timer's milliseconds, and a tap while the audio still
     * plays goes to setAnswerResult without a time.
     */
    private void onAnswerTapped() {
        VoiceRecallOption op = options.get(questionIndex);
        drumLayout.reset();
        if (stepState == STATE_TIMED) {
            gameLogic.setTimedAnswerResult(op.correct, answerTimer.getPlaytimeInMilliSecond());
            if (op.correct) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
        } else {
            gameLogic.setAnswerResult(op.correct);
            if (op.correct) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
        }
    }

    /**
     * Stops the countdown, updates the score, plays the right animation and sound, advances the
     * silk and reveals the word, then ends the question 2000 ms later.
     */
    private void onCorrectAnswer() {
        stepState = STATE_RIGHT;

        drumTimer.stop();

        showScore(gameLogic.getGameResult().getTotalScore());

        drumLayout.playRightAnimation();
        playRawSound(R.raw.s_2_voice_recall_right_2);

        // Silk progress is 12.5 per right answer, so 4 right answers give 50 and 8 give 100.
        silkView.animateProgress(ANIM_DURATION_MS, (int) (gameLogic.getRightAnswerNumber() * 12.5f));
        showQuestionText();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateToResult(true);
            }
        }, 2000);
    }

    /**
     * Stops the countdown and takes a life, then reveals the word once the drum's vibration ends.
     */
    private void onWrongAnswer() {
        stepState = STATE_WRONG;

        drumTimer.stop();

        lifeLayout.loseLife();

        drumLayout.setVibrateAnimatorListener(new DrumLayout.VibrateAnimatorListener() {
            @Override
            public void onVibrateEnd() {
                showQuestionText();
            }
        });
        drumLayout.vibrate();
    }

    /**
     * Reveals the word's pinyin and characters. chineseDisplay 0 uses Txt, 1 uses Txt_Trad, and
     * any other value keeps the previous text. The translation moves down by 1.5 times its height
     * while shrinking to 0.75. When that ends it takes the light colour, and the pinyin and hanyu
     * views pop in from one translation height below.
     */
    private void showQuestionText() {
        pinyinView.setText(currentQuestion.Word.getSepPinyin());
        if (chineseDisplay == 0) {
            hanyuView.setText(currentQuestion.Word.Txt);
        } else {
            if (chineseDisplay == 1) {
                hanyuView.setText(currentQuestion.Word.Txt_Trad);
            }
        }

        // After a wrong answer, show the next button and replay the word.
        if (stepState == STATE_WRONG) {
            // In the wrong state the next button and its background slide up from their own
            // height, and the drum area is tappable again so onClick can replay the word. The
            // word's audio is requested after 100 ms, and its playback start makes the drum beat
            // in onPlayStart.
            final ObjectAnimator nextSlideOut = ObjectAnimator.ofFloat(nextButtonLayout, "translationY", nextButtonLayout.getHeight(), 0);
            nextSlideOut.setDuration(300);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextButtonLayout.setVisibility(View.VISIBLE);

                    // Show Next button.
                    nextSlideOut.start();

                    // Reset the drum.
                    drumLayout.reset();
                    // Play the word's audio.
                    String key = PinyinHelper.getAudioKey(currentQuestion.Word.Pron);
                    // The audio key comes from the word's pronunciation and the file name from
                    // that key, the same way onClick builds them for a replay.
                    String fileName = AudioFileNameUtils.getFileName(key);
                    loadAudio(key, fileName);
                }
            }, 100);

            nextButtonBackground.setVisibility(View.VISIBLE);
            ObjectAnimator nextBackgroundSlideOut = ObjectAnimator.ofFloat(nextButtonBackground, "translationY", nextButtonBackground.getHeight(), 0);
            nextBackgroundSlideOut.setDuration(300);
            nextBackgroundSlideOut.start();


            drumClickArea.setVisibility(View.VISIBLE);
            drumClickArea.setClickable(true);
        }

        float height = transView.getHeight() * 1.5f;
        ObjectAnimator transY = ObjectAnimator.ofFloat(transView,"translationY", 0, height);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(transView,View.SCALE_X, 1, 0.75f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(transView,View.SCALE_Y, 1, 0.75f);

        transY.setDuration(500);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        transY.start();
        scaleX.start();
        scaleY.start();

        transY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // resetViews puts the normal colour back at the next question.
                transView.setTextColor(getResources().getColor(R.color.voice_recall_game_color_text_light));
                pinyinView.setVisibility(View.VISIBLE);
                hanyuView.setVisibility(View.VISIBLE);

                float pinyinY = transView.getHeight();
                ObjectAnimator duAnim = ObjectAnimator.ofFloat(pinyinView, "translationY", pinyinY, 0);
                ObjectAnimator dePinyinFadeIn = ObjectAnimator.ofFloat(pinyinView, "alpha", 0, 1);
                ObjectAnimator dePinyinScaleXAnimator = ObjectAnimator.ofFloat(pinyinView, "scaleX", 0.4f, 1f);
                ObjectAnimator dePinyinScaleYAnimator = ObjectAnimator.ofFloat(pinyinView, "scaleY", 0.4f, 1f);

                float hanyuY = transView.getHeight();
                ObjectAnimator depAnim = ObjectAnimator.ofFloat(hanyuView, "translationY", hanyuY, 0);
                ObjectAnimator deHanyuFadeIn = ObjectAnimator.ofFloat(hanyuView, "alpha", 0, 1);
                ObjectAnimator deHanyuScaleXAnimator = ObjectAnimator.ofFloat(hanyuView, "scaleX", 0.8f, 1f);
                ObjectAnimator deHanyuScaleYAnimator = ObjectAnimator.ofFloat(hanyuView, "scaleY", 0.8f, 1f);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(duAnim,
                        dePinyinFadeIn,
                        dePinyinScaleXAnimator,
                        dePinyinScaleYAnimator,
                        depAnim,
                        deHanyuFadeIn,
                        deHanyuScaleXAnimator,
                        deHanyuScaleYAnimator);

                set.setInterpolator(new OvershootInterpolator());
                set.setDuration(500);

                set.start();
            }
        });
    }

    /**
     * Fades and pops in the translation over 400 ms, then waits 1200 ms and requests the first
     * option unless paused or stepState has already left IDLE; resumeGame covers the paused case.
     */
    private void showTranslation() {
        transView.setAlpha(0);
        transView.setVisibility(View.VISIBLE);
        transView.setText(currentQuestion.Word.Trans);

        ObjectAnimator featureFadeIn = ObjectAnimator.ofFloat(transView, "alpha", 0f, 1f);
        ObjectAnimator featureScaleX = ObjectAnimator.ofFloat(transView, "scaleX", 0.6f, 1.2f, 1f);
        ObjectAnimator featureScaleY = ObjectAnimator.ofFloat(transView, "scaleY", 0.6f, 1.2f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(featureFadeIn, featureScaleX, featureScaleY);
        set.setDuration(400);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!paused && stepState < STATE_PROMPTING) {
                            nextQuestion();
                        }
                    }
                }, 1200);
            }
        });
    }

    /**
     * Pulls the next question and its options from the logic and clears everything the previous
     * question showed, including the drum area and next button.
     */
    private void prepareQuestion() {
        this.gameLogic.loadNextQuestion();
        this.currentQuestion = this.gameLogic.getCurrentQuestion();
        this.options = this.gameLogic.getOptions();

        pinyinView.setVisibility(View.GONE);
        hanyuView.setVisibility(View.GONE);
        drumClickArea.setVisibility(View.GONE);
        drumClickArea.setClickable(false);
        this.hideNextButton();
        this.resetViews();

        this.questionIndex = -1;

    }

    /**
     * Undoes animateToResult and showQuestionText: the button is clickable again and both views
     * are back at translation 0.
     */
    private void hideNextButton() {

        nextButtonLayout.setVisibility(View.GONE);
        nextButtonLayout.setClickable(true);
        nextButtonLayout.setTranslationY(0);

        nextButtonBackground.setVisibility(View.GONE);
        nextButtonBackground.setTranslationY(0);
    }

    /**
     * Resets the alpha, scale and translation changed by the reveal and exit animations, and the
     * translation colour changed in showQuestionText.
     */
    private void resetViews() {

        transView.setTranslationY(0);
        transView.setAlpha(1);
        transView.setScaleY(1);
        transView.setScaleX(1);
        transView.setTextColor(getResources().getColor(R.color.voice_recall_game_color_text));


        pinyinView.setTranslationY(0);
        pinyinView.setAlpha(1);
        pinyinView.setScaleY(1);
        pinyinView.setScaleX(1);

        hanyuView.setTranslationY(0);
        hanyuView.setAlpha(1);
        hanyuView.setScaleY(1);
        hanyuView.setScaleX(1);
    }

    /**
     * Sets up the stop button with a tinted copy of its icon, a full life display and a score of
     * 0.
     */
    private void initScoreViews() {

        stopButton = (ImageView) findViewById(R.id.iv_voice_recall_stop_game);
        scoreView = (TextView) findViewById(R.id.tv_voice_recall_game_score);
        lifeLayout = (FourHeartLifeLayout) findViewById(R.id.cv_voice_recall_life_layout);

        Bitmap original = BitmapFactory.decodeResource(getResources(), R.drawable.icon_game_stop);

        Bitmap round = ImageUtils.tintBitmap(original, 178, 128, 128);

        stopButton.setImageBitmap(round);

        lifeLayout.reset();

        scoreView.setText("0");

        stopButton.setOnClickListener(this);
    }

    private void initScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_voice_recall_game);
    }

    /**
     * When saved state exists, the entrance screen is opened for the saved game id. The question
     * list from the intent then feeds VoiceRecallLogic, session tracking starts, the display
     * setting is read, and the home watcher and game clock start.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            goToEntrance(savedInstanceState.getString("game_id"));
        }
        gameData = (GameData<GameQuestion>) getIntent().getSerializableExtra("extra_data");

        if (gameData == null || gameData.questions.size() == 0) {
            this.finish();
        }
        gameLogic = new VoiceRecallLogic(this, gameData.questions);

        GameSessionManager.getInstance(this.getApplicationContext()).start();
        chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();

        initHomeKeyWatcher();
        initGameTimer();
    }

    /**
     * Besides the old-API layer setting, this finds and wires all views; nothing here starts play.
     */
    @Override
    protected void setupListeners() {
        // Use a software layer on API 16 and below.
        if (Build.VERSION.SDK_INT <= 16) {
            View voice_recall_drum_layout = findViewById(R.id.root_voice_recall_drum_layout);
            voice_recall_drum_layout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        initScreenSize();
        initDrumViews();
        initTextViews();
        initScoreViews();
    }

    /**
     * Adds the elapsed seconds to the game's stored record in one transaction. It returns true
     * only when the date check passes and the update succeeds. Otherwise, or on an exception, the
     * transaction ends without being marked successful and false is returned.
     */
    public boolean saveStatistics(int secondWasted) {
        GameDatabase db = new GameDatabase(getApplicationContext());
        boolean ans = false;

        try {
            db.beginTransaction();
            try {
                if(isSessionDue(db)) {

                    if(recordPlaytime(db, secondWasted)) {
                        db.setTransactionSuccessful();
                        ans = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.endTransaction();
        }

        return ans;
    }

    /**
     * Ignored for sound effects. For an option's audio, PROMPTING becomes WAITING_INPUT and the
     * drum beats, and in the wrong state the replayed word also makes the drum beat.
     */
    @Override
    public void onPlayStart() {
        if (!hintPlaying) {
            if (stepState == STATE_PROMPTING) {
                stepState = STATE_WAITING_INPUT;

                // Answer animation
                drumLayout.beat();
                // Enable the drum once the audio has started, after at most 500 ms.
                long delay = Math.min(audioTime, 500);
                // For a 320 ms clip the area opens after 320 ms, and for a 1500 ms clip after 500
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drumClickArea.setVisibility(View.VISIBLE);
                        drumClickArea.setClickable(true);
                    }
                }, delay);


            } else if (stepState == STATE_WRONG) {
                drumLayout.beat();
            }
        }
    }

    @Override
    public void onPlayPause() {

    }

    /**
     * When an option's audio ends while waiting and not paused, the answer timer and drum
     * countdown start; a sound effect's completion is ignored.
     */
    @Override
    public void onPlayComplete() {
        if (!hintPlaying) {
            if (stepState == STATE_WAITING_INPUT && !paused) {
                answerTimer.start();
                startAnswerCountdown();
            }
        }
    }

    @Override
    public void onPlayStop() {

    }

    /**
     * Only a RESULT_OK return resumes the game; other results leave paused set and the dialog as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            resumeGame();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stop opens the quit dialog. The drum area either replays the word after a wrong answer or
     * hides itself and scores the tap. The next button hides the drum area, stops audio, resets
     * the drum and plays the exit animation with a failed outcome.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_recall_stop_game:
                showQuitDialog();
                break;
            case R.id.v_voice_recall_drum_click_area:
                if(stepState == STATE_WRONG) {
                    drumLayout.reset();
                    String key = PinyinHelper.getAudioKey(currentQuestion.Word.Pron);
                    String fileName = AudioFileNameUtils.getFileName(key);
                    loadAudio(key, fileName);
                } else {
                    // Disable Drum
                    drumClickArea.setClickable(false);
                    drumClickArea.setVisibility(View.GONE);
                    onAnswerTapped();
                }
                break;
            case R.id.rl_voice_recall_next:
                // Disable Drum
                drumClickArea.setClickable(false);
                drumClickArea.setVisibility(View.GONE);
                this.stopAudio();
                drumLayout.reset();

                animateToResult(false);
                break;
            default:
                break;
        }
    }

    /**
     * Releases the life display, stops the home watcher, detaches the download listener from the
     * shared manager and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifeLayout.release();
        homeKeyWatcher.stopWatch();
        DownloadManager.getInstance(this).removeListener(downloadListener);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Back and home open the quit dialog; the superclass is not called and false is returned for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showQuitDialog();
        }
        return false;
    }

    /**
     * initData uses this saved game id to send a recreated activity back to the entrance.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("game_id", gameData.id);
    }

    /**
     * The first focus is the first point where view heights are known, so the drum margin is set
     * here and the first round starts 300 ms later.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            adjustDrumMargin();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRound();
                }
            }, 300);
            firstFocus = false;
        }
    }
}
