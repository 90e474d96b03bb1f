/*
 * Binds Q103WordSelectFragment's view fields in ButterKnife form. The constructor looks up each
 * required view by id in the source view and assigns it to the fragment, and ButterKnife's Utils
 * throws if a view is missing or of the wrong type. No click handlers are bound. unbind nulls
 * every field once, and a second call throws.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q103WordSelectFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private Q103WordSelectFragment target;

  @UiThread
  public Q103WordSelectFragment_ViewBinding(Q103WordSelectFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife's Utils uses in its error message
    // when the view is missing or has another type.
    target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'mTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q103WordSelectFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleGuideline = null;
    target.mTitle = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mBaseContainer = null;
  }
}
