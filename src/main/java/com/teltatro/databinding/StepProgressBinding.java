/*
 * Holds typed references to the views of the step_view layout: two StepRippleView ends with a
 * TextView each, and a ProgressBar. Inflate overloads end in ViewDataBinding.inflateInternal with
 * that layout id and bind overloads in ViewDataBinding.bind, and the concrete subclass comes from
 * the data binding library.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.cover.widget.StepRippleView;

public abstract class StepProgressBinding extends ViewDataBinding {
  @NonNull
  public final StepRippleView left;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StepRippleView right;

  @NonNull
  public final TextView rightText;

  /**
   * Three parameters are stored under other names: leftTxt in leftText, progressInStepView in
   * progressBar and rightTxt in rightText.
   */
  protected StepProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StepRippleView left, TextView leftTxt, ProgressBar progressInStepView, StepRippleView right,
      TextView rightTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left = left;
    this.leftText = leftTxt;
    this.progressBar = progressInStepView;
    this.right = right;
    this.rightText = rightTxt;
  }

  @NonNull
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is also added to root; otherwise root only gives
   * layout params.
   */
  @NonNull
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StepProgressBinding>inflateInternal(inflater, R.layout.step_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StepProgressBinding>inflateInternal(inflater, R.layout.step_view, null, false, component);
  }

  /**
   * For a view already inflated from step_view; uses the default component.
   */
  public static StepProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StepProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding for this layout id is of another type.
    return (StepProgressBinding)bind(component, view, R.layout.step_view);
  }
}
