/*
 * Draws a half ring split into three outlined segments and fills the first activeCount of them
 * with an animated sweep. startAnimation sets activeCount and runs a ValueAnimator that writes
 * sweepProgress, and each update calls invalidate so that onDraw repaints. onSizeChanged supplies
 * arcWidth, and onDraw derives both radii from it on every pass. On KitKat and later,
 * drawRingSegment builds the filled shape as a ring with Path.op. On older releases the view uses
 * a software layer, clips out the inner circle and fills a pie wedge instead.
 */
package com.teltatro.ui.game.layouts;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.teltatro.R;

/**
 * 由三段圆环组成的状态指示，按动画填充前若干段
 */
public class GameStateLayout extends View {

    // 画笔
    // 外面的环
    private Paint strokePaint;
    private Paint fillPaint;
    // 文字
    private Paint textPaint;
    private int textSize;
    private int textColor;
    private int textMargin;

    private int viewHeight;
    private int contentWidth;
    private int contentHeight;

    /**
     * Set in onSizeChanged to the view width minus a fixed dimension, and used as the outer ring's
     * diameter.
     */
    private int arcWidth;
    /**
     * Both radii are recomputed at the top of every onDraw from arcWidth, so a resize needs no
     * extra update here.
     */
    private float outerRadius;
    private float innerRadius;

    private Path drawPath;

    private AnimatorSet animatorSet;
    private long animationDuration = 1000;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean animateEnabled = true;
    /**
     * Degrees per segment: 18 * 3 + 2 = 56. It is also the end value of the fill animation, so a
     * fully animated segment is filled exactly to its edge.
     */
    private double angleRange = 18 * 3 + 2;
    /**
     * The current fill sweep in degrees, from 0 to angleRange. Every active segment is filled by
     * this same amount, so the segments grow together.
     */
    private float sweepProgress;

    /**
     * Angles follow Canvas.drawArc: degrees clockwise from the positive x axis, so 180 is the left
     * side and 270 the top. Segment i starts at 180 + (56 + 6) * i, giving 180, 242 and 304. The
     * last segment ends at 360, so three segments and two 6-degree gaps cover the upper half
     * exactly.
     */
    private float startAngle = 180;
    private float arcSweep = (float)angleRange;
    private float arcGap = 6;
    /**
     * Chosen once in initView from the SDK level. onDraw and drawRingSegment read it to pick
     * between the Path.op ring and the clip-plus-wedge drawing.
     */
    private boolean useLayerPath = false;
    //被填充的格子数量
    private int activeCount = -1;

    /**
     * Scratch paths reused by drawRingSegment. They are reset after each use, so one segment's
     * contours never carry into the next.
     */
    private Path outerPath = new Path();
    private Path innerPath = new Path();
    private Path ringPath = new Path();

    public GameStateLayout(Context context) {
        this(context, null);
    }

    public GameStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#132542"));

        drawPath = new Path();

