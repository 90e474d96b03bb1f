/*
 * Wraps a FrameLayout-rooted layout holding a RecyclerView and a title TextView. Inflation hands
 * the new root to bind, which resolves questionBody and then questionTitle by id. If either is
 * absent, bind throws with the resource name of the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView questionBody;

  @NonNull
  public final TextView questionTitle;

  private QuestionBodyBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView questionBody,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.questionBody = questionBody;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so bind always receives the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558728, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131364562;
      RecyclerView questionBody = ViewBindings.findChildViewById(rootView, id);
      if (questionBody == null) {
        break missingId;
      }

      // Only reached once questionBody was found, so a failure here reports this id and not the
      // earlier one.
      id = 2131364577;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new QuestionBodyBinding((FrameLayout) rootView, questionBody, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
