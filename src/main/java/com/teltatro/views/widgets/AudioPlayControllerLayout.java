/*
 * A playback control strip that inflates its own layout, binds its child views through ButterKnife
 * and exposes setters for time text, progress, icons and click listeners. The owner drives it by
 * feeding times formatted with formatDuration and progress values. slideControls moves the play
 * control panel down from its rest position and back with a 300 ms animation. showCloseButton
 * changes both the visible buttons and the slide distance. The panel listener is told about a
 * slide only when the animation actually starts.
 */
package com.teltatro.views.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.PlaybackSpeeds;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ViewAnimators;
import com.zalsalix.ext.Ext2Kt;

import java.util.Formatter;
import java.util.Locale;

public class AudioPlayControllerLayout extends RelativeLayout {

    @BindView(R.id.tvCurrentTime)
    TextView mTvCurrentTime;

    @BindView(R.id.seekBar)
    SeekBar mSeekBar;

    @BindView(R.id.tvTotalTime)
    TextView mTvTotalTime;

    @BindView(R.id.llProgressContainer)
    LinearLayout mLlProgressContainer;

    @BindView(R.id.ivPlay)
    CustomButton mIvPlay;

    @BindView(R.id.ivForward)
    CustomButton mIvForward;

    @BindView(R.id.ivBackward)
    CustomButton mIvBackward;

    @BindView(R.id.rlControlContainer)
    RelativeLayout mRlControlContainer;

    @BindView(R.id.rlPlayControlContainer)
    LinearLayout mRlPlayControl;

    @BindView(R.id.speedBtn)
    TextView mSpeedBtn;

    @BindView(R.id.ivClose)
    ImageButton mCloseBtn;

    @BindView(R.id.ivReplay)
    ImageView mReplay;

    @BindView(R.id.step)
    View mStep;

    @BindView(R.id.progressSlash)
    View slashIcon;

    /**
     * Set in initView after binding; setLoopIcon and applyTheme read it.
     */
    private Context context;

    /**
     * Reused across slides and rebuilt only under the conditions checked in slideControls.
     */
    private ObjectAnimator slideAnimator;

    /**
     * The distance in dp that the current animator was built for. The show check converts it to
     * pixels.
     */
    private int slideAnimatorDistance;

    /**
     * Once true, the panel slides 153 dp instead of 109 dp.
     */
    private Boolean closeShown = false;

    /**
     * Swaps the step view for the close and replay buttons. The longer slide distance takes effect
     * the next time the animator can be rebuilt.
     */
    public void showCloseButton(OnClickListener listener) {
        mStep.setVisibility(GONE);
        mCloseBtn.setVisibility(VISIBLE);
        mCloseBtn.setOnClickListener(listener);
        mReplay.setVisibility(VISIBLE);
        closeShown = true;
    }

