/*
 * Wires the view fields of HeaderBar that carry @BindView. The constructor looks up each id under
 * a source view and assigns the result to the matching package-private field. unbind clears them
 * all once.
 */
package com.teltatro.profile.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class HeaderBar_ViewBinding implements Unbinder {
  private HeaderBar target;

  @UiThread
  public HeaderBar_ViewBinding(HeaderBar target) {
    // Uses the bar itself as the view root, which suits HeaderBar because it inflates its own
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public HeaderBar_ViewBinding(HeaderBar target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has the wrong type.
    // The quoted field name appears in that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMirrioBtn = Utils.findRequiredViewAsType(source, R.id.mirror_btn, "field 'mMirrioBtn'", TextView.class);
    target.mMirrioImgBtn = Utils.findRequiredViewAsType(source, R.id.mirror_img_btn, "field 'mMirrioImgBtn'", ImageButton.class);
    target.mMirrioBarrier = Utils.findRequiredViewAsType(source, R.id.mirror_barrier, "field 'mMirrioBarrier'", Barrier.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    target.mRightImgBtn = Utils.findRequiredViewAsType(source, R.id.right_img_btn, "field 'mRightImgBtn'", ImageButton.class);
    target.mRightBarrier = Utils.findRequiredViewAsType(source, R.id.right_barrier, "field 'mRightBarrier'", Barrier.class);
    // The divider is bound as a plain View, so no type check is made for it.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", FrameLayout.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBar target = this.target;
    // A second unbind fails here instead of silently clearing fields again. The target is detached
    // before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mMirrioBtn = null;
    target.mMirrioImgBtn = null;
    target.mMirrioBarrier = null;
    target.mRightBtn = null;
    target.mRightImgBtn = null;
    target.mRightBarrier = null;
    target.mDivider = null;
    target.mMain = null;
    target.wrapper = null;
  }
}
