/*
 * Binds the course_header layout, whose LinearLayout root contains a course unit animation view
 * and a course header view. inflate creates the tree detached, attaches it on request and passes
 * the root to bind. bind requires both children and throws, naming the first missing id. The root
 * is exposed twice, once through getRoot and once as courseHeaderLayout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.coursepath.CourseHeaderView;
import com.zalsalix.ui.coursepath.CourseUnitAnimationView;

public final class CourseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CourseUnitAnimationView courseAnimation;

  @NonNull
  public final CourseHeaderView courseHeader;

  @NonNull
  public final LinearLayout courseHeaderLayout;

  private CourseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CourseUnitAnimationView courseAnimation, @NonNull CourseHeaderView courseHeader,
      @NonNull LinearLayout courseHeaderLayout) {
    this.rootView = rootView;
    this.courseAnimation = courseAnimation;
    this.courseHeader = courseHeader;
    this.courseHeaderLayout = courseHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind receives the inflated root and not parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error
    int id;
    // A null lookup leaves the block with id still set to the child that was missing. For example,
    // an absent course_header makes the error name R.id.course_header.
    missingId: {
      id = R.id.course_animation;
      CourseUnitAnimationView courseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (courseAnimation == null) {
        break missingId;
      }

      id = R.id.course_header;
      CourseHeaderView courseHeader = ViewBindings.findChildViewById(rootView, id);
      if (courseHeader == null) {
        break missingId;
      }

      // No lookup is needed here because this is the root itself: it cannot be missing, and it is
      // the same object getRoot returns.
      LinearLayout courseHeaderLayout = (LinearLayout) rootView;

      return new CourseHeaderBinding((LinearLayout) rootView, courseAnimation, courseHeader,
          courseHeaderLayout);
    }
    // Reached only through a break, so id always holds the failing lookup's id when its name is
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
