/*
 * A GridView whose height grows to fit every row instead of scrolling within a bounded height.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AllGridView extends GridView {

    public AllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec; under AT_MOST,
        // GridView sums the height of all rows up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
