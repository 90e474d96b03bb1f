/*
 * Draws a filled circle that can spread out like a ripple. The animation grows the square view
 * from the base width by mSpreadSize while the alpha fades from 255 to 0. Each size step resizes
 * the layout params and moves the view so it stays centred on the base location. setBaseWidth and
 * setBaseLocation must be called first; without a positive base width, start() and onDraw do
 * nothing.
 */
package com.teltatro.component.ui.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.teltatro.R;

public class SpreadLayout extends View {
    private static final String TAG = "SpreadLayout";

    private static final int COLOR_TEAL = 0xff47d852;

    private Paint mPaint;

    /**
     * This default is replaced by the spread_size dimension in initSpread.
     */
    private int mSpreadSize = 50;

    private int mBaseWidth = -1;
    private int mBaseX;
    private int mBaseY;

    private long mDuration = 800;

    private boolean mIsRepeat = false;

    private AnimatorSet mAnimatorSet;

    public SpreadLayout(Context context) {
        this(context, null);
    }

    public SpreadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpread();
    }

    private void initSpread() {
        mSpreadSize = getResources().getDimensionPixelSize(R.dimen.spread_size);

        // The default paint style is fill, so the circle is solid and the zero stroke width has no
        // effect on it.
        mPaint = new Paint();
        mPaint.setStrokeWidth(0f);
        mPaint.setColor(COLOR_TEAL);
    }

    public void start() {
        if (mBaseWidth <= 0)
            return;

        startSpreadAnimation(mDuration, mIsRepeat);
    }

    /**
     * A new set is built on each call; isRepeat makes both children loop until stop().
     */
    public void startSpreadAnimation(long duration, boolean isRepeat) {
        ObjectAnimator spreadAnimator = ObjectAnimator.ofInt(this, "SpreadSize", mBaseWidth, mBaseWidth + mSpreadSize);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "SpreadAlpha", 255, 0);

        if (isRepeat) {
            spreadAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(spreadAnimator).with(alphaAnimator);
        mAnimatorSet.start();
    }

    public void stop() {
        if (null != mAnimatorSet) {
            // end() moves the children to their final values rather than leaving them mid-step.
            mAnimatorSet.end();
        }
    }

    public int getSpreadSize() {
        return getWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(mBaseWidth > 0)
            canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, getWidth() / 2f, mPaint);
    }

    /**
     * Position used as the top-left corner at base width; the array needs at least two entries.
     */
    public void setBaseLocation(int[] location) {
        mBaseX = location[0];
        mBaseY = location[1];
    }

    public void setBaseWidth(int width) {
        mBaseWidth = width;
    }

    public void setCircleColor(int color) {
        mPaint.setColor(color);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setIsRepeat(boolean isRepeat) {
        mIsRepeat = isRepeat;
    }

    public void setSpreadAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidate();
    }

    public void setSpreadSize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = size;
        params.height = size;

        // With base 100, spread 50 and size 150, the offset is 50, so the view moves 25 px left
        // and up to keep its centre.
        int offset = size - mBaseWidth;
        setX(mBaseX - offset / 2f);
        setY(mBaseY - offset / 2f);
        setLayoutParams(params);
    }
}
