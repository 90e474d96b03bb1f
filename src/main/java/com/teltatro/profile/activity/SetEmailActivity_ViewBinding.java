/*
 * Connects a SetEmailActivity to its views. The constructor looks up the header bar, edit text, OK
 * button and mask by resource id, stores them in the activity's fields, and sends clicks on the OK
 * button and the mask to the activity's onViewClicked(View). unbind undoes all of this and can be
 * called only once. Each lookup fails if its view is missing or has another type, so construction
 * must come after the activity's content view is set.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class SetEmailActivity_ViewBinding implements Unbinder {
  private SetEmailActivity target;

  private View okBtnView;

  private View maskView;

  @UiThread
  public SetEmailActivity_ViewBinding(SetEmailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetEmailActivity_ViewBinding(final SetEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, 2131363294, "field 'mHeaderBar'", HeaderBar.class);
    target.mEditView = Utils.findRequiredViewAsType(source, 2131362850, "field 'mEditView'", EditText.class);
    view = Utils.findRequiredView(source, 2131364249, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, 2131364249, "field 'mOkBtn'", HCButton.class);
    // The view is also kept here, apart from the activity field, so unbind can still detach its
    // listener after the activity's fields are set to null.
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364021, "field 'mMask' and method 'onViewClicked'");
    target.mMask = Utils.castView(view, 2131364021, "field 'mMask'", FrameLayout.class);
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetEmailActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mEditView = null;
    target.mOkBtn = null;
    target.mMask = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
