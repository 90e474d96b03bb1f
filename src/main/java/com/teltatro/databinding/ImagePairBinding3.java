/*
 * Keeps a container and two image views of one fixed layout as public final fields. The static
 * inflate and bind overloads all delegate to ViewDataBinding.inflateInternal or bind with one
 * shared layout constant. The overloads without a component fall back to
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

public abstract class ImagePairBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout backgroundContainer;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Arguments are stored by position: bg becomes the background container, imgLeft becomes
   * leftImage and imgRight becomes rightImage. Swapping the two ImageView arguments would swap the
   * sides.
   */
  protected ImagePairBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, ImageView imgLeft, ImageView imgRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundContainer = bg;
    this.leftImage = imgLeft;
    this.rightImage = imgRight;
  }

  @NonNull
  public static ImagePairBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePairBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImagePairBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the view only when attachToRoot is true, and otherwise at most lends layout
    // parameters.
    return ViewDataBinding.<ImagePairBinding3>inflateInternal(inflater, 2131558916, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImagePairBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ImagePairBinding3>inflateInternal(inflater, 2131558916, null, false, component);
  }

  public static ImagePairBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePairBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from the same layout constant.
    return (ImagePairBinding3)bind(component, view, 2131558916);
  }
}
