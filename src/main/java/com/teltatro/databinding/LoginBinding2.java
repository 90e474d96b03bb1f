/*
 * Abstract data binding for a login layout that holds nine views: account and password edit
 * fields, forgot-password text, a ThirdPartyLoginButton, a header bar, a progress bar, a login
 * button, a main container and a status-bar guideline. All static factories reach inflateInternal
 * or bind with one shared layout constant. The two marked deprecated take an explicit component;
 * the others fill in DataBindingUtil.getDefaultComponent(). A subclass resolves the views and
 * hands them to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.ThirdPartyLoginButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public abstract class LoginBinding2 extends ViewDataBinding {
  @NonNull
  public final InfoEditView account;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final ThirdPartyLoginButton googleLoginButton;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final HCButton loginButton;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final InfoEditView password;

  /**
   * A Guideline draws nothing; it only positions sibling views inside a ConstraintLayout.
   */
  @NonNull
  public final Guideline statusBarLine;

  /**
   * Argument order fixes the mapping: forgetPwdBtn becomes forgetPasswordButton, googleLogin
   * becomes googleLoginButton, loginBtn becomes loginButton and pwd becomes password.
   */
  protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      InfoEditView account, TextView forgetPwdBtn, ThirdPartyLoginButton googleLogin,
      HeaderBar headerBar, HCProgressBar loading, HCButton loginBtn, ConstraintLayout mainContainer,
      InfoEditView pwd, Guideline statusBarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    // account and password share the InfoEditView type, so a subclass that swaps them still
    // compiles but binds the wrong fields.
    this.account = account;
    this.forgetPasswordButton = forgetPwdBtn;
    this.googleLoginButton = googleLogin;
    this.headerBar = headerBar;
    this.loading = loading;
    this.loginButton = loginBtn;
    this.mainContainer = mainContainer;
    this.password = pwd;
    this.statusBarLine = statusBarLine;
  }

  @NonNull
  public static LoginBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding2 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout constant must stay identical in all three places it appears in this class.
    return ViewDataBinding.<LoginBinding2>inflateInternal(inflater, 2131558543, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginBinding2>inflateInternal(inflater, 2131558543, null, false, component);
  }

  public static LoginBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding2 bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view bound from that same layout.
    return (LoginBinding2)bind(component, view, 2131558543);
  }
}
