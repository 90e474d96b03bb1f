/*
 * Animates one matching option built from a word view, a joint image and a cover view, stacked
 * vertically and all invisible at first. show grows and fades in the cover and then fades it out,
 * while the joint fades and the word hides. transition shrinks the cover away, fades the joint in
 * and shows the word; hide only hides the joint and the word. The cover and the joint each have
 * one animator field. Every new animation cancels the previous one with its listeners removed
 * first, so a stale end callback cannot reset a view mid-animation.
 */
package com.teltatro.ui.game.layouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.data.model.common.Word;

/**
 * 本类是一个复合的view，由MorphWordLayout、连接线图片和覆盖图层组成
 */

public class MatchingOptionLayout extends LinearLayout {

    private MorphWordLayout wordLayout;
    private ImageView jointView;
    private View coverView;// 被一个View盖住，覆盖原有按钮样式

    /**
     * The current cover animation. showCover and hideCover replace it, and cancelAnimatorSet stops
     * it.
     */
    private AnimatorSet animatorSet;
    /**
     * The current joint fade; showJoint and hideJoint each cancel it before starting a new one.
     */
    private ObjectAnimator jointAnimator;

    public MatchingOptionLayout(Context context) {
        super(context);
        init();
    }

    public MatchingOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchingOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.layout_matching_option, this);

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        wordLayout = rootView.findViewById(R.id.word);

        jointView = rootView.findViewById(R.id.iv_joint);

        coverView = rootView.findViewById(R.id.cover);
        // All three parts start invisible until one of the animations below changes them.
        coverView.setVisibility(INVISIBLE);

        wordLayout.setVisibility(INVISIBLE);
        jointView.setVisibility(INVISIBLE);
    }

    private Drawable createCoverBackground(int width) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#fff8cc"));
        // A corner radius of half the width turns a square into a circle: setCoverSize(120) gives
        // radius 60.
        drawable.setCornerRadius(width / 2);
        return drawable;
}

    /**
     * 取消cover的动画，并恢复cover的状态
     */
    private void cancelAnimatorSet() {
        if (null != animatorSet) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd.
            // That would start showCover's fade-out and call the caller's listener.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        resetCover();
    }

    /**
     * 显示joint
     */
    private void showJoint(long duration) {
        jointView.setVisibility(VISIBLE);

        // Cancelling the old fade without its listeners stops a pending hideJoint callback from
        // hiding the joint that this fade is about to show.
        if (null != jointAnimator) {
            jointAnimator.removeAllListeners();
            jointAnimator.cancel();
        }

        // Starts at 0.2, the alpha where hideJoint stops, so hide and show meet at the same value.
        jointAnimator = ObjectAnimator.ofFloat(jointView, View.ALPHA, 0.2f, 1f);
        jointAnimator.setDuration(duration);
        jointAnimator.setInterpolator(new LinearInterpolator());
        jointAnimator.start();
    }

    /**
     * 显示cover并放大，结束后淡出cover
     */
    private void showCover(long duration, Animator.AnimatorListener listener) {
        if (null != animatorSet) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        resetCover();

        coverView.setVisibility(VISIBLE);
        // With the pivot at top center, the cover grows down and outward from its top edge.
        // getWidth is 0 before the first layout, which would put the pivot at the left edge.
        coverView.setPivotX(coverView.getWidth() / 2);
        coverView.setPivotY(0);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(coverView,
                View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(coverView,
                View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(coverView,
                View.SCALE_Y, 0.2f, 1.0f);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(objectAnimator, xAnimator, yAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 完成放大动画以后隐藏cover
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(coverView,
                        View.ALPHA, 1f, 0f);
                // The fade-out after the grow lasts a fixed 150 ms, whatever duration was passed.
                hideAnimator.setDuration(150);
                hideAnimator.setInterpolator(new LinearInterpolator());
                hideAnimator.start();

                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Leaves the cover invisible with alpha and scale back at 1, ready for the
                        // next show.
                        resetCover();
                    }
                });

                // The caller is notified as soon as the grow ends, while the fade-out is still
                // running, and receives the grow set as its animation.
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
    }

    /**
     * 恢复控件状态，使得cover不可见，以及各项属性恢复到正常状态
     */
    private void resetCover() {
        coverView.setVisibility(INVISIBLE);
        coverView.setAlpha(1f);
        coverView.setScaleX(1f);
        coverView.setScaleY(1f);
    }

    /**
     * 隐藏joint
     */
    private void hideJoint(long duration) {
        if (null != jointAnimator) {
            jointAnimator.removeAllListeners();
            jointAnimator.cancel();
        }
        // Made visible first, so the fade from 1 to 0.2 shows even if the joint was hidden.
        jointView.setVisibility(VISIBLE);
        jointAnimator = ObjectAnimator.ofFloat(jointView, View.ALPHA, 1f, 0.2f);
        jointAnimator.setDuration(duration);
        jointAnimator.setInterpolator(new LinearInterpolator());
        jointAnimator.start();

        // On either end or cancel, the joint is hidden and its alpha goes back to 1, so a hidden
        // joint always has full alpha.
        jointAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                jointView.setVisibility(INVISIBLE);
                jointView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                jointView.setVisibility(INVISIBLE);
                jointView.setAlpha(1f);
            }
        });
    }

    /**
     * 隐藏cover
     */
    private void hideCover(long duration) {
        // Clears any grow animation and resets the cover, then shows it at scale 1 so the shrink
        // starts from full size at alpha 0.8.
        cancelAnimatorSet();
        coverView.setVisibility(VISIBLE);
        coverView.setPivotX(coverView.getWidth() / 2);
        coverView.setPivotY(0);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(coverView,
                View.ALPHA, 0.8f, 0f);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(coverView,
                View.SCALE_X, 1f, 0.2f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(coverView,
                View.SCALE_Y, 1f, 0.2f);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(objectAnimator, xAnimator, yAnimator);
        animatorSet.start();

        // Either outcome calls resetCover, leaving the cover invisible with normal alpha and
        // scale.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                resetCover();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetCover();
            }
        });
    }

    /**
     * 设置cover大小
     */
    public void setCoverSize(int size) {
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        // Setting width and height to the same size keeps the cover square, so the background
        // below is a circle.
        params.width = size;
        params.height = size;
        coverView.setLayoutParams(params);
        coverView.requestLayout();

        coverView.setBackgroundDrawable(createCoverBackground(size));
    }

    /**
     * 隐藏方法，这里只隐藏文字和连接线，不隐藏整布局
     */
    public void hide(long duration) {
        cancelAnimatorSet();

        // The joint fades in three quarters of the time: a duration of 400 gives 300 ms.
        hideJoint((long)(duration * 0.75f));

        wordLayout.animateHide(duration);
    }

    /**
     * 显示cover动画，同时隐藏连接线和文字
     */
    public void show(long duration, Animator.AnimatorListener listener) {
        // The cover grows while the joint fades and the word hides; all three start together.
        showCover(duration, listener);

        hideJoint((long)(duration * 0.75f));

        wordLayout.animateHide(duration);
    }

    /**
     * 隐藏cover，显示连接线，并执行文字的动画
     */
    public void transition(long duration, MorphWordLayout.AnimationEndListener listener) {
        hideCover(duration);

        showJoint(duration);

        // The caller's listener is attached to the word animation only, not to the cover or the
        // joint.
        wordLayout.animateShow(duration, listener);
    }

    public void setOptionWord(Word w) {
        wordLayout.setWordContent(w, false);
    }
}
