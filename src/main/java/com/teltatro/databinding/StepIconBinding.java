/*
 * Holds typed references to four views of R.layout.layout_rewarded_skill_pie_view, plus static
 * factories that inflate that layout or bind a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, filling a missing component
 * from DataBindingUtil.getDefaultComponent().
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

import com.teltatro.R;

/**
 * Typed access to the views of R.layout.layout_rewarded_skill_pie_view. Each field is set once in the constructor and
 * never changes.
 */
public abstract class StepIconBinding extends ViewDataBinding {
  @NonNull
  public final View iconStep;

  @NonNull
  public final ImageView pieBg;

  @NonNull
  public final ImageView pieIcon;

  @NonNull
  public final ImageView strokeBoarder;

  /**
   * Three parameters are ImageView, so pieBg, pieIcon and strokeBoarder depend on argument order
   * alone. iconStep may be any View.
   */
  protected StepIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View iconStep, ImageView pieBg, ImageView pieIcon, ImageView strokeBoarder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStep = iconStep;
    this.pieBg = pieBg;
    this.pieIcon = pieIcon;
    this.strokeBoarder = strokeBoarder;
  }

  @NonNull
  public static StepIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToParent false, so the tree
    // is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StepIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StepIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent. When it is false, parent is used
    // only for layout params.
    return ViewDataBinding.<StepIconBinding>inflateInternal(inflater, R.layout.layout_rewarded_skill_pie_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static StepIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StepIconBinding>inflateInternal(inflater, R.layout.layout_rewarded_skill_pie_view, null, false, component);
  }

  public static StepIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StepIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for the view and this layout id to this type.
    return (StepIconBinding)bind(component, view, R.layout.layout_rewarded_skill_pie_view);
  }
}
