/*
 * Binds a data-binding layout that exposes a ConstraintLayout, picMain, and an ImageView, picture.
 * Subclasses hand both views to the protected constructor, which stores them. The overloads
 * without a component supply DataBindingUtil's default and forward to the overloads that take one.
 * Those call ViewDataBinding with this layout's id either to inflate a new tree or to bind one
 * that already exists.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PictureBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout picMain;

  @NonNull
  public final ImageView picture;

  protected PictureBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout picMain, ImageView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picMain = picMain;
    this.picture = picture;
  }

  @NonNull
  public static PictureBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PictureBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PictureBinding2>inflateInternal(inflater, 2131559463, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PictureBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form always inflates detached, with no parent and so no layout params from one; use the
    // overload that takes a root when params matter.
    return ViewDataBinding.<PictureBinding2>inflateInternal(inflater, 2131559463, null, false, component);
  }

  public static PictureBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PictureBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast, so the id must stay the same as in both inflate overloads.
    return (PictureBinding2)bind(component, view, 2131559463);
  }
}
