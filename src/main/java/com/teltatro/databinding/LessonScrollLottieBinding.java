/*
 * Typed handle for the fragment_p1 layout. Its fields expose a gradient layout, a Lottie
 * animation, a next button, a scroll view with its inner ConstraintLayout, and title and subtitle
 * texts. Every inflate overload resolves to ViewDataBinding.inflateInternal with fragment_p1, and
 * every bind overload to the base bind with that id; the default binding component is used when
 * none is given. The constructor assigns each field once.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonScrollLottieBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final HCButton nextButton;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected LessonScrollLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout gradientLayout, LottieAnimationView lottieView, HCButton nextButton,
      ConstraintLayout scrollLayout, NestedScrollView scrollView, TextView subtitleView,
      TextView titleView) {
    // _localFieldCount sizes the base class's tracking of observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientLayout = gradientLayout;
    this.lottieView = lottieView;
    this.nextButton = nextButton;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static LessonScrollLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonScrollLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The component is whatever DataBindingUtil holds as its default at call time, which may be
    // null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonScrollLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed to the inflater, so when it is true, inflation adds the root to
    // parent.
    return ViewDataBinding.<LessonScrollLottieBinding>inflateInternal(inflater, R.layout.fragment_p1, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LessonScrollLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches; the caller must add the root to a container
    // itself.
    return ViewDataBinding.<LessonScrollLottieBinding>inflateInternal(inflater, R.layout.fragment_p1, null, false, component);
  }

  public static LessonScrollLottieBinding bind(@NonNull View view) {
    // Binding an already inflated fragment_p1 view; the default component is looked up on each
    // call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonScrollLottieBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for fragment_p1, and the cast narrows it to this type.
    return (LessonScrollLottieBinding)bind(component, view, R.layout.fragment_p1);
  }
}
