/*
 * Holds final references to nine views of one data-bound layout, so callers reach them as fields
 * instead of looking them up by id. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout id, and the bind overloads wrap a view that is already inflated. Overloads
 * without a component argument fill in DataBindingUtil's default component. The class is abstract,
 * so instances come from the data binding runtime, which hands each view to the protected
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

public abstract class AnswerCheckBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final ConstraintLayout baseContainer;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final RelativeLayout checkAndCountinueLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HCButton showAnswer;

  @NonNull
  public final TextView textInfo;

  /**
   * Each view argument is stored once in a final field, so the references never change.
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed variables by it.
   */
  protected AnswerCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animateView, ConstraintLayout baseContainer,
      FrameLayout bottomBtnContainer, RelativeLayout checkAndCountinueLayout,
      ConstraintLayout contentLayout, LinearLayout infoLayout, NestedScrollView scrollView,
      HCButton showAnswer, TextView textInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.baseContainer = baseContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.checkAndCountinueLayout = checkAndCountinueLayout;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.scrollView = scrollView;
    this.showAnswer = showAnswer;
    this.textInfo = textInfo;
  }

  @NonNull
  public static AnswerCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload, so this call behaves like inflate(inflater, null, false)
    // with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnswerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used in every inflate and bind method here. Changing it in only one
    // place would make that method build or bind a different layout from the rest.
    return ViewDataBinding.<AnswerCheckBinding>inflateInternal(inflater, 2131558829, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AnswerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the result is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<AnswerCheckBinding>inflateInternal(inflater, 2131558829, null, false, component);
  }

  public static AnswerCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and this cast narrows it to this class.
    return (AnswerCheckBinding)bind(component, view, 2131558829);
  }
}
