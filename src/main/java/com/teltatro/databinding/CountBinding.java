/*
 * Abstract data binding for a layout with one TextView, exposed as count. The inflate and bind
 * overloads differ only in how many arguments they default. Each one ends in inflateInternal or
 * ViewDataBinding.bind with the same layout resource ID. A missing component is replaced by
 * DataBindingUtil's default.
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

public abstract class CountBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  protected CountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies the TextView it found. The field is final and is never replaced.
    this.count = count;
  }

  @NonNull
  public static CountBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment by going through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is filled in here. The root and the attach choice pass through to
    // inflateInternal as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountBinding>inflateInternal(inflater, 2131559456, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CountBinding>inflateInternal(inflater, 2131559456, null, false, component);
  }

  public static CountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this layout's type for the given view.
    return (CountBinding)bind(component, view, 2131559456);
  }
}
