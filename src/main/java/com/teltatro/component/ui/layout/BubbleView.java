/*
 * Plays a burst of coloured dots. restart() places a set of dots at the view's centre, and each
 * dot flies out along a fixed angle: it grows fast, then drifts further while it shrinks and
 * fades. The bubble type sets how many dots there are, which BALL_ANGLES they use and their
 * colour. Animators drive each dot's position, size and alpha through property setters and
 * invalidate the view on every update, and onDraw paints each dot where it is now. The view must
 * be laid out before restart(), and setBubbleType must come before restart() to take effect.
 */
package com.teltatro.component.ui.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.teltatro.R;

import java.util.ArrayList;

public class BubbleView extends View {
    public  static final int TYPE_PRIMARY = 0;
    public  static final int TYPE_SECONDARY = 1;
    public static final int TYPE_TERTIARY = 2;

    public static final int COLOR_RED = 0xfff4292b;
    public static final int COLOR_GRAY = 0xff8080ff;
    public static final int COLOR_TEAL = 0xff47d852;
    public static final int COLOR_YELLOW = 0xfffe9f3f;

    /**
     * Dot travel radius as a share of half the view width; a 300 px wide view gives mBallRadius =
     * 150 * 2/3 = 100.
     */
    private static final float BALL_SIZE_RATIO = 2/3.0f;
    /**
     * Flight directions in degrees, clockwise from straight up, because animateBall adds sin to x
     * and subtracts cos from y: 0 points up and 90 points right.
     */
    private static final float[] BALL_ANGLES = {
            30.0f, 66.0f, 114.0f, 148.0f,
            166.0f, 222.0f, 260.0f, 326.0f
    };
    /**
     * Launch order as indexes into BALL_ANGLES. The array length is also the dot count for its
     * type, so primary uses all eight angles, secondary five and tertiary three. Every value must
     * stay below BALL_ANGLES.length.
     */
    private static final int[] ORDER_PRIMARY = {
        1, 6, 3, 7, 0, 4, 2, 5
    };
    private static final int[] ORDER_SECONDARY = {
            1, 3, 6, 7, 5
    };
    private static final int[] ORDER_TERTIARY = {
            6, 0, 4
    };


    private int mWidth;
    private int mBallRadius;

    private Paint mPaint;
    private int mMaxSize;
    private int mMediaSize;

    /**
     * Chooses the order table and the colour; any value other than primary or secondary falls back
     * to tertiary.
     */
    private int mBubbleType = 0;

    private ArrayList<Ball> mBubbles = new ArrayList<>();

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Maps the i-th dot to its angle index for the current type; i must be below getBallCount(),
     * which reads the same table.
     */
    private int getBallIndex(int index) {
        switch (mBubbleType) {
            case TYPE_PRIMARY:
                return ORDER_PRIMARY[index];
            case TYPE_SECONDARY:
                return ORDER_SECONDARY[index];
            case TYPE_TERTIARY:
            default:
                return ORDER_TERTIARY[index];
        }
    }

    /**
     * The colour is fixed here, so a later setBubbleType does not recolour dots that already
     * exist.
     */
    private Ball createBall(float startX, float startY) {
        OvalShape ovalShape = new OvalShape();
        ovalShape.resize(0f,0f);
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        drawable.getPaint().setColor(getCurrentBallColor());
        Ball ball = new Ball(drawable);
        ball.setX(startX);
        ball.setY(startY);
        return ball;
    }

    private void animateBall(Ball ball, float angle, float fMaxSize, float fMediaSize, long startDelay) {
        double radian = Math.toRadians(angle);
        float sinA = (float) Math.sin(radian);
        float cosA = (float) Math.cos(radian);

        float startX = ball.getX();
        float startY = ball.getY();

        // Integer division, so with mBallRadius 100 the burst moves each dot 50 px; at 30 degrees
        // from a 150,150 centre it ends near 175, 106.7.
        float finalRadius = mBallRadius / 2;

        ValueAnimator xExplodeAnimator = ObjectAnimator.ofFloat(ball,"X", startX + finalRadius * sinA);
        // Only the x animators redraw the view; x and y run together in each phase, so one
        // invalidate per frame covers both.
        xExplodeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        ObjectAnimator yExplodeAnimator = ObjectAnimator.ofFloat(ball, "Y", startY - finalRadius * cosA);
        // Given a single value, these start from the dot's current width and height and grow them
        // to fMaxSize.
        ObjectAnimator sizeExplodeAnimatorX = ObjectAnimator.ofFloat(ball,"Width",fMaxSize);
        ObjectAnimator sizeExplodeAnimatorY = ObjectAnimator.ofFloat(ball,"Height", fMaxSize);
        AnimatorSet explodeAnimator = new AnimatorSet();
        explodeAnimator.setDuration(300);
        explodeAnimator.setInterpolator(new AccelerateInterpolator());
        explodeAnimator.play(xExplodeAnimator).with(yExplodeAnimator).with(sizeExplodeAnimatorX).with(sizeExplodeAnimatorY);
        // Played in the hide phase, so the fade from opaque to transparent lasts the full 2000 ms.
        ObjectAnimator alphaAmnimator = ObjectAnimator.ofInt(ball,"alpha", 255,0);

        // Hide moves the dot half the view width from its start; a 300 px view at 30 degrees gives
        // x = 150 + 0.5 * 150 = 225.
        ValueAnimator xHidAminator = ObjectAnimator.ofFloat(ball,"X", startX + sinA * mWidth / 2f);
        xHidAminator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        ObjectAnimator yHidAnimator = ObjectAnimator.ofFloat(ball,"Y", startY - cosA * mWidth / 2f);
        ValueAnimator sizeHideAnimatorX = ObjectAnimator.ofFloat(ball, "Width", 0f);
        // The evaluator drives the size through fMaxSize and fMediaSize before it reaches 0,
        // instead of a straight shrink.
        sizeHideAnimatorX.setEvaluator(this.new SizeEvaluator(fMaxSize, fMediaSize));
        ValueAnimator sizeHideAnimatorY = ObjectAnimator.ofFloat(ball, "Height", 0f);
        sizeHideAnimatorY.setEvaluator(this.new SizeEvaluator(fMaxSize, fMediaSize));
        AnimatorSet hidAnimator = new AnimatorSet();
        hidAnimator.setInterpolator(new DecelerateInterpolator());
        hidAnimator.setDuration(2000);
        hidAnimator.play(xHidAminator).with(yHidAnimator).with(sizeHideAnimatorX).with(sizeHideAnimatorY).with(alphaAmnimator);

        // The 300 ms burst finishes before the 2000 ms hide starts; the delay staggers each dot's
        // whole sequence.
        AnimatorSet set = new AnimatorSet();
        set.play(explodeAnimator).before(hidAnimator);
        set.setStartDelay(startDelay);
        set.start();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(COLOR_GRAY);
        mPaint.setStrokeWidth(2);

        // Read once at construction in pixels; they become the peak and middle sizes for the dots.
        mMaxSize = getResources().getDimensionPixelSize(R.dimen.bubbleview_max_size);
        mMediaSize = getResources().getDimensionPixelSize(R.dimen.bubbleview_media_size);
    }

