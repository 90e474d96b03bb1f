/*
 * Declares the typed view fields of a data-bound layout that has two PowerFlowLayout areas, an
 * input view, a tooltip layout and a scrolling area, plus the static entry points that create it.
 * Every inflate overload ends in inflateInternal with the same layout resource, and bind checks an
 * existing view against that layout. Because the class is abstract, both paths return a concrete
 * subclass created by the data binding runtime, and that subclass passes the views to the
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class InputQuestionBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final InputViewInLabelQuestion inputView;

  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final ToolTipRelativeLayout toolTipLayout;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final RelativeLayout pickContainer;

  @NonNull
  public final TextView questionDes;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in exactly this order. The parameter named main is stored as
   * toolTipLayout.
   */
  protected InputQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea, RelativeLayout globalTipView, InputViewInLabelQuestion inputView,
      RelativeLayout labelContainer, ToolTipRelativeLayout main, PowerFlowLayout pickArea,
      RelativeLayout pickContainer, TextView questionDes, LinearLayout scrollLayout,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.globalTipView = globalTipView;
    this.inputView = inputView;
    this.labelContainer = labelContainer;
    this.toolTipLayout = main;
    this.pickArea = pickArea;
    this.pickContainer = pickContainer;
    this.questionDes = questionDes;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static InputQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component. This path passes no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and builds its binding through
    // DataBindingUtil. When attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<InputQuestionBinding>inflateInternal(inflater, 2131558835, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InputQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InputQuestionBinding>inflateInternal(inflater, 2131558835, null, false, component);
  }

  public static InputQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id on the given view, and
    // the cast narrows the result to this type.
    return (InputQuestionBinding)bind(component, view, 2131558835);
  }
}
