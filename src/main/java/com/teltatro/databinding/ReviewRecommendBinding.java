/*
 * Gives typed access to four required child views of the review_recommend layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout unattached, add it to the parent on
 * request, and pass the root to bind. bind is the only caller of the private constructor. It looks
 * each child up by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class ReviewRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final RCRelativeLayout recommendContainer;

  @NonNull
  public final RCRelativeLayout recommendContainerRtl;

  /**
   * The cardView parameter is stored as the public field card.
   */
  private ReviewRecommendBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView content, @NonNull RCRelativeLayout recommendContainer,
      @NonNull RCRelativeLayout recommendContainerRtl) {
    this.rootView = rootView;
    this.card = cardView;
    this.content = content;
    this.recommendContainer = recommendContainer;
    this.recommendContainerRtl = recommendContainerRtl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root, which bind needs; with
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.review_recommend, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still naming the failed view; for
    // example, if the card lookup fails, id is R.id.card when the block exits.
    missingId: {
      id = R.id.card;
      // The search covers only the views below rootView, not rootView itself.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362568;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      RCRelativeLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommendContainerRtl;
      RCRelativeLayout recommendContainerRtl = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainerRtl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or ClassCastException is thrown.
      return new ReviewRecommendBinding((FrameLayout) rootView, card, content, recommendContainer,
          recommendContainerRtl);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException before
    // the NullPointerException below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
