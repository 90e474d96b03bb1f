package com.teltatro.ui.layouts;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The progress arc of CircleProgressLayout: a stroke of the given width and colour, starting at
 * 12 o'clock and sweeping clockwise by the sweep angle, in a square of the given size whose top-left
 * corner is the bounds' top-left.
 */
public class CircleProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int sweepAngle;

    public CircleProgressDrawable(int size, int strokeWidth, int color) {
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the arc's path, so the path is inset by half the stroke to
        // keep the whole stroke inside the square.
        float inset = paint.getStrokeWidth() / 2f;
        float left = getBounds().left;
        float top = getBounds().top;
        RectF oval = new RectF(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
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
