/*
 * View binding whose root is a StreakWariningView. Its only field, warningView, is that same root
 * view, so no child lookup is needed. Both inflate overloads end in bind, which only checks for
 * null and casts.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.streak.view.StreakWariningView;

public final class StreakWarningBinding implements ViewBinding {
  @NonNull
  private final StreakWariningView rootView;

  /**
   * Holds the same object as rootView, which is also what getRoot returns.
   */
  @NonNull
  public final StreakWariningView warningView;

  private StreakWarningBinding(@NonNull StreakWariningView rootView,
      @NonNull StreakWariningView streakWarningView) {
    this.rootView = rootView;
    this.warningView = streakWarningView;
  }

  @Override
  @NonNull
  public StreakWariningView getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558942, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakWarningBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check is what gives a null argument an exception
    // with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    StreakWariningView warningView = (StreakWariningView) rootView;

    return new StreakWarningBinding((StreakWariningView) rootView, warningView);
  }
}
