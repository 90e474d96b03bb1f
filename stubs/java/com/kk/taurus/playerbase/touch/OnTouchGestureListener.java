package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

/**
 * Stand-in for PlayerBase's gesture callback (com.kk.taurus.playerbase, not served by any registry
 * here): a receiver that implements it gets the gestures made on the video view.
 */
public interface OnTouchGestureListener {
    void onSingleTapUp(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndGesture();
}
