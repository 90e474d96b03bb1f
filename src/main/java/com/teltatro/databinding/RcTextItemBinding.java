/*
 * Abstract data binding for a layout with an RCRelativeLayout, exposed as main, and an
 * AppCompatTextView, exposed as text. The inflate overloads and the bind overloads each chain from
 * fewer arguments to more. They end in inflateInternal or ViewDataBinding.bind with the same
 * layout resource ID. The default component comes from DataBindingUtil whenever the caller leaves
 * it out.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class RcTextItemBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout main;

  @NonNull
  public final AppCompatTextView text;

  protected RcTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout main, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    // Both fields are final. The subclass constructor is the only place they are assigned.
    this.text = text;
  }

  @NonNull
  public static RcTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the component overload with the default component: no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RcTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot pass through unchanged, and only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component goes to inflateInternal as given, even when it is null.
    return ViewDataBinding.<RcTextItemBinding>inflateInternal(inflater, 2131559300, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RcTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RcTextItemBinding>inflateInternal(inflater, 2131559300, null, false, component);
  }

  public static RcTextItemBinding bind(@NonNull View view) {
    // Shares the default component with the inflate paths.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RcTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the library's result only works when the view belongs to this binding's layout.
    return (RcTextItemBinding)bind(component, view, 2131559300);
  }
}
