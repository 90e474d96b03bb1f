/*
 * Binds the icon, price label, title and warning views of a coin price dialog layout. It offers
 * the same inflate and bind entry points as the other data-binding classes. The short inflate
 * overloads fill in the default binding component and delegate to the deprecated overloads. Those
 * overloads call inflateInternal with one fixed layout id, and bind looks up the binding for an
 * existing view under that same id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.streak.view.CoinPriceLabel;

public abstract class CoinPriceDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CoinPriceLabel price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  /**
   * Receives the four views in a fixed order (icon, price, title, warning); a subclass that swaps
   * two of them would assign views to the wrong fields.
   */
  protected CoinPriceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CoinPriceLabel price, TextView title, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.price = price;
    this.title = title;
    this.warning = warning;
  }

  @NonNull
  public static CoinPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A caller with a parent should usually pass attachToRoot false inside adapters or dialogs and
    // add the view itself; root still supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in both inflate paths and in bind, and all three must change
    // together.
    return ViewDataBinding.<CoinPriceDialogBinding>inflateInternal(inflater, 2131559282, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so any layout params declared on the root element are not
    // applied.
    return ViewDataBinding.<CoinPriceDialogBinding>inflateInternal(inflater, 2131559282, null, false, component);
  }

  public static CoinPriceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinPriceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class; it is valid only for views inflated from this dialog
    // layout.
    return (CoinPriceDialogBinding)bind(component, view, 2131559282);
  }
}
