/*
 * View binding for a layout whose root is itself a KpAnimationView. bind does no child lookup: it
 * casts the root and exposes the same view through getRoot and through animationView.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.R;
import com.teltatro.skillpie.KpAnimationView;

public final class KpAnimationBinding implements ViewBinding {
  @NonNull
  private final KpAnimationView rootView;

  @NonNull
  public final KpAnimationView animationView;

  private KpAnimationBinding(@NonNull KpAnimationView rootView,
      @NonNull KpAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public KpAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static KpAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KpAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kp_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KpAnimationBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException naming rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields, and a root of any other type throws ClassCastException
    // here.
    KpAnimationView animationView = (KpAnimationView) rootView;

    return new KpAnimationBinding((KpAnimationView) rootView, animationView);
  }
}
