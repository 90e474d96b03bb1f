/*
 * Wraps a layout whose root is a single CourseStarsView, which is also exposed as starView. The
 * inflate overloads both end in bind, which checks for null and casts the root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsalix.ui.coursepath.CourseStarsView;

public final class CourseStarsBinding implements ViewBinding {
  @NonNull
  private final CourseStarsView rootView;

  @NonNull
  public final CourseStarsView starView;

  private CourseStarsBinding(@NonNull CourseStarsView rootView, @NonNull CourseStarsView starView) {
    this.rootView = rootView;
    this.starView = starView;
  }

  @Override
  @NonNull
  public CourseStarsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout params from it, and attachment is
    // done by hand below. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(2131558941, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseStarsBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null view would yield a binding full of
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // starView and the root are the same object, and a root of any other type throws
    // ClassCastException here.
    CourseStarsView starView = (CourseStarsView) rootView;

    return new CourseStarsBinding((CourseStarsView) rootView, starView);
  }
}
