/*
 * Holds typed references to the views of a question page whose root is a ToolTipRelativeLayout.
 * inflate builds the tree without attaching it, optionally adds it to a parent and passes the root
 * to bind. bind checks each required child by ID in a fixed order and creates the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing ID.
 * The root itself serves as baseContainer, so getRoot and baseContainer return the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public final class QuestionPageBinding3 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final WordLayout wordLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private QuestionPageBinding3(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView questionTitle,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull CustomButton speaker, @NonNull WordLayout wordLayout) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = mainLayout;
    this.questionTitle = questionTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params come only from the layout itself, and the caller must attach
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's top view and not the parent.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(2131558861, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionPageBinding3 bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is updated before each lookup, so when a break leaves the block it holds the ID of the
    // first view not found. For example, if global_tip_view is found but main_layout is not, the
    // error names main_layout and the remaining lookups are skipped.
    missingId: {
      // The root doubles as the base container. The cast throws ClassCastException if the view
      // passed in is a different type.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.global_tip_view;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, which
      // is why baseContainer is taken directly from the root above.
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speaker;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.word_layout;
      WordLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      // All six looked-up views are non-null at this point, matching the constructor's @NonNull
      // contract.
      return new QuestionPageBinding3((ToolTipRelativeLayout) rootView, baseContainer,
          globalTipView, mainLayout, questionTitle, recyclerView, scrollView, speaker, wordLayout);
    }
    // Converts the numeric ID into a readable resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
