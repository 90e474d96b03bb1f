/*
 * Holds typed references to three views of one layout: two arrow images and a frame that holds
 * content. Every inflate and bind overload ends in a ViewDataBinding call that uses the same
 * layout id. When the caller passes no binding component, DataBindingUtil's default component is
 * filled in. The library returns the concrete subclass, so the static factories can declare this
 * abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ArrowContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final FrameLayout contentHolder;

  @NonNull
  public final ImageView upArrow;

  /**
   * The three views arrive already located. The constructor only stores them and hands the
   * component, root and local field count to the base class.
   */
  protected ArrowContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomArrow, FrameLayout contentHolder, ImageView upArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArrow = bottomArrow;
    this.contentHolder = contentHolder;
    this.upArrow = upArrow;
  }

  @NonNull
  public static ArrowContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so the view is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArrowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArrowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This id must match the id in the other inflate overload and in bind. Otherwise the factories
    // would hand out bindings for different layouts.
    return ViewDataBinding.<ArrowContentBinding>inflateInternal(inflater, 2131559361, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArrowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArrowContentBinding>inflateInternal(inflater, 2131559361, null, false, component);
  }

  public static ArrowContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrowContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, and the cast assumes the view was inflated from
    // this same layout.
    return (ArrowContentBinding)bind(component, view, 2131559361);
  }
}
