package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The lesson progress bar of com.teltatro.ui.layouts, with an optional light at the leading edge
 * of the filled part that shows where the learner has got to.
 */
public class CustomProgressBar extends com.teltatro.ui.layouts.CustomProgressBar {
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showAdvanceLight;
    private int total = 10;
    private int current;
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasProgressColor;
    private boolean showStar;
    private boolean fullStar;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lightPaint.setColor(0xCCFFFFFF);
        setWillNotDraw(false);
    }

    public void setShowAdvanceLight(boolean show) {
        showAdvanceLight = show;
        invalidate();
    }

    /** Paints the filled part in one colour (a combo colour) over the default image. */
    public void setProgressColor(int color) {
        colorPaint.setColor(color);
        hasProgressColor = true;
        invalidate();
    }

    public boolean getShowStar() {
        return showStar;
    }

    /** A star at the end of the bar: shown while a perfect lesson nears its end. */
    public void setStarShown(boolean shown) {
        showStar = shown;
        if (!shown) {
            fullStar = false;
        }
        invalidate();
    }

    public void updateStar(boolean shown) {
        setStarShown(shown);
    }

    public void hideStar() {
        setStarShown(false);
    }

    /** The star filled in gold: the last question of a lesson without mistakes. */
    public void showFullStar() {
        showStar = true;
        fullStar = true;
        invalidate();
    }

    /** The light at the leading edge of the filled part. */
    public void startShine() {
        setShowAdvanceLight(true);
    }

    public void resetProgress() {
        setShowAdvanceLight(false);
        setCurrentProgress(0);
    }

    @Override
    public void setCurrentProgress(int progress) {
        current = Math.min(progress, total);
        super.setCurrentProgress(progress);
    }

    @Override
    public void setTotalProgress(int progress) {
        total = progress;
        super.setTotalProgress(progress);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = getHeight() / 2f;
        if (hasProgressColor && current > 0 && total > 0) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth() * (float) current / total, getHeight()), radius, radius, colorPaint);
        }
        if (showStar && getHeight() > 0) {
            starPaint.setStyle(fullStar ? Paint.Style.FILL : Paint.Style.STROKE);
            starPaint.setStrokeWidth(radius / 4f);
            starPaint.setColor(fullStar ? 0xFFFFC107 : 0xFFB3B3B3);
            canvas.drawPath(starPath(getWidth() - radius, radius, radius * 0.9f), starPaint);
        }
        if (showAdvanceLight && current > 0 && total > 0) {
            float x = Math.min(getWidth() - radius, Math.max(radius, getWidth() * (float) current / total - radius));
            canvas.drawCircle(x, radius, radius * 0.6f, lightPaint);
        }
    }

    private static Path starPath(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (Math.cos(angle) * len);
            float y = cy + (float) (Math.sin(angle) * len);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
