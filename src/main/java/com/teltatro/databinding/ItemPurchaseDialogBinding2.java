/*
 * A plain view binding, not a data binding, for item_purchase_dialog2 with a LinearLayout root.
 * inflate always inflates with attachToRoot false and adds the root to the parent itself when
 * asked, then hands the root to bind. bind looks up ten required descendants by id in a fixed
 * order and constructs the binding only when all ten are found. The first lookup that fails leaves
 * the labeled block, and the id of the view that was not found is turned into a resource name for
 * a NullPointerException.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.iap.view.CoinWallet;
import com.teltatro.streak.view.ItemPurchaseButton;
import com.teltatro.streak.view.UserItemStorageView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

/**
 * View binding for item_purchase_dialog2, the shop dialog that buys one item (a streak shield or
 * an app icon) with coins.
 */
public final class ItemPurchaseDialogBinding2 implements ViewBinding {
  /**
   * The root is kept privately and exposed only through getRoot, while the child views are public
   * final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final HCButton later;

  @NonNull
  public final HCButton ok;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ItemPurchaseButton pruchaseBtn;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserItemStorageView userItemStorage;

  @NonNull
  public final CoinWallet wallet;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemPurchaseDialogBinding2(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon, @NonNull TextView infoText, @NonNull HCButton later, @NonNull HCButton ok, @NonNull HCProgressBar progressBar, @NonNull ItemPurchaseButton pruchaseBtn, @NonNull TextView storageText, @NonNull TextView titleText, @NonNull UserItemStorageView userItemStorage, @NonNull CoinWallet wallet) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.infoText = infoText;
    this.later = later;
    this.ok = ok;
    this.progressBar = progressBar;
    this.pruchaseBtn = pruchaseBtn;
    this.storageText = storageText;
    this.titleText = titleText;
    this.userItemStorage = userItemStorage;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.item_purchase_dialog2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDialogBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Any break out of this block skips the constructor call and falls through to the exception
    // below.
    missingId: {
      id = R.id.item_icon;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.later;
      HCButton later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.ok;
      HCButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pruchase_btn;
      ItemPurchaseButton pruchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pruchaseBtn == null) {
        break missingId;
      }

      id = R.id.storage_text;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_item_storage;
      UserItemStorageView userItemStorage = ViewBindings.findChildViewById(rootView, id);
      if (userItemStorage == null) {
        break missingId;
      }

      id = R.id.wallet;
      CoinWallet wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The cast assumes the root of item_purchase_dialog2 is a LinearLayout; another root type
      // throws ClassCastException.
      return new ItemPurchaseDialogBinding2((LinearLayout) rootView, itemIcon, infoText, later, ok, progressBar, pruchaseBtn, storageText, titleText, userItemStorage, wallet);
    }
    // getResourceName gives the qualified name of the id, which is more readable in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Building the message with concat leaves missingId unchanged in the text; for example a
    // missing wallet view reports the resource name of R.id.wallet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
