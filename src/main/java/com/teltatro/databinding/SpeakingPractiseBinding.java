/*
 * Wraps a layout with a ConstraintLayout root as a view binding that hands out twenty typed child
 * views, without data-binding variables. inflate creates the view tree and passes its root to
 * bind. bind looks up every required id in a fixed order and builds the binding only if all are
 * found. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException, so a caller gets either a complete binding or an exception. All fields are
 * final, and getRoot returns the layout's root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.SpeakingPractiseButton;
import com.teltatro.views.widgets.WaveformView;

public final class SpeakingPractiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeBtn;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final SpeakingPractiseButton firstBtn;

  @NonNull
  public final PowerFlowLayout flowLayout;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final HCProgressBar loadingMask;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AudioController recordController;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final FrameLayout recordRemainderContainer;

  @NonNull
  public final Button restartBtn;

  @NonNull
  public final TextView scoreBadTip;

  @NonNull
  public final TextView scoreGoodTip;

  @NonNull
  public final TextView scoreNormalTip;

  @NonNull
  public final SpeakingPractiseButton secondBtn;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final SpeakingPractiseButton thirdBtn;

  @NonNull
  public final WaveformView wave;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and each argument
   * is non-null.
   */
  private SpeakingPractiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout closeBtn, @NonNull FrameLayout controlContainer,
      @NonNull SpeakingPractiseButton firstBtn, @NonNull PowerFlowLayout flowLayout,
      @NonNull FrameLayout flowLayoutContainer, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull HCProgressBar loadingMask,
      @NonNull ConstraintLayout mainContainer, @NonNull AudioController recordController,
      @NonNull TextView recordRemainder, @NonNull FrameLayout recordRemainderContainer,
      @NonNull Button restartBtn, @NonNull TextView scoreBadTip, @NonNull TextView scoreGoodTip,
      @NonNull TextView scoreNormalTip, @NonNull SpeakingPractiseButton secondBtn,
      @NonNull CustomButton speaker, @NonNull SpeakingPractiseButton thirdBtn,
      @NonNull WaveformView wave) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.controlContainer = controlContainer;
    this.firstBtn = firstBtn;
    this.flowLayout = flowLayout;
    this.flowLayoutContainer = flowLayoutContainer;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.loadingMask = loadingMask;
    this.mainContainer = mainContainer;
    this.recordController = recordController;
    this.recordRemainder = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.restartBtn = restartBtn;
    this.scoreBadTip = scoreBadTip;
    this.scoreGoodTip = scoreGoodTip;
    this.scoreNormalTip = scoreNormalTip;
    this.secondBtn = secondBtn;
    this.speaker = speaker;
    this.thirdBtn = thirdBtn;
    this.wave = wave;
  }

  /**
   * Satisfies ViewBinding by returning the view that was given to bind, not any parent that
   * inflate added it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent, which is what bind needs. When attaching is requested, addView does it
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingPractiseBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the id that
    // failed; only the final return exits the block any other way.
    missingId: {
      // Order decides what is reported. If close_btn is present but control_container is absent,
      // the break happens at the second check, id is R.id.control_container, and no later id is
      // looked up.
      id = R.id.close_btn;
      RelativeLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.control_container;
      FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.first_btn;
      SpeakingPractiseButton firstBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstBtn == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout_container;
      FrameLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      // Guidelines are looked up and required like any other view, so removing either one from the
      // layout makes bind throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      HCProgressBar loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot be missing. rootView must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.record_controller;
      AudioController recordController = ViewBindings.findChildViewById(rootView, id);
      if (recordController == null) {
        break missingId;
      }

      id = R.id.record_remainder;
      TextView recordRemainder = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainder == null) {
        break missingId;
      }

      id = R.id.record_remainder_container;
      FrameLayout recordRemainderContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainderContainer == null) {
        break missingId;
      }

      id = R.id.restart_btn;
      Button restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.score_bad_tip;
      TextView scoreBadTip = ViewBindings.findChildViewById(rootView, id);
      if (scoreBadTip == null) {
        break missingId;
      }

      id = R.id.score_good_tip;
      TextView scoreGoodTip = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodTip == null) {
        break missingId;
      }

      id = R.id.score_normal_tip;
      TextView scoreNormalTip = ViewBindings.findChildViewById(rootView, id);
      if (scoreNormalTip == null) {
        break missingId;
      }

      id = R.id.second_btn;
      SpeakingPractiseButton secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.speaker;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.third_btn;
      SpeakingPractiseButton thirdBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdBtn == null) {
        break missingId;
      }

      // This is the last check, so a missing wave is reported only when all earlier ids were
      // found.
      id = R.id.wave;
      WaveformView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, so rootView
      // and mainContainer refer to the same view.
      return new SpeakingPractiseBinding((ConstraintLayout) rootView, closeBtn, controlContainer,
          firstBtn, flowLayout, flowLayoutContainer, guideline, guideline2, loadingMask,
          mainContainer, recordController, recordRemainder, recordRemainderContainer, restartBtn,
          scoreBadTip, scoreGoodTip, scoreNormalTip, secondBtn, speaker, thirdBtn, wave);
    }
    // Reached only by a break, so id is the first missing id; getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown here so that a missing view fails at bind time rather than at a
    // later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
