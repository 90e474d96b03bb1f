/*
 * Looks up the views of the feedback_scroll layout and holds them as final fields for direct use.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds six children
 * by id in a fixed order and builds the binding only when all of them are present. The first
 * missing child stops the search and is reported by its resource name in a NullPointerException.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public final class FeedbackScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView feedbackButton;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final HCProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View stepDivider;

  @NonNull
  public final NestedScrollView scrollView;

  private FeedbackScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView feedbackBtn, @NonNull HeaderBar header,
      @NonNull HCProgressBar loading, @NonNull RecyclerView rv,
      @NonNull View scollStep, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.feedbackButton = feedbackBtn;
    this.header = header;
    this.loadingBar = loading;
    this.recyclerView = rv;
    this.stepDivider = scollStep;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the layout_ attributes of the root and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching happens afterwards.
    View root = inflater.inflate(R.layout.feedback_scroll, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackScrollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this block on a null result, so only a full set of views reaches
    // the return, and id is left holding the first absent one.
    missingId: {
      id = R.id.feedback_button;
      CardView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      HCProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.step_divider;
      View stepDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new FeedbackScrollBinding((ConstraintLayout) rootView, feedbackButton, header,
          loadingBar, recyclerView, stepDivider, scrollView);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
