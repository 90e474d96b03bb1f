/*
 * Posted by PickAnimationListener to detach the temporary flying button from the main container
 * after the pick animation ends.
 */
package com.teltatro.lesson.fragment;

class RemovePickedViewRunnable implements Runnable{
    final PickAnimationListener animationListener;

    RemovePickedViewRunnable(final PickAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        this.animationListener.pickListener.fragment.mMainContainer.removeView(this.animationListener.transButton);
    }
}
