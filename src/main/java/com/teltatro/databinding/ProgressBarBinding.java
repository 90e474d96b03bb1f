/*
 * Wraps a layout whose root view is itself an HCProgressBar, so there are no child lookups and the
 * root is exposed a second time as progressBar.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.views.widgets.HCProgressBar;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  
  private final HCProgressBar rootView;
  
  @NonNull
  public final HCProgressBar progressBar;
  
  private ProgressBarBinding(@NonNull HCProgressBar rootView, @NonNull HCProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }
  
  @Override
  @NonNull
  public HCProgressBar getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the progress bar itself is returned; the parent only supplies layout
    // params, and attachToParent true with a null parent throws.
    View root = inflater.inflate(2131558940, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    if (rootView == null)
      throw new NullPointerException("rootView"); 
    // The cast throws ClassCastException if the view is not an HCProgressBar; rootView and
    // progressBar then refer to the same object.
    HCProgressBar progressBar = (HCProgressBar)rootView;
    return new ProgressBarBinding((HCProgressBar)rootView, progressBar);
  }
}
