/*
 * A 100 ms linear animation that fades one view out and, near the end, hides it and shows a second
 * view at full opacity. reverse() swaps the two views so the same instance can switch back.
 */
package com.teltatro.views.widgets;

import android.graphics.Camera;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private View fromView;
    private View toView;
    private float centerX;
    private float centerY;
    private Camera camera;

    private boolean forward = true;

    public boolean swapPending = true;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;

        setDuration(100);
        // With fill-after off, the transformation is not kept when the animation ends, but the
        // visibility changes made during it stay.
        setFillAfter(false);
        setInterpolator(new LinearInterpolator());

    }

    public void reverse() {
        forward = false;
        swapPending = true;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Alpha runs from 0.9 at the start down to 0 at 0.9 of the way, e.g. 0.4 at the midpoint,
        // and is clamped at 0 after that.
        float alpha = Math.max(0, 0.9f - interpolatedTime);
        fromView.setAlpha(alpha);

        // swapPending makes the swap happen once. reverse() sets it back to true, so a reversed
        // instance swaps again.
        if (interpolatedTime >= 0.9f && swapPending) {
            swapPending = false;
            // toView needs a parent that is a View, since the parent is cast to request a redraw
            // after the swap.
            toView.getParent().requestLayout();
            ((View) toView.getParent()).invalidate();
            fromView.setVisibility(View.GONE);
            toView.setAlpha(1f);
            toView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        camera = new Camera();
    }
}
