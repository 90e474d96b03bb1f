/*
 * Wraps a layout whose root is a ConstraintLayout and which exposes no child views, so the binding
 * holds only that root. inflate builds the tree and then hands it to bind, which is also the entry
 * point for a tree inflated elsewhere.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConstraintLayoutBinding3(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards, so the parent still
    // supplies layout params. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(2131558643, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintLayoutBinding3 bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException naming rootView before the cast. The cast
    // then throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintLayoutBinding3((ConstraintLayout) rootView);
  }
}
