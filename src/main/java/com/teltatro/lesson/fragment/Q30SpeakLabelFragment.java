/*
 * Runs one speaking exercise. It shows a prompt sentence, a sentence with a part missing, and the
 * missing sentence's words as shuffled chips. The user records the missing sentence, and the
 * recording is scored per character. getCheckButtonMode runs setupFragment from onCreateView once
 * the views are bound. A mic tap passes a permission check and then calls startRecording, which
 * schedules a blinking prompt after 4 s and an automatic stop after 15 s. stopRecording scores the
 * file and hands the result to processScore. processScore keeps the score history and the best
 * attempt, decides when the sentence is finished, and posts the pass event. Speaker animations
 * follow EventBus audio events while the fragment is started.
 */
package com.teltatro.lesson.fragment;

import app.lesson2.SpeakingScore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.questionmodels.MissingSentenceQuestion2;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.lesson.activitys.ReadingPracticeActivity;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.WordViewHelper;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.bussiness.SpeakInfoHelper;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.HlTagStyle;
import com.zalsalix.ui.SpeakingTip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.prefs.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q30SpeakLabelFragment extends BaseFragment implements TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener, BaseFragment.PlayCallback {
    /**
     * How long after startRecording promptMessage fires and starts blinking the remainder hint.
     */
    private static final long FIRST_PROMPT_DELAY_MS = 4000L;
    /**
     * After this delay timeoutMessage stops and scores the recording, so one attempt lasts at most
     * 15 seconds unless the user ends it earlier.
     */
    private static final long RECORD_TIMEOUT_MS = 15000L;

    /**
     * Set only in speaking lessons, in setupFragment. It names the copy of the best recording as
     * the temp record root plus sessionId plus ".pcm".
     */
    private String sessionId;

    @BindView(R.id.question_title)
    TextView mQuestionTitle;
    @BindView(R.id.dialog)
    com.teltatro.views.widgets.DialogView mDialogA;
    @BindView(R.id.result)
    com.teltatro.views.widgets.DialogView mResult;
    @BindView(R.id.audio_controller)
    AudioController mAudionController;

    @BindView(R.id.word_flow)
    com.teltatro.views.widgets.PowerFlowLayout mFlowLayout;
    @BindView(R.id.main_container)
    com.teltatro.views.widgets.ToolTipRelativeLayout mMainContainer;
    @BindView(R.id.control_container)
    FrameLayout mControlContainer;
    @BindView(R.id.scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.scroll_layout)
    LinearLayout mScrollLayout;

    @BindView(R.id.remainder)
    TextView mRecordRemainder;
    @BindView(R.id.wave)
    WaveformView mWave;

    @BindView(R.id.tips_layout)
    SpeakingTip TipsLayout;

    @BindView(R.id.skip)
    TextView mSkipBtn;

    @BindView(R.id.step)
    Space mStep;

    Unbinder unbinder;
    /**
     * Cast from questionModel.Model in setupFragment. Sentence is the prompt shown in mDialogA;
     * MissingSentence is what the user speaks, is scored against, and is shown in mResult.
     */
    private MissingSentenceQuestion2 question;

    private VoiceRecordPlayer recorder;
    /**
     * Stays null until a speaking-lesson attempt reaches or ties the best score.
     */
    private String recordPath;
    private VoiceScore voiceScore;
    private boolean isPlayingRecord = false;
    /**
     * Gates volume updates and the blinking tick, and decides whether resetRecordingState and
     * onDestroyView must stop the recorder.
     */
    private boolean isRecording = false;
    private long recordStartTime;
    /**
     * Makes the prompt sentence auto-play on the first onResume only.
     */
    private boolean isFirstResume = true;
    /**
     * The message codes 0 and 1 let timeoutHandler tell the 4-second prompt from the 15-second
     * stop; both are removed whenever recording ends.
     */
    private int promptMessage = 0;
    private int timeoutMessage =1;
    /**
     * Holds at most one array: stopRecording clears it and adds the latest per-character data, and
     * startRecording clears it again, so stopRecording2 only redraws a finished attempt.
     */
    private ArrayList<float[]> attemptSpeakingData = new ArrayList<>();

    /**
     * The raw score from voiceScore before processScore rounds it; reset to 0 when a recording
     * starts.
     */
    private float lastScore;
    /**
     * Replaced on ties because processScore compares with >=, so among equal scores the latest
     * attempt's data is kept.
     */
    private float bestScore = 0;
    /**
     * scoreCount grows on every scored attempt, including those after the sentence is finished.
     * attemptCount grows only on attempts below 3 that come before the sentence ends.
     */
    private int scoreCount = 0;
    private int attemptCount = 0;
    /**
     * Null until the first attempt becomes best; getBestSpeakingData then falls back to
     * blankSpeakingData.
     */
    private float[] bestSpeakingData;
    private float[] blankSpeakingData;
    /**
     * isSentencePassed is set when the sentence ends for any reason (a score of 3 or the attempt
     * limit). questionPassed is set only by a score of at least 3 reached with fewer than three
     * failed attempts.
     */
    private boolean isSentencePassed = false;
    private boolean questionPassed = false;
    private List<Float> scoreHistory = new ArrayList<>();
    private List<SpeakingScore> attemptScoreList = new ArrayList<>();
    /**
     * The 500 ms blinking subscription. It is disposed by its own tick once recording ends, and by
     * stopRecording, resetRecordingState and onDestroyView.
     */
    private Disposable timerDisposable = null;

    @Override
    public float[] getBestSpeakingData() {
        return this.bestSpeakingData == null ? this.blankSpeakingData : this.bestSpeakingData;
    }

    @Override
    public Sentence2 getCurrentSpeakingSentence() {
        return this.question.getMissingSentence();
    }

    @Override
    public List<Float> getSpeakingScores() {
        return this.scoreHistory;
    }

    @Override
    public List<SpeakingScore> getSpeakingAttemptScores() {
        return this.attemptScoreList;
    }


    @Override
    public String getRecordFilePath() {
        return this.recordPath;
    }

    @Override
    public float getCurrentLessonScore() {
        // Truncates bestScore to two decimals, e.g. 3.456 × 100 = 345.6, cast to 345, giving 3.45;
        // scores rounded by processScore already have one decimal and pass through unchanged.
        return (int) (this.bestScore * 100) / 100.0F;
    }

    @Override
    public int getScoreTime() {
        return this.scoreCount;
    }

    @Override
    public String getCurrentAnswer() {
        return super.getCurrentAnswer();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. The
     * detach check stops delayed messages from touching views after the fragment leaves its
     * activity.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            // Four seconds into a recording, a 500 ms interval starts that recolours the remainder
            // text with a Recolor transition; it disposes itself once the fragment is detached or
            // recording has stopped.
            if (msg.what == promptMessage) {
                onUserAction();
                // Blink the remainder hint while recording is still running
                timerDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            // Flips on every tick, so the text alternates red then grey: red at
                            // 500 ms, grey at 1000 ms, and so on.
                            boolean redVisible = true;

                            public void accept(Long aLong) throws Exception {
                                if (!isAdded()) {
                                    if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                        timerDisposable.dispose();
                                    }
                                    return;
                                }

                                if (isRecording) {
                                    if (mMainContainer != null) {
                                        TransitionManager.beginDelayedTransition(mMainContainer, new com.transitionseverywhere.Recolor());
                                        if (redVisible) {
                                            mRecordRemainder.setTextColor(Color.parseColor("#ed3232"));
                                        } else {
                                            mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
                                        }
                                        redVisible = !redVisible;
                                    }
                                } else {
                                    if (timerDisposable != null) {
                                        timerDisposable.dispose();
                                    }
                                }
                            }
                        });

            } else if (msg.what == timeoutMessage) {
                // The 15-second limit ends the attempt exactly as a tap on the remainder or wave
                // would, so the recording is scored.
                onUserAction();
                stopRecording();
            }
        }
    };

    /**
     * The recorder posts MSG_VOLUME with the level in arg1; levels arriving after isRecording
     * turns false are dropped.
     */
    private Handler volumeHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME && isRecording) {
                updateVolumn(msg.arg1);
            }
        }
    };

    private Handler replayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MSG_COMPLETE from the recorder means record playback ended, so the flag and
                // controller are reset.
                case VoiceRecordPlayer.MSG_COMPLETE:
                    onStopPlayRecord();
                    break;
                default:
                    return;
            }
        }
    };

    /**
     * Abandons the current recording without scoring it and restores the idle controls;
     * onBeforePlay calls it when other audio is about to play. The skip button comes back only if
     * the sentence is unfinished and this is neither a speaking lesson nor a shortcut.
     */
    private void resetRecordingState() {
        mWave.setVisibility(View.GONE);
        mAudionController.setVisibility(View.VISIBLE);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (isSentencePassed) {
            setPanelHidden(false);
        } else {
            setPanelHidden(true);
            if (!speakingLesson && !isShortcut()) {
                mSkipBtn.setVisibility(View.VISIBLE);
                mSkipBtn.setClickable(true);
            }
        }

        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mRecordRemainder.setVisibility(View.GONE);

        // Pending prompt and timeout messages are removed along with the recorder stop, so the
        // 15-second timeout cannot later call stopRecording on an abandoned attempt.
        if (isRecording) {
            recorder.stopRecording();
            isRecording = false;
            volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
            timeoutHandler.removeMessages(promptMessage);
            timeoutHandler.removeMessages(timeoutMessage);
        }

        if (isPlayingRecord) {
            recorder.stopPlaying();
        }
    }

    /**
     * Adds one view per word to the container in list order, which is the shuffled order from
     * setupFragment. Null words are filtered out, and nothing is added once the fragment is
     * detached.
     */
    private void addWordViews(final Context context, List<Word> words, final ViewGroup container) {
        Observable.fromIterable(words).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Word>() {
            @Override
            public boolean test(Word word) throws Exception {
                return word != null;
            }
        }).subscribe(new Consumer<Word>() {
            @Override
            public void accept(Word word) throws Exception {
                if (!isAdded()) {
                    return;
                }
                container.addView(WordViewHelper.createWordView(context, word), new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
        });
    }

    /**
     * Redraws mResult with MissingSentence coloured by the per-character data and the score; word
     * clicks and long clicks come back to this fragment.
     */
    private void showScoreResult(float score, float[] missingSpeakingData) {
        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
        params.clickListener = this;
        params.longClickListener = this;
        mResult.setSentenceWithScores(question.MissingSentence, params, missingSpeakingData, score, this);
    }

    /**
     * The score is rounded to one decimal before any check: raw 2.96 gives round(29.6) = 30, i.e.
     * 3.0, which passes, while 2.94 gives 2.9, which fails. Every path returns true.
     */
    private boolean processScore(float score, float[] scoreData) {
        scoreCount++;
        score = (float) Math.round(score * 10) / 10f;
        scoreHistory.add(score);
        attemptScoreList.add(SpeakingScore.from(score, scoreData));

        // In speaking lessons the recorder's score file is copied to the temp root, so the best
        // take survives the next recording overwriting it. Copy errors are printed and otherwise
        // ignored.
        if (score >= bestScore) {
            bestScore = score;
            bestSpeakingData = scoreData;
            if (speakingLesson) {
                String tempRecordRoot = CacheDirs.getTempRecordRoot();
                File destParent = new File(tempRecordRoot);
                destParent.mkdirs();
                recordPath = tempRecordRoot + this.sessionId + ".pcm";
                File src = new File(this.recorder.getScoreFilePath());
                File des = new File(recordPath);
                try {
                    FileUtils2.copyFile(src, des);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Elapsed time runs from recordStartTime to now, so it includes the time spent scoring.
        addSpeakingTime(System.currentTimeMillis() - recordStartTime);
        showScoreResult(score, scoreData);

        // Auto-play uses the same 3.0 threshold as passing.
        if (score >= 3) {
            fragmentListener.setAutoPlay(true);
        } else {
            fragmentListener.setAutoPlay(false);
        }
        if (isShortcut()) {
            setPanelHidden(false);
        }

        if (SpeakInfoHelper.shouldShowSpeakHint(this.getLessonType(), this.reviewMode, this.scoreCount, score)) {
            TipsLayout.showOrHide(true);
        }

        // A passing score finishes the sentence. questionPassed also needs fewer than three
        // earlier failures: e.g. scores 2.0, 2.5 and then 3.1 leave attemptCount at 2, so the
        // question counts as passed.
        if(score >= 3) {
            if(attemptCount < 3) {
                questionPassed = true;
            }
            isSentencePassed = true;
            lockFragment();
            setPanelHidden(false);
            sendPassEvent(true);
            fragmentListener.setInteractive(true, false);
            return true;
        }

        // The sentence already ended and this retry scored below 3: the panel stays open and the
        // pass event is posted again, without counting another failure.
        if (isSentencePassed) {
            setPanelHidden(false);
            sendPassEvent(true);
            fragmentListener.setInteractive(false, false);
            return true;
        }

        // Failures end the sentence on the third one, or on the first when the lesson type is 1.
        // The practice tip is shown and setInteractive gets (false, true), while questionPassed
        // stays false. For example, 2.0, 2.5 and 2.8 take attemptCount to 1, 2, 3, and the third
        // ends it.
        attemptCount++;
        if (attemptCount == 3 || (attemptCount == 1 && this.getLessonType() == 1)) {
            TipsLayout.setTips(requireContext().getString(R.string.speaking_practice_tip));
            TipsLayout.showOrHide(true);

            isSentencePassed = true;
            lockFragment();
            setPanelHidden(false);
            sendPassEvent(true);
            fragmentListener.setInteractive(false, true);
            return true;
        }

        fragmentListener.setInteractive(false, false);

        if (!isSentencePassed && !isShortcut() && !speakingLesson) {
            mSkipBtn.setVisibility(View.VISIBLE);
            mSkipBtn.setClickable(true);
        }
        return true;
    };

    /**
     * Runs from getCheckButtonMode. A model of the wrong type is rethrown as ClassCastException,
     * which getCheckButtonMode catches and turns into -1 before any listener is set up.
     */
    private void setupFragment() {
        clearPlayUnits();

        try {
            question = (MissingSentenceQuestion2) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        TipsLayout.setTips(getResources().getString(R.string.Q8Fragment_speaking_tips2));
        // Any scroll counts as user activity.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                onUserAction();
            }
        });

        // Both handlers are attached to the recorder before any recording or playback can start.
        recorder = new VoiceRecordPlayer();
        recorder.setVolumnHandler(volumeHandler);
        recorder.setReplayHandler(replayHandler);

        voiceScore = new VoiceScore(getActivity());

        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
        params.clickListener = this;

        mDialogA.setSentenceColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.DialogTextColor));
        mDialogA.setSentence(question.Sentence, params, this);
        mDialogA.setSpeakerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 marks this speaker as waiting, so the next start event in
                // onAudioStateChangeEvent animates mDialogA.
                sentenceAudioState = 0;
                playWithSlow(question.Sentence.getAudio(), true);
            }
        });
        mDialogA.setSpeakLongListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                sentenceAudioState = 0;
                // A long press plays the same audio at the getLongSlow speed instead of through
                // playWithSlow.
                fragmentListener.playAudioWithSpeed(question.Sentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });
        mDialogA.setSpeakerEnable(true);
        mDialogA.updateAvatar();

        mResult.setSpeakerEnable(true);
        mResult.setSpeakerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultAudioState = 0;
                playWithSlow(question.MissingSentence.getAudio(), true);
            }
        });
        mResult.setSpeakLongListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                resultAudioState = 0;
                fragmentListener.playAudioWithSpeed(question.MissingSentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });

        List<Word> words = question.MissingSentence.getNormalWords();
        // Collections.shuffle reorders the list returned by getNormalWords itself, using the seed
        // from NumberUtils.
        Collections.shuffle(words, NumberUtils.getRandomSeed());
        addWordViews(getContext(), words, mFlowLayout);

        mAudionController.setMicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording starts only after the permission callback reports all permissions
                // granted. The callback may arrive after detach, hence the isAdded check.
                fragmentListener.goCheckPermission(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        if (!isAdded()) {
                            return;
                        }
                        onUserAction();
                        startRecording();
                    }
                }, PermissionUtils.RECORD_PERMISSIONS);
            }
        });

        mAudionController.setEarPodVisible(false);
        mAudionController.setSpeakerVisible(false);
        mAudionController.setMicLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTip(v);
                return true;
            }
        });
        // Returning false lets the touch still reach the mic's click and long-click listeners.
        mAudionController.setMicTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onUserAction();
                }
                return false;
            }
        });
        // The ear pod is hidden during setup and shown by stopRecording; it toggles playback of
        // the last recording.
        mAudionController.setEarPodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudionController.showPlaying();
                sentenceAudioState = -1;
                playRecord();
            }
        });

        // Skipping is unavailable in shortcuts and speaking lessons.
        if (!isShortcut() && !speakingLesson) {
            mSkipBtn.setVisibility(View.VISIBLE);
            mSkipBtn.setClickable(true);
        } else {
            mSkipBtn.setVisibility(View.INVISIBLE);
            mSkipBtn.setClickable(false);
        }

        if(speakingLesson) {
            this.sessionId = UUID.randomUUID().toString();
        }
        // A zero-filled array, one entry per character, returned by getBestSpeakingData until some
        // attempt is scored.
        blankSpeakingData = new float[question.MissingSentence.getCharCount()];
    }

    private void onStopPlayRecord() {
        isPlayingRecord = false;
        if (mAudionController != null) {
            mAudionController.showIdle();
        }
    }

    /**
     * Acts as a toggle: while playing it stops, otherwise it stops other audio and plays the last
     * recording. The flag flips after either branch.
     */
    private void playRecord() {
        if (isPlayingRecord) {
            recorder.stopPlaying();
        } else {
            forceStopPlay();
            recorder.playScore();
        }
        isPlayingRecord = !isPlayingRecord;
    }

    /**
     * Hides the previous result and the tips, swaps the controller for the waveform, and then
     * schedules the 4-second prompt and the 15-second stop.
     */
    private void startRecording() {
        TipsLayout.showOrHide(false);
        setPanelHidden(true);
        mAudionController.showRecording();
        mScrollView.fullScroll(View.FOCUS_UP);
        mResult.setVisibility(View.GONE);

        isRecording = true;
        isPlayingRecord = false;
        recordStartTime = System.currentTimeMillis();
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mAudionController.setVisibility(View.GONE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);
        mSkipBtn.setVisibility(View.INVISIBLE);
        mSkipBtn.setClickable(false);
        attemptSpeakingData.clear();
        lastScore = 0;

        // Other audio and playback of the last recording are stopped before recording starts.
        forceStopPlay();
        recorder.stopPlaying();
        recorder.startRecording3();

        // The two delayed messages are scheduled only while the fragment is attached.
        if (getActivity() != null && isAdded()) {
            timeoutHandler.sendEmptyMessageDelayed(promptMessage, FIRST_PROMPT_DELAY_MS);
            timeoutHandler.sendEmptyMessageDelayed(timeoutMessage, RECORD_TIMEOUT_MS);
        }
    }

    /**
     * Reached by a tap on the remainder or wave, or by timeoutMessage. Both pending messages are
     * removed, so the prompt cannot restart blinking and the timeout cannot score a second time.
     */
    private void stopRecording() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        setPanelHidden(false);
        timeoutHandler.removeMessages(timeoutMessage);

        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        isRecording = false;
        timeoutHandler.removeMessages(promptMessage);
        mAudionController.setVisibility(View.VISIBLE);
        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);

        recorder.stopRecording();
        float[] missingSpeakingData = new float[question.MissingSentence.getCharCount()];
        // scoreFile is called directly and fills missingSpeakingData, sized to the character
        // count, with per-character results; its return value is the raw score that processScore
        // rounds.
        lastScore = voiceScore.scoreFile(recorder.getScoreFilePath(), question.MissingSentence.Acoustics, missingSpeakingData);
        attemptSpeakingData.clear();
        attemptSpeakingData.add(missingSpeakingData);
        processScore(lastScore, missingSpeakingData);

        mResult.setVisibility(View.VISIBLE);
        // The 100 ms delay gives the newly visible mResult a layout pass before the scroll to the
        // bottom.
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (!isAdded()) {
                    return;
                }
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
        mAudionController.setEarPodVisible(true);

        // When the stored display count is 0, notifyRefresh runs one second later. The count is
        // then set to 1, so this happens only once for that preference store.
        if (AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSpeakingDisplayTime() == 0) {
            Observable.just(1).delay(1000, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (isAdded()) {
                        notifyRefresh();
                    }
                }
            });

            AppPreferences.getInstanceWithContext(MainApplication.getContext()).setSpeakingDisplayTime(1);
        }
    }

    /**
     * Maps recorder levels to amplitude: below 300 gives 0, and 300 to 650 maps linearly onto 0 to
     * 1, e.g. 475 gives 175 / 350 = 0.5. Levels above 650 give values above 1.
     */
    private void updateVolumn(int value) {
        if (mWave != null) {
            float size = 0;
            if (value >= 300) {
                size = (value - 300) * 1.0f / (650 - 300);
            }
            mWave.setAmplitude(size);
        }
    }

    /**
     * Re-renders the prompt and redraws the last result from attemptSpeakingData, using lastScore,
     * the raw value before rounding.
     */
    @Override
    public void stopRecording2() {
        super.stopRecording2();
        mDialogA.renderSentence();
        if (attemptSpeakingData != null && attemptSpeakingData.size() > 0) {
            showScoreResult(lastScore, attemptSpeakingData.get(0));
        }
    }

    @Override
    public void onNextStep() {

    }

    /**
     * Posts an EventRegistry with keys 0 and 1 set to 0 and 3 only when fromUser is true; every
     * call in this fragment passes true.
     */
    public void sendPassEvent(boolean fromUser) {
        if (fromUser) {
            EventRegistry results = new EventRegistry();
            results.putEvent(0, 0);
            results.putEvent(1, 3);

            fragmentListener.postEvent(results);
        }
    }


    @Override
    public void onQuestionReady() {

    }


    /**
     * Runs setupFragment before deferring to the base class; onCreateView calls it after
     * ButterKnife binding, so every bound view exists by then.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            setupFragment();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createContentView(inflater, R.layout.fragment_q30, container);
        unbinder = ButterKnife.bind(this, rootView);

        String fullText = requireContext().getString(R.string.listen_and_tap);
        int color = Ext2Kt.requireHighlightColor(requireContext(), R.color.color_B1);
        HlTagStyle style = new HlTagStyle();
        // The title text comes from listen_and_tap with highlight styling in the color_B1 colour.
        mQuestionTitle.setText(Ext2Kt.highlight(fullText, color, style));

        getCheckButtonMode();
        return rootView;
    }

    /**
     * Stops the blink timer and any live recording, then clears every pending message on the
     * timeout and volume handlers so none reaches the unbound views. The controller is released
     * before unbinding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (isRecording) {
            recorder.stopRecording();
            isRecording = false;
        }
        timeoutHandler.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);

        mAudionController.release();
        mDialogA.setSpeakerClickListener(null);
        mResult.setSpeakerClickListener(null);
        unbinder.unbind();
    }

    // -1: idle, 0: waiting for playback to start, 1: playing
    private int sentenceAudioState = -1;
    /**
     * Uses the same -1, 0, 1 states as sentenceAudioState, for mResult's speaker.
     */
    private int resultAudioState = -1;

    /**
     * A start event (state 0) animates only the speaker that is waiting and moves it to 1. States
     * 1 to 3 stop both animations and reset the speakers to -1, but a waiting speaker keeps 0. For
     * example, tapping mResult's speaker while the prompt plays sets the result to 0; the prompt's
     * stop event leaves it at 0, and the next start event animates mResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0:
                if (sentenceAudioState == 0) {
                    mDialogA.startSpeakerAnimation();
                    sentenceAudioState = 1;
                }
                if (resultAudioState == 0) {
                    resultAudioState = 1;
                    mResult.startSpeakerAnimation();
                }
                break;

            case 1:
            case 2:
            case 3:
            {
                if (sentenceAudioState != 0) {
                    sentenceAudioState = -1;
                }
                if (resultAudioState != 0) {
                    resultAudioState = -1;
                }

                mDialogA.stopSpeakerAnimation();
                mResult.stopSpeakerAnimation();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume plays the prompt sentence, marking mDialogA's speaker as waiting so its
        // animation starts with playback.
        if (isFirstResume) {
            isFirstResume = false;
            sentenceAudioState = 0;
            playWithSlow(question.Sentence.getAudio(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so audio state events are ignored while the fragment
        // is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A tap on the remainder or wave ends and scores the recording. Skip is ignored on rapid
     * repeat clicks and in shortcuts, and a tap on the scroll layout counts as activity.
     */
    @OnClick({R.id.remainder, R.id.wave, R.id.skip, R.id.scroll_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remainder:
            case R.id.wave:
                stopRecording();
                break;
            case R.id.skip:
                if (!ClickThrottle.isRapidClick() && !isShortcut()) {
                    fragmentListener.skipQuestion();
                }
                break;
            case R.id.scroll_layout:
                onUserAction();
                break;
            default:
                break;
        }
    }

    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult result) {
        // This question reports no knowledge points, and getAnswerStatus always returns 0.
        return new ArrayList<>();
    }

    @Override
    protected int getAnswerStatus() {
        return 0;
    }

    @Override
    public boolean isQuestionPassed() {
        // Reports questionPassed rather than isSentencePassed, so a sentence ended by the attempt
        // limit reads as not passed.
        return questionPassed;
    }

    @Override
    public void onWordClick(Word w, View view, BaseFragment.PlayCallback callback) {
        // The callback's onBeforePlay runs first; when the callback is this fragment, that
        // abandons any recording in progress. Word checking is skipped in shortcuts.
        if (isRemoving()) {
            return;
        }
        if (callback != null) {
            callback.onBeforePlay();
        }

        if (!isShortcut()) {
            onCheckWord(w, view);
        }
    }

    public void showTip(View v) {
        this.showTooltip(getResources().getString(R.string.Q8Fragment_speaktips), v, true, 0);
    }

    /**
     * Ignored while the fragment is being removed or in shortcuts. Otherwise the player is reset
     * and ReadingPracticeActivity opens with the word under the key "key_parctice_word", using a
     * push-up transition.
     */
    @Override
    public void onWordLongClick(Word w, View view) {
        if (isRemoving()) {
            return;
        }
        if (isShortcut()) {
            return;
        }
        notifyPlayerReset();

        Intent intent = new Intent(getActivity(), ReadingPracticeActivity.class);
        intent.putExtra("key_parctice_word", w);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.animate_push_up_enter, R.anim.animate_push_up_exit);
    }

    @Override
    public void onBeforePlay() {
        // Any audio started through this callback abandons the current recording without scoring
        // it.
        resetRecordingState();
    }
}
