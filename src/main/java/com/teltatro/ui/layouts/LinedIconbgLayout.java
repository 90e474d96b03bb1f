/*
 * Plain RelativeLayout whose draw, layout and measure overrides only call the superclass, so it
 * behaves like its parent class; LinedIconLayout can hold a reference to one through
 * setBackgroundParent.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LinedIconbgLayout extends RelativeLayout {

    private final static String logTag = LinedIconbgLayout.class.getSimpleName();

    public LinedIconbgLayout(Context context) {
        super(context);
    }

    public LinedIconbgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinedIconbgLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the children are drawn; nothing extra is painted.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
