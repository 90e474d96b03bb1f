/*
 * Binds a StreakDayActivity's annotated fields to views found by id under a source view. Clicks on
 * the continue button are debounced and routed to onViewClicked with no arguments. Every lookup is
 * required, so a missing id or a wrong view class makes the constructor throw an exception naming
 * the field. unbind nulls the same fields, removes the click listener, and throws if run twice.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public class StreakDayActivity_ViewBinding implements Unbinder {
  private StreakDayActivity target;

  private View viewContinueBtn;

  @UiThread
  public StreakDayActivity_ViewBinding(StreakDayActivity target) {
    // The decor view root lets lookups reach the whole window, so setContentView must run first;
    // onCreate calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreakDayActivity_ViewBinding(final StreakDayActivity target, View source) {
    this.target = target;

    View view;
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.mCompleteTxt = Utils.findRequiredViewAsType(source, R.id.complete_txt, "field 'mCompleteTxt'", TextView.class);
    target.mCurPorgress = Utils.findRequiredViewAsType(source, R.id.cur_porgress, "field 'mCurPorgress'", TextView.class);
    target.mTotalPorgress = Utils.findRequiredViewAsType(source, R.id.total_porgress, "field 'mTotalPorgress'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", LinearLayout.class);
    target.mLastDesc = Utils.findRequiredViewAsType(source, R.id.last_desc, "field 'mLastDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onViewClicked'");
    target.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
    // Kept so unbind can clear the listener on the exact view that received it.
    viewContinueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound after the click wiring, so if any earlier lookup throws, this field is never set.
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieView = null;
    target.mCompleteTxt = null;
    target.mCurPorgress = null;
    target.mTotalPorgress = null;
    target.mProgressLayout = null;
    target.mLastDesc = null;
    target.mContinueBtn = null;
    target.mSubTitle = null;

    // Removing the listener drops the view's path back to the activity, which the anonymous
    // listener captures.
    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;
  }
}
