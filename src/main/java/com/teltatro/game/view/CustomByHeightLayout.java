/*
 * Measures a PercentRelativeLayout whose width comes from the height it is offered, multiplied by
 * a ratio read from XML. The ratio is read once in the constructor, from index 1 of
 * AppResources.StyleableAttrs.heightAttrs, and defaults to 1 when the attribute is absent.
 * onMeasure replaces the parent's width spec with an exact width and leaves the height spec
 * untouched.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.AppResources;

public class CustomByHeightLayout extends PercentRelativeLayout {



    private float heightRatio;


    public CustomByHeightLayout(Context context) {
        this(context, null);
    }

    public CustomByHeightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomByHeightLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readStyleRatio(context, attrs);
    }

    private void readStyleRatio(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.heightAttrs);
        heightRatio = typedArray.getFloat(1, 1f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        // width is derived from the height and the configured ratio
        heightSize = (int) ((heightSize - verticalPadding) * heightRatio + 0.5f) + horizontalPadding;

        // The width is forced to EXACTLY the computed size whatever the parent allowed, while the
        // height spec is passed on as received.
        super.onMeasure(MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY), heightMeasureSpec);

    }
}
