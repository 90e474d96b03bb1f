/*
 * Runs a listen-and-repeat speaking question. The learner plays the model sentence at normal
 * speed, at the long-press speed or at 0.6x, records themself, and gets a VoiceScore result with
 * per-character scores on a result card. Tapping the mic passes a permission check and then calls
 * startRecording, which queues a first-tip message and a timeout stop. Either that timeout or a
 * tap on the wave or remainder text calls stopRecording, which scores the file and hands off to
 * handleScore to track attempts, the best score and failures, and to decide when the question is
 * finished and locked. Views are bound in onCreateView, which reaches setupViews through
 * getCheckButtonMode, so most other methods rely on questionModel5, voiceRecorder and hintAnimator
 * already being set.
 */
package com.teltatro.lesson.fragment;

import app.lesson2.SpeakingScore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOnlyQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.kotlin.utils.AnimatorUtils;
import com.teltatro.lesson.activitys.ReadingPracticeActivity;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.bussiness.SpeakInfoHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HintCard;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import app.prefs.AppPreferences;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.ui.SpeakingResultCard;
import com.zalsalix.ui.SpeakingTip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

public class Q27ListeningAndSpeakingFragment extends BaseFragment implements BaseFragment.PlayCallback, TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {

    /**
     * Milliseconds after recording starts before timerHandler receives firstTipMsg, which starts
     * blinking the remaining-time text.
     */
    private static final long firstTipDelay = 4000;
    /**
     * Recording is stopped and scored automatically 15 seconds after startRecording unless it
     * ended earlier; stopRecording, resetRecordingUi and onDestroyView remove this pending
     * message.
     */
    private static final long recordTimeout = 15000;

    @BindView(R.id.mControlContainer)
    FrameLayout mControlContainer;

    @BindView(R.id.mWave)
    WaveformView mWave;

    @BindView(R.id.mRecordRemainderContainer)
    FrameLayout mRecordRemainderContainer;

    @BindView(R.id.mRecordRemainder)
    TextView mRecordRemainder;

    @BindView(R.id.mSlowPlayBtn)
    CustomButton mSlowPlayBtn;

    @BindView(R.id.mSpeaker)
    CustomButton mSpeaker;

    @BindView(R.id.mThumb)
    LottieAnimationView mThumb;

    @BindView(R.id.mMainContainer)
    ConstraintLayout mMainContainer;

    @BindView(R.id.mResult)
    SpeakingResultCard mResult;

    @BindView(R.id.mHintBtn)
    ImageView mHintBtn;

    @BindView(R.id.mAudionController)
    AudioController mAudionController;

    @BindView(R.id.mHint)
    HintCard mHint;

    @BindView(R.id.mTitle)
    TextView mTitle;

    @BindView(R.id.mStep)
    Space mStep;

    @BindView(R.id.TipsLayout)
    SpeakingTip TipsLayout;

    @BindView(R.id.mSkipBtn)
    TextView mSkipBtn;

    /**
     * Created in setupViews; it records, keeps the file that gets scored (getScoreFilePath), and
     * replays that file through playScore.
     */
    private VoiceRecordPlayer voiceRecorder;
    /**
     * Set in setupViews by casting questionModel.Model; its Sentence supplies the audio, the
     * acoustics for scoring and the character count for score arrays.
     */
    private SentenceOnlyQuestion questionModel5;
    /**
     * Assigned only in speaking lessons, to a new random UUID on each setupViews call; it names
     * the saved copy of the best recording.
     */
    private String recordId;
    /**
     * Stays null until a speaking-lesson attempt reaches a new best score; getRecordFilePath
     * returns it.
     */
    private String recordFilePath;
    
    Unbinder unbinder;

    /**
     * True while the learner's own recording plays; playRecord toggles it and replayHandler clears
     * it through onStopPlayRecord.
     */
    private boolean isPlayingRecord = false;
    /**
     * Gates volume updates and the blinking timer; the speaker and slow-play buttons ignore taps
     * while it is true.
     */
    private boolean isRecording = false;

