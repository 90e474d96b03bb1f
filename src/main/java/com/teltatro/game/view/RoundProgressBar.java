/*
 * Draws a disc in the circle colour and covers the part of it beyond the current progress with a
 * wedge in the progress colour. Both start at 12 o'clock and go clockwise, so the wedge shrinks as
 * progress grows. setDisappearProgress arms a short animation: for the next twelve onDraw calls,
 * the segment just consumed is drawn in disappearColor and blinks before the plain wedge returns.
 * Colours, ring width and max come from XML attributes and can be changed through setters.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.AppResources;
import com.teltatro.R;

public class RoundProgressBar extends View {

    private Paint paint;
    private int cricleColor;
    private int roundProgressColor;
    private float roundWidth;
    private int max;
    private int progress;
    private int disappearProgress = 0;
    private int disappearColor;

    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    // Armed on setDisappearProgress(); decremented per onDraw until it reaches zero.
    private int disappearFramesLeft = 0;
    /**
     * Progress value that the disappearing segment starts at, or -1 when no animation is armed.
     */
    private int disappearFromProgress = -1;

    private static final int DISAPPEAR_DURATION = 12;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.paint = new Paint();

        // Defaults when an attribute is absent: red circle, green progress, width 5, max 100.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.RoundProgressBar);

        this.cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        this.roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        this.roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        this.max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);

        // Returns the TypedArray to the framework's pool. It must not be read after this call.
        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width is used for both axes, so the circle is centred and sized from the width
        // alone.
        int centre = getWidth() / 2;
        // The radius is pulled in by half the stroke so that the stroked edge stays inside the
        // view.
        int radius = (int) (centre - roundWidth / 2);
        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        paint.setStrokeWidth(0);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int hitFrom = disappearFromProgress;
        if (hitFrom != -1 && disappearProgress != 0) {
            // The disappearing segment blinks: it is hidden while 5 to 7 frames remain.
            if (disappearFramesLeft <= 4 || disappearFramesLeft >= 8) {
                // Integer maths maps progress to degrees, and the -90 puts 0 at 12 o'clock. With
                // max 100, hitFrom 25 and disappearProgress 10, this gives s1 = 0 and q = 36.
                float s1 = (hitFrom * 360) / max - 90;
                float q = (disappearProgress * 360) / max;
                paint.setColor(disappearColor);
                canvas.drawArc(oval, s1, q, true, paint);
            }
        }
        // While the disappear animation runs, draw the rest after the disappearing segment.
        if (disappearFramesLeft != 0) {
            disappearFramesLeft--;
            paint.setColor(roundProgressColor);
            // In the same example, the remaining wedge starts at 126 - 90 = 36 degrees and sweeps
            // 360 - 126 = 234 degrees, so it begins right after the segment.
            canvas.drawArc(oval,
                    360 * (disappearFromProgress+ disappearProgress) / max - 90,
                    360 - ((360 * (disappearFromProgress + disappearProgress)) / max),
                    true, paint);
            // Returning here skips the normal wedge while the animation runs, so the segment is
            // not drawn over.
            return;
        } else {
            // Once the count reaches zero, the animation state is reset so that the next onDraw
            // draws only the normal wedge.
            disappearProgress = 0;
            disappearFromProgress = -1;
            disappearFramesLeft = 0;
        }
        paint.setColor(roundProgressColor);
        // With max 100 and progress 25, the wedge starts at 0 degrees and sweeps 270, leaving the
        // first quarter in the circle colour.
        canvas.drawArc(oval, 360 * progress / max - 90, 360 - ((360 * progress) / max), true, paint);
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public synchronized void setDisappearColor(int disappearColor) {
        this.disappearColor = disappearColor;
    }

    /**
     * The segment starts at the current progress, so this must be called before setProgress moves
     * past it. It sets no invalidation itself.
     */
    public synchronized void setDisappearProgress(int disappearProgress) {
        this.disappearProgress = disappearProgress;
        this.disappearFromProgress = progress;
        this.disappearFramesLeft = DISAPPEAR_DURATION;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max, not rejected.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
