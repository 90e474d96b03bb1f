/*
 * Declares the binding for a layout of a ConstraintLayout and an ImageView, exposing both as final
 * fields that the concrete subclass supplies. All inflate and bind overloads route to
 * ViewDataBinding with one layout id. The ones without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PictureBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ConstraintLayout pictureMain;
  @NonNull
  public final ImageView picture;

  protected PictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout picMain, ImageView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureMain = picMain;
    this.picture = picture;
  }

  @NonNull
  public static PictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot through lets the caller choose whether the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PictureBinding>inflateInternal(inflater, 2131559356, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<PictureBinding>inflateInternal(inflater, 2131559356, null, false, bindingComponent);
  }

  public static PictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PictureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The static ViewDataBinding.bind picks the binding class registered for this layout id, so
    // the result is narrowed to this type.
    return (PictureBinding)bind(bindingComponent, view, 2131559356);
  }
}
