/*
 * Binds a ForgotPassword2Activity's fields to views in its layout. Clicks on the back, resend and
 * ok buttons go to the activity's shared onViewClicked handler, wrapped so that rapid repeat
 * clicks are dropped. Either constructor needs the layout to be present already; the one-argument
 * form looks in the window's decor view. unbind is the counterpart: it nulls all fourteen bound
 * fields, removes the three listeners and refuses to run twice.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;

public class ForgotPassword2Activity_ViewBinding implements Unbinder {
  private ForgotPassword2Activity target;

  /**
   * These three clickable views are kept here because unbind nulls the activity's own fields
   * before it removes the listeners.
   */
  private View backBtnView;
  private View resendBtnView;
  private View okBtnView;

  @UiThread
  public ForgotPassword2Activity_ViewBinding(ForgotPassword2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword2Activity_ViewBinding(final ForgotPassword2Activity target, View source) {
    this.target = target;

    View view;
    // This throws IllegalStateException if back_btn is missing, and castView throws the same way
    // if the view is not an ImageButton.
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
    // mIntro is read from intro_2, and mTitleForget below comes from title_forget_2. The layout
    // must therefore define those ids, not intro and title_forget.
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro_2, "field 'mIntro'", TextView.class);
    // mArchorView, and mUpperCover further down, are plain View lookups, so any view with the
    // right id satisfies them.
    target.mArchorView = Utils.findRequiredView(source, R.id.archor_view, "field 'mArchorView'");
    target.mTitleForget = Utils.findRequiredViewAsType(source, R.id.title_forget_2, "field 'mTitleForget'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", InfoEditView.class);
    view = Utils.findRequiredView(source, R.id.resend_btn, "field 'mResendBtn' and method 'onViewClicked'");
    target.mResendBtn = Utils.castView(view, R.id.resend_btn, "field 'mResendBtn'", Button.class);
    resendBtnView = view;
    // Resend, back and ok all forward to one handler, which gets the clicked view and must tell
    // the three apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password and confirm fields are bound like mCode, as InfoEditView, and their type is
    // checked when they are looked up.
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", InfoEditView.class);
    target.mPwdConfirm = Utils.findRequiredViewAsType(source, R.id.pwd_confirm, "field 'mPwdConfirm'", InfoEditView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStatusBarLine = Utils.findRequiredViewAsType(source, R.id.status_bar_line, "field 'mStatusBarLine'", Guideline.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", Guideline.class);
    target.mUpperCover = Utils.findRequiredView(source, R.id.upper_cover, "field 'mUpperCover'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword2Activity target = this.target;
    // target is already null after a first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mArchor = null;
    target.mIntro = null;
    target.mArchorView = null;
    target.mTitleForget = null;
    target.mCode = null;
    target.mResendBtn = null;
    target.mPwd = null;
    target.mPwdConfirm = null;
    target.mOkBtn = null;
    target.mStatusBarLine = null;
    target.mHeadLine = null;
    target.mUpperCover = null;
    target.mLoading = null;

    // Each listener holds on to the activity, so detaching them lets the activity be collected
    // even if the views outlive it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    resendBtnView.setOnClickListener(null);
    resendBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
