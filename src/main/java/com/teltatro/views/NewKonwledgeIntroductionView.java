/*
 * Shows an overlay that points at one target view: it highlights the target's on-screen rectangle
 * and animates a finger image below it. setIntroView stores the target and an empty Rect;
 * showWithAnimation slides the container in, waits 200 ms on the main thread, measures the target
 * into that Rect, hands it to the highlight view and calls showFinger. showFinger pops the finger
 * in, its end callback starts an endless pulse, and cancelAnimations stops whichever is running.
 * setIntroView must come before showWithAnimation, because the delayed callback reads both stored
 * fields.
 */
package com.teltatro.views;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class NewKonwledgeIntroductionView extends RelativeLayout {
    @BindView(R.id.highlight_view)
    HightLightView mHighlightView;
    @BindView(R.id.img_finger)
    ImageView mFinger;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.header_area)
    ConstraintLayout mHeaderArea;
    @BindView(R.id.page_container)
    RCRelativeLayout mPageContainer;
    @BindView(R.id.whole_container)
    RelativeLayout mWholeContainer;

    /**
     * Empty until the delayed callback in showWithAnimation fills it with the target's global
     * visible rectangle.
     */
    private Rect highlightRect;
    private View introView;
    private ObjectAnimator fingerAnimator;
    private ObjectAnimator pulseAnimator;

    public NewKonwledgeIntroductionView(Context context) {
        this(context, null);
    }

    public NewKonwledgeIntroductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewKonwledgeIntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void startFingerPulse() {
        // Keyframe values 1, 1.2 and 1 at fractions 0, 0.5 and 1, played over 1000 ms and
        // restarted from the first frame forever.
        Keyframe kf0 = Keyframe.ofFloat(0, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.5f, 1.2f);
        Keyframe kf2 = Keyframe.ofFloat(1, 1f);
        pulseAnimator = ViewAnimators.scaleXYKeyframes(1000, mFinger, kf0, kf1, kf2);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ObjectAnimator.RESTART);
        pulseAnimator.start();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Attaching to this view makes the inflated layout its child, and ButterKnife.bind then
        // fills the bound fields from it, which must happen before mTitle is used.
        inflater.inflate(2131559276, this, true);

        ButterKnife.bind(this);

        if (Hc3Flags.CourseModeUtils.isCourseModeActive()) {
            this.mTitle.setText(2131888028);
        }

        // Below the VANILLA_ICE_CREAM SDK level no insets listener is installed and the padding
        // stays as inflated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
                Insets systemBarInsets = windowInsetsCompat.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                );

                Insets statusBarsInsets = windowInsetsCompat.getInsets(
                        WindowInsetsCompat.Type.statusBars()
                );

                // The top uses status bar insets only when this view fits system windows; the
                // sides and bottom always take the system bar insets. The insets are returned
                // unconsumed, so child views still receive them.
                int appliedTopPadding = getFitsSystemWindows() ? statusBarsInsets.top : 0;
                view.setPadding(
                        systemBarInsets.left,
                        appliedTopPadding,
                        systemBarInsets.right,
                        systemBarInsets.bottom
                );
                return windowInsetsCompat;
            }
        });
    }

    private void showFinger() {
        // Without a prior setIntroView there is no rectangle to point at, so nothing is shown.
        if(highlightRect == null) {
            return;
        }

        int width = highlightRect.right - highlightRect.left;
        int wid = Math.abs(width);
        // The finger's left edge goes to the rectangle's horizontal middle and its top 10dp below
        // the rectangle: for left 100 and right 300 that is x 200.
        mFinger.setX(highlightRect.left + wid * 0.5f);
        mFinger.setY(highlightRect.bottom + ScreenUtils.dpToPx(10.0F));
        mFinger.setVisibility(VISIBLE);
        // The pop-in runs 0.2, 1.2, then 1 over 600 ms; when it ends, its listener starts the
        // endless pulse.
        Keyframe kf0 = Keyframe.ofFloat(0, 0.2f);
        Keyframe kf1 = Keyframe.ofFloat(.5f, 1.2f);
        Keyframe kf2 = Keyframe.ofFloat(1, 1f);
        fingerAnimator = ViewAnimators.scaleXYKeyframes(600, mFinger, kf0, kf1, kf2);
        fingerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startFingerPulse();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fingerAnimator.start();
    }

    private void setHightLightRect(View view) {
        this.highlightRect = new Rect();
        this.introView = view;
    }

    public void cancelAnimations() {
        if (fingerAnimator != null && fingerAnimator.isRunning()) {
            // Listeners are removed before cancel because cancelling still calls onAnimationEnd,
            // which would otherwise start the pulse right after the pop-in is stopped.
            fingerAnimator.removeAllListeners();
            fingerAnimator.cancel();
            fingerAnimator = null;
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    public void setClickListener(OnClickListener listener) {
        // The listener goes on the highlight view, so taps on it, not on this layout, reach the
        // caller.
        if (this.mHighlightView != null) {
            this.mHighlightView.setOnClickListener(listener);
        }
    }

    public void setIntroView(View view) {
        this.setHightLightRect(view);
    }

    public void showWithAnimation() {
        TransitionManager.beginDelayedTransition(mWholeContainer, new Slide(Gravity.BOTTOM).setDuration(200));
        mWholeContainer.setVisibility(VISIBLE);

        // The 200 ms delay equals the slide duration, so the target is measured once the container
        // has slid in.
        Observable.just(1).delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                introView.getGlobalVisibleRect(highlightRect);
                if (mHighlightView != null) {
                    mHighlightView.setHightLightRect(highlightRect);
                }
                showFinger();
            }
        });
    }

    /**
     * The body is empty, but being bound as the container's click handler makes the container
     * clickable, so taps on it are consumed there instead of reaching views beneath.
     */
    @OnClick(R.id.whole_container)
    public void onViewClicked() {

    }
}
