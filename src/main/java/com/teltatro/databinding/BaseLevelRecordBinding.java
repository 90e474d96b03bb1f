/*
 * Exposes the views of one layout as final fields on a ViewDataBinding: an image view, badge
 * holders and badge views, text views, a gradient background and a skeleton view. The static
 * inflate overloads create the view tree, and bind wraps an existing tree. All of them pass the
 * same layout resource id to ViewDataBinding and fill in DataBindingUtil's default component when
 * none is given. A concrete subclass calls the constructor with the looked-up views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.LevelBadgeView;
import com.teltatro.badge.view.RecordBadgeView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.SkeletonView;

public abstract class BaseLevelRecordBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView appIcon;

  @NonNull
  public final FrameLayout badge;

  @NonNull
  public final ConstraintLayout badgeHolder;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView infoRecord;

  @NonNull
  public final LevelBadgeView levelBadge;

  @NonNull
  public final RecordBadgeView recordBage;

  @NonNull
  public final SkeletonView skeleton;

  /**
   * Four TextView parameters sit next to each other (badgeName, then info and infoRecord after two
   * other views). The subclass must pass them in exactly this order, or the fields silently swap
   * views.
   */
  protected BaseLevelRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView appIcon, FrameLayout badge, ConstraintLayout badgeHolder, TextView badgeName,
      GradientLayout gradientBg, LinearLayout iconLayout, TextView info, TextView infoRecord,
      LevelBadgeView levelBadge, RecordBadgeView recordBage, SkeletonView skeleton) {
    // The superclass records the component, root and observable field count before any field is
    // set; the assignments below only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.badge = badge;
    this.badgeHolder = badgeHolder;
    this.badgeName = badgeName;
    this.gradientBg = gradientBg;
    this.iconLayout = iconLayout;
    this.info = info;
    this.infoRecord = infoRecord;
    this.levelBadge = levelBadge;
    this.recordBage = recordBage;
    this.skeleton = skeleton;
  }

  /**
   * This form delegates with the default component and inflates without a parent.
   */
  @NonNull
  public static BaseLevelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static BaseLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false means the root gets no layout params from a parent; a caller that
    // needs them should use the overload that takes a ViewGroup.
    return ViewDataBinding.<BaseLevelRecordBinding>inflateInternal(inflater, 2131559108, null, false, bindingComponent);
  }

  /**
   * Only the binding component is filled in here; the parent and attach flag reach the
   * four-argument overload untouched.
   */
  @NonNull
  public static BaseLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static BaseLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This overload and the two-argument one share the layout id, so a binding inflated either way
    // has the same fields.
    return ViewDataBinding.<BaseLevelRecordBinding>inflateInternal(inflater, 2131559108, root, attachToRoot, bindingComponent);
  }

  /**
   * This wraps an existing view and uses the default component, like the inflate shortcuts.
   */
  public static BaseLevelRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #bind(View)} instead.
   * 
   * @deprecated
   */
  @Deprecated
  public static BaseLevelRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout id; a view from another layout
    // yields a binding of another class.
    return (BaseLevelRecordBinding) ViewDataBinding.bind(bindingComponent, view, 2131559108);
  }
}
