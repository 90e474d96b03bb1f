/*
 * Abstract data-binding base for a layout with an RCRelativeLayout background and two ImageViews,
 * exposed as stateBg, stateIcon and stateIcon2. The inflate and bind overloads without a component
 * argument add DataBindingUtil.getDefaultComponent() and forward, and the rest call
 * ViewDataBinding.inflateInternal or bind with a single fixed layout id. The library then returns
 * the concrete subclass for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class StateBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout stateBg;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView stateIcon2;

  /**
   * The subclass passes the three views in this order; both icons are ImageViews, so swapping them
   * still compiles but sends each field to the other view.
   */
  protected StateBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout stateBg, ImageView stateIcon, ImageView stateIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateBg = stateBg;
    this.stateIcon = stateIcon;
    this.stateIcon2 = stateIcon2;
  }

  @NonNull
  public static StateBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StateBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StateBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component is typed as Object, and the root is attached to parent only when
    // attachToParent is true.
    return ViewDataBinding.<StateBackgroundBinding>inflateInternal(inflater, 2131559318, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static StateBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is inflated detached, without parent layout parameters.
    return ViewDataBinding.<StateBackgroundBinding>inflateInternal(inflater, 2131559318, null, false, component);
  }

  public static StateBackgroundBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StateBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from this same layout id.
    return (StateBackgroundBinding)bind(component, view, 2131559318);
  }
}
