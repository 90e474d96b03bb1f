/*
 * Runs a listening quiz one round at a time. Each round shows a word's translation, then plays the
 * round's audio options one after another, and the player taps the next button while the matching
 * option plays or during its countdown. Android callbacks drive the flow: window focus, audio
 * start and completion, animator ends, delayed handlers and dialog buttons. Each callback checks
 * the shared stateCode and isPaused before moving on, so a late callback from an earlier step does
 * nothing. VoiceRecallLogic holds questions, options, score and the passed, failed or normal
 * verdict; this activity animates, plays audio and times answers.
 */
package com.teltatro.game.voicerecall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallStats;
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
import com.teltatro.game.utils.GameSessionTracker;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.game.utils.Stopwatch;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.DrumLayout;
import com.teltatro.game.view.DrumProgressTimer;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.SilkView;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.download.DownloadHelper;

import java.io.File;
import java.util.List;

import app.prefs.AppSettings;

/**
 * Also acts as the AudioPlayer callback, so onPlayStart and onCompletion below fire for both
 * option clips and feedback sounds; isPlayingFeedback tells them apart.
 */
public class VoiceRecallGameActivity extends MainActivity implements View.OnClickListener, AudioPlayer.PlaybackCallback, BackNavigationHandler {
    private RelativeLayout cardLayout;
    private TextView hintView;
    private TextView transView;
    private TextView pinyinView;
    private TextView wordView;
    private View answerPanel;
    private View nextButton;
    /**
     * Replaced by a new Stopwatch for each option in nextQuestion and started only once that
     * option's clip has finished, so its milliseconds measure reaction time during the countdown.
     */
    private Stopwatch questionTimer;
    private AudioPlayer audioPlayer;
    /**
     * Runs for the whole game from restoreOrInitData on; paused while the quit dialog is open and
     * read in seconds for records and results.
     */
    private Stopwatch playTimer;
    private GameExitDialog quitDialog;
    private GameLesson<VoiceRecallQuestion> gameData;
    private TextView scoreView;
    private ExtensiveLifeLayout lifeLayout;
    private VoiceRecallLogic gameLogic;
    private VoiceRecallQuestion currentQuestion;
    /**
     * 0 shows the simplified text and 1 the traditional text; any other value leaves the word
     * view's text as it was.
     */
    private int chineseDisplayMode;
    /**
     * Audio options of the current question, played in list order; questionIndex points at the one
     * playing or last played.
     */
    private List<AudioItem> options;
    private int screenWidth;
    private int screenHeight;
    private DrumLayout drumLayout;
    private DrumProgressTimer progressTimer;
    private SilkView silkView;
    private UserLearningDataStore courseDataManager;
    private ImageView closeButton;
    private String courseId;
    /**
     * Guards openSuccessPage so a second trigger opens no second success screen.
     */
    private boolean exitStarted = false;
    /**
     * True until the first window focus, when the drum has been measured and the first round can
     * start.
     */
    private boolean firstFocus = true;
    /**
     * Reset to -1 between rounds so the first increment in nextQuestion yields option 0.
     */
    private int questionIndex = -1;
    protected DownloadHelper fileDownloader;
    /**
     * Path of the clip the game is waiting on; set to "" once it is played or fails, so a late
     * download callback for it does nothing.
     */
    private String pendingAudioPath;
    /**
     * Set while the quit dialog is shown; timer and handler callbacks check it and hold still, and
     * cancelRound resumes what they skipped.
     */
    private boolean isPaused = false;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * True while a feedback sound from a raw resource plays, so its start and completion callbacks
     * don't advance the round.
     */
    private boolean isPlayingFeedback = false;
    /**
     * Negative fraction of the drum height; a 500 px drum gives -80 px. It is used both as a
     * bottom margin that lets the drum hang off-screen and as the upward move in the passed
     * animation.
     */
    private static final float BOTTOM_MARGIN_RATIO = -0.16F;
    /**
     * Upper bound on the wait before the next button appears after an option starts playing.
     */
    private static final long SHAKE_DELAY_MS = 500L;
    /**
     * Length of the last local clip, as reported by the player right after it started.
     */
    private long audioDurationMs;
    /**
     * Round states in the order they happen; cancelRound and showQuitDialog compare them with >=
     * and <, so the numeric order must be kept.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_PROMPTING = 1;
    public static final int STATE_LISTENING = 2;
    public static final int STATE_ANSWERING = 3;
    public static final int STATE_CORRECT = 4;
    public static final int STATE_WRONG = 5;
    public static final int STATE_ENDED = 6;
    private CustomByWidthLayout byWidthLayout;
    /**
     * Set once a question has been loaded; submitAnswer ignores taps before that.
     */
    private boolean questionReady = false;
    private int stateCode;

