/*
 * Binds a data-binding layout that exposes one ImageView, levelIcon. The overloads without a
 * component supply DataBindingUtil's default one and forward to the overloads that take a
 * component. Those pass the layout id to ViewDataBinding, which either inflates a new tree or
 * binds an existing one and returns the concrete subclass it creates.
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

public abstract class ImageLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView levelIcon;

  protected ImageLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelIcon = imgLv1;
  }

  @NonNull
  public static ImageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageLevelBinding>inflateInternal(inflater, 2131559524, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageLevelBinding>inflateInternal(inflater, 2131559524, null, false, component);
  }

  public static ImageLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding returns for this id is an
    // ImageLevelBinding, so the id must stay equal to the one in both inflate overloads.
    return (ImageLevelBinding)bind(component, view, 2131559524);
  }
}
