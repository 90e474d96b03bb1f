/*
 * Holds typed references to the views of one data-binding layout, and offers static factories that
 * either bind a view that already exists or inflate the layout. The factories that take no
 * component argument fill in DataBindingUtil.getDefaultComponent(). Every factory ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same layout resource id, and
 * that id decides which concrete subclass comes back. The class is abstract, so its view fields
 * are filled only through the protected constructor, which a subclass calls once the layout's
 * views have been located.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.AIChatWarningView;
import com.teltatro.aichat.views.MaxHeightNestedScrollView;
import com.teltatro.aichat.views.PetalLoadingView;
import com.teltatro.aichat.views.SymmetricBarWaveformView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;

public abstract class AIChatLayoutBinding extends ViewDataBinding {
  /**
   * Every view field below is final and assigned exactly once in the constructor, so a binding
   * keeps pointing at the same view objects for its whole life.
   */
  @NonNull
  public final LinearLayout assistantToggleButton;

  @NonNull
  public final RCImageView assistantToggleIcon;

  @NonNull
  public final TextView assistantToggleText;

  @NonNull
  public final CardView chatCard;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final PetalLoadingView loading;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final CustomButton recordTipButton;

  @NonNull
  public final SymmetricBarWaveformView recordingWave;

  @NonNull
  public final ImageView resultAssistant;

  @NonNull
  public final RelativeLayout resultButtonArea;

  @NonNull
  public final FrameLayout resultCard;

  @NonNull
  public final MaxHeightNestedScrollView resultFeedbackScroll;

  @NonNull
  public final TextView resultFeedbackText;

  @NonNull
  public final ImageView resultListen;

  @NonNull
  public final CustomButton resultRetryRecord;

  @NonNull
  public final ImageView resultSend;

  @NonNull
  public final PowerFlowLayout resultSentence;

  @NonNull
  public final MaxHeightNestedScrollView resultSentenceScroll;

  @NonNull
  public final LinearLayout resultTopArea;

  @NonNull
  public final AIChatWarningView safetyWarning;

  @NonNull
  public final ImageView send;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final GradientLayout sentenceMask;

  @NonNull
  public final ConstraintLayout speakingLayout;

  @NonNull
  public final FrameLayout tapLayout;

  @NonNull
  public final TextView tapTxt;

  @NonNull
  public final TextView timeCount;

  @NonNull
  public final TextView timeHint;

  @NonNull
  public final ConstraintLayout wholeLayout;

  /**
   * A subclass must pass the views in exactly this parameter order. Many neighbours share a type:
   * six ImageViews, five TextViews, three FrameLayouts, three LinearLayouts, two CustomButtons,
   * two MaxHeightNestedScrollViews and two ConstraintLayouts. Swapping two of them still compiles
   * but points a field at the wrong view. _localFieldCount goes to ViewDataBinding as the number
   * of observable fields the binding tracks.
   */
  protected AIChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout assistantToggleButton, RCImageView assistantToggleIcon,
      TextView assistantToggleText, CardView chatCard, ImageView deleteIcon, PetalLoadingView loading,
      FrameLayout loadingLayout, ImageView micIcon, CustomButton recordTipButton,
      SymmetricBarWaveformView recordingWave, ImageView resultAssistant,
      RelativeLayout resultButtonArea, FrameLayout resultCard,
      MaxHeightNestedScrollView resultFeedbackScroll, TextView resultFeedbackText,
      ImageView resultListen, CustomButton resultRetryRecord, ImageView resultSend,
      PowerFlowLayout resultSentence, MaxHeightNestedScrollView resultSentenceScroll,
      LinearLayout resultTopArea, AIChatWarningView safetyWarning, ImageView send,
      LinearLayout sentenceHolder, GradientLayout sentenceMask, ConstraintLayout speakingLayout,
      FrameLayout tapLayout, TextView tapTxt, TextView timeCount, TextView timeHint,
      ConstraintLayout wholeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantToggleButton = assistantToggleButton;
    this.assistantToggleIcon = assistantToggleIcon;
    this.assistantToggleText = assistantToggleText;
    this.chatCard = chatCard;
    this.deleteIcon = deleteIcon;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.micIcon = micIcon;
    this.recordTipButton = recordTipButton;
    this.recordingWave = recordingWave;
    this.resultAssistant = resultAssistant;
    this.resultButtonArea = resultButtonArea;
    this.resultCard = resultCard;
    this.resultFeedbackScroll = resultFeedbackScroll;
    this.resultFeedbackText = resultFeedbackText;
    this.resultListen = resultListen;
    this.resultRetryRecord = resultRetryRecord;
    this.resultSend = resultSend;
    this.resultSentence = resultSentence;
    this.resultSentenceScroll = resultSentenceScroll;
    this.resultTopArea = resultTopArea;
    this.safetyWarning = safetyWarning;
    this.send = send;
    this.sentenceHolder = sentenceHolder;
    this.sentenceMask = sentenceMask;
    this.speakingLayout = speakingLayout;
    this.tapLayout = tapLayout;
    this.tapTxt = tapTxt;
    this.timeCount = timeCount;
    this.timeHint = timeHint;
    this.wholeLayout = wholeLayout;
  }

  /**
   * Binds a view that was already inflated from this layout, supplying the default component
   * instead of an explicit one.
   */
  public static AIChatLayoutBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AIChatLayoutBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library builds for this layout id to this
    // abstract type.
    return (AIChatLayoutBinding)ViewDataBinding.bind(component, view, 2131559128);
  }

  /**
   * Goes through inflateViewWithComponent with no parent, so the inflated root is detached and
   * gets no layout params from a parent.
   */
  @NonNull
  public static AIChatLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing root lets the inflater take layout params from it even when attachToRoot is false;
   * with attachToRoot true the new hierarchy is also added to root.
   */
  @NonNull
  public static AIChatLayoutBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AIChatLayoutBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This layout id must match the one in bindViewWithComponent and inflateViewWithComponent, or
    // the factories would hand back bindings for different layouts.
    return ViewDataBinding.<AIChatLayoutBinding>inflateInternal(inflater, 2131559128, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AIChatLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above, but with no parent and nothing attached.
    return ViewDataBinding.<AIChatLayoutBinding>inflateInternal(inflater, 2131559128, null, false, component);
  }
}
