/*
 * Exposes three views of a data-bound layout, two buttons of different classes and one plain view,
 * through an abstract ViewDataBinding whose subclass passes them to the protected constructor.
 * Every overload without a component argument first fetches DataBindingUtil's default component.
 * The component versions then hand the fixed layout id to ViewDataBinding's inflateInternal or
 * bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.zalsalix.ui.common.HCButton;

/**
 * Holds the views of R.layout.input_mode_check_button. inputViewStep is typed as a plain View.
 */
public abstract class InputCheckBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton changeModeButton;

  @NonNull
  public final HCButton checkButton;

  @NonNull
  public final View inputViewStep;

  /**
   * Each view is assigned once here and the fields are final, so a binding always refers to the
   * views it was built with.
   */
  protected InputCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton changeModeBtn, HCButton checkBtn, View inputViewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeModeButton = changeModeBtn;
    this.checkButton = checkBtn;
    this.inputViewStep = inputViewStep;
  }

  @NonNull
  public static InputCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with R.layout.input_mode_check_button.
    return ViewDataBinding.<InputCheckBinding>inflateInternal(inflater, R.layout.input_mode_check_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InputCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload calls inflateInternal directly rather than going through the four-argument
    // one, with a null parent and no attaching.
    return ViewDataBinding.<InputCheckBinding>inflateInternal(inflater, R.layout.input_mode_check_button, null, false, component);
  }

  public static InputCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the general binding type.
    return (InputCheckBinding)bind(component, view, R.layout.input_mode_check_button);
  }
}
