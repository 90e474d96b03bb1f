/*
 * Wraps the grammar_mastery layout so callers reach its seven child views as typed final fields.
 * Both inflate overloads create the tree from R.layout.grammar_mastery and pass it to bind. bind
 * looks each child up by id in a fixed order and throws a NullPointerException naming the first id
 * it does not find. Otherwise it casts the root to RelativeLayout and hands every view to the
 * private constructor, and getRoot returns that same root.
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

public final class GrammarMasteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView container;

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

  private GrammarMasteryBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView container,
      @NonNull GrammarDetailView detailView, @NonNull HeaderBar headerBar,
      @NonNull View headerDivider, @NonNull HCProgressBar loadingLayout,
      @NonNull MasteryLabel masteryLabel, @NonNull FrameLayout masteryLayout) {
    this.rootView = rootView;
    this.container = container;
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
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root as a
    // RelativeLayout without casting.
    return rootView;
  }

  @NonNull
  public static GrammarMasteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrammarMasteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, because with attach true
    // LayoutInflater returns the parent rather than the layout's root, and bind would then search
    // and cast the wrong view. Passing parent here still lets the root's layout params be built
    // for that container.
    View root = inflater.inflate(R.layout.grammar_mastery, parent, false);
    // When attachToParent is true, parent must not be null; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrammarMasteryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // Each lookup either continues or breaks out of this block, so only a run that finds all seven
    // views reaches the return. A break skips to the throw with id still set to the view that was
    // absent. For example, if container is found but detailView is not, the message names
    // R.id.detailView.
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detailView;
      GrammarDetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.masteryLabel;
      MasteryLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      id = R.id.masteryLayout;
      FrameLayout masteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (masteryLayout == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new GrammarMasteryBinding((RelativeLayout) rootView, container, detailView, headerBar,
          headerDivider, loadingLayout, masteryLabel, masteryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
