package com.teltatro.ui.pinyin.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * The settings a FlowLayout reads from its XML: orientation (android:orientation, horizontal by
 * default), gravity of the lines and of the views in them (android:gravity, start and top by
 * default) and direction (android:layoutDirection, 1 reverses the order). The line thickness is
 * set in code; 0 lets each line take the thickness of its tallest view.
 */
public class FlowConfig {
    // android.R.attr.gravity, orientation, layoutDirection: ascending, as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.layoutDirection};

    private int orientation = FlowLayout.HORIZONTAL;
    private int gravity = Gravity.START | Gravity.TOP;
    private int layoutDirection = View.LAYOUT_DIRECTION_LTR;
    private int lineThickness = 0;

    public FlowConfig(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attributeSet, ATTRS);
        gravity = a.getInt(0, gravity);
        orientation = a.getInt(1, orientation);
        layoutDirection = a.getInt(2, layoutDirection);
        a.recycle();
    }

    public int getOrientation() {
        return orientation;
    }

    public int getGravity() {
        return gravity;
    }

    public int getLayoutDirection() {
        return layoutDirection;
    }

    public int getLineThickness() {
        return lineThickness;
    }

    public void setLineTickness(int lineThickness) {
        this.lineThickness = lineThickness;
    }
}
