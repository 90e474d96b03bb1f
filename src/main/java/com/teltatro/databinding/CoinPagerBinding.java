/*
 * Abstract data binding that keeps six views of one layout as public final fields set once by the
 * constructor: a CoinWallet, a GradientLayout, two header Views, an HCButton and a
 * NoSlideViewPager. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, all with the same layout resource. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(), so the deprecated forms matter
 * only when another component is wanted.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.iap.view.CoinWallet;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NoSlideViewPager;
import com.zalsalix.ui.common.HCButton;

public abstract class CoinPagerBinding extends ViewDataBinding {
  @NonNull
  public final CoinWallet coinWallet;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final View headerBar;

  @NonNull
  public final View headerLine;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final NoSlideViewPager viewPager;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the views are stored as given, with
   * gradientBg2 landing in the gradientBg field.
   */
  protected CoinPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoinWallet coinWallet, GradientLayout gradientBg2, View headerBar, View headerLine,
      HCButton nextBtn, NoSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinWallet = coinWallet;
    this.gradientBg = gradientBg2;
    this.headerBar = headerBar;
    this.headerLine = headerLine;
    this.nextBtn = nextBtn;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CoinPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, the same one the three-argument inflate and
    // bind(View) pick, so all of these routes share it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoinPagerBinding>inflateInternal(inflater, 2131558761, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Matches the four-argument inflate with no parent and attach false, so the root comes back
    // unattached and without layout params from a parent.
    return ViewDataBinding.<CoinPagerBinding>inflateInternal(inflater, 2131558761, null, false, component);
  }

  public static CoinPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoinPagerBinding)bind(component, view, 2131558761);
  }
}
