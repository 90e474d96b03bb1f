/*
 * Binds the user center fragment's views onto the fragment's fields by resource id and releases
 * them again. The constructor looks up each view under the given root and writes it into the
 * fragment. unbind() nulls the same fields and the stored fragment reference, so a binding can be
 * cleared only once.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.ActiveDaysView;
import com.teltatro.views.BadgeView;
import com.teltatro.views.UserIDCard;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Holds the fragment between construction and unbind(); a null target marks the binding as already
 * cleared.
 */
public class UserCenter2Fragment_ViewBinding implements Unbinder {
  private UserCenter2Fragment target;

  /**
   * Must run on the UI thread with a source view whose layout contains every id below.
   * ButterKnife's required lookups throw IllegalStateException if an id is missing or, for the
   * typed lookups, if the view has another class; the message names the field quoted in the string
   * argument.
   */
  @UiThread
  public UserCenter2Fragment_ViewBinding(UserCenter2Fragment target, View source) {
    this.target = target;

    // mHeadStep and mBellRedDot keep the plain View type, so they are found without a class check.
    target.mHeadStep = Utils.findRequiredView(source, R.id.head_step, "field 'mHeadStep'");
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSetting'", ImageView.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.setting_btn, "field 'mSettingBtn'", RelativeLayout.class);
    target.mBell = Utils.findRequiredViewAsType(source, R.id.bell, "field 'mBell'", ImageView.class);
    target.mBellRedDot = Utils.findRequiredView(source, R.id.bell_red_dot, "field 'mBellRedDot'");
    target.mBellBtn = Utils.findRequiredViewAsType(source, R.id.bell_btn, "field 'mBellBtn'", RelativeLayout.class);
    target.mUserIdCard = Utils.findRequiredViewAsType(source, R.id.user_id_card, "field 'mUserIdCard'", UserIDCard.class);
    target.mUserGuideLayout = Utils.findRequiredViewAsType(source, R.id.user_guide_layout, "field 'mUserGuideLayout'", RCRelativeLayout.class);
    target.mActiveDays = Utils.findRequiredViewAsType(source, R.id.active_days, "field 'mActiveDays'", ActiveDaysView.class);
    target.mActiveDayLayout = Utils.findRequiredViewAsType(source, R.id.active_day_layout, "field 'mActiveDayLayout'", FrameLayout.class);
    target.mBadgeLayout = Utils.findRequiredViewAsType(source, R.id.badge_layout, "field 'mBadgeLayout'", FrameLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", RelativeLayout.class);
    target.mUserScrollView = Utils.findRequiredViewAsType(source, R.id.user_scroll_view, "field 'mUserScrollView'", NestedScrollView.class);
    target.mBadgeRv = Utils.findRequiredViewAsType(source, R.id.badge_rv, "field 'mBadgeRv'", RecyclerView.class);
    target.mNoBadge = Utils.findRequiredViewAsType(source, R.id.no_badge, "field 'mNoBadge'", TextView.class);
    target.mDebug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'mDebug'", TextView.class);
    target.mBtnInGiftCard = Utils.findRequiredViewAsType(source, R.id.btn_in_gift_card, "field 'mBtnInGiftCard'", ImageView.class);
    target.mSaleCard = Utils.findRequiredViewAsType(source, R.id.sale_card, "field 'mSaleCard'", RCRelativeLayout.class);
    target.mGiftInCard = Utils.findRequiredViewAsType(source, R.id.gift_in_card, "field 'mGiftInCard'", AppCompatImageView.class);
    target.mSaleCardLayout = Utils.findRequiredViewAsType(source, R.id.sale_card_layout, "field 'mSaleCardLayout'", FrameLayout.class);
    target.mCoinInGift = Utils.findRequiredViewAsType(source, R.id.coin_in_gift, "field 'mCoinInGift'", AppCompatImageView.class);
    target.mLifetimeBadge = Utils.findRequiredViewAsType(source, R.id.lifetime_badge, "field 'mLifetimeBadge'", BadgeView.class);
    // salelayout is bound from sale_layout, which is a different view from sale_card_layout bound
    // to mSaleCardLayout above.
    target.salelayout = Utils.findRequiredViewAsType(source, R.id.sale_layout, "field 'salelayout'", FrameLayout.class);
  }

  /**
   * Reads the target into a local before clearing the field, so the nulling below still has the
   * fragment. A second call finds null and throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenter2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // on to it; the fields must be bound again before they are read.
    target.mHeadStep = null;
    target.mSetting = null;
    target.mSettingBtn = null;
    target.mBell = null;
    target.mBellRedDot = null;
    target.mBellBtn = null;
    target.mUserIdCard = null;
    target.mUserGuideLayout = null;
    target.mActiveDays = null;
    target.mActiveDayLayout = null;
    target.mBadgeLayout = null;
    target.mScrollLayout = null;
    target.mUserScrollView = null;
    target.mBadgeRv = null;
    target.mNoBadge = null;
    target.mDebug = null;
    target.mBtnInGiftCard = null;
    target.mSaleCard = null;
    target.mGiftInCard = null;
    target.mSaleCardLayout = null;
    target.mCoinInGift = null;
    target.mLifetimeBadge = null;
    target.salelayout = null;
  }
}
