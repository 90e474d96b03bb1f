/*
 * Binds the views of a special-sale screen into fields of SpecialSaleActivity using ButterKnife
 * helpers, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument constructor can search any root view. The binding
 * keeps a reference to the activity it filled so that unbind can null the same fields. Unbind must
 * run at most once, because a second call throws.
 */
package com.teltatro.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ArcView;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class SpecialSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to the target by the constructor and nulled by unbind; a null value is how a repeated
   * unbind is detected.
   */
  private SpecialSaleActivity activity;

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set
    // before this runs, or the lookups find nothing and the fields stay null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target, View source) {
    this.activity = target;

    // Optional lookups leave a field null instead of failing when the layout lacks the id, so the
    // activity has to null-check these fields. A view of the wrong class still fails with an
    // exception.
    target.headerBar = Utils.findOptionalViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    // A plain findViewById with no expected class and no description; the field is null when the
    // id is absent.
    target.step = source.findViewById(R.id.step);
    target.mProductUsedPrice = Utils.findOptionalViewAsType(source, R.id.product_used_price, "field 'mProductUsedPrice'", TextView.class);
    target.mHeadStep = source.findViewById(R.id.head_step);
    target.mHeaderPriceoffTitle = Utils.findOptionalViewAsType(source, R.id.header_priceoff_title, "field 'mHeaderPriceoffTitle'", AppCompatTextView.class);
    target.mRemainDays = Utils.findOptionalViewAsType(source, R.id.remain_days, "field 'mRemainDays'", AppCompatTextView.class);
    target.mCountDown = Utils.findOptionalViewAsType(source, R.id.count_down, "field 'mCountDown'", CountDownTextView.class);
    target.mFlashSaleLayout = Utils.findOptionalViewAsType(source, R.id.flash_sale_layout, "field 'mFlashSaleLayout'", RCRelativeLayout.class);
    target.mHeaderLayout = Utils.findOptionalViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mMainDesc = Utils.findOptionalViewAsType(source, R.id.main_desc, "field 'mMainDesc'", TextView.class);
    target.mArrowInCard = Utils.findOptionalViewAsType(source, R.id.arrow_in_card, "field 'mArrowInCard'", ArcView.class);
    target.mInfoCard = Utils.findOptionalViewAsType(source, R.id.info_card, "field 'mInfoCard'", RCRelativeLayout.class);
    target.mProductName = Utils.findOptionalViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findOptionalViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mTextLayout = Utils.findOptionalViewAsType(source, R.id.text_layout, "field 'mTextLayout'", LinearLayout.class);
    target.mDot1 = Utils.findOptionalViewAsType(source, R.id.dot_1, "field 'mDot1'", RCRelativeLayout.class);
    target.mNote1 = Utils.findOptionalViewAsType(source, R.id.note_1, "field 'mNote1'", TextView.class);
    target.mDot2 = Utils.findOptionalViewAsType(source, R.id.dot_2, "field 'mDot2'", RCRelativeLayout.class);
    target.mNote2 = Utils.findOptionalViewAsType(source, R.id.note_2, "field 'mNote2'", TextView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", HCProgressBar.class);
    target.mRestoreBtn = Utils.findOptionalViewAsType(source, R.id.restore_btn, "field 'mRestoreBtn'", RCRelativeLayout.class);
    target.mRestoreLayout = Utils.findOptionalViewAsType(source, R.id.restore_layout, "field 'mRestoreLayout'", RCRelativeLayout.class);
    target.mScrollView = Utils.findOptionalViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.renewDetail = Utils.findOptionalViewAsType(source, R.id.renew_detail, "field 'renewDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialSaleActivity target = this.activity;
    // A second unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity once unbind
    // returns.
    this.activity = null;

    // Nulling every bound field drops the activity's references to the view tree, so code that
    // runs after unbind must not use these fields.
    target.headerBar = null;
    target.step = null;
    target.mProductUsedPrice = null;
    target.mHeadStep = null;
    target.mHeaderPriceoffTitle = null;
    target.mRemainDays = null;
    target.mCountDown = null;
    target.mFlashSaleLayout = null;
    target.mHeaderLayout = null;
    target.mMainDesc = null;
    target.mArrowInCard = null;
    target.mInfoCard = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mTextLayout = null;
    target.mDot1 = null;
    target.mNote1 = null;
    target.mDot2 = null;
    target.mNote2 = null;
    target.mProgressBar = null;
    target.mRestoreBtn = null;
    target.mRestoreLayout = null;
    target.mScrollView = null;
    target.renewDetail = null;
  }
}