    /**
     * Looping gets the green tint and the repeat icon; otherwise the tint comes from the theme's
     * colorControlNormal.
     */
    public void setLoopIcon(boolean isLoop) {
        if (!isLoop) {
            mReplay.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(),
                    R.attr.colorControlNormal)));
            mReplay.setImageResource(R.drawable.ic_play_repeat);
        } else {
            mReplay.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_one)));
            mReplay.setImageResource(R.drawable.ic_repeat);
        }
    }

    public void resetSkipIcons() {
        // Only the forward button's rotation is reset.
        mIvForward.setImgDrawable(R.drawable.ic_skip_forward);
        mIvForward.setRotation(0);
        mIvBackward.setImgDrawable(R.drawable.ic_skip_backward);
    }

    public interface OnPanelSlideListener {
        void onSlide(boolean slideOut);
    }

    private OnPanelSlideListener panelListener;

    /**
     * The progress drawable does not depend on the theme; themeId only selects the thumb drawable.
     */
    public void applyTheme(int themeId, boolean applyingNightmode) {
        int progressDrawable;
        int seekbarDrawable;
        progressDrawable = ColorResources.getProgressBar();
        seekbarDrawable = ColorResources.getConstantRes(themeId);

        mRlPlayControl.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.readerBackgroundColor));
        mSeekBar.setProgressDrawable(context.getDrawable(progressDrawable));
        mSeekBar.setThumb(context.getDrawable(seekbarDrawable));
    }

    public void setPauseIcon() {
        mIvPlay.setImgDrawable(R.drawable.ic_pause_new);
    }

    public int getProgressMax() {
        return mSeekBar.getMax();
    }

    public void setPlayIcon() {
        mIvPlay.setImgDrawable(R.drawable.ic_play_big_new);
    }

    /**
     * The seek bar and the slash icon are passed opposite flags.
     */
    public void setProgressVisible(boolean showProgress) {
        Ext2Kt.changVisible(mSeekBar, showProgress);
        Ext2Kt.changVisible(slashIcon, !showProgress);
    }

    public void slideControls(boolean hide) {
        // Example: with the close button shown the panel travels 153 dp, which is 459 px at 3x
        // density.
        int slideDistance = closeShown ? 153 : 109;
        // The animator is rebuilt with the current distance when that changes while the panel
        // rests at 0; the position check below uses the animator's own travel.
        if (slideAnimator == null || (slideAnimatorDistance != slideDistance
                && mRlPlayControl.getTranslationY() == 0 && !slideAnimator.isRunning())) {
            slideAnimator = ViewAnimators.translateY(300, mRlPlayControl, ScreenUtils.dpToPx(slideDistance));
            slideAnimatorDistance = slideDistance;
        }
        if (hide) {
            // Hiding starts only from rest at 0 with no animation running, so repeated calls
            // during a slide are ignored.
            if (mRlPlayControl.getTranslationY() == 0 && !slideAnimator.isRunning()) {
                slideAnimator.start();

                if (panelListener != null) {
                    panelListener.onSlide(true);
                }
            }

        } else {
            // Showing reverses only from the fully slid position, measured with the distance the
            // animator was built for, so a panel caught mid-slide stays put.
            if (mRlPlayControl.getTranslationY() == ScreenUtils.dpToPx(slideAnimatorDistance) && !slideAnimator.isRunning()) {
                slideAnimator.reverse();

                if (panelListener != null) {
                    panelListener.onSlide(false);
                }
            }

        }
    }

    public void updateSpeedText() {
        mSpeedBtn.setText(PlaybackSpeeds.getPodSpeedText());
    }

    public void setAnimatorListener(OnPanelSlideListener listener) {
        this.panelListener = listener;
    }

    public void setBackgroundAlpha(float alpha) {
        this.mRlPlayControl.setAlpha(alpha);
    }

    public void setBackwardOnClickListener(OnClickListener listener) {
        this.mIvBackward.setOnClickListener(listener);
    }

    public void setCurrentTime(String time) {
        this.mTvCurrentTime.setText(time);
    }

    public void setForwardOnClickListener(OnClickListener listener) {
        this.mIvForward.setOnClickListener(listener);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.mSeekBar.setOnSeekBarChangeListener(listener);
    }

    public void setPlayOnClickListener(OnClickListener listener) {
        this.mIvPlay.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        this.mSeekBar.setProgress(progress);
    }

    public void setReplayStateClickListener(OnClickListener listener) {
        this.mReplay.setOnClickListener(listener);
    }

    public void setSpeedChangeOnClickListener(OnClickListener listener) {
        this.mSpeedBtn.setOnClickListener(listener);
    }

    /**
     * Turns milliseconds into mm:ss, or into h:mm:ss from one hour up. For example, 65000 gives
     * 01:05, and 3725000 is 3725 s, which is 1 h, 2 min and 5 s, so it gives 1:02:05. Locale.ROOT
     * in each format call keeps the digits ASCII whatever the default locale is.
     */
    public static String formatDuration(int time) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Integer division drops the leftover milliseconds, so 1999 ms shows as 00:01.
        int totalSeconds = (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format(Locale.ROOT, "%02d:%02d", minutes, seconds).toString();
    }

    public void setTotalTime(String time) {
        this.mTvTotalTime.setText(time);
    }

    public AudioPlayControllerLayout(Context context) {
        this(context, null);
    }

    public AudioPlayControllerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayControllerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so binding has to follow inflation or the ids are not
        // found.
        inflater.inflate(R.layout.a_view_audio_play_control, this, true);
        ButterKnife.bind(this);
        this.context = context;

        // The speed text needs mSpeedBtn, so it runs after binding.
        updateSpeedText();
        mSpeedBtn.setVisibility(VISIBLE);
    }

}
