/*
 * Looks up the price panel's three PriceLayout options, its card and its mask by id, stores them
 * in the panel's fields, and clears them again in unbind. Each lookup throws with a message naming
 * the field if the id is absent or the view has another type.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class TypedPriceLayout_ViewBinding implements Unbinder {
  private TypedPriceLayout target;

  @UiThread
  public TypedPriceLayout_ViewBinding(TypedPriceLayout target) {
    // The panel is both the target and the search root, so only its own descendants are searched.
    this(target, target);
  }

  @UiThread
  public TypedPriceLayout_ViewBinding(TypedPriceLayout target, View source) {
    this.target = target;

    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", PriceLayout.class);
    target.mMonths = Utils.findRequiredViewAsType(source, R.id.months, "field 'mMonths'", PriceLayout.class);
    target.mOneMonth = Utils.findRequiredViewAsType(source, R.id.one_month, "field 'mOneMonth'", PriceLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mMaskForExchange = Utils.findRequiredViewAsType(source, R.id.mask_for_exchange, "field 'mMaskForExchange'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypedPriceLayout target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYear = null;
    target.mMonths = null;
    target.mOneMonth = null;
    target.mCardView = null;
    target.mMaskForExchange = null;
  }
}
