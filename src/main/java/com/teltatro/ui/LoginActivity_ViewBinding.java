/*
 * Binds a LoginActivity's fields to views in its layout. Clicks on the login, back and
 * forgot-password controls go to one onViewClicked method on the activity. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. unbind is
 * for single use: it clears the twelve bound fields and the three listeners, then any later call
 * throws.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are stored here so unbind can still reach them to remove their listeners
   * once the activity's fields are null.
   */
  private View loginBtnView;
  private View backBtnView;
  private View forgetPwdBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root. Ids that are not yet inflated into the window make the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // login_btn is both stored as a Button and made clickable, so it is looked up untyped and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing base drops a click that arrives before the main thread has run the reset
    // posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If the view with this id is not an InfoEditView, the lookup throws IllegalStateException,
    // and the message names mAccount.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", InfoEditView.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", InfoEditView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mArchor = Utils.findRequiredViewAsType(source, R.id.archor, "field 'mArchor'", TextView.class);
    target.mTitleLogin = Utils.findRequiredViewAsType(source, R.id.title_login, "field 'mTitleLogin'", TextView.class);
    target.mArchorView = Utils.findRequiredView(source, R.id.archor_view, "field 'mArchorView'");
    target.mStatusBarLine = Utils.findRequiredViewAsType(source, R.id.status_bar_line, "field 'mStatusBarLine'", Guideline.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", Guideline.class);
    // The forgot-password control is a TextView, not a Button; any clickable view type works with
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "field 'mForgetPwdBtn' and method 'onViewClicked'");
    target.mForgetPwdBtn = Utils.castView(view, R.id.forget_pwd_btn, "field 'mForgetPwdBtn'", TextView.class);
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Barrier and the Guidelines are ConstraintLayout helper views, but they are found and
    // type-checked like any other view.
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'mBarrier'", Barrier.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind sees the null left by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mAccount = null;
    target.mPwd = null;
    target.mBackBtn = null;
    target.mArchor = null;
    target.mTitleLogin = null;
    target.mArchorView = null;
    target.mStatusBarLine = null;
    target.mHeadLine = null;
    target.mForgetPwdBtn = null;
    target.mBarrier = null;
    target.mLoading = null;

    // Clearing the listeners removes the views' only references back to the activity created by
    // this binding.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
  }
}
