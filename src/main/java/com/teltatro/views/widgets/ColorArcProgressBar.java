/*
 * Draws a gauge: a thin background arc, plus a thicker arc filled from startAngle by currentSweep
 * degrees and painted with a sweep gradient of toneColors, with optional value, unit and title
 * text at the center. A value maps to degrees through degreesPerValue (sweepAngle / maxValue).
 * setProgress clamps to 0..maxValue, converts to degrees, and either sets the sweep at once or
 * runs a ValueAnimator that updates currentSweep and currentValue on each frame. onMeasure makes
 * the view square and calls updateBounds, which sizes the arc rectangle, center and gradient from
 * diameter and progressWidth. onDraw uses that rectangle, so it relies on a measure pass or a
 * setter that calls updateBounds having run first.
 */
package com.teltatro.views.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

import java.util.Locale;

public class ColorArcProgressBar extends View {

    private int backArcColor;

    private float bgArcWidth;

    /**
     * Total span of the arc in degrees; also the divisor for degreesPerValue and the reference for
     * adaptive animation length.
     */
    private float sweepAngle;

    /**
     * Angle where both arcs begin, in Canvas degrees measured clockwise from the positive x axis,
     * so 270 is the top.
     */
    private float startAngle;

    /**
     * Degrees of the filled arc actually drawn; currentValue is kept in step as currentSweep /
     * degreesPerValue.
     */
    private float currentSweep;

    /**
     * Width budget of the progress ring: the stroke is half of it and the bounds are inset by a
     * quarter of it.
     */
    private float progressWidth;

    private Paint backArcPaint;
    private Paint progressArcPaint;

    private RectF arcBounds;
    /**
     * Arc diameter in pixels; onMeasure overwrites it with the measured width minus progressWidth.
     */
    private int diameter = 0;
    private float centerX, centerY;
    public float maxValue;
    public float currentValue;
    /**
     * Degrees per unit of value; e.g. 270 / 20 = 13.5, so a value of 10 fills 135 degrees.
     */
    private float degreesPerValue;

    private int pendingSize;
    private int pendingOffset;

    /**
     * Gradient colors; must hold at least two, which SweepGradient requires, hence the duplication
     * in setToneColor.
     */
    private int[] toneColors;

    private Matrix arcMatrix;

    private SweepGradient sweepGradient;

    /**
     * Kept so a new change or a non-animated set can cancel the run still going.
     */
    private ValueAnimator progressAnimator;
    public int animDuration;
    /**
     * When true, computeAnimDuration scales animDuration by how far the arc moves.
     */
    private boolean adaptiveDuration;
    private PaintFlagsDrawFilter drawFilter;
    private boolean showTitle;
    private boolean showValue;
    private boolean showUnit;

    private String hintColor;
    private String unitText;
    private float unitTextSize;
    private String titleText;
    private float titleTextSize;
    private float valueTextSize;
    private Paint valuePaint;
    private Paint unitPaint;
    private Paint auxPaint;
    private Paint titlePaint;
    private ProgressListener progressListener;

    /**
     * Built without attributes, so max 20 and value 0 come from the fields set here; setMaxValues
     * runs after sweepAngle is set so the ratio uses 270 degrees.
     */
    public ColorArcProgressBar(Context context) {
        super(context, null);
        diameter = 0;
        startAngle = 270.0f;
        sweepAngle = 270.0f;
        currentSweep = 0.0f;
        toneColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
        maxValue = 20.0f;
        currentValue = 0.0f;
        bgArcWidth = ScreenUtils.dpToPx(2.0f);
        progressWidth = ScreenUtils.dpToPx(10.0f);
        valueTextSize = ScreenUtils.dpToPx(20.0f);
        unitTextSize = ScreenUtils.dpToPx(15.0f);
        titleTextSize = ScreenUtils.dpToPx(13.0f);
        animDuration = 400;
        adaptiveDuration = false;
        hintColor = "#676767";
        setMaxValues(maxValue);
        initPaints();
    }

