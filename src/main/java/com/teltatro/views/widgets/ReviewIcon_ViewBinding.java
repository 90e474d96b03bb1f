/*
 * Wires ReviewIcon's five annotated fields to views found by id in a source view, and clears them
 * again on unbind. Building it performs every lookup at once, and unbind may be called only once.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ReviewIcon_ViewBinding implements Unbinder {
  private ReviewIcon target;

  @UiThread
  public ReviewIcon_ViewBinding(ReviewIcon target) {
    // Uses the target view itself as the tree to search.
    this(target, target);
  }

  @UiThread
  public ReviewIcon_ViewBinding(ReviewIcon target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in its message.
    target.mReviewIcon = Utils.findRequiredViewAsType(source, R.id.review_icon, "field 'mReviewIcon'", ImageView.class);
    target.mReviewText = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'mReviewText'", TextView.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
    target.mReviewNum = Utils.findRequiredViewAsType(source, R.id.review_num, "field 'mReviewNum'", TextView.class);
    target.mReviewNumContainer = Utils.findRequiredViewAsType(source, R.id.review_num_container, "field 'mReviewNumContainer'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewIcon target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the ReviewIcon fields are null and no longer hold the inflated views.
    target.mReviewIcon = null;
    target.mReviewText = null;
    target.mVipIcon = null;
    target.mReviewNum = null;
    target.mReviewNumContainer = null;
  }
}
