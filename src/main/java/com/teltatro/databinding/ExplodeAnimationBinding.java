/*
 * Wraps a layout whose only view is a LottieAnimationView, exposing that view both as the root and
 * as explodeView. inflate builds the view unattached, adds it to the parent only when asked, and
 * hands it to bind, which rejects null and casts.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ExplodeAnimationBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView explodeView;

  private ExplodeAnimationBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView explodeView) {
    this.rootView = rootView;
    this.explodeView = explodeView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplodeAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplodeAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view itself rather than the parent, and bind
    // needs that view; attaching is then done by hand.
    View root = inflater.inflate(2131558931, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplodeAnimationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the explode animation view.
    LottieAnimationView explodeView = (LottieAnimationView) rootView;

    return new ExplodeAnimationBinding((LottieAnimationView) rootView, explodeView);
  }
}
