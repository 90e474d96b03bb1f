/*
 * Holds the three views of one inflated layout and offers static factories that inflate or bind
 * that layout. Every factory ends in inflateInternal or bind with the same layout resource ID,
 * using the default DataBindingComponent when none is given. Subclasses supply the concrete views
 * through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;

public abstract class ButtonSkeletonBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout buttonBorder;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final SkeletonView skeleton;

  /**
   * Parameters are stored by position in the order subclasses pass them, and buttonBoarder is
   * stored as buttonBorder.
   */
  protected ButtonSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout buttonBoarder, TextView buttonText, SkeletonView skeleton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBorder = buttonBoarder;
    this.buttonText = buttonText;
    this.skeleton = skeleton;
  }

  @NonNull
  public static ButtonSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so only the overload below names the layout
    // resource ID for the parent-aware path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonSkeletonBinding>inflateInternal(inflater, 2131559372, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view gets no layout params from a parent and
    // is returned detached for the caller to add.
    return ViewDataBinding.<ButtonSkeletonBinding>inflateInternal(inflater, 2131559372, null, false, component);
  }

  public static ButtonSkeletonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSkeletonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this view and layout ID, and the cast narrows it
    // to this type.
    return (ButtonSkeletonBinding)bind(component, view, 2131559372);
  }
}
