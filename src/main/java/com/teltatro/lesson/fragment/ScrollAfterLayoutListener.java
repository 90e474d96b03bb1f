/*
 * A one-shot layout listener: on the scroll view's next global layout, it unregisters itself and
 * scrolls down by one answer row height. WordPickListener adds it when a picked word would wrap
 * onto a new row.
 */
package com.teltatro.lesson.fragment;

import android.view.ViewTreeObserver;

class ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final WordPickListener pickListener;

    ScrollAfterLayoutListener(final WordPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void onGlobalLayout() {
        this.pickListener.fragment.mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.pickListener.fragment.mScrollView.scrollBy(0, this.pickListener.fragment.getAnswerArea().getDefaultItemHeight());
    }
}
