/*
 * Fills and clears the five ImageView fields of a HeartView for ButterKnife. The constructor looks
 * up each heart by id under source and casts it to ImageView, failing when one is absent or of
 * another type. unbind drops the target and nulls the fields, and it may run only once.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class HeartView_ViewBinding implements Unbinder {
  private HeartView target;

  @UiThread
  public HeartView_ViewBinding(HeartView target) {
    // Uses the view itself as the root in which its hearts are searched.
    this(target, target);
  }

  @UiThread
  public HeartView_ViewBinding(HeartView target, View source) {
    this.target = target;

    target.mHeart5 = Utils.findRequiredViewAsType(source, R.id.heart_5, "field 'mHeart5'", ImageView.class);
    target.mHeart4 = Utils.findRequiredViewAsType(source, R.id.heart_4, "field 'mHeart4'", ImageView.class);
    target.mHeart3 = Utils.findRequiredViewAsType(source, R.id.heart_3, "field 'mHeart3'", ImageView.class);
    target.mHeart2 = Utils.findRequiredViewAsType(source, R.id.heart_2, "field 'mHeart2'", ImageView.class);
    target.mHeart1 = Utils.findRequiredViewAsType(source, R.id.heart_1, "field 'mHeart1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeart5 = null;
    target.mHeart4 = null;
    target.mHeart3 = null;
    target.mHeart2 = null;
    target.mHeart1 = null;
  }
}
