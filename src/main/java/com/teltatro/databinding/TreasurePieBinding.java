/*
 * Abstract data-binding base for a layout with four views: a LottieAnimationView, a plain view
 * stored as mask, a RewardedSkillPieView and a FrameLayout. It keeps them in public final fields
 * set by the constructor. The static methods either inflate the fixed layout resource or bind an
 * existing view tree. The forms without a component fill in DataBindingUtil's default component
 * before forwarding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.coursepath.RewardedSkillPieView;

public abstract class TreasurePieBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivTreasure;

  @NonNull
  public final View mask;

  @NonNull
  public final RewardedSkillPieView pieBadge;

  @NonNull
  public final FrameLayout pieLayout;

  /**
   * Stores the four views that a concrete subclass extracts from the layout; the first three
   * arguments go to ViewDataBinding unchanged.
   */
  protected TreasurePieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ivTreasure, View mask, RewardedSkillPieView pieBadge,
      FrameLayout pieLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTreasure = ivTreasure;
    this.mask = mask;
    this.pieBadge = pieBadge;
    this.pieLayout = pieLayout;
  }

  @NonNull
  public static TreasurePieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TreasurePieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag decides whether the inflated view is added to root, and the default component fills
    // the missing last argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreasurePieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the next method with the same layout id, 2131559359,
    // which the bind below also uses.
    return ViewDataBinding.<TreasurePieBinding>inflateInternal(inflater, 2131559359, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TreasurePieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root unattached and without parent layout
    // parameters.
    return ViewDataBinding.<TreasurePieBinding>inflateInternal(inflater, 2131559359, null, false, component);
  }

  public static TreasurePieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TreasurePieBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was inflated elsewhere, using the same layout id as inflate, and
    // casts the result to this type.
    return (TreasurePieBinding)bind(component, view, 2131559359);
  }
}
