// The first commit has no PriceLayout2_ViewBinding; written once by butterknife-compiler 10.2.3 from PriceLayout2's annotations (the build compiles the first commit's own *_ViewBinding classes and runs no processor).
// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the six views of a PriceLayout2 once and writes them into its fields; unbind nulls them
 * again, and each instance serves one target.
 */
public class PriceLayout2_ViewBinding implements Unbinder {
  private PriceLayout2 target;

  @UiThread
  public PriceLayout2_ViewBinding(PriceLayout2 target) {
    // With no separate source, the lookups search the target view's own tree.
    this(target, target);
  }

  @UiThread
  public PriceLayout2_ViewBinding(PriceLayout2 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent or the view is not of the given
    // class, so the layout has to carry all six ids with these types.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ImageView.class);
    target.mTvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOrignalPrice'", TextView.class);
    target.mTvPeroid = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeroid'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceLayout2 target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the six fields are null, so PriceLayout2 code that reads them must not run once
    // unbound.
    target.mIvBanner = null;
    target.mTvOrignalPrice = null;
    target.mTvPeroid = null;
    target.mTvPrice = null;
    target.mArrow = null;
    target.mCardView = null;
  }
}
