/*
 * Inflates a progress icon with a background image and plays a one-shot spin-and-fade on the icon.
 * startAnimation turns the icon a full 360 degrees while fading it from opaque to transparent over
 * 500 ms, and reports to the caller's listener.
 */
package com.teltatro.ui.game.layouts;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;

public class GameProgressLayout extends LinearLayout {

    private ImageView iconView;
    private ImageView bgIconView;
    private AnimatorSet animator;

    public GameProgressLayout(Context context) {
        this(context, null);
    }

    public GameProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GameProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_game_progress, this);

        iconView = (ImageView) v.findViewById(R.id.btn_icon);
        bgIconView = (ImageView) v.findViewById(R.id.btn_bg_icon);
    }

    /**
     * Each call builds a new AnimatorSet. The listener is added after start(), so callers should
     * rely on its end callback rather than onAnimationStart. The icon stays at alpha 0 afterwards.
     */
    public void startAnimation(AnimatorListenerAdapter listener) {
        animator = new AnimatorSet();
        ObjectAnimator iconRotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0.0f, 360.0f);
        ObjectAnimator iconAlphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.0f);
        animator.playTogether(iconRotationAnimator, iconAlphaAnimator);
        animator.setDuration(500).start();
        animator.addListener(listener);
    }
}
