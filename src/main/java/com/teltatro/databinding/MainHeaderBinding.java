/*
 * Wraps a layout whose only exposed view is its root FrameLayout. inflate builds the tree and
 * calls bind, which does no child lookup and stores the root both as the value of getRoot and as
 * mainHeader.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout mainHeader;

  private MainHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainHeader) {
    this.root = rootView;
    this.mainHeader = mainHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent, when non-null, only supplies layout params; setting attachToParent to true with
    // a null parent fails at addView.
    View root = inflater.inflate(2131559246, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear message for a null root, since the cast below would let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout mainHeader = (FrameLayout) rootView;

    return new MainHeaderBinding((FrameLayout) rootView, mainHeader);
  }
}
