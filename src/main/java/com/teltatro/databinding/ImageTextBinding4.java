/*
 * Holds the two views of a small image-and-text layout for Android data binding: one ImageView and
 * one TextView, which a concrete subclass passes in through the protected constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with a single layout id. The bind
 * overloads wrap an already inflated view using that same id. Overloads that take no component
 * fill it in with DataBindingUtil.getDefaultComponent().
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

public abstract class ImageTextBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tips;

  /**
   * The subclass has already found both views by the time this runs, and they are only stored
   * here. _localFieldCount goes to the base class as the number of observable fields that subclass
   * tracks.
   */
  protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tips = tips;
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must be the same in both inflateInternal calls and in bind(view, component).
    // Otherwise inflating and binding would refer to different layouts.
    return ViewDataBinding.<ImageTextBinding4>inflateInternal(inflater, 2131559435, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached view tree, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<ImageTextBinding4>inflateInternal(inflater, 2131559435, null, false, component);
  }

  public static ImageTextBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the binding the base class creates for this layout id is an
    // ImageTextBinding4. If it is not, the language throws ClassCastException here.
    return (ImageTextBinding4)bind(component, view, 2131559435);
  }
}
