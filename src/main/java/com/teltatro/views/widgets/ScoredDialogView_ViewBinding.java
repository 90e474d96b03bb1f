/*
 * Binding helper that fills a ScoredDialogView's seven view fields from a layout root and clears
 * them again on unbind, which may run only once per binding.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ScoredDialogView_ViewBinding implements Unbinder {
  private ScoredDialogView target;

  @UiThread
  public ScoredDialogView_ViewBinding(ScoredDialogView target) {
    // Uses the target as the search root, so its layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public ScoredDialogView_ViewBinding(ScoredDialogView target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent or the view has another type,
    // so a layout change fails here instead of leaving a null field.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", PowerFlowLayout.class);
    target.mTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'mTrans'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'mContentLayout'", ConstraintLayout.class);
    target.mSpeakerIcon = Utils.findRequiredViewAsType(source, R.id.img_speaker, "field 'mSpeakerIcon'", ImageView.class);
    target.mSpeakerLayout = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'mSpeakerLayout'", CardView.class);
    target.mResultImg = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'mResultImg'", ImageView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'mMainContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoredDialogView target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mTrans = null;
    target.mContentLayout = null;
    target.mSpeakerIcon = null;
    target.mSpeakerLayout = null;
    target.mResultImg = null;
    target.mMainContainer = null;
  }
}