    /**
     * Starts the top bar with full lives and a score of zero; the close button opens the quit
     * dialog through onClick.
     */
    private void initTopBar() {
        this.closeButton = findViewById(R.id.close_game_btn);
        this.scoreView = findViewById(R.id.top_score_view);
        this.lifeLayout = (ExtensiveLifeLayout) findViewById(R.id.senior_life_view);
        this.lifeLayout.resetLives();
        this.scoreView.setText("0");
        this.closeButton.setOnClickListener(this);
    }

    /**
     * Hands the game data and final result to the success screen. It runs once via exitStarted,
     * since the passed animation's listener calls it.
     */
    private void openSuccessPage() {
        if (this.exitStarted) {
            return;
        }
        this.exitStarted = true;

        startActivity(
                new Intent(VoiceRecallGameActivity.this, GameSuccessActivity.class)
                        .putExtra("extra_data", this.gameData)
                        .putExtra("question_result_extra_data", this.gameLogic.getGameResult())
        );

        finish();
    }

    private void stopAudioIfPlaying() {
        if (null != audioPlayer && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    /**
     * Plays a clip from its local path, downloading it first when missing. During a download the
     * path is kept in pendingAudioPath. The listener acts on the result only if that path still
     * matches, so a slow download from an earlier option or round is neither played nor treated as
     * a failure of the current one.
     */
    private void downloadAndPlay(String fullPath, String audioUrl) {
        if (FileUtils2.fileExists(fullPath)) {
            this.playLocalAudio(fullPath);
            return;
        }
        this.pendingAudioPath = fullPath;
        if (this.fileDownloader == null) {
            this.initDownloader();
        }
        DownloadHelper.DefaultDownloadRequest r = new DownloadHelper.DefaultDownloadRequest();
        r.setLocation(audioUrl);
        r.setDownLoadTarget(fullPath);
        r.setFutureListener(new GameResourceBase(fullPath) {
            @Override
            public void futureCancel() {
            }

            @Override
            public void futureComplete(String path) {
                // Only play if this is still the audio the game is waiting for
                if (pendingAudioPath != null && pendingAudioPath.equals(this.path)) {
                    playLocalAudio(pendingAudioPath);
                    pendingAudioPath = "";
                }
            }

            @Override
            public void futureError(int code, String message) {
                // A failed download of the awaited clip continues the round without audio, so the
                // drum and countdown still start.
                if (pendingAudioPath != null && pendingAudioPath.equals(this.path)) {
                    pendingAudioPath = "";
                    // Cleared so the two calls below aren't skipped as a feedback sound.
                    isPlayingFeedback = false;
                    // onPlayStart moves PROMPTING to LISTENING and starts the drum, then
                    // onCompletion starts the countdown, just as a real clip would.
                    onPlayStart();
                    onCompletion();
                }
            }

            @Override
            public void futureInPorgress(long current, long total) {

            }

            @Override
            public void futureStart() {
            }
        });

        DownloadHelper.startDownload(r);
    }

    /**
     * Marks the sound as feedback so the playback callbacks skip it; nothing plays once the
     * activity is destroyed.
     */
    private void playResourceAudio(int resId) {
        if (this.activityIsDestroy()) {
            return;
        }
        this.ensureAudioPlayer();
        this.isPlayingFeedback = true;
        this.audioPlayer.playRawResource(resId);
    }

    /**
     * Plays an option or word clip at the speed from app settings and clears isPlayingFeedback so
     * its callbacks drive the round; the duration read here feeds the next-button delay in
     * onPlayStart.
     */
    private void playLocalAudio(final String file) {
        if (this.activityIsDestroy()) {
            return;
        }
        this.ensureAudioPlayer();
        this.isPlayingFeedback = false;
        AppSettings settings = AppSettings.getInstance2(this);
        this.audioPlayer.playFileAtSpeed(file, settings.getPlaySpeed());
        this.audioDurationMs = this.audioPlayer.getAudioTime();
    }

    private void releaseAudioPlayer() {
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }

    }

    /**
     * Pressing home, opening recent apps, locking the screen or starting the screensaver opens the
     * quit dialog, unless it is already open.
     */
    private void initHomeKeyWatcher() {
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (isPaused) {
                    return;
                }
                showQuitDialog();
            }

            @Override
            public void onDream() {
                if (isPaused) {
                    return;
                }
                showQuitDialog();
            }

            @Override
            public void onRecentApps() {
                if (isPaused) {
                    return;
                }
                showQuitDialog();
            }

            @Override
            public void onLock() {
                if (isPaused) {
                    return;
                }
                showQuitDialog();
            }
        });
        this.homeKeyWatcher.register();
    }

    /**
     * Closes the quit dialog and resumes the round where pausing left it. Timers paused by
     * showQuitDialog restart only for states from ANSWERING on. If the clip ended while paused,
     * onCompletion skipped the countdown, so it starts here: pause in LISTENING, clip finishes,
     * continue, and the countdown begins now. In READY the delayed move to the first option was
     * skipped, so nextQuestion runs here.
     */
    private void cancelRound() {
        this.quitDialog.cancel();

        this.isPaused = false;
        this.playTimer.start();
        if (this.stateCode >= STATE_ANSWERING) {
            this.questionTimer.start();
            this.progressTimer.resumeProgress();
        }

        if (this.stateCode == STATE_LISTENING && (this.audioPlayer == null || !this.audioPlayer.isPlaying())) {
            this.questionTimer.start();
            this.startCountdown();
        }

        if (this.stateCode < STATE_PROMPTING) {
            this.nextQuestion();
        }
    }

    /**
     * Hides the answer card and panel and puts them back at rest so the next slide-in starts from
     * zero; the card takes clicks again.
     */
    private void resetCardViews() {
        this.cardLayout.setVisibility(View.GONE);
        this.cardLayout.setClickable(true);
        this.cardLayout.setTranslationY(0.0F);
        this.answerPanel.setVisibility(View.GONE);
        this.answerPanel.setTranslationY(0.0F);
    }

    /**
     * Undoes the scale, fade and movement left by revealAnswer and animateAnswerOut, and puts the
     * translation back in its normal color.
     */
    private void resetWordViews() {
        this.transView.setTranslationY(0);
        this.transView.setAlpha(1.0F);
        this.transView.setScaleY(1.0F);
        this.transView.setScaleX(1.0F);
        this.transView.setTextColor(this.getResources().getColor(R.color.colorWord));

        this.pinyinView.setTranslationY(0);
        this.pinyinView.setAlpha(1.0F);
        this.pinyinView.setScaleY(1.0F);
        this.pinyinView.setScaleX(1.0F);

        this.wordView.setTranslationY(0);
        this.wordView.setAlpha(1.0F);
        this.wordView.setScaleY(1.0F);
        this.wordView.setScaleX(1.0F);
    }

    private void pauseAudioIfPlaying() {
        if (null != audioPlayer && audioPlayer.isPaused()) {
            audioPlayer.resume();
        }

    }

    /**
     * Adds the played seconds to the stored record of this course and game and counts one more
     * close; a record at 120 s plus 45 s is saved as 165 s.
     */
    private boolean saveTrainRecord(GameDataStore mTrainDBManager, int playTimeInSencod) {
        GameProgress gameProgress = mTrainDBManager.getGameRecord(this.courseId, this.gameData.id);
        gameProgress.total_time += playTimeInSencod;
        gameProgress.closed_times += 1;
        return mTrainDBManager.saveGameRecord(this.courseId, gameProgress);
    }

    /**
     * Commits only when GameUtils.logDailyActivity returns true and the record is saved.
     * Otherwise, or on an exception, the transaction ends without a commit and false is returned.
     * endTransaction runs on every path through finally. Called on the quit dialog's two leave
     * paths.
     */
    public boolean recordGamePlayTime(int playTimeInSencod) {
        GameDataStore mTrainDBManager = new GameDataStore(this.getApplicationContext());
        boolean result = false;

        try {
            mTrainDBManager.beginTransaction();
            if (GameUtils.logDailyActivity() && saveTrainRecord(mTrainDBManager, playTimeInSencod)) {
                mTrainDBManager.commitTransaction();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            mTrainDBManager.endTransaction();
        }

        return result;
    }

    /**
     * Closes the session started in restoreOrInitData with the question count from the result, the
     * play time in seconds and the reason: passed, failed or closed.
     */
    private void saveGameSession(String endReason, int playGameTime) {
        VoiceRecallStats voiceRecallStats = new VoiceRecallStats();
        voiceRecallStats.q_count = gameLogic.getGameResult().questionNumber;
        voiceRecallStats.q_time = playGameTime;
        GameSession gameSession = new GameSession<>();
        GameSessionTracker gameSessionTracker = GameSessionTracker.getInstance(getApplicationContext());
        gameSessionTracker.endSession(gameSession.getGameSession(this, voiceRecallStats, gameData, gameLogic.getGameResult(), endReason, courseId), 0L);
    }

    /**
     * Ends a round: the card and answer panel slide down by their own heights while the texts
     * shrink to 0.2 and fade over 500 ms. Only when the text animation ends does handleRoundResult
     * decide what comes next, so the next round never starts over a visible card. The card stops
     * taking clicks at once so a second tap can't run this twice.
     */
    private void animateAnswerOut(final boolean isAnswerRight) {
        this.transView.setVisibility(View.GONE);
        this.pinyinView.setVisibility(View.VISIBLE);
        this.wordView.setVisibility(View.VISIBLE);
        this.cardLayout.setClickable(false);
        final ObjectAnimator cardAnimator = ObjectAnimator.ofFloat(this.cardLayout, "translationY", 0.0F, this.cardLayout.getHeight());
        cardAnimator.setDuration(300L);
        cardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cardLayout.setVisibility(View.GONE);
                answerPanel.setVisibility(View.GONE);
            }
        });
        // The 50 ms delay lets the panel start moving first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardAnimator.start();
            }
        }, 50L);
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(this.answerPanel, "translationY", 0.0F, this.answerPanel.getHeight());
        panelAnimator.setDuration(300L);
        panelAnimator.start();

        // The translation returns from where revealAnswer moved it to its rest position while it
        // fades.
        float transY = this.transView.getTranslationY();
        ObjectAnimator transMove = ObjectAnimator.ofFloat(this.transView, "translationY", transY, 0.0F);
        ObjectAnimator transAlpha = ObjectAnimator.ofFloat(this.transView, "alpha", 1.0F, 0.0F);
        ObjectAnimator transScaleX = ObjectAnimator.ofFloat(this.transView, "scaleX", 1.0F, 0.2F);
        ObjectAnimator transScaleY = ObjectAnimator.ofFloat(this.transView, "scaleY", 1.0F, 0.2F);
        float transHeight = this.transView.getHeight();
        ObjectAnimator pinyinMove = ObjectAnimator.ofFloat(this.pinyinView, "translationY", 0.0F, transHeight);
        ObjectAnimator pinyinAlpha = ObjectAnimator.ofFloat(this.pinyinView, "alpha", 1.0F, 0.0F);
        ObjectAnimator pinyinScaleX = ObjectAnimator.ofFloat(this.pinyinView, "scaleX", 1.0F, 0.2F);
        ObjectAnimator pinyinScaleY = ObjectAnimator.ofFloat(this.pinyinView, "scaleY", 1.0F, 0.2F);
        ObjectAnimator wordAlpha = ObjectAnimator.ofFloat(this.wordView, "alpha", 1.0F, 0.0F);
        ObjectAnimator wordScaleX = ObjectAnimator.ofFloat(this.wordView, "scaleX", 1.0F, 0.2F);
        ObjectAnimator wordScaleY = ObjectAnimator.ofFloat(this.wordView, "scaleY", 1.0F, 0.2F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(pinyinMove, pinyinAlpha, pinyinScaleX, pinyinScaleY, wordAlpha, wordScaleX, wordScaleY, transMove,
                transAlpha, transScaleX, transScaleY);
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(500L);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handleRoundResult(isAnswerRight);
            }
        });
    }

    /**
     * Shows the right word's pinyin and characters. After a wrong answer it also slides in the
     * card and answer panel, replays the word's audio and shows the next button, which then
     * replays the clip (see onClick). In every case the translation moves down and shrinks to
     * 0.75. When that ends it changes color, and pinyin and characters rise from below into place.
     */
    private void revealAnswer() {
        this.pinyinView.setText(this.currentQuestion.Word.getSepPinyin());
        int displayMode = this.chineseDisplayMode;
        if (displayMode == 0) {
            this.wordView.setText(this.currentQuestion.Word.Txt);
        } else if (displayMode == 1) {
            this.wordView.setText(this.currentQuestion.Word.Txt_Trad);
        }
        if (this.stateCode == STATE_WRONG) {
            // After a wrong answer, slide in the answer card and replay the word
            final ObjectAnimator cardAnimator = ObjectAnimator.ofFloat(this.cardLayout, "translationY", this.cardLayout.getHeight(), 0.0F);
            cardAnimator.setDuration(300L);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cardLayout.setVisibility(View.VISIBLE);
                    cardAnimator.start();
                    drumLayout.stopDrumAnimation();
                    downloadAndPlay(currentQuestion.Word.getWordResource().getPath(),
                            currentQuestion.Word.getWordResource().getUrl());
                }
            }, 100L);
            this.answerPanel.setVisibility(View.VISIBLE);
            ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(this.answerPanel, "translationY", this.answerPanel.getHeight(), 0.0F);
            panelAnimator.setDuration(300L);
            panelAnimator.start();
            this.nextButton.setVisibility(View.VISIBLE);
            this.nextButton.setClickable(true);
        }
        // The move distance is the sum of two dimension resources, so it follows the layout's
        // sizes on each screen.
        float offset = getResources().getDimensionPixelSize(2131165900) + getResources().getDimensionPixelSize(2131166049);
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(this.transView, "translationY", 0.0F, offset);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.transView, View.SCALE_X, 1.0F, 0.75F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.transView, View.SCALE_Y, 1.0F, 0.75F);
        moveAnimator.setDuration(500L);
        scaleXAnimator.setDuration(500L);
        scaleYAnimator.setDuration(500L);
        moveAnimator.start();
        scaleXAnimator.start();
        scaleYAnimator.start();
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                transView.setTextColor(VoiceRecallGameActivity.this.getResources().getColor(2131100446));
                pinyinView.setVisibility(View.VISIBLE);
                wordView.setVisibility(View.VISIBLE);
                // Pinyin and characters start one translation height lower, e.g. 60 px for a 60 px
                // tall translation, and overshoot into place.
                float pinyinStart = transView.getHeight();
                ObjectAnimator pinyinMove = ObjectAnimator.ofFloat(pinyinView, "translationY", pinyinStart, 0.0F);
                ObjectAnimator pinyinAlpha = ObjectAnimator.ofFloat(pinyinView, "alpha", 0.0F, 1.0F);
                ObjectAnimator pinyinScaleX = ObjectAnimator.ofFloat(pinyinView, "scaleX", 0.4F, 1.0F);
                ObjectAnimator pinyinScaleY = ObjectAnimator.ofFloat(pinyinView, "scaleY", 0.4F, 1.0F);
                float wordStart = transView.getHeight();
                ObjectAnimator wordMove = ObjectAnimator.ofFloat(wordView, "translationY", wordStart, 0.0F);
                ObjectAnimator wordAlpha = ObjectAnimator.ofFloat(wordView, "alpha", 0.0F, 1.0F);
                ObjectAnimator wordScaleX = ObjectAnimator.ofFloat(wordView, "scaleX", 0.8F, 1.0F);
                ObjectAnimator wordScaleY = ObjectAnimator.ofFloat(wordView, "scaleY", 0.8F, 1.0F);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(pinyinMove, pinyinAlpha, pinyinScaleX, pinyinScaleY, wordMove, wordAlpha, wordScaleX, wordScaleY);
                set.setInterpolator(new OvershootInterpolator());
                set.setDuration(500L);
                set.start();
            }
        });
    }

    /**
     * Gives the player timeLimit + 20 ms on the progress ring for the current option, with the
     * limit taken from the current game level. When the ring ends unpaused and still in ANSWERING,
     * stateCode leaves ANSWERING first so no later tap or repeated end is judged again. A wrong
     * option that runs out simply moves on to the next one.
     */
    private void startCountdown() {
        VoiceRecallLogic logic = this.gameLogic;
        long timeLimit = logic.getTimeLimit(logic.getGameLevel());
        this.stateCode = STATE_ANSWERING;
        this.progressTimer.setAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isPaused && stateCode == STATE_ANSWERING) {
                    stateCode = STATE_CORRECT;
                    progressTimer.stopProgress();
                    // Time ran out while the right option was playing: it counts as a miss
                    if (options.get(questionIndex).isAnswer) {
                        gameLogic.setAnswerResult(false);
                        onAnswerWrong();
                        return;
                    }
                    nextQuestion();
                }
            }
        });
        this.progressTimer.playProgress(timeLimit + 20L);
    }

    /**
     * Hides the texts and slides drum and silk up together by 0.16 of the drum height, then runs
     * the drum's passed animation. Its listener plays a feedback sound at the start and opens the
     * success screen at the end.
     */
    private void playPassedAnimation() {
        this.wordView.setVisibility(View.GONE);
        this.transView.setVisibility(View.GONE);
        this.pinyinView.setVisibility(View.GONE);
        this.drumLayout.setGamePassedAnimatorListener(new DrumLayout.GamePassedAnimatorListener() {
            @Override
            public void onGamePassed() {
                openSuccessPage();
            }

            @Override
            public void onGameStart() {
                playResourceAudio(2131820581);
            }
        });
        float offset = this.drumLayout.getHeight() * BOTTOM_MARGIN_RATIO;
        ObjectAnimator drumAnimator = ObjectAnimator.ofFloat(this.drumLayout, "translationY", 0.0F, offset);
        ObjectAnimator silkAnimator = ObjectAnimator.ofFloat(this.silkView, "translationY", 0.0F, offset);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(drumAnimator, silkAnimator);
        set.setDuration(500L);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                drumLayout.playPassedAnimation();
            }
        });
    }

    /**
     * Moves to the next option: a fresh question stopwatch, the index up by one, state PROMPTING,
     * then its clip is fetched or played and onPlayStart continues from there. Once the index
     * reaches the list size nothing plays and the state stays PROMPTING; with 3 options, indexes
     * 0, 1 and 2 play and a fourth call yields 3.
     */
    private void nextQuestion() {
        this.createQuestionTimer();
        int index = ++this.questionIndex;
        this.stateCode = STATE_PROMPTING;
        if (index < this.options.size()) {
            AudioItem item = this.options.get(this.questionIndex);
            downloadAndPlay(item.path, item.audioUrl);
        }
    }

    /**
     * Fades and pops the translation in (scale 0.6 to 1.2 to 1.0 in 400 ms), then waits 1200 ms
     * before the first option plays. The check for READY and not paused skips that step if the
     * quit dialog opened meanwhile; cancelRound then calls nextQuestion itself.
     */
    private void showTranslation() {
        this.transView.setAlpha(0.0F);
        this.transView.setVisibility(View.VISIBLE);
        this.transView.setText(this.currentQuestion.Word.Trans);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.transView, "alpha", 0.0F, 1.0F);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.transView, "scaleX", 0.6F, 1.2F, 1.0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.transView, "scaleY", 0.6F, 1.2F, 1.0F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        set.setDuration(400L);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPaused && stateCode == STATE_READY) {
                            nextQuestion();
                        }
                    }
                }, 1200L);
            }
        });
    }

    /**
     * Stops an option or word clip when the card is tapped, so it doesn't keep playing into the
     * exit animation.
     */
    private void pausePlayback() {
        if (null != audioPlayer && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    /**
     * The score display animates to the new total.
     */
    private void updateScore(int score) {
        AnimationHelper.getInstance().animateTextNumber(this.scoreView, score, null);
    }

    /**
     * Judges the option that is playing or was last played. During the countdown (ANSWERING) the
     * answer is recorded with the question stopwatch's milliseconds. A tap while the clip is still
     * playing has no countdown time yet, so only right or wrong is stored.
     */
    private void submitAnswer() {
        if (!this.questionReady) {
            return;
        }
        AudioItem item = this.options.get(this.questionIndex);
        this.drumLayout.stopDrumAnimation();
        if (this.stateCode == STATE_ANSWERING) {
            this.gameLogic.recordAnswer(item.isAnswer, this.questionTimer.getPlaytimeInMilliSecond());
            if (item.isAnswer) {
                onAnswerRight();
                return;
            }
            onAnswerWrong();
            return;
        }
        this.gameLogic.setAnswerResult(item.isAnswer);
        if (item.isAnswer) {
            onAnswerRight();
            return;
        }
        onAnswerWrong();
    }

    /**
     * Marks the round ENDED so the countdown listener does nothing, updates the score and plays
     * the right animation and sound. The silk view is set to the int of right answers times 12.5:
     * 3 gives 37, 8 gives 100. The answer stays on screen for 2000 ms before
     * animateAnswerOut(true).
     */
    private void onAnswerRight() {
        this.stateCode = STATE_ENDED;
        this.progressTimer.stopProgress();
        updateScore(this.gameLogic.getGameResult().getTotalScore());
        this.drumLayout.playRightAnimation();
        playResourceAudio(2131820582);
        this.silkView.animateProgress(500L, (int) (this.gameLogic.getRightAnswerNumber() * 12.5F));
        revealAnswer();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateAnswerOut(true);
            }
        }, 2000L);
    }

    /**
     * Sets WRONG, stops the ring and calls the life view; revealAnswer waits for the drum's shake
     * to end. In WRONG the next button replays the word and a tap on the card ends the round with
     * animateAnswerOut(false).
     */
    private void onAnswerWrong() {
        this.stateCode = STATE_WRONG;
        this.progressTimer.stopProgress();
        this.lifeLayout.addLife();
        this.drumLayout.setVibrateAnimatorListener(new DrumLayout.VibrateAnimatorListener() {
            @Override
            public void onVibrateEnd() {
                revealAnswer();
            }
        });
        this.drumLayout.playWrongAnimation();
    }

    /**
     * The introduction returns through onActivityResult, where RESULT_OK resumes the paused round.
     */
    private void openIntroduction() {
        startActivityForResult(new Intent(this, GameIntroductionActivity.class).putExtra("game_id", this.gameData.id)
                .putExtra("type", 1), 0);
    }

    /**
     * Acts on gameLogic's verdict after a round's exit animation. Passed is handled only after a
     * right answer and failed only after a wrong one; normal starts the next round. Any other pair
     * leaves the screen as it is.
     */
    private void handleRoundResult(boolean isRightAnswer) {
        String gameState = this.gameLogic.getGameState();
        if (isRightAnswer) {
            if ("passed".equals(gameState)) {
                // Passing adds a lives bonus and stores the total play time before the final score
                // shows and the session is saved.
                this.gameLogic.addLivesBonus();
                this.gameLogic.setAnswerTime(this.playTimer.getPlaytimeInSecond());
                updateScore(this.gameLogic.getGameResult().getTotalScore());
                saveGameSession("passed", this.playTimer.getPlaytimeInSecond());
                playPassedAnimation();
                return;
            }
            if ("normal".equals(gameState)) {
                beginRound();
                return;
            }
        } else {
            if ("failed".equals(gameState)) {
                openFailurePage();
                return;
            }
            if ("normal".equals(gameState)) {
                beginRound();
            }
        }
    }

    /**
     * Pauses the game and offers continue, back to entrance, quit or the introduction; nothing
     * happens once the game is passed. The question stopwatch and the ring are paused only from
     * ANSWERING on, since they are first started together with the countdown.
     */
    private void showQuitDialog() {
        if (this.gameLogic.getGameState().equals("passed")) {
            return;
        }
        this.isPaused = true;
        this.playTimer.pause();
        if (this.stateCode >= STATE_ANSWERING) {
            this.questionTimer.pause();
            this.progressTimer.pauseProgress();
        }
        this.quitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onContinue() {
                cancelRound();
            }

            @Override
            public void onBackToEntrance() {
                // Both leave paths record play time and close the session as closed before
                // leaving.
                int playtimeInSecond = playTimer.getPlaytimeInSecond();
                VoiceRecallGameActivity.this.recordGamePlayTime(playtimeInSecond);
                saveGameSession("closed", playtimeInSecond);
                openEntranceAndFinish(gameData.id);
            }

            @Override
            public void onCancel() {
                cancelRound();
            }

            @Override
            public void onQuit() {
                int playtimeInSecond = playTimer.getPlaytimeInSecond();
                VoiceRecallGameActivity.this.recordGamePlayTime(playtimeInSecond);
                saveGameSession("closed", playtimeInSecond);
                VoiceRecallGameActivity.this.finish();
            }

            @Override
            public void onShowIntroduction() {
                openIntroduction();
            }
        }, this.gameData.id);
        this.quitDialog.show();
    }

    /**
     * Saves the session as failed and hands the result, with the play time in seconds, to the
     * failure screen.
     */
    private void openFailurePage() {
        int playtimeInSecond = this.playTimer.getPlaytimeInSecond();
        saveGameSession("failed", playtimeInSecond);
        QuestionResult gameResult = this.gameLogic.getGameResult();
        gameResult.answerTime = playtimeInSecond;
        startActivity(new Intent(this, GameFailureActivity.class).putExtra("extra_data", this.gameData)
                .putExtra("question_result_extra_data", gameResult));
        finish();
    }

    private void openEntranceAndFinish(String gameId) {
        startActivity(new Intent(this, GameEntranceAcitity.class).putExtra("game_id", gameId), 2);
        finish();
    }

    /**
     * A new stopwatch per option, so no time carries over from the previous one.
     */
    private void createQuestionTimer() {
        this.questionTimer = new Stopwatch();
    }

    /**
     * Created lazily and reused; this activity is its playback listener.
     */
    private void ensureAudioPlayer() {
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(this);
        }
    }

    private void createPlayTimer() {
        this.playTimer = new Stopwatch();
        this.playTimer.start();
    }

    /**
     * Creates the directory at CacheDirs.getTempIconFilePath() when it doesn't exist yet.
     */
    private void initDownloader() {
        this.fileDownloader = DownloadHelper.getInstance();
        if (!new File(CacheDirs.getTempIconFilePath()).exists()) {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }
    }

    private void bindViews() {
        this.progressTimer = (DrumProgressTimer) findViewById(2131362684);
        this.drumLayout = (DrumLayout) findViewById(2131362680);
        this.byWidthLayout = (CustomByWidthLayout) findViewById(2131362682);
        this.silkView = (SilkView) findViewById(2131362683);
        this.nextButton = findViewById(R.id.next_icon);
        // The next button submits the playing option, or replays the word after a wrong answer;
        // onClick tells the cases apart.
        this.nextButton.setOnClickListener(this);
    }

    /**
     * Runs from the first window focus, once the drum has a measured height; before layout the
     * height is 0 and so would be the margin.
     */
    private void adjustDrumMargin() {
        // Let part of the drum hang below the bottom edge
        RelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.drumLayout.getLayoutParams();
        layoutParams.bottomMargin = (int) (this.drumLayout.getHeight() * BOTTOM_MARGIN_RATIO);
        this.drumLayout.setLayoutParams(layoutParams);
    }

    /**
     * Starts a round: READY, a new question loaded and views reset, then the translation;
     * showTranslation moves on to the first option.
     */
    private void beginRound() {
        this.stateCode = STATE_READY;
        prepareQuestion();
        showTranslation();
    }

    /**
     * Takes the next question and its options from gameLogic and hides pinyin, characters, next
     * button, card and panel, so each round starts from the translation alone.
     */
    private void prepareQuestion() {
        this.gameLogic.loadNextQuestion();
        this.currentQuestion = this.gameLogic.getCurrentQuestion();
        this.options = this.gameLogic.getOptions();
        this.questionReady = true;
        this.pinyinView.setVisibility(View.GONE);
        this.wordView.setVisibility(View.GONE);
        this.nextButton.setVisibility(View.GONE);
        this.nextButton.setClickable(false);
        resetCardViews();
        resetWordViews();
        this.questionIndex = -1;
    }

    private void readScreenSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    private void bindTextViews() {
        this.pinyinView = (TextView) findViewById(2131365697);
        this.wordView = (TextView) findViewById(2131365696);
        this.transView = (TextView) findViewById(2131365698);
        this.answerPanel = findViewById(2131365758);
        // Tapping the card ends a wrong round through onClick.
        this.cardLayout = (RelativeLayout) findViewById(R.id.voice_ic_btn);
        this.cardLayout.setOnClickListener(this);
        this.hintView = (TextView) findViewById(2131365661);
        PinyinTypefaceHelper.getInstance(this).setNormalTypeface(this.hintView);
    }

    protected void initContentView() {
        setContentView(R.layout.activity_voice_recall_game);
    }

    /**
     * A recreated activity goes back to the entrance for the saved game id. A missing or empty
     * lesson finishes the screen before game logic, session or timers exist. Otherwise it starts
     * session tracking, reads the character display mode, watches home and lock, and starts the
     * game stopwatch.
     */
    protected void restoreOrInitData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.openEntranceAndFinish(savedInstanceState.getString("game_id"));
        }

        this.courseDataManager = new UserLearningDataStore(this);
        this.courseId = CourseUtils.getCurrentCourseId();
        this.gameData = (GameLesson<VoiceRecallQuestion>) getIntent().getSerializableExtra("extra_data");
        if (this.gameData == null || this.gameData.questions.size() == 0) {
            finish();
            return;
        }

        this.gameLogic = new VoiceRecallLogic(this, this.gameData.questions);
        GameSessionTracker gameSessionTracker = GameSessionTracker.getInstance(getApplicationContext());
        gameSessionTracker.startSession();
        AppSettings appSettings = AppSettings.getInstance2(this);
        this.chineseDisplayMode = appSettings.getChineseDisplay();
        this.initHomeKeyWatcher();
        this.createPlayTimer();
    }

    protected void initViews() {
        this.readScreenSize();
        this.bindViews();
        this.bindTextViews();
        this.initTopBar();
    }

    /**
     * Back navigation opens the quit dialog instead of leaving directly.
     */
    @Override
    public void handleBackNavigation() {
        this.showQuitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed return from the introduction resumes as if the dialog had been closed.
        if (resultCode == RESULT_OK) {
            this.cancelRound();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * next_icon in WRONG replays the word clip; in other states it hides itself and submits the
     * playing option. voice_ic_btn stops audio and drum and ends the round as not right.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_game_btn:
                this.showQuitDialog();
                break;
            case R.id.next_icon:
                if (this.stateCode == STATE_WRONG) {
                    this.drumLayout.stopDrumAnimation();
                    downloadAndPlay(this.currentQuestion.Word.getWordResource().getPath(), this.currentQuestion.Word.getWordResource().getUrl());
                    return;
                }
                this.nextButton.setClickable(false);
                this.nextButton.setVisibility(View.GONE);
                this.submitAnswer();
                break;
            case R.id.voice_ic_btn:
                this.nextButton.setClickable(false);
                this.nextButton.setVisibility(View.GONE);
                this.pausePlayback();
                this.drumLayout.stopDrumAnimation();
                this.animateAnswerOut(false);
        }

    }

    /**
     * Only an option clip that ends in LISTENING while not paused starts the stopwatch and
     * countdown. A clip that ends while paused is picked up by cancelRound, and word replays in
     * WRONG start no countdown.
     */
    @Override
    public void onCompletion() {
        if (!this.isPlayingFeedback && this.stateCode == STATE_LISTENING && !this.isPaused) {
            this.questionTimer.start();
            this.startCountdown();
        }

    }

    /**
     * The fullscreen flag is set before the layout is inflated. Views are bound before
     * restoreOrInitData, and the first round waits for window focus.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.initContentView();
        this.initViews();
        this.restoreOrInitData(savedInstanceState);
        ScreenUtils.addStatusBarTopMargin((RelativeLayout) findViewById(R.id.game_top_bar));
    }

    /**
     * Releases what the game holds: life bitmaps, the home key watcher, all pending downloads and
     * the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lifeLayout.recycleBitmaps();
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.unregister();
        }
        DownloadHelper.cancelAllDownloads();
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }

    }


    /**
     * Back goes to the superclass and Home opens the quit dialog; all other keys return false
     * without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            this.showQuitDialog();
        }
        return false;
    }

    /**
     * For an option clip in PROMPTING the state becomes LISTENING, the drum starts, and the next
     * button appears after the shorter of the clip length and 500 ms: a 320 ms clip gives 320 ms,
     * a 2 s clip 500 ms. For a word replay in WRONG only the drum starts. Feedback sounds are
     * ignored.
     */
    @Override
    public void onPlayStart() {
        if (!this.isPlayingFeedback) {
            if (this.stateCode == STATE_PROMPTING) {
                this.stateCode = STATE_LISTENING;
                this.drumLayout.startDrumAnimation();
                long delay = Math.min(this.audioDurationMs, SHAKE_DELAY_MS);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setClickable(true);
                    }
                }, delay);
            } else if (this.stateCode == STATE_WRONG) {
                this.drumLayout.startDrumAnimation();
            }
        }

    }

    @Override
    public void onStopPlaying() {
    }

    /**
     * The saved game id sends a recreated activity back to the entrance in restoreOrInitData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("game_id", this.gameData.id);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.firstFocus) {
            this.adjustDrumMargin();
            // The first round starts 300 ms after the first focus, once the drum margin is set.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    beginRound();
                }
            }, 300L);
            this.firstFocus = false;
        }

    }

    @Override
    public void onError() {
    }
}
