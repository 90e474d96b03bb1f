/*
 * Binds SpeakingPractiseButton's three view fields from a layout root and clears them on unbind,
 * which may be called only once.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class SpeakingPractiseButton_ViewBinding implements Unbinder {
  private SpeakingPractiseButton target;

  @UiThread
  public SpeakingPractiseButton_ViewBinding(SpeakingPractiseButton target) {
    // The button is its own search root, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public SpeakingPractiseButton_ViewBinding(SpeakingPractiseButton target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view type differs.
    target.mIvBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'mIvBlank'", ImageView.class);
    target.mIvEarPod = Utils.findRequiredViewAsType(source, R.id.iv_ear_pod, "field 'mIvEarPod'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakingPractiseButton target = this.target;
    // A repeat unbind throws; the target is released before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBlank = null;
    target.mIvEarPod = null;
    target.mTvResult = null;
  }
}
