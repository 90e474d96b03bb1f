package com.teltatro.game.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The classification game's boat under the names the game screen calls. Lanes are numbered 1
 * (left) to 3 (right); the motion itself lives in {@link com.teltatro.ui.game.layouts.DragonBoatView}.
 */
public class DragonBoatView extends com.teltatro.ui.game.layouts.DragonBoatView {

    public DragonBoatView(Context context) {
        super(context);
    }

    public DragonBoatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragonBoatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tides start rolling while the boat rises.
     */
    public void startEntering() {
        startTideAnimation();
    }

    /**
     * The boat settles with a short bob once it is in place.
     */
    public void finishEntering() {
        shake();
    }

    public void steerLeft(int lane) {
        slideIn(lane);
    }

    public void steerRight(int lane) {
        slideOut(lane);
    }

    public void returnFromLeftLane(int lane, Animator.AnimatorListener listener) {
        slideOut(lane, listener);
    }

    public void returnFromRightLane(int lane, Animator.AnimatorListener listener) {
        slideIn(lane, listener);
    }

    public void release() {
        stopTideAnimation();
    }
}
