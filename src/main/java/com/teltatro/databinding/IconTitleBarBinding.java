/*
 * Abstract data-binding holder for a bar layout with a plain view, an icon image and a title text.
 * The static inflate and bind overloads create or look up the concrete instance through
 * ViewDataBinding. The overloads without a component fill in DataBindingUtil's default component,
 * and the same numeric constant appears in all three library calls, so they must be kept in step.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Stores the views the concrete subclass resolved. bar is typed only as View, so callers get no
   * widget-specific methods from it.
   */
  protected IconTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bar, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static IconTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used, so root layout attributes that need a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconTitleBarBinding>inflateInternal(inflater, 2131559500, null, false, component);
  }

  @NonNull
  public static IconTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the deprecated overload with the default component. When attachToRoot is true, the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconTitleBarBinding>inflateInternal(inflater, 2131559500, root, attachToRoot, component);
  }

  public static IconTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already inflated view and narrows the library's general
    // result to this type.
    return (IconTitleBarBinding)bind(component, view, 2131559500);
  }
}
