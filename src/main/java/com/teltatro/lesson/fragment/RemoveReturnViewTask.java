/*
 * A posted task that removes the returning floating label from the main container; it does nothing
 * once the fragment is no longer added.
 */
package com.teltatro.lesson.fragment;

class RemoveReturnViewTask implements Runnable {
    final Q44ReturnAnimationListener outer;

    RemoveReturnViewTask(final Q44ReturnAnimationListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.outer.fragment.isAdded()) {
            outer.outer.fragment.mMainContainer.removeView(outer.transButton);
        }
    }
}
