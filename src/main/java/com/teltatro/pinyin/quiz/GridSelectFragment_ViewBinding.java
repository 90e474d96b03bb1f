/*
 * Assigns each of GridSelectFragment's seven bound view fields from the inflated layout by id, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws, naming the field in its
 * message, when a view is missing or of another type. unbind runs from GridSelectFragment's
 * onDestroyView through the stored Unbinder.
 */
package com.teltatro.pinyin.quiz;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class GridSelectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private GridSelectFragment target;

    @UiThread
    public GridSelectFragment_ViewBinding(GridSelectFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, 2131365455, "field 'mTitle'", TextView.class);
        target.mSpeaker = Utils.findRequiredViewAsType(source, 2131365126, "field 'mSpeaker'", CustomButton.class);
        target.mRv = Utils.findRequiredViewAsType(source, 2131364820, "field 'mRv'", RecyclerView.class);
        target.mMain = Utils.findRequiredViewAsType(source, 2131363997, "field 'mMain'", ConstraintLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, 2131364896, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, 2131363168, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mBaseContainer = Utils.findRequiredViewAsType(source, 2131362103, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridSelectFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled, so this binding no longer references the fragment.
        this.target = null;

        target.mTitle = null;
        target.mSpeaker = null;
        target.mRv = null;
        target.mMain = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
        target.mBaseContainer = null;
    }
}
