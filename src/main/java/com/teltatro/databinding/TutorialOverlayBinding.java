/*
 * Wraps the tutorial_overlay layout, a RelativeLayout root with seven required children, in a view
 * binding. Both inflate overloads inflate the layout unattached and pass the root to bind, which
 * looks each child up by id in a fixed order and returns the binding only when all seven are
 * present. On the first lookup that fails, control leaves the labeled block with id still holding
 * that child's id, and the method throws a NullPointerException naming it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.HightLightView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class TutorialOverlayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView finger;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final HightLightView highlightView;

  @NonNull
  public final RCRelativeLayout pageContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout wholeContainer;

  private TutorialOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView finger,
      @NonNull Guideline guideline, @NonNull ConstraintLayout headerArea,
      @NonNull HightLightView highlightView, @NonNull RCRelativeLayout pageContainer,
      @NonNull TextView title, @NonNull RelativeLayout wholeContainer) {
    this.rootView = rootView;
    this.finger = finger;
    this.guideline = guideline;
    this.headerArea = headerArea;
    this.highlightView = highlightView;
    this.pageContainer = pageContainer;
    this.title = title;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the overlay root rather than the parent, which bind
    // needs; attachment follows by hand, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialOverlayBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both finger and title are missing, finger is
      // named.
      id = R.id.finger;
      ImageView finger = ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_area;
      ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      HightLightView highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.page_container;
      RCRelativeLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so a break leaves id holding the view that was just
      // sought.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whole_container;
      RelativeLayout wholeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wholeContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new TutorialOverlayBinding((RelativeLayout) rootView, finger, guideline, headerArea,
          highlightView, pageContainer, title, wholeContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
