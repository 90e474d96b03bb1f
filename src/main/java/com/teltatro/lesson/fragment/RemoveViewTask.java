/*
 * Posted by BackAnimationListener when the return flight ends; detaches the temporary copy from
 * mMainContainer.
 */
package com.teltatro.lesson.fragment;

class RemoveViewTask implements Runnable {

    final BackAnimationListener backListener;

    RemoveViewTask(BackAnimationListener backListener) {
        this.backListener = backListener;
    }

    public void run() {
        backListener.clickListener.fragment.mMainContainer.removeView(this.backListener.transButton);
    }
}
