/*
 * Binds the views of a Q41WordSelectFragment layout into the fragment's fields and clears them
 * again. The constructor looks up each required view by id in the given root and casts it to the
 * field's type. unbind drops the fragment reference and nulls every field, so it can succeed only
 * once.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public class Q41WordSelectFragment_ViewBinding implements Unbinder {
  private Q41WordSelectFragment target;

  @UiThread
  public Q41WordSelectFragment_ViewBinding(Q41WordSelectFragment target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent or the view has a
    // different class, so the layout must contain all seven ids.
    target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'mSpeaker'", CustomButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.word_item, "field 'mTitle'", WordLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.root_tooltip_relative_layout, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q41WordSelectFragment target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeaker = null;
    target.mTitle = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mBaseContainer = null;
  }
}
