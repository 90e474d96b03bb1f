/*
 * Wraps a layout whose root is a RelativeLayout, giving typed access to three child views found by
 * id and to the root itself as mainContainer. inflate always inflates without attaching, then adds
 * the root to the parent if asked, and both inflate paths end in bind. bind looks the children up
 * one by one and stops at the first one missing, throwing a NullPointerException that names its
 * resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout requestLoadLayout;

  private LoadMoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout loadingLayout,
      @NonNull RelativeLayout mainContainer, @NonNull TextView moreTv,
      @NonNull LinearLayout requestLoadLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.mainContainer = mainContainer;
    this.moreText = moreTv;
    this.requestLoadLayout = requestLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while a non-null parent still shapes its
    // layout parameters; the addView below does the attaching.
    View root = inflater.inflate(2131558641, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and lands on the error path, with id still holding the
    // id of the lookup that failed.
    missingId: {
      id = 2131363947;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root itself serves as mainContainer. This cast runs after the first lookup succeeds
      // and throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = 2131364111;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131364674;
      LinearLayout requestLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLoadLayout == null) {
        break missingId;
      }

      return new LoadMoreBinding((RelativeLayout) rootView, loadingLayout, mainContainer, moreText,
          requestLoadLayout);
    }
    // Example: if loadingLayout is found but moreText is not, id still holds the second id and the
    // message names that view. getResourceName throws Resources.NotFoundException if the id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
