/*
 * Holds the views of a star progress display: an RCProgressBar, two Lottie animation views, two
 * images and the FrameLayout around the star. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with one integer layout constant. DataBindingUtil's
 * default component is used unless a component is passed.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.RCProgressBar;

public abstract class StarProgressBinding extends ViewDataBinding {
  @NonNull
  public final RCProgressBar progressBar;

  @NonNull
  public final LottieAnimationView progressDot;

  @NonNull
  public final ImageView starDotLight;

  @NonNull
  public final FrameLayout starLayout;

  @NonNull
  public final LottieAnimationView starLight;

  @NonNull
  public final ImageView target;

  /**
   * progressDot and starLight share the LottieAnimationView type, as do starDotLight and target
   * for ImageView. Swapped arguments would therefore compile, and they are stored strictly by
   * position.
   */
  protected StarProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCProgressBar progressBar, LottieAnimationView progressDot, ImageView starDotLight,
      FrameLayout starLayout, LottieAnimationView starLight, ImageView target) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressDot = progressDot;
    this.starDotLight = starDotLight;
    this.starLayout = starLayout;
    this.starLight = starLight;
    this.target = target;
  }

  public static StarProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for the view to be of this type, and the constant must
    // match the one in the inflate overloads.
    return (StarProgressBinding)bind(component, view, 2131559161);
  }

  @NonNull
  public static StarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StarProgressBinding)inflateInternal(inflater, 2131559161, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached with a null parent, so no parent layout params are applied; the
    // overload that takes root supplies them.
    return (StarProgressBinding)inflateInternal(inflater, 2131559161, null, false, component);
  }
}
