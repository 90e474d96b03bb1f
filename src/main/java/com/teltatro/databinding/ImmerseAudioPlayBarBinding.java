/*
 * Wraps a layout whose root is itself an ImmerseAudioPlayBar and exposes that one view both as the
 * root and as audioPlayBar. Both inflate methods build the view tree and then create the holder
 * through bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;

public final class ImmerseAudioPlayBarBinding implements ViewBinding {
  @NonNull
  private final ImmerseAudioPlayBar rootView;

  @NonNull
  public final ImmerseAudioPlayBar audioPlayBar;

  private ImmerseAudioPlayBarBinding(@NonNull ImmerseAudioPlayBar rootView,
      @NonNull ImmerseAudioPlayBar audioPlayBar) {
    this.rootView = rootView;
    this.audioPlayBar = audioPlayBar;
  }

  @Override
  @NonNull
  public ImmerseAudioPlayBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseAudioPlayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseAudioPlayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_immerse_audio_play_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseAudioPlayBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is cast. The cast throws
    // ClassCastException for any other view type, and rootView and audioPlayBar end up as the same
    // object.
    ImmerseAudioPlayBar audioPlayBar = (ImmerseAudioPlayBar) rootView;

    return new ImmerseAudioPlayBarBinding((ImmerseAudioPlayBar) rootView, audioPlayBar);
  }
}
