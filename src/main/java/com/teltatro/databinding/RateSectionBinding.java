/*
 * View binding for a FrameLayout root containing a CardView, a RateStarView and a section title
 * TextView. inflate builds the layout and hands its root to bind. bind resolves the three children
 * by id in turn and builds the binding only if all of them are found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RateStarView;

public final class RateSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardSection;

  @NonNull
  public final RateStarView rateStar;

  @NonNull
  public final TextView sectionTitle;

  private RateSectionBinding(@NonNull FrameLayout rootView, @NonNull CardView cardSection,
      @NonNull RateStarView rateStar, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.cardSection = cardSection;
    this.rateStar = rateStar;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards so that the
    // method returns the inflated root rather than the parent.
    View root = inflater.inflate(2131559016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order card, stars, title. The first null breaks out with id still set to
    // that view's id, so getResourceName reports the view that was missing; for example, a missing
    // rateStar is reported even if sectionTitle is also absent.
    missingId: {
      id = 2131362679;
      CardView cardSection = ViewBindings.findChildViewById(rootView, id);
      if (cardSection == null) {
        break missingId;
      }

      id = 2131364600;
      RateStarView rateStar = ViewBindings.findChildViewById(rootView, id);
      if (rateStar == null) {
        break missingId;
      }

      id = 2131364933;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all three
      // lookups have succeeded.
      return new RateSectionBinding((FrameLayout) rootView, cardSection, rateStar, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
