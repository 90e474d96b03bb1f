package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The answer area of the check panel: it scrolls only while the answer is taller than the room
 * it has (setAnswerTouchEvent(true)); otherwise touches pass through to the panel.
 */
public class TouchChangeScrollView extends NestedScrollView {
    private boolean answerTouchEvent;

    public TouchChangeScrollView(Context context) {
        super(context);
    }

    public TouchChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnswerTouchEvent(boolean scrollable) {
        this.answerTouchEvent = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return answerTouchEvent && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return answerTouchEvent && super.onTouchEvent(ev);
    }
}
