/*
 * An ImageView that keeps a width-to-height ratio read from styled attributes. When the parent
 * fixes only the width, it derives the height from it. When the parent fixes only the height, it
 * derives the width. Otherwise, or when the ratio is 0, it measures as a plain ImageView.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltatro.StyleableAttrs;

public class CustomByWidthImageLayout extends ImageView {

    /**
     * Width divided by height of the content area; 0 turns the ratio logic off.
     */
    private float ratio;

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

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.customByWidthLayout);

        // Index 1 of the styled array holds the ratio; the default of 1 gives a square content
        // area.
        this.ratio = a.getFloat(1, 1);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Padding is removed first so the ratio applies to the content box, not the whole view.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();


        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && this.ratio != 0) {
            // Adding 0.5 before truncation rounds to the nearest pixel, e.g. width 300 and ratio
            // 1.6 give 187.5 + 0.5 = 188.
            final int heightNew = (int) (widthSize / this.ratio + 0.5f);

            // Padding is added back because the measure spec describes the whole view, padding
            // included.
            int newMeasureSpec = MeasureSpec.makeMeasureSpec(heightNew + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            heightMeasureSpec = newMeasureSpec;
        }
        else if ( widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && this.ratio != 0){

            final int widthNew = (int) (heightSize * this.ratio + 0.5f);

            int newMeasureSpec = MeasureSpec.makeMeasureSpec(widthNew + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
            widthMeasureSpec = newMeasureSpec;
        }
        // When both sizes or neither are exact, the original specs reach ImageView unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
