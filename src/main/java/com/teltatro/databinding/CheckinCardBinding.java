/*
 * Declares the typed fields and factories for a check-in card layout, which holds a button, a
 * card, an image and a title. Each inflate overload ends in ViewDataBinding.inflateInternal, and
 * each bind overload ends in ViewDataBinding.bind, all with the same layout resource id. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). A concrete
 * subclass calls the protected constructor to fill the four final fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

@SuppressWarnings("deprecation")
public abstract class CheckinCardBinding extends ViewDataBinding {
  @NonNull
  public final HCButton button;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView checkin;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in the order button, card, checkin, title.
   */
  protected CheckinCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton button, CardView card, ImageView checkin, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.card = card;
    this.checkin = checkin;
    this.title = title;
  }

  @NonNull
  public static CheckinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, 2131558640, null, false, component);
  }

  @NonNull
  public static CheckinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root as it is created.
    return ViewDataBinding.<CheckinCardBinding>inflateInternal(inflater, 2131558640, root, attachToRoot, component);
  }

  public static CheckinCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckinCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated separately; the cast assumes the view comes from this same
    // layout id.
    return (CheckinCardBinding)bind(component, view, 2131558640);
  }
}
