/*
 * Declares the typed holder for a data-bound layout with an icon, a text view and their
 * LinearLayout container, leaving binding logic to the concrete subclass the data binding runtime
 * creates. All four inflate overloads reach ViewDataBinding.inflateInternal with one layout id,
 * and both bind overloads reach ViewDataBinding.bind. The shorter forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final LinearLayout rootContainer;
  
  @NonNull
  public final TextView text;
  
  /**
   * Views arrive already located and typed from the subclass, in the order icon, container, text;
   * the field count goes to ViewDataBinding unchanged.
   */
  protected IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, LinearLayout rootContainer, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.text = text;
  }
  
  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IconTextBinding2)ViewDataBinding.inflateInternal(inflater, 2131559152, root, attachToRoot, component);
  }
  
  @NonNull
  @Deprecated
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root gets no layout params from a
    // parent and is never attached.
    return (IconTextBinding2)ViewDataBinding.inflateInternal(inflater, 2131559152, null, false, component);
  }
  
  public static IconTextBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static IconTextBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since ViewDataBinding.bind chooses
    // the binding class by layout id.
    return (IconTextBinding2)ViewDataBinding.bind(component, view, 2131559152);
  }
}
