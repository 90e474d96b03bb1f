/*
 * Declares the three views of a data-binding layout, an RCRelativeLayout, an AppCompatImageView
 * and a TextView, along with static factories that return its concrete binding. Inflation goes
 * through ViewDataBinding.inflateInternal and binding of an existing view through bind, both with
 * the same layout id. The shorter overloads add DataBindingUtil.getDefaultComponent before
 * delegating.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class RoundButtonBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout buttonBoarder;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  /**
   * The three views have different types, so each argument can only be stored in the field of its
   * own type.
   */
  protected RoundButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout buttonBoarder, AppCompatImageView buttonIcon, TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBoarder = buttonBoarder;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @NonNull
  public static RoundButtonBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoundButtonBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundButtonBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. In that case attachToRoot has no container to join, and the inflated root
    // is returned unattached.
    return ViewDataBinding.<RoundButtonBinding>inflateInternal(inflater, 2131559244, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoundButtonBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoundButtonBinding>inflateInternal(inflater, 2131559244, null, false, component);
  }

  public static RoundButtonBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundButtonBinding bindLayout(@NonNull View view, @Nullable Object component) {
    // The concrete class is chosen by this layout id, so it must match the id used for inflation
    // above.
    return (RoundButtonBinding)bind(component, view, 2131559244);
  }
}
