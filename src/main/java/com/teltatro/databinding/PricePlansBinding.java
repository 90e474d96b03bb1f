/*
 * Binds a LinearLayout root that holds a CardView, a FrameLayout and three PriceLayout2 views.
 * inflate always inflates unattached so it gets the new root back, adds the root to parent when
 * asked, and passes it to bind. bind looks up each child by id in a fixed order. If every lookup
 * succeeds it builds the binding; at the first miss it stops and throws.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.premium.PriceLayout2;

public final class PricePlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout maskForExchange;

  @NonNull
  public final PriceLayout2 months;

  @NonNull
  public final PriceLayout2 oneMonth;

  @NonNull
  public final PriceLayout2 year;

  private PricePlansBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout maskForExchange, @NonNull PriceLayout2 months,
      @NonNull PriceLayout2 oneMonth, @NonNull PriceLayout2 year) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.maskForExchange = maskForExchange;
    this.months = months;
    this.oneMonth = oneMonth;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricePlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, and bind needs that root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131559375, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricePlansBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break out of the labelled block the
    // error names the view that was missing.
    int id;
    missingId: {
      id = 2131362324;
      // Lookups stop at the first missing view. For example, if cardView is found but
      // maskForExchange is not, id is left at the second value, and only that view is reported.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131364023;
      FrameLayout maskForExchange = ViewBindings.findChildViewById(rootView, id);
      if (maskForExchange == null) {
        break missingId;
      }

      id = 2131364106;
      PriceLayout2 months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      id = 2131364264;
      PriceLayout2 oneMonth = ViewBindings.findChildViewById(rootView, id);
      if (oneMonth == null) {
        break missingId;
      }

      id = 2131365952;
      PriceLayout2 year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new PricePlansBinding((LinearLayout) rootView, cardView, maskForExchange, months,
          oneMonth, year);
    }
    // Reached only through a break, so id is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
