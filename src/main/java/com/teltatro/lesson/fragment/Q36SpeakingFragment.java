/*
 * Runs one speaking question: it plays a model sentence, records the learner through a mic button,
 * scores the recording per character and shows the result over the sentence. onCreateView binds
 * the views and then calls getCheckButtonMode, which runs initView to wire the AudioController
 * listeners and create the recorder and scorer. startRecording posts two delayed tip messages: the
 * first starts a blinking timer and the second forces stopRecording. stopRecording scores the
 * recorded file and passes the result to handleScore, which tracks the best score and the failed
 * attempts, and decides when the question is finished. The isRecording and isPlayingRecord flags
 * are read by the handlers and listeners to decide what needs stopping, and the host reads the
 * results through getters such as getBestSpeakingData and getSpeakingScores.
 */
package com.teltatro.lesson.fragment;

import app.lesson2.SpeakingScore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.questionmodels.PlainSentenceQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.kotlin.utils.AnimatorUtils;
import com.teltatro.lesson.activitys.ReadingPracticeActivity;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.SpeakInfoHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.ui.SpeakingResultCard;
import com.zalsalix.ui.SpeakingTip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;

/**
 * Acts as its own PlayCallback, so a word or sentence about to play calls onBeforePlay, which
 * resets any recording or playback in progress. It also receives word clicks and long clicks from
 * the sentence view.
 */
