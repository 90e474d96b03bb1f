/*
 * Exposes five views of a badge layout as final fields, which a concrete subclass fills through
 * the protected constructor. The static inflate and bind methods go through ViewDataBinding with
 * one fixed layout resource. The overloads that take no component fill in DataBindingUtil's
 * default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.BadgeLevelTextView;

public abstract class BadgeLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeBottom;

  @NonNull
  public final ImageView badgeTop;

  @NonNull
  public final BadgeLevelTextView lvView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View step;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments are stored in the same
   * order the fields are declared.
   */
  protected BadgeLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeBottom, ImageView badgeTop, BadgeLevelTextView lvView,
      ConstraintLayout mainContainer, View step) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeBottom = badgeBottom;
    this.badgeTop = badgeTop;
    this.lvView = lvView;
    this.mainContainer = mainContainer;
    this.step = step;
  }

  @NonNull
  public static BadgeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached.
    return ViewDataBinding.<BadgeLevelBinding>inflateInternal(inflater, 2131559110, null, false, component);
  }

  @NonNull
  public static BadgeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument form, both using the same layout
    // resource.
    return ViewDataBinding.<BadgeLevelBinding>inflateInternal(inflater, 2131559110, root, attachToRoot, component);
  }

  public static BadgeLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this view under the same layout resource, then casts
    // it to this type.
    return (BadgeLevelBinding)bind(component, view, 2131559110);
  }
}
