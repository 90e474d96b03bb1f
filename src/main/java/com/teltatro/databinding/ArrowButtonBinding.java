/*
 * Holds the arrow image and title text of the arrow_button layout for data binding. Each inflate
 * and bind overload ends in a ViewDataBinding static call keyed by R.layout.arrow_button. That
 * call yields the concrete subclass, which fills the two fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() down the
 * chain.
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

import com.teltatro.R;

public abstract class ArrowButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView titleView;

  /**
   * Subclasses pass the views found in the layout, and _localFieldCount goes up to the base class
   * as the number of observable fields it watches.
   */
  protected ArrowButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.titleView = titleView;
  }

  @NonNull
  public static ArrowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArrowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArrowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go unchanged to the base inflate, so with a null root the view
    // comes back unattached.
    return ViewDataBinding.<ArrowButtonBinding>inflateInternal(inflater, R.layout.arrow_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArrowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArrowButtonBinding>inflateInternal(inflater, R.layout.arrow_button, null, false, component);
  }

  public static ArrowButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrowButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from arrow_button, because the base call picks the
    // binding class by that layout id.
    return (ArrowButtonBinding)bind(component, view, R.layout.arrow_button);
  }
}