public class Q36SpeakingFragment extends BaseFragment implements BaseFragment.PlayCallback,
        TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {
    @BindView(R.id.main_container)
    ToolTipRelativeLayout mMainContainer;
    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.title_layout)
    SpeakingResultCard mTitle;
    @BindView(R.id.lesson_control)
    FrameLayout mControlContainer;
    @BindView(R.id.thumb)
    LottieAnimationView mThumb;
    @BindView(R.id.record_r_time)
    TextView mRecordRemainder;
    @BindView(R.id.waveform_view)
    WaveformView mWave;
    @BindView(R.id.space)
    Space mStep;
    @BindView(R.id.record_r_t_v)
    FrameLayout mRecordRemainderContainer;
    @BindView(R.id.txt_skip)
    TextView mSkipBtn;
    @BindView(R.id.title_container)
    ConstraintLayout mTitleContainer;
    @BindView(R.id.audioController)
    AudioController mAudionController;
    @BindView(R.id.tips_container)
    SpeakingTip TipsLayout;

    /**
     * At this delay after recording starts, the first tip message starts the blinking timer text.
     */
    private static final long firstTipDelayMs = 4000;       // ms
    /**
     * At this delay the second tip message ends the recording, so a single recording lasts at most
     * this long.
     */
    private static final long secondTipDelayMs = 15000;    // ms

    /**
     * Set in initView by casting questionModel.Model. A model of another type makes initView
     * throw.
     */
    private PlainSentenceQuestion questionModel6;
    /**
     * Holds an empty sentence only until initView replaces it with the question's sentence.
     */
    private Sentence2 sentence = new Sentence2();
    private VoiceRecordPlayer recorder;
    private VoiceScore voiceScorer;
    /**
     * Per-character scores of the best attempt. It stays null until some attempt scores at least
     * bestScore, and getBestSpeakingData falls back to emptySpeakingData while it is null.
     */
    private float[] bestSpeakingData;
    private float[] emptySpeakingData;
    /**
     * The two message codes used on tipHandler (0 and 1). Every place that ends a recording
     * removes both.
     */
    private int firstTipWhat = 0;
    private int secondTipWhat = 0x01;
    /**
     * Both levels are 3 when showHint is set and 4 otherwise, and they are passed unchanged to
     * mTitle.showNormal.
     */
    private int resultLevelA;
    private int resultLevelB;
    private boolean isPlayingRecord = false;
    private boolean isRecording = false;
    /**
     * Set when recording starts; handleScore reports the time elapsed since then through
     * addSpeakingTime.
     */
    private long recordStartTime;
    /**
     * Cleared at the start of each recording and refilled by stopRecording with only the latest
     * per-character array.
     */
    private ArrayList<float[]> recordedSamples = new ArrayList<>();
    private Unbinder unbinder;
    private float lastRecordScore;

    /**
     * Counts failed attempts only. It stops growing once isFinished is set, because the finished
     * branch in handleScore returns before the increment.
     */
    private int attemptCount = 0;
    /**
     * Once set, a later failing score keeps the question finished and skips attempt counting.
     * resetRecordState also reads it to show the panel.
     */
    private boolean isFinished = false;
    private boolean hasPendingState = false;
    /**
     * True only when a passing score arrives while attemptCount is below 3, so a pass after three
     * failures still leaves it false.
     */
    private boolean questionPassed = false;
    private boolean isFirstResume = true;
    private float bestScore = 0.0f;
    /**
     * Counts every scored attempt, pass or fail. It feeds the hint decision and getScoreTime.
     */
    private int scoreCount = 0;
    /**
     * Only set in a speaking lesson, where the best attempt's audio is copied to a file named
     * after recordId.
     */
    private String recordFilePath;
    private String recordId;
    private List<Float> speakingScores = new ArrayList<>();
    private List<SpeakingScore> speakingAttemptScores = new ArrayList<>();
    /**
     * The 500 ms blink subscription. It is disposed by resetRecordState, stopRecording,
     * onDestroyView and by itself once recording ends.
     */
    private Disposable timerDisposable = null;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Messages can arrive after the view is gone, hence the attachment check.
     */
    private Handler tipHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || !Q36SpeakingFragment.this.isAdded()) {
                return;
            }

            // First tip: it starts a timer that, every 500 ms, flips the remaining-time text
            // between two colors while recording continues.
            if (msg.what == firstTipWhat) {
                onUserAction();
                timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            // The toggle state belongs to this subscription, so every new blink
                            // starts on the first color.
                            boolean highlighted = true;
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // The subscription stops itself when the fragment is detached or
                                // when recording has ended, so it never keeps running after the
                                // recording.
                                if (!isAdded()) {
                                    if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                        timerDisposable.dispose();
                                    }
                                } else if (isRecording) {
                                    if (mMainContainer != null) {
                                        // Recolor makes each color swap animate instead of
                                        // jumping.
                                        TransitionManager.beginDelayedTransition(mMainContainer, new Recolor());
                                        if (highlighted) {
                                            mRecordRemainder.setTextColor(Color.parseColor("#ed3232"));
                                        } else {
                                            mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
                                        }
                                        highlighted = !highlighted;
                                    }
                                } else {
                                    if (timerDisposable != null) {
                                        timerDisposable.dispose();
                                    }
                                }
                            }
                        });
            } else if (msg.what == secondTipWhat) {
                // Second tip: the recording has hit its time limit, so it is stopped and scored as
                // if the user had tapped stop.
                onUserAction();
                stopRecording();
            }
        }

    };

    /**
     * Volume messages can still be queued after recording ends; the isRecording check drops them
     * so the waveform is not updated from stale messages.
     */
    private Handler volumeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME) {
                if (!isRecording) {
                    return;
                }
                updateVolumn(msg.arg1);
            }
        }

    };

    private boolean isVoiceChecked = false;
    private int audioState = -1;

    private Handler replayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MSG_COMPLETE from the recorder's replay handler marks the end of playback of the
                // user's recording.
                case VoiceRecordPlayer.MSG_COMPLETE:
                    onStopPlayRecord();
                    break;
            }
        }

    };

    /**
     * Brings the question back to its idle state before other audio plays. It hides the waveform
     * and timer, stops the blink, and stops any recording or playback. A recording stopped here is
     * discarded and not scored, unlike in stopRecording.
     */
    private void resetRecordState() {
        mWave.setVisibility(View.GONE);

        mAudionController.setVisibility(View.VISIBLE);

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mRecordRemainder.setVisibility(View.GONE);

        // A finished question keeps the panel visible. Otherwise the panel stays hidden, and the
        // skip button comes back except in a speaking lesson or shortcut mode.
        if (isFinished) {
            setPanelHidden(false);
        } else {
            setPanelHidden(true);

            if (!speakingLesson && !isShortcut()) {
                mSkipBtn.setVisibility(View.VISIBLE);
                mSkipBtn.setClickable(true);
            }
        }

        // Both tip messages are cleared here.
        if (isRecording) {
            recorder.stopRecording();
            isRecording = false;
            volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
            tipHandler.removeMessages(firstTipWhat);
            tipHandler.removeMessages(secondTipWhat);
        }
        if (isPlayingRecord) {
            recorder.stopPlaying();
            onStopPlayRecord();
        }

    }

    /**
     * Hands the score and the per-character data to the result card. The card calls back into the
     * Function0 when it is ready, which then animates the thumb.
     */
    private synchronized void showResultScore(float score, float[] data) {
        TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
        options.clickListener = this;
        options.longClickListener = this;

        mTitle.showScore(score, this.sentence, -1, -1, data, options,
                this, showHint, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {

                        // The callback may run after the fragment has been removed, so the
                        // animation is skipped in that case.
                        if (mThumb != null && isAdded() && !isRemoving()) {
                            // Hides the Lottie view again once its own animation ends or is
                            // cancelled.
                            mThumb.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(@NonNull Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(@NonNull Animator animation) {
                                    if (mThumb != null) {
                                        mThumb.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(@NonNull Animator animation) {
                                    if (mThumb != null) {
                                        mThumb.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(@NonNull Animator animation) {

                                }
                            });

                            AnimatorUtils animatorUtils = AnimatorUtils.INSTANCE;
                            ObjectAnimator show = animatorUtils
                                    .createThumbShowAnimator(300, mThumb, true, true, 0.0f, 1.0f);

                            // Example: a title 200 px tall gives -100, so the thumb slides up by
                            // half the title height while it fades in.
                            float translationY = 0.0f;
                            if (mTitle != null) {
                                translationY = -1.0f * mTitle.getHeight() * 0.5f;
                            }

                            ObjectAnimator hide = animatorUtils
                                    .createTranslationYAnimator(300, mThumb, false, 0.0f, translationY);

                            // The fade-in and the slide run together; when the set starts, the
                            // thumb becomes visible and its Lottie animation begins.
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(show, hide);

                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    if (Q36SpeakingFragment.this.mThumb != null) {
                                        Q36SpeakingFragment.this.mThumb.setVisibility(View.VISIBLE);
                                        Q36SpeakingFragment.this.mThumb.playAnimation();
                                    }
                                    super.onAnimationStart(animator);
                                }

                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                }

                                public void onAnimationCancel(Animator animator) {
                                    if (Q36SpeakingFragment.this.mThumb != null) {
                                        Q36SpeakingFragment.this.mThumb.setVisibility(View.GONE);
                                    }
                                    super.onAnimationCancel(animator);
                                }
                            });

                            animatorSet.start();
                        }

                        return null;
                    }
                });
    }

    /**
     * Records one attempt, shows its result and moves the question forward. Rounding to one
     * decimal: 3.14 gives round(31.4)=31, so 3.1; 2.96 gives round(29.6)=30, so 3.0, which passes.
     * A score of at least 3.0 passes, finishes the question, locks the fragment and posts the pass
     * event; a failure either finishes the question on the limit or leaves it open for another
     * try.
     */
    private boolean handleScore(float score, float[] data) {
        scoreCount++;
        score = (Math.round(score * 10) / 10.0f);

        speakingScores.add(score);
        speakingAttemptScores.add(SpeakingScore.from(score, data));

        // Uses >= so that a tie takes the newer attempt's data as the best.
        if (score >= bestScore) {
            bestScore = score;
            bestSpeakingData = data;

            // In a speaking lesson the recorder's score file is copied to the temp record root as
            // recordId + ".pcm". If the copy fails, the error is only printed and recordFilePath
            // still points at the target path.
            if(speakingLesson) {
                recordFilePath = CacheDirs.getTempRecordRoot();
                File fPath = new File(recordFilePath);
                fPath.mkdirs(); // active guarantee
                recordFilePath = recordFilePath + recordId + ".pcm";
                File recorderFile = new File(recorder.getScoreFilePath());
                File targetFile = new File(recordFilePath);
                try {
                    FileUtils2.copyFile(recorderFile, targetFile);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The time is measured from recordStartTime, so it also covers the scoring done in
        // stopRecording.
        long costTime = System.currentTimeMillis() - recordStartTime;
        addSpeakingTime(costTime);

        showResultScore(score, data);

        // Auto-play is turned on only for a passing score.
        if (score >= 3.0f) { // PASS
            fragmentListener.setAutoPlay(true);
        } else { // NOT PASS
            fragmentListener.setAutoPlay(false);
        }

        if (isShortcut()) {
            setPanelHidden(false);
        }
        if (SpeakInfoHelper.shouldShowSpeakHint(getLessonType(), reviewMode, scoreCount, score)) {
            TipsLayout.showOrHide(true);
        }

        // Example: after two failures attemptCount is 2, so a pass sets questionPassed. After
        // three failures the question is already finished, and a pass leaves questionPassed false.
        if (score >= 3.0f) {
            if (attemptCount < 3) {
                questionPassed = true;
            }
            isFinished = true;
            lockFragment();
            setPanelHidden(false);

            postPassEvent(true);
            fragmentListener.setInteractive(true, false);
            return true;
        } else {
            // The question already finished by failing, so another failing score keeps it finished
            // without counting it.
            if (isFinished) {
                setPanelHidden(false);

                postPassEvent(true);
                fragmentListener.setInteractive(false, false);
                return true;
            }
            // Example: in lesson type 1 the first failure makes attemptCount 1 and ends the
            // question. In other lessons it ends on the third failure.
            attemptCount++;
            if (attemptCount == 3 || (attemptCount == 1 && getLessonType() == 1)) {

                TipsLayout.setTips(requireContext().getString(R.string.failed_speaking_tip));
                TipsLayout.showOrHide(true);

                isFinished = true;
                lockFragment();
                setPanelHidden(false);

                postPassEvent(true);
                fragmentListener.setInteractive(false, true);
                return true;
            } else {
                fragmentListener.setInteractive(false, false);

                // isFinished is always false here, because the finished case returned above; the
                // skip button comes back unless in shortcut mode or a speaking lesson.
                if (!isFinished && !isShortcut() && !speakingLesson) {
                    mSkipBtn.setVisibility(View.VISIBLE);
                    mSkipBtn.setClickable(true);
                }
            }
            return true;
        }
    }

    /**
     * Builds an EventRegistry with two fixed key/value pairs and posts it to the host. Every
     * caller in this class passes true.
     */
    public void postPassEvent(boolean doLock) {
        if (doLock) {
            EventRegistry event = new EventRegistry();
            event.putEvent(0, 0);
            event.putEvent(1, 3);
            fragmentListener.postEvent(event);
        }
    }

    /**
     * Plays the model sentence through playWithSlow with the flag set; a long press on the speaker
     * uses playImmediately instead.
     */
    private void playSentenceAudio() {
        playWithSlow(sentence.getAudio(), true);
    }

    private void onStopPlayRecord() {
        isPlayingRecord = false;
        if (mAudionController != null) {
            mAudionController.showEarPodStopped();
        }
    }

    /**
     * Toggles playback of the user's last recording. Before starting it stops any other audio
     * through forceStopPlay. The flag flips in both branches, and replayHandler clears it again
     * when playback completes.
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
     * Runs from getCheckButtonMode after the views are bound. It reads the question model, draws
     * the sentence, wires every AudioController listener, sets the skip button and creates the
     * recorder and scorer. A wrong model type throws ClassCastException, which getCheckButtonMode
     * turns into -1.
     */
    private void initView() {
        if (!isShortcut() && !speakingLesson) {
            setPanelHidden(true);
        }

        clearPlayUnits();

        try {
            questionModel6 = (PlainSentenceQuestion) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        TipsLayout.setTips(getResources().getString(R.string.speaking_prompt));

        sentence = questionModel6.Sentence;

        TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
        options.clickListener = this;
        options.longClickListener = this;

        if (showHint) {
            resultLevelA = 3;
            resultLevelB = 3;
        } else {
            resultLevelA = 4;
            resultLevelB = 4;
        }

        mTitle.showNormal(sentence,
                ThemeResources.getThemeAttrColor(getContext(), R.attr.question_text_color_normal),
                -1,
                resultLevelA,
                resultLevelB,
                options,
                this,
                true,
                false,
                false,
                true);

        mTitle.setPlainContent(ChineseTextUtils.nullToEmpty(sentence.Trans));

        // A mic tap asks the host for microphone permission. Recording starts only once it is
        // granted and the fragment is still attached.
        mAudionController.setMicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentListener.goCheckPermission(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        if (!isAdded()) {
                            return;
                        }

                        onUserAction();
                        startRecording();
                    }
                }, PermissionUtils.PERMISSION_MIC);
            }
        });
        mAudionController.setEarPodVisible(false);
        mAudionController.setMicLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTip(v);
                return true;
            }
        });
        // Returns false so the click and long-click listeners still receive the touch.
        mAudionController.setMicTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onUserAction();
                }
                return false;
            }
        });


        // Sets audioState to -1 so audio events during this playback do not switch the speaker
        // icon to playing.
        mAudionController.setEarPodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAudionController.showEarPodPlaying();
                audioState = -1;
                playRecord();
            }
        });
        // Setting audioState to 0 arms onAudioStateChangedEvent to show the speaker playing.
        // Playback of the user's recording is stopped first so the two do not overlap.
        mAudionController.setSpeakerLongListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                audioState = 0;
                if (isPlayingRecord) {
                    recorder.stopPlaying();
                    isPlayingRecord = !isPlayingRecord;
                }
                playImmediately(sentence.getAudio());
                return true;
            }
        });
        mAudionController.setSpeakerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioState = 0;
                if (isPlayingRecord) {
                    recorder.stopPlaying();
                    isPlayingRecord = !isPlayingRecord;
                }
                playSentenceAudio();
            }
        });


        // Shortcut mode and speaking lessons never offer a skip.
        if (isShortcut() || speakingLesson) {
            mSkipBtn.setVisibility(View.INVISIBLE);
            mSkipBtn.setClickable(false);
        } else {
            mSkipBtn.setVisibility(View.VISIBLE);
            mSkipBtn.setClickable(true);
        }


        // Init Voice
        recorder = new VoiceRecordPlayer();
        // The recorder reports volume to volumeHandler and the end of playback to replayHandler.
        recorder.setVolumnHandler(volumeHandler);
        recorder.setReplayHandler(replayHandler);

        voiceScorer = new VoiceScore(getActivity());

        if(speakingLesson) {
            // The random id names the copied best recording in handleScore, which only happens in
            // a speaking lesson.
            recordId = UUID.randomUUID().toString();
        }

        // One zero score per character, returned by getBestSpeakingData before any best attempt
        // exists.
        emptySpeakingData = new float[sentence.getCharCount()];
    }

    /**
     * Switches the UI to recording mode, starts the recorder and posts the two timed tip messages.
     * The sentence is redrawn with showNormal, which replaces any score view left by
     * showResultScore.
     */
    private void startRecording() {
        // Hide the tip view while recording
        TipsLayout.showOrHide(false);

        setPanelHidden(true);

        mAudionController.showRecording();

        TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
        options.clickListener = this;
        options.longClickListener = this;
        mTitle.showNormal(sentence,
                ThemeResources.getThemeAttrColor(getContext(), R.attr.question_text_color_normal),
                -1,
                resultLevelA,
                resultLevelB,
                options,
                this,
                true,
                false,
                false,
                true);

        // isRecording is set before the recorder starts so that the first volume messages are
        // accepted.
        isRecording = true;
        isPlayingRecord = false;
        recordStartTime = System.currentTimeMillis();
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));

        mSkipBtn.setVisibility(View.INVISIBLE);
        mSkipBtn.setClickable(false);
        mAudionController.setVisibility(View.GONE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);

        this.recordedSamples.clear();
        lastRecordScore = 0.0f;

        // Model-sentence audio and playback of the previous recording are both stopped so they are
        // not captured or left playing.
        forceStopPlay();
        recorder.stopPlaying();
        recorder.startRecording3();

        // Post two messages
        if (getActivity() == null || !isAdded()) {
            return;
        }
        tipHandler.sendEmptyMessageDelayed(firstTipWhat, firstTipDelayMs);
        tipHandler.sendEmptyMessageDelayed(secondTipWhat, secondTipDelayMs);
    }

    /**
     * Ends a recording and scores it. It is called by a tap on the timer text or waveform, and by
     * the second tip message.
     */
    private void stopRecording() {
        // first delete all countdownTimers when the record is stopping
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        tipHandler.removeMessages(secondTipWhat);
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));

        // Cleared before the recorder stops so volume messages that are still queued are ignored.
        isRecording = false;
        // This drops the blink start if recording ended within the first 4000 ms.
        tipHandler.removeMessages(firstTipWhat);

        mAudionController.setVisibility(View.VISIBLE);
        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);

        recorder.stopRecording();

        // scoreFile fills this array with one value per character and returns the overall score.
        float[] perCharScores = new float[sentence.getCharCount()];

        this.lastRecordScore = voiceScorer.scoreFile(recorder.getScoreFilePath(), this.sentence.Acoustics, perCharScores);
        this.recordedSamples.clear();
        this.recordedSamples.add(perCharScores);

        handleScore(this.lastRecordScore, perCharScores);

        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
        mAudionController.setEarPodVisible(true);

        // The stored display time is 0 only until the first scored recording; it is then set to 1,
        // so notifyRefresh runs only once, a second later, if the fragment is still attached.
        if (AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSpeakingDisplayTime() == 0) {
            Observable.just(1).delay(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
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
     * Maps volume to amplitude: 300 or less gives 0, 475 gives 0.5, 650 gives 1.0. Values above
     * 650 go past 1.
     */
    private void updateVolumn(int volumn) {
        if (this.mWave != null) {
            this.mWave.setAmplitude(volumn >= 300 ? (volumn - 300) * 1.0f / 350 : 0.0f);
        }
    }

    /**
     * Adds onUserAction to the base class's stop.
     */
    @Override
    public void stopRecording2() {
        super.stopRecording2();
        onUserAction();
    }

    /**
     * Also the place where initView runs, so the check-button mode is only read after the view is
     * built. A wrong model returns -1.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            initView();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    /**
     * audioState is -1 when idle, 0 when the speaker was tapped, and 1 while the speaker is shown
     * playing. Example: a speaker tap sets 0, event 0 shows playing and sets 1, then a stop event
     * (1 to 3) resets it to -1. A stop event while the state is still 0 leaves 0 but shows the
     * speaker stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangedEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0:
                if (audioState == 0) {
                    mAudionController.showSpeakerPlaying();
                    audioState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (audioState != 0) {
                    audioState = -1;
                }
                mAudionController.showSpeakerStopped();
                break;
        }
    }

    /**
     * The views are bound before getCheckButtonMode, because initView uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, R.layout.old_layout_speaking_placeholder, container);
        unbinder = ButterKnife.bind(this, view);
        getCheckButtonMode();
        return view;
    }

    /**
     * Removing all messages with a null token stops the blink start, the forced stop and volume
     * updates from touching unbound views. A recording still running is stopped without being
     * scored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        tipHandler.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);
        if (isRecording) {
            recorder.stopRecording();
            isRecording = false;
        }

        mAudionController.release();

        unbinder.unbind();
    }

    /**
     * Only the first resume auto-plays the model sentence; later resumes leave audio alone.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFirstResume) {
            isFirstResume = false;

            audioState = 0;
            if (isPlayingRecord) {
                recorder.stopPlaying();
                isPlayingRecord = !isPlayingRecord;
            }
            playSentenceAudio();
        }
    }

    /**
     * Registered only between onStart and onStop, so audio-state events are received only while
     * the fragment is started.
     */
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
    public boolean isQuestionPassed() {
        return questionPassed;
    }

    @Override
    public void onNextStep() {

    }

    @Override
    public void onQuestionReady() {

    }

    @Override
    public String getCurrentAnswer() {
        return super.getCurrentAnswer();
    }

    /**
     * Never returns null once initView has run, because the empty per-character array is the
     * fallback.
     */
    @Override
    public float[] getBestSpeakingData() {
        if (this.bestSpeakingData == null) {
            return this.emptySpeakingData;
        }

        return this.bestSpeakingData;
    }

    /**
     * Truncates toward zero at two decimals; for example 4.567 would become 4.56.
     */
    @Override
    public float getCurrentLessonScore() {
        return (int)(bestScore * 100) / 100f;
    }

    @Override
    public Sentence2 getCurrentSpeakingSentence() {
        return this.questionModel6.getSentence();
    }

    /**
     * Returns the field itself, so callers see attempts added later.
     */
    @Override
    public List<Float> getSpeakingScores() {
        return this.speakingScores;
    }

    @Override
    public List<SpeakingScore> getSpeakingAttemptScores() {
        return speakingAttemptScores;
    }

    @Override
    public int getScoreTime() {
        return this.scoreCount;
    }

    @Override
    public String getRecordFilePath() {
        return this.recordFilePath;
    }

    /**
     * Tapping the timer text or the waveform stops and scores the recording. The skip action is
     * ignored on rapid repeat clicks and in shortcut mode.
     */
    @OnClick({R.id.record_r_time, R.id.waveform_view, R.id.txt_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_r_time:
            case R.id.waveform_view:
                stopRecording();
                break;
            case R.id.txt_skip:
                if (!ClickThrottle.isRapidClick() && !isShortcut()) {
                    fragmentListener.skipQuestion();
                }
                break;
        }
    }

    /**
     * The caller's PlayCallback gets onBeforePlay first; for this fragment that resets recording
     * and playback. The word check itself is skipped in shortcut mode.
     */
    @Override
    public void onWordClick(Word w, View which, PlayCallback listener) {
        if (isRemoving()) {
            return;
        }

        if(listener != null) {
            listener.onBeforePlay();
        }

        if (!isShortcut()) {
            onCheckWord(w, which);
        }
    }

    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult answer) {
        return new ArrayList<>();
    }

    @Override
    protected int getAnswerStatus() {
        return 0;
    }

    @Override
    public void onBeforePlay() {
        resetRecordState();
    }

    /**
     * Shown on a long press of the mic button.
     */
    public void showTip(View v) {
        showTooltip(getResources().getString(R.string.content_speaking_long_tip), v, true, 0);
    }

    /**
     * Resets the player and opens ReadingPracticeActivity with the word as an extra, using the
     * in_none and out_none animations. Ignored while removing or in shortcut mode.
     */
    @Override
    public void onWordLongClick(Word w, View which) {
        if (isRemoving() || isShortcut()) {
            return;
        }

        notifyPlayerReset();
        Intent intent = new Intent(getActivity(), ReadingPracticeActivity.class);
        intent.putExtra("key_parctice_word", w);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_none, R.anim.out_none);
    }

}
