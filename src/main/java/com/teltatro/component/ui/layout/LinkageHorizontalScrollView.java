/*
 * A horizontal scroll view that mirrors its scroll position onto a partner view and refuses touch
 * scrolling until a partner is set. Each scroll change is passed to the partner's scrollTo before
 * the base handling runs, and setLinkageView both stores the partner and turns on touch handling.
 */
package com.teltatro.component.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class LinkageHorizontalScrollView  extends HorizontalScrollView {
    private View mLinkageView;
    private boolean mLinkageEnabled = false;

    public LinkageHorizontalScrollView(Context context) {
        super(context);
    }

    public LinkageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    public LinkageHorizontalScrollView(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(mLinkageView != null) {
            // Both offsets are copied, so the partner also gets this view's vertical offset.
            mLinkageView.scrollTo(l, t);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the touch without scrolling, so an unlinked view swallows drags
        // and stays still.
        if (!mLinkageEnabled)
            return true;
        return super.onTouchEvent(ev);
    }

    public void setLinkageView(View otherView) {
        mLinkageView = otherView;
        // Touch handling stays on even when null is passed; mirroring then stops.
        mLinkageEnabled = true;
    }
}
