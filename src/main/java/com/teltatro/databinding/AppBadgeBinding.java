/*
 * Abstract data-binding holder for a badge layout, keeping eight final view references that a
 * generated subclass fills once at construction. Callers get an instance either by inflating the
 * layout or by binding an already inflated view. Both routes end in ViewDataBinding with one
 * shared numeric layout argument, and the component-less overloads substitute DataBindingUtil's
 * default component. No binding variables or observable fields are declared here, so the class
 * only gives typed access to views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.SkeletonView;

public abstract class AppBadgeBinding extends ViewDataBinding {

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
  public final ImageView levelBadge;
  @NonNull
  public final SkeletonView skeleton;

  /**
   * Parameters are positional and must follow this exact order in the subclass's super call, since
   * several share a View supertype and a swapped pair of the same type would still compile.
   */
  protected AppBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            RCImageView appIcon, FrameLayout badge, ConstraintLayout badgeHolder,
                            TextView badgeName, GradientLayout gradientBg,
                            LinearLayout iconLayout, ImageView levelBadge, SkeletonView skeleton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.badge = badge;
    this.badgeHolder = badgeHolder;
    this.badgeName = badgeName;
    this.gradientBg = gradientBg;
    this.iconLayout = iconLayout;
    this.levelBadge = levelBadge;
    this.skeleton = skeleton;
  }

  @NonNull
  public static AppBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added; the cast
    // assumes the layout maps to an AppBadgeBinding subclass.
    return (AppBadgeBinding) ViewDataBinding.inflateInternal(inflater, 2131559427, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given, so the layout's root view is returned unattached.
    return (AppBadgeBinding) ViewDataBinding.inflateInternal(inflater, 2131559427, null, false, component);
  }

  public static AppBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's inherited static bind, because the Object-typed first argument
    // matches none of this class's overloads.
    return (AppBadgeBinding)bind(component, view, 2131559427);
  }
}
