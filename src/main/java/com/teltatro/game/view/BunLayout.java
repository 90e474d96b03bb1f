package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * The steamed bun that the matching games put between the chopsticks of a matched pair. It is
 * hidden until {@link #show()}, hops once in {@link #play}, and {@link #reset()} hides it again.
 */
public class BunLayout extends FrameLayout {

    private static final long PLAY_DURATION_MS = 400L;

    private final View bunView;
    private AnimatorSet playAnimator;

    public BunLayout(Context context) {
        this(context, null);
    }

    public BunLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BunLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable bun = new GradientDrawable();
        bun.setShape(GradientDrawable.OVAL);
        bun.setColor(Color.parseColor("#FFF3DC"));
        bun.setStroke(Math.max(1, (int) (getResources().getDisplayMetrics().density * 2)), Color.parseColor("#D6A258"));
        bunView = new View(context);
        bunView.setBackground(bun);
        addView(bunView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void reset() {
        if (playAnimator != null) {
            playAnimator.cancel();
            playAnimator = null;
        }
        setVisibility(View.INVISIBLE);
        bunView.setScaleX(0f);
        bunView.setScaleY(0f);
        setTranslationX(0f);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        bunView.setScaleX(1f);
        bunView.setScaleY(1f);
    }

    /**
     * The bun pops from nothing to full size with a small overshoot; the listener hears the end.
     */
    public void play(Animator.AnimatorListener listener) {
        setVisibility(View.VISIBLE);
        playAnimator = new AnimatorSet();
        playAnimator.playTogether(
                ObjectAnimator.ofFloat(bunView, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(bunView, View.SCALE_Y, 0f, 1f));
        playAnimator.setInterpolator(new OvershootInterpolator());
        playAnimator.setDuration(PLAY_DURATION_MS);
        if (listener != null) {
            playAnimator.addListener(listener);
        }
        playAnimator.start();
    }
}
