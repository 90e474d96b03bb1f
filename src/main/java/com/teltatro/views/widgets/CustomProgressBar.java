package com.teltatro.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The lesson progress bar of com.teltatro.ui.layouts, with an optional light at the leading edge
 * of the filled part that shows where the learner has got to, a fill colour that follows the
 * combo, and a star at the end of the bar: outlined while a perfect lesson is within reach, filled
 * once it is reached, and made to shine on each step towards it.
 */
public class CustomProgressBar extends com.teltatro.ui.layouts.CustomProgressBar {
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showAdvanceLight;
    private int total = 10;
    private int current;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final RectF fillRect = new RectF();
    private Integer progressColor;
    private boolean showStar;
    private boolean fullStar;
    private float shine;
    private ValueAnimator shineAnimator;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lightPaint.setColor(0xCCFFFFFF);
        starPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        setWillNotDraw(false);
    }

    /** Back to the start: no progress, no star, the bar's own colour. */
    public void initView() {
        progressColor = null;
        showStar = false;
        fullStar = false;
        setCurrentProgress(0);
    }

    public void resetProgress() {
        setCurrentProgress(0);
    }

    /** Colour of the filled part from now on. */
    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public boolean getShowStar() {
        return showStar;
    }

    /** Shows the outlined star at the end of the bar, or hides the star. */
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

    /** The star is reached: it is shown filled. */
    public void showFullStar() {
        showStar = true;
        fullStar = true;
        invalidate();
    }

    /** One glow of the star (and the bar's end), fading in and out over 600 ms. */
    public void startShine() {
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        shineAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        shineAnimator.setDuration(600);
        shineAnimator.addUpdateListener(animation -> {
            shine = (float) animation.getAnimatedValue();
            invalidate();
        });
        shineAnimator.start();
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
        float h = getHeight();
        if (progressColor != null && current > 0 && total > 0) {
            fillPaint.setColor(progressColor);
            fillRect.set(0, 0, Math.min(getWidth(), getWidth() * (float) current / total), h);
            canvas.drawRoundRect(fillRect, h / 2f, h / 2f, fillPaint);
        }
        if (showStar && h > 0) {
            drawStar(canvas, getWidth() - h / 2f, h / 2f, h * 0.45f);
        }
        if (showAdvanceLight && current > 0 && total > 0) {
            float radius = getHeight() / 2f;
            float x = Math.min(getWidth() - radius, Math.max(radius, getWidth() * (float) current / total - radius));
            canvas.drawCircle(x, radius, radius * 0.6f, lightPaint);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            float r = (i % 2 == 0) ? radius : radius * 0.45f;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        starPaint.setColor(Color.parseColor("#F8B115"));
        starPaint.setStyle(fullStar ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(starPath, starPaint);
        if (shine > 0f) {
            lightPaint.setAlpha((int) (0xCC * shine));
            canvas.drawCircle(cx, cy, radius * 1.2f, lightPaint);
            lightPaint.setAlpha(0xCC);
        }
    }
}
