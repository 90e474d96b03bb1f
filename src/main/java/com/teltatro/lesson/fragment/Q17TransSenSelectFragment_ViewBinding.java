/*
 * Connects a Q17TransSenSelectFragment to the views of an inflated layout and later releases them.
 * The constructor looks up ten views by resource id in the source view, casts each to its declared
 * type and stores it in a field of the fragment. The container view also gets a click listener
 * that forwards to the fragment's onViewClicked. unbind reverses all of this once: it nulls every
 * stored field and detaches the click listener, and a second call fails.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public class Q17TransSenSelectFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, so it can be cleared; being null afterwards is how a repeated unbind
   * is detected.
   */
  private Q17TransSenSelectFragment target;

  /**
   * Kept separately because mMain is nulled on the fragment during unbind, yet the listener still
   * has to be removed from this same view.
   */
  private View mMainClickView;

  @UiThread
  public Q17TransSenSelectFragment_ViewBinding(final Q17TransSenSelectFragment target, View source) {
    this.target = target;

    target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
    target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'mSpeaker'", CustomButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", PowerFlowLayout.class);
    target.mFlowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.flow_layout_container, "field 'mFlowLayoutContainer'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'mRv'", RecyclerView.class);
    // Fetched untyped first so the same view can both be cast into mMain and receive the click
    // listener; the description names both uses for the error message if the id is missing.
    View view = Utils.findRequiredView(source, R.id.container, "field 'mMain' and method 'onViewClicked'");
    target.mMain = Utils.castView(view, R.id.container, "field 'mMain'", ConstraintLayout.class);
    mMainClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.local_tip_holder, "field 'mGlobalTipView'", RelativeLayout.class);
    target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.holder, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", WordLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q17TransSenSelectFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleGuideline = null;
    target.mSpeaker = null;
    target.mTitle = null;
    target.mFlowLayoutContainer = null;
    target.mRv = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mBaseContainer = null;
    target.step = null;

    mMainClickView.setOnClickListener(null);
    mMainClickView = null;
  }
}
