/*
 * Holds direct references to the seven named children of the item_purchase_dialog layout, whose
 * root is a ConstraintLayout. Inflating always goes through bind, which looks each id up in a
 * fixed order. It either builds the holder with all seven views or throws as soon as one is
 * absent. Each inflate call makes a fresh view tree, and callers use the public fields and getRoot
 * on the returned instance.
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
import com.teltatro.streak.view.ItemPurchaseButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public final class ItemPurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final HCButton laterButton;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ItemPurchaseButton purchaseButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final CoinWallet wallet;

  private ItemPurchaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoText, @NonNull ConstraintLayout itemLayout,
      @NonNull HCButton later, @NonNull HCProgressBar progressBar,
      @NonNull ItemPurchaseButton pruchaseBtn, @NonNull TextView title,
      @NonNull CoinWallet wallet) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.itemLayout = itemLayout;
    this.laterButton = later;
    this.progressBar = progressBar;
    this.purchaseButton = pruchaseBtn;
    this.title = title;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent still supplies layout params, then adds the view by
    // hand. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run against the freshly inflated root, so a missing id here means the layout and
    // this class disagree.
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step records the id before its lookup, so after a break id holds the first missing
    // view. For example, if info_text and item_layout exist but later_button does not, id is
    // R.id.later_button and the later ids are never checked.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.later_button;
      HCButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      ItemPurchaseButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallet;
      CoinWallet wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemPurchaseDialogBinding((ConstraintLayout) rootView, infoText, itemLayout,
          laterButton, progressBar, purchaseButton, title, wallet);
    }
    // getResourceName returns the package:type/entry form, so the message names the view rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
