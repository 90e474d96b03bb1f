package com.teltatro.hskreading.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round reading-progress icon of the story cards: an arc for the percent read (0 to 100) over a
 * shadow ring, or with setUnshadowProgress the arc alone. showLock draws a padlock instead, for a
 * story that is not free; hideProgress leaves the icon empty.
 */
public class HSKProgressIcon extends View {

    private static final int MODE_HIDDEN = 0;
    private static final int MODE_PROGRESS = 1;
    private static final int MODE_UNSHADOWED = 2;
    private static final int MODE_LOCK = 3;

    private static final int PROGRESS_COLOR = 0xFF2EC27E;
    private static final int SHADOW_COLOR = 0x33000000;
    private static final int LOCK_COLOR = 0xFF9E9E9E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;
    private int mode = MODE_PROGRESS;

    public HSKProgressIcon(Context context) {
        this(context, null);
    }

    public HSKProgressIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Shows the arc over its shadow ring. Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        mode = MODE_PROGRESS;
        invalidate();
    }

    public void setUnshadowProgress(int progress) {
        setProgress(progress);
        mode = MODE_UNSHADOWED;
    }

    public void showLock() {
        mode = MODE_LOCK;
        invalidate();
    }

    public void hideProgress() {
        mode = MODE_HIDDEN;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || mode == MODE_HIDDEN) {
            return;
        }
        float stroke = size / 8f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        if (mode == MODE_LOCK) {
            // Shackle above, body below.
            paint.setColor(LOCK_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            RectF shackle = new RectF(left + size * 0.3f, top + size * 0.1f, left + size * 0.7f, top + size * 0.6f);
            canvas.drawArc(shackle, 180, 180, false, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(left + size * 0.2f, top + size * 0.4f, left + size * 0.8f, top + size * 0.9f),
                    stroke, stroke, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        if (mode == MODE_PROGRESS) {
            paint.setColor(SHADOW_COLOR);
            canvas.drawArc(oval, 0, 360, false, paint);
        }
        paint.setColor(PROGRESS_COLOR);
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
    }
}
