/*
 * Connects RateBar's three view fields to the views with matching ids under a source view, and
 * clears them again on unbind. The single-argument constructor searches the RateBar itself.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class RateBar_ViewBinding implements Unbinder {
  private RateBar target;

  @UiThread
  public RateBar_ViewBinding(RateBar target) {
    this(target, target);
  }

  @UiThread
  public RateBar_ViewBinding(RateBar target, View source) {
    this.target = target;

    target.mRateView = Utils.findRequiredViewAsType(source, R.id.stars, "field 'mRateView'", RateStarView.class);
    target.mRateBarContainer = Utils.findRequiredView(source, R.id.rate_bar_container, "field 'mRateBarContainer'");
    target.mSingleStar = Utils.findRequiredViewAsType(source, R.id.single_star, "field 'mSingleStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateBar target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRateView = null;
    target.mRateBarContainer = null;
    target.mSingleStar = null;
  }
}
