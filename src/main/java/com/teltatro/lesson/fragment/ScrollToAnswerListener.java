/*
 * A one-shot layout listener. On the first global layout after registration, it unregisters itself
 * and scrolls down by one default answer-item height, bringing a newly wrapped answer row into
 * view.
 */
package com.teltatro.lesson.fragment;

import android.view.ViewTreeObserver;

class ScrollToAnswerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PickToAnswerListener outer;

    ScrollToAnswerListener(final PickToAnswerListener outer) {
        this.outer = outer;
    }

    @Override
    public void onGlobalLayout() {
        outer.fragment.mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        outer.fragment.mScrollView.scrollBy(0, outer.fragment.mAnswerArea.getDefaultItemHeight());
    }
}
