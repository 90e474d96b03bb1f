/*
 * Binds Page6Fragment's fields to the views of an inflated layout and wires the skip button to
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. unbind later clears those fields and the click listener so the fragment no longer holds
 * the views.
 */
package com.teltatro.introduction;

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
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class Page6Fragment_ViewBinding implements Unbinder {
  private Page6Fragment target;

  private View viewSkipBtn;

  @UiThread
  public Page6Fragment_ViewBinding(final Page6Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", BaseVideoView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecordController = Utils.findRequiredViewAsType(source, R.id.record_controller, "field 'mRecordController'", AudioController.class);
    target.mWave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWave'", WaveformView.class);
    target.mControlContainer = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'mControlContainer'", FrameLayout.class);
    target.mRecordRemainder = Utils.findRequiredViewAsType(source, R.id.record_remainder, "field 'mRecordRemainder'", TextView.class);
    target.mRecordRemainderContainer = Utils.findRequiredViewAsType(source, R.id.record_remainder_container, "field 'mRecordRemainderContainer'", FrameLayout.class);
    target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ToolTipRelativeLayout.class);
    target.mExcellent = Utils.findRequiredViewAsType(source, R.id.excellent, "field 'mExcellent'", TextView.class);
    target.mExcellentContainer = Utils.findRequiredViewAsType(source, R.id.excellent_container, "field 'mExcellentContainer'", RCRelativeLayout.class);
    target.mThumbImg = Utils.findRequiredViewAsType(source, R.id.thumb_img, "field 'mThumbImg'", ImageView.class);
    target.mExcellentLayout = Utils.findRequiredViewAsType(source, R.id.excellent_layout, "field 'mExcellentLayout'", RelativeLayout.class);
    // The skip button is kept in viewSkipBtn so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'mSkipBtn' and method 'onViewClicked'");
    target.mSkipBtn = Utils.castView(view, R.id.skip_btn, "field 'mSkipBtn'", TextView.class);
    viewSkipBtn = view;
    // The debouncing listener drops taps that come too close together before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Page6Fragment target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mTv1 = null;
    target.mFlowLayout = null;
    target.mRecordController = null;
    target.mWave = null;
    target.mControlContainer = null;
    target.mRecordRemainder = null;
    target.mRecordRemainderContainer = null;
    target.mStep = null;
    target.mMainContainer = null;
    target.mExcellent = null;
    target.mExcellentContainer = null;
    target.mThumbImg = null;
    target.mExcellentLayout = null;
    target.mSkipBtn = null;

    // Removes the listener, which holds the fragment, so the detached view no longer keeps the
    // fragment alive.
    viewSkipBtn.setOnClickListener(null);
    viewSkipBtn = null;
  }
}
