/*
 * Wraps the views of one small layout in a ViewDataBinding: a FrameLayout container, two TextViews
 * and two FrameLayouts. Instances come from inflate, which creates the tree, or from bind, which
 * takes an existing one. Every path ends in ViewDataBinding with one shared layout resource id,
 * and the default binding component fills in when the caller gives none.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTwoLineCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView input1;

  @NonNull
  public final TextView input2;

  @NonNull
  public final FrameLayout view1Input;

  @NonNull
  public final FrameLayout view2Input;

  /**
   * The two TextViews and the three FrameLayouts each share a type, so the subclass must keep this
   * argument order or fields would refer to the wrong views without any error.
   */
  protected BaseTwoLineCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView input1, TextView input2, FrameLayout view1Input,
      FrameLayout view2Input) {
    // The root, component and observable field count go to the superclass first, and the five
    // views are stored afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.input1 = input1;
    this.input2 = input2;
    this.view1Input = view1Input;
    this.view2Input = view2Input;
  }

  /**
   * This fills in the default component and inflates with no parent and no attachment.
   */
  @NonNull
  public static BaseTwoLineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static BaseTwoLineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false flag produce a detached tree whose root has no parent layout
    // params.
    return ViewDataBinding.<BaseTwoLineCardBinding>inflateInternal(inflater, 2131559294, null, false, bindingComponent);
  }

  /**
   * This adds the default component and forwards root and attachToRoot as given.
   */
  @NonNull
  public static BaseTwoLineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static BaseTwoLineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the tree is added to root; otherwise root is used only for layout
    // params.
    return ViewDataBinding.<BaseTwoLineCardBinding>inflateInternal(inflater, 2131559294, root, attachToRoot, bindingComponent);
  }

  /**
   * This binds a view that already exists, using the default component.
   */
  public static BaseTwoLineCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #bind(View)} instead.
   * 
   * @deprecated
   */
  @Deprecated
  public static BaseTwoLineCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id here matches the inflate paths, and the result is cast to this class.
    return (BaseTwoLineCardBinding) ViewDataBinding.bind(bindingComponent, view, 2131559294);
  }
}
