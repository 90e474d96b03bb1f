/*
 * Data binding base for a layout with a change row, minus and plus controls built from
 * RCRelativeLayout with their icons, a title text and a time text. The constructor stores the
 * seven views as public final fields in the order they are declared. Inflate and bind overloads
 * without a component use DataBindingUtil's default one and forward to the deprecated overloads.
 * Those pass the layout resource id to ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class PlayCountBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final RCRelativeLayout minus;

  @NonNull
  public final ImageView minusIcon;

  @NonNull
  public final TextView playcountTitle;

  @NonNull
  public final RCRelativeLayout plus;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView timeTxt;

  /**
   * Parameters are positional and several share a type. Swapping minusIcon and plusIcon, or
   * playcountTitle and timeTxt, would compile but bind the wrong views, so callers must keep this
   * order.
   */
  protected PlayCountBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout changeLayout, RCRelativeLayout minus, ImageView minusIcon,
      TextView playcountTitle, RCRelativeLayout plus, ImageView plusIcon, TextView timeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLayout = changeLayout;
    this.minus = minus;
    this.minusIcon = minusIcon;
    this.playcountTitle = playcountTitle;
    this.plus = plus;
    this.plusIcon = plusIcon;
    this.timeTxt = timeTxt;
  }

  @NonNull
  public static PlayCountBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayCountBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCountBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayCountBinding2>inflateInternal(inflater, 2131559694, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayCountBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no ViewGroup against which its layout attributes can
    // be turned into LayoutParams; use the three-argument overload to supply one.
    return ViewDataBinding.<PlayCountBinding2>inflateInternal(inflater, 2131559694, null, false, component);
  }

  public static PlayCountBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCountBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (PlayCountBinding2)bind(component, view, 2131559694);
  }
}
