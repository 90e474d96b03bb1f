/*
 * A rating strip that inflates a star row and a single star icon, and can slide its container to
 * collapse into the single star. Star clicks are forwarded to the caller's callback, but the row
 * does not redraw on click. Collapsing clears that callback when the animation starts, and it
 * swaps the row for the single star when the animation ends.
 */
package com.teltatro.views.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ViewAnimators;

public class RateBar extends RelativeLayout {
    private Context context;

    @BindView(R.id.stars)
    RateStarView mRateView;
    @BindView(R.id.rate_bar_container)
    View mRateBarContainer;
    @BindView(R.id.single_star)
    ImageView mSingleStar;

    public RateBar(Context context) {
        this(context, null);
    }

    public RateBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this RateBar and
        // ButterKnife can find them by id on the next line.
        mInflater.inflate(R.layout.view_rate_bar, this, true);

        ButterKnife.bind(this);

        // Clicks still set the score and reach the callback, but the stars keep their current
        // tint.
        mRateView.disableUpdateOnClick();

        int colorTint = Color.parseColor("#1A000000");

        mSingleStar.setImageTintList(ColorStateList.valueOf(colorTint));

    }

    public void collapse() {
        animateCollapse(500);
    }

    public void animateCollapse(int duration) {
        // Builds the animator from the given duration, the container and a 136 dp offset converted
        // to pixels. collapse passes 500 as the duration.
        ObjectAnimator animator = ViewAnimators.translateX(
                duration, mRateBarContainer, ScreenUtils.dpToPx(136.0F)
        );

        // Cancel and repeat do nothing, so a cancelled collapse leaves the star callback cleared
        // while the star row stays visible.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRateView.setOnStarClickCallBack(null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRateView.setVisibility(View.GONE);
                mSingleStar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    public void setRateBarClickListener(OnClickListener l) {
        mRateBarContainer.setOnClickListener(l);
    }

    /**
     * A collapse that starts later clears whatever callback is set here.
     */
    public void setRateStarClickCallBack(RateStarView.OnStarClickCallBack cb) {
        mRateView.setOnStarClickCallBack(cb);
    }
}
