/*
 * Reveals a bitmap drawable from the top down, to a depth set by progress from 0 to 100 percent of
 * the height. onSizeChanged scales the image to the view for a bitmap shader and builds a
 * black-to-transparent vertical gradient that acts as a mask with a soft lower edge at the current
 * depth. onDraw paints the mask into an offscreen layer, then paints the image with SRC_IN so the
 * image takes on the mask's alpha. animateTo drives progress through a ValueAnimator, and each
 * step rebuilds the gradient and posts a redraw.
 */
package com.teltatro.ui.game.layouts;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.R;

public class SilkView extends View {

    /**
     * Progress is a percentage of the view height; values at or above this are pushed further in
     * setProgress.
     */
    public static final int MAX_PROGRESS = 100;

    private int progress = 0;
    private Paint fillPaint;
    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    private LinearGradient gradient;
    private Paint gradientPaint;
    private Xfermode xfermode;
    private ValueAnimator animator;

    private AnimatorListenerAdapter animatorListener;

    public SilkView(Context context) {
        this(context, null);
    }

    public SilkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SilkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_voice_recall_silk_fiiled);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * At or past 100 the value becomes 112 (100 + 100/8), which pushes the fade band, one eighth
     * of the height tall, below the bottom edge: with height 800 the fill ends at 896 and the band
     * spans 796 to 896, so the view is almost fully opaque.
     */
    private void setProgress(int newProgress) {
        if (newProgress >= MAX_PROGRESS) {
            newProgress = MAX_PROGRESS + MAX_PROGRESS / 8;
        }
        progress = newProgress;
        // Black starts one eighth of the height above the fill edge and fades to transparent at
        // the edge; CLAMP keeps everything above the band fully black, so the image is solid
        // there.
        gradient = new LinearGradient(0, getHeight() * progress / 100 -
                (int) (getHeight() * 1.0 / 8), 0, getHeight() * progress / 100, new int[]{Color.BLACK, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        postInvalidate();
    }

    /**
     * Acts only when an animation exists; with progress 0 the draw rectangles are empty, so the
     * old gradient has no effect.
     */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            progress = 0;
            postInvalidate();
        }
    }

    public void animateTo(long duration, int endProgress) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, which may be 112 after a full fill, so a following
        // animation begins from that value.
        animator = ValueAnimator.ofInt(progress, endProgress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setProgress(value);
            }
        });
        if (this.animatorListener != null) {
            animator.addListener(this.animatorListener);
        }
        animator.start();
    }

    public void recycle() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        // createScaledBitmap can return the source itself when the size already matches, so the
        // identity check keeps the same bitmap from being recycled twice.
        if (sourceBitmap != scaledBitmap && scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        sourceBitmap = null;
    }

    public int getProgress(){
        return this.progress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer makes SRC_IN composite against the mask alone, not against whatever
        // lies under the view.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight() * progress / 100, gradientPaint);
        // The xfermode applies only to the image draw and is cleared right after, so the paint is
        // plain again for the next pass.
        fillPaint.setXfermode(xfermode);
        canvas.drawRect(0, 0, getWidth(), getHeight() * progress / 100, fillPaint);
        fillPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scaled to the exact view size, so the CLAMP shader maps the image one to one onto the
        // view.
        scaledBitmap = Bitmap.createScaledBitmap(
                sourceBitmap, getWidth(), getHeight(), true);
        BitmapShader shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);

        // Same mask as setProgress builds, for the current progress and new height.
        gradient = new LinearGradient(0, getHeight() * progress / 100 -
                (int) (getHeight() * 1.0 / 8), 0, getHeight() * progress / 100, new int[]{Color.BLACK, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
    }
}
