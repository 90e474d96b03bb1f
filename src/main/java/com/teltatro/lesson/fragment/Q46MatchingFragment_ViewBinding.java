/*
 * Binds the fragment's view fields to views found by ID in the inflated layout, and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails in the
 * constructor, before any field is used.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q46MatchingFragment_ViewBinding implements Unbinder {
    private Q46MatchingFragment target;

    @UiThread
    public Q46MatchingFragment_ViewBinding(Q46MatchingFragment target, View source) {
        this.target = target;

        // Each ID must exist and match the declared type, and the quoted field name identifies the
        // failure.
        target.mLeftContainer = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'mLeftContainer'", LinearLayout.class);
        target.mRightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'mRightContainer'", LinearLayout.class);
        target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'mItemContainer'", RelativeLayout.class);
        target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tool_tip, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ToolTipRelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q46MatchingFragment target = this.target;
        // A second unbind throws because the target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target and every view reference releases the destroyed view hierarchy from
        // the fragment.
        this.target = null;
        target.mLeftContainer = null;
        target.mRightContainer = null;
        target.mItemContainer = null;
        target.mStep = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
        target.mMain = null;
        target.mTitle = null;
    }
}
