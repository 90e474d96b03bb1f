/*
 * Wraps a layout whose only referenced view is a single HCButton and exposes it as continueBtn
 * through the data binding library. The inflate overloads create the layout and the bind overloads
 * wrap a view that already exists. Both routes end in ViewDataBinding with the same layout
 * resource id, and the overloads without a component pass DataBindingUtil's default one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class ContinueButtonBinding extends ViewDataBinding {
  @NonNull
  public final HCButton continueBtn;

  protected ContinueButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton continueBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
  }

  @NonNull
  public static ContinueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ContinueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates without a parent, so no parent layout parameters are
    // applied to the root, and the caller attaches it afterwards.
    return ViewDataBinding.<ContinueButtonBinding>inflateInternal(inflater, 2131559326, null, false, component);
  }

  @NonNull
  public static ContinueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ContinueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContinueButtonBinding>inflateInternal(inflater, 2131559326, root, attachToRoot, component);
  }

  public static ContinueButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ContinueButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library's lookup for this layout id returning a
    // ContinueButtonBinding.
    return (ContinueButtonBinding)bind(component, view, 2131559326);
  }
}
