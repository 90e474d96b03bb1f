/*
 * Exposes two text views, each inside its own frame, plus the constraint container that holds
 * them, for one layout. The caller picks an inflate or bind overload. Each overload fills in
 * DataBindingUtil's default component if none is passed and calls into ViewDataBinding with one
 * shared layout id. The library then builds the concrete binding and passes the five views to the
 * protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextFrameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView input1;

  @NonNull
  public final TextView input2;

  @NonNull
  public final FrameLayout view1Input;

  @NonNull
  public final FrameLayout view2Input;

  /**
   * Stores the five located views in the order given. The view1Input frame pairs by name with
   * input1, and view2Input with input2.
   */
  protected DualTextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView input1, TextView input2, FrameLayout view1Input,
      FrameLayout view2Input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.input1 = input1;
    this.input2 = input2;
    this.view1Input = view1Input;
    this.view2Input = view2Input;
  }

  @NonNull
  public static DualTextFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the two-argument overload, so the inflated view has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DualTextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DualTextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in each factory here. Changing one without the others would let
    // inflate and bind disagree on the layout.
    return ViewDataBinding.<DualTextFrameBinding>inflateInternal(inflater, 2131559295, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DualTextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DualTextFrameBinding>inflateInternal(inflater, 2131559295, null, false, component);
  }

  public static DualTextFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualTextFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DualTextFrameBinding)bind(component, view, 2131559295);
  }
}
