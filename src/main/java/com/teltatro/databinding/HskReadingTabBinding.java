/*
 * Holds the FrameLayout root of a layout and its single required child, an HSKReadingTabView.
 * inflate creates the root and passes it to bind. bind finds the child by id, or throws with the
 * child's resource name when it is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.hskreading.views.HSKReadingTabView;

public final class HskReadingTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HSKReadingTabView tabView;

  private HskReadingTabBinding(@NonNull FrameLayout rootView,
      @NonNull HSKReadingTabView tabItemTitle) {
    this.rootView = rootView;
    this.tabView = tabItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HskReadingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HskReadingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. If attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(2131558963, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HskReadingTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If this one required child is absent, id keeps this value, and its resource name is used
      // in the error message.
      id = 2131365323;
      HSKReadingTabView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root. Any other root type throws ClassCastException
      // instead.
      return new HskReadingTabBinding((FrameLayout) rootView, tabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
