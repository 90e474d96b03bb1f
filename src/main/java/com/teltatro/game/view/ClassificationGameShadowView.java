/*
 * Hosts the shadow views of two ScrollingBuildings helpers, one for each side, and relays round
 * control calls to them. setHelpers stores both helpers and adds every item's shadowView as a
 * child, so it must come before the start, speed, pause and resume calls have anything to drive.
 * Each relay checks the two helpers separately, so either side may be null. clearHelpers releases
 * and forgets both helpers and removes all children. setMode only clears the children and keeps
 * the helpers.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltatro.game.classification.BuildingItem;
import com.teltatro.game.classification.ScrollingBuildings;

public class ClassificationGameShadowView extends RelativeLayout {


    private ScrollingBuildings leftHelper;
    private ScrollingBuildings rightHelper;

    public ClassificationGameShadowView(Context context) {
        super(context);
    }

    public ClassificationGameShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassificationGameShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds left items first, then right, so right shadows are drawn above left ones where they
     * overlap; both helpers must be non-null here.
     */
    private void addItemViews() {
        for (BuildingItem item : leftHelper.getItemList()) {
            this.addView(item.shadowView);
        }

        for (BuildingItem item : rightHelper.getItemList()) {
            this.addView(item.shadowView);
        }
    }

    /**
     * After this, all relays do nothing until setHelpers supplies new helpers.
     */
    public void clearHelpers() {
        if (leftHelper != null) {
            leftHelper.release();
            leftHelper = null;
        }
        if (rightHelper != null) {
            rightHelper.release();
            rightHelper = null;
        }
        this.removeAllViews();
    }

    public void moveHelpers(long duration) {
        if (leftHelper != null) {
            leftHelper.setSpeed(duration);
        }
        if (rightHelper != null) {
            rightHelper.setSpeed(duration);
        }
    }

    public void pauseHelpers() {
        if (leftHelper != null) {
            leftHelper.pauseAll();
        }
        if (rightHelper != null) {
            rightHelper.pauseAll();
        }
    }

    public void resumeHelpers() {
        if (leftHelper != null) {
            leftHelper.resumeAll();
        }
        if (rightHelper != null) {
            rightHelper.resumeAll();
        }
    }

    public void setHelpers(ScrollingBuildings leftHelper, ScrollingBuildings rightHelper) {
        this.leftHelper = leftHelper;
        this.rightHelper = rightHelper;
        this.addItemViews();
    }

    public void startHelpers(final long duration) {
        if (leftHelper != null) {
            leftHelper.start(duration);
        }

        if (rightHelper != null) {
            rightHelper.start(duration);
        }

    }

    /**
     * Modes 1, 2 and 3 each remove every child view; any other value leaves the layout unchanged.
     */
    public void setMode(int mode) {
        switch (mode) {
            case 1:
                this.removeAllViews();
                break;
            case 2:
                this.removeAllViews();
                break;
            case 3:
                this.removeAllViews();
                break;
            default:
                break;
        }
    }
}
