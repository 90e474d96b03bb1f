/*
 * Draws the playback controls over the player: a top bar with the title, a center and bottom bar
 * with play/pause, step buttons, speed and a seek bar, and a StepView progress strip that shows
 * while the bars are hidden. Player events, timer ticks, private progress events, touch gestures
 * and group value keys all lead into setControllersShown, the animate methods or refreshProgress.
 * A single main-looper Handler carries both the auto-hide message and the debounced seek runnable,
 * so both must be cleared before unbinding. The seeking, seekForbidden, seekHidden and timeFormat
 * fields are shared across these paths and change what each path does.
 */
package com.teltatro.views.widgets.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.cover.widget.StepView;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {

    private Unbinder unbinder;

    /**
     * The what value of the auto-hide message. scheduleAutoHide and showControllersDelayed queue
     * it, and cancelAutoHide removes every pending copy.
     */
    private final int hideMessageId = 101; // 自动隐藏控制器 message what
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. During that time
     * onTimerUpdate skips refreshProgress, so timer ticks do not move the thumb under the user's
     * finger.
     */
    private boolean seeking = false; //是否正在seek

    /**
     * Read once in the constructor and used by onDoubleTap for its 30% and 70% bounds.
     */
    int screenWidth;


    /**
     * Null until the first onTimerUpdate, which derives it from that tick's duration. Event -99001
     * resets it so that each new source gets its own format.
     */
    private String timeFormat; // 根据视频持续时间 决定time文本的格式

    private boolean handleEnd = false; // 当播放结束时 是否自动处理为播放第一帧且暂停

    /**
     * Only the latest value matters: seekRunnable reads it when it finally runs, and the initial
     * -1 makes such a run do nothing.
     */
    private int seekTarget = -1; //记录seek延迟请求时的 seek进度

    @BindView(R.id.v_status)
    StepView mStepView;
    @BindView(R.id.controller_center_container)
    RelativeLayout mControllerCenterContainer;
    @BindView(R.id.back_area)
    FrameLayout mBackArea;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.controller_top_container)
    RelativeLayout mControllerTopContainer;
    @BindView(R.id.play_back_img)
    ImageView mPlayBackImg;
    @BindView(R.id.play_state_img)
    ImageView mPlayStateImg;
    @BindView(R.id.play_forward_img)
    ImageView mPlayForwardImg;
    @BindView(R.id.play_state_btn)
    FrameLayout mPlayStateBtn;
    @BindView(R.id.seek_bar)
    DiscreteSeekBar mSeekBar;
    @BindView(R.id.progress_display_text)
    TextView mProgressDisplayText;
    @BindView(R.id.progress_container)
    RelativeLayout mProgressContainer;
    @BindView(R.id.play_speed_text)
    TextView mPlaySpeedText;
    @BindView(R.id.play_speed_btn)
    FrameLayout mPlaySpeedBtn;
    @BindView(R.id.controller_bottom_container)
    RelativeLayout mControllerBottomContainer;
    @BindView(R.id.btn_container)
    RelativeLayout mBtnContainer;
    @BindView(R.id.main)
    RelativeLayout mMain;

    /**
     * Set from the forrbiden_seek group value. While it is true, all three seek paths restore
     * touchProgress instead of seeking.
     */
    private boolean seekForbidden = false; // 记录是否需要禁止用户恢复/暂停操作
    /**
     * Captured in onStartTrackingTouch. It is the position that a forbidden seek rolls the UI back
     * to.
     */
    private int touchProgress = -1; // 记录当前拖拽位置
    /**
     * While true, animateBottomAndCenter keeps the bottom and center bars GONE. hide_seek sets it
     * and event -99004 clears it.
     */
    private boolean seekHidden = false;

    /**
     * Index-aligned with speedTextList: entry i of each list describes the same speed, so both
     * lists must keep the same length and order.
     */
    public List<Float> speedList = new ArrayList<>();
    public List<String> speedTextList = new ArrayList<>();
    /**
     * Starts at 0, so the first tap on play_speed_btn moves to index 1 before anything is shown or
     * sent.
     */
    private int speedIndex = 0;

    public ControllerCover(Context context, boolean handleEnd) {
        super(context);
        // handleEnd decides whether event -99016 rewinds, pauses and shows the bars, or does
        // nothing here.
        this.handleEnd = handleEnd;
        speedList.add(0.99f);
        speedList.add(1.25f);
        speedList.add(1.5f);
        speedList.add(2.0f);
        speedList.add(0.75f);
        speedTextList.add("1.0x");
        speedTextList.add("1.25x");
        speedTextList.add("1.5x");
        speedTextList.add("2.0x");
        speedTextList.add("0.75x");
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Reads the DataSource published on -99001 by this cover or by CompleteCover, so a cover
        // attached after the source was set still gets the title. A null value is ignored by
        // updateTitle.
        DataSource source = (DataSource) getGroupValue().get("data_source");
        updateTitle(source);
        // Fades the top bar from alpha 1 to 0 and sets it GONE, so the controls start hidden after
        // attach.
        animateTopContainer(false);
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // All three containers are set GONE directly with no fade, and any pending auto-hide is
        // dropped so it cannot fire on a detached view.
        mControllerTopContainer.setVisibility(View.GONE);
        mControllerBottomContainer.setVisibility(View.GONE);
        mControllerCenterContainer.setVisibility(View.GONE);
        cancelAutoHide();
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.controller_layout, null);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                // Reset before refreshProgress so that the 0 / 0 text and the next timer tick use
                // a format derived from the new source's duration.
                timeFormat = null;
                refreshProgress(0, 0);
                DataSource source = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", source);
                updateTitle(source);
                break;
            case -99004:
                // 显示控制器 2秒后自动隐藏
                seekHidden = Boolean.FALSE;
                // seekHidden is cleared first so that animateBottomAndCenter fades the bottom and
                // center bars in instead of forcing them GONE.
                showControllersDelayed(2000);
                break;
            case -99016:
                // With handleEnd, playback is sent to position 0 and paused. The bars are shown
                // with no auto-hide pending, so they stay until the user acts.
                if (handleEnd) {
                    Bundle bundle0 = BundlePool.obtain();
                    bundle0.putInt("int_data", 0);
                    requestSeek(bundle0);
                    requestPause(null);
                    cancelAutoHide();
                    animateTopContainer(true);
                    animateBottomAndCenter(true);
                    mStepView.setProgressVisible(false);
                }
                break;
            case -99031:
                // Only state values 4, 3 and -1 change the icon: 4 clears the selected state, 3
                // and -1 set it, and any other value leaves it as it was. The selected state
                // decides that the next play_state_btn tap requests a pause.
                int state = bundle.getInt("int_data");
                if (state == 4) {
                    mPlayStateImg.setSelected(false);
                }else if(state == 3){
                    mPlayStateImg.setSelected(true);
                }else if(state == -1){
                    mPlayStateImg.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // Progress arrives as int_arg1 and duration as int_arg2. A null bundle is ignored, and the
        // method always returns null.
        if (eventCode == -201 && bundle != null) {
            // 以私有事件的方式更新进度 / 总长度
            refreshProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
        }
        return null;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // The seek bar and group value listeners are attached only after binding, because both
        // touch bound views.
        mSeekBar.setOnProgressChangeListener(progressListener);
        getGroupValue().registerOnGroupValueUpdateListener(groupValueListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Everything that can call back later is stopped before unbinder.unbind(): the animators,
        // the group listener, the hide message and the seek runnable. Otherwise a late callback
        // could reach a field that unbind has just set to null.
        cancelTopAnimation();
        cancelBottomAnimations();
        getGroupValue().unregisterOnGroupValueUpdateListener(groupValueListener);
        cancelAutoHide();
        hideHandler.removeCallbacks(seekRunnable);
        unbinder.unbind();
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // A single tap flips the bars, choosing the direction from the bottom container's current
        // visibility.
        toggleControllers();
    }

    @Override
    public void onDown(MotionEvent event) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        // All running fades are stopped and the bars are hidden at once, so the StepView is the
        // only visible progress during double-tap seeking.
        cancelAutoHide();
        mControllerBottomContainer.clearAnimation();
        mControllerCenterContainer.clearAnimation();
        mControllerTopContainer.clearAnimation();
        cancelTopAnimation();
        cancelBottomAnimations();

        mControllerTopContainer.setVisibility(View.GONE);
        mControllerBottomContainer.setVisibility(View.GONE);
        mControllerCenterContainer.setVisibility(View.GONE);
        mStepView.setProgressVisible(true);
        // 双击屏幕左侧30%后退 右侧30%快进
        if( event.getX() <= screenWidth * 0.3f ) {
            seekBackward();
            mStepView.advanceStep(true);
        } else if(event.getX() >= screenWidth * 0.7f) {
            seekForward();
            mStepView.advanceStep(false);
        }
    }

    @Override
    public void onEndGesture() {

    }

    @OnClick({R.id.back_area, R.id.play_state_btn, R.id.play_speed_btn, R.id.play_forward_img, R.id.play_back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                notifyReceiverEvent(-100, null);
                break;
            case R.id.play_state_btn:
                cancelAutoHide();
                // Pause or resume is chosen from the icon's selected state. The icon is then
                // flipped at once, without waiting for a player event, and the auto-hide restarts
                // so the bars stay for 5 seconds after the tap.
                boolean selected = mPlayStateImg.isSelected();
                if (selected) {
                    requestPause(null);
                } else {
                    requestResume(null);
                }
                mPlayStateImg.setSelected(!selected);
                scheduleAutoHide();
                break;
            case R.id.play_speed_btn:
                // The index advances before it is read, so from index 0 the taps go 1, 2, 3, 4 and
                // back to 0. The chosen speed goes to other receivers as event -115 with
                // float_data.
                nextSpeed();
                mPlaySpeedText.setText(speedTextList.get(speedIndex));
                Bundle bundle = BundlePool.obtain();
                bundle.putFloat("float_data", speedList.get(speedIndex));
                notifyReceiverEvent(-115, bundle);
                /* 播放速度切换事件*/
                break;
            case R.id.play_forward_img:
                seekForward();
                break;
            case R.id.play_back_img:
                seekBackward();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the main looper, so both the hide message and the posted seekRunnable run on the UI
     * thread and may touch views.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case hideMessageId:
                    PLog.d(getTag().toString(), "msg_delay_hidden...");
                    setControllersShown(false);
                    break;
                default:
                    break;
            }
        }
    };

    private void scheduleAutoHide() {
        cancelAutoHide();
        // Cancelling first keeps at most one hide message queued, so the 5-second wait restarts on
        // every call.
        hideHandler.sendEmptyMessageDelayed(hideMessageId, 5000);
    }

    /**
     * Shows the bars with a caller-chosen hide delay instead of the 5 seconds used by
     * scheduleAutoHide.
     */
    private void showControllersDelayed(int delay) {
        cancelAutoHide();
        hideHandler.sendEmptyMessageDelayed(hideMessageId, delay);
        animateTopContainer(true);
        animateBottomAndCenter(true);
        mStepView.setProgressVisible(false);
    }

    private void cancelAutoHide() {
        hideHandler.removeMessages(hideMessageId);
    }

    private void seekBackward() {
        // Example: a progress of 7000 gives a target of -3000, which is clamped to 0.
        int progress = mSeekBar.getProgress();
        int target = progress - 10000;
        target = Math.max(target, 0);
        // Like onStopTrackingTouch, this restarts the auto-hide and sends event -120 with
        // bool_data false before seeking or rolling back.
        scheduleAutoHide();
        /* 通知 用户触摸拖动事件结束 */
        Bundle bundle = BundlePool.obtain();
        bundle.putBoolean("bool_data", false);
        notifyReceiverEvent(-120, bundle);
        if (seekForbidden) {
            /* 禁止seek 并UI回滚为上次拖拽的进度 */
            refreshProgress(touchProgress, mSeekBar.getMax());
        } else {
            // 滚动多次时 只后最后一个延迟请求起作用
            requestSeekDelayed(target);
        }
    }

    private void seekForward() {
        int progress = mSeekBar.getProgress();
        /* 当前进度 +10s */
        int target = progress + 10000;
        // Example: a progress of 95000 with a max of 100000 gives 105000, which is clamped to
        // 100000.
        target = Math.min(target, mSeekBar.getMax());
        /* 目标进度为 进度条上限进度与 之前计算出的目标进度中较小--避免超过上限值 */
        scheduleAutoHide();
        /* 通知 用户触摸拖动事件结束 */
        Bundle bundle = BundlePool.obtain();
        bundle.putBoolean("bool_data", false);
        notifyReceiverEvent(-120, bundle);
        if (seekForbidden) {
            /* 禁止seek 并UI回滚为上次拖拽的进度 */
            refreshProgress(touchProgress, mSeekBar.getMax());
        } else {
            requestSeekDelayed(target);
        }
    }

    private void toggleControllers() {
        if (isControllerShown()) {
            setControllersShown(false);
        } else {
            setControllersShown(true);
        }
    }

    /**
     * The one place where the seek bar, the time text and the StepView are updated together from
     * the same progress and duration.
     */
    private void refreshProgress(int progress, int duration) {
        updateSeekBar(progress, duration);
        updateTimeText(progress, duration);
        mStepView.updateProgress(progress, duration);
    }

    /**
     * The StepView strip is shown exactly when the bars are hidden. Showing restarts the 5-second
     * auto-hide, and hiding cancels it.
     */
    private void setControllersShown(boolean shown) {
        if (shown) {
            scheduleAutoHide();
        } else {
            cancelAutoHide();
        }
        animateTopContainer(shown);
        animateBottomAndCenter(shown);
        mStepView.setProgressVisible(! shown);
    }

    private void animateTopContainer(boolean shown) {
        // Any earlier top animator is stopped and its listeners are removed before a new one is
        // created, so two fades never run on the top bar at once.
        mControllerTopContainer.clearAnimation();
        cancelTopAnimation();
        // Alpha runs from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms. VISIBLE is
        // set when a show starts and GONE only when a hide ends, so the bar stays laid out for the
        // whole fade.
        topAnimator = ObjectAnimator.ofFloat(mControllerTopContainer, "alpha", shown ? 0 : 1, shown ? 1 : 0).setDuration(300);
        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (shown) {
                    mControllerTopContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!shown) {
                    mControllerTopContainer.setVisibility(View.GONE);
                }
            }
        });
        topAnimator.start();
    }

    private void animateBottomAndCenter(boolean show) {
        // With seekHidden, the bottom and center bars are forced GONE whatever show is, and their
        // animators are left untouched.
        if (seekHidden) {
            mControllerBottomContainer.setVisibility(View.GONE);
            mControllerCenterContainer.setVisibility(View.GONE);
            return;
        }

        mControllerBottomContainer.clearAnimation();
        mControllerCenterContainer.clearAnimation();
        cancelBottomAnimations();
        // Both bars fade over the same 300 ms alpha range. Each has its own listener because each
        // listener toggles its own container's visibility.
        bottomAnimator = ObjectAnimator.ofFloat(mControllerBottomContainer, "alpha", show ? 0 : 1, show ? 1 : 0).setDuration(300);

        centerAnimator = ObjectAnimator.ofFloat(mControllerCenterContainer, "alpha", show ? 0 : 1, show ? 1 : 0).setDuration(300);

        centerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    mControllerCenterContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    mControllerCenterContainer.setVisibility(View.GONE);
                }
            }
        });

        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    mControllerBottomContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    mControllerBottomContainer.setVisibility(View.GONE);
                }
            }
        });
        bottomAnimator.start();
        centerAnimator.start();
    }

    private void cancelBottomAnimations() {
        // The null checks cover calls made before the first animateBottomAndCenter, such as
        // onReceiverUnBind or onDoubleTap right after binding.
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
            bottomAnimator.removeAllListeners();
            bottomAnimator.removeAllUpdateListeners();
        }

        if (centerAnimator != null) {
            centerAnimator.cancel();
            centerAnimator.removeAllListeners();
            centerAnimator.removeAllUpdateListeners();
        }
    }

    private void cancelTopAnimation() {
        if (topAnimator != null) {
            topAnimator.cancel();
            topAnimator.removeAllListeners();
            topAnimator.removeAllUpdateListeners();
        }
    }

    private void nextSpeed() {
        // Wraps at the list size, so every speed added to speedList needs a matching entry in
        // speedTextList.
        speedIndex = (speedIndex + 1) % speedList.size();
    }

    private boolean isControllerShown() {
        // Judged from the bottom bar only. During a hide fade it still counts as shown until the
        // fade ends, and while seekHidden keeps it GONE every tap takes the show branch.
        return mControllerBottomContainer.getVisibility() == View.VISIBLE;
    }

    private ObjectAnimator bottomAnimator;
    private ObjectAnimator centerAnimator;
    private ObjectAnimator topAnimator;

    private void updateTitle(DataSource dataSource) {
        // A null source or an empty title leaves the current text unchanged.
        if (dataSource != null) {
            String title = dataSource.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }
    }

    private void updateTimeText(int progress, int duration) {
        // Both halves use the same timeFormat, so the progress is written in the format chosen for
        // the duration.
        String text = TimeUtil.getTime(timeFormat, progress) + " / " + TimeUtil.getTime(timeFormat, duration);
        mProgressDisplayText.setText(text);
    }

    private void updateSeekBar(int progress, int duration) {
        // Max is set before progress so that the new position is applied against the new range.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onTimerUpdate(int progress, int duration, int bufferPercentage) {
        // Only the first tick after a reset picks the format. Later ticks reuse it even if the
        // duration changes.
        if (timeFormat == null) {
            timeFormat = TimeUtil.getFormat(duration);
        }
        if (!seeking) {
            refreshProgress(progress, duration);
        }
    }

    private DiscreteSeekBar.OnProgressChangeListener progressListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            // Programmatic setProgress calls from refreshProgress report fromUser as false and are
            // ignored here, which stops the two from calling each other in a loop. During a drag,
            // the text and the StepView follow the thumb.
            if (fromUser) {
                refreshProgress(value, seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            /* 进度条拖拽事件开始 */
            seeking = true;
            // The drag start is announced as event -120 with bool_data true. The current position
            // is saved in touchProgress so that a forbidden seek can roll back to it.
            Bundle bundle = BundlePool.obtain();
            bundle.putBoolean("bool_data", true);
            notifyReceiverEvent(-120, bundle);
            touchProgress = seekBar.getProgress();
            cancelAutoHide();
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            /* 进度拖拽事件结束 */
            seeking = false;
            /* 重新计时自动隐藏事件*/
            scheduleAutoHide();
            /* 通知 用户触摸拖动事件结束 */
            Bundle bundle = BundlePool.obtain();
            bundle.putBoolean("bool_data", false);
            notifyReceiverEvent(-120, bundle);
            if (seekForbidden) {
                /* 禁止seek 并UI回滚为上次拖拽的进度 */
                refreshProgress(touchProgress, seekBar.getMax());
            } else {
                // 滚动多次时 只后最后一个延迟请求起作用
                requestSeekDelayed(seekBar.getProgress());
            }
        }
    };

    private void requestSeekDelayed(int seekTime) {
        // Each call replaces seekTarget and the pending runnable. For example, three calls 100 ms
        // apart lead to a single requestSeek, sent 300 ms after the third call with the third
        // call's target.
        seekTarget = seekTime;
        hideHandler.removeCallbacks(seekRunnable);
        hideHandler.postDelayed(seekRunnable, 300);
    }

    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            // A negative target, such as the initial -1, sends nothing.
            if (seekTarget < 0) return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", seekTarget);   //将seek目标进度 添加到参数里
            requestSeek(bundle);
        }
    };

    private IReceiverGroup.OnGroupValueUpdateListener groupValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these keys reach onValueUpdate. CompleteCover publishes complete_show and
            // covers_gone when it shows.
            return new String[]{"complete_show", "data_source", "covers_gone", "forrbiden_seek", "start_download", "hide_seek"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // Values are cast without checks, so each key must carry the type used here: Boolean
            // for complete_show, forrbiden_seek and hide_seek, DataSource for data_source, and
            // String for start_download.
            if (key.equals("complete_show")) {
                if (((Boolean) value).booleanValue()) {
                    setControllersShown(false);
                }
            } else if (key.equals("data_source")) {
                DataSource dataSource = (DataSource) value;
                updateTitle(dataSource);
            } else if (key.equals("covers_gone")) {
                cancelAutoHide();
                // setControllersShown(false) makes the StepView visible, so the next line hides it
                // again. Under covers_gone, neither the bars nor the strip stay on screen.
                setControllersShown(false);
                mStepView.setProgressVisible(false);
            } else if (key.equals("forrbiden_seek")) {
                seekForbidden = (Boolean) value;
            } else if (key.equals("start_download")) {
                // Shows the top bar with the value as its title while hiding the bottom and center
                // bars. animateTopContainer schedules no auto-hide by itself.
                animateTopContainer(true);
                animateBottomAndCenter(false);
                mStepView.setProgressVisible(false);
                mTitle.setText((String) value);
            } else if (key.equals("hide_seek")) {
                seekHidden = (Boolean) value;
                // The bars are shown when hide_seek turns false, and the StepView when it turns
                // true. Because seekHidden is set first, a true value forces the bars GONE without
                // a fade.
                animateBottomAndCenter(!seekHidden);
                mStepView.setProgressVisible(seekHidden);
            }
        }
    };
}
