/*
 * Shows a main syllable (child 0) and two other syllables (children 1 and 2), each joined to the
 * main one by a highlight-colored connector. onMeasure forces a square the size of the width spec.
 * onLayout centers the main syllable vertically at the left padding and aligns the other two
 * around anchor rows at 1/3 and 3/4 of its height. dispatchDraw then draws dots and lines from
 * those rows to the left edges of the other two, so the view expects at least three children.
 */
package com.teltatro.ui.pinyin.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;

public class TipView extends RelativeLayout {
    private Paint fillPaint;
    private Paint linePaint;

    private int highlightColor;
    private int lineWidth;
    private int dotRadius;
    private int gap;

    public TipView(Context context) {
        super(context);
        initPaints();
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * One fill paint for the dots and one stroke paint for the lines, both in the highlight color,
     * with radius, gap and stroke width read from dimension resources.
     */
    private void initPaints() {
        this.highlightColor = this.getContext().getResources().getColor(R.color.high_light_blue);
        this.dotRadius = this.getContext().getResources().getDimensionPixelSize(R.dimen.py_tip_dot_radii);
        this.gap = this.getContext().getResources().getDimensionPixelSize(R.dimen.py_tip_gap);
        this.lineWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.py_tip_line_size);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.highlightColor);

        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(this.highlightColor);
        this.linePaint.setStrokeWidth(this.lineWidth);
    }

    /**
     * Connectors are drawn after the children, so they appear on top. Each one starts with a dot
     * centered one radius right of the main syllable's right edge, runs along its anchor row to
     * the other syllable's left edge, and ends with a dot centered on that edge. The rows are the
     * 1/3 and 3/4 anchors, not the syllables' centers after any shift in onLayout.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        View firstSyllable = this.getChildAt(0);
        View secondSyllable = this.getChildAt(1);
        View thirdSyllable = this.getChildAt(2);
        int x1 = firstSyllable.getRight();
        int y1 = firstSyllable.getTop() + (firstSyllable.getHeight() / 3);
        int x2 = firstSyllable.getRight();
        int y2 = firstSyllable.getTop() + (int)(firstSyllable.getHeight() * 3.0f / 4.0f);
        super.dispatchDraw(canvas);
        canvas.drawCircle(x1 + this.dotRadius, y1, this.dotRadius, this.fillPaint);
        canvas.drawLine(x1, y1, secondSyllable.getLeft(), y1, this.linePaint);
        canvas.drawCircle(secondSyllable.getLeft(), y1, this.dotRadius, this.fillPaint);
        canvas.drawCircle(x2 + this.dotRadius, y2, this.dotRadius, this.fillPaint);
        canvas.drawLine(x2, y2, thirdSyllable.getLeft(), y2, this.linePaint);
        canvas.drawCircle(thirdSyllable.getLeft(), y2, this.dotRadius, this.fillPaint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        View tipMainSyllable = this.getChildAt(0);
        int tipMainSyllableTop = (this.getHeight() - tipMainSyllable.getHeight()) / 2;
        int tipMainSyllableLeft = this.getPaddingLeft();
        tipMainSyllable.layout(tipMainSyllableLeft, tipMainSyllableTop,
                tipMainSyllableLeft + tipMainSyllable.getWidth(),
                tipMainSyllableTop + tipMainSyllable.getHeight());

        View secondSyllable = this.getChildAt(1);
        // The anchors are 5/12 of the main height apart, and margin is half of what remains after
        // gap. A syllable taller than twice margin is pushed away from its anchor, leaving about
        // gap between them. Example: main height 120 and gap 10 give margin (50 - 10) / 2 = 20.
        // Syllables 60 tall each move by 10, so the second ends at main top + 60 and the third
        // starts at main top + 70.
        int margin = (int) (tipMainSyllable.getHeight() * 5 / 12.0f);
        margin -= this.gap;
        margin /= 2;
        int halfHeight = (secondSyllable.getHeight() / 2);
        int top = tipMainSyllable.getTop() + (tipMainSyllable.getHeight() / 3) - halfHeight;

        if(margin < halfHeight) {
            int inc = halfHeight - margin;
            top -= inc;
        }

        // Only the vertical position changes; left and right stay where RelativeLayout put them.
        secondSyllable.layout(secondSyllable.getLeft(), top,
                secondSyllable.getRight(), top + secondSyllable.getHeight());

        View thirdSyllable = this.getChildAt(2);

        halfHeight = (thirdSyllable.getHeight() / 2);
        top = tipMainSyllable.getTop() + (int)(tipMainSyllable.getHeight() * 3.0f / 4.0f) - halfHeight;

        if(margin < halfHeight) {
            int inc = halfHeight - margin;
            top += inc;
        }

        thirdSyllable.layout(thirdSyllable.getLeft(), top,
                thirdSyllable.getRight(), top + thirdSyllable.getHeight());

    }

    /**
     * The height spec is ignored: after super measures the children, the view becomes a square
     * whose side is the width spec's size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = width;
        this.setMeasuredDimension(size, size);

    }
}
