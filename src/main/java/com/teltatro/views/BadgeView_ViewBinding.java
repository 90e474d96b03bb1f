/*
 * Connects BadgeView's three view fields to views found by id under a root, and sets them to null
 * again on unbind. All lookups are required, so a missing or mistyped id throws while the binding
 * is being built.
 */
package com.teltatro.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class BadgeView_ViewBinding implements Unbinder {
  private BadgeView target;

  @UiThread
  public BadgeView_ViewBinding(BadgeView target) {
    this(target, target);
  }

  @UiThread
  public BadgeView_ViewBinding(BadgeView target, View source) {
    this.target = target;

    target.mBadgeImg = Utils.findRequiredViewAsType(source, R.id.badge_img, "field 'mBadgeImg'", AppCompatImageView.class);
    target.mBadgeDesc = Utils.findRequiredViewAsType(source, R.id.badge_desc, "field 'mBadgeDesc'", AppCompatTextView.class);
    // mBadgeMainLayout is bound like the other two, so the layout must contain a ConstraintLayout
    // with the id mainLayout.
    target.mBadgeMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mBadgeMainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeView target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeImg = null;
    target.mBadgeDesc = null;
    target.mBadgeMainLayout = null;
  }
}
