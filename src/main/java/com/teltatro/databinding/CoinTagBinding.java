/*
 * Declares the typed view fields of a data-binding layout that holds an icon, a name label, a coin
 * price label, a state frame and a tag view, plus static factories that build it. Each overload
 * without a component argument fills in DataBindingUtil's default component and falls through to a
 * deprecated overload. Those call ViewDataBinding with one fixed layout resource, either to
 * inflate a new view or to bind an existing one. The fields are final and set once through the
 * protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.streak.view.CoinPriceLabel;
import com.zalsalix.ui.common.TagView3;

public abstract class CoinTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView appIconName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CoinPriceLabel coinPriceLabel;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final TagView3 tagView;

  /**
   * Fields are filled by position, and priceLabel and tagview become coinPriceLabel and tagView. A
   * subclass must therefore pass views in exactly this order.
   */
  protected CoinTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appIconName, ImageView icon, CoinPriceLabel priceLabel, FrameLayout stateLayout,
      TagView3 tagview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconName = appIconName;
    this.icon = icon;
    this.coinPriceLabel = priceLabel;
    this.stateLayout = stateLayout;
    this.tagView = tagview;
  }

  @NonNull
  public static CoinTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload here uses the same integer, so they must all change together
    // or inflate and bind will refer to different layouts.
    return ViewDataBinding.<CoinTagBinding>inflateInternal(inflater, 2131558971, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoinTagBinding>inflateInternal(inflater, 2131558971, null, false, component);
  }

  public static CoinTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinTagBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast down. This assumes the
    // view was inflated from the same layout resource.
    return (CoinTagBinding)bind(component, view, 2131558971);
  }
}
