/*
 * Connects Q8WordSelectFragment's six view fields to views looked up by id in an inflated layout,
 * and sets them back to null on unbind. Each lookup fails at once if an id is missing or the view
 * has the wrong type.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class Q8WordSelectFragment_ViewBinding implements Unbinder {
  private Q8WordSelectFragment target;

  @UiThread
  public Q8WordSelectFragment_ViewBinding(Q8WordSelectFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTrans = Utils.findRequiredViewAsType(source, R.id.trans, "field 'mTrans'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
    target.cccmian = Utils.findRequiredViewAsType(source, R.id.cccmian, "field 'cccmian'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q8WordSelectFragment target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTrans = null;
    target.mRv = null;
    target.mScrollView = null;
    target.mTitleGuideline = null;
    target.cccmian = null;
  }
}
