/*
 * Wraps a layout whose root view is itself the TTAudioPlayBar, so getRoot and ttPlayBar return the
 * same object. inflate builds the view and passes it to bind, which only checks it for null and
 * casts it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.ui.tt.TTAudioPlayBar;

public final class AudioPlayBarBinding implements ViewBinding {
  @NonNull
  private final TTAudioPlayBar rootView;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  private AudioPlayBarBinding(@NonNull TTAudioPlayBar rootView, @NonNull TTAudioPlayBar ttPlayBar) {
    this.rootView = rootView;
    this.ttPlayBar = ttPlayBar;
  }

  @Override
  @NonNull
  public TTAudioPlayBar getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply, while attachToRoot false makes inflate
    // return the new view rather than the parent, which is what bind needs. The view is then
    // attached by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a TTAudioPlayBar.
    TTAudioPlayBar ttPlayBar = (TTAudioPlayBar) rootView;

    return new AudioPlayBarBinding((TTAudioPlayBar) rootView, ttPlayBar);
  }
}
