/*
 * Exposes typed fields for a tab's background view, main ConstraintLayout, name text and name
 * container as a data-binding class built on ViewDataBinding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind, each using the
 * same layout id. Overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TabItemBinding3 extends ViewDataBinding {
  @NonNull
  public final View tabBg;

  @NonNull
  public final ConstraintLayout tabMainLayout;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final FrameLayout tabNameContainer;

  /**
   * Protected, so instances come from the static inflate and bind calls; the component, root and
   * local field count go to ViewDataBinding before the child fields are set.
   */
  protected TabItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, View tabBg,
      ConstraintLayout tabMainLayout, TextView tabName, FrameLayout tabNameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBg = tabBg;
    this.tabMainLayout = tabMainLayout;
    this.tabName = tabName;
    this.tabNameContainer = tabNameContainer;
  }

  @NonNull
  public static TabItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this class, so the layout id given to inflateInternal must be the one
    // this binding belongs to.
    return (TabItemBinding3)ViewDataBinding.inflateInternal(inflater, 2131559145, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TabItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TabItemBinding3)ViewDataBinding.inflateInternal(inflater, 2131559145, null, false, component);
  }

  public static TabItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view rather than inflating a new one, using the same layout id as
    // the inflate overloads.
    return (TabItemBinding3)ViewDataBinding.bind(component, view, 2131559145);
  }
}
