/*
 * Links the fields of a MissionProgressView to the views that carry the matching ids in a source
 * view, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or
 * holds a view of the wrong type, so a layout without one of these six ids fails at bind time. The
 * one-argument constructor uses the target as its own source.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class MissionProgressView_ViewBinding implements Unbinder {
  private MissionProgressView target;

  @UiThread
  public MissionProgressView_ViewBinding(MissionProgressView target) {
    this(target, target);
  }

  @UiThread
  public MissionProgressView_ViewBinding(MissionProgressView target, View source) {
    this.target = target;

    target.mBackBg = Utils.findRequiredViewAsType(source, R.id.mback, "field 'mBackBg'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ColorArcProgressBar.class);
    target.mFinishView = Utils.findRequiredViewAsType(source, R.id.i_finished, "field 'mFinishView'", ImageView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", RCRelativeLayout.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'mLabel'", TextView.class);
    target.mMainlayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainlayout'", RCRelativeLayout.class);
  }

  /**
   * A second call throws because the first call sets target to null; after that call, every bound
   * field of the view is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MissionProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBg = null;
    target.mProgress = null;
    target.mFinishView = null;
    target.mProgressLayout = null;
    target.mLabel = null;
    target.mMainlayout = null;
  }
}
