/*
 * Gives typed access to the views of one layout whose root is a ConstraintLayout. Both inflate
 * overloads create the root without attaching it, add it to the parent only on request, and pass
 * it to bind. bind resolves each required child by id and builds the immutable holder. A child
 * that cannot be found makes bind throw with that child's resource name, so a layout mismatch
 * shows up at binding time rather than at first use.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class BubbleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Same object as the root, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private BubbleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bubbleText,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.bubbleText = bubbleText;
    this.contentContainer = contentContainer;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply the root's layout parameters while
    // the inflated root, not the parent, is returned; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(2131559365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleTextBinding bind(@NonNull View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bubble_text;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BubbleTextBinding((ConstraintLayout) rootView, bubbleText, contentContainer,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
