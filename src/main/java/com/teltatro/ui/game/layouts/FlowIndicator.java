/*
 * Draws a row of count evenly spaced dots, centered both ways, filling the dot at currentIndex
 * with selectedColor and the rest with normalColor. The selection moves through next and previous,
 * which wrap around, or through setSeletion. onSelected, the FlowPager.PageSelectListener
 * callback, forwards a page position to setSeletion. onMeasure derives a content size from count,
 * radius and spacing unless the parent gives an exact size.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.StyleableAttrs;

public class FlowIndicator extends View implements FlowPager.PageSelectListener {

    private int count;

    private int normalColor;

    private int selectedColor;

    /**
     * Radius and spacing are pixel values read with getDimension; the fallback of 9 is used as raw
     * pixels.
     */
    private float radius;

    private float spacing;

    private int currentIndex = 0;

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta =
            context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.FlowIndicator);

        count =
            ta.getInteger(0, 2);
        spacing =
            ta.getDimension(5, 9);
        radius =
            ta.getDimension(2, 9);
        normalColor =
            ta.getColor(1, 0);
        selectedColor =
            ta.getColor(3,
                0xFFFFFF07);
        ta.recycle();
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // Only a non-exact spec uses the computed content width: AT_MOST caps it at the offered
        // size and UNSPECIFIED takes it as is. With radius 9, spacing 9, count 2 and no padding,
        // this gives 36 + 1 * 29 + 1 = 66.
        if (mode != MeasureSpec.EXACTLY) {
            int value =
                (int) (getPaddingLeft() + getPaddingRight() + (radius * 2 * count)
                    + ((count - 1) * (spacing + 20)) + 1.0f);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(value, size);
            } else {
                size = value;
            }
        }
        return size;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode != MeasureSpec.EXACTLY) {
            // Content height is one dot diameter plus vertical padding, plus 1 before truncation:
            // radius 9 gives 19.
            int value = (int) (getPaddingTop() + getPaddingBottom() + (radius * 2) + 1.0f);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(value, size);
            } else {
                size = value;
            }
        }
        return size;
    }

    public void next() {
        // Wraps from the last dot back to the first.
        if (currentIndex < count - 1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        invalidate();
    }

    @Override
    public void onSelected(int position) {
        this.setSeletion(position);
    }

    public void previous() {
        // Wraps from the first dot to the last.
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            currentIndex = count - 1;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true);

        // startX shifts the first dot so the whole row is centered in the view width. For example,
        // width 100, radius 9, count 2 and spacing 9 give (100 - 36 - 9) / 2 = 27.5, so the
        // centers fall at 36.5 and 63.5 before left padding is added.
        float startX =
            (this.getWidth() - (radius * 2 * count) - (spacing * (count - 1))) / 2.0f;

        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                mPathPaint.setColor(selectedColor);
            } else {
                mPathPaint.setColor(normalColor);
            }
            // Each center steps by one diameter plus spacing; getHeight() / 2 is integer division,
            // so an odd height puts the centers half a pixel high.
            canvas.drawCircle(getPaddingLeft() + startX + radius + i
                * (spacing + radius + radius), getHeight() / 2, radius, mPathPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    /**
     * The index is stored unchecked, so a value outside 0 to count - 1 leaves no dot highlighted.
     */
    public void setSeletion(int index) {
        this.currentIndex = index;
        invalidate();
    }
}
