/*
 * Abstract data binding typed to the activity_pre_login layout, exposing a loading bar, a logo and
 * two HCButtons as final fields. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and chain to the component overloads. The component
 * overloads call ViewDataBinding.inflateInternal with the layout id. The bind overloads use
 * ViewDataBinding.bind in the same way and cast the result.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

/**
 * Data-binding base for R.layout.activity_pre_login. Generated subclasses supply the views.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final HCProgressBar loadingBar;

  @NonNull
  public final HCButton loginButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final HCButton tryButton;

  /**
   * loginBtn and tryBtn share the type HCButton, so passing them swapped would compile but put
   * each view in the wrong field.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCProgressBar loading, HCButton loginBtn, ImageView logo, HCButton tryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loading;
    this.loginButton = loginBtn;
    this.logo = logo;
    this.tryButton = tryBtn;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and then follows the same inflateInternal path as the
    // deprecated overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; otherwise root, if non-null, only
    // supplies layout params.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_pre_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is neither attached nor sized by a container.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_pre_login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    // Routes through the component overload so the lookup and cast happen in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_pre_login.
    return (LoginBinding)bind(component, view, R.layout.activity_pre_login);
  }
}
