/*
 * View binding for the activity_feedback layout. inflate builds the layout, optionally adds it to
 * a parent, and passes the root to bind. bind looks up five required child views by id in a fixed
 * order and wraps them together with the root. If a lookup returns null, bind stops at that view
 * and throws a NullPointerException naming its resource, so a layout that lacks one of these ids
 * fails at bind time.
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

public final class FeedbackBinding2 implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView feedbackButton;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View scrollStep;

  @NonNull
  public final NestedScrollView scrollView;

  private FeedbackBinding2(@NonNull ConstraintLayout rootView, @NonNull CardView feedbackBtn,
      @NonNull HeaderBar header, @NonNull RecyclerView rv, @NonNull View scrollStep,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.feedbackButton = feedbackBtn;
    this.header = header;
    this.recyclerView = rv;
    this.scrollStep = scrollStep;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because the view is added by hand below. The
    // parent still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding the missing
    // view's id. For example, a missing header leaves id at R.id.header, and the message names
    // that resource. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.feedback_btn;
      // findChildViewById searches the root's descendants, not the root itself.
      CardView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_step;
      View scrollStep = ViewBindings.findChildViewById(rootView, id);
      if (scrollStep == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new FeedbackBinding2((ConstraintLayout) rootView, feedbackButton, header, recyclerView,
          scrollStep, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
