/*
 * Holds typed references for a question layout whose root is a ToolTipRelativeLayout. inflate
 * builds the tree, optionally attaches it to a parent, and passes the root to bind. bind treats
 * the root itself as baseContainer and finds six required descendants by ID in a fixed order. The
 * first one that is missing ends the method with an exception naming its resource; otherwise all
 * eight fields are set once in the private constructor.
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

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ToolTipQuestionBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout root;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * The parameter rv is stored in recyclerView; all other parameters map to fields of the same
   * name.
   */
  private ToolTipQuestionBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
      @NonNull ConstraintLayout main, @NonNull TextView questionTitle,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.root = rootView;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.main = main;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolTipQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because inflating with attach true would return the parent, and bind
    // needs the inflated root.
    View root = inflater.inflate(2131558801, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipQuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first child that was not found.
    int id;
    missingId: {
      // The root doubles as baseContainer, so getRoot and baseContainer are the same object; any
      // other root type throws ClassCastException.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = 2131363168;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = 2131363997;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = 2131364577;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = 2131364896;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null views.
      return new ToolTipQuestionBinding((ToolTipRelativeLayout) rootView, baseContainer,
          globalTipView, main, questionTitle, rv, scrollView, title);
    }
    // For example, if main is not found, id holds the second ID looked up and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
