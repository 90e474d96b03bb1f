/*
 * Holds the settings a divider line is drawn with: its thickness in pixels, read from a dimension
 * resource on creation, plus gravity, layout direction and orientation. Each setter folds its
 * input into a small set of valid values, so the getters never return a one-axis gravity or an
 * unknown direction or orientation.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DividerAttributes {

    public final static int NONE = 0;

    public static final int DEFAULT_LENGTH = 130;

    private int orientation = NONE;
    private int layoutDirection = NONE;
    /**
     * Bottom-left is also the corner setGravity fills in for any axis left unset.
     */
    private int gravity = Gravity.BOTTOM | Gravity.LEFT;
    private int defaultLineThickness;

    public DividerAttributes(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        defaultLineThickness = resources.getDimensionPixelSize(2131165440);
    }

    public int getDefaultLineTickness() {
        return this.defaultLineThickness;
    }

    public int getGravity() {
        return this.gravity;
    }

    public int getLayoutDirection() {
        return this.layoutDirection;
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Each empty axis is filled on its own: Gravity.CENTER_HORIZONTAL has no vertical bits, so it
     * is stored as CENTER_HORIZONTAL | BOTTOM.
     */
    public void setGravity(int gravity) {
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == NONE)
            gravity |= Gravity.LEFT;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == NONE)
            gravity |= Gravity.BOTTOM;
        this.gravity = gravity;
    }

    /**
     * Any value other than RTL, including inherit or locale, is stored as LTR.
     */
    public void setLayoutDirection(int layoutDirection) {
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
            this.layoutDirection = layoutDirection;
        else
            this.layoutDirection = View.LAYOUT_DIRECTION_LTR;
    }

    public void setLineTickness(int tickness) {
        this.defaultLineThickness = tickness;
    }

    /**
     * Any value other than VERTICAL is stored as HORIZONTAL.
     */
    public void setOrientation(int orientation) {
        if (orientation == LinearLayout.VERTICAL)
            this.orientation = orientation;
        else
            this.orientation = LinearLayout.HORIZONTAL;
    }
}