    /**
     * start fires only when an animator begins; onProgress fires once a change completes, with the
     * value and the max it was clamped to.
     */
    public interface ProgressListener {
        void onProgress(float value, float max);
        void start();
    }
    /**
     * Sets the same defaults, then lets styled attributes override them; initAttributes runs
     * before initPaints so the paints pick up the styled widths and colors.
     */
    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        diameter = 0;
        startAngle = 270.0f;
        sweepAngle = 270.0f;
        currentSweep = 0.0f;
        toneColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
        maxValue = 20.0f;
        currentValue = 0.0f;
        bgArcWidth = ScreenUtils.dpToPx(2.0f);
        progressWidth = ScreenUtils.dpToPx(10.0f);
        valueTextSize = ScreenUtils.dpToPx(20.0f);
        unitTextSize = ScreenUtils.dpToPx(15.0f);
        titleTextSize = ScreenUtils.dpToPx(13.0f);
        animDuration = 400;
        adaptiveDuration = false;
        hintColor = "#676767";
        initAttributes(context, attrs);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        diameter = 0;
        startAngle = 270.0f;
        sweepAngle = 270.0f;
        currentSweep = 0.0f;
        toneColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
        maxValue = 20.0f;
        currentValue = 0.0f;
        bgArcWidth = ScreenUtils.dpToPx(2.0f);
        progressWidth = ScreenUtils.dpToPx(10.0f);
        valueTextSize = ScreenUtils.dpToPx(20.0f);
        unitTextSize = ScreenUtils.dpToPx(15.0f);
        titleTextSize = ScreenUtils.dpToPx(13.0f);
        animDuration = 400;
        adaptiveDuration = false;
        hintColor = "#676767";
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        // the second tone color defaults to the first one
        int firstToneColor = typedArray.getColor(4, Color.GREEN);
        // Only two tone colors come from attributes, which meets SweepGradient's minimum even when
        // only one is given.
        toneColors = new int[]{
            firstToneColor,
            typedArray.getColor(5, firstToneColor)
        };
        sweepAngle = typedArray.getInteger(16, 270);
        startAngle = (float) typedArray.getInteger(13, 270);
        animDuration = typedArray.getInteger(0, 400);
        bgArcWidth = typedArray.getDimension(2, ScreenUtils.dpToPx(2.0f));
        progressWidth = typedArray.getDimension(6, ScreenUtils.dpToPx(10.0f));
        showTitle = typedArray.getBoolean(9, false);
        showValue = typedArray.getBoolean(7, false);
        showUnit = typedArray.getBoolean(10, false);
        unitText = typedArray.getString(15);
        titleText = typedArray.getString(14);
        // With both defaults, a value of 30 against a max of 60 gives 4.5 degrees per unit and 135
        // degrees of fill.
        currentValue = typedArray.getFloat(3, 30.0f);
        maxValue = typedArray.getFloat(11, 60.0f);
        backArcColor = typedArray.getColor(1, Color.GREEN);
        diameter = (int) typedArray.getDimension(12, ScreenUtils.dpToPx(50.0f));

