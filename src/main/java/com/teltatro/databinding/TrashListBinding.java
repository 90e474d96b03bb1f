/*
 * Binds a frame-rooted layout with a count text, two images, an inner RCRelativeLayout and a
 * RecyclerView. bind looks up each child by id in a fixed order and throws on the first one it
 * cannot find. The root itself doubles as wholeContainer. The inflate overloads inflate without
 * attaching, optionally add the view to the parent, and then delegate to bind, so every instance
 * comes through bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class TrashListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView count;
  @NonNull
  public final ImageView dustbin;
  @NonNull
  public final RCRelativeLayout innerContainer;
  @NonNull
  public final ImageView loop;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final FrameLayout wholeContainer;

  private TrashListBinding(@NonNull FrameLayout rootView, @NonNull TextView count,
      @NonNull ImageView dustbin, @NonNull RCRelativeLayout innerContainer,
      @NonNull ImageView loop, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout wholeContainer) {
    this.rootView = rootView;
    this.count = count;
    this.dustbin = dustbin;
    this.innerContainer = innerContainer;
    this.loop = loop;
    this.recyclerView = recyclerView;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.count;
      // Lookups run in the order count, dustbin, inner_container, loop and rv. Example: if count
      // and dustbin are found but inner_container is not, id equals R.id.inner_container when the
      // break happens.
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.dustbin;
      ImageView dustbin = ViewBindings.findChildViewById(rootView, R.id.dustbin);
      if (dustbin == null) {
        break missingId;
      }

      id = R.id.inner_container;
      RCRelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, R.id.inner_container);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.loop;
      ImageView loop = ViewBindings.findChildViewById(rootView, R.id.loop);
      if (loop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is reused as wholeContainer, so getRoot() and wholeContainer are the same object.
      // A root that is not a FrameLayout throws a ClassCastException.
      FrameLayout wholeContainer = (FrameLayout) rootView;

      return new TrashListBinding((FrameLayout) rootView, count, dustbin, innerContainer, loop,
          recyclerView, wholeContainer);
    }
    // Turns the numeric id into its resource name so the exception message tells which child view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrashListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment. The caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and attaching is done separately below. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(2131559172, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing child views surface here as the NullPointerException thrown by bind.
    return bind(root);
  }
}
