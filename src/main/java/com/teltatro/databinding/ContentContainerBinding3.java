/*
 * View binding over a ConstraintLayout root that holds one required TextView. inflate builds the
 * view tree and hands it to bind. bind looks up the TextView by ID and, if it is absent, throws
 * with the missing ID's resource name. The root view is also exposed as mainContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentContainerBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  private ContentContainerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentContainer, @NonNull ConstraintLayout mainContainer) {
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
  public static ContentContainerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while the parent still supplies
    // layout params. The view is attached below only when asked, and in that case parent must not
    // be null.
    View root = inflater.inflate(2131559428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContainerBinding3 bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below it. At
    // that point id still holds the ID that was not found.
    missingId: {
      id = 2131362574;
      TextView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root itself is the container, so rootView and mainContainer are the same object. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new ContentContainerBinding3((ConstraintLayout) rootView, contentContainer,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
