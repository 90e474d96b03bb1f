/*
 * Keeps direct references to the views of one inflated layout whose root is a
 * ToolTipRelativeLayout, so callers reach them without repeated lookups. The inflate overloads
 * build the view tree from a fixed layout resource and pass its root to bind. bind looks up each
 * required child by ID and either returns a fully populated binding or throws. Every public view
 * field is set once in the private constructor, and mainContainer is the same object as the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;

public final class AudioWaveBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final AudioController audioController;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final LinearLayout pyContainer;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final FrameLayout recordRemainderContainer;

  @NonNull
  public final View step;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RelativeLayout tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final WaveformView waveform;

  /**
   * Parameter order must match the constructor call at the end of bind. The view found under the
   * audionController ID is stored in audioController, and the view found under the wave ID is
   * stored in waveform.
   */
  private AudioWaveBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull AudioController audionController, @NonNull FrameLayout controlContainer,
      @NonNull ToolTipRelativeLayout mainContainer, @NonNull LinearLayout pyContainer,
      @NonNull TextView recordRemainder, @NonNull FrameLayout recordRemainderContainer,
      @NonNull View step, @NonNull ImageView tipImage, @NonNull TextView tipText,
      @NonNull RelativeLayout tips, @NonNull TextView title, @NonNull WaveformView wave) {
    this.rootView = rootView;
    this.audioController = audionController;
    this.controlContainer = controlContainer;
    this.mainContainer = mainContainer;
    this.pyContainer = pyContainer;
    this.recordRemainder = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.step = step;
    this.tipImage = tipImage;
    this.tipText = tipText;
    this.tips = tips;
    this.title = title;
    this.waveform = wave;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and its root's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot as false, and the root is added by hand below when
    // requested. That makes a non-null parent a precondition whenever attachToParent is true.
    View root = inflater.inflate(2131558893, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioWaveBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. When a lookup fails, the block is left with id still naming
    // that view, and the error message is built from it.
    int id;
    // Each step assigns id before searching and breaks out on null, so checking stops at the first
    // missing view in this order. For example, if controlContainer is absent, audionController has
    // already been found, and the exception names controlContainer.
    missingId: {
      id = R.id.audionController;
      AudioController audionController = ViewBindings.findChildViewById(rootView, id);
      if (audionController == null) {
        break missingId;
      }

      id = R.id.controlContainer;
      FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      // The root itself serves as mainContainer, so it is cast rather than searched for. A root of
      // any other type throws ClassCastException here.
      ToolTipRelativeLayout mainContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.pyContainer;
      LinearLayout pyContainer = ViewBindings.findChildViewById(rootView, id);
      if (pyContainer == null) {
        break missingId;
      }

      id = R.id.recordRemainder;
      TextView recordRemainder = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainder == null) {
        break missingId;
      }

      id = R.id.recordRemainderContainer;
      FrameLayout recordRemainderContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainderContainer == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tips;
      RelativeLayout tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveformView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      return new AudioWaveBinding((ToolTipRelativeLayout) rootView, audionController,
          controlContainer, mainContainer, pyContainer, recordRemainder, recordRemainderContainer,
          step, tipImage, tipText, tips, title, wave);
    }
    // getResourceName turns the numeric ID that failed into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
