/*
 * A RecyclerView smooth scroller that, horizontally and vertically, stops with the target view
 * aligned to the start edge of the list.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnapToStartSmoothScroller extends LinearSmoothScroller {
    public SnapToStartSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
