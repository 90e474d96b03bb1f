/*
 * View binding for a layout with a ConstraintLayout root holding two parallel groups, coin and
 * premium, plus a title, an icons row and a button. Each group has a cover, icon, name, layout and
 * switch. bind performs thirteen lookups in a fixed order and builds the binding only when all of
 * them succeed. The first failure ends the labeled block and throws a NullPointerException with
 * that view's resource name. inflate produces the view tree and delegates to bind, so both paths
 * share the same checks.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.common.HCButton;

public final class PremiumCoinBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the thirteen child views it is not a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appIconTitle;

  /**
   * Declared as plain View, so any view class at this id passes the lookup.
   */
  @NonNull
  public final View coinCover;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinIconName;

  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final LinearLayout iconsLayout;

  @NonNull
  public final HCButton okBtn;

  @NonNull
  public final View premiumCover;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final TextView premiumIconName;

  @NonNull
  public final RelativeLayout premiumLayout;

  @NonNull
  public final Switch switchCoin;

  @NonNull
  public final Switch switchPremium;

  /**
   * Private so instances come only from bind, after every argument has been checked as non-null.
   */
  private PremiumCoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appIconTitle,
      @NonNull View coinCover, @NonNull ImageView coinIcon, @NonNull TextView coinIconName,
      @NonNull RelativeLayout coinLayout, @NonNull LinearLayout iconsLayout,
      @NonNull HCButton okBtn, @NonNull View premiumCover, @NonNull ImageView premiumIcon,
      @NonNull TextView premiumIconName, @NonNull RelativeLayout premiumLayout,
      @NonNull Switch switchCoin, @NonNull Switch switchPremium) {
    this.rootView = rootView;
    this.appIconTitle = appIconTitle;
    this.coinCover = coinCover;
    this.coinIcon = coinIcon;
    this.coinIconName = coinIconName;
    this.coinLayout = coinLayout;
    this.iconsLayout = iconsLayout;
    this.okBtn = okBtn;
    this.premiumCover = premiumCover;
    this.premiumIcon = premiumIcon;
    this.premiumIconName = premiumIconName;
    this.premiumLayout = premiumLayout;
    this.switchCoin = switchCoin;
    this.switchPremium = switchPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; the later parent.addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558680, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumCoinBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break the message names exactly the view that
    // was missing. The order of the steps decides which id is reported when several are absent:
    // with both switches gone, the switchCoin id is reported.
    missingId: {
      id = 2131361974;
      TextView appIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (appIconTitle == null) {
        break missingId;
      }

      id = 2131362493;
      View coinCover = ViewBindings.findChildViewById(rootView, id);
      if (coinCover == null) {
        break missingId;
      }

      id = 2131362494;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = 2131362495;
      TextView coinIconName = ViewBindings.findChildViewById(rootView, id);
      if (coinIconName == null) {
        break missingId;
      }

      id = 2131362498;
      RelativeLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = 2131363428;
      LinearLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = 2131364249;
      // The result type is inferred from the variable, so a view at this id that is not an
      // HCButton throws ClassCastException rather than the missing-view error.
      HCButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = 2131364435;
      View premiumCover = ViewBindings.findChildViewById(rootView, id);
      if (premiumCover == null) {
        break missingId;
      }

      id = 2131364441;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = 2131364442;
      TextView premiumIconName = ViewBindings.findChildViewById(rootView, id);
      if (premiumIconName == null) {
        break missingId;
      }

      id = 2131364445;
      RelativeLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = 2131365293;
      Switch switchCoin = ViewBindings.findChildViewById(rootView, id);
      if (switchCoin == null) {
        break missingId;
      }

      id = 2131365299;
      Switch switchPremium = ViewBindings.findChildViewById(rootView, id);
      if (switchPremium == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException after all thirteen lookups have passed.
      return new PremiumCoinBinding((ConstraintLayout) rootView, appIconTitle, coinCover, coinIcon,
          coinIconName, coinLayout, iconsLayout, okBtn, premiumCover, premiumIcon, premiumIconName,
          premiumLayout, switchCoin, switchPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
