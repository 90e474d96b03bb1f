/*
 * Wraps a layout whose only referenced view is its FrameLayout root. inflate creates the layout
 * unattached, optionally adds it to parent, and passes it to bind, which checks it for null and
 * casts it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding5 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SimpleFrameBinding5(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFrameBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleFrameBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559053, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleFrameBinding5 bind(@NonNull View rootView) {
    // Unlike bind methods that look up children by id, the only check here is on rootView itself.
    // A root that is not a FrameLayout fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleFrameBinding5((FrameLayout) rootView);
  }
}