    /**
     * The target state of hintAnimator: its listeners read this flag to show mHint when a forward
     * run starts and hide it when a reverse run ends.
     */
    private boolean isHintShown = false;
    private boolean isResultShown = false;

    private ValueAnimator hintAnimator;

    /**
     * Message codes for timerHandler; they must stay distinct because each is removed separately
     * with removeMessages.
     */
    private int firstTipMsg = 0;
    private int stopRecordMsg = 1;

    private VoiceScore voiceScorer;
    /**
     * Holds at most one array, the character scores of the latest attempt: cleared when recording
     * starts and refilled after scoring, so stopRecording2 can redraw the result.
     */
    private ArrayList<float[]> charScoreHistory = new ArrayList<>();
    /**
     * Raw, unrounded score of the latest attempt.
     */
    private float lastScore;
    /**
     * Highest rounded score so far; because handleScore compares with >=, a later equal score
     * replaces bestScores and, in speaking lessons, the saved recording.
     */
    private float bestScore = 0;
    private float[] bestScores;
    /**
     * Zero-filled array sized to the sentence's character count, returned by getBestSpeakingData
     * until any attempt has been scored.
     */
    private float[] charScores;
    /**
     * Counts attempts scored below 3 while the question is not finished; reaching 3, or 1 when the
     * lesson type is 1, finishes the question without a pass.
     */
    private int failCount = 0;
    /**
     * Once true, the result panel stays visible and later low scores still post the pass event
     * instead of counting as failures.
     */
    private boolean isFinished = false;
    /**
     * Number of scored attempts, returned by getScoreTime and passed to the speak-hint rule in
     * handleScore.
     */
    private int scoreCount = 0;
    private long recordStartTime;
    private boolean questionPassed = false;
    private List<Float> speakingScores = new ArrayList<>();
    private List<SpeakingScore> speakingAttemptScores = new ArrayList<>();
    
    private io.reactivex.disposables.Disposable timerDisposable = null;

