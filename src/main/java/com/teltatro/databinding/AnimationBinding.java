/*
 * Abstract data-binding holder for one layout, exposing five view references that a concrete
 * subclass supplies once through the constructor. Every static factory ends in either
 * ViewDataBinding.inflateInternal or the inherited static bind, and all of them pass the same
 * numeric layout argument. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads that take it explicitly.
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

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationBinding extends ViewDataBinding {

  @NonNull
  public final View anchor;
  @NonNull
  public final ConstraintLayout animationLayout;
  @NonNull
  public final ImageView bag;
  @NonNull
  public final View bg;
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order; the parameter
   * named kpRv is what ends up in lottieView.
   */
  protected AnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             View anchor, ConstraintLayout animationLayout, ImageView bag,
                             View bg, LottieAnimationView kpRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.animationLayout = animationLayout;
    this.bag = bag;
    this.bg = bg;
    this.lottieView = kpRv;
  }

  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload below, which inflates with no parent and
    // attachToRoot false, so the returned binding's root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if inflating this layout yields an AnimationBinding subclass; the
    // numeric layout argument must stay identical to the one in the other three factories.
    return (AnimationBinding) ViewDataBinding.inflateInternal(inflater, 2131559299, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AnimationBinding) ViewDataBinding.inflateInternal(inflater, 2131559299, null, false, component);
  }

  public static AnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified call resolves to ViewDataBinding's static bind(Object, View, int), not to
    // this class's own bind overloads, because its first argument is typed Object.
    return (AnimationBinding)bind(component, view, 2131559299);
  }
}
