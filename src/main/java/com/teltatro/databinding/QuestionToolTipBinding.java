/*
 * Every inflate overload and both bind overloads pass R.layout.fragment_q1003 to ViewDataBinding's
 * inflateInternal or bind, which create the instance. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent. The single-argument inflate goes through the component
 * overload, so its result has no parent and is not attached.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Abstract data binding for R.layout.fragment_q1003. inflate and bind return a subclass chosen
 * by that layout id. The fields are the views with ids, each set once through the constructor.
 */
public abstract class QuestionToolTipBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final TextView dontKnowBtn;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout notSureLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. The RecyclerView arrives as rv and is
   * stored in recyclerView; subclasses must pass the views in this order.
   */
  protected QuestionToolTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, TextView dontKnowBtn, RelativeLayout globalTipView,
      ConstraintLayout main, FrameLayout notSureLayout, TextView questionTitle,
      RecyclerView rv, NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.dontKnowBtn = dontKnowBtn;
    this.globalTipView = globalTipView;
    this.main = main;
    this.notSureLayout = notSureLayout;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static QuestionToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attach false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_q1003 and returns the binding created for it.
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<QuestionToolTipBinding>inflateInternal(inflater, R.layout.fragment_q1003, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionToolTipBinding>inflateInternal(inflater, R.layout.fragment_q1003, null, false, component);
  }

  /**
   * Unlike the inflate overloads, this bind is not annotated NonNull.
   */
  public static QuestionToolTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionToolTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, which is cast here to this type for the
    // fragment_q1003 layout.
    return (QuestionToolTipBinding)bind(component, view, R.layout.fragment_q1003);
  }
}
