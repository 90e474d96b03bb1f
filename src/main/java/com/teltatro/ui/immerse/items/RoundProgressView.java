/*
 * Draws a circular progress indicator: a full background ring, an optional centred percentage
 * label, and a progress arc or sector starting at 12 o'clock. The constructor reads colours,
 * sizes, the maximum and flags from styled attributes. The setters store new values, and only
 * setProgress schedules a redraw. onDraw reuses a single Paint and reconfigures it for each
 * element in turn. onMeasure can turn one exact dimension into an exact square.
 */
package com.teltatro.ui.immerse.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.AppResources;
import com.teltatro.utils.LanguageUtils;

public class RoundProgressView extends View {

    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    /**
     * Chooses the label format "%50" versus "50%", read once per instance from the language
     * setting.
     */
    boolean showPercentPrefix = LanguageUtils.isPercentPrefixed();
    /**
     * Shared by every drawing step in onDraw, so each step must set the colour, style and stroke
     * width it relies on.
     */
    private Paint paint;

    private int circleColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;

    private int max;
    private int progress;
    private boolean showText;
    /**
     * When true, onMeasure copies an exact width or height to the other dimension.
     */
    private boolean keepSquare;
    /**
     * STYLE_STROKE draws a ring arc plus the label, and STYLE_FILL draws a filled sector without
     * the label; any other value draws only the background ring.
     */
    private int style;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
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

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Attributes are read by index into the CJ styleable array, so each index must match that
        // array's order; the defaults apply when an attribute is absent.
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.CJ);

        circleColor = mTypeArray.getColor(2, 0xFFFF0000);
        progressColor = mTypeArray.getColor(3, 0xFF00FF00);
        textColor = mTypeArray.getColor(6, 0xFF00FF00);
        textSize = mTypeArray.getDimension(8, 15);
        roundWidth = mTypeArray.getDimension(4, 5);
        max = mTypeArray.getInteger(1, 100);
        showText = mTypeArray.getBoolean(7, true);
        keepSquare = mTypeArray.getBoolean(0, false);
        style = mTypeArray.getInt(5, STYLE_STROKE);

        // Releases the TypedArray after the values have been copied into fields.
        mTypeArray.recycle();
    }

    /**
     * draw round progress bar of which default start direction is 12 o'clock
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre comes from the width alone, so the drawing assumes a square view.
        int centre = getWidth() / 2;
        // Insets the radius by half the stroke so the ring stays inside the view, e.g. width 100
        // and roundWidth 10 give centre 50, radius 45 and a stroke covering radii 40 to 50.
        int radius = (int) (centre - roundWidth / 2);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);
        // Resets the stroke to 0 before text so glyphs are not thickened by the ring width; the
        // ring width is restored before the arc.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Float division truncated to an int, e.g. progress 37 of max 120 gives 30.8, drawn as 30.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth;
        if(showPercentPrefix) {
            textWidth = paint.measureText("%" + percent);

            if (showText && percent != 0 && style == STYLE_STROKE) {
                // The x position centres the measured text, and a baseline of centre plus half the
                // text size roughly centres it vertically.
                canvas.drawText("%" + percent, centre - textWidth / 2, centre + textSize / 2, paint);
            }
        } else {
            textWidth = paint.measureText(percent + "%");

            if (showText && percent != 0 && style == STYLE_STROKE) {
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
            }
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Start angle -90 is 12 o'clock, and the sweep uses integer math, e.g. progress 25
                // of max 100 gives 9000/100 = 90 degrees; a max of 0 sweeps nothing.
                canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Skips the sector at zero progress; with useCenter true the arc is closed to the
                // centre, forming a pie slice.
                if (progress != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);  // 根据进度画扇形
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Keep square
        if (keepSquare) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
            int height = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();

            // With padding 10 on each side and an exact width of 200, the height becomes exactly
            // 180; when both or neither dimension is exact, the specs pass through unchanged.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    /**
     * set the maximum number
     */
    synchronized public void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * set the current progress
     * the view will be invalidated
     */
    synchronized public void setProgress(int progress) {

        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // Values above max are clamped, e.g. 150 with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            // postInvalidate lets this be called from a non-UI thread and requests a redraw.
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
