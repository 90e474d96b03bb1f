/*
 * Abstract typed holder for three views showing a lock state: a locked image, a point FrameLayout
 * and a Lottie unlock animation. Instances come only from the static inflate and bind factories,
 * which all use one layout id; the non-deprecated overloads add the default binding component and
 * forward to the deprecated ones that call ViewDataBinding.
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

public abstract class LockStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lockState;

  @NonNull
  public final FrameLayout pointView;

  @NonNull
  public final LottieAnimationView unlockState;

  protected LockStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lockState, FrameLayout pointView, LottieAnimationView unlockState) {
    // Base setup runs first, then each view goes into a final field, so the three views are fixed
    // for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.lockState = lockState;
    this.pointView = pointView;
    this.unlockState = unlockState;
  }

  @NonNull
  public static LockStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Leaves inflation and construction of the concrete binding to the base; attachToRoot controls
    // whether the root is added to root.
    return ViewDataBinding.<LockStateBinding>inflateInternal(inflater, 2131559354, root, attachToRoot, component);
  }

  @NonNull
  public static LockStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return ViewDataBinding.<LockStateBinding>inflateInternal(inflater, 2131559354, null, false, component);
  }

  public static LockStateBinding bind(@NonNull View view) {
    // Fills in the default component for the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this layout; the base result is cast down to this
    // type.
    return (LockStateBinding)bind(component, view, 2131559354);
  }
}
