/*
 * Animated three-dot indicator. onDraw paints three dots on the vertical centre, and the first
 * draw after construction or reattachment starts a daemon Timer that ticks every 200 ms. Each tick
 * posts a message to a main-looper Handler. The handler's advanceFrame cycles phase 0, 1, 2, 3,
 * then back to 0: phase 0 restores all three dots to the loading colour, and each later phase
 * switches one more dot to colorBgContainer before invalidating. Detaching cancels the timer and
 * re-arms the start for the next draw.
 */
package com.teltatro.ui.comment.widget;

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

import java.util.Timer;
import java.util.TimerTask;

/**
　　* FileName LineDotsLoadingView
　　* Description 带动画的三个点
　　*/
public class LineDotsLoadingView extends View {

    private static final int TIMER_INTERVAL = 200;
    private static final int PHASE_RESET = 0;
    private static final int PHASE_FIRST = 1;
    private static final int PHASE_SECOND = 2;
    private static final int PHASE_THIRD = 3;
    private static final int COLOR_NORMAL = 12;
    private static final int COLOR_HIDDEN = 13;

    private Timer timer;
    private Paint dot1Paint = new Paint();
    private Paint dot2Paint = new Paint();
    private Paint dot3Paint = new Paint();
    private int phase = 0;
    /**
     * Sizes are converted from dp once, when the view is created.
     */
    private int dotRadius = ScreenUtils.dpToPx(2);
    private int dotSpacing = ScreenUtils.dpToPx(5);
    private boolean aminationPending = true;
    /**
     * Runs on the main thread, so the Timer thread itself never changes the paints or calls
     * invalidate.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            advanceFrame();
        }
    };

    private void initPaints(Context context) {
        setupPaint(dot1Paint);
        setupPaint(dot2Paint);
        setupPaint(dot3Paint);
    }

    private void setupPaint(Paint paint) {
        if (paint == null)
            return;
        paint.setColor(getResources().getColor(R.color.pullLoadingTextColor));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Type 12 restores pullLoadingTextColor; any other value, such as 13, sets colorBgContainer.
     */
    private void setDotColor(Paint paint, int type) {
        if (paint == null)
            return;
        if (type == 12) {
            paint.setColor(getResources().getColor(R.color.pullLoadingTextColor));
        } else {
            paint.setColor(getResources().getColor(R.color.colorBgContainer));
        }
    }

    /**
     * From phase 3 the increment gives 4, which wraps to 0 and restores all three dots. Phases 1,
     * 2 and 3 then recolour dots 1, 2 and 3 in turn, one per 200 ms tick.
     */
    private void advanceFrame() {
        phase++;
        if (phase > 3)
            phase = 0;
        switch (phase) {
            case 0:
                setDotColor(dot1Paint, 12);
                setDotColor(dot2Paint, 12);
                setDotColor(dot3Paint, 12);
                invalidate();
                break;
            case 1:
                setDotColor(dot1Paint, 13);
                invalidate();
                break;
            case 2:
                setDotColor(dot2Paint, 13);
                invalidate();
                break;
            case 3:
                setDotColor(dot3Paint, 13);
                invalidate();
                break;
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, which is why startTimer creates a new one
     * each time.
     */
    public void stopTimer() {
        if (null != timer)
            timer.cancel();
    }

    /**
     * Resets the phase, then schedules the first tick after 200 ms and one every 200 ms after
     * that.
     */
    public void startTimer() {
        phase = 0;
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                // The handler never reads the message code; every message advances one frame.
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 200, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
        aminationPending = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();

        // Dot centres sit at s + r, 3(s + r) and 5(s + r), which leaves a gap of 2s between
        // neighbouring dots. At 3x density the centres are at 21, 63 and 105 px.
        canvas.drawCircle(dotSpacing + dotRadius, height / 2, dotRadius, dot1Paint);
        canvas.drawCircle(dotSpacing * 3 + dotRadius * 3, height / 2, dotRadius, dot2Paint);
        canvas.drawCircle(dotSpacing * 5 + dotRadius * 5, height / 2, dotRadius, dot3Paint);
        // The animation starts on the first draw after the view is attached. Detaching sets the
        // flag back to true.
        if (aminationPending) {
            aminationPending = false;
            startTimer();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public LineDotsLoadingView(Context context) {
        this(context, null);
    }

    public LineDotsLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }
}
