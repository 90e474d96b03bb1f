/*
 * Collects fifteen views of a speaking-question layout into final fields. These include an
 * AudioController, a WaveformView, a LottieAnimationView, tip and result-card widgets, and the
 * title, skip and record-remainder views with their containers. A subclass locates the views and
 * passes them to the protected constructor. The static inflate and bind overloads route through
 * ViewDataBinding with one shared layout constant. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.SpeakingResultCard;
import com.zalsalix.ui.SpeakingTip;

public abstract class SpeakingQuestionBinding2 extends ViewDataBinding {
  /**
   * The views come from several packages: platform widgets, the Lottie library and custom widget
   * classes. Each is cast to its declared type before it reaches the constructor.
   */
  @NonNull
  public final AudioController audioController;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final RelativeLayout globalTipContainer;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final TextView questionTitleView;

  @NonNull
  public final TextView recordRemainderText;

  @NonNull
  public final FrameLayout recordRemainderContainer;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final FrameLayout skipButtonLayout;

  @NonNull
  public final Space stepSpace;

  @NonNull
  public final LottieAnimationView thumbAnimation;

  @NonNull
  public final SpeakingTip tipsLayout;

  @NonNull
  public final SpeakingResultCard resultCard;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final WaveformView waveformView;

  /**
   * Arguments map to fields by position, not by name. audionController becomes audioController,
   * globalTipView becomes globalTipContainer, title becomes resultCard, step becomes stepSpace,
   * thumb becomes thumbAnimation and wave becomes waveformView. The constructor must receive the
   * views in exactly this order.
   */
  protected SpeakingQuestionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AudioController audionController, FrameLayout controlContainer,
      RelativeLayout globalTipView, ToolTipRelativeLayout mainContainer,
      TextView questionTitle, TextView recordRemainder,
      FrameLayout recordRemainderContainer, TextView skipBtn, FrameLayout skipBtnLayout,
      Space step, LottieAnimationView thumb, SpeakingTip tipsLayout,
      SpeakingResultCard title, ConstraintLayout titleContainer, WaveformView wave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioController = audionController;
    this.controlContainer = controlContainer;
    this.globalTipContainer = globalTipView;
    this.mainContainer = mainContainer;
    this.questionTitleView = questionTitle;
    this.recordRemainderText = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.skipButton = skipBtn;
    this.skipButtonLayout = skipBtnLayout;
    this.stepSpace = step;
    this.thumbAnimation = thumb;
    this.tipsLayout = tipsLayout;
    // The argument named title is a SpeakingResultCard, not a text view, and it is stored as
    // resultCard.
    this.resultCard = title;
    this.titleContainer = titleContainer;
    this.waveformView = wave;
  }

  @NonNull
  public static SpeakingQuestionBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeakingQuestionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeakingQuestionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory in this class must pass the same layout constant so that inflate and bind
    // agree on the layout.
    return ViewDataBinding.<SpeakingQuestionBinding2>inflateInternal(inflater, 2131558856, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpeakingQuestionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the returned view has no parent until the caller adds it.
    return ViewDataBinding.<SpeakingQuestionBinding2>inflateInternal(inflater, 2131558856, null, false, component);
  }

  public static SpeakingQuestionBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeakingQuestionBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout constant.
    return (SpeakingQuestionBinding2)bind(component, view, 2131558856);
  }
}
