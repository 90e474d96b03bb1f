/*
 * Declares the five view fields of the price layout, three PriceLayout options plus a holder and a
 * mask, and the static methods that create a binding for it. Inflate overloads lacking a component
 * take the default one and all route through inflateInternal with R.layout.layout_price_layout;
 * bind overloads wrap a view already inflated from that layout. The concrete subclass returned by
 * the library fills the fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.premium.PriceLayout;

public abstract class PriceOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutHolder;

  @NonNull
  public final FrameLayout maskForExchange;

  @NonNull
  public final PriceLayout months;

  @NonNull
  public final PriceLayout oneMonth;

  @NonNull
  public final PriceLayout year;

  protected PriceOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHolder, FrameLayout maskForExchange, PriceLayout months,
      PriceLayout oneMonth, PriceLayout year) {
    // The component, root and observed field count go to ViewDataBinding before the views are
    // stored in the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHolder = layoutHolder;
    this.maskForExchange = maskForExchange;
    this.months = months;
    this.oneMonth = oneMonth;
    this.year = year;
  }

  @NonNull
  public static PriceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on R.layout.layout_price_layout mapping to a PriceOptionsBinding subclass.
    return ViewDataBinding.<PriceOptionsBinding>inflateInternal(inflater, R.layout.layout_price_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceOptionsBinding>inflateInternal(inflater, R.layout.layout_price_layout, null, false, component);
  }

  public static PriceOptionsBinding bind(@NonNull View view) {
    // Falls back to the default binding component, as the inflate overloads do, when the caller
    // has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view.
    return (PriceOptionsBinding)bind(component, view, R.layout.layout_price_layout);
  }
}
