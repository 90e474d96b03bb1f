/*
 * Binds ImmerseAudioPlayBar.mContainer to the cp_audio_play_bar view as a GeneralPlayBar, throwing
 * if the view is missing or of another class, and nulls it on unbind.
 */
package com.teltatro.immerse.layouts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.zalsalix.ui.common.GeneralPlayBar;

public class ImmerseAudioPlayBar_ViewBinding implements Unbinder {
  private ImmerseAudioPlayBar target;

  @UiThread
  public ImmerseAudioPlayBar_ViewBinding(ImmerseAudioPlayBar target) {
    // Searches the bar itself, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public ImmerseAudioPlayBar_ViewBinding(ImmerseAudioPlayBar target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.cp_audio_play_bar, "field 'mContainer'", GeneralPlayBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseAudioPlayBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw.
    this.target = null;

    target.mContainer = null;
  }
}
