/*
 * A vertical scroll view that copies every scroll change onto a partner view's scrollTo. Its own
 * touch scrolling is ignored until setLinkageView stores a partner and turns handling on.
 */
package com.teltatro.component.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LinkageScrollView extends ScrollView {
    private View mLinkageView;
    private boolean mLinkageEnabled = false;

    public LinkageScrollView(Context context) {
        super(context);
    }

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    public LinkageScrollView(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(mLinkageView != null) {
            // The partner gets both offsets, including the horizontal one.
            mLinkageView.scrollTo(l, t);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Until a partner is set, the touch is consumed and no scroll happens.
        if (!mLinkageEnabled)
            return true;
        return super.onTouchEvent(ev);
    }

    public void setLinkageView(View otherView) {
        mLinkageView = otherView;
        mLinkageEnabled = true;
    }
}
