/*
 * Data-binding base type for a layout with thirteen views. They include a ToolTipRelativeLayout
 * container, two ConstraintLayouts, a NestedScrollView, a PowerFlowLayout, a LottieAnimationView,
 * an ImageView, a FrameLayout and five TextViews. The static factories never construct it
 * directly: the inflate overloads go to ViewDataBinding.inflateInternal and the bind overloads to
 * ViewDataBinding.bind, all with the same layout id. Overloads lacking a component argument fetch
 * DataBindingUtil's default component first.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class  QuestionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerText;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ConstraintLayout cover;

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
  public final ImageView speaker;

  @NonNull
  public final FrameLayout splitViewContainer;

  @NonNull
  public final LottieAnimationView starView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView translation;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding before storing the
   * thirteen views, which arrive already resolved.
   */
  protected QuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerText, ToolTipRelativeLayout baseContainer, ConstraintLayout cover,
      TextView hanzi, ConstraintLayout mainLayout, PowerFlowLayout pickArea, TextView pinyin,
      NestedScrollView scrollView, ImageView speaker, FrameLayout splitViewContainer,
      LottieAnimationView starView, TextView titleText, TextView translation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerText = answerText;
    this.baseContainer = baseContainer;
    this.cover = cover;
    this.hanzi = hanzi;
    this.mainLayout = mainLayout;
    this.pickArea = pickArea;
    this.pinyin = pinyin;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.splitViewContainer = splitViewContainer;
    this.starView = starView;
    this.titleText = titleText;
    this.translation = translation;
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, then inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionDetailBinding>inflateInternal(inflater, 2131558839, null, false, component);
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the single-argument overload, this one forwards parent and attachToParent unchanged
    // to inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<QuestionDetailBinding>inflateInternal(inflater, 2131558839, parent, attachToParent, component);
  }

  public static QuestionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the superclass bind. It passes the same layout id
    // that the inflate overloads use.
    return (QuestionDetailBinding)bind(component, view, 2131558839);
  }
}
