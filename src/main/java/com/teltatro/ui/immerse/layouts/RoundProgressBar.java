/*
 * Draws a circular progress indicator: a background ring, then a progress arc or pie wedge
 * starting at the top, and in stroke style a centred percentage label. The constructor reads
 * colors, sizes, max, text visibility, adjustSize and style from styled attributes, with defaults
 * when they are absent. setProgress clamps its input and schedules a redraw. With adjustSize on,
 * onMeasure makes the view square when one side is fixed.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.StyleableAttrs;

public class RoundProgressBar extends View{
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textIsDisplayable;
    private boolean adjustSize;
    private int style;
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled after the reads below. Defaults apply to any attribute not
        // given; text size 15 and ring width 5 are raw pixel values, not dp.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.RoundProgressBar);

        // attribute indices within the RoundProgressBar styleable
        circleColor = mTypedArray.getColor(2, Color.RED);
        circleProgressColor = mTypedArray.getColor(3, Color.GREEN);
        textColor = mTypedArray.getColor(6, Color.GREEN);
        textSize = mTypedArray.getDimension(8, 15);
        roundWidth = mTypedArray.getDimension(4, 5);
        max = mTypedArray.getInteger(1, 100);
        textIsDisplayable = mTypedArray.getBoolean(7, true);
        adjustSize = mTypedArray.getBoolean(0, false);
        style = mTypedArray.getInt(5, 0);

        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both centre coordinates come from the width alone, so the drawing assumes a square view.
        // Insetting the radius by half the stroke keeps the ring inside the bounds: width 100 and
        // roundWidth 10 give centre 50 and radius 45, so the stroke spans 40 to 50 from the
        // centre.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Float division keeps the fraction before scaling: progress 30 of max 120 gives 0.25,
        // then 25.
        int percent = (int)((float)progress/(float)max * 100);

        float textWidth = paint.measureText(percent + "%");

        // The label is drawn only in stroke style and above 0%. Its baseline sits half the text
        // size below the centre, which roughly centres it vertically.
        if (textIsDisplayable && percent != 0 && style == STYLE_STROKE) {
            canvas.drawText(percent + "%", centre - textWidth / 2,
                    centre + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);

        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        switch (style) {
            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic: 30 of 120 gives 360*30/120 = 90 degrees, a
                // quarter ring. A max of 0 draws a zero sweep instead of dividing by zero.
                canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint);  //-90表示的是起始角度为最上方。
                break;
            case STYLE_FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // useCenter true turns the arc into a pie wedge. Nothing is drawn at zero progress
                // or zero max.
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // When exactly one dimension is EXACTLY, the other is forced to that size, which makes
        // the view square.
        if (adjustSize) {
            int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            // For example, a width of EXACTLY 200 with a WRAP_CONTENT height makes the height spec
            // EXACTLY 200. When both sides or neither side is EXACTLY, the specs pass through
            // unchanged.
            if ((measureWidthMode == MeasureSpec.EXACTLY) && (measureHeightMode != MeasureSpec.EXACTLY)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
            } else if ((measureWidthMode != MeasureSpec.EXACTLY) && (measureHeightMode == MeasureSpec.EXACTLY)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The color, width and text setters do not invalidate the view; a change appears at the next
     * redraw, for example after setProgress.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Negative values throw, and values above max are clamped: with max 100, 150 stores 100.
     * postInvalidate schedules the redraw, so this method may be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
