/*
 * Declares the view fields for a layout with a Lottie animation and a replay button, leaving
 * construction to a concrete subclass that the data-binding library provides. Every inflate
 * overload ends in inflateInternal with the same layout id, and both bind overloads go through
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class LottieReplayBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RCRelativeLayout replayBtn;

  protected LottieReplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imageView, RCRelativeLayout replayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    // The LottieAnimationView arrives as imageView and is exposed as animation.
    this.animation = imageView;
    this.replayBtn = replayBtn;
  }

  @NonNull
  public static LottieReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottieReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root, but
    // the returned binding still refers to the inflated layout.
    return ViewDataBinding.<LottieReplayBinding>inflateInternal(inflater, 2131559627, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LottieReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LottieReplayBinding>inflateInternal(inflater, 2131559627, null, false, component);
  }

  public static LottieReplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottieReplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id from the view, and the cast narrows the
    // ViewDataBinding it returns.
    return (LottieReplayBinding)bind(component, view, 2131559627);
  }
}
