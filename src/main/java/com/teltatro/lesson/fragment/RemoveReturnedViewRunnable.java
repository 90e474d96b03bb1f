/*
 * Posted by ReturnAnimationListener to detach the temporary flying button from the main container
 * after the return animation ends.
 */
package com.teltatro.lesson.fragment;

class RemoveReturnedViewRunnable implements Runnable{
    final ReturnAnimationListener animationListener;

    RemoveReturnedViewRunnable(final ReturnAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        this.animationListener.returnListener.fragment.mMainContainer.removeView(this.animationListener.transButton);
    }
}
