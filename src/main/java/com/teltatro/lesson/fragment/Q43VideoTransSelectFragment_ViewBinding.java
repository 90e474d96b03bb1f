/*
 * Connects the seven view fields of Q43VideoTransSelectFragment to views in its inflated layout by
 * id, and clears them again on unbind. Each lookup fails if the id is missing or the view has
 * another type, and the field description names the field in that error.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q43VideoTransSelectFragment_ViewBinding implements Unbinder {
  private Q43VideoTransSelectFragment target;

  @UiThread
  public Q43VideoTransSelectFragment_ViewBinding(Q43VideoTransSelectFragment target,
      View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TextureVideoView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingLayout'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mToolMain = Utils.findRequiredViewAsType(source, R.id.tool_main, "field 'mToolMain'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q43VideoTransSelectFragment target = this.target;
    // A second unbind throws. Clearing target first means a failure partway through cannot leave
    // the binding reusable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as those in futureComplete and
    // onPause, see that the views are gone.
    target.mVideoView = null;
    target.mLoadingLayout = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mToolMain = null;
  }
}
