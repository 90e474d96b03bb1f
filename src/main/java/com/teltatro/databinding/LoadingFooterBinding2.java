/*
 * View binding for a layout whose LinearLayout root holds a RelativeLayout, an EndLine, a
 * ProgressBar and two TextViews. Inflation always goes through bind. bind takes the root itself as
 * loadLayout, then looks up the five children by id in a fixed order. It stops at the first one
 * missing with a NullPointerException that names it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.comment.widget.EndLine;

public final class LoadingFooterBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns, since bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final RelativeLayout loadContainer;

  @NonNull
  public final EndLine loadingEnd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView loadTextView;

  private LoadingFooterBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout loadLayout,
      @NonNull RelativeLayout loadcontainer, @NonNull EndLine loadingEnd,
      @NonNull ProgressBar pbLoad, @NonNull TextView tvDescription,
      @NonNull TextView tvLoadText) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
    this.loadContainer = loadcontainer;
    this.loadingEnd = loadingEnd;
    this.progressBar = pbLoad;
    this.descriptionView = tvDescription;
    this.loadTextView = tvLoadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFooterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFooterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still using parent for
    // layout params.
    View root = inflater.inflate(2131559022, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFooterBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast directly rather than looked up, because findChildViewById searches only
      // below rootView and would not find the root itself.
      LinearLayout loadLayout = (LinearLayout) rootView;
      id = 2131363943;
      RelativeLayout loadContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadContainer == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent the error names the earliest
      // one, for example the RelativeLayout before the EndLine.
      id = 2131363946;
      EndLine loadingEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadingEnd == null) {
        break missingId;
      }

      id = 2131364328;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131365639;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131365620;
      TextView loadTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadTextView == null) {
        break missingId;
      }

      return new LoadingFooterBinding2((LinearLayout) rootView, loadLayout, loadContainer,
          loadingEnd, progressBar, descriptionView, loadTextView);
    }
    // id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
