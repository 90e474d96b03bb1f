/*
 * A pager whose touch handlers both return false. Drags are never taken from children and never
 * consumed, so pages change only when code calls setCurrentItem.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that the finger cannot swipe: pages change only through setCurrentItem. */
public class NoSlideViewPager extends ViewPager {
    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never stealing the gesture leaves every touch to the current page's children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the down event keeps ViewPager's drag handling from ever starting.
        return false;
    }
}
