/*
 * A ListView that measures to the full height of all its rows instead of scrolling them itself.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExtendListView extends ListView {

    public ExtendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits hold
        // the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST));
    }
}
