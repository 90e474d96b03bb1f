/*
 * Defines the view fields of the password reset layout as an abstract data-binding base whose
 * eight final fields are filled by the constructor a concrete subclass calls. The inflate and bind
 * helpers without a component argument pass DataBindingUtil's default component on to the
 * deprecated Object-typed overloads. Those overloads either inflate the layout resource through
 * inflateInternal, optionally attaching it to a parent, or bind an already inflated view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public abstract class PasswordResetBinding extends ViewDataBinding {
  @NonNull
  public final InfoEditView codeInput;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView introText;

  @NonNull
  public final HCProgressBar loadingBar;

  @NonNull
  public final HCButton okButton;

  @NonNull
  public final InfoEditView pwdInput;

  @NonNull
  public final InfoEditView pwdConfirmInput;

  @NonNull
  public final Button resendButton;

  protected PasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoEditView code, HeaderBar header, TextView intro2, HCProgressBar loading,
      HCButton okBtn, InfoEditView pwd, InfoEditView pwdConfirm,
      Button resendBtn) {
    // _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observable local
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = code;
    this.headerBar = header;
    this.introText = intro2;
    this.loadingBar = loading;
    this.okButton = okBtn;
    this.pwdInput = pwd;
    this.pwdConfirmInput = pwdConfirm;
    this.resendButton = resendBtn;
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is detached.
    return ViewDataBinding.<PasswordResetBinding>inflateInternal(inflater, 2131558478, null, false, component);
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordResetBinding>inflateInternal(inflater, 2131558478, root, attachToRoot, component);
  }

  public static PasswordResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PasswordResetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for the given layout resource and returns it as a
    // general ViewDataBinding, hence the cast.
    return (PasswordResetBinding)bind(component, view, 2131558478);
  }
}
