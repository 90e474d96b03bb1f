/*
 * Abstract binding for a layout that exposes no views of its own, only the root that
 * ViewDataBinding holds. Its inflate and bind overloads all resolve to one layout resource, and
 * the forms without a component fall back to DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding2 extends ViewDataBinding {
  /**
   * Takes no view arguments; subclasses only forward the component, the root and the local field
   * count.
   */
  protected PlaceholderBinding2(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceholderBinding2>inflateInternal(inflater, 2131558981, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<PlaceholderBinding2>inflateInternal(inflater, 2131558981, null, false, component);
  }

  public static PlaceholderBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceholderBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by the same layout id used when inflating.
    return (PlaceholderBinding2)bind(component, view, 2131558981);
  }
}
