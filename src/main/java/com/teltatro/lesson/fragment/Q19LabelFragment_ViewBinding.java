/*
 * Binds thirteen views of the Q19LabelFragment layout into fields of the fragment: the speaker
 * button, title, answer and pick flow layouts, their containers, the scroll view and the step word
 * layout. unbind nulls them all. No listeners are attached here, so unbind has nothing else to
 * detach.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public class Q19LabelFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a second unbind then throws
   * IllegalStateException.
   */
  private Q19LabelFragment target;

  @UiThread
  public Q19LabelFragment_ViewBinding(Q19LabelFragment target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of another type makes ButterKnife throw with
    // the field named in the message, so the layout must contain all thirteen ids.
    target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.handle_speaker_button, "field 'mSpeaker'", CustomButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.j_title, "field 'mTitle'", PowerFlowLayout.class);
    target.mFlowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.flowlayoutContainer, "field 'mFlowLayoutContainer'", FrameLayout.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ConstraintLayout.class);
    // The answer and pick areas are both PowerFlowLayout but come from different ids, so the
    // fragment can fill them independently.
    target.mAnswerArea = Utils.findRequiredViewAsType(source, R.id.j_label_answer, "field 'mAnswerArea'", PowerFlowLayout.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.j_label_label_container, "field 'mLabelContainer'", RelativeLayout.class);
    target.mPickArea = Utils.findRequiredViewAsType(source, R.id.j_label_pick, "field 'mPickArea'", PowerFlowLayout.class);
    target.mScrollHolder = Utils.findRequiredViewAsType(source, R.id.label_scroll_holder, "field 'mScrollHolder'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.label_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.ic_global_tip, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMain'", ToolTipRelativeLayout.class);
    target.mPickHolder = Utils.findRequiredViewAsType(source, R.id.j_label_pick_holder, "field 'mPickHolder'", RelativeLayout.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", WordLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q19LabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // References are nulled in the order they were bound, leaving the fragment holding no views
    // from the released layout.
    target.mSpeaker = null;
    target.mTitle = null;
    target.mFlowLayoutContainer = null;
    target.mTitleContainer = null;
    target.mAnswerArea = null;
    target.mLabelContainer = null;
    target.mPickArea = null;
    target.mScrollHolder = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mMain = null;
    target.mPickHolder = null;
    target.step = null;
  }
}
