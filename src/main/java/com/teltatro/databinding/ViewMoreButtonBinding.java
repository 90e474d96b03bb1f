/*
 * Holds a typed reference to the single button of a layout whose root is a FrameLayout. The
 * inflate methods create the tree from a fixed layout resource id and pass it to bind. bind either
 * finds the button and builds the binding or throws with the missing id's resource name.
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

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class ViewMoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HCButton viewMoreButton;

  private ViewMoreButtonBinding(@NonNull FrameLayout rootView, @NonNull HCButton viewMoreButton) {
    this.rootView = rootView;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root. Attaching to
    // parent, if requested, follows as a separate step.
    View root = inflater.inflate(2131558964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the id left after a break is always view_more_button.
    missingId: {
      id = R.id.view_more_button;
      HCButton viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a FrameLayout throws ClassCastException after
      // the button was found.
      return new ViewMoreButtonBinding((FrameLayout) rootView, viewMoreButton);
    }
    // The message names the id in package:type/entry form, ending in id/view_more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
