/*
 * Runs a timed roleplay exercise. It starts with a 3-2-1 intro, then makes a pass through the
 * controller's sentences, in which the user records the lines of their role and hears the others.
 * A second pass with the sides swapped follows when allowed, and the session record is uploaded at
 * the end. roundState (intro animation, side-switch countdown, playing) decides what
 * cancelPendingTimers freezes when the exit dialog opens and what resumeRecording restarts. Turns
 * move forward only through nextTurn, which is reached from audio player events, this package's
 * scoring callbacks or the success animation. Subclasses supply the data, players, side preference
 * and session record through the abstract hooks.
 */
package com.teltatro.controls.roleplay;

import app.course.ScoreData;
import app.data.session.SessionData;
import app.data.session.SessionUpload;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.immerse.business.RoleplayController;
import com.teltatro.immerse.dialogs.ActionDialog;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AacRecorder;
import com.teltatro.utils.common.CountDownTimer2;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.ext.Ext2Kt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRolePlayActivity extends MainActivity
        implements TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener, BackNavigationHandler {

    /**
     * Values of roundState: IDLE covers the three-second intro animation and the time before it
     * starts, PREPARING the two-second countdown before a pass on the swapped side, and PLAYING a
     * pass through the sentences.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;

    public static final int ROLE_SIDE_LEFT = 0;
    public static final int ROLE_SIDE_RIGHT = 1;

    /**
     * Time limit for one recorded line: when the 15000 ms timer started in addRoleLayout finishes,
     * the recording is submitted as if the user had tapped to stop.
     */
    private final static int ROLE_DURATION = 15000;
    private final static int COUNT_DOWN_INTERVAL = 100;

    @BindView(R.id.prepare_roleplay_layout)
    ConstraintLayout mPrepareLayoutContainer;

    @BindView(R.id.roleplay_layout)
    RelativeLayout mRoleplayLayoutContainer;

    @BindView(R.id.control_container)
    FrameLayout mControlContainer;

    @BindView(R.id.pause_layout_container)
    FrameLayout mPauseLayoutContainer;

    @BindView(R.id.prepare_countdown)
    TextView mPrepareCountdown;

    @BindView(R.id.prepare_intro)
    public TextView mPrepareIntro;

    @BindView(R.id.prepare_intro2)
    public TextView mPrepareIntro2;

    @BindView(R.id.role_dialog_layout)
    LinearLayout mRoleDialogLayout;

    @BindView(R.id.record_remainder_container)
    FrameLayout mRecordRemainderContainer;

    @BindView(R.id.record_remainder)
    public TextView mRecordRemainder;

    @BindView(R.id.audio_ctrl)
    protected AudioController mAudionController;

    @BindView(R.id.header_bar)
    ImmerseHeaderBar mHeaderBar;

    @BindView(R.id.exercise_progress)
    CustomProgressBar mProgressBar;

    @BindView(R.id.wave)
    WaveformView mWave;

    @BindView(R.id.center_guide_line)
    Guideline mCenterGuideLine;

    @BindView(R.id.lottie_intro)
    LottieAnimationView mLottieView;

    @BindView(R.id.switch_intro)
    public TextView mSwitchIntro;

    protected ReviewSettingsDialog exitConfirmDialog;

    public SoundEffectEngine voiceTool;
    public UserPreferenceStore dataManager;
    public SparseArray<ScoreData> scoreMap;

    public RoleplayController roleplayBusiness;
    public RoleplayLayout leftRoleLayout;
    public RoleplayLayout rightRoleLayout;
    protected int sessionState = STATE_IDLE;

    private int currentRoleSide; // 0 left, 1 right
    private int initialRoleSide; // side restored on reset
    /**
     * Index of the next sentence to request from the controller; once the preview of the following
     * sentence has been requested it sits two past the current sentence's index, which the end
     * check in nextTurn relies on.
     */
    private int roleIndex;
    private int roundState = STATE_IDLE;
    /**
     * Set when the second pass on the other side is granted; only resetAll clears it, so a session
     * has at most two passes.
     */
    private boolean isSwitchingRole = false;
    /**
     * True while the exit dialog is up; the record trigger, score callbacks and audio events check
     * it so nothing advances behind the dialog.
     */
    private boolean isExiting = false;
    private boolean isAudioPlaying = false;
    private boolean isRecording = false;
    /**
     * Token of the recording now being scored: submitRecording sets it to the submit time and
     * passes it to scoreSentence, RoleScoreCallback drops results carrying any other value, and -1
     * marks that no request is valid.
     */
    private long recordStartTime = -1L;

    protected String lessonId;

    public String audioFilePath;

    public int sentenceCount;

    public String introAnimationJson;

    private HomeKeyWatcher homeKeyWatcher;
    private ActionDialog exitDialog;
    private AnimatorSet countdownAnimator;
    private CountDownTimer2 introCountdownTimer;
    private CountDownTimer2 roleCountdownTimer;
    private AacRecorder voiceRecorder;
    private Disposable playerStateSubscription;

    /**
     * Home, recent apps, screen lock and daydream all open the same exit dialog, which pauses the
     * round; onDestroy unregisters the watcher.
     */
    private void initHomeKeyWatcher() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onRecentApps() {
                showExitConfirm();
            }

            @Override
            public void onLock() {
                showExitConfirm();
            }

            @Override
            public void onHomePressed() {
                showExitConfirm();
            }

            @Override
            public void onDream() {
                showExitConfirm();
            }

        });
        homeKeyWatcher.register();
    }

    /**
     * Freezes whatever the current roundState has running so the round stops behind the exit
     * dialog; resumeRecording later restarts the same state.
     */
    private void cancelPendingTimers() {
        switch (roundState) {
            case STATE_IDLE:
                if (countdownAnimator != null) {
                    // Listeners are removed before cancelling because cancelling an AnimatorSet
                    // also reports onAnimationEnd, which would otherwise call startRoleCountdown
                    // behind the dialog.
                    countdownAnimator.removeAllListeners();
                    if (countdownAnimator.isRunning()) {
                        countdownAnimator.pause();
                        countdownAnimator.cancel();
                    }
                }
                mPrepareCountdown.setVisibility(View.GONE);
                mPrepareIntro.setVisibility(View.GONE);
                mPrepareIntro2.setVisibility(View.GONE);
                mLottieView.setVisibility(View.GONE);
                break;
            case STATE_PREPARING:
                if (introCountdownTimer != null) {
                    introCountdownTimer.cancel();
                }
                break;
            case STATE_PLAYING:
                if (roleCountdownTimer != null) {
                    roleCountdownTimer.cancel();
                }
                if (leftRoleLayout.isNeedRole()) {
                    // Resetting the token makes RoleScoreCallback ignore any score still in flight
                    // for this line, since resume records the line again.
                    recordStartTime = -1L;
                    if (voiceRecorder != null && voiceRecorder.isRecording()) {
                        voiceRecorder.stop();
                    }
                } else {
                    // For a line that is played rather than recorded, a pending one-second delayed
                    // advance is dropped, and if audio is still playing the subclass's
                    // startNextRound is called.
                    if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
                        playerStateSubscription.dispose();
                    }
                    if (isAudioPlaying) {
                        startNextRound();
                    }
                }
                break;
        }
    }

    /**
     * A restored instance (non-null bundle) is finished at once and leaves lessonId null, so
     * onCreate returns early as well; a rejected intent leads to the same early return.
     */
    private void initFromState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            finish();
            return;
        }

        lessonId = getIntent().getStringExtra("intent_l_id");
        if (!checkIntent()) {
            lessonId = null;
            return;
        }

        dataManager = new UserPreferenceStore();
        scoreMap = new SparseArray<>();

        setHasPlayListener(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        voiceTool = SoundEffectEngine.getInstance(this);

        initData();
        initPlayers();
        initHomeKeyWatcher();

        initHeaderBar();

        // roleplayBusiness is dereferenced here without a null check, so it must already be
        // assigned by this point.
        initialRoleSide = roleplayBusiness.getPreferredRoleSide();
        currentRoleSide = initialRoleSide;
        sentenceCount = roleplayBusiness.getSentencesSize();

        // A removed sentence view fades to 0.3 alpha while sliding 500 px up over 300 ms, and an
        // added view slides in from 700 px below over 400 ms; LayoutTransition puts each animated
        // child in place of the null target.
        PropertyValuesHolder anim3 = PropertyValuesHolder.ofFloat("translationY", 0f, -500);
        PropertyValuesHolder anim4 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.3f);
        ObjectAnimator changeRemove = ObjectAnimator.ofPropertyValuesHolder((Object) null, anim4, anim3);

        PropertyValuesHolder anim5 = PropertyValuesHolder.ofFloat("translationY", 700, 0);
        ObjectAnimator changeAppearing = ObjectAnimator.ofPropertyValuesHolder((Object) null, anim5);

        // Create transition on the fly:
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.DISAPPEARING, changeRemove);
        transition.setAnimator(LayoutTransition.APPEARING, changeAppearing);
        transition.setDuration(LayoutTransition.DISAPPEARING, 300);
        transition.setDuration(LayoutTransition.APPEARING, 400);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);

        // showRoleLayout waits for this DISAPPEARING animation to end before adding the next
        // preview sentence.
        mRoleDialogLayout.setLayoutTransition(transition);

        mAudionController.setEarPodVisible(false);
        mAudionController.setSpeakerVisible(false);
        mAudionController.mMicBtn.resetImage();
    }

    /**
     * Wires the header: the back arrow opens the exit dialog, container 3 opens the settings
     * dialog, and container 4 flips the preferred side and re-applies the blur.
     */
    private void initHeaderBar() {
        mHeaderBar.setContainer3Icon(R.drawable.ic_menu,
                Ext2Kt.requireAttrColor(this, R.attr.header_item_bg));

        mHeaderBar.setBackButton(R.drawable.arrow_err_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirm();
            }
        }, ThemeResources.getThemeAttrColor(this, R.attr.app_main_text_color));

        mHeaderBar.hideContainer2();
        mHeaderBar.hideContainer5();

        updateHeaderIcon();
        mHeaderBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the side preference through the subclass and then redraws the icon and
                // blur; the private currentRoleSide that drives the passes is not touched here.
                setRoleSide(!isLeftSide());
                updateHeaderIcon();
                refreshRoleSide();
            }
        });

        mHeaderBar.showContainer3();
        mHeaderBar.setContainer3Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings dialog is rebuilt on every tap; its display-mode switch only hides
                // it and its change listener does nothing.
                buildExitDialog();
                if (exitConfirmDialog != null && !isFinishing()) {
                    exitConfirmDialog.show();
                }
            }
        });
    }

    private void updateHeaderIcon() {
        if (isLeftSide()) {
            mHeaderBar.setContainer4Icon(R.drawable.ic_role_side_left,
                    ThemeResources.getThemeAttrColor(this, R.attr.app_second_text_color));
        } else {
            mHeaderBar.setContainer4Icon(R.drawable.ic_role_side_right,
                    ThemeResources.getThemeAttrColor(this, R.attr.app_second_text_color));
        }
    }

    private void initProgressBar() {
        mProgressBar.setTotalProgress(sentenceCount);
        mProgressBar.setCurrentProgress(0);
    }

    /**
     * leftRoleLayout's tag holds its sentence index, so progress shows index + 1: the first
     * sentence reads 1 of sentenceCount.
     */
    private void updateProgress() {
        if (leftRoleLayout != null) {
            int index = (int) leftRoleLayout.getTag();
            mProgressBar.setCurrentProgress(index + 1);
        }
    }

    public void setCenterGuideLine(float percent) {
        mCenterGuideLine.setGuidelinePercent(percent);
    }

    private void buildExitDialog() {
        ReviewSettingsDialog.SettingsDialogBuilder builder =
                new ReviewSettingsDialog.SettingsDialogBuilder(515, this);
        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog dialog, boolean isChecked) {
                dialog.hide();
            }
        });

        builder.setChangeListener(new ReviewSettingsDialog.ChangeListener() {
            @Override
            public void onChanged(Dialog dialog, boolean isChecked) {
            }
        });

        exitConfirmDialog = builder.build();
    }

    private void playRightOrWrong(boolean isRight) {
        if (isRight) voiceTool.playType0();
        else voiceTool.playType1();
    }

    /**
     * Volumes below 300 give a flat wave; above that the amplitude rises by 1.0 per 350 units with
     * no upper clamp, so 475 gives 0.5, 650 gives 1.0 and 1000 gives 2.0.
     */
    private void updateWaveform(int volumn) {
        if (mWave != null) {
            float vg = volumn >= 300 ? (volumn - 300) * 1f / 350 : 0;
            mWave.setAmplitude(vg);
        }
    }

    /**
     * The remainder area is tappable only while it is visible, so tapping it can submit only
     * during a recording.
     */
    private void setRecordRemainderVisible(boolean isVisible) {
        if (isVisible) {
            mRecordRemainder.setVisibility(View.VISIBLE);
            mRecordRemainderContainer.setClickable(true);
        } else {
            mRecordRemainder.setVisibility(View.INVISIBLE);
            mRecordRemainderContainer.setClickable(false);
        }
    }

    /**
     * Requests sentence roleIndex as the dimmed preview below the current sentence, then starts
     * the current sentence's turn. A line of the user's role is recorded with a 15 s limit, and
     * any other line is played through startNextRound. roleIndex is advanced even when no layout
     * comes back, which keeps the end check in nextTurn working.
     */
    private void addRoleLayout() {
        TextFlowUtils.WordClickOptions option = new TextFlowUtils.WordClickOptions();
        option.clickListener = this;
        option.longClickListener = this;
        rightRoleLayout = roleplayBusiness.createSentenceLayout(this, isLeftSide(),
                roleIndex, option);
        if (rightRoleLayout != null) {
            rightRoleLayout.setRoleLayoutAlpha(0.4f);
            mRoleDialogLayout.addView(rightRoleLayout);
        }
        roleIndex++;
        // The kind of turn is decided by the current (left) sentence, not by the preview just
        // added.
        if (leftRoleLayout.isNeedRole()) {
            startRecorder();
            roleCountdownTimer = new CountDownTimer2(ROLE_DURATION, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    onRecordTrigger();
                }
            };
            roleCountdownTimer.start();
        } else {
            showAudioController();
            startNextRound();
        }

        updateProgress();
    }

    protected abstract void startNextRound();

    protected abstract void onRoundEnd();

    private void showAudioController() {
        isRecording = false;
        mAudionController.setVisibility(View.VISIBLE);
        setRecordRemainderVisible(false);
        mWave.setVisibility(View.GONE);
    }

    /**
     * Returns true only when a second pass should start: the controller has role sentences and no
     * switch has happened since resetAll; a side value other than the two constants is left
     * unswitched.
     */
    private boolean toggleRoleSide() {
        if (!roleplayBusiness.hasRoleSentence()) return false;
        // Sides are switched only once until the session is reset.
        if (isSwitchingRole) return false;

        if (currentRoleSide == ROLE_SIDE_LEFT) {
            isSwitchingRole = true;
            currentRoleSide = ROLE_SIDE_RIGHT;
            return true;
        } else if (currentRoleSide == ROLE_SIDE_RIGHT) {
            isSwitchingRole = true;
            currentRoleSide = ROLE_SIDE_LEFT;
            return true;
        }
        return false;
    }

    /**
     * The first call of a pass builds the current sentence (index 0) and, through addRoleLayout,
     * its preview (index 1), leaving roleIndex at 2. Later calls remove the current view and
     * promote the preview to full alpha; the next preview and turn start only in
     * layoutTransitionListener once the removal animation ends. When there is no preview, neither
     * branch runs and nothing happens.
     */
    private void showRoleLayout() {
        if (leftRoleLayout == null && rightRoleLayout == null) {
            TextFlowUtils.WordClickOptions option = new TextFlowUtils.WordClickOptions();
            option.clickListener = this;
            option.longClickListener = this;
            leftRoleLayout = roleplayBusiness.createSentenceLayout(this, isLeftSide(),
                    roleIndex, option);
            roleIndex++;
            mRoleDialogLayout.addView(leftRoleLayout);
            addRoleLayout();
        } else if (leftRoleLayout != null && rightRoleLayout != null) {
            mRoleDialogLayout.getLayoutTransition().addTransitionListener(layoutTransitionListener);
            mRoleDialogLayout.removeView(leftRoleLayout);
            leftRoleLayout = rightRoleLayout;
            leftRoleLayout.setRoleLayoutAlpha(1f);
        }
    }

    /**
     * Registered for a single removal: when the DISAPPEARING animation ends it unregisters itself
     * before calling addRoleLayout, so a later removal is not handled twice; startRoleCountdown
     * and resetAll also remove it in case a pass is torn down mid-animation.
     */
    private LayoutTransition.TransitionListener layoutTransitionListener = new LayoutTransition.TransitionListener() {
        @Override
        public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {

        }

        @Override
        public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
            if (transitionType == LayoutTransition.DISAPPEARING) {
                mRoleDialogLayout.getLayoutTransition().removeTransitionListener(this);
                addRoleLayout();
            }
        }
    };

    /**
     * MSG_VOLUME carries the recorder volume in arg1. Volumes arriving after recording stopped
     * are ignored.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AacRecorder.MSG_VOLUME && isRecording) {
                int volume = msg.arg1;
                updateWaveform(volume);
            }
        }
    };

    protected abstract void initPlayers();

    /**
     * Two-second pause that shows the switch-role text before the second pass; the timer is
     * created once and restarted, and its finish starts the pass through startRoleCountdown.
     */
    private void showIntroCountdown() {
        if (introCountdownTimer != null) {
            introCountdownTimer.cancel();
        }
        roundState = STATE_PREPARING;
        mControlContainer.setVisibility(View.GONE);
        setRecordRemainderVisible(false);
        mRoleplayLayoutContainer.setVisibility(View.GONE);
        mPrepareLayoutContainer.setVisibility(View.VISIBLE);
        mPrepareCountdown.setVisibility(View.GONE);
        mPrepareIntro.setVisibility(View.GONE);
        mPrepareIntro2.setVisibility(View.GONE);
        mLottieView.setVisibility(View.GONE);
        mSwitchIntro.setVisibility(View.VISIBLE);
        if (introCountdownTimer == null) {
            introCountdownTimer = new CountDownTimer2(2000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    startRoleCountdown();
                }
            };
        }

        introCountdownTimer.start();
    }

    /**
     * When introAnimationJson is present, the Lottie animation and the second intro text take the
     * place of the first intro text. A 3-2-1 countdown of three one-second scale animations then
     * plays in sequence; the set is built once and reused on later calls.
     */
    private void showIntro() {
        mControlContainer.setVisibility(View.GONE);
        setRecordRemainderVisible(false);
        mRoleplayLayoutContainer.setVisibility(View.GONE);
        mPrepareLayoutContainer.setVisibility(View.VISIBLE);

        mSwitchIntro.setVisibility(View.GONE);
        mPrepareIntro.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(introAnimationJson)) {
            mLottieView.setVisibility(View.VISIBLE);
            mPrepareIntro.setVisibility(View.GONE);
            mPrepareIntro2.setVisibility(View.VISIBLE);
            mLottieView.setAnimationFromJson(introAnimationJson, null);
            mLottieView.playAnimation();
        } else {
            mLottieView.setVisibility(View.GONE);
            mPrepareIntro2.setVisibility(View.GONE);
        }

        mPrepareCountdown.setVisibility(View.VISIBLE);
        // The digit is reset to 3 on every call because the previous run left 1 showing.
        mPrepareCountdown.setText("3");
        if (countdownAnimator == null) {
            countdownAnimator = new AnimatorSet();

            List<Animator> list = new ArrayList<>();

            for (int i = 0; i < 3; i++) {
                Animator animator;
                if (i != 2) {
                    animator = ViewAnimators.scaleXY(1000, mPrepareCountdown,
                            0.4f, 1.2f, 0.1f);
                } else {
                    animator = ViewAnimators.scaleXY(1000, mPrepareCountdown,
                            0.4f, 1.2f, 1f);
                }
                int index = i;
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The first two steps end by changing the digit (3 to 2, then 2 to 1), and
                        // the last one leaves 1 showing. These listeners sit on the child
                        // animators, so removeAllListeners on the set below does not clear them.
                        if (index != 2) {
                            mPrepareCountdown.setText(String.valueOf(2 - index));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                list.add(animator);
            }

            countdownAnimator.playSequentially(list);
        }
        // Clearing first keeps repeated showIntro calls (from resetAll or resume) from stacking
        // end listeners, which would start the pass more than once.
        countdownAnimator.removeAllListeners();
        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // roundState is set when the animation starts, so a pause during the countdown
                // takes the IDLE branch of cancelPendingTimers and resume replays the intro from
                // 3.
                roundState = STATE_IDLE;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startRoleCountdown();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        countdownAnimator.start();
    }

    /**
     * Starts a pass from the first sentence on currentRoleSide. It clears leftover views and the
     * removal listener, tells the controller the side, resets roleIndex and progress, and makes
     * taps on the waveform or remainder area end a recording early, ignoring fast repeat taps.
     */
    private void startRoleCountdown() {
        roundState = STATE_PLAYING;
        mRoleDialogLayout.getLayoutTransition().removeTransitionListener(layoutTransitionListener);
        mRoleDialogLayout.removeAllViews();
        mControlContainer.setVisibility(View.VISIBLE);
        mRoleplayLayoutContainer.setVisibility(View.VISIBLE);
        mPrepareLayoutContainer.setVisibility(View.GONE);

        roleplayBusiness.setCurrentRoleSide(currentRoleSide);

        showAudioController();

        leftRoleLayout = null;
        rightRoleLayout = null;
        roleIndex = 0;

        mWave.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                onRecordTrigger();
            }

            @Override
            protected void onFastClick() {

            }
        });

        mRecordRemainderContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                onRecordTrigger();
            }

            @Override
            protected void onFastClick() {

            }
        });

        initProgressBar();

        showRoleLayout();
    }

    /**
     * Because roleIndex sits two past the current sentence, roleIndex <= sentenceCount holds
     * exactly while a following sentence exists: with 3 sentences, current index 1 gives 3
     * (advance) and current index 2 gives 4 (pass over). After the last sentence, a granted side
     * switch starts the second pass; otherwise the session ends.
     */
    private void nextTurn() {
        if (roleCountdownTimer != null) {
            roleCountdownTimer.cancel();
        }

        if (roleIndex <= sentenceCount) {
            showRoleLayout();
        } else if (toggleRoleSide()) {
            showIntroCountdown();
        } else {
            finishRoundUi();
        }
    }

    /**
     * Hides the controls and uploads the record with isClosed false; the quit path in
     * saveAndFinish uploads with true instead.
     */
    private void finishRoundUi() {
        setRecordRemainderVisible(false);
        mControlContainer.setVisibility(View.GONE);
        mAudionController.setVisibility(View.GONE);
        mWave.setVisibility(View.GONE);

        // 子类应该实现该方法.
        onRoundEnd();
        saveSessionRecord(false);
    }

    /**
     * Reached by a tap or by the 15 s timeout; it does nothing when no recording is active (so a
     * second trigger after submitting is ignored) or while the exit dialog is up.
     */
    private void onRecordTrigger() {
        if (isRecording) {
            if (isExiting) return;

            isRecording = false;
            mAudionController.setVisibility(View.VISIBLE);
            setRecordRemainderVisible(false);
            mWave.setVisibility(View.GONE);
            if (roleCountdownTimer != null) {
                roleCountdownTimer.cancel();
            }
            submitRecording();
        }
    }

    /**
     * A new recorder is created for every attempt, writing under audioFilePath keyed by the
     * current sentence index. Exceptions are printed and swallowed, so the screen keeps showing
     * the recording state and the 15 s timer still submits.
     */
    private void startRecorder() {
        isRecording = true;
        mAudionController.setVisibility(View.GONE);
        setRecordRemainderVisible(true);
        mWave.setVisibility(View.VISIBLE);

        try {
            voiceRecorder = new AacRecorder();
            voiceRecorder.setVolumeHandler(volumeHandler);
            voiceRecorder.configureOutput(audioFilePath, (int) leftRoleLayout.getTag());
            voiceRecorder.setRecordEmpty(false);
            voiceRecorder.prepare();
            voiceRecorder.start2(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecorder() {
        if (voiceRecorder != null) {
            voiceRecorder.stop();
        }
    }

    /**
     * The restart choice of the exit dialog: it clears scores, flags, side and views back to the
     * start state, lets the subclass reset, cancels pending work and replays the intro. An active
     * recording was already stopped by cancelPendingTimers when the dialog opened.
     */
    private void resetAll() {
        scoreMap.clear();

        mRoleDialogLayout.getLayoutTransition().removeTransitionListener(layoutTransitionListener);

        isRecording = false;
        isAudioPlaying = false;
        isSwitchingRole = false;
        isExiting = false;
        recordStartTime = -1L;
        roundState = STATE_IDLE;

        leftRoleLayout = null;
        rightRoleLayout = null;
        roleIndex = 0;

        currentRoleSide = initialRoleSide;
        roleplayBusiness.setCurrentRoleSide(currentRoleSide);

        mRoleDialogLayout.removeAllViews();

        initProgressBar();

        resetSession();

        if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
            playerStateSubscription.dispose();
        }
        if (roleCountdownTimer != null) {
            roleCountdownTimer.cancel();
        }
        if (introCountdownTimer != null) {
            introCountdownTimer.cancel();
        }

        showIntro();
    }

    protected abstract boolean checkIntent();

    public abstract String getSessionType();

    public abstract SessionData buildSessionRecord(boolean isClosed);

    protected abstract void initData();

    protected abstract void resetSession();

    protected abstract void setRoleSide(boolean isLeft);

    protected abstract boolean isLeftSide();

    /**
     * When the preference is the left side, blur is shown on the user-role sentences among the
     * current and preview layouts, and otherwise it is removed; other sentences are left as they
     * are.
     */
    private void refreshRoleSide() {
        boolean l = isLeftSide();
        if (leftRoleLayout != null && leftRoleLayout.isNeedRole()) {
            if (l) {
                leftRoleLayout.showBlurView();
            } else {
                leftRoleLayout.hideBlurView();
            }
        }

        if (rightRoleLayout != null && rightRoleLayout.isNeedRole()) {
            if (l) {
                rightRoleLayout.showBlurView();
            } else {
                rightRoleLayout.hideBlurView();
            }
        }
    }

    /**
     * Start time and duration come from the time-engagement tracking enabled in onCreate, and the
     * end time is in seconds; isClosed is false on normal completion and true when the user quits
     * from the dialog.
     */
    private void saveSessionRecord(boolean isClosed) {
        SessionUpload task = new SessionUpload();
        task.setData(buildSessionRecord(isClosed))
                .setStartTime(this.getTimeEngagementStaticStartAt())
                .setEndTime(System.currentTimeMillis() / 1000)
                .setDuration(this.getTimeEngagementStaticDuration())
                .setType(getSessionType());
        task.sendSession();
    }

    /**
     * Restarts the state frozen by cancelPendingTimers: the intro replays from 3, the switch
     * countdown restarts, a user line is recorded again after its partial output is deleted, and a
     * played line goes back to startNextRound.
     */
    private void resumeRecording() {
        switch (roundState) {
            case STATE_IDLE:
                showIntro();
                break;
            case STATE_PREPARING:
                showIntroCountdown();
                break;
            case STATE_PLAYING:
                if (leftRoleLayout.isNeedRole()) {
                    if (roleCountdownTimer != null) {
                        roleCountdownTimer.start();
                    }
                    stopRecording();
                    startRecorder();
                } else {
                    showAudioController();
                    startNextRound();
                }
                break;
        }
    }

    @Override
    public void handleBackNavigation() {
        showExitConfirm();
    }

    /**
     * The flag is set before anything is cancelled so that callbacks arriving meanwhile see the
     * exit state. The dialog is built once: the first choice and back resume, the second restarts
     * through resetAll, and the third stops the recorder, lets the subclass reset and uploads a
     * closed record before finishing.
     */
    public void showExitConfirm() {
        isExiting = true;
        cancelPendingTimers();
        if (exitDialog == null) {
            exitDialog = new ActionDialog(this, new ActionDialog.ActionListener() {
                @Override
                public void onFirst() {
                    isExiting = false;
                    resumeRecording();
                }

                @Override
                public void onSecond() {
                    isExiting = false;
                    resetAll();
                }

                @Override
                public void onThird() {
                    isExiting = false;
                    stopRecorder();
                    resetSession();
                    saveAndFinish();
                }

                @Override
                public void onBack() {
                    isExiting = false;
                    resumeRecording();
                }
            });
        }
        if (!isFinishing()) exitDialog.show();
    }

    /**
     * Unlike stopRecorder, this also clears isRecording and deletes the recorder's output files,
     * so the line can be recorded again from scratch.
     */
    private void stopRecording() {
        isRecording = false;
        if (voiceRecorder != null && voiceRecorder.isRecording()) {
            voiceRecorder.stop();
        }
        if (voiceRecorder != null) {
            voiceRecorder.deleteOutputFiles();
        }
    }

    public void saveAndFinish() {
        saveSessionRecord(true);
        finish();
    }

    /**
     * Stops the recorder, then stamps recordStartTime with the current time as the token of this
     * scoring request; only a result carrying the same token is accepted, so results of an
     * abandoned attempt are dropped.
     */
    private void submitRecording() {
        if (leftRoleLayout != null && leftRoleLayout.isNeedRole()) {
            if (voiceRecorder != null) {
                voiceRecorder.stop();
            }
            recordStartTime = System.currentTimeMillis();
            int index = (int) leftRoleLayout.getTag();
            roleplayBusiness.scoreSentence(recordStartTime, index, new RoleScoreCallback(BaseRolePlayActivity.this, index));
        }
    }

    /**
     * Mean of the stored scores truncated to one decimal: 4.3 and 3.6 average 3.95 and return 3.9;
     * a null or empty map gives 0. Scores are keyed by sentence index, so a second pass overwrites
     * an earlier score at the same index.
     */
    protected float getAverageScore() {
        if (scoreMap == null || scoreMap.size() == 0) {
            return 0f;
        }

        float sum = 0;
        for (int i = 0; i < scoreMap.size(); i++) {
            sum += scoreMap.valueAt(i).score;
        }

        return (int) (sum * 10 / scoreMap.size()) / 10f;
    }

    // Accessors for the score callback classes of this package.
    static long getRecordStartTime(BaseRolePlayActivity activity) {
        return activity.recordStartTime;
    }

    static boolean isActivityExiting(BaseRolePlayActivity activity) {
        return activity.isExiting;
    }

    static void playFeedback(BaseRolePlayActivity activity, boolean isRight) {
        activity.playRightOrWrong(isRight);
    }

    static void startRecordingRound(BaseRolePlayActivity activity) {
        activity.nextTurn();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_play);
        ButterKnife.bind(this);

        initFromState(savedInstanceState);

        // Any exception from the global player call is swallowed so it cannot stop the screen from
        // opening.
        try{
            AdvancedTTGlobalManager.INSTANCE.playOrStop();
        }catch (Exception e){
            // do nothing here
        }


        // lessonId is null here both for a restored instance and for an intent rejected by
        // checkIntent.
        if (lessonId == null) {
            finish();
            return;
        }

        mControlContainer.setVisibility(View.GONE);
        setRecordRemainderVisible(false);
        mRoleplayLayoutContainer.setVisibility(View.GONE);

        mPrepareLayoutContainer.setVisibility(View.VISIBLE);
        mSwitchIntro.setVisibility(View.GONE);
        mPrepareCountdown.setVisibility(View.INVISIBLE);
        mPrepareIntro2.setVisibility(View.INVISIBLE);

        // The intro countdown starts only after all required permissions are granted; until then
        // the prepare screen stays up without it.
        checkPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onAllGranted() {
                showIntro();
            }
        }, PermissionUtils.REQUIRED_PERMISSIONS);
        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecorder();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
        }
        if (roleCountdownTimer != null) {
            roleCountdownTimer.cancel();
        }
        if (introCountdownTimer != null) {
            introCountdownTimer.cancel();
        }
        if (countdownAnimator != null) {
            countdownAnimator.removeAllListeners();
            countdownAnimator.cancel();
        }
        if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
            playerStateSubscription.dispose();
        }

        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * Only the back key reaches the superclass; home opens the exit dialog, and every other key
     * returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            showExitConfirm();
        }
        return false;
    }

    @Override
    public void onWordClick(Word word, View wordView, BaseFragment.PlayCallback callback) {

    }

    @Override
    public void onWordLongClick(Word word, View wordView) {

    }

    /**
     * Player events are received only between onStart and onStop, so state changes while the
     * screen is stopped are missed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * State 0 marks playback; 2 advances at once; 1 cancels a pending delayed advance; 3 schedules
     * an advance after 1000 ms on the main thread, replacing any earlier one. No advance happens
     * while the exit dialog is up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0:
                isAudioPlaying = true;
                break;
            case 2:
                isAudioPlaying = false;
                if (!isExiting) {
                    nextTurn();
                }
                break;
            case 1:
                isAudioPlaying = false;
                if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
                    playerStateSubscription.dispose();
                }
                break;
            case 3:
                isAudioPlaying = false;
                if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
                    playerStateSubscription.dispose();
                }
                if (!isExiting) {
                    playerStateSubscription = Observable.just(1).delay(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    // Checked again when the delay fires, because the exit dialog
                                    // may have opened during the wait.
                                    if (isExiting) return;
                                    nextTurn();
                                }
                            });
                }
                break;
        }
    }

}
