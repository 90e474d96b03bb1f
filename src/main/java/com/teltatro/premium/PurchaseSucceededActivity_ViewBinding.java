/*
 * Wires the activity's four view fields to views in a layout. Each lookup requires the id to exist
 * with the given type, and otherwise throws with the quoted field name in the message. The
 * one-argument constructor searches the window's decor view. unbind clears all four fields and can
 * succeed only once.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.GoldenFlowTextView;

public class PurchaseSucceededActivity_ViewBinding implements Unbinder {
  private PurchaseSucceededActivity target;

  @UiThread
  public PurchaseSucceededActivity_ViewBinding(PurchaseSucceededActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseSucceededActivity_ViewBinding(PurchaseSucceededActivity target, View source) {
    this.target = target;

    target.mBgHeader = Utils.findRequiredViewAsType(source, R.id.bg_header, "field 'mBgHeader'", ImageView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mTvPremiumInfo = Utils.findRequiredViewAsType(source, R.id.tv_premiumInfo, "field 'mTvPremiumInfo'", GoldenFlowTextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSucceededActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.mBgHeader = null;
    target.mBg = null;
    target.mTvPremiumInfo = null;
    target.mOkBtn = null;
  }
}
