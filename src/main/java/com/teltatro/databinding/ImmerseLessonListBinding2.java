/*
 * View binding for R.layout.immerse_lesson_list, whose root is a FrameLayout. inflate builds the
 * view tree and hands its root to bind. bind looks up two child views by ID and uses the root
 * itself as swipeLayout. If a lookup finds nothing, bind throws a NullPointerException naming the
 * missing ID rather than returning a partial binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class ImmerseLessonListBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView errorText;

  @NonNull
  public final RecyclerView lessonList;

  @NonNull
  public final FrameLayout swipeLayout;

  private ImmerseLessonListBinding2(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView errorText, @NonNull RecyclerView lessonList,
      @NonNull FrameLayout swipeLayout) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.lessonList = lessonList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseLessonListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseLessonListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the root gets layout params from parent while bind runs
    // on it before or after it is added by hand below.
    View root = inflater.inflate(R.layout.immerse_lesson_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseLessonListBinding2 bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.error_text;
      NestedScrollView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.lesson_list;
      RecyclerView lessonList = ViewBindings.findChildViewById(rootView, id);
      if (lessonList == null) {
        break missingId;
      }

      // swipeLayout is the root itself, so it needs no lookup; a root that is not a FrameLayout
      // fails this cast with a ClassCastException instead of the missing-view message.
      FrameLayout swipeLayout = (FrameLayout) rootView;

      return new ImmerseLessonListBinding2((FrameLayout) rootView, errorText, lessonList,
          swipeLayout);
    }
    // id still holds the ID that failed, so if lesson_list is missing the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
