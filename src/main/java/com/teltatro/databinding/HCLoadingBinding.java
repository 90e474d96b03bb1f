/*
 * Wraps a layout whose root is itself the loading FrameLayout, so binding needs no child lookups.
 * inflate creates the view and bind wraps it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class HCLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hcLoadingLayout;

  private HCLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout hcLoadingLayout) {
    this.rootView = rootView;
    this.hcLoadingLayout = hcLoadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HCLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HCLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(2131559377, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HCLoadingBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view and hcLoadingLayout are the same object, so both fields refer to one
    // FrameLayout, and a root of any other type throws ClassCastException.
    FrameLayout hcLoadingLayout = (FrameLayout) rootView;

    return new HCLoadingBinding((FrameLayout) rootView, hcLoadingLayout);
  }
}
