/*
 * Gives typed access to layout_t68_check_panel, whose single bound view is the LinearLayout
 * rootLayout. The inflate overloads build the panel with its binding, and the bind overloads wrap
 * a panel already inflated. Each overload ends in a ViewDataBinding helper given
 * R.layout.layout_t68_check_panel, so callers add or remove children through rootLayout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Holds the views of layout_t68_check_panel, whose root LinearLayout is its only view.
 */
public abstract class LayoutT68CheckPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A subclass passes the LinearLayout into the final field. _localFieldCount sizes
   * ViewDataBinding's table of observed fields.
   */
  protected LayoutT68CheckPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutT68CheckPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the panel is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutT68CheckPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutT68CheckPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, inflateInternal uses its layout params for the panel, and attachToRoot
    // true also adds the panel to root.
    return ViewDataBinding.<LayoutT68CheckPanelBinding>inflateInternal(inflater, R.layout.layout_t68_check_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutT68CheckPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the panel stays detached whichever component is passed.
    return ViewDataBinding.<LayoutT68CheckPanelBinding>inflateInternal(inflater, R.layout.layout_t68_check_panel, null, false, component);
  }

  public static LayoutT68CheckPanelBinding bind(@NonNull View view) {
    // The view must be the root of a layout_t68_check_panel tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutT68CheckPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a LayoutT68CheckPanelBinding.
    return (LayoutT68CheckPanelBinding)bind(component, view, R.layout.layout_t68_check_panel);
  }
}
