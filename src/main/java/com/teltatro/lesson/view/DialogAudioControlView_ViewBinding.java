/*
 * Binds the four CustomButton fields of a DialogAudioControlView to the views with matching ids
 * under a source view, and sets them back to null on unbind. Construction runs on the UI thread
 * after the layout holding those ids is in place. unbind works once: a second call finds the
 * target already cleared and throws IllegalStateException.
 */
package com.teltatro.lesson.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public class DialogAudioControlView_ViewBinding implements Unbinder {
  private DialogAudioControlView target;

  @UiThread
  public DialogAudioControlView_ViewBinding(DialogAudioControlView target) {
    // With no separate source, the target view itself is the root searched for the button ids.
    this(target, target);
  }

  @UiThread
  public DialogAudioControlView_ViewBinding(DialogAudioControlView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not a
    // CustomButton.
    target.mMicBtn = Utils.findRequiredViewAsType(source, R.id.mic_btn, "field 'mMicBtn'", CustomButton.class);
    target.mPodBtn = Utils.findRequiredViewAsType(source, R.id.pod_btn, "field 'mPodBtn'", CustomButton.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", CustomButton.class);
    target.mEndBtn = Utils.findRequiredViewAsType(source, R.id.end_btn, "field 'mEndBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAudioControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMicBtn = null;
    target.mPodBtn = null;
    target.mNextBtn = null;
    target.mEndBtn = null;
  }
}
