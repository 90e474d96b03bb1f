/*
 * Looks up the views of the grammar_detail layout under a RelativeLayout root and exposes them as
 * final fields. Both inflate overloads inflate the layout unattached and hand the root to bind.
 * bind finds seven children by id in a fixed order, from the scroll view to the mastery frame. The
 * binding is built only when every lookup succeeds; otherwise the first missing id is named in a
 * NullPointerException.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.GrammarDetailView;
import com.teltatro.views.widgets.HCProgressBar;

public final class GrammarDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView detailScrollView;

  @NonNull
  public final GrammarDetailView detailView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final FrameLayout masteryLayout;

  private GrammarDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView detailScrollView, @NonNull GrammarDetailView detailView,
      @NonNull HeaderBar headerBar, @NonNull View headerDivider,
      @NonNull HCProgressBar loadingLayout, @NonNull MasteryLabel masteryLabel,
      @NonNull FrameLayout masteryLayout) {
    this.rootView = rootView;
    this.detailScrollView = detailScrollView;
    this.detailView = detailView;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.loadingLayout = loadingLayout;
    this.masteryLabel = masteryLabel;
    this.masteryLayout = masteryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrammarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrammarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects, and attaches
    // it by hand below if asked.
    View root = inflater.inflate(R.layout.grammar_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrammarDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in order and the first null breaks out. For example, if header_bar is
    // absent, id still equals R.id.header_bar when the block exits, so that name appears in the
    // message and the later views are never searched.
    missingId: {
      id = R.id.detail_scrollView;
      ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      GrammarDetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mastery_label;
      MasteryLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      id = R.id.mastery_layout;
      FrameLayout masteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (masteryLayout == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new GrammarDetailBinding((RelativeLayout) rootView, detailScrollView, detailView,
          headerBar, headerDivider, loadingLayout, masteryLabel, masteryLayout);
    }
    // Converts the id to its full resource name, in package:id/name form, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
