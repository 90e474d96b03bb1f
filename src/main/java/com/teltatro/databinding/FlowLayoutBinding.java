/*
 * Wraps a layout whose only exposed view is a PowerFlowLayout container. It adds the usual static
 * factories for inflating the layout or binding a view that already exists. Each factory reaches
 * ViewDataBinding with the same integer constant and falls back to DataBindingUtil's default
 * component. A subclass provides the container through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class FlowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout baseContainer;

  /**
   * Stores the container reference once; the final field cannot be reassigned later.
   */
  protected FlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout baseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Whether the view is attached is decided by
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutBinding>inflateInternal(inflater, 2131559424, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root.
    return ViewDataBinding.<FlowLayoutBinding>inflateInternal(inflater, 2131559424, null, false, component);
  }

  public static FlowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same constant as inflate and casts the base binding to this type.
    return (FlowLayoutBinding)bind(component, view, 2131559424);
  }
}
