/*
 * Connects the fourteen view fields of Q44VideoLabelFragment to views in its inflated layout, and
 * clears them on unbind. A missing id or a view of the wrong type makes the lookup fail with the
 * quoted field name in the message. Several field names match those in
 * Q43VideoTransSelectFragment, but the ids differ: here the video is container_video, the loading
 * overlay is loading and the tip view is dragDownHint. A layout used with this class must define
 * every id below.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.SqureFrameLayout;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q44VideoLabelFragment_ViewBinding implements Unbinder {
  private Q44VideoLabelFragment target;

  @UiThread
  public Q44VideoLabelFragment_ViewBinding(Q44VideoLabelFragment target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.container_video, "field 'mVideoView'", TextureVideoView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", LinearLayout.class);
    target.mAnswerArea = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'mAnswerArea'", PowerFlowLayout.class);
    target.mPickArea = Utils.findRequiredViewAsType(source, R.id.pick_container, "field 'mPickArea'", PowerFlowLayout.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLabelContainer'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ToolTipRelativeLayout.class);
    // The field is named like a general tip view, but it is bound to the dragDownHint id.
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.dragDownHint, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", FrameLayout.class);
    target.mVideoViewHolder = Utils.findRequiredViewAsType(source, R.id.video_view_holder, "field 'mVideoViewHolder'", SqureFrameLayout.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputViewInLabelQuestion.class);
    target.pickContainer = Utils.findRequiredViewAsType(source, R.id.pick_container_outer_container, "field 'pickContainer'", RelativeLayout.class);
    target.mTest = Utils.findRequiredViewAsType(source, R.id.word_test, "field 'mTest'", LabelButton.class);
    target.toneInputView = Utils.findRequiredViewAsType(source, R.id.tone_input_view, "field 'toneInputView'", ToneInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q44VideoLabelFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset to null here, so code in the fragment must
    // null-check these views after unbind.
    target.mVideoView = null;
    target.mMain = null;
    target.mAnswerArea = null;
    target.mPickArea = null;
    target.mLabelContainer = null;
    target.mScrollView = null;
    target.mMainContainer = null;
    target.mGlobalTipView = null;
    target.mLoadingLayout = null;
    target.mVideoViewHolder = null;
    target.mInputView = null;
    target.pickContainer = null;
    target.mTest = null;
    target.toneInputView = null;
  }
}
