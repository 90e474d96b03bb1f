package com.teltatro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teltatro.iap.view.IAPCoinItemView;

/**
 * Typed handle to the views of R.layout.iap_coin_select: the three coin packs and the selection
 * mark over each; IapCoinItemBinding finds the views and hands them to the constructor.
 */
public abstract class IapCoinSelectBinding extends ViewDataBinding {
  @NonNull
  public final IAPCoinItemView coin1;

  @NonNull
  public final IAPCoinItemView coin2;

  @NonNull
  public final IAPCoinItemView coin3;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final ImageView select3;

  protected IapCoinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IAPCoinItemView coin1, IAPCoinItemView coin2, IAPCoinItemView coin3, ImageView select1,
      ImageView select2, ImageView select3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
  }
}
