/*
 * Holds direct references to four views of one fixed layout and supplies static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * one of two ViewDataBinding entry points, inflateInternal or bind, and all of them pass the same
 * layout constant. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and hands them to
 * the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ChoiceQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final PowerFlowLayout questionLayout;

  @NonNull
  public final TextView questionTitleView;

  /**
   * Views are stored by position, so a subclass must pass them in the order container, options
   * list, question layout, title. _localFieldCount tells the base class how many observable fields
   * the subclass tracks.
   */
  protected ChoiceQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RecyclerView options,
      PowerFlowLayout question, TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.optionsList = options;
    this.questionLayout = question;
    this.questionTitleView = questionTitle;
  }

  @NonNull
  public static ChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root, if given,
    // only supplies layout parameters. All six factories must use the same layout constant, or
    // inflate and bind would produce bindings for different layouts.
    return ViewDataBinding.<ChoiceQuestionBinding>inflateInternal(inflater, 2131558888, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back without a parent, and layout_
    // attributes on its XML root take effect only once the caller adds it to a container.
    return ViewDataBinding.<ChoiceQuestionBinding>inflateInternal(inflater, 2131558888, null, false, component);
  }

  public static ChoiceQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoiceQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout constant.
    return (ChoiceQuestionBinding)bind(component, view, 2131558888);
  }
}
