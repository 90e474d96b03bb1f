/*
 * Binds the loading overlay, course list and header bar of ChangeCourseActivity by id, and unbind
 * clears them. All three are required, so a layout missing any one of them fails at bind time.
 * ChangeCourseActivity uses all three right after ButterKnife.bind in onCreate.
 */
package com.teltatro.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public class ChangeCourseActivity_ViewBinding implements Unbinder {
  private ChangeCourseActivity target;

  @UiThread
  public ChangeCourseActivity_ViewBinding(ChangeCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCourseActivity_ViewBinding(ChangeCourseActivity target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCourseActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that reaches mLoading, mRv
    // or headerBar sees null.
    target.mLoading = null;
    target.mRv = null;
    target.headerBar = null;
  }
}
