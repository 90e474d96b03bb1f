/*
 * View binding for a score layout: a LinearLayout root with five ImageViews score1 to score5, a
 * ConstraintLayout container and two TextViews. inflate inflates without attaching, optionally
 * adds the root to the parent, and hands it to bind, which looks the eight views up by id one
 * after another. The first lookup that returns null ends the search. The exception message names
 * that id, so a layout missing several views reports only the earliest in this order.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScoreStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * score1 to score5 are separate fields rather than an array, so code that walks them in order
   * must list all five.
   */
  @NonNull
  public final ImageView score1;

  @NonNull
  public final ImageView score2;

  @NonNull
  public final ImageView score3;

  @NonNull
  public final ImageView score4;

  @NonNull
  public final ImageView score5;

  @NonNull
  public final ConstraintLayout starContainer;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView topHint;

  private ScoreStarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView score1,
      @NonNull ImageView score2, @NonNull ImageView score3,
      @NonNull ImageView score4, @NonNull ImageView score5,
      @NonNull ConstraintLayout starContainer, @NonNull TextView tip, @NonNull TextView topHint) {
    this.rootView = rootView;
    this.score1 = score1;
    this.score2 = score2;
    this.score3 = score3;
    this.score4 = score4;
    this.score5 = score5;
    this.starContainer = starContainer;
    this.tip = tip;
    this.topHint = topHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout root itself and the cast in bind holds.
    View root = inflater.inflate(2131559383, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreStarsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error below can name the missing one.
    int id;
    // Each lookup sets id first, so after a break id still holds the view that was not found. For
    // example, if score3 is absent, score1 and score2 are found, id is left at the third id and
    // the message names that resource.
    missingId: {
      id = 2131364866;
      ImageView score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = 2131364867;
      ImageView score2 = ViewBindings.findChildViewById(rootView, id);
      if (score2 == null) {
        break missingId;
      }

      id = 2131364868;
      ImageView score3 = ViewBindings.findChildViewById(rootView, id);
      if (score3 == null) {
        break missingId;
      }

      id = 2131364869;
      ImageView score4 = ViewBindings.findChildViewById(rootView, id);
      if (score4 == null) {
        break missingId;
      }

      id = 2131364870;
      ImageView score5 = ViewBindings.findChildViewById(rootView, id);
      if (score5 == null) {
        break missingId;
      }

      id = 2131365174;
      ConstraintLayout starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }

      id = 2131365435;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = 2131365529;
      TextView topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ScoreStarsBinding((LinearLayout) rootView, score1, score2, score3,
          score4, score5, starContainer, tip, topHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
