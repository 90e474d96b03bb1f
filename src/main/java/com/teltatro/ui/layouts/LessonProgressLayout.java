/*
 * Draws a circular progress ring behind its children: a white full circle as the track and an arc
 * of the current angle in the progress color, both stroked 30 pixels wide. setAngle sets the sweep
 * in degrees and triggers a redraw.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LessonProgressLayout extends RelativeLayout {
    private RectF progressBounds;
    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Still holds its default 0 when initPaints runs, so the arc starts transparent until
     * setProgressColor is called.
     */
    private int progressColor;
    private int strokeWidth = 30;
    private float angle = 0;

    public LessonProgressLayout(Context context) {
        super(context);
        initPaints(context);
    }

    public LessonProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public LessonProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {

        progressBounds = new RectF();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.WHITE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Insets by half the stroke so the stroke stays inside the view: a width of 200 gives
        // bounds from 15 to 185 and a track radius of 85.
        float offset = strokeWidth / 2.0f;

        progressBounds.left = offset;
        progressBounds.top = offset;
        progressBounds.right = getWidth() - offset;
        progressBounds.bottom = getHeight() - offset;

        canvas.drawCircle(
                getWidth() / 2.0f,
                getWidth() / 2.0f,
                (getWidth() - strokeWidth) / 2.0f,
                backgroundPaint);

        // Starts at -90 degrees, the top, and sweeps clockwise by angle; 180 draws half the ring.
        canvas.drawArc(progressBounds, -90, angle, false, progressPaint);

        // Children are drawn after the ring, so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    /**
     * invalidate redraws the ring with the new sweep.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    /**
     * Changes only the paint; the new color shows on the next draw.
     */
    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
    }
}
