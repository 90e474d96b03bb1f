/*
 * Abstract data-binding class for a layout that exposes no child views, only the root handled by
 * ViewDataBinding. Its static inflate and bind factories all point at one fixed layout resource.
 * Those without a component argument pass DataBindingUtil's default component, and the concrete
 * binding is resolved by the library.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBinding extends ViewDataBinding {
  protected PlainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated tree is returned without being attached anywhere.
    return ViewDataBinding.<PlainLayoutBinding>inflateInternal(inflater, 2131559453, null, false, bindingComponent);
  }

  @NonNull
  public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PlainLayoutBinding>inflateInternal(inflater, 2131559453, root, attachToRoot, bindingComponent);
  }

  public static PlainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlainLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks the library for the binding of this view under the fixed layout id and casts the result
    // to this type, which assumes the view came from that layout.
    return (PlainLayoutBinding)bind(bindingComponent, view, 2131559453);
  }
}
