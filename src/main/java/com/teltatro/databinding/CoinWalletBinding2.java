/*
 * Holds typed references to eight views of one data-bound layout and creates them by inflating or
 * binding that layout through the data binding library. The abstract class only stores the views.
 * A concrete subclass built by DataBindingUtil finds them and passes them to the protected
 * constructor. Every inflate overload ends in inflateInternal, and both bind overloads end in
 * ViewDataBinding.bind, all with the same layout constant, so the three literals must stay equal.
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
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class CoinWalletBinding2 extends ViewDataBinding {
  @NonNull
  public final CoinWallet coinWallet;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final View headerBar;

  @NonNull
  public final View headerLine;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Called by the concrete subclass once it has located each view; _localFieldCount tells the base
   * class how many observable fields it will track. The parameter gradientBg2 is stored in the
   * field gradientBg, so the name difference is harmless.
   */
  protected CoinWalletBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CoinWallet coinWallet, LinearLayout contentContainer, GradientLayout gradientBg2, View headerBar,
      View headerLine, HCButton nextBtn, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinWallet = coinWallet;
    this.contentContainer = contentContainer;
    this.gradientBg = gradientBg2;
    this.headerBar = headerBar;
    this.headerLine = headerLine;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static CoinWalletBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil currently holds, then takes the detached
    // two-argument path below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinWalletBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets LayoutInflater build layout params for the new view even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinWalletBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoinWalletBinding2>inflateInternal(inflater, 2131558754, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinWalletBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view comes back detached and without layout params from any
    // parent, so the caller must supply them when adding it.
    return ViewDataBinding.<CoinWalletBinding2>inflateInternal(inflater, 2131558754, null, false, component);
  }

  public static CoinWalletBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinWalletBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout constant as the inflate overloads, so a view created by them can be
    // rebound here.
    return (CoinWalletBinding2)bind(component, view, 2131558754);
  }
}
