/*
 * Wraps a layout whose ConstraintLayout root is the only view that needs a reference. inflate
 * builds the tree from a fixed layout resource and passes the root to bind. bind checks for null
 * and wraps the root without any child lookups.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Uses to bind layout which contains root view only.
 */
public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RootOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added by hand. So parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131559001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    // A null root fails at once with an exception labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new RootOnlyBinding((ConstraintLayout) rootView);
  }
}
