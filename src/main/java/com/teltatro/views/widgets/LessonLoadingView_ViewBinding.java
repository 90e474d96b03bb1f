/*
 * Looks up the child views of a LessonLoadingView by resource id, casts each to its expected type
 * and stores it in the view's fields. It also makes a tap on the main container call the view's
 * onViewClicked. unbind reverses both steps: it nulls the fields and removes that listener. A
 * binding can be unbound only once, and a second call throws.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public class LessonLoadingView_ViewBinding implements Unbinder {
  private LessonLoadingView target;

  private View viewMainContainer;

  @UiThread
  public LessonLoadingView_ViewBinding(LessonLoadingView target) {
    // Passing the target as its own source means the ids are searched inside the
    // LessonLoadingView's own view tree, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public LessonLoadingView_ViewBinding(final LessonLoadingView target, View source) {
    this.target = target;

    View view;
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    target.mReviewTip = Utils.findRequiredViewAsType(source, R.id.review_tip, "field 'mReviewTip'", TextView.class);
    // The container is kept as a plain View in viewMainContainer so that unbind can still reach it
    // and detach the listener after the target's field has been nulled.
    view = Utils.findRequiredView(source, R.id.main_container, "field 'mMainContainer' and method 'onViewClicked'");
    target.mMainContainer = Utils.castView(view, R.id.main_container, "field 'mMainContainer'", ConstraintLayout.class);
    viewMainContainer = view;
    // The debouncing listener is meant to keep rapid repeated taps from reaching onViewClicked
    // more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMiddle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'mMiddle'", LinearLayout.class);
    target.mLoadingAnimation = Utils.findRequiredViewAsType(source, R.id.loading_animation, "field 'mLoadingAnimation'", LottieAnimationView.class);
    target.mLoadingAnimation2 = Utils.findRequiredViewAsType(source, R.id.loading_animation_2, "field 'mLoadingAnimation2'", LottieAnimationView.class);
    target.mReviewTip2 = Utils.findRequiredViewAsType(source, R.id.review_tip_2, "field 'mReviewTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonLoadingView target = this.target;
    // Setting this.target to null on the next line makes this check reject a second unbind instead
    // of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTips = null;
    target.mCloseBtn = null;
    target.mReviewTip = null;
    target.mMainContainer = null;
    target.mMiddle = null;
    target.mLoadingAnimation = null;
    target.mLoadingAnimation2 = null;
    target.mReviewTip2 = null;

    // Detaching the listener drops the anonymous listener's reference to the target, so the
    // container no longer calls back into a released view.
    viewMainContainer.setOnClickListener(null);
    viewMainContainer = null;
  }
}
