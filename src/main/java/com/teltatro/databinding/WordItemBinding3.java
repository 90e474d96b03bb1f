/*
 * Gives typed access to a word item layout. inflate expands it and passes the root to bind, which
 * finds the single WordLayout by id and builds the binding around the ConstraintLayout root.
 * mainLayout and getRoot return the same object, because the constructor stores the root in both
 * fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.WordLayout;

/**
 * View binding of R.layout.choose_word_item, the word card of a choose question: the constraint
 * root (mainLayout) and the word it shows (itemLayout, inside the R.id.word_layout frame that
 * ChooseWordItem constrains).
 */
public final class WordItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final WordLayout itemLayout;

  private WordItemBinding3(@NonNull ConstraintLayout rootView, @NonNull WordLayout itemLayout) {
    this.rootView = rootView;
    // mainLayout is an alias of the root, not a separate lookup.
    this.mainLayout = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.choose_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding3 bind(@NonNull View rootView) {
    // Only one view is looked up, so the error path can name item_layout directly without a
    // labelled block.
    int id = R.id.item_layout;
    WordLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
    if (itemLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new WordItemBinding3((ConstraintLayout) rootView, itemLayout);
  }
}
