/*
 * Assigns each of Q49ListeningSelectFragment's seven view fields from the inflated view by id in
 * the constructor, and sets them all back to null in unbind.
 */
package com.teltatro.lesson.fragment;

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

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q49ListeningSelectFragment_ViewBinding implements Unbinder {
    private Q49ListeningSelectFragment target;

    @UiThread
    public Q49ListeningSelectFragment_ViewBinding(Q49ListeningSelectFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTrans = Utils.findRequiredViewAsType(source, R.id.translation, "field 'mTrans'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'mRv'", RecyclerView.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'mMain'", ConstraintLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.answer_research_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.base_layout_node, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q49ListeningSelectFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mTrans = null;
        target.mRv = null;
        target.mMain = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
        target.mBaseContainer = null;
    }
}
