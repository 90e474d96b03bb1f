/*
 * Inflates a layout holding one image. slideUp moves that image upward by its own measured height
 * over 500 ms and reports the animation to the caller's listener.
 */
package com.teltatro.game.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.utils.common.ViewAnimators;

public class GameProgressLayout extends LinearLayout {
    private ImageView image;
    private AnimatorSet animator;

    public GameProgressLayout(Context context) {
        this(context, null);
    }

    public GameProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(2131559220, this);
        image = (ImageView) layout.findViewById(R.id.img);
    }

    public void slideUp(AnimatorListenerAdapter listener) {

        // Each call replaces the stored set without cancelling the one before.
        animator = new AnimatorSet();
        // The target offset is minus the measured height, so a 120-pixel image gets -120. Before
        // the image is measured the offset is 0.
        animator.playTogether(
                ViewAnimators.translateY(500, image, -1 * image.getMeasuredHeight())
        );
        animator.setDuration(500).start();
        // The listener is attached to this set only, after start() has already been called.
        animator.addListener(listener);
    }
}
