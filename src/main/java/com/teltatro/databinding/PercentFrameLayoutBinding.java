/*
 * View binding for a layout whose root PercentFrameLayout contains one required FrameLayout. bind
 * finds that child by id and returns the binding, or throws a NullPointerException naming the id
 * when it is absent. mainContainer and the private root field refer to the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PercentFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PercentFrameLayout mainContainer;

  private PercentFrameLayoutBinding(@NonNull PercentFrameLayout rootView,
      @NonNull FrameLayout layout, @NonNull PercentFrameLayout mainContainer) {
    this.rootView = rootView;
    this.frameLayout = layout;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params during inflation; the view is added to parent afterwards
    // when attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(2131558554, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentFrameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363807;
      // findChildViewById searches below rootView; a view found at this id but of another class
      // fails with ClassCastException on this assignment.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root doubles as mainContainer, so a root that is not a PercentFrameLayout fails here
      // with ClassCastException.
      PercentFrameLayout mainContainer = (PercentFrameLayout) rootView;

      return new PercentFrameLayoutBinding((PercentFrameLayout) rootView, frameLayout,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
