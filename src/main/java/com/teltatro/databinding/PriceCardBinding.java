/*
 * View-binding holder for a card with a ConstraintLayout root, a CardView, two image views and
 * three text views. inflateLayout inflates the layout and passes the root to bindView. bindView
 * looks up the six children by id in a fixed order and builds the holder only if every lookup
 * succeeds. If one fails, it throws with the name of the first missing id, so a caller never gets
 * a holder with a null field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class PriceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  /**
   * Arguments come in lookup order. tvOrignalPrice fills tvOriginalPrice and tvPeroid fills
   * tvPeriod.
   */
  private PriceCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull CardView cardView, @NonNull ImageView ivBanner, @NonNull TextView tvOrignalPrice,
      @NonNull TextView tvPeroid, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.ivBanner = ivBanner;
    this.tvOriginalPrice = tvOrignalPrice;
    this.tvPeriod = tvPeroid;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCardBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached, and the inflater has no parent to build layout
    // params from.
    return inflateLayout(inflater, null, false);
  }

  @NonNull
  public static PriceCardBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. The parent is still
    // used for layout params, and the view is added by hand only when attachToParent is true.
    View root = inflater.inflate(2131559037, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static PriceCardBinding bindView(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // code after the block runs only when a view is missing. When all six are present, the return
    // inside the block is the only exit.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The ids checked here must match those in the layout. If an id is renamed in the layout but
      // not here, every bind fails at that step.
      id = R.id.tv_orignal_price;
      TextView tvOrignalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrignalPrice == null) {
        break missingId;
      }

      id = R.id.tv_peroid;
      TextView tvPeroid = ViewBindings.findChildViewById(rootView, id);
      if (tvPeroid == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new PriceCardBinding((ConstraintLayout) rootView, arrow, cardView, ivBanner,
          tvOrignalPrice, tvPeroid, tvPrice);
    }
    // The int id is turned into its resource name, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
