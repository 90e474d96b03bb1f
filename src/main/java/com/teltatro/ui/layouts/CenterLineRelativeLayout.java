/*
 * A RelativeLayout drawn in one of two modes, chosen by setHasDivider. With a divider, a stroked
 * line built from the divider dimension and color resources is drawn across the full width at the
 * bottom edge of the first child. Without one, every child that is not GONE is laid out again at
 * the center of the layout while drawing.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;

public class CenterLineRelativeLayout extends RelativeLayout {

    private Paint dividerPaint;
    /**
     * Stays false until setHasDivider(true), so the centering mode applies by default.
     */
    private boolean hasDivider = false;

    public CenterLineRelativeLayout(Context context) {
        super(context);
        initPaint(context);
    }

    public CenterLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CenterLineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.tip_divider_size));
        dividerPaint.setColor(context.getResources().getColor(R.color.tip_divider_color));
        dividerPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasDivider) {
            // Divider mode needs at least one child, because getChildAt(0) returns null when there
            // are none. The line is drawn after super.dispatchDraw, so it lies above the children.
            float yPos = getChildAt(0).getBottom();
            canvas.drawLine(0, yPos, getWidth(), yPos, dividerPaint);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView.getVisibility() != GONE) {
                    // Despite the names, leftMargin holds the vertical offset and topMargin the
                    // horizontal one. In a 200×100 layout, a 50×40 child gets top 30 and left 75.
                    int leftMargin = (getHeight() - childView.getHeight()) / 2;
                    int topMargin = (getWidth() - childView.getWidth()) / 2;
                    childView.layout(topMargin, leftMargin, topMargin + childView.getWidth(),
                            leftMargin + childView.getHeight());
                }
            }
        }
    }

    public void setHasDivider(boolean flag) {
        this.hasDivider = flag;
    }
}
