/*
 * Abstract data-binding holder for a layout with one text view and one image view. Its static
 * methods build or attach a concrete instance through ViewDataBinding and expose both views as
 * final fields. Each inflate and bind path ends in a library call carrying the same numeric
 * constant, so any change to it must be made at all three call sites.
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

public abstract class ContentIconBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * Takes the two views already resolved by the concrete subclass and passes the binding
   * component, root and observable-field count up to ViewDataBinding before storing the views.
   */
  protected ContentIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
  }

  @NonNull
  public static ContentIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so root layout attributes that need a parent are not
    // applied. The default component comes from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentIconBinding>inflateInternal(inflater, 2131559639, null, false, component);
  }

  @NonNull
  public static ContentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentIconBinding>inflateInternal(inflater, 2131559639, root, attachToRoot, component);
  }

  public static ContentIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentIconBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, and the cast narrows it to this type.
    return (ContentIconBinding)bind(component, view, 2131559639);
  }
}
