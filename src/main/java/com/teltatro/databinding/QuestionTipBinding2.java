/*
 * Holds typed references to nine views of a data-bound question layout with a tip container, and
 * obtains them by inflating or binding that layout through the data binding library. Three of the
 * views are TextViews, for an unknown-answer button, the question and a title, alongside an
 * unsure-state frame and a recycler list. The abstract class stores only these views; a concrete
 * subclass built by DataBindingUtil supplies them through the protected constructor. Every factory
 * method uses one shared layout constant, and the overloads without a component use
 * DataBindingUtil's default.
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

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionTipBinding2 extends ViewDataBinding {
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
  public final TextView question;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical field order. dontKnowBtn, question and title share the TextView
   * type, so misordering them compiles but puts views in the wrong fields.
   */
  protected QuestionTipBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, TextView dontKnowBtn, RelativeLayout globalTipView,
      ConstraintLayout main, FrameLayout notSureLayout, TextView question, RecyclerView rv,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.dontKnowBtn = dontKnowBtn;
    this.globalTipView = globalTipView;
    this.main = main;
    this.notSureLayout = notSureLayout;
    this.question = question;
    this.rv = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static QuestionTipBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionTipBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding root lets LayoutInflater derive layout params for the inflated view even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionTipBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the binding inflateInternal returns for this layout
    // constant.
    return ViewDataBinding.<QuestionTipBinding2>inflateInternal(inflater, 2131558825, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionTipBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view comes back detached, with no layout params from a parent.
    return ViewDataBinding.<QuestionTipBinding2>inflateInternal(inflater, 2131558825, null, false, component);
  }

  public static QuestionTipBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionTipBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Same layout constant as the inflate overloads, so a view they inflated can be rebound here.
    return (QuestionTipBinding2)bind(component, view, 2131558825);
  }
}
