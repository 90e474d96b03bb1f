/*
 * Declares typed references to the views of R.layout.exercise and the static ways to obtain them.
 * Each inflate overload without a component supplies DataBindingUtil's default component and falls
 * through to an overload that calls inflateInternal with that layout id. bind does the same for a
 * view that is already inflated and casts the result. Because the class is abstract,
 * inflateInternal and bind return a concrete subclass, which passes each view into the protected
 * constructor; the constructor only stores them in final fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ExerciseBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final LabelButton heightTest;

  @NonNull
  public final RCImageView image;

  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final FrameLayout pickContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Arguments are matched by position: img and main land in image and mainContainer, and the rest
   * go to fields of the same name. answerArea and pickArea are both PowerFlowLayouts, and
   * globalTipView and labelContainer are both RelativeLayouts, so swapping either pair still
   * compiles and silently exchanges those fields. _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected ExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea, RelativeLayout globalTipView, LabelButton heightTest,
      RCImageView img, RelativeLayout labelContainer, ToolTipRelativeLayout main,
      PowerFlowLayout pickArea, FrameLayout pickContainer, TextView questionTitle,
      LinearLayout scrollLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.globalTipView = globalTipView;
    this.heightTest = heightTest;
    this.image = img;
    this.labelContainer = labelContainer;
    this.mainContainer = main;
    this.pickArea = pickArea;
    this.pickContainer = pickContainer;
    this.questionTitle = questionTitle;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExerciseBinding>inflateInternal(inflater, R.layout.exercise, null, false, component);
  }

  @NonNull
  public static ExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root view and, when attachToRoot is true,
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExerciseBinding>inflateInternal(inflater, R.layout.exercise, root, attachToRoot, component);
  }

  /**
   * Works on a view that was already inflated from R.layout.exercise; the cast in the component
   * overload assumes that layout resolves to an ExerciseBinding.
   */
  public static ExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExerciseBinding)bind(component, view, R.layout.exercise);
  }
}
