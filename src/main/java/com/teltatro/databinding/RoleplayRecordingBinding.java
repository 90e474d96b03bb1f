/*
 * Wraps one inflated layout tree in an object whose final fields point at its named children, so
 * callers reach each child without repeated lookups. Either inflate overload builds the tree from
 * R.layout.roleplay_recording and hands it to bind, or a caller passes an existing tree to bind
 * directly. bind resolves the children by id and then calls the private constructor, which only
 * stores the references it is given. getRoot returns the outermost FrameLayout, which is the view
 * to attach to a container or set as content.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.WaveformView;

public final class RoleplayRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioController audioController;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout pauseLayoutContainer;

  @NonNull
  public final TextView prepareCountdown;

  @NonNull
  public final TextView prepareIntro;

  @NonNull
  public final TextView prepareIntro2;

  @NonNull
  public final ConstraintLayout prepareLayoutContainer;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final FrameLayout recordRemainderContainer;

  @NonNull
  public final LinearLayout roleDialogLayout;

  @NonNull
  public final RelativeLayout roleplayLayoutContainer;

  @NonNull
  public final View step;

  @NonNull
  public final TextView switchIntro;

  @NonNull
  public final WaveformView wave;

  /**
   * Stores the views resolved by bind without checking them. The argument order must match the
   * call in bind exactly: several neighbouring parameters share a type (three TextViews in a row,
   * for example), so a swap would still compile.
   */
  private RoleplayRecordingBinding(@NonNull FrameLayout rootView,
      @NonNull AudioController audionController, @NonNull Guideline centerGuideLine,
      @NonNull FrameLayout controlContainer, @NonNull ImmerseHeaderBar headerBar,
      @NonNull LinearLayout headerLayout, @NonNull LottieAnimationView lottieView,
      @NonNull FrameLayout pauseLayoutContainer, @NonNull TextView prepareCountdown,
      @NonNull TextView prepareIntro, @NonNull TextView prepareIntro2,
      @NonNull ConstraintLayout prepareLayoutContainer, @NonNull CustomProgressBar progressBar,
      @NonNull TextView recordRemainder, @NonNull FrameLayout recordRemainderContainer,
      @NonNull LinearLayout roleDialogLayout, @NonNull RelativeLayout roleplayLayoutContainer,
      @NonNull View step, @NonNull TextView switchIntro, @NonNull WaveformView wave) {
    this.rootView = rootView;
    this.audioController = audionController;
    this.centerGuideline = centerGuideLine;
    this.controlContainer = controlContainer;
    this.headerBar = headerBar;
    this.headerLayout = headerLayout;
    this.lottieView = lottieView;
    this.pauseLayoutContainer = pauseLayoutContainer;
    this.prepareCountdown = prepareCountdown;
    this.prepareIntro = prepareIntro;
    this.prepareIntro2 = prepareIntro2;
    this.prepareLayoutContainer = prepareLayoutContainer;
    this.progressBar = progressBar;
    this.recordRemainder = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.roleDialogLayout = roleDialogLayout;
    this.roleplayLayoutContainer = roleplayLayoutContainer;
    this.step = step;
    this.switchIntro = switchIntro;
    this.wave = wave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleplayRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must then add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleplayRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the inflater can build layout params for
    // the new root. Attachment is done explicitly below, so the returned view is the inflated
    // FrameLayout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.roleplay_recording, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleplayRecordingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A failed lookup breaks out of this labeled block to the error path, while id still holds the
    // id that failed. Reaching the return inside means every lookup succeeded. For example, if
    // header_bar is absent, the first three lookups succeed, the fourth fails, and id is left as
    // R.id.header_bar for the message.
    missingId: {
      id = R.id.audio_controller;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // triggers the break.
      AudioController audioController = ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.control_container;
      FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.header_bar;
      ImmerseHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.pause_layout_container;
      FrameLayout pauseLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayoutContainer == null) {
        break missingId;
      }

      id = R.id.prepare_countdown;
      TextView prepareCountdown = ViewBindings.findChildViewById(rootView, id);
      if (prepareCountdown == null) {
        break missingId;
      }

      id = R.id.prepare_intro;
      TextView prepareIntro = ViewBindings.findChildViewById(rootView, id);
      if (prepareIntro == null) {
        break missingId;
      }

      id = R.id.prepare_intro_2;
      TextView prepareIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (prepareIntro2 == null) {
        break missingId;
      }

      id = R.id.prepare_layout_container;
      ConstraintLayout prepareLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (prepareLayoutContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.role_dialog_layout;
      LinearLayout roleDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleDialogLayout == null) {
        break missingId;
      }

      id = R.id.roleplay_layout_container;
      RelativeLayout roleplayLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (roleplayLayoutContainer == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.switch_intro;
      TextView switchIntro = ViewBindings.findChildViewById(rootView, id);
      if (switchIntro == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveformView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // bind requires rootView to be a FrameLayout. Any other type fails at this cast with
      // ClassCastException, even when every id was found.
      return new RoleplayRecordingBinding((FrameLayout) rootView, audioController, centerGuideline,
          controlContainer, headerBar, headerLayout, lottieView, pauseLayoutContainer,
          prepareCountdown, prepareIntro, prepareIntro2, prepareLayoutContainer, progressBar,
          recordRemainder, recordRemainderContainer, roleDialogLayout, roleplayLayoutContainer,
          step, switchIntro, wave);
    }
    // Only reached via a break, so id is the first id that failed. getResourceName turns it into a
    // readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
