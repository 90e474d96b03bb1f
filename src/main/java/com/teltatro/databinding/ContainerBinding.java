/*
 * Gives the layout_g_mother_slot_view layout a data-binding type whose one exposed view is the
 * container LinearLayout. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that same layout id. Overloads without a component supply
 * DataBindingUtil's default component, and each result is cast to this class.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; only the
   * located LinearLayout is stored here.
   */
  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mother) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = mother;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it when attachToRoot is true.
    return ViewDataBinding.<ContainerBinding>inflateInternal(inflater, R.layout.layout_g_mother_slot_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContainerBinding>inflateInternal(inflater, R.layout.layout_g_mother_slot_view, null, false, component);
  }

  public static ContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for this view is of another type.
    return (ContainerBinding)bind(component, view, R.layout.layout_g_mother_slot_view);
  }
}
