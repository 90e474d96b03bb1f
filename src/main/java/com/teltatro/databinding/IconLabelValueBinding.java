/*
 * Holds an icon ImageView and two TextViews from one data-bound layout as final fields, so rows of
 * this layout can be filled without lookups. An instance comes from from for an inflated view, or
 * from inflate and inflateAttached for a new tree. Each route passes DataBindingUtil's default
 * component to a WithComponent method, and all of them use one layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelValueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  /**
   * label and value are both TextViews and are stored by position. Passing them in reverse order
   * would compile, but labelView would then point at the view meant for valueView.
   */
  protected IconLabelValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = icon;
    this.labelView = label;
    this.valueView = value;
  }

  public static IconLabelValueBinding from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconLabelValueBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view. The id must equal the one used in the inflate methods below.
    return (IconLabelValueBinding)ViewDataBinding.<IconLabelValueBinding>bind(component, view, 2131559667);
  }

  @NonNull
  public static IconLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconLabelValueBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here, so callers do not pass one.
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconLabelValueBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only contributes layout parameters. With true, the
    // tree is added to it.
    return ViewDataBinding.<IconLabelValueBinding>inflateInternal(inflater, 2131559667, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IconLabelValueBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached root view that the caller must add to a parent.
    return ViewDataBinding.<IconLabelValueBinding>inflateInternal(inflater, 2131559667, null, false, component);
  }
}
