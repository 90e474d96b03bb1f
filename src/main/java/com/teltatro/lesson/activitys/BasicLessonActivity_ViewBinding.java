/*
 * Looks up each view a BasicLessonActivity uses by its resource id, stores it in the matching
 * field of the activity, and clears those fields again on unbind. The constructor fills every
 * field and attaches the one click listener, on the loading layout. unbind may run only once after
 * it, and it also detaches that listener. Each lookup throws, naming the field, if the view is
 * missing or has another type, so the layout and this list must agree.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.lesson.view.ComboView;
import com.teltatro.lesson.view.HC3GrammarCardView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.InputModeCheckButton;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.SpeakingAvgScoreView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public class BasicLessonActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; null after unbind, which is how a second unbind is
   * detected.
   */
  private BasicLessonActivity target;

  /**
   * Keeps the loading layout so unbind can still remove its click listener after the activity's
   * own field has been set to null.
   */
  private View view2131363947;

  @UiThread
  public BasicLessonActivity_ViewBinding(BasicLessonActivity target) {
    // Uses the window's decor view as the root, so every id below is searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicLessonActivity_ViewBinding(final BasicLessonActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_progress, "field 'mProgressBar'", CustomProgressBar.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.rl_custom_progress_bar, "field 'mProgressBarContainer'", RelativeLayout.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'mCheckBtn'", HCButton.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.bt_continue, "field 'mContinueBtn'", HCButton.class);
    target.mGlobalTip = Utils.findRequiredViewAsType(source, R.id.lesson_global_tip, "field 'mGlobalTip'", ToolTipRelativeLayout.class);
    target.mTipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'mTipContainer'", RelativeLayout.class);
    target.mTipForFragment = Utils.findRequiredViewAsType(source, R.id.lesson_tip_for_fragment, "field 'mTipForFragment'", ToolTipRelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mRemeberBtn = Utils.findRequiredViewAsType(source, R.id.iv_remember, "field 'mRemeberBtn'", ImageButton.class);
    target.mForgetBtn = Utils.findRequiredViewAsType(source, R.id.iv_forget, "field 'mForgetBtn'", ImageButton.class);
    target.mCheckAndCountinueLayout = Utils.findRequiredViewAsType(source, R.id.rl_check_and_countinue, "field 'mCheckAndCountinueLayout'", RelativeLayout.class);
    target.mRemeberForgetLayout = Utils.findRequiredViewAsType(source, R.id.ll_remeber_and_forget, "field 'mRemeberForgetLayout'", LinearLayout.class);
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'", FrameLayout.class);
    // The loading layout is both a field and a click target, so it is found untyped first, then
    // cast to HCProgressBar, and also kept in view2131363947.
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout' and method 'onViewClicked'");
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    view2131363947 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called, so the handler is not told which view was
        // tapped.
        target.onViewClicked();
      }
    });
    target.mCheckPanelLayout = Utils.findRequiredViewAsType(source, R.id.check_panel_layout, "field 'mCheckPanelLayout'", FrameLayout.class);
    target.mHeaderBarStep = Utils.findRequiredViewAsType(source, R.id.header_bar_step, "field 'mHeaderBarStep'", Space.class);
    target.mInputCheckModeButton = Utils.findRequiredViewAsType(source, R.id.bt_input_check_button, "field 'mInputCheckModeButton'", InputModeCheckButton.class);
    target.writingBottom = Utils.findRequiredViewAsType(source, R.id.writing_bottom, "field 'writingBottom'", ConstraintLayout.class);
    target.writingAgain = Utils.findRequiredViewAsType(source, R.id.writing_again, "field 'writingAgain'", TextView.class);
    target.writingDonw = Utils.findRequiredViewAsType(source, R.id.writing_donw, "field 'writingDonw'", TextView.class);
    target.recreate = Utils.findRequiredViewAsType(source, R.id.recreate, "field 'recreate'", Button.class);
    target.comboText = Utils.findRequiredViewAsType(source, R.id.combo_text, "field 'comboText'", ComboView.class);
    target.bottomMask = Utils.findRequiredViewAsType(source, R.id.lesson_et_container, "field 'bottomMask'", GradientLayout.class);
    target.dragMask = Utils.findRequiredViewAsType(source, R.id.iv_drag_mask, "field 'dragMask'", FrameLayout.class);
    target.speakingAverageScore = Utils.findRequiredViewAsType(source, R.id.speaking_score, "field 'speakingAverageScore'", SpeakingAvgScoreView.class);
    target.grammarCardView = Utils.findRequiredViewAsType(source, R.id.lesson_grammar_card, "field 'grammarCardView'", HC3GrammarCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicLessonActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    // Dropping every view reference lets the views be released with the window even if this
    // binding object is still held.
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
    target.mCheckPanelLayout = null;
    target.mHeaderBarStep = null;
    target.mInputCheckModeButton = null;
    target.writingBottom = null;
    target.writingAgain = null;
    target.writingDonw = null;
    target.recreate = null;
    target.comboText = null;
    target.bottomMask = null;
    target.dragMask = null;
    target.speakingAverageScore = null;
    target.grammarCardView = null;

    // Detaching the listener ends its hold on the activity through the captured target.
    view2131363947.setOnClickListener(null);
    view2131363947 = null;
  }
}
