/*
 * View binding for a layout whose root is itself a LessonLoadingView, so getRoot and progressView
 * refer to the same view. inflate creates the layout, and bind wraps it without any child lookups.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.views.widgets.LessonLoadingView;

public final class LessonLoadingBinding3 implements ViewBinding {
  @NonNull
  private final LessonLoadingView rootView;

  @NonNull
  public final LessonLoadingView progressView;

  private LessonLoadingBinding3(@NonNull LessonLoadingView rootView,
      @NonNull LessonLoadingView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LessonLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonLoadingBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonLoadingBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonLoadingBinding3 bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException that carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done here. The root view is cast and reused as progressView, so a root of
    // any other type fails with ClassCastException.
    LessonLoadingView progressView = (LessonLoadingView) rootView;

    return new LessonLoadingBinding3((LessonLoadingView) rootView, progressView);
  }
}
