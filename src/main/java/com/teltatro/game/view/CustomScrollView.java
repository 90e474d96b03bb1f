/*
 * A ScrollView that passes every scroll position change to one optional listener, after the
 * framework's own handling.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private OnScrollListener listener;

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
        if(null != listener) {
            listener.onScroll(l, t, oldl, oldt);
        }
    }

    public static interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; a new call replaces it and null stops notifications.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

}
