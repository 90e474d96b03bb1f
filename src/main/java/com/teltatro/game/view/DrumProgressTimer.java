/*
 * Draws a ring that fills clockwise from twelve o'clock as progress rises from 0 to 100. The ring
 * is stroked with a shader built from a drawable resource scaled to the view, so the arc shows
 * that image. A linear ValueAnimator from 0 to 100 drives setProgress, and pause and resume save
 * and restore its play time. The bitmap is decoded at construction, recycled on detach and decoded
 * again on reattach. onSizeChanged creates the arc rectangle and shader that onDraw uses, so it
 * must run before any draw.
 */
package com.teltatro.game.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

public class DrumProgressTimer extends View {
    private Paint paint;
    private RectF arcRect;
    private int progress = 0;

    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;

    private ValueAnimator animator;
    private AnimatorListenerAdapter animatorListener;

    private long pausedPlayTime;

    private static final int MAX_PROGRESS = 100;
    /**
     * Stroke width as a fraction of the view width.
     */
    private static final float STROKE_RATIO = 0.1143f;
    private float strokeWidth;

    public DrumProgressTimer(Context context) {
        this(context, null);
    }

    public DrumProgressTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrumProgressTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.drumProgressTimer);

        // Starting progress from attribute index 0; this path does not clamp it.
        this.progress = a.getInteger(0, 0);

        a.recycle();

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);

        this.sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_locust_timer);
    }

    /**
     * Expects a non-null source bitmap. The scaled bitmap is recycled only when it is a separate
     * object, since createScaledBitmap can return the source itself. The paint's shader still
     * refers to the scaled bitmap until onSizeChanged replaces it.
     */
    public void recycleBitmaps() {
        this.sourceBitmap.recycle();
        if(this.sourceBitmap != this.scaledBitmap && this.scaledBitmap != null) {
            this.scaledBitmap.recycle();
            this.scaledBitmap = null;
        }
        this.sourceBitmap = null;
    }

    /**
     * Drops the animator, so the next playProgress builds a new one and the new duration takes
     * effect. It does nothing if no animation was ever started.
     */
    public void stopProgress() {
        if(this.animator != null) {
            this.animator.cancel();
            this.animator = null;
            this.progress = 0;
            postInvalidate();
        }
    }

    public void pauseProgress() {
        if(this.animator != null) {
            // Keeps the animator so resumeProgress can restart it; cancel also notifies any
            // listener set through setAnimatorListenerAdapter.
            this.pausedPlayTime = this.animator.getCurrentPlayTime();
            this.animator.cancel();
        }
    }

    public void resumeProgress() {
        if(this.animator != null) {
            // Starts from 0 and then jumps to the saved time, e.g. a 10000 ms run paused at 4000
            // ms resumes at progress 40.
            this.animator.start();
            this.animator.setCurrentPlayTime(this.pausedPlayTime);
        }
    }

    public void playProgress(long duration) {
        // The duration is applied only when the animator is created, so later calls reuse the
        // first duration until stopProgress clears it.
        if(animator == null) {
            this.animator = ValueAnimator.ofInt(0, 100);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setDuration(duration);
        }

        // Clearing the listeners first keeps repeated calls from stacking duplicate update or
        // lifecycle listeners.
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setProgress(value);
            }
        });

        if(animatorListener != null) {
            this.animator.addListener(animatorListener);
        }

        this.animator.start();
    }

    public void setAnimatorListenerAdapter(AnimatorListenerAdapter listener) {
        // Takes effect only on the next playProgress call, which attaches it to the animator.
        this.animatorListener = listener;
    }

    public void setProgress(int progress) {
        // Only values above 100 are clamped. postInvalidate allows calls from threads other than
        // the UI thread.
        this.progress = progress > MAX_PROGRESS ? MAX_PROGRESS : progress;
        postInvalidate();
    }

    public int getProgress() { return this.progress; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // After a detach recycled the bitmap, it is decoded again. If the view already has a size,
        // the scaled bitmap and shader are rebuilt at once.
        if(this.sourceBitmap == null) {
            this.sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_locust_timer);
            if(getWidth() > 0 && getHeight() > 0) {
                onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        recycleBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic gives the sweep, e.g. progress 25 gives 90 degrees; -90 starts the
        // arc at the top.
        canvas.drawArc(this.arcRect, -90, 360 * this.progress / MAX_PROGRESS, false, this.paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.strokeWidth = getWidth() * STROKE_RATIO;

        // The paint stroke is 10 pixels wider than strokeWidth, while the arc rectangle is inset
        // by only half of strokeWidth.
        this.paint.setStrokeWidth(this.strokeWidth + 10);

        // The image is scaled to the whole view, so the shader lines it up with view coordinates
        // and the arc shows the part of the image beneath it.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.getWidth(), this.getHeight(), true);
        Shader shader = new BitmapShader(this.scaledBitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);

        this.paint.setShader(shader);

        // Insetting by half the stroke keeps the stroke centreline inside the view edges.
        this.arcRect = new RectF(this.strokeWidth / 2, this.strokeWidth / 2, this.getWidth() - this.strokeWidth / 2, this.getHeight() - this.strokeWidth / 2);
    }
}
