/*
 * A one-shot layout listener that scrolls down by one answer item height after a pick makes the
 * answer area wrap onto a new line.
 */
package com.teltatro.lesson.fragment;

import android.view.ViewTreeObserver;

class Q50ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Q50PickClickListener listener;

    Q50ScrollAfterLayoutListener(Q50PickClickListener listener) {
        this.listener = listener;
    }

    public void onGlobalLayout() {
        listener.fragment.mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener.fragment.mScrollView.scrollBy(0, listener.fragment.mAnswerArea.getDefaultItemHeight());
    }
}