    /**
     * Does nothing once the fragment is detached. firstTipMsg starts a 500 ms interval that
     * alternates the remaining-time color while recording, and the interval disposes itself once
     * recording ends or the fragment is detached; stopRecordMsg is the timeout path.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            if (message.what == firstTipMsg) {

                onUserAction();

                // Blink the remaining-time text while recording
                timerDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        // Lives in this Consumer instance, so each interval started by a new
                        // firstTipMsg begins with the first color.
                        boolean isRed = true;

                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (isAdded()) {
                                if (isRecording) {
                                    if (mMainContainer != null) {
                                        // Recolor inside a delayed transition animates the color
                                        // change instead of switching it at once.
                                        TransitionManager.beginDelayedTransition(mMainContainer, new Recolor());
                                        if (isRed) {
                                            mRecordRemainder.setTextColor(Color.parseColor("#ed3232"));
                                        } else {
                                            mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
                                        }
                                        isRed = !isRed;
                                    }
                                } else {
                                    // Recording ended by a path that left this interval running,
                                    // so it stops on its next tick.
                                    if (timerDisposable != null) {
                                        timerDisposable.dispose();
                                    }
                                }
                            } else {
                                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                    timerDisposable.dispose();
                                }
                            }
                        }
                    });
            } else if (message.what == stopRecordMsg) {
                // The timeout takes the same route as tapping the wave, so this attempt is scored
                // as well.
                onUserAction();
                stopRecording();
            }
        }
    };

    /**
     * Receives MSG_VOLUME from voiceRecorder with the level in arg1; messages still queued after
     * recording stops are ignored through the isRecording check.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == VoiceRecordPlayer.MSG_VOLUME) {
                if (isRecording) {
                    updateVolumn(message.arg1);
                }
            }
        }
    };


    /**
     * MSG_COMPLETE means playback of the user's own recording has finished, so the ear pod button
     * returns to idle.
     */
    private Handler replayHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == VoiceRecordPlayer.MSG_COMPLETE) {
                onStopPlayRecord();
            }
        }
    };

    @Override
    public void onQuestionReady() {
        // Nothing need to do
    }

    /**
     * Called from onBeforePlay, so it runs before other audio plays. It returns the controls to
     * idle without scoring: the panel stays shown only if the question is finished, and the skip
     * button comes back only outside speaking lessons and shortcut mode.
     */
    private void resetRecordingUi() {
        mWave.setVisibility(View.GONE);
        mAudionController.setVisibility(View.VISIBLE);

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mRecordRemainder.setVisibility(View.GONE);

        if (isFinished) {
            setPanelHidden(false);
        } else {
            setPanelHidden(true);
            if (!speakingLesson && !isShortcut()) {
                mSkipBtn.setVisibility(View.VISIBLE);
                mSkipBtn.setClickable(true);
            }
        }

        // Stops the recorder without scoring. The pending first-tip and stop-record messages are
        // removed along with it.
        if (isRecording) {
            voiceRecorder.stopRecording();
            isRecording = false;
            volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
            timerHandler.removeMessages(firstTipMsg);
            timerHandler.removeMessages(stopRecordMsg);
        }

        if (isPlayingRecord) {
            voiceRecorder.stopPlaying();
        }
    }

    /**
     * Clears the flag before reversing so that onAnimationEnd hides mHint, and the hint slides out
     * while the hint button slides back.
     */
    private void hideHint() {
        if (isHintShown) {
            isHintShown = false;
            hintAnimator.reverse();
        }
    }


    /**
     * Passes the sentence and per-character scores to the result card, with this fragment as word
     * click and long-click listener and as play callback. The card invokes the Function0, which
     * plays the thumb Lottie while it scales from 0 to 1 and moves up by half the title height
     * over 300 ms.
     */
    private void showResult(float score, float[] scores) {
        TextFlowUtils.WordClickOptions opt = new TextFlowUtils.WordClickOptions();
        opt.clickListener = this;
        opt.longClickListener = this;

        mResult.showScore(score, questionModel5.Sentence,
                -1, -1, scores, opt,
                this, getDisplaySetting(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The card can invoke this after the fragment has left or views were
                        // unbound, so both are checked first.
                        if (isAdded() && mThumb != null) {
                            // This listener is on the Lottie view itself: the thumb hides once its
                            // own animation ends or is cancelled.
                            mThumb.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(@NonNull Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(@NonNull Animator animator) {
                                    mThumb.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(@NonNull Animator animator) {
                                    mThumb.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(@NonNull Animator animator) {

                                }
                            });
                            ObjectAnimator a1 = AnimatorUtils.INSTANCE.createScaleAnimator(300, mThumb, true, true, 0, 1);
                            // For example, with a title height of 80 px the thumb moves from 0 to
                            // -40 px.
                            ObjectAnimator a2 = AnimatorUtils.INSTANCE.createTranslationYAnimator(300, mThumb, false, 0, -1 * 0.5F * mTitle.getHeight());
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(a1, a2);
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                }


                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // The thumb becomes visible and its Lottie starts only when
                                    // the scale and move set actually starts.
                                    mThumb.setVisibility(View.VISIBLE);
                                    mThumb.playAnimation();
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    mThumb.setVisibility(View.GONE);
                                    super.onAnimationCancel(animation);
                                }
                            });
                            set.start();

                        }
                        return null;
                    }
                });
        // Lets stopRecording2 redraw the result after a rebind.
        isResultShown = true;
        mResult.setVisibility(View.VISIBLE);
    }

    /**
     * Rounds the score to one decimal, records the attempt, updates the best, shows the result and
     * then decides between pass, forced finish and retry; it returns true on every path. Example:
     * 2.96 becomes Math.round(29.6) = 30, giving 3.0 and a pass, while 2.94 becomes 2.9 and counts
     * as a failure.
     */
    private boolean handleScore(float score, float[] scores) {
        scoreCount++;
        // Math.round returns an int here, which is cast to float before dividing, so the result
        // keeps one decimal instead of being cut by integer division.
        float roundedScore = (float) Math.round(score * 10) / 10;
        speakingScores.add(roundedScore);
        speakingAttemptScores.add(SpeakingScore.from(roundedScore, scores));
        if (roundedScore >= bestScore) {
            bestScore = roundedScore;
            // Each call from stopRecording passes a fresh array, so holding the reference keeps
            // the best attempt's scores intact.
            bestScores = scores;
            if (speakingLesson) {
                // In speaking lessons the scorer's file is copied to a temp path named by
                // recordId, so later attempts that overwrite the scorer file do not lose the best
                // take; a copy failure is only printed.
                String dir = CacheDirs.getTempRecordRoot();
                new File(dir).mkdirs();
                recordFilePath = dir + recordId + ".pcm";
                File src = new File(voiceRecorder.getScoreFilePath());
                File dst = new File(recordFilePath);
                try {
                    FileUtils2.copyFile(src, dst);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Counts from record start until scoring, so the time spent scoring is included.
        addSpeakingTime(System.currentTimeMillis() - recordStartTime);
        showResult(roundedScore, scores);
        // Auto-play is turned on with the same threshold of 3 that counts as a pass.
        if (roundedScore >= 3) {
            fragmentListener.setAutoPlay(true);
        } else {
            fragmentListener.setAutoPlay(false);
        }
        if (isShortcut()) {
            setPanelHidden(false);
        }

        // Unlike the rest of this method, the hint rule gets the raw, unrounded score.
        if (SpeakInfoHelper.shouldShowSpeakHint(getLessonType(), reviewMode, scoreCount, score)) {
            TipsLayout.showOrHide(true);
        }

        // A pass finishes and locks the question, but questionPassed is set only if fewer than 3
        // failures came first. Example: 2.0, 2.5 and then 3.4 give failCount 2, so the question
        // counts as passed; with lesson type 1, a pass after one failure also counts, since
        // failCount stays at 1.
        if (roundedScore >= 3) {
            if (failCount < 3) {
                questionPassed = true;
            }
            isFinished = true;
            lockFragment();
            setPanelHidden(false);
            postPassEvent(true);
            fragmentListener.setInteractive(true, false);
            return true;
        } else {
            // Already finished by an earlier pass or a forced finish: a low retry keeps the
            // question complete and posts the pass event again without counting a failure.
            if (isFinished) {
                setPanelHidden(false);
                postPassEvent(true);
                fragmentListener.setInteractive(false, false);
                return true;
            }
            failCount = failCount + 1;
            // With lesson type 1 the first failure ends the question; otherwise the third does.
            // The tip text is replaced before it is shown.
            if (failCount == 3 || (failCount == 1 && getLessonType() == 1)) {

                TipsLayout.setTips(requireContext().getString(R.string.fail_to_speaking_anyway_tip));
                TipsLayout.showOrHide(true);
                isFinished = true;
                lockFragment();
                setPanelHidden(false);
                postPassEvent(true);
                fragmentListener.setInteractive(false, true);
                return true;
            }
        }

        // Not finished, so the learner can record again and the skip button returns outside
        // speaking lessons and shortcut mode.
        fragmentListener.setInteractive(false, false);

        if (!isFinished && !isShortcut() && !speakingLesson) {
            mSkipBtn.setVisibility(View.VISIBLE);
            mSkipBtn.setClickable(true);
        }

        return true;
    }

    /**
     * Reached from onCreateView through getCheckButtonMode. It wires the playback and mic
     * controls, creates the recorder and scorer, and builds the hidden hint card and its slide
     * animator. It throws ClassCastException when the model is not a SentenceOnlyQuestion, and
     * getCheckButtonMode turns that into -1.
     */
    private void setupViews() {
        clearPlayUnits();
        try {
            questionModel5 = (SentenceOnlyQuestion) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        TipsLayout.setTips(getResources().getString(R.string.home_001_0009));
        mTitle.setText(R.string.ai_speaking_question);
        // The result card starts by showing the sentence translation as plain content, with a
        // missing translation shown as empty.
        mResult.setPlainContent(ChineseTextUtils.nullToEmpty(questionModel5.Sentence.Trans));
        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHint();
                onUserAction();
                // While recording, the button still closes the hint and counts as a user action,
                // but plays nothing.
                if (isRecording) {
                    return;
                }
                // Marks this button as the one that asked for playback, so the next start event in
                // onAudioStateChangeEvent animates this button and not another.
                speakerState = 0;
                fragmentListener.playAudioWithSpeed(questionModel5.Sentence.getAudio(), false, "", true, 1.0f);
            }
        });

        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                hideHint();
                onUserAction();
                if (isRecording) {
                    return true;
                }
                speakerState = 0;
                // A long press plays the same audio at the speed from getLongSlow instead of 1.0.
                fragmentListener.playAudioWithSpeed(questionModel5.Sentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });

        mSlowPlayBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.bgB3));
        mSlowPlayBtn.setImgTinit(ContextCompat.getColor(getContext(), R.color.brandGray));

        mSlowPlayBtn.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHint();
                onUserAction();
                if (isRecording) {
                    return;
                }
                slowPlayState = 0;
                fragmentListener.playAudioWithSpeed(questionModel5.Sentence.getAudio(), false, "", true, 0.6f);
            }
        });

        mAudionController.setMicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHint();
                // Recording starts only once record permission is granted; the callback checks
                // isAdded again because it may arrive after the fragment has left.
                fragmentListener.goCheckPermission(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        if (!isAdded()) {
                            return;
                        }
                        onUserAction();
                        startRecording();
                    }
                }, PermissionUtils.RECORD_PERMISSION);

            }
        });

        // The ear pod stays hidden until an attempt has been scored, because stopRecording makes
        // it visible.
        mAudionController.setEarPodVisible(false);
        mAudionController.setSpeakerVisible(false);

        mAudionController.setMicLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                hideHint();
                showTip(view);
                return true;
            }
        });
        // Returning false lets the touch still reach the mic's click and long-click listeners.
        mAudionController.setMicTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onUserAction();
                }
                return false;
            }
        });

        mAudionController.setEarPodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHint();
                onUserAction();
                mAudionController.showEarPodPlaying();
                // Set to -1 and not 0, so the start-event branch never targets the ear pod; this
                // button switches to playing here and replayHandler resets it.
                earPodState = -1;
                playRecord();
            }
        });
        

        // The recorder reports volume levels and replay completion through the two handlers above.
        voiceRecorder = new VoiceRecordPlayer();
        voiceRecorder.setVolumnHandler(volumeHandler);
        voiceRecorder.setReplayHandler(replayHandler);
        voiceScorer = new VoiceScore(getActivity());


        TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
        options.clickListener = null;
        options.longClickListener = null;
        // The hint shows the sentence with no word listeners, so its words cannot be tapped, and
        // its plain content is hidden; stopRecording2 repeats this binding.
        mHint.bindContent(questionModel5.Sentence,
                ThemeResources.getThemeAttrColor(getContext(), R.attr.commonTextMain), -1, 4, 4, options, null, true, false, false, true);
        mHint.setPlainContentVisibility(false);

        // Fraction 0 means the hint sits off screen to the right with the button at rest; fraction
        // 1 puts the hint at 0 and moves the button left by its own width.
        hintAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        hintAnimator.setInterpolator(new DecelerateInterpolator());

        hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = (float) valueAnimator.getAnimatedValue();
                // Example: on a 1080 px screen at fraction 0.5 the hint sits at 540 px, and a 100
                // px button moves to about -50 px.
                int trans1 = (int) (-1 * fraction * mHintBtn.getMeasuredWidth() + 0.5f);
                int trans2 = (int) ((1 - fraction) * ScreenUtils.getScreenWidth() + 0.5f);
                mHintBtn.setTranslationX(trans1);
                mHint.setTranslationX(trans2);
            }
        });

        // The starting position matches fraction 0, so the first forward run does not jump.
        mHint.setTranslationX(ScreenUtils.getScreenWidth());
        mHint.setVisibility(View.GONE);
        hintAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isHintShown) {
                    mHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isHintShown) {
                    mHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        if (speakingLesson) {
            recordId = UUID.randomUUID().toString();
        }

        // Zero-filled until scoring; getBestSpeakingData falls back to it.
        charScores = new float[questionModel5.Sentence.getCharCount()];
        if (!isShortcut() && !speakingLesson) {
            mSkipBtn.setVisibility(View.VISIBLE);
            mSkipBtn.setClickable(true);
        } else {
            mSkipBtn.setVisibility(View.INVISIBLE);
            mSkipBtn.setClickable(false);
        }
    }

    /**
     * Counts as a user action even when the hint is already open; the animator starts only on a
     * change.
     */
    private void showHint() {
        onUserAction();
        if (!isHintShown) {
            isHintShown = true;
            hintAnimator.start();
        }
    }

    private void onStopPlayRecord() {
        isPlayingRecord = false;
        if (mAudionController != null) {
            mAudionController.resetEarPod();
        }
    }

    /**
     * Toggles between stopping the learner's playback and stopping other audio before playing the
     * scored recording; the flag flips in both cases.
     */
    private void playRecord() {
        if (isPlayingRecord) {
            voiceRecorder.stopPlaying();
        } else {
            forceStopPlay();
            voiceRecorder.playScore();
        }
        isPlayingRecord = !isPlayingRecord;
    }

    /**
     * Hides the tip, result, hint button and skip button, shows the wave and remaining time, stops
     * any audio and starts the recorder. The two timer messages are queued only if the fragment is
     * still attached.
     */
    private void startRecording() {
        TipsLayout.showOrHide(false);
        setPanelHidden(true);
        mAudionController.onRecordStart();
        isResultShown = false;
        mResult.setVisibility(View.GONE);
        mHintBtn.setVisibility(View.GONE);

        isRecording = true;
        isPlayingRecord = false;
        recordStartTime = System.currentTimeMillis();
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        mAudionController.setVisibility(View.GONE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);

        mSkipBtn.setVisibility(View.INVISIBLE);
        mSkipBtn.setClickable(false);

        // The previous attempt's scores are dropped, and isResultShown is already false, so
        // stopRecording2 will not redraw an old result during this attempt.
        charScoreHistory.clear();
        lastScore = 0;

        forceStopPlay();
        voiceRecorder.stopPlaying();


        voiceRecorder.startRecording3();

        if (getActivity() == null || !isAdded()) {
            return;
        }

        timerHandler.sendEmptyMessageDelayed(firstTipMsg, firstTipDelay);
        timerHandler.sendEmptyMessageDelayed(stopRecordMsg, recordTimeout);
    }

    /**
     * Reached by the timeout message or a tap on the wave or remainder. It removes the pending
     * messages, restores the controls, stops the recorder, scores the file into a new array and
     * passes it to handleScore.
     */
    private void stopRecording() {

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        setPanelHidden(false);
        timerHandler.removeMessages(stopRecordMsg);

        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));

        isRecording = false;
        timerHandler.removeMessages(firstTipMsg);
        mAudionController.setVisibility(View.VISIBLE);
        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);

        voiceRecorder.stopRecording();

        float[] scores = new float[questionModel5.Sentence.getCharCount()];
        // scoreFile fills scores per character and returns the overall score.
        lastScore = voiceScorer.scoreFile(voiceRecorder.getScoreFilePath(), questionModel5.Sentence.Acoustics, scores);
        charScoreHistory.clear();
        charScoreHistory.add(scores);
        handleScore(lastScore, scores);

        // Uses the same one-decimal rounding and threshold of 3 as handleScore.
        if ((float) Math.round(lastScore * 10) / 10 >= 3) {
            fragmentListener.setAutoPlay(true);
        } else {
            fragmentListener.setAutoPlay(false);
        }

        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
        mAudionController.setEarPodVisible(true);

        // When the stored display time is 0, notifyRefresh runs once, one second after scoring if
        // the fragment is still attached, and the preference is set to 1 so this does not happen
        // again.
        if (AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSpeakingDisplayTime() == 0) {
            Observable.just(1)
                    .delay(1000, TimeUnit.MILLISECONDS)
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
     * Levels up to 300 give a flat wave; above that the amplitude grows over a 350 span: 300 gives
     * 0, 475 gives 0.5 and 650 gives 1.0, and higher levels go past 1.
     */
    private void updateVolumn(int v) {
        if (mWave != null) {
            mWave.setAmplitude(v >= 300 ? (1.0f * (v - 300)) / 350 : 0);
        }
    }

    @OnClick({R.id.mRecordRemainder,
            R.id.mWave,
            R.id.mHint,
            R.id.mHintBtn,
            R.id.mMainContainer,
            R.id.mSkipBtn,
    })
    public void onViewClicked(View view) {
        // The wave and the remainder text act as a stop button while recording; skip is throttled
        // against rapid clicks and ignored in shortcut mode.
        switch (view.getId()) {
            case R.id.mSkipBtn:
                if (!ClickThrottle.isRapidClick()) {
                    if (!isShortcut()) {
                        fragmentListener.skipQuestion();
                    }
                }
                break;
            case R.id.mRecordRemainder:
            case R.id.mWave:
                stopRecording();
                break;
            case R.id.mHint:
                hideHint();
                break;
            case R.id.mHintBtn:
                showHint();
                break;
            // A tap on the background counts as a user action and closes the hint.
            case R.id.mMainContainer:
                onUserAction();
                hideHint();
                break;

        }
    }

    /**
     * After the base class runs, the hint card is bound again and, if a result was showing,
     * redrawn from the latest character scores with the raw lastScore.
     */
    @Override
    public void stopRecording2() {
        super.stopRecording2();
        TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
        options.clickListener = null;
        options.longClickListener = null;
        mHint.bindContent(questionModel5.Sentence,
                ThemeResources.getThemeAttrColor(getContext(), R.attr.commonTextMain), -1, 4, 4, options, null, true, false, false, true);
        mHint.setPlainContentVisibility(false);
        if (isResultShown && charScoreHistory.size() > 0) {
            showResult(lastScore, charScoreHistory.get(0));
        }
    }

    /**
     * Also performs setupViews, returning -1 when the model cast fails instead of the base mode.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            setupViews();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Override
    protected int getAnswerStatus() {
        // A fixed status of 0, returned regardless of how the attempts went.
        return 0;
    }

    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult result) {
        // Reports no knowledge points for this question type.
        return new ArrayList<>();
    }

    /**
     * Acts only when canThrough is true; each call in handleScore passes true.
     */
    public void postPassEvent(boolean canThrough) {
        if (canThrough) {
            EventRegistry registry = new EventRegistry();
            registry.putEvent(0, 0);
            registry.putEvent(1, 3);
            fragmentListener.postEvent(registry);
        }
    }

    /**
     * Gives the best attempt's character scores, or the zero-filled array before any attempt.
     */
    @Override
    public float[] getBestSpeakingData() {
        return bestScores == null ? charScores : bestScores;
    }


    @Override
    public String getCurrentAnswer() {
        return super.getCurrentAnswer();
    }

    @Override
    public String getRecordFilePath() {
        return recordFilePath;
    }

    @Override
    public void onNextStep() {
        // Nothing
    }

    @Override
    public float getCurrentLessonScore() {
        // Truncates to two decimals instead of rounding, so 3.456 would give 3.45; bestScore
        // already holds one decimal.
        return (1.0f * ((int) (bestScore * 100))) / 100;
    }

    @Override
    public Sentence2 getCurrentSpeakingSentence() {
        return questionModel5.getSentence();
    }

    @Override
    public boolean isQuestionPassed() {
        return questionPassed;
    }

    @Override
    public int getScoreTime() {
        return scoreCount;
    }

    @Override
    public List<Float> getSpeakingScores() {
        // Returns the live list, so the caller sees later attempts appended to it.
        return speakingScores;
    }

    @Override
    public List<SpeakingScore> getSpeakingAttemptScores() {
        return speakingAttemptScores;
    }

    
    /**
     * Each playback control uses -1 for idle, 0 once it has asked for playback and 1 once its
     * start animation has run.
     */
    private int speakerState = -1;
    private int slowPlayState = -1;
    private int earPodState = -1;
    private boolean isFirstResume = true;

    /**
     * A start event (state 0) animates the first pending requester in the order speaker, slow
     * play, ear pod. States 1 to 3 reset all three images, but a control still at 0 keeps its
     * pending mark, so a later start event can still animate it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0: {
                if (speakerState == 0) {
                    mSpeaker.playAnimation();
                    speakerState = 1;
                } else if (slowPlayState == 0) {
                    mSlowPlayBtn.playAnimation();
                    slowPlayState = 1;
                } else if (earPodState == 0) {
                    earPodState = 1;
                    mAudionController.showEarPodPlaying();
                }
                break;
            }
            case 1:
            case 2:
            case 3: {
                if (speakerState != 0) {
                    speakerState = -1;
                }
                if (slowPlayState != 0) {
                    slowPlayState = -1;
                }
                if (earPodState != 0) {
                    earPodState = -1;
                }
                mSpeaker.resetImage();
                mSlowPlayBtn.resetImage();
                mAudionController.resetEarPod();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before getCheckButtonMode so that setupViews can use them; its return
        // value is not used here.
        View v = createContentView(inflater, R.layout.lesson_question_27, container);
        unbinder = ButterKnife.bind(this, v);
        getCheckButtonMode();
        return v;
    }

    /**
     * Stops a recording in progress without scoring, drops the timer and queued messages, releases
     * the controller and unbinds views; the later asynchronous callbacks rely on their isAdded and
     * null checks after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (isRecording) {
            voiceRecorder.stopRecording();
            isRecording = false;
        }
        timerHandler.removeMessages(firstTipMsg);
        timerHandler.removeMessages(stopRecordMsg);
        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);

        mAudionController.release();

        mSpeaker.clearListeners();
        mSlowPlayBtn.clearListeners();

        unbinder.unbind();
    }

    /**
     * Reached from words on the result card; the caller's onBeforePlay runs first (for this
     * fragment that is resetRecordingUi), and the word check is skipped in shortcut mode.
     */
    @Override
    public void onWordClick(Word word, View wordView, PlayCallback optionalCallbacks) {
        if (this.isRemoving()) {
            return;
        }
        if (optionalCallbacks != null) {
            optionalCallbacks.onBeforePlay();
        }
        if (!isShortcut()) {
            onCheckWord(word, wordView);
        }
    }

    /**
     * Shown on a long press of the mic.
     */
    public void showTip(View listener) {
        showTooltip(getResources().getString(R.string.home_001_0007), listener, true, 0);
    }

    /**
     * Resets the player and opens the word practice screen with the long-pressed word, sliding in
     * from the right.
     */
    @Override
    public void onWordLongClick(Word word, View wordView) {
        if (this.isRemoving() || isShortcut()) {
            return;
        }
        notifyPlayerReset();
        Intent intent = new Intent(getActivity(), ReadingPracticeActivity.class);
        intent.putExtra("key_parctice_word", word);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.drawer_slide_from_right, R.anim.hold);
    }

    /**
     * Only the first resume auto-plays the sentence, with speakerState set to 0 so the speaker
     * button animates on the start event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            speakerState = 0;
            fragmentListener.playAudio(questionModel5.Sentence.getAudio(), false, "", true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Audio state events are received only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Before any playback started through this callback, an ongoing recording is dropped and the
     * controls return to idle.
     */
    @Override
    public void onBeforePlay() {
        resetRecordingUi();
    }
}
