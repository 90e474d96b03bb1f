/*
 * Connects the views of an inflated layout to the view fields of an ImmerseFragment2 with
 * ButterKnife. The constructor runs once on the root view, looks up each id in it, casts the view
 * where a type is given and stores it in the fragment. unbind() later sets every one of those
 * fields back to null and drops the target. The order of calls is fixed: construct after
 * inflation, then unbind exactly once.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.SimpleImageBanner;
import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.ImmerseHomeHeader;

/**
 * Unbinder that keeps hold of the fragment from construction until unbind().
 */
public class ImmerseFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Once it is null, the bindings count as cleared.
   */
  private ImmerseFragment2 target;

  /**
   * source must be the view that contains every id below. If an id is missing, ButterKnife's
   * findRequiredView throws IllegalStateException, and the quoted field name is the text used in
   * that message. The AsType variants also fail when the found view is not of the given class.
   */
  @UiThread
  public ImmerseFragment2_ViewBinding(ImmerseFragment2 target, View source) {
    this.target = target;

    target.mImmerseHomeHeader = Utils.findRequiredViewAsType(source, R.id.Immerse_home_header, "field 'mImmerseHomeHeader'", ImmerseHomeHeader.class);
    target.mLevelLessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.level_lesson_recycle_view, "field 'mLevelLessonRecyclerView'", RecyclerView.class);
    target.mMyLessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_lesson_recycle_view, "field 'mMyLessonRecyclerView'", RecyclerView.class);
    target.mSampleRecyclerView = Utils.findRequiredViewAsType(source, R.id.sample_recycle_view, "field 'mSampleRecyclerView'", RecyclerView.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    // These three (mask, mHeaderStep, mStatusBarStep) are bound as plain View, so no cast is
    // checked.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageButton.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.container_more, "field 'rlMore'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'rlHeader'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", SwipeRefreshLayout.class);
    target.mSimpleBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mSimpleBanner'", SimpleImageBanner.class);
    target.mBannerMask = Utils.findRequiredViewAsType(source, R.id.banner_mask, "field 'mBannerMask'", FrameLayout.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBannerLayout'", CustomByWidthLayout.class);
    target.mSampleBgLayout = Utils.findRequiredViewAsType(source, R.id.sample_bg_layout, "field 'mSampleBgLayout'", CustomByWidthLayout.class);
    target.mPremiumLayout = Utils.findRequiredViewAsType(source, R.id.premium_layout, "field 'mPremiumLayout'", FrameLayout.class);
    target.mSampleTitle = Utils.findRequiredViewAsType(source, R.id.sample_title, "field 'mSampleTitle'", TextView.class);
    target.mSampleInfo = Utils.findRequiredViewAsType(source, R.id.sample_info, "field 'mSampleInfo'", TextView.class);
    target.mSampleSlogen = Utils.findRequiredViewAsType(source, R.id.sample_slogen, "field 'mSampleSlogen'", TextView.class);
    target.mLearnMoreBtn = Utils.findRequiredViewAsType(source, R.id.learn_more_btn, "field 'mLearnMoreBtn'", CardView.class);
    target.mStatusBarStep = Utils.findRequiredView(source, R.id.status_bar_step, "field 'mStatusBarStep'");
  }

  /**
   * Runs once when the fragment lets go of its view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImmerseFragment2 target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a re-entrant or later call hits the
    // guard above.
    this.target = null;

    // Nulling each field stops the fragment from keeping views of a layout it no longer shows.
    target.mImmerseHomeHeader = null;
    target.mLevelLessonRecyclerView = null;
    target.mMyLessonRecyclerView = null;
    target.mSampleRecyclerView = null;
    target.mAudioPlayBar = null;
    target.mask = null;
    target.mHeaderStep = null;
    target.ivMore = null;
    target.rlMore = null;
    target.rlHeader = null;
    target.mMain = null;
    target.mSimpleBanner = null;
    target.mBannerMask = null;
    target.mBannerLayout = null;
    target.mSampleBgLayout = null;
    target.mPremiumLayout = null;
    target.mSampleTitle = null;
    target.mSampleInfo = null;
    target.mSampleSlogen = null;
    target.mLearnMoreBtn = null;
    target.mStatusBarStep = null;
  }
}
