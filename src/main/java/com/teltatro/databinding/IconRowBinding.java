/*
 * Gives typed access to five views of one layout: an arrow image, three RCImageView icons and the
 * FrameLayout named iconLayout. Every inflate and bind overload ends in ViewDataBinding with
 * layout id 2131559441. It returns whichever concrete subclass the data binding library creates
 * for that layout, seen only as this abstract type.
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

import com.teltatro.views.widgets.RCImageView;

public abstract class IconRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final RCImageView icon1;

  @NonNull
  public final RCImageView icon2;

  @NonNull
  public final RCImageView icon3;

  @NonNull
  public final FrameLayout iconLayout;

  /**
   * icon1, icon2 and icon3 share one type, so only their position in this list ties each field to
   * its view. Reordering them in a subclass still compiles.
   */
  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow1, RCImageView icon1, RCImageView icon2, RCImageView icon3,
      FrameLayout iconLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow1 = arrow1;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.iconLayout = iconLayout;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<IconRowBinding>inflateInternal(inflater, 2131559441, null, false, component);
  }

  @Deprecated
  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconRowBinding>inflateInternal(inflater, 2131559441, root, attachToRoot, component);
  }

  public static IconRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating this type for layout 2131559441.
    return (IconRowBinding)bind(component, view, 2131559441);
  }
}
