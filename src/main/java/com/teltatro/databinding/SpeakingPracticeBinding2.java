/*
 * Looks up and holds sixteen child views of a layout rooted at a ToolTipRelativeLayout, including
 * audio controls, a hint card, a result card, a waveform and several buttons and labels. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind finds each
 * required child by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. An instance only stores the found
 * views and keeps no other state.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HintCard;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.SpeakingResultCard;
import com.zalsalix.ui.SpeakingTip;

public final class SpeakingPracticeBinding2 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final AudioController audioController;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final HintCard hintCard;

  @NonNull
  public final ImageView hintBtn;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final FrameLayout recordRemainderContainer;

  @NonNull
  public final SpeakingResultCard speakingResultCard;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final CustomButton slowPlayBtn;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final Space step;

  @NonNull
  public final LottieAnimationView thumb;

  @NonNull
  public final SpeakingTip speakingTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final WaveformView waveform;

  /**
   * Private, so instances come only from bind after every view has been found; the
   * audionController, hint, result, tipsLayout and wave parameters are stored as audioController,
   * hintCard, speakingResultCard, speakingTip and waveform.
   */
  private SpeakingPracticeBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull AudioController audionController, @NonNull FrameLayout controlContainer,
      @NonNull HintCard hint, @NonNull ImageView hintBtn,
      @NonNull ConstraintLayout mainContainer, @NonNull TextView recordRemainder,
      @NonNull FrameLayout recordRemainderContainer,
      @NonNull SpeakingResultCard result, @NonNull TextView skipBtn,
      @NonNull CustomButton slowPlayBtn, @NonNull CustomButton speaker, @NonNull Space step,
      @NonNull LottieAnimationView thumb, @NonNull SpeakingTip tipsLayout,
      @NonNull TextView title, @NonNull WaveformView wave) {
    this.rootView = rootView;
    this.audioController = audionController;
    this.controlContainer = controlContainer;
    this.hintCard = hint;
    this.hintBtn = hintBtn;
    this.mainContainer = mainContainer;
    this.recordRemainder = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.speakingResultCard = result;
    this.skipBtn = skipBtn;
    this.slowPlayBtn = slowPlayBtn;
    this.speaker = speaker;
    this.step = step;
    this.thumb = thumb;
    this.speakingTip = tipsLayout;
    this.title = title;
    this.waveform = wave;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingPracticeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingPracticeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than the
    // parent, which bind needs to cast; attaching is then done with addView when requested.
    View root = inflater.inflate(2131558813, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup happens only after the previous one succeeded, so only the first absent view is
   * reported; if the hint card is missing, id is still 2131363352 when the block is left, and that
   * resource's name goes into the message.
   */
  @NonNull
  public static SpeakingPracticeBinding2 bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, so a missing view can be reported by name.
    int id;
    // Leaving this labelled block by break is the only way to reach the error path; the normal
    // path returns from inside it.
    missingId: {
      id = 2131362026;
      // findChildViewById searches under rootView, so the root itself is not one of the sixteen
      // lookups; its type is checked only by the cast at construction.
      AudioController audioController = ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = 2131362596;
      FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = 2131363352;
      HintCard hintCard = ViewBindings.findChildViewById(rootView, id);
      if (hintCard == null) {
        break missingId;
      }

      id = 2131363353;
      ImageView hintBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintBtn == null) {
        break missingId;
      }

      id = 2131364002;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = 2131364637;
      TextView recordRemainder = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainder == null) {
        break missingId;
      }

      id = 2131364638;
      FrameLayout recordRemainderContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainderContainer == null) {
        break missingId;
      }

      id = 2131364688;
      SpeakingResultCard speakingResultCard = ViewBindings.findChildViewById(rootView, id);
      if (speakingResultCard == null) {
        break missingId;
      }

      id = 2131365073;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = 2131365089;
      CustomButton slowPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (slowPlayBtn == null) {
        break missingId;
      }

      id = 2131365126;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = 2131365208;
      Space step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = 2131365415;
      LottieAnimationView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131365454;
      SpeakingTip speakingTip = ViewBindings.findChildViewById(rootView, id);
      if (speakingTip == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365833;
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a
      // ToolTipRelativeLayout, even when all sixteen children were found.
      return new SpeakingPracticeBinding2((ToolTipRelativeLayout) rootView, audioController,
          controlContainer, hintCard, hintBtn, mainContainer, recordRemainder,
          recordRemainderContainer, speakingResultCard, skipBtn, slowPlayBtn, speaker, step, thumb,
          speakingTip, title, waveform);
    }
    // getResourceName turns the numeric id into its resource name for the message, and can itself
    // throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
