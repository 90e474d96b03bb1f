/*
 * Gives typed access to eight views of several kinds, including two TextViews, a scroll view, a
 * gradient cover, two containers and a TrueFalseOptionView. The abstract class receives the views
 * from a concrete subclass through its protected constructor. Callers get an instance only from
 * the static inflate and bind overloads, which fill in DataBindingUtil's default component when
 * none is given and let ViewDataBinding create the binding.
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
import com.teltatro.lesson.view.TrueFalseOptionView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Holds the views of R.layout.fragment_q2005. Each field is set once in the constructor and
 * then never changes.
 */
public abstract class TrueFalseQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final GradientLayout gradientCover;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TrueFalseOptionView trueFalseOptions;

  /**
   * The views arrive in alphabetical order of field name, matching the assignments below. Swapping
   * two of the same type, such as content and title, would still compile but bind the wrong
   * TextView.
   */
  protected TrueFalseQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, TextView content, RelativeLayout globalTipView,
      GradientLayout gradientCover, ConstraintLayout main, NestedScrollView scrollView,
      TextView title, TrueFalseOptionView trueFalseOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.content = content;
    this.globalTipView = globalTipView;
    this.gradientCover = gradientCover;
    this.main = main;
    this.scrollView = scrollView;
    this.title = title;
    this.trueFalseOptions = trueFalseOptions;
  }

  @NonNull
  public static TrueFalseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument component overload, so the view is inflated without a parent and
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrueFalseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrueFalseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null; it is passed on to ViewDataBinding unchanged.
    return ViewDataBinding.<TrueFalseQuestionBinding>inflateInternal(inflater, R.layout.fragment_q2005, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrueFalseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrueFalseQuestionBinding>inflateInternal(inflater, R.layout.fragment_q2005, null, false, component);
  }

  public static TrueFalseQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrueFalseQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view skips inflation; the layout id tells ViewDataBinding which binding
    // to build for it.
    return (TrueFalseQuestionBinding)bind(component, view, R.layout.fragment_q2005);
  }
}
