/*
 * Draws three filled dots in a row and animates a loading pulse by enlarging one dot at a time. A
 * daemon Timer ticks every 300 ms on its own thread and only posts a message to a main-looper
 * Handler. The radius changes and invalidate calls therefore run on the UI thread. The animation
 * runs while the view is attached and visible: attaching or becoming visible restarts it, and
 * detaching or hiding stops the timer.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.zalsalix.ext.Ext2Kt;

import java.util.Timer;
import java.util.TimerTask;

public class ThreeDotsView extends View {

    private Timer timer;
    private Paint firstDotPaint = new Paint();
    private Paint secondDotPaint = new Paint();
    private Paint thirdDotPaint = new Paint();

    private static final int DOT_COUNT_SMALL = 12;
    private static final int DOT_COUNT_LARGE = 13;
    private static final int ANIMATION_INTERVAL_MS = 300;
    private static final int PHASE_ZERO = 0;
    private static final int PHASE_ONE = 1;
    private static final int PHASE_TWO = 2;

    private int phase = 0;
    /**
     * dotGap doubles as the small dot radius and maxDotRadius as the enlarged one, so a pulse
     * grows a dot from 4dp to 5dp; dotRadius only affects horizontal spacing in onDraw.
     */
    private int dotGap = ScreenUtils.dpToPx(4.0f);
    private int maxDotRadius = ScreenUtils.dpToPx(5.0f);
    ;
    private int dotRadius = ScreenUtils.dpToPx(4.0f);

    private int firstDotRadius = dotGap;
    private int secondDotRadius = dotGap;
    private int thirdDotRadius = dotGap;

    public void setDotColor(int color) {
        this.firstDotPaint.setColor(color);
        this.secondDotPaint.setColor(color);
        this.thirdDotPaint.setColor(color);
        invalidate();
    }

    public ThreeDotsView(Context context) {
        this(context, null);
    }

    public ThreeDotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        configurePaint(firstDotPaint);
        configurePaint(secondDotPaint);
        configurePaint(thirdDotPaint);
    }

    private void configurePaint(Paint paint) {
        if (paint == null) {
            return;
        }
        paint.setColor(Ext2Kt.requireColor(getContext(), R.color.colorAccent));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Bound to the main looper so advanceFrame runs on the UI thread even though the timer fires
     * elsewhere.
     */
    private Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            advanceFrame();
        }
    };

    private void advanceFrame() {
        // Cycles phase 0, 1, 2, 0. Because startAnimation leaves phase at 0 with the first dot
        // enlarged, the first tick enlarges the second dot.
        phase++;
        if (phase > 2) {
            phase = 0;
        }
        switch (phase) {
            case PHASE_ZERO:
                firstDotRadius = maxDotRadius;
                secondDotRadius = dotGap;
                thirdDotRadius = dotGap;

                invalidate();
                break;
            case PHASE_ONE:
                firstDotRadius = dotGap;
                secondDotRadius = maxDotRadius;
                thirdDotRadius = dotGap;
                invalidate();
                invalidate();
                break;
            case PHASE_TWO:
                firstDotRadius = dotGap;
                secondDotRadius = dotGap;
                thirdDotRadius = maxDotRadius;
                invalidate();
                invalidate();
                break;
            default:
                break;
        }
    }

    public void stopAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startAnimation() {
        // Cancelling any running timer first keeps repeated starts, such as attach followed by a
        // visibility change, from stacking two timers.
        stopAnimation();
        phase = 0;
        firstDotRadius = maxDotRadius;
        secondDotRadius = dotGap;
        thirdDotRadius = dotGap;

        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                animationHandler.sendEmptyMessage(1);
            }
        };
        // First tick after 300 ms and then every 300 ms, so each dot stays enlarged for 300 ms and
        // a full cycle takes 900 ms.
        timer.schedule(task, ANIMATION_INTERVAL_MS, ANIMATION_INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();

        // Centers sit at odd multiples of dotGap plus dotRadius. With both at 4dp the dots are
        // centered 8dp, 24dp and 40dp from the left, 16dp apart, all on the vertical middle.
        canvas.drawCircle(dotGap + dotRadius, height / 2, firstDotRadius, firstDotPaint);
        canvas.drawCircle(3 * dotGap + 3 * dotRadius, height / 2, secondDotRadius, secondDotPaint);
        canvas.drawCircle(5 * dotGap + 5 * dotRadius, height / 2, thirdDotRadius, thirdDotPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ancestors' visibility changes also arrive here and are ignored, so only this view's own
        // visibility starts or stops the timer.
        if (changedView != this) {
            return;
        }
        if (visibility == VISIBLE) {
            startAnimation();
            invalidate();
        } else {
            stopAnimation();
        }
    }
}
