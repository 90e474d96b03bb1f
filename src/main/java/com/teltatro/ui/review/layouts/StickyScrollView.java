/*
 * Scroll view that builds its own vertical content container and reports to one listener each
 * scroll change, a touch state when a finger goes down, and a settled state once scrolling stops.
 * Stops are found with a sequence number: each scroll change increments it and queues a check 100
 * ms later carrying the new value. The check reports only if no newer scroll changed the number
 * and no finger is down. scrollToChild clears allowSticky, the next touch down sets it again, and
 * the flag goes with each state report.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.teltatro.utils.DisplayUtils;

public class StickyScrollView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 1;
    public static final int SCROLL_STATE_TOUCH = 2;
    public static final int SCROLL_STATE_SETTLED = 3;

    private OnScrollListener scrollListener;
    private static final int STATE_START = 0;
    private static final int STATE_SCROLLING = 1;
    private static final int STATE_END = 2;
    private static final int STATE_RESERVED = 3;
    private static final int STATE_NONE = 0;
    /**
     * The one child ScrollView allows, created and added in the constructor; scrollToChild
     * measures its children.
     */
    public LinearLayout contentLayout;


    private int lastScrollPosition;
    /**
     * Incremented on each scroll change and touch down; a queued check reports only if its arg1
     * still matches.
     */
    private int scrollSequence = 0;
    private int pendingScrollPosition;
    private boolean isTouching = false;
    private boolean allowSticky = true;

    /**
     * When false, the touch listener consumes every touch, so the view does not scroll under the
     * finger.
     */
    private boolean scrollingEnabled = true;

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(int l, int t, int state, boolean allow);
    }

    // Reports the settled state once no newer scroll message has arrived and the user is not touching
    private Handler scrollStopHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == STATE_NONE && message.arg1 == StickyScrollView.this.scrollSequence && !StickyScrollView.this.isTouching) {
                if (StickyScrollView.this.scrollListener != null) {
                    StickyScrollView.this.scrollListener.onScrollStateChanged(StickyScrollView.this.getScrollX(), StickyScrollView.this.getScrollY(), SCROLL_STATE_SETTLED, allowSticky);
                }
                // Drops other queued checks so none reports this same stop again.
                StickyScrollView.this.scrollStopHandler.removeMessages(STATE_NONE);
            }
        }
    };
    private Handler scrollHandler = new Handler();

    private int booleanToInt(int i, boolean b2) {
        return !b2 ? STATE_NONE : STATE_SCROLLING;
    }

    private void cancelPendingScroll() {
        // Only scrollToChild posts here, so this drops a pending programmatic scroll.
        this.scrollHandler.removeCallbacksAndMessages(null);
    }

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupContent(context);
    }

    private void setupContent(Context context) {
        this.contentLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.contentLayout.setLayoutParams(params);
        // The value 1 is LinearLayout's vertical orientation.
        this.contentLayout.setOrientation(STATE_SCROLLING);
        this.contentLayout.setClipChildren(false);
        // 10 dp on the left and right, converted to pixels; top and bottom stay 0.
        int tb = DisplayUtils.dip2px(context, 10.0f);
        this.contentLayout.setPadding(tb, STATE_NONE, tb, STATE_NONE);
        addView(this.contentLayout);

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (scrollingEnabled) {
                    switch (event.getAction()) {
                        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; the check sent at once
                        // carries the current sequence, so it reports right away unless a later
                        // scroll, such as from a fling, bumps the number first.
                        case 1:
                        case 3:
                            isTouching = false;
                            Message message = scrollStopHandler.obtainMessage(STATE_NONE);
                            message.arg1 = scrollSequence;
                            scrollStopHandler.sendMessage(message);
                            break;
                    }
                    // Returning false lets ScrollView handle the touch; returning true while
                    // disabled consumes it.
                    return false;
                }
                return true;
            }
        });
    }

    private int measureChildHeight(int index) {
        // requestLayout only schedules a new pass, so the height returned is the one from the last
        // measure.
        this.contentLayout.getChildAt(index).requestLayout();
        return this.contentLayout.getChildAt(index).getMeasuredHeight();
    }

    /**
     * Sums the measured heights of children before index; index 0 gives 0.
     */
    private int sumChildHeights(int index) {
        int height = STATE_NONE;
        for (int i = STATE_NONE; i < index; i++) {
            height += measureChildHeight(i);
        }
        return height;
    }

    public void scrollToChild(final int index) {
        allowSticky = false;

        // The scroll runs 100 ms later; a touch down before then cancels it through
        // cancelPendingScroll.
        this.scrollHandler.postDelayed(new Runnable() {
            public void run() {
                StickyScrollView.this.smoothScrollTo(StickyScrollView.STATE_NONE, sumChildHeights(index));
            }
        }, 100);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelPendingScroll();
            // A touch down cancels any pending scrollToChild and advances the sequence counter,
            // so checks queued during an earlier scroll are stale.
            scrollSequence++;
            isTouching = true;
            allowSticky = true;
            if (scrollListener != null) {
                this.scrollListener.onScrollStateChanged(getScrollX(), getScrollY(), SCROLL_STATE_TOUCH, allowSticky);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(l, t, oldl, oldt);
            Message message = this.scrollStopHandler.obtainMessage(STATE_NONE);
            scrollSequence++;
            message.arg1 = scrollSequence;
            this.scrollStopHandler.sendMessageDelayed(message, 100);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setScrollingEnable(boolean enable) {
        this.scrollingEnabled = enable;
    }
}
