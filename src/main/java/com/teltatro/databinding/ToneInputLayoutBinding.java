/*
 * Abstract data-binding base for a layout with twelve typed views, among them two
 * PowerFlowLayouts, a NestedScrollView, a ToneInputView, an InputViewInLabelQuestion and a
 * LabelButton. A subclass locates the views and passes them to the protected constructor, which
 * stores them in public final fields. The static bind and inflate overloads all reach
 * ViewDataBinding's bind or inflateInternal with one fixed layout resource. They fill in
 * DataBindingUtil's default component when none is given and cast the result back to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToneInputView;

public abstract class ToneInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  /**
   * Typed as a plain View, so callers need a cast to reach any subclass methods.
   */
  @NonNull
  public final View background;

  @NonNull
  public final GradientLayout gradient;

  @NonNull
  public final LabelButton heightTest;

  @NonNull
  public final InputViewInLabelQuestion inputView;

  @NonNull
  public final FrameLayout labelContainer;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToneInputView toneInputView;

  /**
   * Parameter order must match what the subclass passes; bg is the one parameter whose name
   * differs from its field, background.
   */
  protected ToneInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea, View bg, GradientLayout gradient, LabelButton heightTest,
      InputViewInLabelQuestion inputView, FrameLayout labelContainer, LinearLayout main,
      ConstraintLayout mainContainer, PowerFlowLayout pickArea, NestedScrollView scrollView,
      TextView title, ToneInputView toneInputView) {
    // ViewDataBinding uses the local field count to size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.background = bg;
    this.gradient = gradient;
    this.heightTest = heightTest;
    this.inputView = inputView;
    this.labelContainer = labelContainer;
    this.main = main;
    this.mainContainer = mainContainer;
    this.pickArea = pickArea;
    this.scrollView = scrollView;
    this.title = title;
    this.toneInputView = toneInputView;
  }

  public static ToneInputLayoutBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the fixed layout resource produces a binding of this type.
    return (ToneInputLayoutBinding)bind(component, view, 2131559467);
  }

  @NonNull
  public static ToneInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated view gets no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToneInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has no effect when root is null, which leaves the view detached.
    return (ToneInputLayoutBinding)inflateInternal(inflater, 2131559467, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToneInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give the same result as the three-argument overload called with null
    // and false.
    return (ToneInputLayoutBinding)inflateInternal(inflater, 2131559467, null, false, component);
  }
}
