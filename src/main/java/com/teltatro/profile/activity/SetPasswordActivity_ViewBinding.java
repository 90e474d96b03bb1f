/*
 * Connects a SetPasswordActivity to its views. It looks up the header bar, the three password
 * fields and their two layouts, the OK button, the mask and the forgot-password text by id, then
 * installs three click listeners. The OK listener calls the activity's no-argument
 * onViewClicked(). The mask and forgot-password listeners call the onViewClicked(View) overload,
 * which picks its branch from the view id. unbind clears all nine fields, removes the three
 * listeners, and throws if called a second time.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View okBtnView;

  private View maskView;

  private View forgetPasswordView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // The decor view is the root of the activity window, so lookups cover the whole content view
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, 2131363294, "field 'mHeaderBar'", HeaderBar.class);
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.set_password_old, "field 'mOldPwd'", EditText.class);
    target.mOldLayout = Utils.findRequiredViewAsType(source, R.id.set_password_old_layout, "field 'mOldLayout'", LinearLayout.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.set_password_new, "field 'mNewPwd'", EditText.class);
    target.mNewLayout = Utils.findRequiredViewAsType(source, R.id.set_password_new_layout, "field 'mNewLayout'", LinearLayout.class);
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.set_password_confirm_new, "field 'mConfirmPwd'", EditText.class);
    // Lookup and cast are split so the same view can be stored both in the activity field and in
    // okBtnView, which is needed later to remove its listener.
    view = Utils.findRequiredView(source, 2131364249, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, 2131364249, "field 'mOkBtn'", HCButton.class);
    okBtnView = view;
    // Clicks are debounced, so a quick second tap on OK is dropped rather than delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131364021, "field 'mMask' and method 'onViewClicked'");
    target.mMask = Utils.castView(view, 2131364021, "field 'mMask'", FrameLayout.class);
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through so the activity's switch can match its id; for the mask no
        // case matches.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_forget_password, "field 'mForgetPasswordBtn' and method 'onViewClicked'");
    target.mForgetPasswordBtn = Utils.castView(view, R.id.set_password_forget_password, "field 'mForgetPasswordBtn'", TextView.class);
    forgetPasswordView = view;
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails the null check instead of repeating the
    // teardown.
    this.target = null;

    target.mHeaderBar = null;
    target.mOldPwd = null;
    target.mOldLayout = null;
    target.mNewPwd = null;
    target.mNewLayout = null;
    target.mConfirmPwd = null;
    target.mOkBtn = null;
    target.mMask = null;
    target.mForgetPasswordBtn = null;

    // The kept references are used because the activity's fields were already nulled above; each
    // listener is removed, then its reference is dropped.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
