/*
 * Binds HomeActivity's views for ButterKnife: the constructor looks up each view by id under the
 * source view, checks its type and stores it in the activity's fields, and wires two views to the
 * activity's onViewClicked through debouncing click listeners. unbind later clears those fields
 * and listeners and may run only once per binding.
 */
package com.teltatro.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private HomeActivity target;

  /**
   * Kept so unbind can detach the click listener set on the author mask; progressBarView serves
   * the same purpose for the progress bar.
   */
  private View authMaskView;

  private View progressBarView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mAudioPlayBarStub = Utils.findRequiredViewAsType(source, R.id.audio_play_bar_stub, "field 'mAudioPlayBarStub'", ViewStub.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mMsgLayerStub = Utils.findRequiredViewAsType(source, R.id.home_hc_3_message_layer_stub, "field 'mMsgLayerStub'", ViewStub.class);
    View view;
    view = Utils.findRequiredView(source, R.id.author_mask, "field 'mAuthMask' and method 'onViewClicked'");
    target.mAuthMask = Utils.castView(view, R.id.author_mask, "field 'mAuthMask'", TextView.class);
    authMaskView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one and
    // forwards the rest to the shared onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar' and method 'onViewClicked'");
    target.mProgressBar = Utils.castView(view, R.id.progress_bar, "field 'mProgressBar'", HCProgressBar.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainContainer'", RelativeLayout.class);
    target.mAdBoardStub = Utils.findRequiredViewAsType(source, R.id.stub_ad_board, "field 'mAdBoardStub'", ViewStub.class);
    target.mGiftBtnStub = Utils.findRequiredViewAsType(source, R.id.gift_layer_stub, "field 'mGiftBtnStub'", ViewStub.class);
    target.mTTPlayBarStub = Utils.findRequiredViewAsType(source, R.id.tt_audio_play_bar_stub, "field 'mTTPlayBarStub'", ViewStub.class);
    target.debug = Utils.findRequiredViewAsType(source, R.id.testSaveBtn, "field 'debug'", Button.class);
    target.streakWariningViewStub = Utils.findRequiredViewAsType(source, R.id.streak_warning_view_stub, "field 'streakWariningViewStub'", ViewStub.class);
    target.hc3ProgressViewStub = Utils.findRequiredViewAsType(source, R.id.presentation_stub_view, "field 'hc3ProgressViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mAudioPlayBarStub = null;
    target.mTabLayout = null;
    target.mMsgLayerStub = null;
    target.mAuthMask = null;
    target.mProgressBar = null;
    target.mMainContainer = null;
    target.mAdBoardStub = null;
    target.mGiftBtnStub = null;
    target.mTTPlayBarStub = null;
    target.debug = null;
    target.streakWariningViewStub = null;
    target.hc3ProgressViewStub = null;

    // Listeners are removed so these views no longer call back into the released activity.
    authMaskView.setOnClickListener(null);
    authMaskView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
  }
}
