/*
 * Finishes the fly-in started by PickClickListener. When the animation ends it hides the flying
 * card and shows the answer card in its reserved slot. Unless the fragment is locked, it also
 * turns the check button on.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.teltatro.views.widgets.LabelButton;

class PickTransitionListener implements Animation.AnimationListener {
    final PickClickListener listener;
    final LabelButton transButton;
    final LabelButton answerButton;

    PickTransitionListener(final PickClickListener pickClickListener, final LabelButton labelButton, final LabelButton labelButton2) {
        this.listener = pickClickListener;
        this.transButton = labelButton;
        this.answerButton = labelButton2;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        transButton.setVisibility(View.INVISIBLE);
        transButton.clearAnimation();
        // Removal is posted to mMain instead of done here, so the view tree is not changed inside
        // the animation callback.
        listener.fragment.mMain.post(new RemoveTransButtonRunnable(this));
        answerButton.setVisibility(View.VISIBLE);
        if(!listener.fragment.isInLockState()){
            listener.fragment.changeCheckState(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
