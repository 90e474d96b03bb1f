/*
 * Binds six views of the Q18SenSelectFragment layout into the fragment's fields by resource id and
 * clears them again on unbind. No listeners are registered, so unbinding only drops references.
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

public class Q18SenSelectFragment_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which makes a second call throw IllegalStateException.
   */
  private Q18SenSelectFragment target;

  @UiThread
  public Q18SenSelectFragment_ViewBinding(Q18SenSelectFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent from source or the
    // view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.container, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.local_tip_holder, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.holder, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q18SenSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment.
    this.target = null;

    target.mTitle = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mBaseContainer = null;
  }
}
