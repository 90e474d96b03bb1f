/*
 * Holds typed references to the six views of an app icon layout with a badge: an icon, a badge
 * image, their holders, a gradient background and an info text. Every static factory ends in one
 * of two ViewDataBinding helpers, inflateInternal or bind, and both get the same layout id, so
 * each path yields this binding type. The one-argument forms fill in DataBindingUtil's default
 * component and pass on to the component-taking forms. Subclasses supply the resolved views
 * through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class AppIconBadgeBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView appIcon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout badgeHolder;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView info;

  /**
   * The views arrive already found in the tree and are each stored once in a final field, so
   * callers reach them without another lookup.
   */
  protected AppIconBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView appIcon, ImageView badge, ConstraintLayout badgeHolder, GradientLayout gradientBg,
      LinearLayout iconLayout, TextView info) {
    // ViewDataBinding's constructor must run first; the view fields are assigned only after the
    // base state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.badge = badge;
    this.badgeHolder = badgeHolder;
    this.gradientBg = gradientBg;
    this.iconLayout = iconLayout;
    this.info = info;
  }

  @NonNull
  public static AppIconBadgeBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root view comes back detached.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppIconBadgeBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppIconBadgeBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because 2131559339 is the layout id shared by all three lookups in this
    // class. If one copy is changed and the others are not, inflating and binding give different
    // layouts.
    return (AppIconBadgeBinding)inflateInternal(inflater, 2131559339, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppIconBadgeBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AppIconBadgeBinding)inflateInternal(inflater, 2131559339, null, false, component);
  }

  public static AppIconBadgeBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppIconBadgeBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view tree that is already inflated instead of inflating a new one. The view
    // must come from the same layout id used by the inflate methods.
    return (AppIconBadgeBinding)bind(component, view, 2131559339);
  }
}
