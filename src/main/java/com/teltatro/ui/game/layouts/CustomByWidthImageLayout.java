/*
 * An ImageView that keeps width / height equal to widthRatio for its content area, padding
 * excluded. When exactly one dimension is EXACTLY, the other is computed from it and also made
 * EXACTLY, with padding added back. When both or neither are exact, the specs pass through
 * unchanged. The ratio comes from the first styleable attribute and defaults to 1.0.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltatro.StyleableAttrs;

public class CustomByWidthImageLayout extends ImageView {
    private float widthRatio;

    public CustomByWidthImageLayout(Context context) {
        this(context, null);
    }

    public CustomByWidthImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomByWidthImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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


        // For example, an exact width of 600 px, no padding and a ratio of 1.5 give a height of
        // 600 / 1.5 = 400 px.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
            // A ratio of 0 leaves the specs as they are; in this branch that also avoids dividing
            // by zero.
            if (widthRatio != 0) {
                int height = (int)((widthSpecSize / widthRatio) + 0.5f);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        } else if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            if (widthRatio != 0) {
                // This is the reverse direction: an exact height of 400 px with a ratio of 1.5
                // gives a width of 600 px.
                int width = (int)((heightSpecSize * widthRatio) + 0.5f);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
