/*
 * Declares the binding type for a layout with two ImageView layers, bottomLayer and topLayer,
 * which a subclass constructor supplies once. All inflate and bind overloads target one layout
 * resource. The overloads without a component argument substitute DataBindingUtil's default
 * component before they delegate.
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

public abstract class LayeredImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomLayer;

  @NonNull
  public final ImageView topLayer;

  protected LayeredImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLayer, ImageView topLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayer = bottomLayer;
    this.topLayer = topLayer;
  }

  @NonNull
  public static LayeredImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayeredImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayeredImageBinding)inflateInternal(inflater, 2131559455, null, false, bindingComponent);
  }

  @NonNull
  public static LayeredImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root, if
    // given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayeredImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (LayeredImageBinding)inflateInternal(inflater, 2131559455, root, attachToRoot, bindingComponent);
  }

  public static LayeredImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayeredImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to the base class bind with this layout's id, and the cast narrows the returned
    // ViewDataBinding to this type.
    return (LayeredImageBinding)bind(bindingComponent, view, 2131559455);
  }
}
