/*
 * Holds typed references to a Lottie animation view and a submit TextView for a rating layout, and
 * offers static factories to inflate or bind that layout. The inflate overloads without a
 * component add DataBindingUtil's default component and reach ViewDataBinding.inflateInternal. The
 * bind overloads wrap an already inflated tree. All factories share one layout id constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RateSubmitBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView rateSubmitButton;

  protected RateSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView rateSubmitButton) {
    // Both views are stored as given, and their non-null annotations require callers to supply
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.rateSubmitButton = rateSubmitButton;
  }

  @NonNull
  public static RateSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent, so the result is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflater adds the new tree to root. When it is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RateSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id here must match the one in the other inflate overload and in bind. Otherwise
    // the cast to RateSubmitBinding could fail.
    return (RateSubmitBinding)ViewDataBinding.inflateInternal(inflater, 2131559170, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RateSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A detached inflation, so the caller has to add the binding's root view to a parent itself.
    return (RateSubmitBinding)ViewDataBinding.inflateInternal(inflater, 2131559170, null, false, bindingComponent);
  }

  public static RateSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateSubmitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from the same layout id, or the cast of the base bind result will not
    // hold.
    return (RateSubmitBinding)bind(bindingComponent, view, 2131559170);
  }
}
