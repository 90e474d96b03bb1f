/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up each view id in the
 * source view, casts it to the field's type and assigns it to the fragment. For ten of these views
 * it keeps a reference and installs a debouncing click listener that forwards to onViewClicked.
 * unbind reverses all of this: it nulls the fragment's fields, removes the listeners and drops the
 * kept views. A second call to unbind throws.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LevelLabel;
import com.teltatro.views.widgets.RCRelativeLayout;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private UserCenterFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * own fields have been nulled.
   */
  private View signBtnView;

  private View loginBtnView;

  private View avatarLayoutView;

  private View premiumBtnView;

  private View settingBtnView;

  private View syncBtnView;

  private View feedbackBtnView;

  private View loveBtnView;

  private View bellBtnView;

  private View loadingView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, for fields that need no listener.
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    // The field is a plain View, so no cast type is given.
    target.mHeadStep = Utils.findRequiredView(source, R.id.head_step, "field 'mHeadStep'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mUserEmail'", TextView.class);
    target.mUserinfoLayout = Utils.findRequiredViewAsType(source, R.id.userinfo_layout, "field 'mUserinfoLayout'", RelativeLayout.class);
    // Looks the view up first without a cast so that the same instance can be both cast into the
    // field and kept for its listener. The description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'mSignBtn' and method 'onViewClicked'");
    target.mSignBtn = Utils.castView(view, R.id.sign_btn, "field 'mSignBtn'", TextView.class);
    signBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The login button follows the same find, cast, keep and listen pattern as the sign-up button.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoUserLayout = Utils.findRequiredViewAsType(source, R.id.no_user_layout, "field 'mNoUserLayout'", LinearLayout.class);
    // Avatar taps are wired the same way; onViewClicked then ignores them for guests.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarLayout' and method 'onViewClicked'");
    target.mAvatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'mAvatarLayout'", RelativeLayout.class);
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserGuideLayout = Utils.findRequiredViewAsType(source, R.id.user_guide_layout, "field 'mUserGuideLayout'", RCRelativeLayout.class);
    target.mLevelLabel = Utils.findRequiredViewAsType(source, R.id.level_label, "field 'mLevelLabel'", LevelLabel.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", FrameLayout.class);
    target.mDebugBtn = Utils.findRequiredViewAsType(source, R.id.debug_btn, "field 'mDebugBtn'", TextView.class);
    target.mPremiumBtnBackIcon = Utils.findRequiredViewAsType(source, R.id.premium_btn_back_icon, "field 'mPremiumBtnBackIcon'", ImageView.class);
    target.mUpgradeLabel = Utils.findRequiredViewAsType(source, R.id.upgrade_label, "field 'mUpgradeLabel'", RCRelativeLayout.class);
    // The premium button is wired like the others, and updateVipState may hide it later.
    view = Utils.findRequiredView(source, R.id.premium_btn, "field 'mPremiumBtn' and method 'onViewClicked'");
    target.mPremiumBtn = Utils.castView(view, R.id.premium_btn, "field 'mPremiumBtn'", RelativeLayout.class);
    premiumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'mSettingBtn' and method 'onViewClicked'");
    target.mSettingBtn = Utils.castView(view, R.id.setting_btn, "field 'mSettingBtn'", RelativeLayout.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sync taps reach syncData through onViewClicked.
    view = Utils.findRequiredView(source, R.id.sync_btn, "field 'mSyncBtn' and method 'onViewClicked'");
    target.mSyncBtn = Utils.castView(view, R.id.sync_btn, "field 'mSyncBtn'", RelativeLayout.class);
    syncBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onViewClicked'");
    target.mFeedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'mFeedbackBtn'", RelativeLayout.class);
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is looked up separately from love_btn. The lookups do not depend on each other, so
    // their order makes no difference.
    target.mLoveBtnTitle = Utils.findRequiredViewAsType(source, R.id.love_btn_title, "field 'mLoveBtnTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.love_btn, "field 'mLoveBtn' and method 'onViewClicked'");
    target.mLoveBtn = Utils.castView(view, R.id.love_btn, "field 'mLoveBtn'", RelativeLayout.class);
    loveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFunctionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'mFunctionLayout'", LinearLayout.class);
    target.mBell = Utils.findRequiredViewAsType(source, R.id.bell, "field 'mBell'", ImageView.class);
    // A plain View lookup, because the red dot field is declared as View.
    target.mBellRedDot = Utils.findRequiredView(source, R.id.bell_red_dot, "field 'mBellRedDot'");
    view = Utils.findRequiredView(source, R.id.bell_btn, "field 'mBellBtn' and method 'onViewClicked'");
    target.mBellBtn = Utils.castView(view, R.id.bell_btn, "field 'mBellBtn'", RelativeLayout.class);
    bellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", RelativeLayout.class);
    target.mUserScrollView = Utils.findRequiredViewAsType(source, R.id.user_scroll_view, "field 'mUserScrollView'", NestedScrollView.class);
    // The loading overlay also gets a listener, so its taps reach onViewClicked, where its case
    // does nothing.
    view = Utils.findRequiredView(source, R.id.loading, "field 'mLoading' and method 'onViewClicked'");
    target.mLoading = Utils.castView(view, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field first, so the fields can still be nulled
    // while any second call fails the null check.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views once its view hierarchy is destroyed.
    target.mHeaderImg = null;
    target.mHeadStep = null;
    target.mAvatar = null;
    target.mArrow = null;
    target.mUserName = null;
    target.mUserEmail = null;
    target.mUserinfoLayout = null;
    target.mSignBtn = null;
    target.mLoginBtn = null;
    target.mNoUserLayout = null;
    target.mAvatarLayout = null;
    target.mUserGuideLayout = null;
    target.mLevelLabel = null;
    target.mLevelLayout = null;
    target.mDebugBtn = null;
    target.mPremiumBtnBackIcon = null;
    target.mUpgradeLabel = null;
    target.mPremiumBtn = null;
    target.mSettingBtn = null;
    target.mSyncBtn = null;
    target.mFeedbackBtn = null;
    target.mLoveBtnTitle = null;
    target.mLoveBtn = null;
    target.mFunctionLayout = null;
    target.mBell = null;
    target.mBellRedDot = null;
    target.mBellBtn = null;
    target.mScrollLayout = null;
    target.mUserScrollView = null;
    target.mLoading = null;

    // Each kept view loses its listener before its reference is dropped, so a view that is still
    // alive can no longer call into the fragment.
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    premiumBtnView.setOnClickListener(null);
    premiumBtnView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    syncBtnView.setOnClickListener(null);
    syncBtnView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    loveBtnView.setOnClickListener(null);
    loveBtnView = null;
    bellBtnView.setOnClickListener(null);
    bellBtnView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
