/*
 * Binds the title_trans layout, a ToolTipRelativeLayout root holding a tip view, a main
 * ConstraintLayout, a RecyclerView, a scroll view and two TextViews for a title and a translation.
 * inflate builds the tree detached, attaches it when asked and passes the root to bind. bind looks
 * up six children in a fixed order and either returns a binding with all of them or throws, naming
 * the first id not found.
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
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class TitleTransBinding implements ViewBinding {
  /**
   * Private; the same object is reachable through getRoot and through baseContainer.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  /**
   * This is the root view itself, not a separate child, so it is never looked up and cannot be
   * missing.
   */
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView transView;

  private TitleTransBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleView, @NonNull TextView transView) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.transView = transView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which bind needs. Attaching
    // afterwards means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.title_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTransBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error
    int id;
    missingId: {
      // Cast first, before any lookup: a root that is not a ToolTipRelativeLayout throws
      // ClassCastException rather than the missing-view error.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      // From here each lookup sets id before searching, so a break leaves id naming the view that
      // was absent.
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
      // The result is cast to TextView at the assignment; a title view of another type throws
      // ClassCastException instead of breaking out.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The last required child. Once it is found, every field is non-null, which the @NonNull
      // annotations rely on.
      id = R.id.trans;
      TextView transView = ViewBindings.findChildViewById(rootView, id);
      if (transView == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; the two root fields end up
      // holding the same object.
      return new TitleTransBinding((ToolTipRelativeLayout) rootView, baseContainer, globalTipView,
          mainLayout, recyclerView, scrollView, titleView, transView);
    }
    // Reached only by a break. For example, a missing trans view leaves id at R.id.trans, and the
    // message ends with id/trans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
