/*
 * Looks up each view the fragment needs by id in the inflated layout and assigns it to the
 * matching fragment field; unbind sets those fields back to null. The stored fragment reference
 * doubles as the bound flag, so a binder can be unbound only once.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q23WordSelectFragment_ViewBinding implements Unbinder {
  private Q23WordSelectFragment fragment;

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another type;
   * the quoted field name goes into that message.
   */
  @UiThread
  public Q23WordSelectFragment_ViewBinding(Q23WordSelectFragment target, View source) {
    this.fragment = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.choice_title, "field 'mTitle'", PowerFlowLayout.class);
    target.mFlowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.flowlayout_container, "field 'mFlowLayoutContainer'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.exp_rv, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing fragment before the fields makes a repeated call throw instead of silently doing
    // nothing.
    Q23WordSelectFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mTitle = null;
    target.mFlowLayoutContainer = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mBaseContainer = null;
  }
}
