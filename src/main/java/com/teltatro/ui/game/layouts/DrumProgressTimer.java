/*
 * Draws a circular countdown ring that grows clockwise from twelve o'clock, painting a thick
 * stroke through a bitmap shader so it reveals a ring image scaled to the view. A linear
 * ValueAnimator drives progress from 0 to 100. pause stores the play time and cancels, and resume
 * restarts the animator and seeks back to that time. The ring bitmap is recycled on detach and
 * reloaded on attach, and onSizeChanged rebuilds the scaled copy and the shader.
 */
package com.teltatro.ui.game.layouts;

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

    private static final int MAX_PROGRESS = 100;
    private static final float RING_WIDTH_RATIO = 0.1143f;

    private float strokeWidth;
    private int progress = 0;
    private Bitmap ringBitmap;
    private Bitmap scaledBitmap;
    private Paint paint;
    private RectF bounds;
    private AnimatorListenerAdapter animatorListener;
    private ValueAnimator animator;
    private long pausedPlayTime;

    public DrumProgressTimer(Context context) {
        this(context, null);
    }

    public DrumProgressTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrumProgressTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.AvatarStyleables.DrumProgressTimer
        );

        // Index 0 of the styleable array gives the starting progress, default 0.
        progress = array.getInteger(0, 0);
        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_voice_recall_countdown_ring);
    }

    public void pause() {
        if (animator != null) {
            // The play time is saved before cancel(), since cancel() also calls onAnimationEnd on
            // listeners, including the adapter from setAnimatorListenerAdapter.
            pausedPlayTime = animator.getCurrentPlayTime();
            animator.cancel();
        }
    }

    public void startAnimation(long duration) {

        // The animator is built only once, so a duration passed in later calls is ignored until
        // reset() discards it.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, MAX_PROGRESS);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
        }

        // Clearing listeners first keeps repeated calls from stacking duplicate update and end
        // listeners.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final int animatedValue = (int)valueAnimator.getAnimatedValue();
                setProgress(animatedValue);
            }
        });

        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public void resume() {
        if (animator != null) {
            // start() begins at 0, so the seek must follow it. For example, paused at 4000 of
            // 10000 ms, progress continues from 40.
            animator.start();
            animator.setCurrentPlayTime(pausedPlayTime);
        }
    }

    public void reset() {
        if (animator != null) {
            // Progress is reset only when an animator exists; a timer that was never started keeps
            // its attribute progress.
            animator.cancel();
            animator = null;
            progress = 0;
            postInvalidate();
        }
    }

    public void releaseBitmaps() {
        ringBitmap.recycle();
        // createScaledBitmap can return the source itself when the sizes match, so the scaled copy
        // is recycled only when it is a different bitmap.
        if (ringBitmap != scaledBitmap && scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        ringBitmap = null;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ringBitmap == null) {
            ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_voice_recall_countdown_ring);
            // onSizeChanged does not run again for an unchanged size, so it is called directly to
            // rebuild the scaled bitmap and shader from the reloaded image.
            if (getWidth() > 0 && getHeight() > 0) {
                onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sweep uses integer maths: progress 33 gives 360·33/100 = 118 degrees. −90 starts at
        // the top, and positive sweeps run clockwise.
        canvas.drawArc(bounds, -90, 360 * progress / MAX_PROGRESS, false, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For width 700 the stroke is about 80 px and is painted 10 px wider. The arc rectangle is
        // inset by about 40 px, so the stroke's centre line runs that far inside each edge.
        this.strokeWidth = RING_WIDTH_RATIO * getWidth();
        paint.setStrokeWidth(strokeWidth + 10);
        scaledBitmap = Bitmap.createScaledBitmap(ringBitmap, getWidth(), getHeight(), true);

        // With CLAMP and a bitmap exactly the view's size, each image pixel lands on the same view
        // pixel, so the arc shows the part of the ring image beneath it.
        BitmapShader shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        final int size = getWidth() / 2;
        bounds = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - (strokeWidth / 2), getHeight() - (strokeWidth / 2));

    }

    public void setAnimatorListenerAdapter(AnimatorListenerAdapter adapter) {
        this.animatorListener = adapter;
    }

    public void setProgress(int progress) {
        // Values above 100 are capped at 100, and others are stored as given. postInvalidate lets
        // this be called from the animator or another thread.
        this.progress = progress > MAX_PROGRESS ? MAX_PROGRESS : progress;
        postInvalidate();
    }
}
