/*
 * Hosts a ViewPager so the current page shows at full size while narrower, shorter neighbours peek
 * in on both sides. After inflation it takes its first child as the pager and shrinks that pager
 * to three quarters of its first laid-out width. It also installs a page transformer that scales
 * and shifts each page by its scroll position. Touches on the container are handed to the pager,
 * and a ParallaxLayout can be attached to the pager to follow its scrolling.
 */
package com.teltatro.ui.layouts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.teltatro.R;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    public interface PageChangeListener {
        public void onPageChanged(int pos);
    }

    private final static String logTag = PagerContainer.class.getSimpleName();

    private ParallaxViewPager viewPager;
    private Point tempPoint = new Point();
    private boolean initialized;
    /**
     * True until the pager has been narrowed; the transformer uses it to estimate the final page
     * width before that happens.
     */
    private boolean measuredWidthPending = true;
    private int pageGap;
    private PageChangeListener pageListener = null;
    private ParallaxLayout parallaxLayout;

    public PagerContainer(Context context) {
        super(context);
        initPager();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPager();
    }

    private void initPager() {
        // Children may draw outside their bounds, which keeps pages beyond the narrowed pager
        // visible.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        pageGap = getContext().getResources().getDimensionPixelSize(
                R.dimen.lesson_list_gap);

        // The first child must be a ParallaxViewPager; onTouchEvent and setParallaxLayout rely on
        // this field being set here.
        viewPager = (ParallaxViewPager) getChildAt(0);

        final ViewTreeObserver treeObserver = viewPager.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                FrameLayout.LayoutParams params = (LayoutParams) viewPager
                        .getLayoutParams();

                // Runs once after the first layout; an 800 px pager becomes 600 px wide.
                params.width = (int) (viewPager.getWidth() * 0.75);
                viewPager.setLayoutParams(params);

                viewPager.requestLayout();

                measuredWidthPending = false;
            }
        });

        // The true argument makes the pager draw its pages in reverse order.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {

            private static final float MIN_SCALE = 0.85f;

            @SuppressLint("NewApi")
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();

                // Before the pager is narrowed, pages are treated as three quarters of their
                // current width, so the shift matches the final size.
                pageWidth = (int) (view.getWidth() * 0.75f);

                if (!measuredWidthPending) {
                    pageWidth = view.getWidth();
                }
                int pageHeight = view.getHeight();
                float scaleFactor = 0;

                // Pages more than one position away keep the values a page gets at exactly -1 or
                // 1, so nothing jumps when crossing those bounds.
                if (position < -1) { // [-Infinity,-1)

                    // This page is way off-screen to the left.
                    view.setTranslationX((float) pageWidth
                            * (1 - MIN_SCALE) / 2 - pageGap);

                    view.setScaleY(MIN_SCALE);

                } else if (position <= 1) { // [-1,1]

                    // Scale falls linearly from 1 at the centre to 0.85 one page away; at position
                    // 0.5 it is 0.925.
                    scaleFactor = MIN_SCALE + 0.15f
                            * (1 - Math.abs(position));

                    // The shift pulls the shrunk page toward the centre, then pushes it out by
                    // part of the gap; with a 600 px page, a 20 px gap and position 0.5 this gives
                    // -22.5 + 10 = -12.5 px.
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                    float gapOffset = pageGap * Math.abs(position);

                    if (position < 0) { // to left side
                        view.setTranslationX(horzMargin - gapOffset);
                    } else { // to right side
                        view.setTranslationX(-horzMargin + gapOffset);
                    }

                    // Only the vertical scale is changed.
                    view.setScaleY(scaleFactor);

                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.setTranslationX(-((float) pageWidth
                            * (1 - MIN_SCALE) / 2) + pageGap);
                    view.setScaleY(MIN_SCALE);

                }

            }
        });

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Touches on the container, including those in the margins beside the narrowed pager, are
        // passed to the pager, and its result is returned.
        return viewPager.dispatchTouchEvent(ev);
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setParallaxLayout(ParallaxLayout layout) {
        // Call only after inflation, once viewPager has been assigned.
        viewPager.setParallaxLayout(layout);
    }

}
