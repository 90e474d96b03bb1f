/*
 * Holds typed references to seven views of a data-bound question layout and obtains them by
 * inflating or binding that layout with the data binding library. The views are a tooltip
 * container, a global tip view, a constraint layout, two text views, a recycler list and a scroll
 * view. The abstract class only stores them; a concrete subclass built by DataBindingUtil finds
 * the views and passes them to the protected constructor. Every factory method routes to
 * ViewDataBinding with the same layout constant, and the overloads without a component use
 * DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class MeaningQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameters come in alphabetical order of field name. Swapping two of the same type, such as
   * meaning and questionTitle, would still compile but put each view in the other's field.
   */
  protected MeaningQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView, ConstraintLayout main,
      TextView meaning, TextView questionTitle, RecyclerView rv, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.main = main;
    this.meaning = meaning;
    this.questionTitle = questionTitle;
    this.rv = rv;
    this.scrollView = scrollView;
  }

  @NonNull
  public static MeaningQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeaningQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets LayoutInflater derive layout params for the inflated view even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeaningQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the binding that inflateInternal returns for this layout
    // constant.
    return ViewDataBinding.<MeaningQuestionBinding>inflateInternal(inflater, 2131558851, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeaningQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is returned unattached and without parent layout
    // params.
    return ViewDataBinding.<MeaningQuestionBinding>inflateInternal(inflater, 2131558851, null, false, component);
  }

  public static MeaningQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeaningQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Shares the layout constant with both inflateInternal calls, so a view made by inflate can be
    // rebound here.
    return (MeaningQuestionBinding)bind(component, view, 2131558851);
  }
}
