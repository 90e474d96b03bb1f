/*
 * Extends AppBarLayout.Behavior so that a non-touch nested scroll is stopped once the app bar is
 * fully expanded or fully collapsed in the scroll direction. Each pre-scroll is also used to
 * toggle HomeActivity's floating bars. When dy > 0, the two audio bar managers toggle with true,
 * and so does the animated view manager when no audio entry is loaded. Any other dy, zero
 * included, toggles them with false. Each toggle runs only when its manager reports the bar
 * settled, or the transition idle, for that state.
 */
package com.teltatro.lesson.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.MainApplication;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.lesson.utils.AnimatedViewManager;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.ui.HomeActivity;

public class FixFlingAppBarlayoutBehavior extends AppBarLayout.Behavior {

    public FixFlingAppBarlayoutBehavior() {
    }

    public FixFlingAppBarlayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout appBar, View target, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, so touch-driven scrolls are never stopped here.
        if (type == 1) {
            int curOffset = this.getTopAndBottomOffset();
            // Offset 0 means fully expanded and -getTotalScrollRange() means fully collapsed.
            // Pushing further toward either edge ends the non-touch scroll on the target; for
            // example, with a range of 300, offset -300 and dy 12 stop it.
            if ((dy < 0 && curOffset == 0) || (dy > 0 && curOffset == -appBar.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, 1);
            }
        }

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // The default handling runs first so that getTopAndBottomOffset already includes this step
        // when the edge is checked.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        this.stopNestedScrollIfNeeded(dy, child, target, type);

        // Read once per call; a null entry is the only case in which AnimatedViewManager is
        // toggled.
        AudioEntry entry = AudioPlayController.getInstance(MainApplication.getContext()).getAudioEntry();

        // dy of 0 falls to the else branch, the same as scrolling down.
        if (dy > 0) {
            if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), true)) {
                ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), true);
            }

            if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), true)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), true);
            }

            if (entry == null && AnimatedViewManager.getInstance().isTransitionIdle(HomeActivity.class.getName(), true)) {
                AnimatedViewManager.getInstance().toggle(HomeActivity.class.getName(), true);
            }


        } else {
            if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), false)) {
                ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), false);
            }

            if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), false)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), false);
            }

            if (entry == null && AnimatedViewManager.getInstance().isTransitionIdle(HomeActivity.class.getName(), false)) {
                AnimatedViewManager.getInstance().toggle(HomeActivity.class.getName(), false);
            }


        }

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The same edge test runs on dyUnconsumed, the part of the scroll the target could not
        // use.
        this.stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);


    }
}
