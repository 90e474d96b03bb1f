/*
 * Binds the list_with_progress layout, whose root is a FrameLayout, to typed fields without data
 * binding expressions. Each inflate overload inflates the layout and passes its root to bind. bind
 * looks up every required child by id and either builds the binding or throws, naming the first id
 * it could not find. The root is exposed both through getRoot and as wholeContainer.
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

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class ListWithProgressBinding implements ViewBinding {
  /**
   * Same view object as wholeContainer; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCRelativeLayout innerContainer;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final FrameLayout wholeContainer;

  private ListWithProgressBinding(@NonNull FrameLayout rootView,
      @NonNull RCRelativeLayout innerContainer, @NonNull HCProgressBar loading,
      @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull FrameLayout titleContainer, @NonNull FrameLayout wholeContainer) {
    this.rootView = rootView;
    this.innerContainer = innerContainer;
    this.loading = loading;
    this.recyclerView = rv;
    this.title = title;
    this.titleContainer = titleContainer;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching happens separately below so that bind receives the layout's own
    // root rather than the parent. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.list_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.innerContainer;
      RCRelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      HCProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root itself is the whole container, so this cast fails with ClassCastException if the
      // layout root is not a FrameLayout.
      FrameLayout wholeContainer = (FrameLayout) rootView;

      return new ListWithProgressBinding((FrameLayout) rootView, innerContainer, loading,
          recyclerView, title, titleContainer, wholeContainer);
    }
    // getResourceName turns the failed id into its full resource name, in the form
    // package:id/loading, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
