package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** A rounded, stroked RCRelativeLayout that is always as tall as it is wide. */
public class WidthSquereRCLayout extends RCRelativeLayout {
    public WidthSquereRCLayout(Context context) {
        super(context);
    }

    public WidthSquereRCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthSquereRCLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
