/*
 * Abstract data binding base that exposes five views of a question-and-answer layout as public
 * final fields. Every static factory funnels into two ViewDataBinding entry points:
 * inflateInternal, which inflates and binds together, and bind, which wraps an existing view. Each
 * passes the same layout constant. Overloads without a component argument supply DataBindingUtil's
 * default component. The views are given to the protected constructor, already resolved, by
 * whatever binding the data binding library creates for this layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Receives views that are already located. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected QuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea, ToolTipRelativeLayout baseContainer, PowerFlowLayout pickArea,
      TextView questionTitle, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.baseContainer = baseContainer;
    this.pickArea = pickArea;
    this.questionTitle = questionTitle;
    this.scrollView = scrollView;
  }

  @NonNull
  public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated component overload below, using the default component, with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles attachToRoot itself, so unlike the hand-written view bindings no
    // separate addView step is needed.
    return ViewDataBinding.<QuestionAnswerBinding>inflateInternal(inflater, 2131558891, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionAnswerBinding>inflateInternal(inflater, 2131558891, null, false, component);
  }

  public static QuestionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout constant. The result is cast to
    // this type.
    return (QuestionAnswerBinding)bind(component, view, 2131558891);
  }
}
