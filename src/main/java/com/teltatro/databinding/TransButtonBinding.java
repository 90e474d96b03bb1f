/*
 * Abstract data-binding base for a layout with one custom button; it stores the button in a public
 * field and offers static inflate and bind entry points. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to the one that takes it.
 * That overload hands the fixed layout resource id to ViewDataBinding, so the library builds the
 * concrete binding for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CustomButton;

public abstract class TransButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton transButton;

  /**
   * Subclass constructors call this with the button they mapped; the component, root and field
   * count go straight to ViewDataBinding.
   */
  protected TransButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton transButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transButton = transButton;
  }

  @NonNull
  public static TransButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TransButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflate and bind all pass the same layout id, 2131559390, so they must change together.
    return ViewDataBinding.<TransButtonBinding>inflateInternal(inflater, 2131559390, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TransButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is neither attached nor given a
    // parent's layout parameters.
    return ViewDataBinding.<TransButtonBinding>inflateInternal(inflater, 2131559390, null, false, component);
  }

  public static TransButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree against the same layout id that inflate uses, and casts
    // the result to this base type.
    return (TransButtonBinding)bind(component, view, 2131559390);
  }
}
