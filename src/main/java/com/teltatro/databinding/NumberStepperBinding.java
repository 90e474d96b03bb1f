/*
 * Gives typed access to a stepper layout made of two ImageView buttons around an EditText, and
 * provides factories that inflate or bind that layout through the data-binding runtime. The
 * overloads without a component fall back to DataBindingUtil's default component. All paths use
 * one layout resource id, and the runtime's concrete subclass fills the fields through the
 * protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NumberStepperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final EditText valueLabel;

  /**
   * The three views are assigned once and cannot be replaced; the local field count is passed to
   * ViewDataBinding unchanged.
   */
  protected NumberStepperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView minusBtn, ImageView plusBtn, EditText valueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.valueLabel = valueLabel;
  }

  @NonNull
  public static NumberStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root keeps no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NumberStepperBinding>inflateInternal(inflater, 2131559090, null, false, component);
  }

  @NonNull
  public static NumberStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the runtime creates for it.
    return ViewDataBinding.<NumberStepperBinding>inflateInternal(inflater, 2131559090, root, attachToRoot, component);
  }

  public static NumberStepperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberStepperBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must be the root of this same layout.
    return (NumberStepperBinding)bind(component, view, 2131559090);
  }
}
