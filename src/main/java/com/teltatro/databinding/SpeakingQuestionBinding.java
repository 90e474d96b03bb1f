/*
 * View binding for R.layout.speaking_question, whose root is a ToolTipRelativeLayout. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up thirteen child views by
 * ID in a fixed order. The binding is built only if every one of them is found. The root itself
 * serves as both rootView and mainContainer, and a missing view aborts with a NullPointerException
 * that names the first absent ID.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.SpeakingTip;

public final class SpeakingQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as mainContainer.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final AudioController audioController;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final DialogView promptDialog;

  @NonNull
  public final PowerFlowLayout flowLayout;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final DialogView resultDialog;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SpeakingTip tipsLayout;

  @NonNull
  public final WaveformView waveform;

  /**
   * Parameters are stored by position, and several have names that differ from their fields:
   * dialogA becomes promptDialog, resultCard becomes resultDialog, skipBtn becomes skipButton, and
   * step becomes spacer.
   */
  private SpeakingQuestionBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull AudioController audionController, @NonNull FrameLayout controlContainer,
      @NonNull DialogView dialogA, @NonNull PowerFlowLayout flowLayoutQ30,
      @NonNull ToolTipRelativeLayout mainContainer, @NonNull TextView questionTitle,
      @NonNull TextView recordRemainder, @NonNull DialogView resultCard,
      @NonNull LinearLayout scrollLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView skipBtn, @NonNull Space step, @NonNull SpeakingTip tipsLayout,
      @NonNull WaveformView wave) {
    this.rootView = rootView;
    this.audioController = audionController;
    this.controlContainer = controlContainer;
    this.promptDialog = dialogA;
    this.flowLayout = flowLayoutQ30;
    this.mainContainer = mainContainer;
    this.questionTitle = questionTitle;
    this.recordRemainder = recordRemainder;
    this.resultDialog = resultCard;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.skipButton = skipBtn;
    this.spacer = step;
    this.tipsLayout = tipsLayout;
    this.waveform = wave;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false so that inflate returns the layout root, not the parent. The view
    // is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.speaking_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its ID in id before searching, so a break leaves id
    // naming the view that was not found and skips the constructor call.
    missingId: {
      id = R.id.audio_controller;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The result type is inferred from the assignment.
      AudioController audioController = ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.control_container;
      FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.prompt_dialog;
      DialogView promptDialog = ViewBindings.findChildViewById(rootView, id);
      if (promptDialog == null) {
        break missingId;
      }

      id = R.id.question_flow;
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root layout is the main container and is cast directly. A root
      // of another type therefore throws ClassCastException instead of the missing-view error.
      ToolTipRelativeLayout mainContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.record_remainder;
      TextView recordRemainder = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainder == null) {
        break missingId;
      }

      id = R.id.result_dialog;
      DialogView resultDialog = ViewBindings.findChildViewById(rootView, id);
      if (resultDialog == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Lookups run in a fixed order and stop at the first miss. If both spacer and waveform were
      // absent, only spacer would be reported.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      SpeakingTip tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.waveform;
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // rootView is cast once more for the rootView field; it is the same object as mainContainer.
      return new SpeakingQuestionBinding((ToolTipRelativeLayout) rootView, audioController,
          controlContainer, promptDialog, flowLayout, mainContainer, questionTitle, recordRemainder,
          resultDialog, scrollLayout, scrollView, skipButton, spacer, tipsLayout, waveform);
    }
    // Reached only through a break. getResourceName turns the stored int ID into its full resource
    // name for the message, so a missing waveform produces a name ending in id/waveform.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
