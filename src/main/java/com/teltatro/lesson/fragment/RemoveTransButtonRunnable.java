/*
 * Removes the flying card of a finished pick animation from mMain; PickTransitionListener posts it
 * from its end callback.
 */
package com.teltatro.lesson.fragment;

class RemoveTransButtonRunnable implements Runnable {
    final PickTransitionListener transitionListener;

    RemoveTransButtonRunnable(final PickTransitionListener pickTransitionListener) {
        this.transitionListener = pickTransitionListener;
    }

    @Override
    public void run() {
        transitionListener.listener.fragment.mMain.removeView(transitionListener.transButton);
    }
}
