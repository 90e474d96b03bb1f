/*
 * Gives typed access to the content_text layout: its root ConstraintLayout and one TextView. The
 * inflate overloads inflate the layout and then call bind, and bind can also be used on a view
 * that is already inflated. rootView and container end up as the same object, so either field
 * reaches the root.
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

import com.teltatro.R;

public final class ContentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout container;

  /**
   * contentText is filled from the contentContainer parameter and container from mainContainer.
   */
  private ContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentContainer,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.contentText = contentContainer;
    this.container = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTextBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is looked up, so id can only name content_text when the block breaks.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root view doubles as the main container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ContentTextBinding((ConstraintLayout) rootView, contentText, container);
    }
    // Example: with no content_text child, the message ends with that id's full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
