/*
 * Lays out a floating action menu. Child 0 is a button anchored near the bottom-right corner, and
 * the other children are satellites. onLayout parks the satellites hidden at that button's center
 * and records target points for them on arcs above and to its left. expand and collapse build the
 * animators once per changed layout: one per satellite, plus a final ring animator. They run them
 * forwards or in reverse, moving, scaling and fading the satellites while two translucent circles
 * behind the children grow or shrink. centerX, centerY, satellitePositions and animators are
 * shared state, so onLayout must run before the first expand or collapse for the positions to
 * exist.
 */
package com.teltatro.views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SatelliteLayout extends FrameLayout {

    /**
     * Angles in degrees for children 1 to 3 on the big arc. placeSatellite measures them from the
     * leftward direction, so 6 sits almost level with the center and 84 almost straight above it.
     */
    private final static int[] SATELLITE_ANGLES = new int[]{6, 45, 84};
    /**
     * Angles for children 4 and 5 on the small arc, used only when there are exactly six children.
     */
    private final static int[] SATELLITE_ANGLES_EXTRA = new int[]{12, 30 + 48};
    /**
     * Angle for child 4 on the small arc when there are exactly five children.
     */
    private final static int DEFAULT_ANGLE = 45;
    /**
     * Big arc radius in pixels, 64% of screen width rounded to nearest: for a width of 1080, 691.2
     * + 0.5 truncates to 691. It is also the final radius of the outer ring.
     */
    private int bigRadius = (int) (ScreenUtils.getScreenWidth()*0.64f + 0.5f);
    /**
     * Small arc radius and final inner ring radius, 30% of screen width rounded the same way.
     */
    private int smallRadius = (int) (ScreenUtils.getScreenWidth()*0.3f + 0.5f);
    private Paint innerPaint;
    private Paint outerPaint;
    private int centerX, centerY;
    private boolean expanded = false;
    private int centerSize = ScreenUtils.dpToPx(60f);
    /**
     * Satellites start at a scale of centerSize / maxScaleSize and grow to full size, as worked
     * out in the scale formula in buildAnimators.
     */
    private int maxScaleSize = (int) (ScreenUtils.getScreenWidth()*0.32f + 0.5f);
    private int outerColor = Color.parseColor("#1A17DB8f");
    private int innerColor = Color.parseColor("#3317DB8f");
    /**
     * Current ring radii, zero until the ring animator first runs; drawRings reads them on every
     * draw.
     */
    private int innerRadius = 0;
    private int outerRadius = 0;
    /**
     * Duration in milliseconds shared by every animator.
     */
    private int animDuration = 200;

    public SatelliteLayout(Context context) {
        this(context, null);
    }

    public SatelliteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SatelliteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    /**
     * Centers child 0 in a centerSize square whose center is 30dp from the right and bottom edges.
     * It stores that center in centerX and centerY, which placeSatellite, the animators and
     * drawRings all read.
     */
    private void layoutCenterChild() {
        View centerChild = getChildAt(0);
        int marginX = ScreenUtils.dpToPx(30f);
        int marginY = ScreenUtils.dpToPx(30f);
        centerX = getMeasuredWidth() - centerSize / 2 - marginX;
        centerY = getMeasuredHeight() - centerSize / 2 - marginY;
        centerChild.layout(centerX - centerSize / 2, centerY - centerSize / 2,
                centerX + centerSize / 2, centerY + centerSize / 2);
    }


    /**
     * The outer ring is drawn first so the smaller inner ring paints on top of it.
     */
    private void drawRings(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        innerPaint = new Paint();
        innerPaint.setColor(innerColor);
        innerPaint.setAntiAlias(true);

        outerPaint = new Paint();
        outerPaint.setColor(outerColor);
        outerPaint.setAntiAlias(true);

    }

    /**
     * One animator per satellite in child order, followed by the ring animator as the last
     * element; onLayout empties it.
     */
    List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Target point for child i + 1 at index i, filled in child order by placeSatellite.
     */
    List<int[]> satellitePositions = new ArrayList<>();

    private void buildAnimators() {
        // animators are built once per changed layout and reused afterwards
        if (CollectionUtils.isNotEmptyCollection(animators)) {
            return;
        }

        // The satellite loop starts at 1 because child 0 is the center button.
        animators.clear();ALL: {
            AnimatorSet set = new AnimatorSet();
            for (int i = 1; i < getChildCount(); i++) {
                if (i == 0) {
                    break ALL;
                }
                View satellite = getChildAt(i);
                int satelliteWidth = satellite.getMeasuredWidth();
                int satelliteHeight = satellite.getMeasuredHeight();
                // Position i - 1 belongs to child i, which matches the order onLayout places them
                // in. This needs onLayout to have run. Targets are captured when the animators
                // are built, once per changed layout.
                final int satelliteX = satellitePositions.get(i - 1)[0];
                // The vertical target is shifted by half the height minus half the width, which is
                // zero for square children.
                final int satelliteY = satellitePositions.get(i - 1)[1] + satelliteHeight / 2
                        - satelliteWidth / 2;

                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(animDuration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        // The translation moves the satellite from the center toward its target:
                        // at progress 0.5 it has covered half of satelliteX - centerX
                        // horizontally.
                        float x = (centerX - satelliteX) * 1.0f * progress * -1;
                        float y = (centerY - satelliteY) * 1.0f * progress * -1;
                        // Scale runs from centerSize / maxScaleSize at progress 0 to exactly 1 at
                        // progress 1. With centerSize 180 and maxScaleSize 346, for example, it
                        // starts near 0.52.
                        float scale = 1 - (maxScaleSize - centerSize) * 1.0f * (1 - progress) / maxScaleSize;
                        satellite.setTranslationX(x);
                        satellite.setTranslationY(y);
                        satellite.setScaleX(scale);
                        satellite.setScaleY(scale);
                        satellite.setAlpha(progress);
                    }
                });

                animators.add(animator);

            }

            // The ring animator runs its value from 1 to 0, and the listener flips it with 1 -
            // value, so p grows from 0 to 1 on start and shrinks back on reverse.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(animDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float p = 1 - (float) animator.getAnimatedValue();
                    innerRadius = (int)(smallRadius * p);
                    outerRadius = (int)(bigRadius * p);
                    // invalidate is needed because the radii are plain fields that only
                    // dispatchDraw reads.
                    invalidate();
                }
            });
            animators.add(animator);
        }
    }

    // records the satellite's target position on the arc and parks it hidden at the center
    private void placeSatellite(View view, int r, int angle) {
        // Converts degrees to radians. The target is then offset left by r times cos and up by r
        // times sin, so with r 691 at 45 degrees both offsets are about 488 pixels.
        double rAngle = (angle * 1.0f / 180 * Math.PI);
        int satelliteX = (int) (centerX - r * Math.cos(rAngle));
        int satelliteY = (int) (centerY - r * Math.sin(rAngle));
        int widht = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        satellitePositions.add(new int[]{satelliteX, satelliteY});
        // Alpha 0 keeps the parked satellite invisible until the expand animator fades it in.
        view.setAlpha(0f);
        view.layout(centerX - widht / 2, centerY - height / 2,
                centerX + widht / 2, centerY + height / 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rings are painted before the children so they appear behind the button and the
        // satellites.
        drawRings(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * reverse() plays each animator from its end back to its start, so satellites return to the
     * center while shrinking and fading, and the rings shrink to zero. expanded changes at once,
     * not when the animation ends.
     */
    public void collapse() {
        expanded = false;
        buildAnimators();
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).reverse();
        }
    }

    /**
     * Starts each animator from its start value; expanded is true as soon as this is called.
     */
    public void expand() {
        expanded = true;
        buildAnimators();
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).start();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // An unchanged layout leaves the children where they are and keeps the recorded positions
        // and built animators.
        if (!changed) {
            return;
        }
        if (getChildCount() == 0) {
            return;
        }

        layoutCenterChild();
        satellitePositions.clear();
        // Clearing the animators makes the next expand or collapse rebuild them against the new
        // center and positions.
        animators.clear();
        int childCount = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == 0) {
                layoutCenterChild();
            } else if (i > 0 && i < 4) {
                placeSatellite(getChildAt(i), bigRadius, SATELLITE_ANGLES[i - 1]);
            } else if (childCount == 5 && i == 4) {
                placeSatellite(getChildAt(i), smallRadius, DEFAULT_ANGLE);
            } else if (childCount == 6 && i >= 4) {
                placeSatellite(getChildAt(i), smallRadius, SATELLITE_ANGLES_EXTRA[i - 4]);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so placeSatellite and buildAnimators can read their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * These setters store the value as pixels without conversion. It takes effect at the next
     * changed layout.
     */
    public SatelliteLayout setCenterSize(int dp) {
        centerSize = dp;
        return this;
    }

    public SatelliteLayout setMaxScaleSize(int dp) {
        maxScaleSize = dp;
        return this;
    }

    public SatelliteLayout setSmallRadius(int dp) {
        smallRadius = dp;
        return this;
    }

    public SatelliteLayout setBigRadius(int dp) {
        bigRadius = dp;
        return this;
    }
}
