/*
 * Connects the view fields of AudioSpeedSettingActivity to the views in its layout and disconnects
 * them again. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up each id under the given root and assigns the field, failing through ButterKnife's Utils
 * if a view is missing or has the wrong type. unbind nulls every field so the activity no longer
 * holds its views.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ArcView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public class AudioSpeedSettingActivity_ViewBinding implements Unbinder {
  private AudioSpeedSettingActivity target;

  @UiThread
  public AudioSpeedSettingActivity_ViewBinding(AudioSpeedSettingActivity target) {
    // Uses the whole window content as the root, so it finds the views only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSpeedSettingActivity_ViewBinding(AudioSpeedSettingActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the text passed along, so a failed lookup reports which field
    // could not be bound.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mHeaderBar'", HeaderBar.class);
    target.mArcview = Utils.findRequiredViewAsType(source, R.id.arcview, "field 'mArcview'", ArcView.class);
    target.mAudioSpeed = Utils.findRequiredViewAsType(source, R.id.audio_speed, "field 'mAudioSpeed'", TextView.class);
    target.mRatioContainer = Utils.findRequiredViewAsType(source, R.id.ratioContainer, "field 'mRatioContainer'", RCRelativeLayout.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlow'", PowerFlowLayout.class);
    target.mFlowContainer = Utils.findRequiredViewAsType(source, R.id.flow_contaienr, "field 'mFlowContainer'", RelativeLayout.class);
    target.mSlowImg = Utils.findRequiredViewAsType(source, R.id.slow_img, "field 'mSlowImg'", ImageView.class);
    target.mFastImg = Utils.findRequiredViewAsType(source, R.id.fast_img, "field 'mFastImg'", ImageView.class);
    target.mAudioSpeedSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_speed_seekbar, "field 'mAudioSpeedSeekBar'", DiscreteSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSpeedSettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.mHeaderBar = null;
    target.mArcview = null;
    target.mAudioSpeed = null;
    target.mRatioContainer = null;
    target.mFlow = null;
    target.mFlowContainer = null;
    target.mSlowImg = null;
    target.mFastImg = null;
    target.mAudioSpeedSeekBar = null;
  }
}
