/*
 * Abstract binding that exposes one LinearLayout, with static factories that inflate its layout or
 * attach to an existing view. Overloads without a component fall through to those that take
 * DataBindingUtil's default component. Each inflate and bind passes one shared layout constant.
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

public abstract class ContentContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  protected ContentContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Holds the container view that a concrete subclass hands in. The field is final, so it cannot
    // be swapped after construction.
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static ContentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must be non-null in
    // that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentContainerLayoutBinding>inflateInternal(inflater, 2131559242, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentContainerLayoutBinding>inflateInternal(inflater, 2131559242, null, false, component);
  }

  public static ContentContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view under the same layout constant the inflate methods use.
    // Keeping the constants equal is what makes the cast valid.
    return (ContentContainerLayoutBinding)bind(component, view, 2131559242);
  }
}
