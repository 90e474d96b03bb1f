/*
 * Abstract data-binding base for a layout that exposes one PowerFlowLayout as the field
 * flowLayout. The inflate and bind overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward, and the overloads that take one call
 * ViewDataBinding.inflateInternal or bind with one fixed layout id, which picks the concrete
 * subclass.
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

public abstract class PowerFlowBinding10 extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout flowLayout;

  /**
   * The concrete subclass supplies the resolved flow layout, and _localFieldCount sets how many
   * observable fields ViewDataBinding tracks.
   */
  protected PowerFlowBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
  }

  @NonNull
  public static PowerFlowBinding10 inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding, with no parent, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PowerFlowBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PowerFlowBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id must stay the same in all three calls that use it, or inflate and bind would
    // produce bindings for different layouts.
    return ViewDataBinding.<PowerFlowBinding10>inflateInternal(inflater, 2131559350, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PowerFlowBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root keeps no parent layout parameters.
    return ViewDataBinding.<PowerFlowBinding10>inflateInternal(inflater, 2131559350, null, false, component);
  }

  public static PowerFlowBinding10 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PowerFlowBinding10 bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from this layout id.
    return (PowerFlowBinding10)bind(component, view, 2131559350);
  }
}
