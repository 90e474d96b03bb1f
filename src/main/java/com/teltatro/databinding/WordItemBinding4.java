/*
 * Wraps a layout whose root is itself a WordLayout and exposes that root twice, as getRoot() and
 * as itemLayout, so no child lookup is needed.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.views.widgets.WordLayout;

public final class WordItemBinding4 implements ViewBinding {
  @NonNull
  private final WordLayout root;

  @NonNull
  public final WordLayout itemLayout;

  private WordItemBinding4(@NonNull WordLayout rootView, @NonNull WordLayout itemLayout) {
    this.root = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public WordLayout getRoot() {
    return root;
  }

  @NonNull
  public static WordItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated WordLayout as the return value. When attachToParent is true, it is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(2131559358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding4 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as itemLayout, so both fields point at the same view. A root of any other
    // type makes this cast throw ClassCastException.
    WordLayout itemLayout = (WordLayout) rootView;

    return new WordItemBinding4((WordLayout) rootView, itemLayout);
  }
}
