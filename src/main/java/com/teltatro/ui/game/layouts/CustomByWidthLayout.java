/*
 * A percent-based relative layout that ties width and height together through widthRatio (width /
 * height). When exactly one dimension is EXACTLY, it computes the other from that size minus
 * padding and passes it on as an exact spec; otherwise both specs are unchanged. The ratio is read
 * from the first styleable attribute and defaults to 1.0. The derived value becomes the exact spec
 * size as computed, with no padding added to it.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import com.teltatro.StyleableAttrs;

public class CustomByWidthLayout extends PercentRelativeLayout {
    private float widthRatio;

    public CustomByWidthLayout(Context context) {
        this(context, null);
    }

    public CustomByWidthLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomByWidthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.CustomByWidthLayout);
        widthRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();


        // For example, an exact 900 px width with no padding and a ratio of 1.8 gives a 500 px
        // exact height.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
            // With a ratio of 0, neither spec is changed, so the division never runs.
            if (widthRatio != 0) {
                int height = (int)((widthSpecSize / widthRatio) + 0.5f);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } else if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            if (widthRatio != 0) {
                // For example, an exact 500 px height with a ratio of 1.8 gives 900 px, rounded by
                // the + 0.5f.
                int width = (int)((heightSpecSize * widthRatio) + 0.5f);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
