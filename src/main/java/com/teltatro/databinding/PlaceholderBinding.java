/*
 * Creates or wraps a PlaceholderBinding for layout R.layout.layout_gradient_divider, with no view
 * fields and no state beyond ViewDataBinding. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it. Those
 * call the library's inflateInternal or bind with the layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class PlaceholderBinding extends ViewDataBinding {
  protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Everything the constructor receives goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component; root and attachToRoot are passed on as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used by both component overloads, so each inflate path produces the
    // same layout.
    return ViewDataBinding.<PlaceholderBinding>inflateInternal(inflater, R.layout.layout_gradient_divider, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceholderBinding>inflateInternal(inflater, R.layout.layout_gradient_divider, null, false, component);
  }

  public static PlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's bind result for this layout id back to PlaceholderBinding.
    return (PlaceholderBinding)bind(component, view, R.layout.layout_gradient_divider);
  }
}
