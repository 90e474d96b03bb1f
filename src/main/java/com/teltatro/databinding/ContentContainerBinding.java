/*
 * Gives typed access to an inflated layout whose root is a ConstraintLayout holding a FrameLayout.
 * Both inflate methods end in inflateViewWithParent, which always inflates without attaching, adds
 * the root to the parent itself only when asked, and then calls bindView. bindView finds the
 * FrameLayout by id and casts the root, so mainContainer and getRoot return the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  private ContentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContainerBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithParent(inflater, null, false);
  }

  @NonNull
  public static ContentContainerBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent's layout parameters without attaching,
    // leaving attachment to the addView call below.
    View root = inflater.inflate(2131559364, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static ContentContainerBinding bindView(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to one shared error path; id is assigned before
    // each lookup so that path names the view that was not found.
    missingId: {
      id = 2131362574;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast twice to the same type; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new ContentContainerBinding((ConstraintLayout) rootView, contentContainer,
          mainContainer);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
