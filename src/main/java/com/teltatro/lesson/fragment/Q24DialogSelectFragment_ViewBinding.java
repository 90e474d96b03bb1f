/*
 * Binds the views of a Q24DialogSelectFragment layout into the fragment's fields, and routes
 * debounced clicks on the main container to the fragment's onViewClicked. The constructor looks up
 * every view by id in source, and each lookup throws, naming the quoted field, if the view is
 * missing or has the wrong type. unbind hands the fields back to null and detaches the click
 * listener, and it may run only once per binding.
 */
package com.teltatro.lesson.fragment;

import com.teltatro.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q24DialogSelectFragment_ViewBinding implements Unbinder {
  private Q24DialogSelectFragment target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the fragment's field has
   * been cleared.
   */
  private View viewMain;

  @UiThread
  public Q24DialogSelectFragment_ViewBinding(final Q24DialogSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mDialogA = Utils.findRequiredViewAsType(source, 2131362751, "field 'mDialogA'", DialogView.class);
    target.mDialogB = Utils.findRequiredViewAsType(source, 2131362752, "field 'mDialogB'", DialogView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.exp_rv, "field 'mRv'", RecyclerView.class);
    // The view is fetched once and used twice, as the mMain field and as the click target, so both
    // refer to the same object.
    view = Utils.findRequiredView(source, 2131363997, "field 'mMain' and method 'onViewClicked'");
    target.mMain = Utils.castView(view, 2131363997, "field 'mMain'", ConstraintLayout.class);
    viewMain = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, 2131363168, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mBaseContainer = Utils.findRequiredViewAsType(source, 2131362103, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q24DialogSelectFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogA = null;
    target.mDialogB = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mBaseContainer = null;

    // The listener captures target, so clearing it stops the view from keeping the fragment alive.
    viewMain.setOnClickListener(null);
    viewMain = null;
  }
}
