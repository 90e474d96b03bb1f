/*
 * Gives typed, final access to the views of a two-panel layout: a constraint container, two text
 * views and two frame panels. It also provides static factories that inflate the layout or bind an
 * existing view. All of these factories go through ViewDataBinding with one shared integer
 * constant, and they use DataBindingUtil's default component when the caller passes none. A
 * subclass supplies the views through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DualPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final TextView secondText;

  /**
   * The parameter order differs from the field order: secondText comes before leftPanel and
   * rightPanel. A subclass must pass the views in this parameter order. Because the two TextViews
   * and the two FrameLayouts share a type, swapping either pair would still compile.
   */
  protected DualPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView firstText, TextView secondText, FrameLayout leftPanel,
      FrameLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The inflated view joins root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DualPanelBinding>inflateInternal(inflater, 2131559296, root, attachToRoot, component);
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached until the caller adds its root.
    return ViewDataBinding.<DualPanelBinding>inflateInternal(inflater, 2131559296, null, false, component);
  }

  public static DualPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The constant matches
    // the inflate calls.
    return (DualPanelBinding)bind(component, view, 2131559296);
  }
}
