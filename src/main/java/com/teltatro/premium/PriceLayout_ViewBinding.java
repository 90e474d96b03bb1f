/*
 * Looks up six child views of a price layout by id, stores them in the layout's fields, and clears
 * them again in unbind. Each lookup throws with a message naming the field if the id is absent or
 * the view has another type, and unbind may run only once.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class PriceLayout_ViewBinding implements Unbinder {
  private PriceLayout target;

  @UiThread
  public PriceLayout_ViewBinding(PriceLayout target) {
    // The layout is both the target and the search root, so views are found among its own
    // descendants.
    this(target, target);
  }

  @UiThread
  public PriceLayout_ViewBinding(PriceLayout target, View source) {
    this.target = target;

    target.mTvPeroid = Utils.findRequiredViewAsType(source, R.id.tv_peroid, "field 'mTvPeroid'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'mTvOrignalPrice'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceLayout target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPeroid = null;
    target.mArrow = null;
    target.mTvPrice = null;
    target.mTvOrignalPrice = null;
    target.mCardView = null;
    target.mIvBanner = null;
  }
}
