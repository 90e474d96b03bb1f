/*
 * Gives typed access to the views of the layout_coin_gain_view layout through data binding. Every
 * inflate and bind overload ends in a ViewDataBinding helper keyed on that one layout id, and that
 * helper builds the concrete subclass that fills the four public view fields. The shorter
 * overloads only add the default binding component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

/**
 * Abstract, so instances come only from the static inflate and bind methods, which return the
 * subclass the data binding runtime registers for this layout.
 */
public abstract class CoinItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final TextView coinInfo;

  @NonNull
  public final LottieAnimationView coinItemLottie;

  @NonNull
  public final View step;

  /**
   * Hands the component, the root and the count of observed local fields to ViewDataBinding, then
   * keeps the views found in the layout, which the subclass supplies.
   */
  protected CoinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bg, TextView coinInfo, LottieAnimationView coinItemLottie,
      View step) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bg;
    this.coinInfo = coinInfo;
    this.coinItemLottie = coinItemLottie;
    this.step = step;
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_coin_gain_view under root and binds it in one step; the helper's result is
    // typed as this class.
    return ViewDataBinding.<CoinItemBinding>inflateInternal(inflater, R.layout.layout_coin_gain_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoinItemBinding>inflateInternal(inflater, R.layout.layout_coin_gain_view, null, false, component);
  }

  public static CoinItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoinItemBinding)bind(component, view, R.layout.layout_coin_gain_view);
  }
}
