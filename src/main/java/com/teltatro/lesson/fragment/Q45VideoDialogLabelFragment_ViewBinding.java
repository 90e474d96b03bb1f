/*
 * Binds the fragment's eight view fields and clears them again for ButterKnife. The constructor
 * looks up each id in the inflated source view and casts it to the field's type, failing when a
 * required view is missing or has another type. unbind nulls every field and the stored target.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class Q45VideoDialogLabelFragment_ViewBinding implements Unbinder {
  private Q45VideoDialogLabelFragment target;

  @UiThread
  public Q45VideoDialogLabelFragment_ViewBinding(Q45VideoDialogLabelFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised for a missing or mistyped view.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", TextureVideoView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mToolMain = Utils.findRequiredViewAsType(source, R.id.tool_main, "field 'mToolMain'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q45VideoDialogLabelFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLoadingLayout = null;
    target.mTitle = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mToolMain = null;
  }
}
