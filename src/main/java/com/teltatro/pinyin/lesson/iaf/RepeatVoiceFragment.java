/*
 * Runs one pinyin speaking exercise: the learner hears a syllable, records a repetition, and the
 * recording is scored against the lesson's acoustic model. onCreateView loads the LessonData,
 * either from a serialized Question when getLessonType() is 1 or from LessonManager by index, then
 * builds the pinyin views and wires the AudioController buttons. A mic click, once permissions are
 * granted, calls startRecording. That method queues two delayed messages on mTimeLimitHandler: one
 * starts the timer blinking and one forces stopRecording. stopRecording scores the file and hands
 * the result to invalidateViewWithScore for feedback and, in lesson type 1, pass and retry
 * bookkeeping. The isRecording and isReplaying flags are shared by the handlers, the listeners and
 * the lifecycle methods.
 */
package com.teltatro.pinyin.lesson.iaf;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.pinyin.PinyinUtils;
import com.teltatro.pinyin.data.LessonData;
import com.teltatro.pinyin.data.LessonManager;
import com.teltatro.pinyin.data.ModelQ4;
import com.teltatro.pinyin.data.PinYin;
import com.teltatro.pinyin.data.PinYinModel;
import com.teltatro.pinyin.data.Question;
import com.teltatro.pinyin.layout.DashLineTextView;
import com.teltatro.pinyin.layout.LightingLayout;
import com.teltatro.ui.layouts.WaterDropLayout;
import com.teltatro.pinyin.lesson.introduction.BaseFragment;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RepeatVoiceFragment extends BaseFragment {
    private static final String TAG = "RepeatVoiceFragment";
    @BindView(R.id.main_view)
    ToolTipRelativeLayout mMainView;
    @BindView(R.id.wave)
    WaveformView mWave;
    @BindView(R.id.control_container)
    FrameLayout mControlContainer;
    @BindView(R.id.audio_controller)
    AudioController mAudionController;
    @BindView(R.id.record_period)
    TextView mRecordRemainder;
    @BindView(R.id.time_container)
    FrameLayout mRecordRemainderContainer;

    @BindView(R.id.pinyin_container)
    LinearLayout mPyContainer;
    Unbinder unbinder;

    @BindView(R.id.main_tip_view)
    RelativeLayout mTipImageView;
    @BindView(R.id.main_tip_text)
    TextView mTipText;
    @BindView(R.id.main_tip_icon)
    ImageView mTipImage;
    @BindView(R.id.main_title)
    TextView mTitle;

    private LessonData mLessonData;

    private VoiceRecordPlayer mRecorder;
    private VoiceScore mVoiceScore;

    /**
     * Total returned by VoiceScore.scoreFile for the latest attempt; startRecording resets it to 0
     * before each new recording.
     */
    private float mCurrentTotalScore;
    private boolean mIsLongClick = false;

    /**
     * True from startRecording until stopRecording or onDestroyView; the blink consumer and the
     * volume handler check it so that late ticks or messages after recording ends change nothing.
     */
    private boolean isRecording = false;

    /**
     * Toggled by playRecord; cleared by the completion message, by startRecording and by the
     * speaker button, so the next ear pod click starts playback rather than stopping it.
     */
    private boolean isReplaying = false;

    /**
     * Failed attempts counted in lesson type 1 only while canThrough is false; the third failure
     * ends retrying.
     */
    private int retryTime = 0;

    /**
     * Once set, by a score of at least 3 or by the third failure, further failures no longer count
     * against retryTime.
     */
    private boolean canThrough = false;

    /**
     * Read from the "key_data_index" argument; a value of 0 or less, outside lesson type 1,
     * selects the animated two-item layout in addPyToContainer.
     */
    private int lessonDataIndex;

    /**
     * Play-list index returned by registerUnitToPlayList for the pronunciation audio; onResume and
     * the speaker button replay it.
     */
    private int mStartIndex;

    /**
     * Delays, in ms, of the TINKLE_TIP and END_RECORD messages: 4 s into a recording the timer
     * text begins blinking, and at 15 s the recording stops and is scored as if the user had
     * stopped it.
     */
    private static final long RECORDING_TIME_LIMIT = 4000;
    private static final long RECORDING_FORCE_END = 15000;
    /**
     * These are instance ints used as message codes.
     */
    private int TINKLE_TIP = 0;
    private int END_RECORD = 1;

    /**
     * Set when recording starts; invalidateViewWithScore passes the elapsed time to
     * addSpeakingTime, e.g. a start at t and a score at t + 3200 ms reports 3200.
     */
    private long mStartSpeakingTime;

    /**
     * Holds the blink subscription; stopRecording, onDestroyView or the subscription's own next
     * tick after recording ends dispose it.
     */
    private Disposable mDisposable = null;

    /**
     * The messages arrive after a delay, so the fragment may already be detached; returning early
     * keeps the handler away from views that are no longer attached.
     */
    private Handler mTimeLimitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            if (msg.what == TINKLE_TIP) {
                removeToolTip(mMainView);
                // Emits every 500 ms on the main thread; isBlack flips on each tick, so the
                // remainder text switches color every half second, beginning with the first color
                // at 500 ms and the grey at 1000 ms.
                mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    boolean isBlack = true;

                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isRecording) {
                            if (mMainView != null) {
                                TransitionManager.beginDelayedTransition(mMainView, new Recolor());
                                if (isBlack) {
                                    mRecordRemainder.setTextColor(Color.parseColor("#ed3232"));
                                } else {
                                    mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
                                }
                                isBlack = !isBlack;
                            }
                        } else {
                            // The first tick after recording ends disposes the subscription, so
                            // the interval cannot outlive the recording even when stopRecording
                            // did not run.
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                        }
                    }
                });
            } else if (msg.what == END_RECORD) {
                // The forced end goes through the normal stopRecording path, so a 15 s recording
                // is still scored and shown.
                removeToolTip(mMainView);
                stopRecording();
            }
        }
    };
    /**
     * Receives MSG_VOLUME from the recorder with the level in arg1; messages that arrive after
     * recording has ended are dropped.
     */
    private Handler mVolumnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME) {
                if (isRecording) {
                    updateVolumn(msg.arg1);
                }
            }
        }
    };

    private Handler mPlayProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MSG_COMPLETE comes from the recorder's replay handler and resets the replay state
                // and the ear pod button.
                case VoiceRecordPlayer.MSG_COMPLETE:
                    onStopPlayRecord();
                    break;
            }
        }
    };

    private boolean mIsSpeakPassed = false;
    private ArrayList<float[]> mCurrentOutputScore = new ArrayList<float[]>();

    public RepeatVoiceFragment() {
    }

    private void addPyToContainer() {
        // First item outside lesson type 1: the initial and the final become LightingLayout items
        // with water-drop animations. Both items are measured with UNSPECIFIED specs so their
        // natural sizes are known before layout.
        if (lessonDataIndex <= 0 && getLessonType() != 1) {
            LightingLayout iv = (LightingLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_vocab_item, null, true);
            final TextView ph = iv.findViewById(R.id.pinyin_content);
            ph.setText(mLessonData.initial);
            PinyinTypefaceHelper.getInstance(getActivity()).setBoldTypeface(ph);
            final WaterDropLayout wdli = iv.findViewById(R.id.drop);
            mPyContainer.addView(iv);
            iv.setTag(mLessonData.initialKey);
            iv.setOnClickListener(mSListener);
            iv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            LightingLayout fv = (LightingLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_vocab_item, null, true);
            final TextView pf = fv.findViewById(R.id.pinyin_content);
            pf.setText(mLessonData.pFinal);
            PinyinTypefaceHelper.getInstance(getActivity()).setBoldTypeface(pf);
            final WaterDropLayout wdlf = fv.findViewById(R.id.drop);
            mPyContainer.addView(fv);
            fv.setTag(mLessonData.finalKey);
            fv.setOnClickListener(mSListener);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fv.getLayoutParams();
            fv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The final item gets at least the initial's width, exactly its height and a 30 px
            // left gap, so both items line up even when the final's text is narrower.
            if (fv.getMeasuredWidth() < iv.getMeasuredWidth()) {
                lp.width = iv.getMeasuredWidth();
            }
            lp.height = iv.getMeasuredHeight();
            lp.setMargins(30, 0, 0, 0);
            fv.setLayoutParams(lp);
            // The listener removes itself, so it runs once, after the first layout pass. By then
            // getLightSize can be read, and both drops are sized to the initial's light size.
            mPyContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!isAdded()) {
                        return;
                    }
                    mPyContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wdli.getLayoutParams();
                    lp.height = iv.getLightSize();
                    lp.width = iv.getLightSize();
                    wdli.setLayoutParams(lp);

                    lp = (RelativeLayout.LayoutParams) wdlf.getLayoutParams();
                    lp.height = iv.getLightSize();
                    lp.width = iv.getLightSize();
                    // Centres the smaller drop inside the final item; e.g. a final light size of
                    // 120 and an initial of 100 give margins of (120 - 100) / 2 = 10.
                    lp.topMargin = (fv.getLightSize() - iv.getLightSize()) / 2;
                    lp.leftMargin = (fv.getLightSize() - iv.getLightSize()) / 2;
                    wdlf.setLayoutParams(lp);

                    wdli.startAnimation();
                    wdlf.startAnimation();
                }
            });
        } else {
            // hasFinal needs both syllable parts to be non-empty and the lesson type to differ
            // from 1; it is passed to each DashLineTextView and decides whether the final gets the
            // left margin.
            boolean hasFinal = (getLessonType() != 1)
                    && (!TextUtils.isEmpty(mLessonData.initial) && !TextUtils.isEmpty(mLessonData.pFinal));
            boolean hasInitial = false;
            if (!TextUtils.isEmpty(mLessonData.initial)) {
                final DashLineTextView ph = new DashLineTextView(getActivity(), hasFinal);
                ph.setText(mLessonData.initial);
                ph.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBlueIsland));
                ph.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.pinyin_small));
                PinyinTypefaceHelper.getInstance(getActivity()).setBoldTypeface(ph);
                mPyContainer.addView(ph);
                // The initial is clickable only when it has a key, while the final always gets the
                // click listener, with whatever finalKey holds as its tag.
                if (mLessonData.initialKey != null) {
                    ph.setTag(mLessonData.initialKey);
                    ph.setOnClickListener(mSListener);
                }
                hasInitial = true;
            }
            if (!TextUtils.isEmpty(mLessonData.pFinal)) {
                final DashLineTextView pf = new DashLineTextView(getActivity(), hasFinal);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (hasInitial && hasFinal) {
                    params.setMargins(getResources().getDimensionPixelSize(R.dimen.pinyin_small_margin), 0, 0, 0);
                }
                pf.setLayoutParams(params);
                pf.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBlueIsland));
                pf.setText(mLessonData.pFinal);
                pf.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.pinyin_small));
                mPyContainer.addView(pf);
                PinyinTypefaceHelper.getInstance(getActivity()).setBoldTypeface(pf);
                pf.setTag(mLessonData.finalKey);
                pf.setOnClickListener(mSListener);
            }
        }
    }

    /**
     * Called from the completion message, which can arrive after unbind, so the controller is
     * checked before use.
     */
    private void onStopPlayRecord() {
        isReplaying = false;
        if (mAudionController != null) {
            mAudionController.onPlayRecordStopped();
        }
    }

    @Override
    public boolean isQuestionPassed() {
        return mIsSpeakPassed;
    }

    /**
     * Casts the Question model to ModelQ4 and assigns only pronunciation, acoustics and initial.
     * Any exception, including a failed cast, is printed and leaves the freshly created LessonData
     * with only the fields set before the failure.
     */
    private void parseLessonData(Question q) {
        mLessonData = new LessonData();
        try {
            if (q != null && q.Model != null) {
                PinYinModel model = ((ModelQ4) q.Model).Pinyin;
                if (model != null) {
                    mLessonData.pronunciation = model.Pron;
                    mLessonData.acoustics = model.Acoustics;
                    mLessonData.initial = model.Txt;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound first because the lines that follow hide the tips and attach listeners
        // to bound fields.
        View v = inflater.inflate(R.layout.fragment_repeat_voice, container, false);
        unbinder = ButterKnife.bind(this, v);
        mTipText.setVisibility(View.GONE);
        mTipImageView.setVisibility(View.GONE);

        mRecorder = new VoiceRecordPlayer();
        mRecorder.setVolumnHandler(mVolumnHandler);
        mRecorder.setReplayHandler(mPlayProgressHandler);

        mVoiceScore = new VoiceScore(getActivity());
        lessonDataIndex = getArguments().getInt("key_data_index");
        // Lesson type 1 carries its data as a serialized Question; other types look it up by
        // index.
        if (getLessonType() == 1) {
            Question q = (Question) getArguments().getSerializable("key_question");
            parseLessonData(q);
        } else {
            mLessonData = LessonManager.getLessonDataByIndex(lessonDataIndex);
        }

        mPyContainer = v.findViewById(R.id.pinyin_container);
        addPyToContainer();

        mAudionController.setMicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission callback can fire after the fragment has been removed, so isAdded
                // is checked before recording starts.
                mActivity.goCheckPermission(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        if (!isAdded()) {
                            return;
                        }
                        removeToolTip(mMainView);
                        startRecording();
                    }
                }, PermissionUtils.REQUIRED_PERMISSIONS);
            }
        });
        mRecordRemainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });
        // The ear pod stays hidden until stopRecording has scored a first recording and there is
        // something to replay.
        mAudionController.setEarPodVisible(false);
        mAudionController.setMicLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showTip(view);
                return true;
            }
        });
        // Returning false leaves the event unconsumed, so the mic's click and long-click handling
        // still see it; lifting the finger only closes the tooltip.
        mAudionController.setMicTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    removeToolTip(mMainView);
                }
                return false;
            }
        });
        mAudionController.setEarPodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAudionController.onEarPodClicked();
                playRecord();
            }
        });
        mAudionController.setSpeakerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any replay of the learner's recording is stopped before the reference
                // pronunciation plays, so the two clips never overlap.
                if (isReplaying) {
                    mRecorder.stopPlaying();
                    isReplaying = !isReplaying;
                }
                playPinyin();
            }
        });
        mWave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });


        CustomButton play = mAudionController.mSpeakerBtn;
        // Registers the pronunciation with the speaker button and its cached audio path; the
        // returned index is used by playPinyin and onResume.
        mStartIndex = this.registerUnitToPlayList(play, 1, mLessonData.pronunciation,
                CacheDirs.getPinyinAudioPath(mLessonData.pronunciation));
        return v;
    }

    private void playPinyin() {
        startPlayUnitByIndex(mStartIndex);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending completion messages so that none is handled after the fragment is
        // destroyed.
        if (mPlayProgressHandler != null) {
            mPlayProgressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending timer messages are cleared and the blink is disposed before unbind, so nothing
        // later writes to unbound views. An active recording is stopped without being scored.
        mTimeLimitHandler.removeCallbacksAndMessages(null);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (isRecording) {
            isRecording = false;
            mRecorder.stopRecording();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only playback stops here; a recording in progress continues until its own stop path
        // runs.
        if (mRecorder != null) {
            mRecorder.stopPlaying();
        }
    }

    /**
     * Toggles playback of the learner's recording: when starting, forceStopPlay runs first and
     * playScore then replays the recorded file; the flag flips either way.
     */
    private void playRecord() {
        if (isReplaying) {
            mRecorder.stopPlaying();
        } else {
            forceStopPlay();
            mRecorder.playScore();
        }
        isReplaying = !isReplaying;

    }

    /**
     * A total of 3 or more counts as correct and chooses the right animation and short sound 0; a
     * lower total chooses the wrong animation and short sound 1. Only lesson type 1 goes on to
     * pass and retry bookkeeping.
     */
    private synchronized void invalidateViewWithScore(float totalScore, float[] outputScore) {
        mTipImageView.setVisibility(View.VISIBLE);
        addSpeakingTime(System.currentTimeMillis() - mStartSpeakingTime);
        if (totalScore >= 3) {
            playRightAnimate();
            playShortSound(0);
        } else {
            playWrongAnimate();
            playShortSound(1);
        }
        if (getLessonType() != 1) {
            return;
        }
        // Calculate blood
        if (totalScore >= 3) {
            if (retryTime < 3) {
                mIsSpeakPassed = true;
            }
            canThrough = true;
            changeCheckState(true);
            controlBlood(true, false);
        } else {
            // After canThrough, failures are reported but are no longer counted.
            if (canThrough) {
                changeCheckState(true);
                controlBlood(false, false);
                return;
            } else {
                retryTime++;
                if (retryTime == 3) {
                    canThrough = true;
                    changeCheckState(true);
                    controlBlood(false, true);
                } else {
                    controlBlood(false, false);
                }
            }
        }
    }

    /**
     * The tapped view's tag holds the pinyin key used to look up the PinYin shown in the dialog; a
     * LightingLayout first stops its drop animation.
     */
    private View.OnClickListener mSListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof LightingLayout) {
                ((LightingLayout) v).stopDrop();
            }
            PinYin py = PinyinUtils.getPyByPy((String) v.getTag(), getActivity());
            createDisplayDialog(py);
            mAudionController.onPinyinClicked();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Plays the reference pronunciation automatically each time the fragment resumes.
        startPlayUnitByIndex(mStartIndex);
    }

    /**
     * Cancels a pending fade from an earlier wrong answer and restores alpha to 1, because
     * mAnimate may have left the tip fully transparent.
     */
    private synchronized void invalidateWhenRecordStart() {
        mStartSpeakingTime = System.currentTimeMillis();
        mTipImageView.removeCallbacks(mAnimate);
        mTipImageView.setVisibility(View.GONE);
        mTipText.setVisibility(View.GONE);
        mTipImage.setImageDrawable(null);
        mTipImageView.setAlpha(1f);
    }

    private synchronized void playRightAnimate() {
        mTipImageView.setAlpha(1f);

        // Loads the GIF without disk caching and plays it once. The target runs asynchronously, so
        // mTipImage is checked in case the views were unbound in the meantime.
        try {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity())
                    .asGif()
                    .load(R.drawable.light)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(new CustomTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull final com.bumptech.glide.load.resource.gif.GifDrawable resource,
                                                    @Nullable Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                            resource.setLoopCount(1);
                            if (mTipImage != null) {
                                mTipImage.setImageDrawable(resource);
                                resource.start();
                            }
                        }
                    });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private synchronized void playWrongAnimate() {
        mTipText.setVisibility(View.VISIBLE);
        mTipImageView.setAlpha(1);
        mTipImage.setImageResource(R.drawable.ic_feedback_icon_error);
        // The error icon stays visible for 1500 ms, then mAnimate fades the tip out.
        mTipImageView.postDelayed(mAnimate, 1500);
    }

    private Runnable mAnimate = new Runnable() {
        @Override
        public void run() {
            // Only the tip's alpha is animated, down to 0; invalidateWhenRecordStart restores it
            // for the next attempt.
            if (isAdded()) {
                if (mTipImageView != null) {
                    mTipImageView.animate().alpha(0f);
                }
            }

        }
    };

    /**
     * Flags are set first so that volume messages are accepted at once. Any playback is stopped
     * before the recorder starts, and the two timer messages are queued only while the fragment is
     * attached.
     */
    private void startRecording() {
        mAudionController.onRecordStarted();
        isRecording = true;
        isReplaying = false;

        mStartSpeakingTime = System.currentTimeMillis();


        // Resets the timer text to grey, because the last blink tick of an earlier recording may
        // have left it in the other color.
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        // Start animation when recording
        mAudionController.setVisibility(View.GONE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);

        mCurrentOutputScore.clear();
        mCurrentTotalScore = 0f;

        forceStopPlay();

        invalidateWhenRecordStart();

        mRecorder.stopPlaying();
        mRecorder.startRecording3();

        if (getActivity() != null && isAdded()) {
            mTimeLimitHandler.sendEmptyMessageDelayed(TINKLE_TIP, RECORDING_TIME_LIMIT);
            mTimeLimitHandler.sendEmptyMessageDelayed(END_RECORD, RECORDING_FORCE_END);
        }
    }

    private void stopRecording() {
        // The blink and both pending timer messages are cancelled first, so neither can act on a
        // recording that has already ended.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        mTimeLimitHandler.removeMessages(END_RECORD);
        mRecordRemainder.setTextColor(Color.parseColor("#cbcbcb"));
        isRecording = false;
        // This drops a tint tip still waiting when recording ends before 4000 ms.
        mTimeLimitHandler.removeMessages(TINKLE_TIP);
        mAudionController.setVisibility(View.VISIBLE);
        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);

        // The recorder is stopped before its file is read. Scoring runs synchronously on the
        // calling thread, and scoreFile fills the one-element array passed in.
        mRecorder.stopRecording();
        String file = mRecorder.getScoreFilePath();

        float[] out = new float[1];
        mCurrentTotalScore = mVoiceScore.scoreFile(file, mLessonData.acoustics, out);

        mCurrentOutputScore.clear();
        mCurrentOutputScore.add(out);

        invalidateViewWithScore(mCurrentTotalScore, out);

        // Drops volume messages still queued from the recording, though the handler would ignore
        // them anyway once isRecording is false.
        mVolumnHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);

        mAudionController.setEarPodVisible(true);
    }

    /**
     * Shown on a long press of the mic, anchored to the pressed view inside mMainView.
     */
    public void showTip(View v) {
        String msg = getResources().getString(R.string.word_pinyin_recorder_tooltip);
        showToolTip(msg, v, true, 0, mMainView);
    }


    private void updateVolumn(int value) {
        if (mWave != null) {
            int RATIO = 350;
            int BASE = 300;
            // Levels below 300 give no amplitude; above that the scale is 350 per unit, e.g. 650
            // gives (650 - 300) / 350 = 1.0 and 475 gives 0.5.
            float amplitude = value >= BASE ? (float) (value - BASE) * 1.0f / (float) RATIO : 0;
            mWave.setAmplitude(amplitude);
        }
    }
}
