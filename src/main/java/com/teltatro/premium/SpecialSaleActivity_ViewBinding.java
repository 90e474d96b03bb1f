/*
 * Looks up each bound view of SpecialSaleActivity by id in a root view and assigns it to the
 * matching field. findRequiredViewAsType throws with the quoted field name when the view is
 * missing or has another type. unbind clears those fields and the stored target.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;

public class SpecialSaleActivity_ViewBinding implements Unbinder {
  private SpecialSaleActivity target;

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target, View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.special_sale_header, "field 'headerBar'", HeaderBar.class);
    target.mMainDesc = Utils.findRequiredViewAsType(source, R.id.main_desc, "field 'mMainDesc'", TextView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", CountDownTextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", GradientTextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductUsedPrice = Utils.findRequiredViewAsType(source, R.id.product_used_price, "field 'mProductUsedPrice'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", HCProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSaleActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the unbinder keeps no reference to the activity once it
    // returns.
    this.target = null;

    target.headerBar = null;
    target.mMainDesc = null;
    target.mCountDown = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mProductUsedPrice = null;
    target.mProgressBar = null;
    target.mScrollView = null;
  }
}