        textPaint = new Paint();
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.sn_20sp);
        textColor = getContext().getResources().getColor(R.color.white);
        textMargin = getContext().getResources().getDimensionPixelSize(R.dimen.sp_31dp);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        strokePaint.setTextAlign(Paint.Align.CENTER);

        // 如果SDK支持Path的Op方法，那就直接使用填充Path的方法；否则继续使用clip
        int version = android.os.Build.VERSION.SDK_INT;
        // Path.op only exists from KitKat on. Below that, onDraw clips with a Path instead, which
        // older releases do not draw with hardware acceleration, hence the software layer.
        if (version >= Build.VERSION_CODES.KITKAT) {
            useLayerPath = true;
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Fills one segment from startAngle for sweepAngle degrees. The rects are centered on the
     * origin because onDraw has already translated the canvas to the ring center. This leaves the
     * shared paint in FILL style.
     */
    private void drawRingSegment(Canvas canvas, float startAngle, float sweepAngle, RectF outerRect, RectF innerRect, Paint paint) {
        if (useLayerPath) {
            paint.setStyle(Paint.Style.FILL);

            // arcTo after moveTo(0, 0) adds a straight line from the origin to the arc start, so
            // each path is a pie wedge. Subtracting the small wedge from the large one leaves only
            // the ring piece.
            outerPath.moveTo(0, 0);
            outerPath.arcTo(outerRect, startAngle, sweepAngle);
            innerPath.moveTo(0, 0);
            innerPath.arcTo(innerRect, startAngle, sweepAngle);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ringPath.op(outerPath, innerPath, Path.Op.DIFFERENCE);
            }

            paint.setColor(getContext().getResources().getColor(R.color.train_btn_color));
            canvas.drawPath(ringPath, paint);

            paint.setAlpha(128);
            // Emptying the shared paths means the next call builds its ring from scratch.
            outerPath.reset();
            innerPath.reset();
            ringPath.reset();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getContext().getResources().getColor(R.color.train_btn_color));
            // Draws a full wedge from the center. The inner hole comes from the clip that onDraw
            // set before translating the canvas.
            canvas.drawArc(outerRect, startAngle, sweepAngle, true, paint);
        }
    }

    /**
     * Stops the running fill and drops the set. sweepProgress keeps its last value, so later draws
     * still show the partial fill.
     */
    public void cancelAnimation() {
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Segments with index below count get filled, and any count above 3 fills all three. Their
     * sweep animates from 0 to 56 degrees over animationDuration after an 800 ms start delay, and
     * during the delay sweepProgress keeps its old value.
     */
    public void startAnimation(int count) {
        activeCount = count;
        animatorSet = new AnimatorSet();
        ValueAnimator originAnimator = ValueAnimator.ofFloat(0, (float) angleRange);
        originAnimator.setInterpolator(interpolator);

        originAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepProgress = (float)animation.getAnimatedValue();
                invalidate();
            }
        });

        animatorSet.playTogether(originAnimator);
        animatorSet.setDuration(animationDuration);
        animatorSet.setStartDelay(800);
        animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring center is (centerX, centerX): the same value serves as x and y, so the center
        // lies half the width down from the top.
        int centerX = getWidth() / 2;

        // Example: arcWidth 201 gives 201 / 2 = 100 by integer division, so outerRadius is 100 and
        // innerRadius is (int)(100 * 0.2) = 20.
        outerRadius = arcWidth / 2;
        innerRadius = (int)(outerRadius * 0.2);

        // Without Path.op the fill is a wedge, so the inner disc is clipped away first. Its radius
        // is one pixel less than innerRadius, leaving the inner outline arc outside the clip.
        if (!useLayerPath) {
            Path clipPath = new Path();
            clipPath.addCircle(centerX, centerX, innerRadius - 1, Path.Direction.CW);
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        }

        strokePaint.setColor(getContext().getResources().getColor(R.color.train_btn_color));
        strokePaint.setStyle(Paint.Style.STROKE);

        RectF outerRect = new RectF(
                centerX - outerRadius, centerX - outerRadius,
                centerX + outerRadius, centerX + outerRadius);
        RectF innerRect = new RectF(
                centerX - innerRadius, centerX - innerRadius,
                centerX + innerRadius, centerX + innerRadius);

        for (int i = 0;i < 3;i++) {

            {
                // STROKE is restored here because drawRingSegment switched this same paint to FILL
                // in the previous pass.
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(getContext().getResources().getColor(R.color.train_btn_color));

                //画3个圆弧
                canvas.drawArc(outerRect, startAngle + (arcSweep + arcGap) * i, arcSweep, false, strokePaint);
                canvas.drawArc(innerRect, startAngle + (arcSweep + arcGap) * i, arcSweep, false, strokePaint);

                //画圆弧两端的直线
                canvas.drawLine(centerX - (float)(outerRadius * Math.cos(Math.PI * (arcSweep + arcGap) * i / 180)),
                        centerX - (float)(outerRadius * Math.sin(Math.PI * (arcSweep + arcGap) * i / 180)),
                        centerX - (float)(innerRadius * Math.cos(Math.PI * (arcSweep + arcGap) * i / 180)),
                        centerX - (float)(innerRadius * Math.sin(Math.PI * (arcSweep + arcGap) * i / 180)), strokePaint);
                // These two lines close the segment's ends. The point (centerX - r * cos(a),
                // centerX - r * sin(a)) lies at canvas angle 180 + a, so a = 62 * i gives the
                // start edge and a = 56 + 62 * i gives the end edge (236, 298, 360). Math.abs
                // keeps the end point from dropping below the center line.
                canvas.drawLine(centerX - (float)(outerRadius * Math.cos(Math.PI * (angleRange + (arcSweep + arcGap) * i) / 180)),
                        centerX - (float)Math.abs(outerRadius * Math.sin(Math.PI * (angleRange + (arcSweep + arcGap) * i) / 180)),
                        centerX - (float)(innerRadius * Math.cos(Math.PI * (angleRange + (arcSweep + arcGap) * i) / 180)),
                        centerX - (float)Math.abs(innerRadius * Math.sin(Math.PI * ((arcSweep + arcGap) * i + angleRange) / 180)), strokePaint);
            }

            // save and restore wrap the translation, so the next pass draws its outlines in view
            // coordinates again.
            canvas.save();
            canvas.translate(centerX, centerX);

            // 平移后以原点为中心的圆环区域
            RectF originOuterRect = new RectF();
            originOuterRect.left = -outerRadius;
            originOuterRect.top = -outerRadius;
            originOuterRect.right = outerRadius;
            originOuterRect.bottom = outerRadius;

            RectF originInnerRect = new RectF();
            originInnerRect.left = -innerRadius;
            originInnerRect.top = -innerRadius;
            originInnerRect.right = innerRadius;
            originInnerRect.bottom = innerRadius;

            // activeCount starts at -1, so nothing is filled until startAnimation runs.
            if (i < activeCount) {
                drawRingSegment(canvas,
                        startAngle + (arcSweep + arcGap) * i,
                        sweepProgress,
                        originOuterRect, originInnerRect, strokePaint);
            }

            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = w - getPaddingLeft() - getPaddingRight();
        contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The ring diameter is the full width less a fixed dimension; padding is not subtracted.
        arcWidth = w - getContext().getResources().getDimensionPixelSize(R.dimen.sp_5dp);
        viewHeight = h;
    }
}
