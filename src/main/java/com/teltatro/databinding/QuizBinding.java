/*
 * Declares the typed views of a data-binding layout: a ToolTipRelativeLayout container, a global
 * tip view, a question title, a speaker button, a RecyclerView and a PowerFlowLayout, alongside a
 * ConstraintLayout and a NestedScrollView. Every factory resolves to ViewDataBinding's
 * inflateInternal or bind with one fixed layout resource, filling in DataBindingUtil's default
 * component when none is given. The fields are final and set once through the protected
 * constructor, so the class holds no mutable state.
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

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuizBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final PowerFlowLayout wordLayout;

  /**
   * main and rv are stored as mainLayout and recyclerView. The positional order here is the
   * contract a subclass must follow.
   */
  protected QuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView, ConstraintLayout main,
      TextView questionTitle, RecyclerView rv, NestedScrollView scrollView,
      CustomButton speaker, PowerFlowLayout wordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = main;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.wordLayout = wordLayout;
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so it ends in the component overload with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuizBinding>inflateInternal(inflater, 2131558859, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuizBinding>inflateInternal(inflater, 2131558859, null, false, component);
  }

  public static QuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the same layout resource as the inflate overloads, and the
    // library result is cast down to QuizBinding.
    return (QuizBinding)bind(component, view, 2131558859);
  }
}
