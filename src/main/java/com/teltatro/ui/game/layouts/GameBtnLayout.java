/*
 * Shows a button icon over a background glow image, both loaded with Glide from styled resource
 * attributes, and can pulse the background's alpha. startAnimation cancels any running animation
 * before building a new one. The idle flag, driven by the animator's start and end callbacks,
 * tells cancelAnimation whether there is anything to stop.
 */
package com.teltatro.ui.game.layouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class GameBtnLayout extends LinearLayout {

    private ImageView   iconView;
    private ImageView   bgIconView;
    private int         rightIconRes;
    private int         lightIconRes;
    private AnimatorSet animator;
    /**
     * True when no animation is running; the listener sets it false on start and back to true on
     * end, which a cancel also triggers.
     */
    private boolean     idle = true;

    public GameBtnLayout(Context context) {
        this(context, null);
    }

    public GameBtnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.GameBtnLayout);
        rightIconRes = ta.getResourceId(1,
                R.drawable.icon_game_right);
        lightIconRes = ta.getResourceId(0,
                R.drawable.icon_btn_light);
        ta.recycle();

        View v = LayoutInflater.from(context).inflate(R.layout.layout_game_btn, this);
        iconView = (ImageView) v.findViewById(R.id.btn_icon);
        bgIconView = (ImageView) v.findViewById(R.id.btn_bg_icon);
        idle = true;

        Glide.with(getContext()).load(Integer.valueOf(rightIconRes)).into(iconView);
        Glide.with(getContext()).load(Integer.valueOf(lightIconRes)).into(bgIconView);

    }

    public void startAnimation() {
        cancelAnimation();
        animator = new AnimatorSet();
        // Alpha goes from 0.5 up to 1.0 and then down to 0.0 across the 5000 ms, so the background
        // is fully transparent when the animation finishes.
        ObjectAnimator bgAlphaAnimator =
                ObjectAnimator.ofFloat(bgIconView, "alpha", 0.5f, 1.0f, 0.0f);
        animator.playTogether(bgAlphaAnimator);
        animator.setDuration(5000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                idle = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                idle = false;
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        // Does nothing while idle. Otherwise it cancels the animation, which fires onAnimationEnd
        // and so sets idle back to true, then drops the reference.
        if (!idle) {
            if (null != animator) {
                animator.cancel();
                animator = null;
            }
        }
    }
}
