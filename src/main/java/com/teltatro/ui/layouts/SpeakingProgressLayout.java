/*
 * Draws a 225-degree score gauge behind its child views: a background arc, a gradient arc
 * proportional to progress, six dots and the labels 0 to 5, with a child TextView showing progress
 * as a decimal such as 3.1. setScore stores the target, and start animates progress from its
 * current value by one tenth every 20 ms after a 500 ms delay until it reaches score * 10,
 * invalidating each step so dispatchDraw redraws the gauge and updates the text. The layout must
 * contain views with ids text_container and progress_text, found in onFinishInflate; onLayout pins
 * the container to the bottom, and onMeasure derives height from width so the lower ends of the
 * arc fit.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;

public class SpeakingProgressLayout extends RelativeLayout {
    private Paint progressPaint;
    private RectF arcRect;
    private float radius;
    private Paint backgroundPaint;
    private int backgroundColor;
    private int pointColor;
    private Paint dotPaint;
    private Point[] dotPoints = new Point[6];
    private Point[] labelPoints = new Point[6];
    private int strokeWidth;
    private TextPaint textPaint;
    private int textPadding;
    private int textSize;

    private View textContainer;
    private TextView progressText;

    private int gradientStart;
    private int gradientEnd;

    private int progress = 0;
    private int maxProgress = 0;
    private float score = 3.1f;
    private boolean animating = false;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public SpeakingProgressLayout(Context context) {
        super(context);
        initPaints(context);
    }

    public SpeakingProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SpeakingProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Places six points 45° apart on a circle of radius l around (radius, radius), from 22.5°
     * below the left horizontal, over the top, to 22.5° below the right, matching the arc ends;
     * with l 100, dx is 38 and dy 92, so point 0 is at (radius - 92, radius + 38).
     */
    private void layoutPoints(float l, Point[] points) {
        float dx = (float) Math.sin(Math.toRadians(67.5 - 45)) * l;
        float dy = (float) Math.cos(Math.toRadians(67.5 - 45)) * l;


        points[0].x = (int)(radius - dy);
        points[0].y = (int)(radius + dx);
        points[1].x = (int)(radius - dy);
        points[1].y = (int)(radius - dx);
        points[2].x = (int)(radius - dx);
        points[2].y = (int)(radius - dy);
        points[3].x = (int)(radius + dx);
        points[3].y = (int)(radius - dy);
        points[4].x = (int)(radius + dy);
        points[4].y = (int)(radius - dx);
        points[5].x = (int)(radius + dy);
        points[5].y = (int)(radius + dx);
    }

    private void initPaints(Context context) {
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.speaking_progress_bar_width);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(this.strokeWidth);
        progressPaint.setColor(Color.WHITE);
        arcRect = new RectF();

        this.gradientStart = getContext().getResources().getColor(R.color.speaking_progress_start_color);
        this.gradientEnd = getContext().getResources().getColor(R.color.speaking_progress_end_color);


        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(this.strokeWidth);

        backgroundColor = getContext().getResources().getColor(R.color.speaking_progress_background);
        pointColor = getContext().getResources().getColor(R.color.speaking_progress_point);
        backgroundPaint.setColor(backgroundColor);

        this.textSize = getContext().getResources().getDimensionPixelSize(R.dimen.speaking_progress_text_size);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(backgroundColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.LEFT);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        this.textPadding = getContext().getResources().getDimensionPixelSize(R.dimen.speaking_progress_text_padding);

        for (int i = 0; i < dotPoints.length; i++) {
            dotPoints[i] = new Point();
            labelPoints[i] = new Point();
        }
    }

    /**
     * Clamps progress at maxProgress and stops rescheduling there; with a score of 0, the first
     * tick sets progress back to 0 and ends the animation.
     */
    private void tick() {
        this.progress++;
        if (this.progress >= this.maxProgress) {
            animating = false;
            this.progress = this.maxProgress;
        }
        if (animating) {
            postDelayed(this.tickRunnable, 20);
        }
        invalidate();
    }

    /**
     * Shows progress in tenths, so 31 displays as 3.1.
     */
    private void updateText() {
        progressText.setText((this.progress/10) + "." + (this.progress%10));
    }

    /**
     * Converts the score to tenths by truncation, so 4.5 gives a target of 45.
     */
    public void start() {
        animating = true;
        this.maxProgress = (int)(this.score * 10);
        postDelayed(this.tickRunnable, 500);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Insets the circle by half the stroke plus a margin so the stroke stays inside the view;
        // a stroke of 8 gives 5.
        float padding = (int) Math.floor((this.strokeWidth / 2.0f) + 1.5);
        arcRect.left = padding;
        arcRect.right = this.getWidth() - padding;
        arcRect.top = padding;
        arcRect.bottom = this.getWidth() - padding;


        // Adding the padding back makes radius exactly half the width, the center that
        // layoutPoints uses.
        this.radius = (arcRect.right - arcRect.left + padding * 2)/2.0f;
        float centerX = this.getWidth()/2.0f;
        // The sweep gradient starts at three o'clock and runs clockwise: end color up to 22.5°
        // (1/16 of a turn), start color at 157.5° (7/16), where the arc begins, and back to end
        // color by a full turn, so the arc shades from start to end color.
        int[] colors = {gradientEnd,gradientEnd,gradientStart,gradientEnd};

        SweepGradient sweepGradient = new SweepGradient(centerX, centerX,
                colors,
                new float[]{0, 1.0f/16, 7.0f/16, 1});
        progressPaint.setShader(sweepGradient);


        // A progress of 50 fills the whole 225° arc; 31 sweeps 139.5°.
        float sweepAngle = (progress/50.0f) * 225.0f;

        canvas.drawArc(arcRect, -180 - 22.5f, 225, false, backgroundPaint);
        canvas.drawArc(arcRect, -180 - 22.5f, sweepAngle, false, progressPaint);
        layoutPoints(radius - this.strokeWidth/2.0f, dotPoints);

        for (int j=0;j<6;j++) {
            Point p = dotPoints[j];
            // Dot j turns white once progress reaches j tenths of ten, so progress 31 lights dots
            // 0 to 3.
            if (j <= (int) Math.floor(progress/10.0f))
                dotPaint.setColor(Color.WHITE);
            else
                dotPaint.setColor(this.pointColor);
            canvas.drawCircle(p.x, p.y, (float)Math.floor(this.strokeWidth/2), dotPaint);
        }

        // Labels sit on a smaller circle inside the stroke, so they fall within the arc.
        layoutPoints(radius - this.strokeWidth - this.textPadding, labelPoints);

        float textY = Math.abs(textPaint.ascent()) + textPaint.descent();
        for (int i =0;i<6;i++) {
            // Left-side labels are left-aligned and right-side labels right-aligned, so the text
            // extends toward the center.
            if (i <= 2) {
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }
            Point p = labelPoints[i];
            // Shifts the baseline down by half the text height to center the label vertically on
            // its point.
            canvas.drawText("" + i, p.x, p.y + textY / 2.0f, textPaint);
        }

        updateText();
        super.dispatchDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        textContainer = findViewById(R.id.text_container);
        progressText = (TextView) textContainer.findViewById(R.id.progress_text);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the container's left edge and size but moves it so its bottom meets the bottom of
        // this layout.
        int top = getHeight() - textContainer.getHeight();
        textContainer.layout(textContainer.getLeft(), top, textContainer.getLeft() + textContainer.getWidth(), top + textContainer.getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the original specs first; only this view's own size is
        // then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Height is the radius plus the drop of the arc ends 22.5° below center, plus half the
        // stroke; width 400 with stroke 8 gives 277 + 4 = 281.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)Math.floor((width/2.0f)*(1+Math.sin(Math.toRadians(67.5 - 45)))+0.5) + (int)Math.floor(strokeWidth/2.0f), MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScore(float score) {
        this.score = score;
    }
}
