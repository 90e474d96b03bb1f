/*
 * Removes the flying card of a finished return animation from mMain, running after
 * ReturnTransitionListener's end callback returns.
 */
package com.teltatro.lesson.fragment;

class RemoveReturnedButtonRunnable implements Runnable {
    final ReturnTransitionListener transitionListener;

    RemoveReturnedButtonRunnable(final ReturnTransitionListener returnTransitionListener) {
        this.transitionListener = returnTransitionListener;
    }

    @Override
    public void run() {
        transitionListener.listener.fragment.mMain.removeView(transitionListener.transButton);
    }
}
