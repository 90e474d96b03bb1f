/*
 * Draws a circular progress ring: a full background circle, a progress arc that starts at 12
 * o'clock, and an optional centred percentage label. Appearance is read from XML attributes in the
 * three-argument constructor, which the other two constructors reach by chaining. Setters replace
 * those values, but only setProgress requests a redraw, so the other setters take effect at the
 * next draw. onDraw takes both centre coordinates from the width alone, which is why onMeasure can
 * force a square size.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.R;
import com.teltatro.utils.LanguageSettings;

public class CircleProgressView extends View {
    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环颜色
     */
    private int cricleColor;

    /**
     * 圆环进度的颜色
     */
    private int cricleProgressColor;

    /**
     * 中间进度值的颜色
     */
    private int textColor;

    /**
     * 中间的进度值的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 圆环的最大值
     */
    private int max;

    /**
     * 圆环的当前进度
     */
    private int progress;

    /**
     * 是否显示中间进度
     */
    private boolean showText;

    /**
     * Selects STYLE_STROKE or STYLE_FILL; any other value draws the ring with no progress arc and
     * no label.
     */
    private int style;

    /**
     * When true, onMeasure copies an exact dimension onto the other one.
     */
    private boolean square;

    /**
     * Read once per instance at construction; when true the label puts the percent sign first,
     * e.g. "%45" instead of "45%".
     */
    boolean rtl = LanguageSettings.isRtlLanguage();
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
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

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Pulling the radius in by half the stroke keeps the stroke inside the view: width 100 and
        // roundWidth 10 give centre 50 and radius 45, so the stroke spans 40 to 50 from the
        // centre.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(cricleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Example: progress 1 of max 3 gives 33.33, truncated to 33. With progress and max both 0,
        // the float division yields NaN, which casts to 0, so no label is drawn.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0

        // The label appears only for a stroke-style ring with showText on and a nonzero percent;
        // it is centred horizontally by its measured width, with the baseline half the text size
        // below the centre.
        if (rtl) {
            float textWidth = paint.measureText("%" + percent);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            if (showText && percent != 0 && style == STYLE_STROKE) {
                canvas.drawText("%" + percent, centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
            }
        } else {
            float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            if (showText && percent != 0 && style == STYLE_STROKE) {
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
            }
        }


        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(cricleProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // The sweep uses integer division; a max of zero sweeps nothing. Example: progress
        // 1 of max 3 sweeps 120 degrees clockwise from 12 o'clock (-90).
        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                // useCenter is true below, so the arc closes through the centre into a filled
                // wedge; zero progress draws nothing.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, true, paint);  //根据进度画圆弧
                }
                break;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a single exact dimension is copied: an exact width of 200 with 10 px left and right
        // padding and a non-exact height yields an exact height of 180. If both or neither are
        // exact, the specs pass through unchanged.
        if (square) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();

            if ((widthMode == MeasureSpec.EXACTLY)
                    && (heightMode != MeasureSpec.EXACTLY)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            } else if ((widthMode != MeasureSpec.EXACTLY)
                    && (heightMode == MeasureSpec.EXACTLY)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    /**
     * Negative values throw; a progress already stored above the new max is kept until the next
     * setProgress call.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }
    /**
     * Shares a lock with the max accessors, so the clamp reads a consistent max; 150 with max 100
     * is stored as 100. postInvalidate allows calls from a non-UI thread.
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

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One paint serves every draw step, so onDraw sets colour and stroke width again before
        // each step.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Values are read by index within the CircleProgressView styleable. Defaults are a red
        // ring, green progress and text, text size 15, ring width 5, max 100, label shown, not
        // square and stroke style.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressView);

        //获取自定义属性和默认值
        cricleColor = mTypedArray.getColor(2, Color.RED);
        cricleProgressColor = mTypedArray.getColor(3, Color.GREEN);
        textColor = mTypedArray.getColor(6, Color.GREEN);
        textSize = mTypedArray.getDimension(8, 15);
        roundWidth = mTypedArray.getDimension(4, 5);
        max = mTypedArray.getInteger(1, 100);
        showText = mTypedArray.getBoolean(7, true);
        square = mTypedArray.getBoolean(0, false);
        style = mTypedArray.getInt(5, 0);

        mTypedArray.recycle();
    }

}
