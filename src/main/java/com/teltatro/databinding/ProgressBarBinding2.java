/*
 * View binding for a layout whose root is a LinearLayout holding one HCProgressBar. inflate always
 * inflates without attaching and then attaches by hand if asked. In both cases bind receives the
 * layout root and finds the bar by id, throwing a NullPointerException that names the missing id
 * when the bar is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;

public final class ProgressBarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HCProgressBar progressBar;

  private ProgressBarBinding2(@NonNull LinearLayout rootView, @NonNull HCProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; true would return the parent
    // instead, which bind could not cast to LinearLayout.
    View root = inflater.inflate(2131559541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding2 bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = 2131364476;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new ProgressBarBinding2((LinearLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
