/*
 * Data binding base for a layout with an image and a title text, exposed as picImage and picTitle.
 * The short inflate and bind overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which pass this layout's fixed resource id to ViewDataBinding. Being abstract,
 * the class is only ever instantiated as a generated subclass.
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

public abstract class PicTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView picTitle;

  protected PicTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView picImg, TextView picTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picImage = picImg;
    this.picTitle = picTitle;
  }

  @NonNull
  public static PicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; root may be null when it is false.
    return ViewDataBinding.<PicTitleBinding>inflateInternal(inflater, 2131559357, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PicTitleBinding>inflateInternal(inflater, 2131559357, null, false, component);
  }

  public static PicTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PicTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (PicTitleBinding)bind(component, view, 2131559357);
  }
}
