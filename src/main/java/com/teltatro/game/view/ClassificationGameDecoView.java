/*
 * Paints coloured vertical bars at both side edges behind two scrolling-building helpers and
 * forwards lifecycle calls to those helpers. setHelpers stores the helpers and adds their building
 * views as children. start, setSpeed, pause and resume pass each call to whichever helper is
 * non-null, and release tears both down. setMode picks one of three colour pairs for the bars,
 * removes all children and redraws. dispatchDraw paints the bars before the children, so the
 * buildings sit on top.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltatro.game.classification.BuildingItem;
import com.teltatro.game.classification.ScrollingBuildings;
import com.teltatro.utils.ScreenUtils;

public class ClassificationGameDecoView extends RelativeLayout {


    /**
     * Ratios are fractions of the view width. For a width of 1000, the left outer strip spans
     * 0–85.3 and the inner strip spans 85.3–100.
     */
    public static final float BAR_WIDTH_RATIO = 0.0853f;
    public static final float BAR_OFFSET_RATIO = 0f;

    public static final float BAR_OUTER_RATIO = 0.1f;
    public static final float BAR_INNER_RATIO = BAR_WIDTH_RATIO;

    private ScrollingBuildings leftHelper;
    private ScrollingBuildings rightHelper;

    private Paint leftPaint;
    private Paint rightPaint;

    private int viewWidth;
    private int viewHeight;


    public ClassificationGameDecoView(Context context) {
        super(context);
        init(context, null);
    }

    public ClassificationGameDecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClassificationGameDecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Paint tintPaint(Paint paint, int color, int alpha) {
        paint.setColor(getResources().getColor(color));
        paint.setAlpha(alpha);
        return paint;
    }

    private void drawBars(Canvas canvas, boolean left) {
        if (!left) { // draw right part
            // The right side mirrors the left: the leftPaint strip covers 0.9147w–w and the
            // rightPaint strip covers 0.9w–0.9147w. Bar height comes from
            // ScreenUtils.getScreenHeight(false), not from the view height.
            canvas.drawRect(0.91470003f * viewWidth, 0, 1f * viewWidth, ScreenUtils.getScreenHeight(false), leftPaint);
            canvas.drawRect(0.9f * viewWidth, 0, 0.91470003f * viewWidth, ScreenUtils.getScreenHeight(false), rightPaint);

        } else {
            canvas.drawRect(0f * viewWidth,0 , BAR_WIDTH_RATIO * viewWidth, ScreenUtils.getScreenHeight(false), leftPaint);
            canvas.drawRect(BAR_WIDTH_RATIO * viewWidth, 0, BAR_OUTER_RATIO * viewWidth, ScreenUtils.getScreenHeight(false), rightPaint);
        }
    }

    private void drawDecorations(Canvas canvas) {
       drawBars(canvas, true);
       drawBars(canvas, false);
    }

    private void init(Context context, AttributeSet attrs) {
        leftPaint = createPaint();
        rightPaint = createPaint();

        // Both paints are created first because setMode writes their colours; mode 1 gives them
        // colours before the first draw.
        setMode(1);
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private void addItemViews() {
        // A view that already has a parent makes addView throw IllegalStateException. Each
        // building view must therefore be detached, as it is after setMode or release removes all
        // children.
        for (BuildingItem item: leftHelper.getItemList()) {
            addView(item.buildingView);
        }
        for (BuildingItem item: rightHelper.getItemList()) {
            addView(item.buildingView);
        }
    }

    /**
     * After this, start, setSpeed, pause and resume do nothing until setHelpers is called again.
     */
    public void release() {
        if (leftHelper != null) {
            leftHelper.release();
            leftHelper = null;
        }
        if (rightHelper != null) {
            rightHelper.release();
            rightHelper = null;
        }
        removeAllViews();
    }

    public void setSpeed(long speedTime) {
        if (leftHelper != null) {
            leftHelper.setSpeed(speedTime);
        }
        if (rightHelper != null) {
            rightHelper.setSpeed(speedTime);
        }
    }


    public void setHelpers(ScrollingBuildings helper1, ScrollingBuildings helper2) {
        this.leftHelper = helper1;
        this.rightHelper = helper2;
        addItemViews();
    }

    public void start(long speedTime) {
        if (leftHelper != null) {
            leftHelper.start(speedTime);
        }
        if (rightHelper != null) {
            rightHelper.start(speedTime);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Decorations are drawn before the children so the building views paint over the bars.
        drawDecorations(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // drawBars uses this width; it stays 0 until the first layout, so the bars have zero width
        // before then.
        viewWidth = w;
        viewHeight = h;
    }

    public void setMode(int mode) {
        // A mode other than 1, 2 or 3 keeps the current colours but still clears the children and
        // redraws.
        switch (mode) {
            case 1:
                leftPaint.setColor(getResources().getColor(2131099705));
                rightPaint.setColor(getResources().getColor(2131099708));
                break;
            case 2:
                leftPaint.setColor(getResources().getColor(2131099706));
                rightPaint.setColor(getResources().getColor(2131099709));
                break;
            case 3:
                leftPaint.setColor(getResources().getColor(2131099704));
                rightPaint.setColor(getResources().getColor(2131099707));
                break;
        }
        // This also detaches the helpers' building views; setHelpers must run again to show them.
        removeAllViews();
        invalidate();
    }

    public void pause() {
        if (leftHelper != null) {
            leftHelper.pauseAll();
        }
        if (rightHelper != null) {
            rightHelper.pauseAll();
        }
    }

    public void resume() {
        if (leftHelper != null) {
            leftHelper.resumeAll();
        }
        if (rightHelper != null) {
            rightHelper.resumeAll();
        }
    }
}
