/*
 * Holds a SwipeRefreshLayout root, a NotificationLayout and a RecyclerView for a list layout.
 * inflate creates the root and passes it to bind. bind finds the two children by id, in order, and
 * throws with the resource name of the first one missing. The swipe layout is the root itself
 * rather than a separate child, so it needs no lookup.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.NotificationLayout;

public final class LessonListBinding3 implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NotificationLayout errorText;

  @NonNull
  public final RecyclerView lessonList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LessonListBinding3(@NonNull SwipeRefreshLayout rootView,
      @NonNull NotificationLayout errorTxt, @NonNull RecyclerView immerseLessonList,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.errorText = errorTxt;
    this.lessonList = immerseLessonList;
    this.swipeRefresh = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(2131558767, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonListBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks stop at the first absent child, so id names that view in the exception. For
      // example, a missing list with a present notification view reports the list's id.
      id = 2131362886;
      NotificationLayout errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131363471;
      RecyclerView lessonList = ViewBindings.findChildViewById(rootView, id);
      if (lessonList == null) {
        break missingId;
      }

      // The swipe layout is the root itself, not a looked-up child. swipeRefresh and getRoot()
      // therefore return the same object, and a root of any other type fails this cast with
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new LessonListBinding3((SwipeRefreshLayout) rootView, errorText, lessonList,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
