/*
 * Wraps a FrameLayout holding a RateStarView and a single star ImageView. inflate creates the view
 * and passes its root to bind. bind looks up both children by id in a fixed order, builds the
 * binding when both are present, and otherwise throws naming the first one not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RateStarView;

public final class RateStarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Refers to the same view as the root, so it is reachable both here and through getRoot.
   */
  @NonNull
  public final FrameLayout rateBarContainer;

  @NonNull
  public final RateStarView rateView;

  @NonNull
  public final ImageView singleStar;

  private RateStarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rateBarContainer,
      @NonNull RateStarView rateView, @NonNull ImageView singleStar) {
    this.rootLayout = rootView;
    this.rateBarContainer = rateBarContainer;
    this.rateView = rateView;
    this.singleStar = singleStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RateStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(2131559381, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateStarBinding bind(@NonNull View rootView) {
    // The root itself is the rate bar container; if the root element is not a FrameLayout, this
    // cast throws before any child lookup.
    FrameLayout rateBarContainer = (FrameLayout) rootView;

    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // The rating view is checked first, so when both children are missing the message names this
      // id.
      id = 2131364606;
      RateStarView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = 2131365061;
      ImageView singleStar = ViewBindings.findChildViewById(rootView, id);
      if (singleStar == null) {
        break missingId;
      }

      // The root is stored twice, once as the root and once as rateBarContainer.
      return new RateStarBinding((FrameLayout) rootView, rateBarContainer, rateView, singleStar);
    }
    // Resolves the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
