/*
 * Wires a ControllerCover to its inflated layout. The constructor looks up each required view in
 * source by id and stores it in a field of the target. Five of those views also get a click
 * listener, and every listener calls the single target.onViewClicked(View) handler. Those five
 * views are also kept in this object so unbind can detach their listeners later. unbind clears
 * target first, so it works once and throws on any later call.
 */
package com.teltatro.views.widgets.cover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.cover.widget.StepView;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements ButterKnife's Unbinder, so the cover can release all of these bindings with one
 * unbind call.
 */
public class ControllerCover_ViewBinding implements Unbinder {
  /**
   * Holds the bound cover until unbind runs. After that it is null, which is how a repeated unbind
   * is detected.
   */
  private ControllerCover target;

  /**
   * Kept only so unbind can remove the click listener set on the back area. The other four View
   * fields below follow the same pattern for their own views.
   */
  private View viewBackArea;

  private View viewPlayBackImg;

  private View viewPlayForwardImg;

  private View viewPlayStateBtn;

  private View viewPlaySpeedBtn;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong class, makes the lookup throw,
   * and the description string names the affected field and method in that error.
   */
  @UiThread
  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a click listener, so one
    // lookup serves both the cast and the listener.
    View view;
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'mBackArea' and method 'onViewClicked'");
    target.mBackArea = Utils.castView(view, R.id.back_area, "field 'mBackArea'", FrameLayout.class);
    viewBackArea = view;
    // The debounced listener passes the clicked view through, which lets one handler serve all
    // five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mControllerTopContainer = Utils.findRequiredViewAsType(source, R.id.controller_top_container, "field 'mControllerTopContainer'", RelativeLayout.class);
    target.mPlayStateImg = Utils.findRequiredViewAsType(source, R.id.play_state_img, "field 'mPlayStateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_back_img, "field 'mPlayBackImg' and method 'onViewClicked'");
    target.mPlayBackImg = Utils.castView(view, R.id.play_back_img, "field 'mPlayBackImg'", ImageView.class);
    viewPlayBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_forward_img, "field 'mPlayForwardImg' and method 'onViewClicked'");
    target.mPlayForwardImg = Utils.castView(view, R.id.play_forward_img, "field 'mPlayForwardImg'", ImageView.class);
    viewPlayForwardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_state_btn, "field 'mPlayStateBtn' and method 'onViewClicked'");
    target.mPlayStateBtn = Utils.castView(view, R.id.play_state_btn, "field 'mPlayStateBtn'", FrameLayout.class);
    viewPlayStateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlaySpeedText = Utils.findRequiredViewAsType(source, R.id.play_speed_text, "field 'mPlaySpeedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_speed_btn, "field 'mPlaySpeedBtn' and method 'onViewClicked'");
    target.mPlaySpeedBtn = Utils.castView(view, R.id.play_speed_btn, "field 'mPlaySpeedBtn'", FrameLayout.class);
    viewPlaySpeedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", RelativeLayout.class);
    target.mProgressDisplayText = Utils.findRequiredViewAsType(source, R.id.progress_display_text, "field 'mProgressDisplayText'", TextView.class);
    target.mControllerCenterContainer = Utils.findRequiredViewAsType(source, R.id.controller_center_container, "field 'mControllerCenterContainer'", RelativeLayout.class);
    // The field mStepView is bound to the v_status id, so any layout change must keep that id on a
    // StepView.
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.v_status, "field 'mStepView'", StepView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", DiscreteSeekBar.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", RelativeLayout.class);
    target.mControllerBottomContainer = Utils.findRequiredViewAsType(source, R.id.controller_bottom_container, "field 'mControllerBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerCover target = this.target;
    // Guards against a second unbind. target is cleared on the next line, so a repeat call finds
    // null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the cover's references to the view tree.
    target.mMain = null;
    target.mBackArea = null;
    target.mTitle = null;
    target.mControllerTopContainer = null;
    target.mPlayStateImg = null;
    target.mPlayBackImg = null;
    target.mPlayForwardImg = null;
    target.mPlayStateBtn = null;
    target.mPlaySpeedText = null;
    target.mPlaySpeedBtn = null;
    target.mBtnContainer = null;
    target.mProgressDisplayText = null;
    target.mControllerCenterContainer = null;
    target.mStepView = null;
    target.mSeekBar = null;
    target.mProgressContainer = null;
    target.mControllerBottomContainer = null;

    // Each anonymous listener captures target. Detaching them keeps these views from holding the
    // cover after unbind.
    viewBackArea.setOnClickListener(null);
    viewBackArea = null;
    viewPlayBackImg.setOnClickListener(null);
    viewPlayBackImg = null;
    viewPlayForwardImg.setOnClickListener(null);
    viewPlayForwardImg = null;
    viewPlayStateBtn.setOnClickListener(null);
    viewPlayStateBtn = null;
    viewPlaySpeedBtn.setOnClickListener(null);
    viewPlaySpeedBtn = null;
  }
}