    private void startBubbles() {
        // The width is read now, so a view that is not laid out (width 0) starts every dot at 0,0
        // with no travel.
        mWidth = getWidth();
        mBallRadius = (int) (mWidth / 2f * BALL_SIZE_RATIO);

        // Old dots are dropped from drawing, and each restart builds fresh ones at the centre.
        mBubbles.clear();
        int ballCount = getBallCount();
        for(int i = 0; i < ballCount; i ++) {
            mBubbles.add(createBall(mWidth / 2f,mWidth / 2f));
        }

        // Each dot starts 100 ms after the previous one, so the eighth primary dot launches at 700
        // ms.
        long offset = 0;
        for(int i = 0; i < mBubbles.size(); i ++) {
            Ball ball = mBubbles.get(i);
            int index = getBallIndex(i);
            animateBall(ball, BALL_ANGLES[index], mMaxSize, mMediaSize, offset);
            offset += 100;
        }
    }

    private int getBallCount() {
        switch (mBubbleType) {
            case TYPE_PRIMARY:
                return ORDER_PRIMARY.length;
            case TYPE_SECONDARY:
                return ORDER_SECONDARY.length;
            case TYPE_TERTIARY:
            default:
                return ORDER_TERTIARY.length;
        }
    }

    private int getCurrentBallColor() {
        switch (mBubbleType) {
            case TYPE_PRIMARY:
                return COLOR_TEAL;
            case TYPE_SECONDARY:
                return COLOR_YELLOW;
            case TYPE_TERTIARY:
            default:
                return COLOR_RED;
        }
    }

    public void restart() {
        startBubbles();
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        for(Ball ball: mBubbles) {
            canvas.save();
            // Ball x and y hold the dot's centre, so the canvas is shifted back by half the size
            // to the top-left corner before the shape draws.
            canvas.translate(ball.getX() - ball.getWidth() / 2f, ball.getY() - ball.getHeight() / 2f);
            ball.getShape().draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Takes effect only at the next restart(); dots already moving keep their count, angles and
     * colour.
     */
    public void setBubbleType(int type) {
        mBubbleType = type;
    }


    // Grows from the start value to mStartSize, eases to mEndSize, then reaches the end value.
    private class SizeEvaluator implements TypeEvaluator {
        /**
         * Split points of the eased fraction: 0 to 0.15 rises to mStartSize, 0.15 to 0.80 moves to
         * mEndSize, and the rest ends at endValue.
         */
        private static final float FRACTION_START = 0.15f;
        private static final float FRACTION_END = 0.80f;

        private float mStartSize;
        private float mEndSize;

        public SizeEvaluator(float mStartSize, float mEndSize) {
            this.mStartSize = mStartSize;
            this.mEndSize = mEndSize;
        }

        /**
         * With mStartSize 40, mEndSize 20 and an end of 0, fraction 0.475 gives 40 - 20 * 0.325 /
         * 0.65 = 30, and 0.9 gives 20 - 20 * 0.1 / 0.2 = 10.
         */
        public Float interpolate(float fraction, Float startValue, Float endValue ) {
            if (fraction < FRACTION_START) {
                return startValue + (mStartSize - startValue) * fraction / FRACTION_START;
            } else if (fraction < FRACTION_END){
                return mStartSize + (mEndSize - mStartSize) * (fraction - FRACTION_START) / (FRACTION_END - FRACTION_START);
            } else {
                return mEndSize + (endValue - mEndSize) * (fraction - FRACTION_END) / (1.0f - FRACTION_END);
            }
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction,(Float)startValue, (Float)endValue);
        }
    }
}
