/*
 * Abstract data-binding holder for a read-button layout, exposing four views, including two
 * RCRelativeLayouts and a Lottie animation view, that a concrete subclass sets once. The static
 * factories either inflate the layout or bind an existing view tree. Every path ends in
 * ViewDataBinding with the same numeric layout argument, and the overloads without a component use
 * DataBindingUtil's default.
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
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class ReadButtonBinding extends ViewDataBinding {

  @NonNull
  public final RCRelativeLayout asReadBtn;
  @NonNull
  public final TextView asReadTxt;
  @NonNull
  public final LottieAnimationView bgDecor;
  @NonNull
  public final RCRelativeLayout correctIcon;

  /**
   * asReadBtn and correctIcon share a type, so swapping them in a subclass's super call would
   * compile yet wire the wrong views.
   */
  protected ReadButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RCRelativeLayout asReadBtn, TextView asReadTxt,
                              LottieAnimationView bgDecor, RCRelativeLayout correctIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asReadBtn = asReadBtn;
    this.asReadTxt = asReadTxt;
    this.bgDecor = bgDecor;
    this.correctIcon = correctIcon;
  }

  @NonNull
  public static ReadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument form, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate and both bind paths must use this same layout argument, or the cast fails
    // for a mismatched binding type.
    return (ReadButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131559334, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return (ReadButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131559334, null, false, component);
  }

  public static ReadButtonBinding bind(@NonNull View view) {
    // Routes through the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The call resolves to ViewDataBinding's static bind(Object, View, int), since an Object first
    // argument matches no overload declared here.
    return (ReadButtonBinding)bind(component, view, 2131559334);
  }
}
