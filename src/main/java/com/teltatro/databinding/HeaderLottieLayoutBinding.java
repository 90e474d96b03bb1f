/*
 * Abstract data-binding base for a layout with a HeaderBar, a LottieAnimationView, two TextViews,
 * a ConstraintLayout and a LinearLayout, which a subclass passes in through the protected
 * constructor. The static bind and inflate methods route through ViewDataBinding's bind and
 * inflateInternal with one fixed layout resource. Overloads without a component fill in
 * DataBindingUtil's default component. Each result is cast back to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;

public abstract class HeaderLottieLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextView subTitle;

  /**
   * The views arrive already located by the subclass; the local field count is forwarded so
   * ViewDataBinding can size its tracking of observable fields.
   */
  protected HeaderLottieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar header, LottieAnimationView lottie, ConstraintLayout mainContainer,
      TextView mainTitle, LinearLayout middle, TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.lottie = lottie;
    this.mainContainer = mainContainer;
    this.mainTitle = mainTitle;
    this.middle = middle;
    this.subTitle = subTitle;
  }

  public static HeaderLottieLayoutBinding bind(@NonNull View view) {
    // DataBindingUtil's default component is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLottieLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the fixed layout resource produces a binding of this type.
    return (HeaderLottieLayoutBinding)bind(component, view, 2131559316);
  }

  @NonNull
  public static HeaderLottieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes no parent, so the view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderLottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and creates its binding; attachToRoot has no
    // effect when root is null.
    return (HeaderLottieLayoutBinding)inflateInternal(inflater, 2131559316, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderLottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give the view no parent layout params.
    return (HeaderLottieLayoutBinding)inflateInternal(inflater, 2131559316, null, false, component);
  }
}
