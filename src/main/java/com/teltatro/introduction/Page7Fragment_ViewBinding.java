/*
 * Connects Page7Fragment's annotated fields to views in an inflated layout; ButterKnife.bind
 * creates it. The constructor looks up eleven views by id in source and assigns each one to its
 * field on the fragment. unbind sets the same eleven fields back to null, and it may run only
 * once.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.FlowLayout;

public class Page7Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null after unbind, which is how a repeated unbind is detected.
   */
  private Page7Fragment target;

  @UiThread
  public Page7Fragment_ViewBinding(Page7Fragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if no view has this id or it is of another type; the message
    // names the field from the description string.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mFlowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'mFlowContainer'", FlowLayout.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mStage1 = Utils.findRequiredViewAsType(source, R.id.stage1, "field 'mStage1'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mCard1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'mCard1'", CardView.class);
    target.mStage2 = Utils.findRequiredViewAsType(source, R.id.stage2, "field 'mStage2'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mCard2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'mCard2'", CardView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page7Fragment target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to the destroyed view hierarchy after
    // onDestroyView.
    target.mTv1 = null;
    target.mFlowContainer = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mStage1 = null;
    target.mTv4 = null;
    target.mCard1 = null;
    target.mStage2 = null;
    target.mTv5 = null;
    target.mCard2 = null;
    target.mScrollView = null;
  }
}
