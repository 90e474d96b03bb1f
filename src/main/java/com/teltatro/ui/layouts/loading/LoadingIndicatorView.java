/*
 * A View that draws a loading indicator through a BallIndicatorAnimator. The constructors read one
 * color attribute into a fill Paint and create the animator targeting this view. The first
 * onLayout starts the animator, and onDraw hands all drawing to it along with that paint. The size
 * defaults to 45 dp in each dimension; an AT_MOST limit can shrink it, and an EXACTLY spec
 * replaces it.
 */
package com.teltatro.ui.layouts.loading;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.StyleableAttrs;

public class LoadingIndicatorView extends View {

    public static final int MIN_SIZE_DP = 23;

    public static final int DEFAULT_SIZE_DP = 45;

    /**
     * Animator
     */
    IndicatorAnimator animator;

    /**
     * Paint
     */
    Paint paint;
    int color;
    /**
     * Control whether the indicator animation has started
     */
    private boolean started;

    public LoadingIndicatorView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * The result is truncated toward zero. For example, 45 dp at density 2.75 gives 123.75, which
     * becomes 123 px.
     */
    private int dpToPx(int dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    /**
     * UNSPECIFIED keeps the default, EXACTLY takes the spec size, and AT_MOST takes the smaller of
     * the two. For example, a default of 90 px with AT_MOST 60 gives 60.
     */
    private int measureSize(int defaultSize, int measureSpec) {

        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    /**
     * Init the attributes (from xml e.g.)
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {

        //Load defined attributes and map them to the styleable variables
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.teltatro.StyleableAttrs.AvatarStyleables.LoadingIndicatorView);
        // Index 0 of the styleable array is the indicator color, which defaults to white. The
        // array is recycled right after this last read.
        color = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();

        //Init paint with the specified color
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //Init animator
        initAnimator();
    }

    private void initAnimator() {
        // The animator needs this view as its target so it can drive redraws of it.
        animator = new BallIndicatorAnimator();
        animator.setTarget(this);
    }

    /**
     * Start the animation
     */
    void startAnimation() {
        animator.start();
    }

    /**
     * Draw the indicator
     */
    void drawIndicator(Canvas canvas) {
        // Drawing is left entirely to the animator, which receives the paint that initAttributes
        // configured.
        animator.draw(canvas, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The started flag makes the animator start only on the first layout pass, not on every
        // relayout.
        if (!started) {
            started = true;
            startAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height use the same 45 dp default, so the indicator is square unless the
        // parent constrains one side.
        setMeasuredDimension(
                measureSize(dpToPx(DEFAULT_SIZE_DP), widthMeasureSpec),
                measureSize(dpToPx(DEFAULT_SIZE_DP), heightMeasureSpec)
        );
    }

    public @interface IndicatorStyle {
    }
}
