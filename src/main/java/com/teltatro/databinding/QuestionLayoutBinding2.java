/*
 * Declares the ten views of layout_t64_view as final fields and provides the static entry points
 * that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_t64_view, and every bind overload ends in
 * ViewDataBinding.bind with the same layout id. The concrete subclass therefore comes from the
 * data binding library's mapper for that layout id, not from this class. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Holds the views of layout_t64_view, the answer and pick areas of AnswerPickView.
 */
public abstract class QuestionLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final GradientLayout gradient;

  @NonNull
  public final LabelButton heightTest;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Subclasses must pass the views in this exact order. answerArea and pickArea share the
   * PowerFlowLayout type, so swapped arguments compile and silently exchange the two fields.
   */
  protected QuestionLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea,
      ToolTipRelativeLayout baseContainer,
      View background,
      RelativeLayout globalTipView,
      GradientLayout gradient,
      LabelButton heightTest,
      ConstraintLayout main,
      PowerFlowLayout pickArea,
      TextView questionTitle,
      NestedScrollView scrollView) {
    // _localFieldCount is passed through unchanged, and the library uses it to size its tracking
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.baseContainer = baseContainer;
    this.background = background;
    this.globalTipView = globalTipView;
    this.gradient = gradient;
    this.heightTest = heightTest;
    this.main = main;
    this.pickArea = pickArea;
    this.questionTitle = questionTitle;
    this.scrollView = scrollView;
  }

  @NonNull
  public static QuestionLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<QuestionLayoutBinding2>inflateInternal(inflater, R.layout.layout_t64_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionLayoutBinding2>inflateInternal(inflater, R.layout.layout_t64_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_t64_view, because bind looks up the binding by
   * that layout id.
   */
  public static QuestionLayoutBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionLayoutBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for R.layout.layout_t64_view is a QuestionLayoutBinding2
    // subclass.
    return (QuestionLayoutBinding2)bind(component, view, R.layout.layout_t64_view);
  }
}
