/*
 * Collects typed references to six views under a RelativeLayout root: a loading bar, a
 * NotificationLayout, a search bar, a RecyclerView, a ToneInputView and a ViewPager. inflate
 * creates the layout and passes its root to bind. bind looks up each view in a fixed order and
 * constructs the binding only once all six are found. A missing view ends binding with a
 * NullPointerException naming its resource, so no field of a returned binding is null.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.ReviewSearchBar;
import com.teltatro.views.widgets.ToneInputView;

public final class ReviewPageBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HCProgressBar loadingBar;

  @NonNull
  public final NotificationLayout noResultView;

  @NonNull
  public final ReviewSearchBar searchBar;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final ToneInputView toneInput;

  @NonNull
  public final ViewPager viewPager;

  private ReviewPageBinding2(@NonNull RelativeLayout rootView, @NonNull HCProgressBar loadingBar,
      @NonNull NotificationLayout noResultView, @NonNull ReviewSearchBar searchBar,
      @NonNull RecyclerView tabLayout1, @NonNull ToneInputView toneInput,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.noResultView = noResultView;
    this.searchBar = searchBar;
    // The list arrives as the parameter tabLayout1 and is stored as reviewList; bind passes the
    // RecyclerView it found in this position.
    this.reviewList = tabLayout1;
    this.toneInput = toneInput;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, and the root is attached
    // separately. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558568, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewPageBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131363947;
      HCProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131364195;
      NotificationLayout noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = 2131364905;
      ReviewSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131365326;
      RecyclerView tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = 2131365504;
      ToneInputView toneInput = ViewBindings.findChildViewById(rootView, id);
      if (toneInput == null) {
        break missingId;
      }

      id = 2131365800;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new ReviewPageBinding2((RelativeLayout) rootView, loadingBar, noResultView, searchBar,
          tabLayout1, toneInput, viewPager);
    }
    // id still holds the value set just before the failed lookup. For example, if only the
    // ViewPager is absent, every earlier check passes and the message names the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
