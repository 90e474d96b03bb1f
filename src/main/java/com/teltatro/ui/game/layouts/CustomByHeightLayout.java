/*
 * A percent-based relative layout that always derives its width from the height it is offered:
 * width equals the height minus vertical padding, times heightRatio, rounded, plus horizontal
 * padding. The width is forced to EXACTLY, and the height spec is passed to the parent class
 * unchanged. The ratio is read from the first entry of a styleable array and defaults to 1.0,
 * which makes the content area square.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import com.teltatro.StyleableAttrs;

public class CustomByHeightLayout extends PercentRelativeLayout {
    private float heightRatio;

    public CustomByHeightLayout(Context context) {
        this(context, null);
    }

    public CustomByHeightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomByHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.CustomByWidthLayout);
        // Index 0 is the first attribute in the styleable array; the 1.0 default applies when the
        // attribute is absent.
        heightRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // For example, a 400 px height spec with no padding and a ratio of 0.75 gives 300.5, which
        // rounds down to a 300 px width; the + 0.5f rounds to the nearest pixel before the cast
        // truncates.
        int width = (int)((heightSpecSize * heightRatio) + 0.5f) + getPaddingLeft() + getPaddingRight();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
