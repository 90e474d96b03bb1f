/*
 * Runs a single-word pronunciation drill: the word from the intent is shown and its reference
 * audio played, and the learner records up to three attempts scored against an acoustic model. The
 * model comes from a GameDatabase cache keyed by a signed pronunciation, or else from a
 * WordModelTask whose decrypted result is then cached. Each attempt runs from the mic to a
 * waveform tap or a 15 s auto-stop; stopRecording then scores the file, redraws the word with the
 * returned frames, labels the matching result button and advances recordIndex. Result buttons
 * replay their attempt, and after the third a restart button clears all attempt state.
 */
package com.teltatro.lesson.activitys;

import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import app.prefs.AppSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.business.GameDatabase;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.http.RequestSigner;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.WordModelTask;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.SpeakingPractiseButton;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.config.TextFontSizeConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingPracticeActivity extends MainActivity {
    private static final long startDelayMillis = 4000; // 录音4秒后剩余时间提示开始闪烁
    private static final long stopDelayMillis = 15000; // 录音结束时间
    private static final int maxRecordCount = 3; // 最多发音次数

    /**
     * Intent extra key under which the caller puts the serializable Word; onCreate reads it before
     * initWordList and loadWordResource, which both use practiceWord.
     */
    public final static String practiceWordExtraKey = "key_parctice_word";

    @BindView(R.id.close_btn)
    RelativeLayout mCloseBtn;
    @BindView(R.id.main_container)
    ConstraintLayout mMainContainer;
    @BindView(R.id.speak_btn_container)
    FrameLayout mControlContainer;
    @BindView(R.id.loading_mask)
    HCProgressBar mLoadingMask;

    @BindView(R.id.speak_btn)
    CustomButton mSpeaker;
    @BindView(R.id.word_list)
    PowerFlowLayout mFlowLayout;
    @BindView(R.id.word_list_container)
    FrameLayout mFlowLayoutContainer;
    @BindView(R.id.wave)
    WaveformView mWave;

    @BindView(R.id.record_controller)
    AudioController mRecordController;
    @BindView(R.id.time_left_container)
    FrameLayout mRecordRemainderContainer;
    @BindView(R.id.time_left)
    TextView mRecordRemainder;

    @BindView(R.id.first_btn)
    SpeakingPractiseButton mFirstBtn;
    @BindView(R.id.second_btn)
    SpeakingPractiseButton mSecondBtn;
    @BindView(R.id.third_btn)
    SpeakingPractiseButton mThirdBtn;

    @BindView(R.id.restart_btn)
    Button mRestartBtn;

    @BindView(R.id.score_good_tip)
    TextView mScoreGoodTip;
    @BindView(R.id.score_normal_tip)
    TextView mScoreNormalTip;
    @BindView(R.id.score_bad_tip)
    TextView mScoreBadTip;

    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.guideline2)
    Guideline mGuideline2;

    private boolean isRecording = false; // 是否正在录音
    private boolean isAnswerPlaying = false; // 是否正在回放
    private boolean isPending = false;
    /**
     * State of the reference-audio animation: -1 idle, 0 set just before a word playback is
     * requested, 1 once a start event has begun the speaker animation; onAudioStateChangeEvent
     * moves it between these.
     */
    private int playState = -1;

    /**
     * Message codes for recordHandler: 0 starts the remaining-time blink and 1 forces the
     * recording to stop; being distinct, each can be removed on its own.
     */
    private int startMessageWhat = 0;
    private int stopMessageWhat = 1;

    private String acoustics; // 声学文件

    /**
     * Word under practice, read from the intent; its Pron drives the audio file names and the
     * cache key, and its Id goes into error logs.
     */
    private Word practiceWord;
    /**
     * One-word Sentence2 wrapping practiceWord, built in initWordList so the TextFlowUtils layout
     * helpers can draw it and getCharCount can size each recording's frames array.
     */
    private Sentence2 practiceWordList;
    private boolean isSimpleDisplay;
    private SoundEffectEngine answerController;

    private VoiceRecordPlayer voiceTool; // 录音工具
    /**
     * Scorer; scoreFile takes a recording path, the acoustics text and a frames array and returns
     * the float score used for feedback and button labels.
     */
    private VoiceScore valueKey;

    /**
     * Cleared at the start and at the end of every recording, so it holds at most the latest
     * recording's frames.
     */
    private ArrayList<float[]> frameBuffers = new ArrayList<>();

    /**
     * Result buttons in recording order; each button's tag equals its position, which is also the
     * recordIndex value and the indexed play path of the attempt it shows.
     */
    private ArrayList<SpeakingPractiseButton> speakButtons = new ArrayList<>();
    private AlertDialog noResourceDialog;
    private GameDatabase dataStore = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reading_practice_layout);
        ButterKnife.bind(this);

        // If the database cannot be opened, dataStore stays null and the screen runs without a
        // cache: loadWordResource always requests the model and onGetResult skips the put.
        try {
            this.dataStore = GameDatabase.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            this.dataStore = null;
        }
        // Runs once after the first layout, since the listener removes itself first, and moves the
        // close button down by 15 dp plus the status-bar height in this fullscreen window.
        mCloseBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCloseBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mCloseBtn.getLayoutParams();
                params.topMargin = ScreenUtils.dpToPx(15) + ScreenUtils.getStatusBarHeight();
                mCloseBtn.setLayoutParams(params);
            }
        });
        practiceWord = (Word) getIntent().getSerializableExtra(practiceWordExtraKey);
        int displayMode = AppSettings.getInstance(getApplicationContext()).getDisplaySetting();
        // Display setting 0 selects simple display; renderWordLayout maps it to mode 0 and any
        // other setting to mode 2, and renderWaveFrames passes the flag through.
        isSimpleDisplay = displayMode == 0;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.answerController  = SoundEffectEngine.getInstance(this);
        this.mMediaPlayer = new AudioPlayer(this);
        this.mMediaPlayer.setPlayListener(this);
        // Both handlers are field initialisers, so they already exist when onCreate hands them to
        // the recorder for meter levels and playback completion.
        voiceTool = new VoiceRecordPlayer();
        voiceTool.setVolumnHandler(volumeHandler);
        voiceTool.setReplayHandler(replayHandler);
        valueKey = new VoiceScore(this);

        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting playState to 0 marks this request so the next start event animates the
                // speaker; the local path and the URL both come from the pronunciation's audio
                // name.
                playState = 0;
                final String pronAudioName = WordTextUtils.getPronAudioName(practiceWord.Pron);
                String filePath = WordTextUtils.getWordMediaPath(pronAudioName);
                String url = WordTextUtils.getWordAudioUrl(pronAudioName);
                playOrStopSound(filePath,url, true, true);
            }
        });
        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                playState = 0;
                final String pronAudioName = WordTextUtils.getPronAudioName(practiceWord.Pron);
                String filePath = WordTextUtils.getWordMediaPath(pronAudioName);
                String url = WordTextUtils.getWordAudioUrl(pronAudioName);
                // Same request as a normal tap but with 0.65f as an extra argument to
                // playOrStopSound; returns true to report the long press as handled.
                playOrStopSound(filePath,url, true, true, 0.65f);
                return true;
            }
        });
        // Tapping the waveform, which is visible only while recording, ends the attempt early and
        // scores it.
        mWave.setOnClickListener(view -> {
            stopRecording();
        });
        mRecordController.setEarPodVisible(false);
        mRecordController.setSpeakerVisible(false);
        // Recording starts only inside the permission callback, so it never begins before the
        // record-audio permission is granted.
        mRecordController.setMicClickListener(v -> {
            checkPermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    startRecording();
                }
            }, PermissionUtils.REQUEST_RECORD_AUDIO);
        });
        // initWordList builds practiceWordList, which the render methods and stopRecording read;
        // loadWordResource then loads or requests the model and plays the word.
        initWordList();
        loadWordResource();

        speakButtons.add(mFirstBtn);
        speakButtons.add(mSecondBtn);
        speakButtons.add(mThirdBtn);
        for (int i = 0; i < speakButtons.size(); i++) {
            final SpeakingPractiseButton btn = speakButtons.get(i);
            btn.setTag(i);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public synchronized void onClick(View v) {
                    // A button without a score has nothing to replay, so taps are ignored until
                    // stopRecording has labelled it.
                    if (!btn.isShowingResult()) {
                        return;
                    }
                    // All three buttons are disabled for 200 ms, which absorbs rapid taps while
                    // playback switches.
                    for (int j = 0; j < speakButtons.size(); j++) {
                        speakButtons.get(j).setClickable(false);
                        speakButtons.get(j).setEnabled(false);
                    }
                    mMainContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int k = 0; k < speakButtons.size(); k++) {
                                speakButtons.get(k).setClickable(true);
                                speakButtons.get(k).setEnabled(true);
                            }
                        }
                    }, 200L);
                    // The tag gives the attempt index; recordedFrames gets one entry per finished
                    // recording in the same order, so that entry belongs to this button.
                    int index = (int) v.getTag();

                    // 展示评分
                    if (recordedFrames != null && recordedFrames.get(index) != null) {
                        renderWaveFrames(recordedFrames.get(index));
                    }

                    String path = VoiceRecordPlayer.getIndexedPlayPath(index);
                    // selectedIndex -1 means nothing was replayed since start or restart: the word
                    // audio stops, the recording view resets unless all three attempts are done
                    // (then the restart button keeps the area), and this attempt plays.
                    // isAnswerPlaying is set true before resetRecordingView so that call also
                    // stops any playback and clears every button's playing state.
                    if (selectedIndex == -1) {
                        isAnswerPlaying = true;
                        forceStopPlay();
                        if (recordIndex != maxRecordCount) {
                            resetRecordingView();
                        }
                        voiceTool.playRecord(path, index);
                        selectedIndex = index;
                        btn.startPlaying();
                    } else if (isAnswerPlaying) {
                        voiceTool.stopPlaying();
                        if (selectedIndex == index) {
                            isAnswerPlaying = false;
                        } else {
                            voiceTool.playRecord(path, index);
                            selectedIndex = index;
                            btn.startPlaying();
                        }
                    } else {
                        // Nothing is replaying: stop the word audio, reset the recording view
                        // under the same three-attempt rule, and play this attempt.
                        forceStopPlay();
                        if (recordIndex != maxRecordCount) {
                            resetRecordingView();
                        }
                        voiceTool.playRecord(path, index);
                        selectedIndex = index;
                        isAnswerPlaying = true;
                        btn.startPlaying();
                    }
                }
            });
        }
    }

    /**
     * Number of finished recordings, 0 to 3; also the index of the next attempt's file and button,
     * advanced only in stopRecording and zeroed in restartPractice.
     */
    private int recordIndex = 0;

    /**
     * Called after each recording; once recordIndex reaches 3 it hides the mic and waveform and
     * shows the restart button instead.
     */
    private void showRestartIfDone() {
        if (recordIndex == maxRecordCount) {
            mRecordController.setVisibility(View.GONE);
            mWave.setVisibility(View.GONE);
            showRestartButton();
        }
    }

    /**
     * Returns the bottom area to the idle mic state before a replay: waveform and countdown
     * hidden, blinking stopped, and any recording or replay in progress stopped.
     */
    private void resetRecordingView() {
        mWave.setVisibility(View.GONE);
        mRecordController.setVisibility(View.VISIBLE);
        if (blinkDisposable != null && !blinkDisposable.isDisposed()) {
            blinkDisposable.dispose();
        }
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mRecordRemainder.setVisibility(View.GONE);
        // Stops an active recording and drops pending volume, blink-start and auto-stop messages,
        // so no stale updates reach the hidden waveform.
        if (isRecording) {
            voiceTool.stopRecording();
            isRecording = false;
            volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
            recordHandler.removeMessages(startMessageWhat);
            recordHandler.removeMessages(stopMessageWhat);
        }
        if (isAnswerPlaying) {
            voiceTool.stopPlaying();
            for (int i = 0; i < speakButtons.size(); i++) {
                speakButtons.get(i).stopPlaying();
            }
        }
    }

    /**
     * Redraws the word with a recording's frames through fillMixedLayout; used right after scoring
     * and again when a result button shows its attempt.
     */
    private synchronized void renderWaveFrames(float[] frames) {
        TextFlowUtils.WordClickOptions wordClickOptions = new TextFlowUtils.WordClickOptions();
        TextFlowUtils.fillMixedLayout(
                practiceWordList,
                mFlowLayout,
                Integer.MIN_VALUE,
                72,
                72,
                frames,
                wordClickOptions,
                null,
                isSimpleDisplay,
                false,
                false,
                false,
                false,
                false,
                this
        );
    }

    /**
     * Redraws with the frames, then picks feedback: a score of 3 or more takes showFeedback(true),
     * anything lower such as 2.9 takes showFeedback(false). Always returns true.
     */
    private boolean applyScore(final float score, float[] frames) {
        renderWaveFrames(frames);
        if (score >= 3f) {
            showFeedback(true);
        } else {
            showFeedback(false);
        }
        return true;
    }

    /**
     * Stops the word audio and resets its play state; does nothing if the player does not exist.
     */
    private void forceStopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            resetPlayState();
        }
    }

    /**
     * Draws the word in its normal text colour without frames; called at creation and after
     * restart to replace any frame-based rendering.
     */
    private void renderWordLayout() {
        final int displayMode = isSimpleDisplay ? 0 : 2;
        TextFlowUtils.WordClickOptions wordClickOptions = new TextFlowUtils.WordClickOptions();
        TextFlowUtils.fillFlowLayout(
                practiceWordList,
                mFlowLayout,
                ContextCompat.getColor(this, R.color.colorTextNormal),
                72,
                72,
                3,
                3,
                wordClickOptions,
                null,
                displayMode,
                false,
                false,
                false,
                this,
                -1,
                false,
                new TextFontSizeConfig.StrandardSize()
        );
    }


    /**
     * Looks the acoustic model up in the cache under the signed, hyphenated pronunciation. A hit
     * plays the word at once and clears isFirstResume so onResume does not play it again; a miss
     * shows the loading mask and requests the model, and resultListener continues from there.
     */
    private void loadWordResource() {
        mLoadingMask.setVisibility(View.GONE);
        String wordKey = RequestSigner.signValue(WordTextUtils.toHyphenatedPron(practiceWord.Pron));
        if (dataStore != null) {
            acoustics = dataStore.get(wordKey);
        }
        if (acoustics == null){
            mLoadingMask.setVisibility(View.VISIBLE);
            BaseRequestTask task = new WordModelTask(this);
            task.setTaskListener(resultListener);
            task.startTask(WordTextUtils.buildAudioFileName(practiceWord.Pron, false));
        } else {
            isFirstResume = false;
            playState = 0;
            playOrStopSound(practiceWord.getWordResource().getPath(),
                    practiceWord.getWordResource().getUrl(), true, true);
        }
    }

    /**
     * Called when a replay completes: clears isAnswerPlaying and every button's playing state but
     * keeps selectedIndex, so the next result-button tap takes the listener's last branch.
     */
    private void resetReplayState() {
        isAnswerPlaying = false;
        for(int i=0; i<speakButtons.size(); i++){
            speakButtons.get(i).stopPlaying();
        }
    }

    private void initWordList() {
        practiceWordList = new Sentence2();
        practiceWordList.Words = new ArrayList<>();
        practiceWordList.Words.add(practiceWord);

        renderWordLayout();
    }

    /**
     * Built once and reused; it cannot be cancelled, so the only way out is its button, which
     * closes the screen. Nothing is shown once the activity is destroyed or finishing.
     */
    private void showErrorDialog() {
        if (!activityIsDestroy()) {
            if (noResourceDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(this, R.style.AppTheme_Dialog));
                builder.setTitle(R.string.text_warning)
                        .setCancelable(false)
                        .setMessage(getResources().getString(R.string.text_no_word_resource_msg))
                        .setPositiveButton(R.string.text_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                noResourceDialog.dismiss();
                                ReadingPracticeActivity.this.finish(2);
                            }
                        });
                noResourceDialog = builder.create();
            }

            if (!isFinishing()) {
                noResourceDialog.show();
                // The positive button is recoloured after show, once the dialog's buttons exist.
                noResourceDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }
    }

    /**
     * Attempt currently or last replayed; -1 until the first replay after start or restart.
     */
    private int selectedIndex = -1;

    /**
     * Returns to a fresh-screen state: attempt counter, selection, score and both frame lists
     * cleared, buttons reset, plain layout redrawn, mic shown and restart hidden. acoustics is
     * kept, so no new request is made.
     */
    private void restartPractice() {
        recordIndex = 0;
        selectedIndex = -1;
        totalScore = 0;
        frameBuffers.clear();
        recordedFrames.clear();
        for (int i = 0; i < speakButtons.size(); i++) {
            speakButtons.get(i).reset();
        }
        renderWordLayout();

        mRecordController.setVisibility(View.VISIBLE);
        mRestartBtn.setVisibility(View.GONE);
    }

    private void showRestartButton() {
        mRestartBtn.setVisibility(View.VISIBLE);
        mRestartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartPractice();
            }
        });
    }

    /**
     * Rounds to one decimal and labels the current attempt's button, so it must run before
     * recordIndex advances. Trace: 3.46 gives round(34.6)=35, so 3.5 and colour type 1; 2.94 gives
     * 2.9 and type 4; 4.0 or more keeps type 0.
     */
    private void setScoreOnCurrentButton(float score) {
        if (recordIndex >= speakButtons.size()) {
            return;
        }
        score = Math.round(score * 10f) / 10f;
        int colorType = 0;
        if (score < 3) {
            colorType = 4;
        } else if (score >= 3 && score < 4) {
            colorType = 1;
        }
        speakButtons.get(recordIndex).showResult(String.valueOf(score), colorType);
    }

    /**
     * The word audio and any replay are stopped before the recorder opens the file for the current
     * recordIndex; the timers are armed last, blink at 4 s and forced stop at 15 s.
     */
    private void startRecording() {
        isRecording = true;
        isAnswerPlaying = false;
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mRecordController.setVisibility(View.GONE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);
        frameBuffers.clear();
        totalScore = 0;
        forceStopPlay();
        voiceTool.stopPlaying();
        voiceTool.startRecordingTo(VoiceRecordPlayer.getIndexedPlayPath(recordIndex));
        recordHandler.sendEmptyMessageDelayed(startMessageWhat, startDelayMillis);
        recordHandler.sendEmptyMessageDelayed(stopMessageWhat, stopDelayMillis);
    }


    private void stopRecording() {
        if (blinkDisposable != null && !blinkDisposable.isDisposed()) {
            blinkDisposable.dispose();
        }
        // Both pending timer messages are removed, the blink start and the auto-stop.
        // Otherwise a manual stop would be followed by a second stopRecording when the 15 s timer
        // fires, scoring a stale file and advancing recordIndex twice.
        recordHandler.removeMessages(stopMessageWhat);
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        isRecording = false;
        recordHandler.removeMessages(startMessageWhat);
        mRecordController.setVisibility(View.VISIBLE);
        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);

        // The recorder stops before scoring, so scoreFile reads the finished file at the same
        // indexed path startRecording wrote.
        voiceTool.stopRecording();

        // One float per character of the word; the same array goes to scoreFile and is then
        // stored, rendered and kept for replay.
        float[] frames = new float[practiceWordList.getCharCount()];
        totalScore = valueKey.scoreFile(VoiceRecordPlayer.getIndexedPlayPath(recordIndex), acoustics, frames);

        frameBuffers.clear();
        frameBuffers.add(frames);

        // Added before recordIndex++ so entry n belongs to button n.
        recordedFrames.add(frames);
        applyScore(totalScore, frames);
        setScoreOnCurrentButton(totalScore);
        recordIndex++;
        showRestartIfDone();
        // Drops any queued meter message, so the waveform gets no update after the recording has
        // ended.
        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
    }

    private Disposable blinkDisposable = null;

    /**
     * Handles the two recording timers. The blink message starts a 500 ms interval that alternates
     * the countdown text between highlight and resting colours with a Recolor transition; from 4 s
     * to the 15 s auto-stop that is (15000 − 4000) / 500 = 22 ticks. A tick that finds recording
     * over disposes its own subscription.
     */
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == startMessageWhat) {
                blinkDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    boolean highlight = true;
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isRecording) {
                            if (mMainContainer != null) {
                                TransitionManager.beginDelayedTransition(mMainContainer, new Recolor());
                                if (highlight) {
                                    mRecordRemainder.setTextColor(Color.parseColor("#ed3232"));
                                } else {
                                    mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
                                }
                                highlight = !highlight;
                            }
                        } else {
                           if (blinkDisposable != null) {
                               blinkDisposable.dispose();
                           }
                        }
                    }
                });
            } else if (msg.what == stopMessageWhat) {
                stopRecording();
            }
        }
    };

    /**
     * Passes meter levels to updateVolume only while recording; messages arriving after the stop
     * are ignored.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME && isRecording) {
                updateVolume(msg.arg1);
            }
        }
    };

    /**
     * Latest attempt's score, zeroed when recording starts and on restart, and set by
     * stopRecording.
     */
    private float totalScore;
    /**
     * Maps the raw meter level to the waveform amplitude: below 300 gives 0, otherwise (volume −
     * 300) / 350, so 475 gives 0.5 and 650 gives 1.0; higher levels go past 1.
     */
    private void updateVolume(int volume) {
        if (mWave != null) {
            float realVolume = 0;
            if (volume >= 300) { //300是meter开始响应的起始值
                realVolume = (volume - 300) * 1f / 350f;
            }
            mWave.setAmplitude(realVolume);
        }
    }

    /**
     * One frames array per finished recording, in order, read when a result button is tapped;
     * cleared only by restartPractice.
     */
    private ArrayList<float[]> recordedFrames = new ArrayList<>();
    private Handler replayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MSG_COMPLETE clears the replay flag and every button's playing state.
                case VoiceRecordPlayer.MSG_COMPLETE:
                    resetReplayState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Plays one of two sound effects through SoundEffectEngine, chosen by whether the score
     * reached 3.
     */
    public void showFeedback(boolean isRight) {
        if (isRight) {
            answerController.playType0();
        } else {
            answerController.playType1();
        }
    }

    /**
     * Drives the speaker animation from audio events on the main thread. State 0 with playState 0
     * starts the animation and sets playState to 1; states 1 to 3 reset the image and return
     * playState to -1 unless it is still 0. Trace: tap sets 0, start event gives 1, end event
     * gives -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent ev){
        switch (ev.state){
            case 0:
                if(playState == 0){
                    mSpeaker.playAnimation();
                    playState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if(playState != 0){
                    playState = -1;
                }
                mSpeaker.resetImage();
                break;
        }
    }

    BaseRequestTask.TaskListener resultListener = new BaseRequestTask.TaskListener() {
        private final static String VALUE_KEY = "value";

        @Override
        public void onTaskStart() { }
        @Override
        public void onGetResult(BaseRequestTask.ApiResult data) {
            mLoadingMask.setVisibility(View.GONE);
            String pron = WordTextUtils.toHyphenatedPron(practiceWord.Pron);
            String wordKey = RequestSigner.signValue(pron);

            if (data == null || !data.code.equals("0")) {
                showErrorDialog();
                ErrorLogUtils.logError("readpractice_no_resource", "1006", new Pair<String, String>("word_id", practiceWord.Id), new Pair<String, String>("key", wordKey));
                return;
            }
            try {
                acoustics = CryptoFileUtils.decryptTextWithKey(data.data, 0, ReadingPracticeActivity.this);
                if (dataStore != null) {
                    dataStore.put(wordKey, acoustics);
                }
                playState = 0;
                playOrStopSound(practiceWord.getWordResource().getPath(),
                        practiceWord.getWordResource().getUrl(), true, true);
            } catch (DecodeException e) {
                e.printStackTrace();
                showErrorDialog();
                ErrorLogUtils.logError("readpractice", "1005", new Pair<String, String>("word_id", practiceWord.Id), new Pair<String, String>("acoustics", acoustics));
            }
        }

        @Override
        public void onTokenInvalid() { }
        @Override
        public void onNetworkNotAvailable() {
            mLoadingMask.setVisibility(View.GONE);
            showErrorDialog();
        }
    };

    private boolean isFirstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        // Plays the word only on the first resume, and only if the model was already available
        // and playback was not already requested.
        // Later resumes never auto-play.
        if (this.acoustics != null && isFirstResume){
            playState = 0;
            playOrStopSound(practiceWord.getWordResource().getPath(),
                    practiceWord.getWordResource().getUrl(), true, true);
        }
        isFirstResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        recordHandler.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);
        if (blinkDisposable != null && !blinkDisposable.isDisposed()) {
            blinkDisposable.dispose();
        }
        if (isRecording) {
            voiceTool.stopRecording();
            isRecording = false;
        }
        super.onDestroy();
    }

    // 拦截加载遮罩上的点击
    @OnClick(R.id.loading_mask)
    public void onViewClicked() {
    }

    @OnClick({R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                this.finish(2);
                break;
            default:
                break;
        }
    }
}
