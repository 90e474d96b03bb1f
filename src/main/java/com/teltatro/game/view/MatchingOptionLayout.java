/*
 * Pairs a MorphWordLayout option tile with a circular highlight view and runs their animations
 * together. showOption grows the highlight from a small faded circle, fades it out and collapses
 * the tile into a circle. showOptionAnimated shrinks the highlight away while the tile morphs back
 * to full size, and hideOption only collapses the tile. Each of these three first cancels the
 * running highlight animators with their listeners removed, so an end callback from an older
 * sequence never fires into a newer one.
 */
package com.teltatro.game.view;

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
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.common.DeviceUtils;

public class MatchingOptionLayout extends LinearLayout {
    private MorphWordLayout morphWordLayout;
    private View highlightView;
    /**
     * Holds the current grow or shrink set; it is replaced on each call, so only the latest one
     * can be cancelled.
     */
    private AnimatorSet animatorSet;
    /**
     * Holds the fade-out started when the grow set ends, so cancelling can stop it before it
     * resets the highlight.
     */
    private ObjectAnimator pulseAnimator;

    public MatchingOptionLayout(Context context) {
        super(context);
        initView();
    }

    public MatchingOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchingOptionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_matching_option, this);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        morphWordLayout = findViewById(R.id.morph_word_layout);
        highlightView = findViewById(R.id.highlight);
        // Both children start invisible; the tile becomes visible once a morph starts.
        highlightView.setVisibility(View.INVISIBLE);
        morphWordLayout.setVisibility(View.INVISIBLE);
    }

    public void hideOption(long duration) {
        // Cancelling also resets the highlight to invisible, so hiding the option drops any
        // highlight at once.
        cancelAnimations();
        morphWordLayout.morphHide(duration);
    }

    /**
     * Listeners are removed before cancel so the old animators' cancel and end callbacks do not
     * run; resetHighlightView then restores the resting state: invisible, full alpha, unscaled.
     */
    private void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
        }
        resetHighlightView();
    }

    /**
     * The highlight grow and the tile collapse start together with the same duration; listener is
     * told when the grow ends, just as the fade-out begins.
     */
    public void showOption(long duration, Animator.AnimatorListener listener) {
        showHighlight(duration, listener);
        morphWordLayout.morphHide(duration);
    }

    /**
     * Width and height are equal, so the drawable's radius of size / 2 turns the square into a
     * circle.
     */
    public void setHighlightSize(int size) {
        ViewGroup.LayoutParams params = highlightView.getLayoutParams();
        params.width = size;
        params.height = size;
        highlightView.setLayoutParams(params);
        highlightView.requestLayout();
        highlightView.setBackgroundDrawable(createHighlightDrawable(size));
    }

    private Drawable createHighlightDrawable(int size) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#fff8cc"));
        // Integer division: a size of 101 gives a radius of 50.
        shape.setCornerRadius(size / 2);
        return shape;
    }

    private void showHighlight(long duration, final Animator.AnimatorListener listener) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
        }
        resetHighlightView();

        highlightView.setVisibility(VISIBLE);
        // The pivot sits at top centre, so the highlight grows downward from its top edge; before
        // the first layout the width is 0 and the pivot sits at the left edge.
        highlightView.setPivotX(highlightView.getWidth() / 2);
        highlightView.setPivotY(0);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(highlightView, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(highlightView, "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(highlightView, "scaleY", 0.2f, 1.0f);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(DeviceUtils.scaleLongToPx(duration));
        animatorSet.setInterpolator(new LinearInterpolator());
        // Alpha from 0 to 1 and scale from 0.2 to 1 run together and linearly.
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This fade is kept in pulseAnimator, so a later animation can stop it before its
                // end calls resetHighlightView.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(highlightView, "alpha", 1f, 0f);
                pulseAnimator = alphaAnimator;
                alphaAnimator.setDuration(DeviceUtils.dpToPx(150));
                alphaAnimator.setInterpolator(new LinearInterpolator());
                alphaAnimator.start();
                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        resetHighlightView();
                    }
                });

                // The caller hears the end of the grow, not of the fade, so its next step overlaps
                // the fade-out.
                if(listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
    }

    private void resetHighlightView() {
        highlightView.setVisibility(INVISIBLE);
        highlightView.setAlpha(1.0f);
        highlightView.setScaleX(1.0f);
        highlightView.setScaleY(1.0f);
    }

    /**
     * Reverses the grow, starting from 0.8 alpha, and resets the highlight on both end and cancel.
     */
    private void hideHighlight(long duration) {
        cancelAnimations();
        highlightView.setVisibility(VISIBLE);
        highlightView.setPivotX(highlightView.getWidth() / 2);
        highlightView.setPivotY(0);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(highlightView, "alpha", 0.8f, 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(highlightView, "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(highlightView, "scaleY", 1.0f, 0.2f);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(DeviceUtils.scaleLongToPx(duration));
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                resetHighlightView();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetHighlightView();
            }
        });
    }

    /**
     * The highlight shrinks away while the tile morphs from a circle to its captured size;
     * listener runs only after the tile's scale pulse ends.
     */
    public void showOptionAnimated(long duration, MorphWordLayout.MorphCompleteListener listener) {
        hideHighlight(duration);
        morphWordLayout.morphIn(duration, listener);
    }

    /**
     * Only fills the tile's content without translation text; it does not change the tile's own
     * visibility.
     */
    public void setOptionWord(Word word) {
        morphWordLayout.setWordContent(word, false);
    }
}
