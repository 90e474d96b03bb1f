/*
 * Exposes fifteen views of one data-bound layout as final fields. Among them are a RecyclerView,
 * an AlwaysHoriontalRecyclerView, a progress bar, a button, several LinearLayout sections and
 * custom views such as CoinWallet and HeaderBar. Instances come from the inflate overloads or from
 * bind. All of them reach ViewDataBinding with one fixed layout id, and DataBindingUtil's default
 * component is used when none is passed. Because the class is abstract, the data binding runtime
 * creates the object and passes each view to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.iap.view.CoinWallet;
import com.teltatro.iap.view.IAPCoinLayout;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.streak.view.AppIconShopItem;
import com.teltatro.streak.view.CoinItemCard;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public abstract class IapCoinShopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appIconLayout;

  @NonNull
  public final AppIconShopItem coinAppIcon;

  @NonNull
  public final LinearLayout coinLayout;

  /**
   * Typed only as View, so methods of any subclass need a cast.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final IAPCoinLayout ipaCoins;

  @NonNull
  public final RecyclerView premiumBags;

  @NonNull
  public final LinearLayout premiumExclusiveLayout;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final HCButton restore;

  @NonNull
  public final LinearLayout sheildLayout;

  @NonNull
  public final CoinItemCard sheildView;

  @NonNull
  public final AlwaysHoriontalRecyclerView userBags;

  @NonNull
  public final TextView userItemTitle;

  @NonNull
  public final CoinWallet wallet;

  /**
   * Parameters follow the alphabetical order of the field names. Four are LinearLayout and two are
   * plain View-based containers, so a reordered argument list could still compile while wiring the
   * wrong view to a field.
   */
  protected IapCoinShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appIconLayout, AppIconShopItem coinAppIcon, LinearLayout coinLayout, View footer,
      HeaderBar headerBar, IAPCoinLayout ipaCoins, RecyclerView premiumBags,
      LinearLayout premiumExclusiveLayout, HCProgressBar progressBar, HCButton restore,
      LinearLayout sheildLayout, CoinItemCard sheildView, AlwaysHoriontalRecyclerView userBags,
      TextView userItemTitle, CoinWallet wallet) {
    // The superclass is set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconLayout = appIconLayout;
    this.coinAppIcon = coinAppIcon;
    this.coinLayout = coinLayout;
    this.footer = footer;
    this.headerBar = headerBar;
    this.ipaCoins = ipaCoins;
    this.premiumBags = premiumBags;
    this.premiumExclusiveLayout = premiumExclusiveLayout;
    this.progressBar = progressBar;
    this.restore = restore;
    this.sheildLayout = sheildLayout;
    this.sheildView = sheildView;
    this.userBags = userBags;
    this.userItemTitle = userItemTitle;
    this.wallet = wallet;
  }

  @NonNull
  public static IapCoinShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IapCoinShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IapCoinShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the one in the other inflate and bind methods, or the methods
    // would disagree on which layout this binding covers.
    return ViewDataBinding.<IapCoinShopBinding>inflateInternal(inflater, 2131558585, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IapCoinShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<IapCoinShopBinding>inflateInternal(inflater, 2131558585, null, false, component);
  }

  public static IapCoinShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IapCoinShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds with the same layout id as inflation, and the cast narrows the runtime's base-type
    // result to this class.
    return (IapCoinShopBinding)bind(component, view, 2131558585);
  }
}
