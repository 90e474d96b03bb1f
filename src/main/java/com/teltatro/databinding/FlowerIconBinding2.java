/*
 * Exposes the two ImageViews of one layout, flowerView and iconView, and creates the binding
 * through static factories. The factories inflate through inflateInternal or wrap an existing view
 * through bind, using one shared layout id. When no component is passed, they fill in the default
 * DataBindingUtil component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FlowerIconBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView flowerView;

  @NonNull
  public final ImageView iconView;

  protected FlowerIconBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flowerView, ImageView iconView) {
    // Fields are assigned after the superclass has stored the root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.flowerView = flowerView;
    this.iconView = iconView;
  }

  @NonNull
  public static FlowerIconBinding2 inflateView(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowerIconBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. A non-null root lends layout params even without attaching.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowerIconBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding created for this layout id is of another type.
    return (FlowerIconBinding2)inflateInternal(inflater, 2131559190, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlowerIconBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FlowerIconBinding2)inflateInternal(inflater, 2131559190, null, false, component);
  }

  public static FlowerIconBinding2 bindView(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowerIconBinding2 bindView(@NonNull View view, @Nullable Object component) {
    return (FlowerIconBinding2)bind(component, view, 2131559190);
  }
}
