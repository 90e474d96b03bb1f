/*
 * Declares the fifteen typed view fields of a speaking question layout, from the audio controller
 * and waveform to the tips, result card and skip button, together with static factories that
 * inflate or bind that layout. The class is abstract, so ViewDataBinding's inflateInternal and
 * bind return the concrete binding for the layout id, which fills the fields through the protected
 * constructor. Every overload without a component argument substitutes DataBindingUtil's default
 * component and forwards, so all paths end with the same layout id.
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

public abstract class SpeakingQuestionBinding3 extends ViewDataBinding {
  @NonNull
  public final AudioController audioController;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final FrameLayout recordRemainderContainer;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final FrameLayout skipBtnLayout;

  @NonNull
  public final Space stepView;

  @NonNull
  public final LottieAnimationView thumbView;

  @NonNull
  public final SpeakingTip tipsLayout;

  @NonNull
  public final SpeakingResultCard resultCard;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final WaveformView waveformView;

  /**
   * Arguments are matched by position. The SpeakingResultCard parameter named title is stored in
   * resultCard. Because three FrameLayout and three TextView parameters are interleaved,
   * reordering them still compiles but fills the wrong fields.
   */
  protected SpeakingQuestionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AudioController audionController, FrameLayout controlContainer, RelativeLayout globalTipView,
      ToolTipRelativeLayout mainContainer, TextView questionTitle, TextView recordRemainder,
      FrameLayout recordRemainderContainer, TextView skipBtn, FrameLayout skipBtnLayout, Space step,
      LottieAnimationView thumb, SpeakingTip tipsLayout, SpeakingResultCard title,
      ConstraintLayout titleContainer, WaveformView wave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioController = audionController;
    this.controlContainer = controlContainer;
    this.globalTipView = globalTipView;
    this.mainContainer = mainContainer;
    this.questionTitle = questionTitle;
    this.recordRemainder = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.skipBtn = skipBtn;
    this.skipBtnLayout = skipBtnLayout;
    this.stepView = step;
    this.thumbView = thumb;
    this.tipsLayout = tipsLayout;
    this.resultCard = title;
    this.titleContainer = titleContainer;
    this.waveformView = wave;
  }

  @NonNull
  public static SpeakingQuestionBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeakingQuestionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeakingQuestionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type; the object built is the binding the
    // library maps to this layout id.
    return ViewDataBinding.<SpeakingQuestionBinding3>inflateInternal(inflater, 2131558857, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpeakingQuestionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attach set to false.
    return ViewDataBinding.<SpeakingQuestionBinding3>inflateInternal(inflater, 2131558857, null, false, component);
  }

  public static SpeakingQuestionBinding3 bind(@NonNull View view) {
    // Supplies the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeakingQuestionBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The base bind's result is cast to this type, so the view must come from this layout.
    return (SpeakingQuestionBinding3)bind(component, view, 2131558857);
  }
}
