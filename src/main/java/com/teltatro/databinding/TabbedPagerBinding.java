/*
 * Holds final references to eight required views under a CoordinatorLayout root: an app bar, a
 * pager, a tab list, a progress bar and several plain views. inflate creates the view tree from a
 * layout constant and always ends in bind, which looks each view up by id and either builds the
 * binding or throws. Lookups run in the same order as the constructor parameters, so the error
 * names only the first missing view in that order, not every missing one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RtlAwareViewPager;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View appbarHeaderScrollLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View headerStep;

  @NonNull
  public final RtlAwareViewPager immersePremiumViewpager;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView tabLayout;

  @NonNull
  public final RelativeLayout tabLayoutContainer;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, which is what the
   * non-null annotations on the fields rely on.
   */
  private TabbedPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View appbarHeaderScrollLayout, @NonNull AppBarLayout appbarLayout,
      @NonNull View headerStep, @NonNull RtlAwareViewPager immersePremiumViewpager,
      @NonNull HCProgressBar loadingLayout, @NonNull View mask, @NonNull RecyclerView tabLayout,
      @NonNull RelativeLayout tabLayoutContainer) {
    this.rootView = rootView;
    this.appbarHeaderScrollLayout = appbarHeaderScrollLayout;
    this.appbarLayout = appbarLayout;
    this.headerStep = headerStep;
    this.immersePremiumViewpager = immersePremiumViewpager;
    this.loadingLayout = loadingLayout;
    this.mask = mask;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from its argument, so callers can attach or
    // show it directly.
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; addView below does it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558766, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labelled block with id holding the id just tried. For
    // example, if both mask and tab_layout are missing, the lookups stop at mask and the message
    // names mask.
    missingId: {
      id = R.id.appbar_header_scroll_layout;
      View appbarHeaderScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarHeaderScrollLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.header_step;
      View headerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.immerse_premium_viewpager;
      RtlAwareViewPager immersePremiumViewpager = ViewBindings.findChildViewById(rootView, id);
      if (immersePremiumViewpager == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      RelativeLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new TabbedPagerBinding((CoordinatorLayout) rootView, appbarHeaderScrollLayout,
          appbarLayout, headerStep, immersePremiumViewpager, loadingLayout, mask, tabLayout,
          tabLayoutContainer);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
