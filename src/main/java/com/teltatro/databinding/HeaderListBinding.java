/*
 * Binds the header_list layout: a ConstraintLayout root holding a HeaderBar, an HCProgressBar and
 * a RecyclerView. Both inflate methods inflate the layout, optionally attach it, and pass the root
 * to bind. bind resolves each child by id once and throws with the resource name of the first one
 * not found. mainContainer and getRoot return the same root object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public final class HeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final HCProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters loading and rv fill loadingBar and recyclerView; bind passes its arguments in
   * declaration order.
   */
  private HeaderListBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBar header,
      @NonNull HCProgressBar loading, @NonNull ConstraintLayout mainContainer,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.header = header;
    this.loadingBar = loading;
    this.mainContainer = mainContainer;
    this.recyclerView = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root, not parent, is returned; parent must be
    // non-null if attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      HCProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The cast comes between the loading and rv checks, so a root that is not a ConstraintLayout
      // throws ClassCastException even when rv is also missing.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HeaderListBinding((ConstraintLayout) rootView, header, loadingBar, mainContainer,
          recyclerView);
    }
    // id holds whichever of header, loading or rv was tried last; e.g. with header and loading
    // present and rv absent, the message names rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
