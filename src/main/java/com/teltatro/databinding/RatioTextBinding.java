/*
 * Abstract data-binding holder for a layout made of a ConstraintLayout and two TextViews, one of
 * them showing a ratio, which a subclass passes in. All inflate overloads end in
 * ViewDataBinding.inflateInternal with one layout id. The bind overloads reuse that id for views
 * that are already inflated. Calls without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RatioTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final TextView text;

  /**
   * The parameter main is stored as mainLayout, so callers reach the ConstraintLayout through that
   * field name. The two TextView parameters are stored under their own names.
   */
  protected RatioTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout main, TextView ratioText, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = main;
    this.ratioText = ratioText;
    this.text = text;
  }

  @NonNull
  public static RatioTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form goes through the component overload with no parent, so the returned
    // root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatioTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false lets the parent supply layout params while the caller
    // still adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the id used in bind and in the other inflate overload.
    return ViewDataBinding.<RatioTextBinding>inflateInternal(inflater, 2131559461, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RatioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RatioTextBinding>inflateInternal(inflater, 2131559461, null, false, component);
  }

  public static RatioTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatioTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's binding is created or found for this layout id and then cast. A view from another
    // layout makes the cast throw ClassCastException.
    return (RatioTextBinding)bind(component, view, 2131559461);
  }
}
