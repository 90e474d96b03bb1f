/*
 * Abstract data-binding class for an account list row that holds the addAccountText and
 * deleteLayout views. Each inflate and bind overload funnels into ViewDataBinding with the same
 * layout id, and the overloads without a component argument supply DataBindingUtil's default
 * component, so the instance returned has both view fields set.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class AccountListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addAccountText;

  @NonNull
  public final RCRelativeLayout deleteLayout;

  /**
   * Subclasses pass the views found in the inflated layout; both fields are final and set only
   * here, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected AccountListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addAccountText, RCRelativeLayout deleteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAccountText = addAccountText;
    this.deleteLayout = deleteLayout;
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false inflates a detached row, which the caller
    // adds to a container later.
    return ViewDataBinding.<AccountListItemBinding>inflateInternal(inflater, 2131559089, null, false, component);
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountListItemBinding>inflateInternal(inflater, 2131559089, root, attachToRoot, component);
  }

  public static AccountListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type.
    return (AccountListItemBinding)bind(component, view, 2131559089);
  }
}
