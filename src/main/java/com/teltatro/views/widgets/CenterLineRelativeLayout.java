/*
 * Adds nothing of its own: each of the three constructors passes its arguments straight to the
 * same-named base class in com.teltatro.ui.layouts, so every behaviour of this view comes from
 * that base class.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** The tooltip body with its centre divider, as drawn by com.teltatro.ui.layouts.CenterLineRelativeLayout. */
public class CenterLineRelativeLayout extends com.teltatro.ui.layouts.CenterLineRelativeLayout {
    public CenterLineRelativeLayout(Context context) {
        super(context);
    }

    public CenterLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterLineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
