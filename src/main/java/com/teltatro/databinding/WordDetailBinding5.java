/*
 * Wraps one inflated layout with plain view binding, holding each required child view in a final
 * field. bind looks up each child by id in a fixed order. The first lookup that comes back null
 * breaks out of the labeled block, and the resource name of that id goes into a
 * NullPointerException. inflate always inflates without attaching, attaches by hand when asked,
 * and then runs bind on the result.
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

import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.WordDetailView;
import com.teltatro.views.widgets.HCProgressBar;

public final class WordDetailBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final FrameLayout masteryLayout;

  @NonNull
  public final WordDetailView wordDetail;

  /**
   * The container argument is stored in scrollView and main in mainLayout; bind passes the root
   * view for both rootView and main, so they are the same object.
   */
  private WordDetailBinding5(@NonNull RelativeLayout rootView, @NonNull ScrollView container,
      @NonNull HeaderBar headerBar, @NonNull View headerDivider,
      @NonNull HCProgressBar loadingLayout, @NonNull RelativeLayout main,
      @NonNull MasteryLabel masteryLabel, @NonNull FrameLayout masteryLayout,
      @NonNull WordDetailView wordDetail) {
    this.rootView = rootView;
    this.scrollView = container;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.loadingLayout = loadingLayout;
    this.mainLayout = main;
    this.masteryLabel = masteryLabel;
    this.masteryLayout = masteryLayout;
    this.wordDetail = wordDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailBinding5 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131558528, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailBinding5 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // Every lookup must succeed before the constructor call is reached; a break skips straight to
    // the exception below.
    missingId: {
      id = 2131362557;
      ScrollView content_layout = ViewBindings.findChildViewById(rootView, id);
      if (content_layout == null) {
        break missingId;
      }

      id = 2131363294;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363303;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = 2131363947;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // mainLayout is not looked up but taken from the root itself, so the root view must be a
      // RelativeLayout or this cast throws.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = 2131364025;
      MasteryLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      id = 2131364027;
      FrameLayout masteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (masteryLayout == null) {
        break missingId;
      }

      id = 2131365906;
      WordDetailView wordDetail = ViewBindings.findChildViewById(rootView, id);
      if (wordDetail == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new WordDetailBinding5((RelativeLayout) rootView, content_layout, header,
          headerDivider, loadingLayout, mainLayout, masteryLabel, masteryLayout, wordDetail);
    }
    // For example, if the header lookup returns null, id still holds the header's id here, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
