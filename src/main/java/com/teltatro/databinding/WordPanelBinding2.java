/*
 * Provides typed references to the mask, word container and WordLayout inside a layout whose root
 * is a ConstraintLayout. inflate inflates that layout and hands the root to bind. bind finds the
 * three children by id in a fixed order and builds the instance only if all are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.WordLayout;

public final class WordPanelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final LinearLayout wordContainer;

  @NonNull
  public final WordLayout wordLayout;

  /**
   * Private, because bind is the only caller and it passes views already checked for null.
   */
  private WordPanelBinding2(@NonNull ConstraintLayout rootView, @NonNull View mask,
      @NonNull LinearLayout wordContainer, @NonNull WordLayout wordLayout) {
    this.rootView = rootView;
    this.mask = mask;
    this.wordContainer = wordContainer;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned view is detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false during inflation and the view is added afterwards, so bind gets the
    // inflated root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131559271, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordPanelBinding2 bind(@NonNull View rootView) {
    int id;
    // On any null lookup, the break skips the constructor, and id still holds the id that failed.
    missingId: {
      id = 2131364021;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = 2131365903;
      LinearLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      id = 2131365926;
      // The lookup type must match the view in the layout, or the assignment throws
      // ClassCastException.
      WordLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so binding a view with a different root type
      // throws ClassCastException.
      return new WordPanelBinding2((ConstraintLayout) rootView, mask, wordContainer, wordLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
