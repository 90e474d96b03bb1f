/*
 * Connects the seven view fields of Q42VideoWordSelectFragment to views in its inflated layout and
 * clears them again. The fragment calls ButterKnife.bind in onCreateView, which creates this
 * binding, and calls unbind from onDestroyView. After that the fields are null, so any fragment
 * code that runs later must check them.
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

public class Q42VideoWordSelectFragment_ViewBinding implements Unbinder {
  private Q42VideoWordSelectFragment target;

  @UiThread
  public Q42VideoWordSelectFragment_ViewBinding(Q42VideoWordSelectFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at bind time, and the message names the
    // field.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mVideoView'", TextureVideoView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadingLayout'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRv'", RecyclerView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mToolMain = Utils.findRequiredViewAsType(source, R.id.tool_main, "field 'mToolMain'", ToolTipRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q42VideoWordSelectFragment target = this.target;
    // Guards against a double unbind, so only the first call nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is nulled here without a release, because the fragment releases the player in
    // onDestroyView before it calls unbind.
    target.mVideoView = null;
    target.mLoadingLayout = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mToolMain = null;
  }
}
