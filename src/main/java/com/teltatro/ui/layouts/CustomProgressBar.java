/*
 * Draws a rounded grey track and reveals a progress image over it from the left, in proportion to
 * currentProgress out of totalProgress, with optional dots at each step. The track and progress
 * bitmaps are built lazily on the first dispatchDraw at the view's size at that moment. They are
 * freed on detach and rebuilt on the next draw, but a size change alone does not rebuild them. The
 * progress image is drawn with SRC_ATOP inside an offscreen layer, so it only shows where the
 * track is opaque. It is shifted left so that only its rightmost dynamicArea pixels overlap the
 * track.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.teltatro.R;

public class CustomProgressBar extends RelativeLayout {

    private Paint bitmapPaint;
    private Paint dotPaint;
    private Bitmap progressBitmap;
    private Bitmap backgroundBitmap;
    private Xfermode xfermode;
    private boolean hasDot = false;
    private int dotSize;
    private float dotSpacing;

    private int totalProgress = 10;
    private int currentProgress = 0;

    public CustomProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#b3b3b3"));
        dotSize = getResources().getDimensionPixelSize(R.dimen.progress_dot_size);
    }

    public void createBackground(int width, int height) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#d9dada"));
        gd.setCornerRadius((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                getContext().getResources().getDisplayMetrics()));

        // The track is baked into this bitmap, including the dots. Changes to hasDot or
        // totalProgress after the first draw do not show until the bitmaps are rebuilt after a
        // detach.
        backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(backgroundBitmap);
        gd.setBounds(0, 0, width, height);
        gd.draw(canvas);
        // dotSpacing is set in dispatchDraw before this is called from there. Dots sit at i times
        // the spacing for i from 1 to total-1. For example, a total of 10 on a 500-pixel track
        // gives 9 dots at 50, 100, and so on up to 450.
        if ( hasDot) {
            for( int i = 1; i < totalProgress; i++) {
                canvas.drawCircle(i * dotSpacing, height / 2.0F, dotSize, dotPaint);
            }
        }
    }

    public void createProgressBitmap(Resources resourse, int width, int height) {
        progressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(progressBitmap);
        Drawable drawable = resourse.getDrawable(R.drawable.jindutiao);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // A total of zero falls back to the full width instead of dividing by zero.
        dotSpacing = totalProgress == 0 ? getWidth() : ((float) getWidth()) / totalProgress;

        if (progressBitmap == null) {
            createProgressBitmap(getResources(), getWidth(), getHeight());
        }

        if (backgroundBitmap == null) {
            createBackground(getWidth(), getHeight());
        }

        // The layer isolates the composite, so SRC_ATOP blends against the track just drawn rather
        // than against whatever the canvas already held.
        int saveCount = canvas.saveLayer(0, 0,  getWidth(), getHeight(), null,
                Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // Draw background
        canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);

        // Draw the progres
        bitmapPaint.setXfermode(xfermode);
        float dynamicArea = 0;
        // With no progress, the image is drawn a full width to the left, entirely outside the
        // track, so nothing is revealed.
        if (currentProgress == 0) {
            dynamicArea = 0;
        }
        else {
            // For example, with width 500, total 10, progress 3 and dotSize 8, this gives 3*50 + 4
            // = 154. The image is then drawn at x = -346, so its last 154 pixels cover the track
            // up to just past the third dot.
            dynamicArea = currentProgress * dotSpacing + dotSize / 2.0F;
        }
        canvas.drawBitmap(progressBitmap, -getWidth() + dynamicArea, 0, bitmapPaint);
        // Resetting the mode keeps the next frame's track drawn with normal blending.
        bitmapPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps are recycled and nulled so that dispatchDraw recreates them if the view is
        // attached and drawn again.
        if (progressBitmap != null)
            progressBitmap.recycle();
        progressBitmap = null;
        if (backgroundBitmap != null)
            backgroundBitmap.recycle();
        backgroundBitmap = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentProgress(int progress) {
        this.currentProgress = progress;
        // Values above totalProgress are clamped to it, which caps the revealed width at about the
        // full track.
        if (progress > totalProgress) this.currentProgress = totalProgress;
        invalidate();
    }

    public void setHasDot(boolean hasDot) {
        this.hasDot = hasDot;
    }

    /**
     * No invalidate or rebuild happens here. The new total affects spacing on the next draw, while
     * any dots already baked into the track keep their old positions.
     */
    public void setTotalProgress(int progress) {
        if (this.totalProgress < 0) this.totalProgress = 0;
        this.totalProgress = progress;
    }
}
