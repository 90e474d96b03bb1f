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

/**
 * Data binding base with two text views and two circle images from one layout.
 */
public abstract class NumberCircleBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView innerCircle;

  @NonNull
  public final TextView num;

  @NonNull
  public final ImageView outerCircle;

  /**
   * content and num are both TextView and the two circles both ImageView, so swapped arguments of
   * the same type would compile but bind the wrong views.
   */
  protected NumberCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView innerCircle, TextView num, ImageView outterCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.innerCircle = innerCircle;
    this.num = num;
    this.outerCircle = outterCircle;
  }

  @NonNull
  public static NumberCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component path; the deprecated overloads take it explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NumberCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NumberCircleBinding>inflateInternal(inflater, 2131559498, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NumberCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NumberCircleBinding>inflateInternal(inflater, 2131559498, null, false, component);
  }

  public static NumberCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the one used by inflate.
    return (NumberCircleBinding)bind(component, view, 2131559498);
  }
}
