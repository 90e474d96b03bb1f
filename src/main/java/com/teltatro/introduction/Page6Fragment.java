/*
 * Runs one intro lesson page where the learner watches a bundled video and then records the fixed
 * phrase built in initWords, which VoiceScore grades per character. Tapping the mic asks the host
 * activity for record permission, then startRecording shows the waveform and queues a 4 s tip
 * message and a 15 s limit message on timeoutHandler. A waveform tap, the limit message or a video
 * receiver event each lead to stopRecording. When asked to, stopRecording hands the per-character
 * scores to handleScores, which redraws the words, posts an AnswerEvent, updates pageEvent and
 * counts up to three attempts. isRecording, attemptCount, answeredCorrectly and timerDisposable
 * are the state these paths share.
 */
package com.teltatro.introduction;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.audio.record.AudioRecorder;
import com.teltatro.data.model.lesson.word.WordItem;
import com.teltatro.data.model.lesson.word.WordListHolder;
import com.teltatro.event.AnswerEvent;
import com.teltatro.introduction.event.SkipEvent;
import com.teltatro.resource.loader.ContentLoader;
import com.teltatro.util.DensityUtils;
import com.teltatro.util.FlowLayoutBinder;
import com.teltatro.util.ListUtils;
import com.teltatro.util.PermissionHelper;
import com.teltatro.util.TextFormatter;
import com.teltatro.util.ui.AnimationUtils;
import com.teltatro.util.ui.ThemeUtils;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTip;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.views.widgets.cover.IntroLessonCover;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Page6Fragment extends BaseFragment {

    @BindView(R.id.video_view)
    BaseVideoView mVideoView;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.record_controller)
    AudioController mRecordController;
    @BindView(R.id.wave)
    WaveformView mWave;
    @BindView(R.id.control_container)
    FrameLayout mControlContainer;
    @BindView(R.id.record_remainder)
    TextView mRecordRemainder;
    @BindView(R.id.record_remainder_container)
    FrameLayout mRecordRemainderContainer;
    @BindView(R.id.step)
    View mStep;
    @BindView(R.id.main_container)
    ToolTipRelativeLayout mMainContainer;
    @BindView(R.id.excellent)
    TextView mExcellent;
    @BindView(R.id.excellent_container)
    RCRelativeLayout mExcellentContainer;
    @BindView(R.id.thumb_img)
    ImageView mThumbImg;
    @BindView(R.id.excellent_layout)
    RelativeLayout mExcellentLayout;

    /**
     * Set in onAttach by casting the host, so attaching this fragment to any other activity type
     * throws ClassCastException.
     */
    private IntroductLessonActivity activity;
    Unbinder unbinder;
    private String promptText;
    private VoiceScore voiceScorer;
    private AudioRecorder audioRecorder;
    /**
     * Delay before the tip message fires: it hides the tooltip and starts the blinking
     * remaining-time text.
     */
    private static final long TIP_DELAY_MS = 4000;
    /**
     * Hard cap on one take: when the limit message fires, the take is stopped and scored as if the
     * user had tapped the waveform.
     */
    private static final long RECORD_LIMIT_MS = 15 * 1000;
    /**
     * The two what codes on timeoutHandler; stopRecording removes both so a stopped take gets no
     * late tip or forced stop.
     */
    private int tipMessageId = 0;
    private int limitMessageId = 1;
    /**
     * Holds the single word from initWords; its char count sizes the score array and its Acoustics
     * string goes to the scorer.
     */
    private WordListHolder sentence = new WordListHolder();
    /**
     * True from startRecording until stopRecording; volume updates and the blink timer do nothing
     * once it is false.
     */
    private boolean isRecording = false;
    /**
     * Counts failed takes only; after the third failure, handleScores stops reacting and shows the
     * move-on text.
     */
    private int attemptCount = 0;
    private boolean answeredCorrectly = false;
    private Disposable timerDisposable = null;
    /**
     * Cleared once a take passes or a fourth take is scored, which freezes pageEvent at its last
     * value.
     */
    private boolean countingAttempts = true;
    /**
     * Reported through getPageEvent: it starts as "0_UNPERMIT", becomes "0_PERMIT" after the first
     * grant, then holds the attempt number plus T or F.
     */
    private String pageEvent = "0_UNPERMIT";

    @BindView(R.id.skip_btn)
    TextView mSkipBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_6, container, false);
        // Views must be bound before setupViews and setupVideo, which both touch the bound fields.
        unbinder = ButterKnife.bind(this, view);
        AnimationHelper.onPageCreated();
        this.setupViews();
        this.setupVideo();
        return view;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = (IntroductLessonActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order matters: the timer, recorder and player are stopped while the views still
        // exist, and unbind runs last because it nulls every bound field.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (audioRecorder != null) {
            audioRecorder.release();
        }

        if (mVideoView != null) {
            try {
                // Any exception from stopping playback is swallowed so that unbind below still
                // runs.
                mVideoView.stopPlayback();
            } catch (Exception e) {
            }
        }

        unbinder.unbind();
    }

    /**
     * Messages can arrive after the view is gone, so each one is dropped unless the fragment is
     * still added to an activity.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            // The tip message hides the tooltip and starts a 500 ms timer that toggles the
            // remaining-time text between two colors, with a Recolor transition on each toggle.
            if (msg.what == tipMessageId) {
                hideTooltip();

                // blink the remaining-time text while recording
                timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            // Per-subscription toggle, so each new take starts on the first color.
                            boolean isRed = true;

                            @Override
                            public void accept(Long aLong) throws Exception {
                                // The timer disposes itself when the fragment is detached or the
                                // take has ended, so it never outlives a recording.
                                if (!isAdded()) {
                                    if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                        timerDisposable.dispose();
                                    }
                                    return;
                                }

                                if (isRecording) {
                                    if (mRecordRemainderContainer != null) {
                                        TransitionManager
                                                .beginDelayedTransition(mRecordRemainderContainer,
                                                        new Recolor());
                                        if (isRed) {
                                            mRecordRemainder.setTextColor(Color.parseColor("#FF5050"));
                                        } else {
                                            mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
                                        }
                                        isRed = !isRed;
                                    }
                                } else {
                                    if (timerDisposable != null) {
                                        timerDisposable.dispose();
                                    }
                                }
                            }
                        });

            } else if (msg.what == limitMessageId) {
                hideTooltip();
                // Reaching the limit scores the take just like a waveform tap.
                stopRecording(true);
            }
        }
    };

    /**
     * Receives volume levels from AudioRecorder as what 0 with the level in arg1; levels that
     * arrive after recording stopped are ignored.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isRecording) {
                    updateVolumn(msg.arg1);
                }
            }
        }
    };

    private void setupViews() {
        // The prompt is the first string of the "p6" content set, run through TextFormatter; it is
        // kept to restore the label after a try-again message.
        promptText = ListUtils.getItem(ContentLoader.getStrings("p6"), 0);
        promptText = TextFormatter.format(promptText);
        mTv1.setText(promptText);
        voiceScorer = new VoiceScore(getContext());
        audioRecorder = new AudioRecorder();
        audioRecorder.setVolumnHandler(volumeHandler);
        // Tapping the waveform is how the user ends a take early; the take is then scored.
        mWave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTooltip();
                stopRecording(true);
            }
        });
        initWords();
        mRecordController.setEarPodVisible(false);
        mRecordController.setSpeakerVisible(false);
        mRecordController.setMicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording only starts from the permission callback, and the fragment may have
                // been removed while the permission prompt was open.
                activity.goCheckPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        if (!isAdded()) {
                            return;
                        }
                        // This is set only before any take and is overwritten by updatePageEvent
                        // once a take is scored.
                        if ("0_UNPERMIT".equals(pageEvent)) {
                            pageEvent = "0_PERMIT";
                        }
                        hideTooltip();
                        startRecording();
                    }
                }, PermissionHelper.RECORD_PERMISSIONS);
            }
        });
        mRecordController.setMicTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the button's own click and long-click handling still run after
                // the tooltip is hidden.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideTooltip();
                }
                return false;
            }
        });
        mRecordController.setMicLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it shows the hint tooltip without
                // also starting a recording.
                ToolTip tip =
                        new ToolTip().withText(getResources().getString(R.string.speak_long_click_tip)).withDirection(0);
                mMainContainer.showToolTip(tip, v, true);
                return true;
            }
        });

        // Enlarges the mic button to 80 dp square through its RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecordController.mMicBtn.getLayoutParams();
        lp.width = DensityUtils.dpToPx(80f);
        lp.height = DensityUtils.dpToPx(80f);
        mRecordController.mMicBtn.setLayoutParams(lp);
    }

    private void setupVideo() {
        mVideoView.setRenderType(0);
        final DataSource dataSource = new DataSource();
        dataSource.setAssetsPath("introduction/ni3-hao3.mp4");
        mVideoView.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                // On receiver event -66013 any take in progress is stopped without scoring, and
                // the video restarts from 0 if it is loaded but not playing.
                if (eventCode == -66013) {
                    stopRecording(false);
                    if (mVideoView != null && mVideoView.isInPlaybackState()
                            && !mVideoView.isPlaying()) {
                        mVideoView.rePlay(0);
                    }
                }
            }
        });
        ReceiverGroup receiverGroup = new ReceiverGroup();
        // Adds the cover under the key "complete_cover" before the data source is set and playback
        // starts.
        receiverGroup.addReceiver("complete_cover", new IntroLessonCover(getContext()));
        mVideoView.setReceiverGroup(receiverGroup);

        mVideoView.setDataSource(dataSource);
        mVideoView.start(0);
    }

    /**
     * Redraws the sentence in the flow layout, coloring each character from its score.
     */
    private synchronized void renderScores(float[] scores) {
        FlowLayoutBinder.FlowLayoutCallback flowLayoutCallback = new FlowLayoutBinder.FlowLayoutCallback();
        FlowLayoutBinder
                .bindScores(sentence, mFlowLayout, Integer.MIN_VALUE, DensityUtils.spToPx(24), DensityUtils.spToPx(36)
                        , scores, flowLayoutCallback, null, false, false, false,
                        false, false, false, getContext());

    }

    /**
     * A take passes only if every score is above 3; for scores {4.5, 3.0} the 3.0 fails it. A null
     * or empty array counts as a pass.
     */
    private void handleScores(float[] arr) {
        renderScores(arr);
        boolean flag = true;
        if (arr != null) {
            for (float f : arr) {
                if (f <= 3) {
                    flag = false;
                    break;
                }
            }
        }
        // The AnswerEvent and pageEvent update happen on every scored take, even after the
        // three-attempt practice has ended.
        postResult(flag);
        updatePageEvent(flag);
        if (flag) {
            playExcellentAnimation();
        }
        // Practice state changes only while no take has passed and fewer than three have failed;
        // for example failures at attemptCount 0 and 1 show the try-again text, and the third
        // failure shows the move-on text.
        if (!answeredCorrectly && attemptCount < 3) {
            if (flag) {
                answeredCorrectly = true;
                mTv1.setText(promptText);
                AnimationHelper.onPracticeFinished();
            } else {
                attemptCount++;
                if (attemptCount < 3) {
                    mTv1.setText(getContext().getResources().getString(R.string.py_wrong_tip));
                } else if (attemptCount >= 3) {
                    mTv1.setText(
                            getContext().getResources().getString(R.string.speak_practice_move_on));
                    AnimationHelper.onPracticeFinished();
                }
            }
        }
    }

    @OnClick(R.id.skip_btn)
    public void onViewClicked() {
        // Disabled before posting so a second tap cannot post another SkipEvent.
        mSkipBtn.setClickable(false);
        EventBus.getDefault().post(new SkipEvent());
    }

    private void pauseVideo() {
        // Pauses only when the player is loaded and actually playing.
        if (mVideoView != null && mVideoView.isInPlaybackState() && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    private void hideTooltip() {
        try {
            // Any exception from hiding tooltips is swallowed so the recording flow continues.
            mMainContainer.hideToolTips();
        } catch (Exception e) {
        }
    }

    private void initWords() {
        // Builds the one-word sentence by hand: simplified and traditional text, tone-marked and
        // numbered pinyin, space-separated characters and the reference acoustics used for
        // scoring.
        sentence.Words = new ArrayList<>();
        WordItem word1 = new WordItem();
        word1.Txt = "你好";
        word1.Txt_Trad = "你好";
        word1.Pinyin = "nǐ hǎo";
        word1.Pron = "ni3 hao3";
        word1.Chars = "你 好";
        sentence.Words.add(word1);
        sentence.Acoustics = "n5/3itfZnJ62vY7MLy+jjloriqjebxtBQWsdTgYJV3xkRz8JAVg6OQYJNQ4BEDpWVXJ7XFFYZ1c9HgoZQIbRxbPE0ZrZ/8Syysu3ndeBi9WfsdHy0A==";

        // Draws the words in their plain unscored form as soon as the sentence exists.
        invalidateWhenRecordStart();
    }

    /**
     * Runs before handleScores increments attemptCount, so attemptCount + 1 is this take's 1-based
     * number: fail, fail, pass gives "1F", "2F", then "3T" and stops counting; three fails leave
     * "3F", and a fourth take finds index 4 and stops counting.
     */
    private void updatePageEvent(boolean result) {
        if (!countingAttempts) {
            return;
        }
        int currentAttemptIndex = attemptCount + 1;
        if (currentAttemptIndex > 3) {
            countingAttempts = false;
            return;
        }
        if (result) {
            pageEvent = currentAttemptIndex + "T";
            countingAttempts = false;
        } else {
            pageEvent = currentAttemptIndex + "F";
        }
    }

    /**
     * Plays the pass badge over 1600 ms: the container and thumb grow and fade in from 0.2 by 800
     * ms and hold until 1400 ms before the container fades out. The layout rises 42 dp, then rises
     * to 57 dp at the end.
     */
    private void playExcellentAnimation() {
        final int perTime = 1600;

        Keyframe contfAlpha1 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe contfAlpha2 = Keyframe.ofFloat(0.5f, 1f);
        Keyframe contfAlpha3 = Keyframe.ofFloat(0.875f, 1f);
        Keyframe contfAlpha4 = Keyframe.ofFloat(1f, 0f);
        final ObjectAnimator contAlpha =
                AnimationUtils.ofAlpha(perTime, mExcellentContainer, contfAlpha1, contfAlpha2,
                        contfAlpha3, contfAlpha4);

        Keyframe mainScaleX1 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe mainScaleX2 = Keyframe.ofFloat(0.5f, 1f);
        Keyframe mainScaleX3 = Keyframe.ofFloat(1f, 1f);
        final ObjectAnimator mainLayoutScale =
                AnimationUtils.ofScale(perTime, mExcellentLayout, mainScaleX1, mainScaleX2, mainScaleX3);

        Keyframe mainTrans2_1 = Keyframe.ofFloat(0f, 0f);
        Keyframe mainTrans2_2 = Keyframe.ofFloat(0.5f, -DensityUtils.dpToPx(42f));
        Keyframe mainTrans2_3 = Keyframe.ofFloat(0.875f, -DensityUtils.dpToPx(42f));
        Keyframe mainTrans2_4 = Keyframe.ofFloat(1f, -DensityUtils.dpToPx(57f));
        final ObjectAnimator mainLayoutTranslte =
                AnimationUtils.ofTranslationY(perTime, mExcellentLayout, mainTrans2_1, mainTrans2_2,
                        mainTrans2_3, mainTrans2_4);

        // Pivots the thumb at its bottom-left corner so its scale pulse grows from there.
        if (mThumbImg != null) {
            mThumbImg.setPivotX(0);
            mThumbImg.setPivotY(mThumbImg.getMeasuredHeight());
        }

        // The thumb overshoots to 1.2 scale at 1100 ms, then settles back to 1 at 1400 ms.
        Keyframe fScale1 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe fScale2 = Keyframe.ofFloat(0.5f, 1f);
        Keyframe fScale3 = Keyframe.ofFloat(0.6875f, 1.2f);
        Keyframe fScale4 = Keyframe.ofFloat(0.875f, 1f);
        Keyframe fScale5 = Keyframe.ofFloat(1f, 1f);
        final ObjectAnimator fScaleAnim =
                AnimationUtils.ofScale(perTime, mThumbImg, fScale1, fScale2, fScale3, fScale4, fScale5);
        final ObjectAnimator fAlphaAnim =
                AnimationUtils.ofAlpha(perTime, mThumbImg, contfAlpha1, contfAlpha2, contfAlpha3,
                        contfAlpha4);

        //组织动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(contAlpha, mainLayoutScale, mainLayoutTranslte, fScaleAnim,
                fAlphaAnim);
        // The set's decelerating interpolator reshapes the keyframe timing, so the early part of
        // each animation plays faster.
        animatorSet.setInterpolator(new DecelerateInterpolator(2));
        animatorSet.start();
    }

    /**
     * Stops the take and always scores it; processResult only decides whether the scores reach
     * handleScores, which is false for the video event path.
     */
    private void stopRecording(boolean processResult) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        AnimationHelper.onRecordStopped();
        // The skip button comes back after a take only while no take has passed.
        if (!answeredCorrectly) {
            mSkipBtn.setVisibility(View.VISIBLE);
        }
        timeoutHandler.removeMessages(limitMessageId);
        timeoutHandler.removeMessages(tipMessageId);
        isRecording = false;
        mRecordController.setVisibility(View.VISIBLE);
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));

        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);

        // The recorder is stopped first, then its score file path is read and evaluated against
        // the reference acoustics into an array with one slot per character.
        audioRecorder.stop();
        float[] scoresArray = new float[sentence.getCharCount()];
        voiceScorer.evaluate(audioRecorder.getScoreFilePath(), sentence.Acoustics, scoresArray);
        if (processResult) {
            handleScores(scoresArray);
        }
        // Clears volume messages still queued so the waveform stops after the take.
        volumeHandler.removeMessages(0);
    }

    private void invalidateWhenRecordStart() {
        // Rebinds the words into the same flow layout using the theme's primary text color,
        // replacing the colors renderScores drew for the previous take.
        FlowLayoutBinder.FlowLayoutCallback flowLayoutCallback = new FlowLayoutBinder.FlowLayoutCallback();
        FlowLayoutBinder
                .bindWords(sentence, mFlowLayout, ThemeUtils.getAttrColor(getContext(), R.attr.colorTextPrimary),
                        DensityUtils.spToPx(24), DensityUtils.spToPx(36), 3,
                        3, flowLayoutCallback, null, false,
                        false, false, false, false, getContext(),
                        -1);
    }

    /**
     * Swaps the mic controller for the waveform and the remaining-time text, hides skip, starts
     * the recorder, restores the prompt and pauses the video.
     */
    private void startRecording() {
        isRecording = true;
        invalidateWhenRecordStart();
        mRecordController.setVisibility(View.GONE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);
        mSkipBtn.setVisibility(View.GONE);
        audioRecorder.prepare();
        audioRecorder.start();

        mTv1.setText(promptText);
        AnimationHelper.onRecordStarted();
        pauseVideo();

        // The timeout messages are only queued while the fragment is still attached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        timeoutHandler.sendEmptyMessageDelayed(tipMessageId, TIP_DELAY_MS);
        timeoutHandler.sendEmptyMessageDelayed(limitMessageId, RECORD_LIMIT_MS);
    }

    private void updateVolumn(int volumn) {
        if (mWave != null) {
            // Levels up to 300 map to 0; above that each 350 adds 1, so 475 gives 0.5 and 650
            // gives 1.0.
            float v = volumn >= 300 ? ((volumn - 300) * 1.f / 350f) : 0;
            mWave.setAmplitude(v);
        }
    }

    /**
     * Posts AnswerEvent 0 for a pass and 1 for a fail.
     */
    public void postResult(boolean isSuccess) {
        if (isSuccess) {
            EventBus.getDefault().post(new AnswerEvent(0));
        } else {
            EventBus.getDefault().post(new AnswerEvent(1));
        }
    }

    @Override
    public String getPageEvent() {
        // Returns the value kept by the permission callback and updatePageEvent.
        return pageEvent;
    }
}