        // Order matters: sweepAngle is already read so the ratio uses it, and max is set before
        // the value so setProgress clamps against the styled max rather than 20.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);
        typedArray.recycle();
    }

    private void setIsNeedTitle(boolean isNeedTitle) {
        showTitle = isNeedTitle;
    }

    private void setIsNeedUnit(boolean isNeedUnit) {
        showUnit = isNeedUnit;
    }

    private void setTitle(String title) {
        titleText = title;
    }


    /**
     * Insets the rectangle by a quarter of progressWidth at top-left and extends it to diameter
     * plus three quarters at bottom-right, so the half-width stroke stays inside a square of side
     * diameter + progressWidth. Example: diameter 200 and progressWidth 20 give bounds 5..215, a
     * stroke reaching 0..220, and center 110. The gradient is rebuilt here because a
     * SweepGradient's center is fixed when it is constructed.
     */
    public void updateBounds() {
        arcBounds = new RectF();
        arcBounds.top = progressWidth / 4.0f;
        arcBounds.left = progressWidth / 4.0f;
        arcBounds.right = ((float) diameter) + (progressWidth * 3.0f) / 4.0f;
        arcBounds.bottom = ((float) diameter) + (3.0f * progressWidth) / 4.0f;
        centerX = (((float) diameter) + progressWidth) / 2.0f;
        centerY = (((float) diameter) + progressWidth) / 2.0f;
        sweepGradient = new SweepGradient(centerX, centerY, toneColors, (float[]) null);
    }

    /**
     * Rebuilds every paint, so each setter that calls this picks up all current fields. The
     * gradient takes centerX and centerY as they are at this call, and updateBounds rebuilds it
     * when the center is recomputed.
     */
    public void initPaints() {
        backArcPaint = new Paint();
        backArcPaint.setAntiAlias(true);
        backArcPaint.setStyle(Paint.Style.STROKE);
        backArcPaint.setStrokeWidth(bgArcWidth / 2.0f);
        backArcPaint.setColor(backArcColor);
        backArcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressArcPaint = new Paint();
        this.progressArcPaint.setAntiAlias(true);
        this.progressArcPaint.setStyle(Paint.Style.STROKE);
        this.progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressArcPaint.setStrokeWidth(this.progressWidth / 2.0f);
        this.valuePaint = new Paint();
        this.valuePaint.setTextSize(this.valueTextSize);
        this.valuePaint.setColor(Color.BLACK);
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.unitPaint = new Paint();
        this.unitPaint.setTextSize(this.unitTextSize);
        this.unitPaint.setColor(Color.parseColor(this.hintColor));
        this.unitPaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint = new Paint();
        this.titlePaint.setTextSize(this.titleTextSize);
        this.titlePaint.setColor(Color.parseColor(this.hintColor));
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.sweepGradient = new SweepGradient(this.centerX, this.centerY, this.toneColors, (float[]) null);
        this.arcMatrix = new Matrix();
    }

    /**
     * Values are in degrees. Either jumps straight to toProgress when there is no duration or no
     * change, reporting onProgress without start, or animates from fromProgress, deriving
     * currentValue from the sweep at every frame.
     */
    private void animateProgress(float fromProgress, float toProgress, int duration) {
        // Stops a previous run first so two animators never write currentSweep at once.
        cancelAnimation();

        if (duration <= 0 || fromProgress == toProgress) {
            currentSweep = toProgress;
            currentValue = toProgress / degreesPerValue;
            invalidate();

            if (progressListener != null) {
                progressListener.onProgress(currentValue, maxValue);
            }
            return;
        }

        progressAnimator = ValueAnimator.ofFloat(fromProgress, toProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(this.currentSweep);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                currentSweep = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                currentValue = currentSweep / degreesPerValue;
                invalidate();
            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
                if (progressListener != null) {
                    progressListener.start();
                }
            }

            // Reports only at the end; the final update has already set currentValue to the
            // target's value.
            public void onAnimationEnd(Animator animator) {
                if (progressListener != null) {
                    progressListener.onProgress(currentValue, maxValue);
                }
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        progressAnimator.start();
    }

    /**
     * Clamps progress to 0..maxValue and converts it to degrees; e.g. with max 20 and sweep 270, a
     * request of 25 becomes 20 and 270 degrees. With animation the arc starts from its current
     * sweep, so an interrupted run continues from what was shown.
     */
    public void setProgress(float progress, boolean playAnimation) {
        if (progress > maxValue) {
            progress = maxValue;
        }
        if (progress < 0.0f) {
            progress = 0.0f;
        }
        float degree = degreesPerValue * progress;

        if (playAnimation) {
            int duration = computeAnimDuration(currentSweep, degree);
            animateProgress(currentSweep, degree, duration);
            return;
        }

        // Without animation, a run still going is cancelled so it cannot overwrite the value set
        // next.
        cancelAnimation();
        currentValue = progress;
        currentSweep = degree;
        invalidate();

        if (progressListener != null) {
            progressListener.onProgress(progress, maxValue);
        }
    }

    /**
     * 自适应动画时长 (ms)。
     * 根据进度变化幅度计算：相对总角度 sweepAngle 变化越大，动画越长。
     */
    private int computeAnimDuration(float fromSweep, float toSweep) {
        if (!adaptiveDuration) {
            return animDuration;
        }
        float delta = Math.abs(toSweep - fromSweep);
        float totalSweep = sweepAngle;
        if (delta <= 0.0f || totalSweep <= 0.0f) {
            return 0; // 无需动画
        }
        // Example: animDuration 400 and a move of 135 of 270 degrees gives ratio 0.5, so 200 ms; a
        // move of 5 degrees gives 7 ms, under the cutoff, so 0 and the change is applied at once.
        float ratio = Math.min(1.0f, delta / totalSweep);
        // 按 ratio 缩放默认 animDuration：变化越小，时间越短
        int duration = (int) (animDuration * ratio);
        // 短于约 1 帧 (16ms) 时不做动画
        if (duration < 16) {
            return 0;
        }
        return duration;
    }

    /**
     * Cancel any running value animator.
     */
    private void cancelAnimation() {
        // Listeners are removed before cancel because cancelling still fires onAnimationEnd, which
        // would otherwise report the cancelled run's value through onProgress.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }

    /**
     * 设置是否按进度变化幅度自适应动画时长
     * @param adaptive 是否自适应动画时长
     */
    public void setAdaptiveProgressAnimationDuration(boolean adaptive) {
        adaptiveDuration = adaptive;
    }

    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(this.drawFilter);
        // The background arc always spans the full sweepAngle; the progress arc shares its start
        // and bounds but spans only currentSweep.
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.backArcPaint);
        // SweepGradient starts at the positive x axis; rotating it 270 degrees about the center
        // puts its first color at the top, matching the default startAngle.
        this.arcMatrix.setRotate(270.0f, this.centerX, this.centerY);
        this.sweepGradient.setLocalMatrix(this.arcMatrix);
        this.progressArcPaint.setShader(this.sweepGradient);
        canvas.drawArc(this.arcBounds, this.startAngle, this.currentSweep, false, this.progressArcPaint);
        if (this.showValue) {
            // The value is rounded to a whole number, e.g. 12.6 shows as 13, and drawn a third of
            // the value text size below center; the unit goes further below and the title the same
            // distance above.
            canvas.drawText(String.format(Locale.US, "%.0f", Float.valueOf(this.currentValue)), this.centerX, this.centerY + (this.valueTextSize / 3.0f), this.valuePaint);
        }
        if (this.showUnit) {
            canvas.drawText(this.unitText, this.centerX, this.centerY + ((2.0f * this.valueTextSize) / 3.0f), this.unitPaint);
        }
        if (this.showTitle) {
            canvas.drawText(this.titleText, this.centerX, this.centerY - ((2.0f * this.valueTextSize) / 3.0f), this.titlePaint);
        }
    }

    /**
     * Only the width is used: the view is forced square and the diameter leaves room for
     * progressWidth, so width 220 with progressWidth 20 gives diameter 200.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        this.diameter = (int) (((float) width) - this.progressWidth);
        setMeasuredDimension(width, width);
        updateBounds();
    }

    /**
     * initPaints rebuilds every paint, which is how the new color reaches backArcPaint.
     */
    public void setBackArcColor(int backArcColor) {
        this.backArcColor = backArcColor;
        initPaints();
    }

    /**
     * The width is taken in pixels as given, with no dp conversion.
     */
    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = (float) bgArcWidth;
        initPaints();
        updateBounds();
        requestLayout();
        invalidate();
    }

    public void setCurrentValues(float currentValue) {
        setProgress(currentValue, false);
    }

    /**
     * The value goes through dpToPx, unlike the width setters; the next onMeasure replaces it with
     * width minus progressWidth.
     */
    public void setDiameter(int diameter) {
        this.diameter = ScreenUtils.dpToPx(diameter);
        updateBounds();
    }

    public void setDuration(int duration) {
        this.animDuration = duration;
    }

    /**
     * Only stores the size; unitPaint keeps its old size until initPaints runs again.
     */
    public void setHintSize(int hintSize) {
        this.unitTextSize = (float) hintSize;
    }

    /**
     * The ratio uses sweepAngle as it is now and is not recomputed if the sweep changes later; a
     * max of 0 yields an infinite ratio.
     */
    public void setMaxValues(float maxValue) {
        this.maxValue = maxValue;
        this.degreesPerValue = this.sweepAngle / maxValue;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * progressWidth feeds the stroke width, the bounds and the diameter onMeasure computes, so all
     * three are refreshed and a new layout is requested.
     */
    public void setProgressWidth(int progressWidth) {
        this.progressWidth = (float) progressWidth;
        initPaints();
        updateBounds();
        requestLayout();
        invalidate();
    }

    /**
     * Updates the existing value paint directly instead of rebuilding every paint.
     */
    public void setTextSize(int size) {
        this.valueTextSize = (float) size;
        this.valuePaint.setTextSize(this.valueTextSize);
        invalidate();
    }

    /**
     * An empty call is ignored; one color is doubled to meet SweepGradient's minimum of two, e.g.
     * (RED) becomes {RED, RED}, a flat ring; two or more are copied as given.
     */
    public void setToneColor(int... colorArr) {
        if (colorArr.length == 0) {
            return;
        }
        if (colorArr.length == 1) {
            this.toneColors = new int[2];
            this.toneColors[0] = colorArr[0];
            this.toneColors[1] = colorArr[0];
        } else {
            this.toneColors = new int[colorArr.length];
            int i2 = 0;
            while (i2 < colorArr.length) {
                this.toneColors[i2] = colorArr[i2];
                i2++;
            }
        }
        initPaints();
    }

    /**
     * Only the text changes, so a redraw is enough; it is drawn only when showUnit is set.
     */
    public void setUnit(String unit) {
        this.unitText = unit;
        invalidate();
    }
}
