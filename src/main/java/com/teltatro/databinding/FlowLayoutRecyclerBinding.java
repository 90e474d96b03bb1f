/*
 * Binds the flow_layout_recycler layout, a ToolTipRelativeLayout root over a scroll view, a main
 * ConstraintLayout, a question title, a RecyclerView, a tip view, a flow layout container and a
 * PowerFlowLayout. inflate produces a detached tree, attaches it on request and passes it to bind.
 * bind checks seven children in a fixed order and throws on the first one absent, naming its
 * resource. The root doubles as baseContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class FlowLayoutRecyclerBinding implements ViewBinding {
  /**
   * Kept private; callers reach the same object through getRoot or through baseContainer.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final FrameLayout flowLayoutContainer;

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

  /**
   * bind looks this view up under R.id.title, so an error raised for this field names title.
   */
  @NonNull
  public final PowerFlowLayout flowLayout;

  private FlowLayoutRecyclerBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull FrameLayout flowLayoutContainer,
      @NonNull RelativeLayout globalTipView, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView questionTitle, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull PowerFlowLayout flowLayout) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.flowLayoutContainer = flowLayoutContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = mainLayout;
    this.questionTitle = questionTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowLayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root for bind. Attaching happens
    // afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.flow_layout_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLayoutRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error
    int id;
    missingId: {
      // baseContainer is the root itself, so this cast throws ClassCastException before any child
      // lookup if the layout root is not a ToolTipRelativeLayout.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.fl_layoutContainer;
      FrameLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // This id has no named constant here. If its view is absent, getResourceName below still
      // turns the number into a readable name for the error.
      id = 2131364552;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      // findChildViewById searches the root's descendants, and the assignment casts the result to
      // PowerFlowLayout. A view with this id of any other type therefore throws ClassCastException
      // rather than returning null.
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      return new FlowLayoutRecyclerBinding((ToolTipRelativeLayout) rootView, baseContainer,
          flowLayoutContainer, globalTipView, mainLayout, questionTitle, recyclerView, scrollView,
          flowLayout);
    }
    // Only reached through a break, so id holds the lookup that failed. For example, a missing
    // recyclerView gives a message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
