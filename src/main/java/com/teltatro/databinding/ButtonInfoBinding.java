/*
 * Holds typed references to a continue button and an info text view for one data-binding layout,
 * and offers static factories to create or attach instances. Every bind and inflate overload ends
 * in ViewDataBinding's bind or inflateInternal with the same integer layout constant. Overloads
 * that take no component fill in DataBindingUtil's default one.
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

import com.zalsalix.ui.common.HCButton;

public abstract class ButtonInfoBinding extends ViewDataBinding {
  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final TextView info;

  /**
   * The views arrive already resolved, so this constructor only forwards the component, root and
   * local field count to ViewDataBinding and stores the two references.
   */
  protected ButtonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton continueBtn, TextView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueBtn;
    this.info = info;
  }

  public static ButtonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // This constant must match the one in the inflate overloads, or binding an existing view and
    // inflating a new one would target different layouts.
    return (ButtonInfoBinding)bind(component, view, 2131559413);
  }

  @NonNull
  public static ButtonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonInfoBinding)inflateInternal(inflater, 2131559413, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ButtonInfoBinding)inflateInternal(inflater, 2131559413, null, false, component);
  }
}
