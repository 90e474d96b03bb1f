/*
 * Binds the views of ImmerseTransExerciseActivity, filling fourteen fields from the layout by id
 * when constructed and setting all of them back to null on unbind.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.HCButton;

public class ImmerseTransExerciseActivity_ViewBinding implements Unbinder {
  private ImmerseTransExerciseActivity target;

  @UiThread
  public ImmerseTransExerciseActivity_ViewBinding(ImmerseTransExerciseActivity target) {
    // Searches from the window's decor view, so it only works after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseTransExerciseActivity_ViewBinding(ImmerseTransExerciseActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'mLabelLayout'", PowerFlowLayout.class);
    // Some field names differ from their ids: mKeyboardContainer comes from exercise_container,
    // mMain from main_container, and mCheckAndCountinueLayout from checkandcontinue_container.
    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.exercise_container, "field 'mKeyboardContainer'", FrameLayout.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", NestedScrollView.class);
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", HCButton.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", HCButton.class);
    target.mCheckAndCountinueLayout = Utils.findRequiredViewAsType(source, R.id.checkandcontinue_container, "field 'mCheckAndCountinueLayout'", RelativeLayout.class);
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'mBottomBtnContainer'", FrameLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMain'", RelativeLayout.class);
    target.mCheckPanelLayout = Utils.findRequiredViewAsType(source, R.id.checkpanel_container, "field 'mCheckPanelLayout'", FrameLayout.class);
    target.labelMain = Utils.findRequiredViewAsType(source, R.id.label_main, "field 'labelMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseTransExerciseActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views from the layout after
    // unbind.
    target.mHeaderBar = null;
    target.mHeaderContainer = null;
    target.mProgressBar = null;
    target.mRv = null;
    target.mLabelLayout = null;
    target.mKeyboardContainer = null;
    target.mQuestionContainer = null;
    target.mCheckBtn = null;
    target.mContinueBtn = null;
    target.mCheckAndCountinueLayout = null;
    target.mBottomBtnContainer = null;
    target.mMain = null;
    target.mCheckPanelLayout = null;
    target.labelMain = null;
  }
}
