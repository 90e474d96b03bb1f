/*
 * A posted task that removes the picked word's floating label from the main container; it does
 * nothing once the fragment is no longer added.
 */
package com.teltatro.lesson.fragment;

class RemoveTransitionViewTask implements Runnable {
    final Q44PickAnimationListener outer;

    RemoveTransitionViewTask(final Q44PickAnimationListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.outer.fragment.isAdded()) {
            outer.outer.fragment.mMainContainer.removeView(outer.transButton);
        }
    }
}
