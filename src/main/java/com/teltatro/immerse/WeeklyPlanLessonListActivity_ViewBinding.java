/*
 * Looks up each view the weekly-plan lesson list screen uses, by resource id, and stores it in the
 * matching field of the activity, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's window decor view, so it must run after the activity's
 * content view is set. The two-argument form searches any root it is given. Each lookup goes
 * through ButterKnife's required-view helpers, which fail with the quoted field name if the id is
 * absent or, for the typed form, the view is of another class. After unbind the instance holds no
 * target and cannot be used again.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class WeeklyPlanLessonListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private WeeklyPlanLessonListActivity target;

  @UiThread
  public WeeklyPlanLessonListActivity_ViewBinding(WeeklyPlanLessonListActivity target) {
    // Uses the whole window as the search root, so views anywhere in the activity layout,
    // including ones outside the content frame, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyPlanLessonListActivity_ViewBinding(WeeklyPlanLessonListActivity target,
      View source) {
    this.target = target;

    // Each typed lookup casts the found view to the given class; the string is only the label used
    // in the error when the id is missing or the type differs.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Untyped lookups, here and for the step header and edit-plan views, store a plain View
    // without a cast.
    target.mHeaderContainerStep = Utils.findRequiredView(source, R.id.header_container_step, "field 'mHeaderContainerStep'");
    target.mLevelIcon = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'mLevelIcon'", ImageView.class);
    target.mLevelLabel = Utils.findRequiredViewAsType(source, R.id.level_label, "field 'mLevelLabel'", TextView.class);
    target.mLevelLabelContainer = Utils.findRequiredViewAsType(source, R.id.level_label_container, "field 'mLevelLabelContainer'", RCRelativeLayout.class);
    target.mLevelInfo = Utils.findRequiredViewAsType(source, R.id.level_info, "field 'mLevelInfo'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mLessonListHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lesson_list_header_container, "field 'mLessonListHeaderContainer'", ConstraintLayout.class);
    target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
    target.mLessonListBack = Utils.findRequiredViewAsType(source, R.id.lesson_list_back, "field 'mLessonListBack'", ImageButton.class);
    target.mLessonListMiddleTitle = Utils.findRequiredViewAsType(source, R.id.lesson_list_middle_title, "field 'mLessonListMiddleTitle'", TextView.class);
    target.mRealHeaderBar = Utils.findRequiredViewAsType(source, R.id.real_header_bar, "field 'mRealHeaderBar'", RelativeLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", HCProgressBar.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", CoordinatorLayout.class);
    target.mEditPlan = Utils.findRequiredView(source, R.id.edit_plan, "field 'mEditPlan'");
    target.mPenBg = Utils.findRequiredViewAsType(source, R.id.penBg, "field 'mPenBg'", ImageView.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPlanLessonListActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the activity release its view tree; code that touches
    // these fields after unbind sees null.
    target.mRv = null;
    target.mHeaderContainerStep = null;
    target.mLevelIcon = null;
    target.mLevelLabel = null;
    target.mLevelLabelContainer = null;
    target.mLevelInfo = null;
    target.mProgressTv = null;
    target.mLessonListHeaderContainer = null;
    target.mHeaderStep = null;
    target.mLessonListBack = null;
    target.mLessonListMiddleTitle = null;
    target.mRealHeaderBar = null;
    target.mHeaderContainer = null;
    target.mAudioPlayBar = null;
    target.mProgressBar = null;
    target.mMainContainer = null;
    target.mEditPlan = null;
    target.mPenBg = null;
    target.mTTPlayBar = null;
  }
}
