/*
 * Binds a layout whose root view is itself an HCProgressBar, so the binding needs no child
 * lookups. inflate inflates the layout unattached, optionally adds it to the parent, and passes
 * the root to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public final class HCProgressBarBinding implements ViewBinding {
  @NonNull
  private final HCProgressBar rootView;

  @NonNull
  public final HCProgressBar progressBar;

  private HCProgressBarBinding(@NonNull HCProgressBar rootView,
      @NonNull HCProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public HCProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HCProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HCProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h_c_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HCProgressBarBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the progress bar, so rootView and progressBar refer to the same object;
    // a different root type throws ClassCastException.
    HCProgressBar progressBar = (HCProgressBar) rootView;

    return new HCProgressBarBinding((HCProgressBar) rootView, progressBar);
  }
}
