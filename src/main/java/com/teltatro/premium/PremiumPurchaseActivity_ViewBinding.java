/*
 * Connects the premium purchase screen's layout views to the activity's fields, one required
 * lookup per view id, and releases them again. Construction does every lookup at once against a
 * root view, the window's decor view by default, so the layout must already be set on the
 * activity. unbind reverses this by nulling each field and the stored activity; the stored
 * activity doubles as the marker that bindings are still live, so a second unbind throws.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class PremiumPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have been cleared.
   */
  private PremiumPurchaseActivity activity;

  @UiThread
  public PremiumPurchaseActivity_ViewBinding(PremiumPurchaseActivity target) {
    // Uses the window's decor view as root, which contains the content set by setContentView, so
    // each id below is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumPurchaseActivity_ViewBinding(PremiumPurchaseActivity target, View source) {
    this.activity = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view is not of the given class; the activity is then left partly bound, since
    // earlier assignments already happened.
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    target.mTvPremiumplusTab = Utils.findRequiredViewAsType(source, R.id.tv_premiumplus_tab, "field 'mTvPremiumplusTab'", TextView.class);
    target.mTabPremiumPlus = Utils.findRequiredViewAsType(source, R.id.premiumplus_tab_item, "field 'mTabPremiumPlus'", FrameLayout.class);
    target.mTvPremiumTab = Utils.findRequiredViewAsType(source, R.id.tv_premium_tab, "field 'mTvPremiumTab'", TextView.class);
    target.mTabPremium = Utils.findRequiredViewAsType(source, R.id.premium_tab_item, "field 'mTabPremium'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mGetTitle = Utils.findRequiredViewAsType(source, R.id.get_title, "field 'mGetTitle'", TextView.class);
    target.mWhatList = Utils.findRequiredViewAsType(source, R.id.what_list, "field 'mWhatList'", ExtendListView.class);
    target.mGetContainer = Utils.findRequiredViewAsType(source, R.id.get_container, "field 'mGetContainer'", RCRelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", FrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    target.mViewPagerMask = Utils.findRequiredViewAsType(source, R.id.view_pager_mask, "field 'mViewPagerMask'", FrameLayout.class);
    target.mRestoreBtn = Utils.findRequiredViewAsType(source, R.id.restore_btn, "field 'mRestoreBtn'", RCRelativeLayout.class);
    target.mRestoreLayout = Utils.findRequiredViewAsType(source, R.id.restore_layout, "field 'mRestoreLayout'", RCRelativeLayout.class);
    target.mInfoArrowImg = Utils.findRequiredViewAsType(source, R.id.info_arrow_img, "field 'mInfoArrowImg'", ImageView.class);
    target.mInfoArrowBtn = Utils.findRequiredViewAsType(source, R.id.info_arrow_btn, "field 'mInfoArrowBtn'", FrameLayout.class);
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'mInfoTxt'", TextView.class);
    target.mInfoWindowContainer = Utils.findRequiredViewAsType(source, R.id.info_window_container, "field 'mInfoWindowContainer'", RelativeLayout.class);
    // mInfoStep is looked up without a type, so any View with this id is accepted.
    target.mInfoStep = Utils.findRequiredView(source, R.id.info_step, "field 'mInfoStep'");
    target.mHeaderPriceoffTitle = Utils.findRequiredViewAsType(source, R.id.header_priceoff_title, "field 'mHeaderPriceoffTitle'", TextView.class);
    target.mRemainDays = Utils.findRequiredViewAsType(source, R.id.remain_days, "field 'mRemainDays'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", CountDownTextView.class);
    // Last binding; a new field on the activity needs both a lookup here and a matching null
    // assignment in unbind.
    target.mFlashSaleLayout = Utils.findRequiredViewAsType(source, R.id.flash_sale_layout, "field 'mFlashSaleLayout'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumPurchaseActivity target = this.activity;
    // Throws on a repeated call because the first call set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips if unbind is reached again.
    this.activity = null;

    // Nulling each view field lets the views be collected even while the activity object stays
    // referenced.
    target.mHeaderImg = null;
    target.mTvPremiumplusTab = null;
    target.mTabPremiumPlus = null;
    target.mTvPremiumTab = null;
    target.mTabPremium = null;
    target.mTabLayout = null;
    target.mHeaderTitle = null;
    target.mViewPager = null;
    target.mGetTitle = null;
    target.mWhatList = null;
    target.mGetContainer = null;
    target.mScrollView = null;
    target.mIvClose = null;
    target.mLoading = null;
    target.mViewPagerMask = null;
    target.mRestoreBtn = null;
    target.mRestoreLayout = null;
    target.mInfoArrowImg = null;
    target.mInfoArrowBtn = null;
    target.mInfoTxt = null;
    target.mInfoWindowContainer = null;
    target.mInfoStep = null;
    target.mHeaderPriceoffTitle = null;
    target.mRemainDays = null;
    target.mHeaderLayout = null;
    target.mCountDown = null;
    target.mFlashSaleLayout = null;
  }
}
