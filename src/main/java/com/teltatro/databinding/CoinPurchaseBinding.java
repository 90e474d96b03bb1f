/*
 * Builds a view binding over the coin_purchase layout, holding its buy and later buttons, coin
 * layout, title and wallet view. inflate always inflates unattached and attaches by hand if asked,
 * then goes through bind. bind looks up each child by id in a fixed order and throws on the first
 * one that is absent, so a binding never holds a null view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.iap.view.CoinWallet;
import com.teltatro.iap.view.IAPCoinLayout;
import com.zalsalix.ui.common.HCButton;

public final class CoinPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HCButton buyButton;

  @NonNull
  public final IAPCoinLayout coinLayout;

  @NonNull
  public final HCButton laterButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CoinWallet walletView;

  private CoinPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull HCButton buy,
      @NonNull IAPCoinLayout coinLayout, @NonNull HCButton later,
      @NonNull TextView title, @NonNull CoinWallet wallet) {
    this.rootView = rootView;
    this.buyButton = buy;
    this.coinLayout = coinLayout;
    this.laterButton = later;
    this.titleView = title;
    this.walletView = wallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still gives the root layout params from parent; attaching is then
    // done separately so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.coin_purchase, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPurchaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run buy, coin layout, later, title, wallet; if only titleView is absent, id is left
    // at R.id.titleView and the message names that resource.
    missingId: {
      id = R.id.buyButton;
      HCButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.coinLayout;
      IAPCoinLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.laterButton;
      HCButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.walletView;
      CoinWallet walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CoinPurchaseBinding((ConstraintLayout) rootView, buyButton, coinLayout,
          laterButton, titleView, walletView);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
