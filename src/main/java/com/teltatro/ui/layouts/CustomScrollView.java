/*
 * A ScrollView that reports every scroll offset change to one optional listener, passing the new
 * and previous horizontal and vertical positions.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the superclass has handled the change. When no listener is set,
        // the call is skipped.
        if ( scrollListener != null ) scrollListener.onScroll(l, t, oldl, oldt);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
