/*
 * Wraps a layout whose root is itself a Lottie animation view, so binding needs no child lookup:
 * rootView and animateIcon are the same object. inflate always inflates detached and adds the view
 * to the parent itself when attachToParent is true.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieIconBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView animateIcon;

  private LottieIconBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView animateIcon) {
    this.rootView = rootView;
    this.animateIcon = animateIcon;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(2131558925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieIconBinding bind(@NonNull View rootView) {
    // Checked explicitly, so a null view fails with the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LottieAnimationView fails here with ClassCastException.
    LottieAnimationView animateIcon = (LottieAnimationView) rootView;

    return new LottieIconBinding((LottieAnimationView) rootView, animateIcon);
  }
}
