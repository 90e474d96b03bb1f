/*
 * Holds a panel view, possibly created lazily from a ViewStub, and slides it vertically between 0
 * and a fixed offset with a 300 ms animator. The hidden flag tracks the last slide that actually
 * started.
 */
package com.teltatro.views.widgets;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewStub;

import com.teltatro.utils.common.ViewAnimators;

public class SlidePanel {

    public View view;

    /**
     * Inflated and cleared on the first show(), after which the panel has a view.
     */
    private ViewStub stub;

    private ObjectAnimator slideAnimator;

    /**
     * Translation in pixels for the hidden position. The animator captures this value at its first
     * slide.
     */
    private int offset;

    private boolean hasView;

    private boolean hidden;

    /**
     * Only sets GONE; the hidden flag and the translation are left as they were.
     */
    public void hideView() {
        if (!hasView) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public boolean isAnimating() {
        if (slideAnimator != null) {
            return slideAnimator.isRunning();
        }
        return false;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setStub(ViewStub stub, int offset) {
        this.stub = stub;
        this.offset = offset;
    }

    public void setView(View view, int offset) {
        this.view = view;
        this.offset = offset;
        this.hasView = true;
    }

    /**
     * Starts from the hidden offset and animates up to 0, so the panel slides in rather than
     * appearing in place.
     */
    public void show() {
        if (stub != null) {
            setView(stub.inflate(), offset);
            stub = null;
        }

        if (!hasView) {
            return;
        }

        view.setTranslationY(offset);
        view.setVisibility(View.VISIBLE);
        slide(false);
    }

    /**
     * Returns true only when an animation was started. A panel that is mid-slide or already at the
     * target returns false.
     */
    public boolean slide(boolean hide) {
        if (!hasView) {
            return false;
        }

        if (slideAnimator == null) {
            slideAnimator = ViewAnimators.translateY(300, view, offset);
        }

        if (hide) {
            if (view.getTranslationY() == 0
                    && !slideAnimator.isRunning()) {
                hidden = true;
                slideAnimator.start();
                return true;
            }
        } else {
            if (view.getTranslationY() == offset
                    && !slideAnimator.isRunning()) {
                hidden = false;
                slideAnimator.reverse();
                return true;
            }
        }

        return false;
    }

    public int getAnimationOffset() {
        return offset;
    }

    public float getAnimationTranslation() {
        if (!hasView) {
            return 0;
        }
        return view.getTranslationY();
    }

    public int getVisibility() {
        if (!hasView) {
            return View.GONE;
        }
        return view.getVisibility();
    }
}
