/*
 * Wraps a layout whose FrameLayout root holds one GeneralPlayBar, giving typed access to both.
 * inflate always inflates without attaching, adds the root itself when asked and then calls bind,
 * which looks up the child by id and throws if it is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.GeneralPlayBar;

public final class AudioBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GeneralPlayBar audioBar;

  private AudioBarBinding(@NonNull FrameLayout rootView, @NonNull GeneralPlayBar audioBar) {
    this.rootView = rootView;
    this.audioBar = audioBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, since the attach happens on the next lines;
    // parent must not be null when attachToParent is true or addView throws.
    View root = inflater.inflate(2131559101, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view jump to the shared error path below instead of
    // returning a binding.
    missingId: {
      GeneralPlayBar audioBar = ViewBindings.findChildViewById(rootView, R.id.audio_bar);
      if (audioBar == null) {
        id = R.id.audio_bar;
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind receives a view of
      // another type.
      return new AudioBarBinding((FrameLayout) rootView, audioBar);
    }
    // The id is turned into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
