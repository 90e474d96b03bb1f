/*
 * Binding that assigns the six view fields of KeyPointsWindowView by id from a source view,
 * checking each type except the plain View. No click listeners are bound here; the view sets them
 * in code. unbind nulls the fields and throws on a second call.
 */
package com.teltatro.immerse.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.R;

public class KeyPointsWindowView_ViewBinding implements Unbinder {
  private KeyPointsWindowView target;

  @UiThread
  public KeyPointsWindowView_ViewBinding(KeyPointsWindowView target) {
    // With attachToRoot true, inflate returns the root, so ButterKnife.bind(this, view) in
    // initView uses the view itself as source, as this constructor does.
    this(target, target);
  }

  @UiThread
  public KeyPointsWindowView_ViewBinding(KeyPointsWindowView target, View source) {
    this.target = target;

    // The field is a plain View, so no type check is needed, only the presence check.
    target.mKeyPointHeaderStep = Utils.findRequiredView(source, R.id.keypoint_header_step, "field 'mKeyPointHeaderStep'");
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mKeypointIcon = Utils.findRequiredViewAsType(source, R.id.keypoint_icon, "field 'mKeypointIcon'", FrameLayout.class);
    target.mKeyPointContainer = Utils.findRequiredViewAsType(source, R.id.key_point_container, "field 'mKeyPointContainer'", LinearLayout.class);
    target.mRcLayout = Utils.findRequiredViewAsType(source, R.id.rc_layout, "field 'mRcLayout'", LinearLayout.class);
    target.mKeypointLayout = Utils.findRequiredViewAsType(source, R.id.keypoint_layout, "field 'mKeypointLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyPointsWindowView target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of nulling
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyPointHeaderStep = null;
    target.mAppbarLayout = null;
    target.mKeypointIcon = null;
    target.mKeyPointContainer = null;
    target.mRcLayout = null;
    target.mKeypointLayout = null;
  }
}
