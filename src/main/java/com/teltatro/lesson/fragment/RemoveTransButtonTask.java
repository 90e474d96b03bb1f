/*
 * Posted by FlyAnimationListener when a flight ends; detaches the flying segment copy from
 * mMainContainer on a later main-loop pass.
 */
package com.teltatro.lesson.fragment;

class RemoveTransButtonTask implements Runnable {

    final FlyAnimationListener animationListener;

    RemoveTransButtonTask(FlyAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void run() {
        FlyToAnswerListener flyListener = animationListener.flyListener;
        flyListener.listener.fragment.mMainContainer.removeView(flyListener.transButton);
    }
}
