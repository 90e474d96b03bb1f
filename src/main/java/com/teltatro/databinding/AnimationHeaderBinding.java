/*
 * Holds typed references to the eight views of one data-bound layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one. Every path therefore ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The protected constructor is called by concrete
 * subclasses, which pass in views they have already located.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.ui.tt.GradientLayout;

public abstract class AnimationHeaderBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so a binding always refers to the
   * views of the one layout instance it was built for.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final GradientLayout background;

  @NonNull
  public final TextView button;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final TextView title;

  /**
   * Stores each located view in its public field under a different name: animationView becomes
   * animation, bgGradient becomes background, iconLayout becomes icon and rv becomes list.
   * _localFieldCount is handed unchanged to the superclass.
   */
  protected AnimationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, GradientLayout bgGradient, TextView button,
      ConstraintLayout header, ImageView iconLayout, RecyclerView rv, Guideline statusBarGuide,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animationView;
    this.background = bgGradient;
    this.button = button;
    this.header = header;
    this.icon = iconLayout;
    this.list = rv;
    this.statusBarGuide = statusBarGuide;
    this.title = title;
  }

  @NonNull
  public static AnimationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Reuses the four-argument overload so that this call and the component-taking call inflate
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnimationHeaderBinding>inflateInternal(inflater, 2131558573, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnimationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<AnimationHeaderBinding>inflateInternal(inflater, 2131558573, null, false, component);
  }

  public static AnimationHeaderBinding bind(@NonNull View view) {
    // Same delegation pattern as inflate: the default component is fetched here so the deprecated
    // overload does the actual work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimationHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; if ViewDataBinding.bind returns a binding
    // of another type, it throws ClassCastException.
    return (AnimationHeaderBinding)ViewDataBinding.bind(component, view, 2131558573);
  }
}
