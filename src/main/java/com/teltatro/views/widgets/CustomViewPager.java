/*
 * ViewPager whose height follows its tallest page, clamped between a floor and a ceiling. The
 * floor is 42% of one screen-height reading and the ceiling is the other reading minus 65dp, each
 * reduced by a fixed 195dp + 22sp allowance. The width spec is passed through unchanged, and the
 * final height is forced with an exact spec.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.teltatro.utils.ScreenUtils;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height whatever height the parent
            // offers.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > childHeight) {
                childHeight = h;
            }
        }

        int realHeight = ScreenUtils.dpToPx(195.0f)
                + ScreenUtils.spToPx(22.0f);

        int screenHeight = ScreenUtils.getScreenHeight(true);
        int realScreenHeight = ScreenUtils.getScreenHeight(false);
        int actualScreenHeight = realScreenHeight - ScreenUtils.dpToPx(65.0f);

        // Adding 0.5 before the cast rounds to the nearest pixel: a 2000 px reading gives 840.5,
        // stored as 840, and with a 500 px allowance the floor becomes 340.
        int popWindowHeight = (int) (screenHeight * 0.42f + 0.5f);

        int realViewHeight = popWindowHeight - realHeight;
        int actualViewHeight = actualScreenHeight - realHeight;

        // Clamp the tallest child's height between the popup-based minimum and the screen-based maximum
        if ( childHeight < realViewHeight ) {
            childHeight = realViewHeight;
        } else if ( childHeight >= actualViewHeight ) {
            childHeight = actualViewHeight;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight,
                MeasureSpec.EXACTLY));
    }

}
