/*
 * Gives typed handles to the five views of R.layout.fragment_q3043: a Lottie animation, a tooltip
 * container, a content layout, a scroll view and a title. Instances come only from the static
 * inflate and bind methods. Those methods fill in the default data-binding component when the
 * caller passes none, then hand the layout id to ViewDataBinding.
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
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Abstract binding for R.layout.fragment_q3043. The concrete subclass supplies all five views, and
 * none of them is null.
 */
public abstract class AnimationTipBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Takes the three values ViewDataBinding needs first, then the views by position in the same
   * order as the fields.
   */
  protected AnimationTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, ToolTipRelativeLayout baseContainer,
      ConstraintLayout contentLayout, NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.baseContainer = baseContainer;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.title = title;
  }

  /**
   * With no parent given, the inflated root gets no layout params from a container until something
   * adds it to one. The three-argument overload takes a parent.
   */
  @NonNull
  public static AnimationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, with the layout id
    // R.layout.fragment_q3043.
    return ViewDataBinding.<AnimationTipBinding>inflateInternal(inflater, R.layout.fragment_q3043, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnimationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnimationTipBinding>inflateInternal(inflater, R.layout.fragment_q3043, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast in the two-argument overload holds only if
   * that view is the root of fragment_q3043.
   */
  public static AnimationTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimationTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnimationTipBinding)bind(component, view, R.layout.fragment_q3043);
  }
}
