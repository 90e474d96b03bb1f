package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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
        if (showAdvanceLight && current > 0 && total > 0) {
            float radius = getHeight() / 2f;
            float x = Math.min(getWidth() - radius, Math.max(radius, getWidth() * (float) current / total - radius));
            canvas.drawCircle(x, radius, radius * 0.6f, lightPaint);
        }
    }
}
