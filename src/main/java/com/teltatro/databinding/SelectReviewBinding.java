/*
 * Wraps a select_review layout whose FrameLayout root holds two FixedHeightSelectReview children,
 * word1 and word2. inflate always routes through bind. bind looks up word1, then word2, and throws
 * as soon as one is absent.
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
import com.teltatro.hskreading.views.FixedHeightSelectReview;

/**
 * View binding for select_review: the two review rows that slide over each other in the reviews ticker.
 */
public final class SelectReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedHeightSelectReview word1;

  @NonNull
  public final FixedHeightSelectReview word2;

  private SelectReviewBinding(@NonNull FrameLayout rootView, @NonNull FixedHeightSelectReview word1, @NonNull FixedHeightSelectReview word2) {
    this.rootView = rootView;
    this.word1 = word1;
    this.word2 = word2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately so that the inflated
    // FrameLayout, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.select_review, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectReviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception names the child that was missing: if word1 is
    // found but word2 is not, id is R.id.word2.
    int id;
    id = R.id.word1;
    FixedHeightSelectReview word1 = ViewBindings.findChildViewById(rootView, id);
    if (word1 != null) {
      id = R.id.word2;
      FixedHeightSelectReview word2 = ViewBindings.findChildViewById(rootView, id);
      if (word2 != null) {
        // rootView must be a FrameLayout for this cast to succeed.
        return new SelectReviewBinding((FrameLayout) rootView, word1, word2);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child makes bind throw rather than return a binding with null fields, which
    // keeps the @NonNull fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
