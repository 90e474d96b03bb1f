/*
 * A PercentRelativeLayout that derives one dimension from the other using a ratio from styled
 * attributes. The layout does this when the parent fixes only one dimension exactly. The forced
 * spec is then passed to PercentRelativeLayout, which lays out the children inside it. An optional
 * dimension attribute acts as a lower bound on a derived height.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.StyleableAttrs;

public class CustomByWidthLayout extends PercentRelativeLayout {

    /**
     * Width divided by height; 0 disables the derivation and leaves measuring to the superclass.
     */
    private float ratio;
    /**
     * Pixel value from index 0, or -1 when unset; only used as a floor for the derived height.
     */
    private float maxWidth;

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

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.customByWidthLayout);

        this.ratio = a.getFloat(1, 1);
        this.maxWidth = a.getDimension(0, -1);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();


        // Only one exact dimension drives the other, so a parent that fixes both keeps full
        // control.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && this.ratio != 0) {
            int heightNew = (int) (widthSize / this.ratio + 0.5f);

            // The floor applies only to the height branch, e.g. width 400, ratio 2 gives height
            // 200, and a stored value of 250 raises it to 250.
            if(this.maxWidth != -1 && this.maxWidth > heightNew) {
                heightNew = (int) (this.maxWidth + 0.5f);
            }

            // The derived height becomes an EXACTLY spec, so children see a fixed height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightNew, MeasureSpec.EXACTLY);

        }
        else if ( widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && this.ratio != 0){

            // Rounded to nearest as in the height branch, e.g. height 100 and ratio 1.5 give width
            // 150.
            final int widthNew = (int) (heightSize * this.ratio + 0.5f);

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthNew, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
