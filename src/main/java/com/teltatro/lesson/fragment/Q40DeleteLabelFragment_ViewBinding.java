/*
 * Binds Q40DeleteLabelFragment's five view fields from a root view and nulls them again on unbind.
 * Each lookup throws if the id is absent from source or the view has the wrong type, and the
 * message names the field. The target reference doubles as the bound flag: unbind clears it first,
 * so a second call throws IllegalStateException instead of running twice. No click listeners are
 * attached, so unbind only has fields to clear.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

public class Q40DeleteLabelFragment_ViewBinding implements Unbinder {
    private Q40DeleteLabelFragment target;

    @UiThread
    public Q40DeleteLabelFragment_ViewBinding(Q40DeleteLabelFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPickArea = Utils.findRequiredViewAsType(source, R.id.pick_area, "field 'mPickArea'", PowerFlowLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ConstraintLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.root_tooltip_relative_layout, "field 'mGlobalTipView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q40DeleteLabelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mPickArea = null;
        target.mMain = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
    }
}
