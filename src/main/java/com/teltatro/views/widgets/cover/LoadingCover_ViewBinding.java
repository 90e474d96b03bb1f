/*
 * Binds LoadingCover's progress TextView into mProgress and clears it on unbind. No click
 * listeners are set, so only the field and target need releasing.
 */
package com.teltatro.views.widgets.cover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class LoadingCover_ViewBinding implements Unbinder {
  private LoadingCover target;

  @UiThread
  public LoadingCover_ViewBinding(LoadingCover target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingCover target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
  }
}
