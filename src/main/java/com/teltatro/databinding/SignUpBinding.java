/*
 * Abstract data binding for a sign-up form made of four InfoEditView fields (email, name and two
 * password fields), a ThirdPartyLoginButton, a header bar, a progress bar, a sign-up button, a
 * LinearLayout container and a status-bar guideline. The constructor stores the ten views handed
 * over by a concrete subclass. Inflation and binding go through ViewDataBinding with a single
 * layout id; component-free overloads take the default component from DataBindingUtil, while the
 * component-taking ones are marked deprecated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.ThirdPartyLoginButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final InfoEditView email;

  @NonNull
  public final ThirdPartyLoginButton googleLogin;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final InfoEditView name;

  @NonNull
  public final InfoEditView pwd1;

  @NonNull
  public final InfoEditView pwd2;

  @NonNull
  public final LinearLayout scrollerLayout;

  @NonNull
  public final HCButton signUp;

  @NonNull
  public final Guideline statusBarLine;

  /**
   * Views are matched by position, so argument order has to line up with the field order: email,
   * googleLogin, headerBar, loading, name, pwd1, pwd2, scrollerLayout, signUp, statusBarLine.
   */
  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoEditView email, ThirdPartyLoginButton googleLogin, HeaderBar headerBar,
      HCProgressBar loading, InfoEditView name, InfoEditView pwd1, InfoEditView pwd2,
      LinearLayout scrollerLayout, HCButton signUp, Guideline statusBarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.googleLogin = googleLogin;
    this.headerBar = headerBar;
    this.loading = loading;
    this.name = name;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.scrollerLayout = scrollerLayout;
    this.signUp = signUp;
    this.statusBarLine = statusBarLine;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload; with attachToRoot true and a non-null root the
    // inflated view is added to root and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, 2131558588, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, 2131558588, null, false, component);
  }

  public static SignUpBinding bind(@NonNull View view) {
    // Returns the binding for an already inflated view of this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (SignUpBinding)bind(component, view, 2131558588);
  }
}
