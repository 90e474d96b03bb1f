/*
 * Binds a RelativeLayout root and nine child views of a question layout into public fields, for
 * code that fills in the content. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, and then call bind. bind searches for the nine children in a fixed order.
 * It builds the binding only when all nine are found, and otherwise throws a NullPointerException
 * naming the first one missing. The root is not looked up; it is cast and kept both as rootView
 * and as the value getRoot returns.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.FlowLayout;

public final class QuestionBinding5 implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * finalContainer, initialContainer and questionContent are the three FlowLayout children; the
   * other containers are RelativeLayouts apart from the LinearLayout innerContainer.
   */
  @NonNull
  public final FlowLayout finalContainer;

  @NonNull
  public final FlowLayout initialContainer;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final RelativeLayout mainOptionContainer;

  @NonNull
  public final RelativeLayout optionContainer;

  @NonNull
  public final RelativeLayout questionContainer;

  @NonNull
  public final FlowLayout questionContent;

  @NonNull
  public final CustomButton soundButton;

  @NonNull
  public final TextView title;

  /**
   * Stores each view under its field name; the parameters innnerContainer and soundBtn land in
   * innerContainer and soundButton.
   */
  private QuestionBinding5(@NonNull RelativeLayout rootView, @NonNull FlowLayout finalContainer,
      @NonNull FlowLayout initialContainer, @NonNull LinearLayout innnerContainer,
      @NonNull RelativeLayout mainOptionContainer, @NonNull RelativeLayout optionContainer,
      @NonNull RelativeLayout questionContainer, @NonNull FlowLayout questionContent,
      @NonNull CustomButton soundBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.finalContainer = finalContainer;
    this.initialContainer = initialContainer;
    this.innerContainer = innnerContainer;
    this.mainOptionContainer = mainOptionContainer;
    this.optionContainer = optionContainer;
    this.questionContainer = questionContainer;
    this.questionContent = questionContent;
    this.soundButton = soundBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so inflation itself never adds the view to parent,
    // even when parent is non-null.
    View root = inflater.inflate(2131558782, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup break to the error path while id still holds the
    // id it tried.
    missingId: {
      id = 2131363020;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the assignment also fixes the view's type, so a view of another type fails with
      // ClassCastException rather than null.
      FlowLayout finalContainer = ViewBindings.findChildViewById(rootView, id);
      if (finalContainer == null) {
        break missingId;
      }

      id = 2131363499;
      FlowLayout initialContainer = ViewBindings.findChildViewById(rootView, id);
      if (initialContainer == null) {
        break missingId;
      }

      id = 2131363504;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = 2131364012;
      RelativeLayout mainOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainOptionContainer == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and this one returns null, the block exits with
      // id set to this fifth id, and the remaining four views are never searched for.
      id = 2131364276;
      RelativeLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = 2131364564;
      RelativeLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = 2131364565;
      FlowLayout questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = 2131365108;
      CustomButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      // Title is the last lookup, so a missing title is reported only after the other eight views
      // have been found.
      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a RelativeLayout raises
      // ClassCastException only when all nine children exist.
      return new QuestionBinding5((RelativeLayout) rootView, finalContainer, initialContainer,
          innerContainer, mainOptionContainer, optionContainer, questionContainer, questionContent,
          soundButton, title);
    }
    // Turns the numeric id into its resource name for the message; if the id has no name,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
