/*
 * Wires BaseLessonActivity's view fields and its loading-layout click handler to the inflated
 * views. The one-argument constructor searches the activity window's decor view, so lookups cover
 * the whole window. The two-argument constructor assigns twenty-four fields, each checked for
 * presence and type. It also attaches a debounced click listener to the loading layout that
 * forwards to target.onViewClicked. unbind nulls those twenty-four fields and detaches the click
 * listener, and it may run only once.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InputModeCheckButton;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class BaseLessonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to reject a second
   * call.
   */
  private BaseLessonActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's own mLoadingLayout field is
   * nulled separately.
   */
  private View loadingClickView;

  @UiThread
  public BaseLessonActivity_ViewBinding(BaseLessonActivity target) {
    // Using the decor view as the root lets lookups find any view set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLessonActivity_ViewBinding(final BaseLessonActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", FrameLayout.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", TextView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
    target.mGlobalTip = Utils.findRequiredViewAsType(source, R.id.global_tip, "field 'mGlobalTip'", ToolTipRelativeLayout.class);
    target.mTipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'mTipContainer'", RelativeLayout.class);
    target.mTipForFragment = Utils.findRequiredViewAsType(source, R.id.tip_for_fragment, "field 'mTipForFragment'", ToolTipRelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mRemeberBtn = Utils.findRequiredViewAsType(source, R.id.remeber_btn, "field 'mRemeberBtn'", ImageButton.class);
    target.mForgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'mForgetBtn'", ImageButton.class);
    target.mCheckAndCountinueLayout = Utils.findRequiredViewAsType(source, R.id.check_and_countinue_layout, "field 'mCheckAndCountinueLayout'", RelativeLayout.class);
    target.mRemeberForgetLayout = Utils.findRequiredViewAsType(source, R.id.remeber_forget_layout, "field 'mRemeberForgetLayout'", LinearLayout.class);
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'", FrameLayout.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // binding; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout' and method 'onViewClicked'");
    // Checks the already-found view is an HCProgressBar before assigning it, and throws if it is
    // not.
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    loadingClickView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the target captured at construction, not this.target, so the call does not depend
        // on the binding's state; unbind removes the listener instead.
        target.onViewClicked();
      }
    });
    // Assigned without a type check because the field only needs a View.
    target.mBtnBlur = Utils.findRequiredView(source, R.id.btn_blur, "field 'mBtnBlur'");
    target.mCheckPanelLayout = Utils.findRequiredViewAsType(source, R.id.check_panel_layout, "field 'mCheckPanelLayout'", RelativeLayout.class);
    target.mHeaderBarStep = Utils.findRequiredViewAsType(source, R.id.question_layout_head_step, "field 'mHeaderBarStep'", Space.class);
    target.mInputCheckModeButton = Utils.findRequiredViewAsType(source, R.id.input_check_mode_button, "field 'mInputCheckModeButton'", InputModeCheckButton.class);
    target.writingBottom = Utils.findRequiredViewAsType(source, R.id.charlesson_writing_layuot, "field 'writingBottom'", LinearLayout.class);
    target.writingAgain = Utils.findRequiredViewAsType(source, R.id.write_again, "field 'writingAgain'", TextView.class);
    target.writingDonw = Utils.findRequiredViewAsType(source, R.id.write_done, "field 'writingDonw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLessonActivity target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mHeaderContainer = null;
    target.mProgressBar = null;
    target.mProgressBarContainer = null;
    target.mQuestionContainer = null;
    target.mCheckBtn = null;
    target.mContinueBtn = null;
    target.mGlobalTip = null;
    target.mTipContainer = null;
    target.mTipForFragment = null;
    target.mMain = null;
    target.mRemeberBtn = null;
    target.mForgetBtn = null;
    target.mCheckAndCountinueLayout = null;
    target.mRemeberForgetLayout = null;
    target.mBottomBtnContainer = null;
    target.mLoadingLayout = null;
    target.mBtnBlur = null;
    target.mCheckPanelLayout = null;
    target.mHeaderBarStep = null;
    target.mInputCheckModeButton = null;
    target.writingBottom = null;
    target.writingAgain = null;
    target.writingDonw = null;

    // Detaching the listener stops the view from keeping the binding and the activity reachable;
    // the reference is then dropped as well.
    loadingClickView.setOnClickListener(null);
    loadingClickView = null;
  }
}
