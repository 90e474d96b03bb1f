/*
 * Declares the binding type for the fragment_q3052 layout and gives typed access to sixteen of its
 * views. Among them are text views for the answer, hanzi, pinyin, title and translation, a Lottie
 * star animation, a speaker button and several containers. The protected constructor stores the
 * views that a subclass passes in after mapping the layout. The static inflate and bind overloads
 * all route to ViewDataBinding with the fragment_q3052 id, and the shorter overloads fill in
 * DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView answer;

  @NonNull
  public final View answerBlank;

  @NonNull
  public final ConstraintLayout answerCover;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageButton speaker;

  @NonNull
  public final FrameLayout splitViewContainer;

  @NonNull
  public final LottieAnimationView starView;

  @NonNull
  public final FrameLayout targetContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView translation;

  /**
   * Three parameter names differ from their fields: main fills mainLayout, title fills titleView
   * and trans fills translation; the rest match by name.
   */
  protected QuestionPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answer, View answerBlank, ConstraintLayout answerCover,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView, TextView hanzi,
      ConstraintLayout main, PowerFlowLayout pickArea, TextView pinyin,
      NestedScrollView scrollView, AppCompatImageButton speaker, FrameLayout splitViewContainer,
      LottieAnimationView starView, FrameLayout targetContainer, TextView title,
      TextView trans) {
    // The component, root and local field count go only to the superclass; the views are then
    // stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.answerBlank = answerBlank;
    this.answerCover = answerCover;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.hanzi = hanzi;
    this.mainLayout = main;
    this.pickArea = pickArea;
    this.pinyin = pinyin;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.splitViewContainer = splitViewContainer;
    this.starView = starView;
    this.targetContainer = targetContainer;
    this.titleView = title;
    this.translation = trans;
  }

  @NonNull
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged, together with the fragment_q3052 layout id
    // and the component.
    return ViewDataBinding.<QuestionPageBinding>inflateInternal(inflater, R.layout.fragment_q3052, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionPageBinding>inflateInternal(inflater, R.layout.fragment_q3052, null, false, component);
  }

  public static QuestionPageBinding bind(@NonNull View view) {
    // Binds an existing view with the default component; the overload below casts the superclass
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionPageBinding)bind(component, view, R.layout.fragment_q3052);
  }
}
