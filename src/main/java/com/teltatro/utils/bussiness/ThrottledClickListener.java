/*
 * Splits clicks into single and fast clicks by the time since the last accepted click, using a 500
 * ms default interval that a constructor can override.
 */
package com.teltatro.utils.bussiness;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener{
    private long mLastClickTime;
    private long mTimeInterval = 500;
    public View whichView;
    public ThrottledClickListener(){

    }
    public ThrottledClickListener(long setTimeInterval){
        this.mTimeInterval = setTimeInterval;
    }

    protected abstract void onFastClick();
    protected abstract void onSingleClick();

    @Override
    public void onClick(View v) {
        // whichView is set before either callback so that subclasses can read the clicked view.
        whichView = v;
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks update mLastClickTime. With the default interval, a click 600 ms
        // after the last accepted one is single, while one at 300 ms or exactly 500 ms goes to
        // onFastClick. The first click is always single because mLastClickTime starts at 0.
        if((currentTime-mLastClickTime) > mTimeInterval){
            mLastClickTime = currentTime;
            onSingleClick();
        } else {
            //双击事件
            onFastClick();
        }
    }
}
