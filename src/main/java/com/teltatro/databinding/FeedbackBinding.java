/*
 * Wraps an inflated layout with a RelativeLayout root and exposes four required children: a
 * CardView used as the feedback button, a header bar, a recycler view and a swipe-refresh
 * container. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * and passes the root to bind. bind resolves the children in the order card, header, list,
 * refresh, and on the first absent one throws NullPointerException naming that id's resource, so
 * no partly filled binding is returned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.profile.view.HeaderBar;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView feedbackBtn;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter names differ from the field names: idRecyclerview goes into recyclerView and refresh
   * into refreshLayout.
   */
  private FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull CardView feedbackBtn,
      @NonNull HeaderBar headerBar, @NonNull RecyclerView idRecyclerview,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.feedbackBtn = feedbackBtn;
    this.headerBar = headerBar;
    this.recyclerView = idRecyclerview;
    this.refreshLayout = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(2131558550, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id of the
    // view that was not found.
    missingId: {
      id = 2131363001;
      CardView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = 2131363294;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363433;
      RecyclerView idRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      id = 2131364652;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout root is of another type.
      return new FeedbackBinding((RelativeLayout) rootView, feedbackBtn, headerBar,
          idRecyclerview, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
