/*
 * Draws a gauge of three ring segments across the upper half of a circle and animates a fill into
 * the segments below a chosen index. onSizeChanged derives the outer diameter from the view width,
 * and onDraw rebuilds both radii from it on every pass. onDraw strokes each segment's outline,
 * then hands filled segments to drawRingSegment with the canvas translated to the circle's center.
 * startSweep drives sweepProgress from 0 to maxSweep through an AnimatorSet whose updates call
 * invalidate, so each frame redraws with a wider fill; cancelAnimation stops that set.
 */
package com.teltatro.game.view;

import android.animation.Animator;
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
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.teltatro.R;

public class CircularProgressView extends View {

    private Paint textPaint;
    private Path circlePath;
    /**
     * Current fill sweep in degrees, written by the animator in startSweep and read by onDraw; it
     * runs from 0 to maxSweep.
     */
    private float sweepProgress;
    private float innerRadius;
    private float outerRadius;
    private int viewHeight;
    private int textSize;
    private int textColor;
    private int paddingSize;
    private int contentHeight;
    private int contentWidth;
    private int diameter;
    private AnimatorSet animatorSet;
    private Paint arcPaint;
    private Paint fillPaint;
    private long duration = 1000;
    private TimeInterpolator interpolator;
    private boolean enabled;
    /**
     * Degrees covered by each segment; arcSweep copies it, and the end-edge lines in onDraw add it
     * to each segment's offset.
     */
    private double maxSweep;
    private float startAngle;
    private float arcSweep;
    /**
     * Degrees left empty between segments, so segment i starts at startAngle + i * (arcSweep +
     * arcGap): 180, 242 and 304, the last ending at 360.
     */
    private float arcGap;
    /**
     * Segments with an index below this are filled; it stays -1 until startSweep sets it, so
     * nothing is filled before then.
     */
    private int activeIndex;
    /**
     * Chooses how a filled segment is cut: true subtracts an inner wedge path, false draws a full
     * wedge and relies on the circular clip in onDraw to hide the middle.
     */
    private boolean usePathClip;
    /**
     * Reusable paths for drawRingSegment; they are reset after each use so the next segment starts
     * from empty paths.
     */
    private Path outerPath;
    private Path innerPath;
    private Path ringPath;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.enabled = true;
        this.maxSweep = 56.0;
        this.startAngle = 180.0F;
        this.arcSweep = (float)this.maxSweep;
        this.arcGap = 6.0F;
        this.usePathClip = false;
        this.activeIndex = -1;
        this.outerPath = new Path();
        this.innerPath = new Path();
        this.ringPath = new Path();
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.arcPaint = new Paint();
        this.arcPaint.setAntiAlias(true);
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#132542"));
        this.circlePath = new Path();
        this.textPaint = new Paint();
        this.textSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.question_setence_text_size);
        this.textColor = this.getContext().getResources().getColor(R.color.ebrl_performance_yellow);
        this.paddingSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.common_game_spacing_vertical);
        this.textPaint.setTextSize((float)this.textSize);
        this.textPaint.setColor(this.textColor);
        this.arcPaint.setTextAlign(Paint.Align.CENTER);
        // This replaces the false set in the constructor, which runs before init, so the
        // path-difference branch is the one taken.
        this.usePathClip = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.contentWidth = w - this.getPaddingLeft() - this.getPaddingRight();
        this.contentHeight = h - this.getPaddingTop() - this.getPaddingBottom();
        // The diameter comes from the full width minus a margin dimension, not from the padded
        // content size, and the height plays no part in it.
        this.diameter = w - this.getContext().getResources().getDimensionPixelSize(R.dimen.line_margin_drawable_width);
        this.viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Used as both x and y of the center, so the circle sits at (width/2, width/2) and the
        // upper half needs a height of at least half the width to show.
        int top = this.getWidth() / 2;
        this.outerRadius = (float)(this.diameter / 2);
        // The inner radius is a fifth of the outer one, truncated to whole pixels: an outer radius
        // of 101 gives 20.
        this.innerRadius = (float)((int)((double)this.outerRadius * 0.2D));
        if (!this.usePathClip) {
            Path circularClipPath = new Path();
            // Only the hole is excluded, one pixel inside the inner radius, so part of the stroked
            // inner arcs still lands outside the clip.
            circularClipPath.addCircle((float)top, (float)top, this.innerRadius - 1.0F, Path.Direction.CW);
            canvas.clipPath(circularClipPath, Region.Op.DIFFERENCE);
        }

        this.arcPaint.setColor(this.getContext().getResources().getColor(R.color.translucent_pure_white));
        this.arcPaint.setStyle(Paint.Style.STROKE);
        RectF outerRect = new RectF((float)top - this.outerRadius, (float)top - this.outerRadius, (float)top + this.outerRadius, (float)top + this.outerRadius);
        RectF innerRect = new RectF((float)top - this.innerRadius, (float)top - this.innerRadius, (float)top + this.innerRadius, (float)top + this.innerRadius);

        for(int i = 0; i < 3; ++i) {
            // Style and color are set again on every pass because drawRingSegment switches the
            // shared paint to FILL for the previous segment.
            this.arcPaint.setStyle(Paint.Style.STROKE);
            this.arcPaint.setColor(this.getContext().getResources().getColor(R.color.translucent_pure_white));
            canvas.drawArc(outerRect, this.startAngle + (this.arcSweep + this.arcGap) * (float)i, this.arcSweep, false, this.arcPaint);
            canvas.drawArc(innerRect, this.startAngle + (this.arcSweep + this.arcGap) * (float)i, this.arcSweep, false, this.arcPaint);
            double ang = (double)((this.arcGap + this.arcSweep) * (float)i);
            // Divider at the segment's start edge: canvas angle 180 + ang maps to (center - r cos
            // ang, center - r sin ang), so offsets counted from 0 land on the arc that starts at
            // startAngle + ang.
            canvas.drawLine((float)top - (float)(this.outerRadius * Math.cos(ang * Math.PI / 180.0D)), (float)top - (float)(this.outerRadius * Math.sin(ang * Math.PI / 180.0D)), (float)top - (float)(this.innerRadius * Math.cos(ang * Math.PI / 180.0D)), (float)top - (float)(this.innerRadius * Math.sin(ang * Math.PI / 180.0D)), this.arcPaint);
            // Divider at the segment's end edge, ang + maxSweep; for the offsets 0, 62 and 124
            // that angle stays between 0 and 180 degrees, so the sine is never negative there.
            canvas.drawLine((float)top - (float)(this.outerRadius * Math.cos((ang + this.maxSweep) * Math.PI / 180.0D)), (float)top - (float)Math.abs((double)this.outerRadius * Math.sin((ang + this.maxSweep) * Math.PI / 180.0D)), (float)top - (float)(this.innerRadius * Math.cos((ang + this.maxSweep) * Math.PI / 180.0D)), (float)top - (float)Math.abs((double)this.innerRadius * Math.sin((ang + this.maxSweep) * Math.PI / 180.0D)), this.arcPaint);
            canvas.save();
            // Moves the origin to the circle's center, which drawRingSegment needs because it
            // starts its wedge paths at (0, 0).
            canvas.translate((float)top, (float)top);
            RectF outer = new RectF();
            outer.left = -this.outerRadius;
            outer.top = -this.outerRadius;
            outer.right = this.outerRadius;
            outer.bottom = this.outerRadius;
            RectF inner = new RectF();
            inner.left = -this.innerRadius;
            inner.top = -this.innerRadius;
            inner.right = this.innerRadius;
            inner.bottom = this.innerRadius;
            // Every segment below activeIndex is drawn with the same sweepProgress, so with
            // activeIndex 2 segments 0 and 1 fill together at the same pace.
            if (i < this.activeIndex) {
                this.drawRingSegment(canvas, this.startAngle + (this.arcSweep + this.arcGap) * (float)i, this.sweepProgress, outer, inner, this.arcPaint);
            }

            // Drops the translation so the next pass strokes outlines in view coordinates again.
            canvas.restore();
        }

    }

    /**
     * Fills the band between the inner and outer radii for the given sweep, in coordinates
     * centered on the circle.
     */
    private void drawRingSegment(Canvas canvas, float startAngle, float sweepAngle, RectF outer, RectF inner, Paint paint) {
        if (this.usePathClip) {
            paint.setStyle(Paint.Style.FILL);
            // moveTo the center followed by arcTo adds a straight line from the center to the arc
            // start, so each path fills as a pie wedge.
            this.outerPath.moveTo(0.0F, 0.0F);
            this.outerPath.arcTo(outer, startAngle, sweepAngle);
            this.innerPath.moveTo(0.0F, 0.0F);
            this.innerPath.arcTo(inner, startAngle, sweepAngle);
            // The outer wedge minus the inner wedge leaves only the ring band for this sweep.
            this.ringPath.op(this.outerPath, this.innerPath, Path.Op.DIFFERENCE);
            paint.setColor(this.getContext().getResources().getColor(R.color.translucent_pure_white));
            canvas.drawPath(this.ringPath, paint);
            paint.setAlpha(128);
            // These paths are fields shared by every call, so they are emptied here or the next
            // segment would be added onto this one.
            this.outerPath.reset();
            this.innerPath.reset();
            this.ringPath.reset();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.getContext().getResources().getColor(R.color.translucent_pure_white));
            // useCenter true draws a full wedge down to the center; the hole comes only from the
            // clip onDraw sets when usePathClip is false.
            canvas.drawArc(outer, startAngle, sweepAngle, true, paint);
        }

    }

    public void cancelAnimation() {
        // Does nothing when no sweep was started or the last one was already cancelled.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }

    }

    /**
     * Marks which segments fill, then animates their fill after an 800 ms delay over duration,
     * 1000 ms by default, easing in and out.
     */
    public void startSweep(int index) {
        this.activeIndex = index;
        this.animatorSet = new AnimatorSet();
        ValueAnimator startAnimator = ValueAnimator.ofFloat(0.0F, (float)this.maxSweep);
        startAnimator.setInterpolator(this.interpolator);
        startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame stores the new sweep and requests a redraw; onDraw reads it on the
                // next pass.
                sweepProgress = (Float)animator.getAnimatedValue();
                invalidate();
            }
        });
        this.animatorSet.playTogether(new Animator[]{startAnimator});
        this.animatorSet.setDuration(this.duration);
        this.animatorSet.setStartDelay(800L);
        this.animatorSet.start();
    }
}
