/*
 * Scrolls the scroll view down by one default row height after the next layout, once a picked card
 * has started a new answer row.
 */
package com.teltatro.lesson.fragment;

import android.view.ViewTreeObserver;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PickClickListener listener;

    ScrollOnLayoutListener(final PickClickListener pickClickListener) {
        this.listener = pickClickListener;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, so later layouts do not scroll again.
        listener.fragment.mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener.fragment.mScrollView.scrollBy(0, listener.fragment.mAnswerArea.getDefaultItemHeight());
    }
}
