/*
 * Waits for the next layout after a segment is assigned to a blank, then launches the flying copy
 * toward the blank's new on-screen position. It carries the start point and views captured by
 * Q50PickClickListener and hands itself to FlyAnimationListener.
 */
package com.teltatro.lesson.fragment;

import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;

import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;

class FlyToAnswerListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final int startLeft;
    final int startTop;
    final LabelButton sourceButton;
    final Object tag;
    final LabelButton transButton;
    final Q50PickClickListener listener;
    final int targetIndex;

    FlyToAnswerListener(Q50PickClickListener listener, LabelButton sourceButton, int startLeft, int startTop, Object tag, LabelButton transButton, int targetIndex) {
        this.listener = listener;
        this.sourceButton = sourceButton;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.tag = tag;
        this.transButton = transButton;
        this.targetIndex = targetIndex;
    }

    public void onGlobalLayout() {
        // When the fragment is not added, nothing is animated and the listener stays registered.
        if (!listener.fragment.isAdded()) {
            return;
        }
        // Unregistered before animating, so the flight starts once per assignment and not on every
        // later layout pass.
        this.sourceButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] endLocation = new int[2];
        this.sourceButton.mContainer.getLocationOnScreen(endLocation);
        // startTop already has the status bar and action bar heights subtracted, so the same
        // heights come off the end point; stored start (100, 300) and end (40, 500), with bars of
        // 24 and 56, give a delta of (-60, 120).
        TranslateAnimation animation = new TranslateAnimation(0.0f, (float) (endLocation[0] - this.startLeft), 0.0f, (float) ((endLocation[1] - this.startTop) - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight()));
        animation.setFillAfter(true);
        animation.setDuration(100);
        animation.setAnimationListener(new FlyAnimationListener(this));
        this.transButton.startAnimation(animation);
    }
}
