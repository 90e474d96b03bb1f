/*
 * ViewPager that reports each scroll step to an attached ParallaxLayout and asks it to redraw, so
 * that layout's background can follow the pages.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

public class ParallaxViewPager extends ViewPager {

    private final static String logTag = ParallaxViewPager.class
            .getSimpleName();

    private ParallaxLayout parallaxLayout;

    public ParallaxViewPager(Context context) {
        super(context);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPageScrolled(int position, float offset,
                                  int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);

        if (parallaxLayout != null) {
            // Passes the page index plus the scrolled fraction of the pager width; page 1 with 360
            // of 720 px scrolled gives 1.5.
            parallaxLayout.setScrollPosition(getScrollX(), position, position + (float) offsetPixels / getWidth());
            parallaxLayout.invalidate();
        }
    }

    public void setParallaxLayout(ParallaxLayout layout) {
        this.parallaxLayout = layout;

    }

}
