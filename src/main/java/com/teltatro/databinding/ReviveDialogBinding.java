/*
 * Wraps a FrameLayout-rooted layout and exposes eleven child views by resource id, among them a
 * countdown text, a progress bar, purchase buttons and a coin wallet. inflate loads the layout and
 * hands the root to bind. bind looks the children up in a fixed order and stops at the first
 * absent one. A binding is only built when every view is present, so each public field is non-null
 * after a successful bind. The title id is the same id that InitialsBinding uses for its title.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.iap.view.CoinWallet;
import com.teltatro.streak.view.ItemPurchaseButton;
import com.teltatro.streak.view.PremiumReviveButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public final class ReviveDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final ConstraintLayout countDownLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final HCButton later;

  @NonNull
  public final PremiumReviveButton premiumBtn;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ItemPurchaseButton purchaseBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final CoinWallet wallet;

  /**
   * Parameters are positional and match the call at the end of bind. The purchase button arrives
   * as pruchaseBtn and is stored in purchaseBtn.
   */
  private ReviveDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView countDown, @NonNull ConstraintLayout countDownLabel,
      @NonNull ImageView icon, @NonNull TextView infoText, @NonNull HCButton later,
      @NonNull PremiumReviveButton premiumBtn, @NonNull HCProgressBar progressBar,
      @NonNull ItemPurchaseButton pruchaseBtn, @NonNull TextView title,
      @NonNull CoinWallet wallet) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.countDown = countDown;
    this.countDownLabel = countDownLabel;
    this.icon = icon;
    this.infoText = infoText;
    this.later = later;
    this.premiumBtn = premiumBtn;
    this.progressBar = progressBar;
    this.purchaseBtn = pruchaseBtn;
    this.title = title;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so root is always the FrameLayout that bind
    // casts. When attachToParent is true the view is added by hand, and a null parent then fails
    // at addView.
    View root = inflater.inflate(2131558715, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first absent view, with id left naming it.
    // For example, if both arrow and icon are missing, only arrow's resource name is reported.
    missingId: {
      id = 2131361984;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131362617;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = 2131362618;
      ConstraintLayout countDownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countDownLabel == null) {
        break missingId;
      }

      id = 2131363400;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363495;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363802;
      // findChildViewById is generic, so the view is cast when it is assigned. A view of the wrong
      // class at this id throws ClassCastException here instead of taking the break path.
      HCButton later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = 2131364432;
      PremiumReviveButton premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      id = 2131364476;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364517;
      // The purchase button is held under the parameter's spelling until the constructor stores it
      // in purchaseBtn.
      ItemPurchaseButton pruchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pruchaseBtn == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365827;
      CoinWallet wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException
      // after all lookups succeed.
      return new ReviveDialogBinding((FrameLayout) rootView, arrow, countDown, countDownLabel, icon,
          infoText, later, premiumBtn, progressBar, pruchaseBtn, title, wallet);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
