/*
 * Wraps a layout whose root is a LinearLayout with no child views exposed. inflate inflates
 * detached, attaches by hand when asked, and passes the tree to bind, which only checks and casts
 * the root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearLayoutBinding3(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView call rather than by the inflater, and it
    // needs a non-null parent.
    View root = inflater.inflate(2131558751, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutBinding3 bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView. A root of another type
    // fails the following cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearLayoutBinding3((LinearLayout) rootView);
  }
}
