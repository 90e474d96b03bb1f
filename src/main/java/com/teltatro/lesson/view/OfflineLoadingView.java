/*
 * Overlay that shows a download percentage on an arc progress bar, plays a Lottie animation once
 * the bar reports it has reached its maximum, and hides itself when that animation ends. Callers
 * feed progress through setProgressRatio, setProgressRatioFloat or setLoadingProgressInPercent.
 * The bar's progress listener starts the animation, and the animation's end listener hides the
 * overlay and notifies finishListener. Any progress below 100 hides the animation again.
 */
package com.teltatro.lesson.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.utils.MathUtils;

public class OfflineLoadingView extends RelativeLayout {

    /**
     * Called after the finishing animation ends, once the view has already hidden itself.
     */
    public interface LoadingFinishListener {
        void onFinished();
    }

    private HCButton cancelButton;
    private TextView hintText;
    private LottieAnimationView loadingAnim;
    public ColorArcProgressBar progressBar;
    public TextView percentText;
    private LinearLayout container;
    private View mainView;

    /**
     * Optional; when it is null the finish happens with no callback.
     */
    public LoadingFinishListener finishListener;

    public OfflineLoadingView(Context context) {
        super(context);
        initView(context, null);
    }

    public OfflineLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public OfflineLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself (attach is true), so the findViewById calls below search
        // the inflated layout.
        inflater.inflate(R.layout.offline_loading_view, this, true);

        cancelButton = findViewById(R.id.cancel_btn);
        hintText = findViewById(R.id.upgrade_desc);
        loadingAnim = findViewById(R.id.loading_anim);
        progressBar = findViewById(R.id.color_arc_progress_bar);
        progressBar.animDuration = 200;
        progressBar.setAdaptiveProgressAnimationDuration(true);
        percentText = findViewById(R.id.percent_text);
        container = findViewById(R.id.container);
        mainView = findViewById(R.id.main_view);

        // A card with 15dp rounded corners behind the content, filled with the theme's
        // background_max colour so that it follows the current theme.
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(ScreenUtils.dpToPx(15.0F));
        d.setColor(ThemeResources.getThemeAttrColor(context, R.attr.background_max));
        container.setBackgroundDrawable(d);

        // avoid click through
        mainView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        progressBar.setProgressListener(new ColorArcProgressBar.ProgressListener() {
            @Override
            public void start() {
            }

            @Override
            public void onProgress(float current, float max) {
                // Starts the finishing animation only when the bar is full and both values are
                // positive, so an empty bar at 0 of 0 does not count as done.
                if (current >= max && current > 0 && max > 0) {
                    OfflineLoadingView.this.showLoading();
                }
            }
        });

        loadingAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // no-op
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the animation and the whole overlay before notifying, so the listener runs
                // with the view already gone.
                loadingAnim.setVisibility(GONE);
                OfflineLoadingView.this.setVisibility(GONE);
                if(finishListener != null){
                    finishListener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // no-op
            }
        });
    }

    public void reset() {

    }

    /**
     * While the animation is running this skips playAnimation, so repeated callbacks at full
     * progress do not start it again.
     */
    public void showLoading() {
        if(!loadingAnim.isAnimating()){
            loadingAnim.setVisibility(VISIBLE);
            loadingAnim.playAnimation();
        }
    }

    public void hideLoading() {
        if(loadingAnim.getVisibility() == VISIBLE){
            loadingAnim.setVisibility(GONE);
        }
    }

    /**
     * Converts the ratio to a whole percent through MathUtils and passes that on; how a total of 0
     * is handled is left to convertPercentInt.
     */
    public void setProgressRatio(int portion, int total) {
        int progress = MathUtils.INSTANCE.convertPercentInt(portion, total);
        setLoadingProgressInPercent(progress);
    }

    public void setProgressRatioFloat(float portion, float total){
        // The percent is taken from the float ratio, so 0.9 of 1.8 becomes 50.
        int progress = total == 0 ? MathUtils.INSTANCE.convertPercentInt((int)portion, 0)
                : (int)(portion * 100 / total);
        setLoadingProgressInPercent(progress);
    }

    /**
     * Truncates the bar's float current value to an int.
     */
    public int getLoadingProgress() {
        return (int) this.progressBar.currentValue;
    }

    public int getMaxProgress() {
        return (int) this.progressBar.maxValue;
    }

    public void setClickCancel(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setHintText(String text) {
        hintText.setText(text);
    }

    /** Shows how many of the topic's lessons are already on the device, as "finished/total". */
    public void setLessonCount(int finished, int total) {
        setHintText(finished + "/" + total);
    }

    public void setLoadingProgressInPercent(int progress) {
        // The label is set to the formatted number at once; the bar is updated after it.
        percentText.setText(AppSettings.syncCallbacks.formatPercentText("" + progress));
        // At 100 the bar is set with false rather than true, and the Lottie animation is left as
        // it is. Once the bar reports its current value at max, the listener above starts the
        // finishing animation.
        if (progress == 100) {
            progressBar.setProgress(progress, false);
        } else {
            // Any value below 100 hides the finishing animation; for example, a jump from 100 back
            // to 40 removes it.
            loadingAnim.setVisibility(GONE);
            progressBar.setProgress(progress, true);
        }
    }

    public void setMainbg(int color) {
        mainView.setBackgroundColor(color);
    }
}
