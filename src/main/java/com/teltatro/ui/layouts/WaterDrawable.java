/*
 * Draws a filled circle that grows and fades. start() sets the started flag and restarts an 800 ms
 * animator from 0 to 1; each update stores the fraction in progress and invalidates, and draw
 * turns progress into radius and opacity. stop() only cancels the animator, so the circle stays at
 * its last size.
 */
package com.teltatro.ui.layouts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Background of WaterDropLayout: once started, a drop of water spreads from the centre as a ring
 * that grows to the edge of the bounds and fades out. Nothing is drawn before start().
 */
public class WaterDrawable extends Drawable implements Animatable {

    private static final long DURATION = 800L;
    private static final int WATER_COLOR = 0xFF4FC3F7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress = 0f;
    private boolean started = false;
    private int alpha = 255;

    public WaterDrawable(Context context) {
        paint.setColor(WATER_COLOR);
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (!started) {
            return;
        }
        Rect b = getBounds();
        // The radius grows to half the larger side; bounds of 200 by 100 give a radius of 100 px
        // at progress 1.
        float maxRadius = Math.max(b.width(), b.height()) / 2f;
        // Opacity falls linearly to zero; with alpha 255 at progress 0.4 the paint gets (int)(255
        // * 0.6) = 153.
        paint.setAlpha((int) (alpha * (1f - progress)));
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), maxRadius * progress, paint);
    }

    @Override
    public void start() {
        started = true;
        // Cancelling first makes a repeated start() replay the drop from progress zero.
        animator.cancel();
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
