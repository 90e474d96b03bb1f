/*
 * Declares four views of a data-binding layout, an AppCompatImageView and three TextViews, along
 * with static factories that inflate the layout or bind an existing view to a concrete subclass.
 * Every path ends in ViewDataBinding.inflateInternal or bind with one layout id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent.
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

public abstract class StatusItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The three TextView parameters share a type, so a subclass that passes them out of order still
   * compiles. stateText, subTitle and title are assigned strictly by position.
   */
  protected StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView stateText, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.stateText = stateText;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static StatusItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusItemBinding>inflateInternal(inflater, 2131559373, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StatusItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatusItemBinding>inflateInternal(inflater, 2131559373, null, false, component);
  }

  public static StatusItemBinding bindLayout(@NonNull View view) {
    // Use this for a view already inflated from this layout, while inflateLayout creates a new
    // view. Both reach the same concrete class through the shared layout id.
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusItemBinding bindLayout(@NonNull View view, @Nullable Object component) {
    return (StatusItemBinding)bind(component, view, 2131559373);
  }
}
