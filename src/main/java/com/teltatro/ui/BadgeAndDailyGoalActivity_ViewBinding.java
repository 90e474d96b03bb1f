/*
 * Binds the views of the badge and daily goal screen to fields of BadgeAndDailyGoalActivity, and
 * unbind clears them again. A constructor looks up each view by id in the source view and assigns
 * it to the matching field on the target. unbind nulls the same fields and drops the target
 * reference. The two blocks must stay in step: a field added to one needs a matching line in the
 * other, or it is either never set or never released.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.BadgeView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.FlowerTitle;

public class BadgeAndDailyGoalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BadgeAndDailyGoalActivity target;

  /**
   * Searches the activity's window decor view, so ids anywhere in the window content are found. It
   * must run after the content view is set, or the required lookups find nothing and throw.
   */
  @UiThread
  public BadgeAndDailyGoalActivity_ViewBinding(BadgeAndDailyGoalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source, and the AsType variant also
   * fails if the view is not of the given class. The quoted field name only feeds that error
   * message. Lookups run in order, so the first failure leaves every later field unset.
   */
  @UiThread
  public BadgeAndDailyGoalActivity_ViewBinding(BadgeAndDailyGoalActivity target, View source) {
    this.target = target;

    // mHeaderStep is bound as a plain View with no type check, unlike the fields after it.
    target.mHeaderStep = Utils.findRequiredView(source, R.id.mHeaderStep, "field 'mHeaderStep'");
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.mIvClose, "field 'mIvClose'", FrameLayout.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.mEditBtn, "field 'mEditBtn'", ImageButton.class);
    target.mTodayXp = Utils.findRequiredViewAsType(source, R.id.mTodayXp, "field 'mTodayXp'", TextView.class);
    target.mSymbol = Utils.findRequiredViewAsType(source, R.id.mSymbol, "field 'mSymbol'", TextView.class);
    target.mTodayGoal = Utils.findRequiredViewAsType(source, R.id.mTodayGoal, "field 'mTodayGoal'", TextView.class);
    target.mGoalUnit = Utils.findRequiredViewAsType(source, R.id.mGoalUnit, "field 'mGoalUnit'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    target.mStreakDayChallenge = Utils.findRequiredViewAsType(source, R.id.mStreakDayChallenge, "field 'mStreakDayChallenge'", FlowerTitle.class);
    target.mCalenderBtn = Utils.findRequiredViewAsType(source, R.id.mCalenderBtn, "field 'mCalenderBtn'", ImageButton.class);
    target.mCardBg = Utils.findRequiredViewAsType(source, R.id.mCardBg, "field 'mCardBg'", ImageView.class);
    target.mCompleteTitle = Utils.findRequiredViewAsType(source, R.id.mCompleteTitle, "field 'mCompleteTitle'", AppCompatTextView.class);
    target.mCompleteDesc = Utils.findRequiredViewAsType(source, R.id.mCompleteDesc, "field 'mCompleteDesc'", TextView.class);
    target.mMissionFinishGroup = Utils.findRequiredViewAsType(source, R.id.mMissionFinishGroup, "field 'mMissionFinishGroup'", Group.class);
    target.mCurProgress = Utils.findRequiredViewAsType(source, R.id.mCurProgress, "field 'mCurProgress'", TextView.class);
    target.mTotalProgress = Utils.findRequiredViewAsType(source, R.id.mTotalProgress, "field 'mTotalProgress'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.mMissionGoingGroup = Utils.findRequiredViewAsType(source, R.id.mMissionGoingGroup, "field 'mMissionGoingGroup'", Group.class);
    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.mCardLayout, "field 'mCardLayout'", ConstraintLayout.class);
    target.mMissionCard = Utils.findRequiredViewAsType(source, R.id.mMissionCard, "field 'mMissionCard'", RCRelativeLayout.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.mBadgeView, "field 'mBadgeView'", BadgeView.class);
    target.mChallengeDesc = Utils.findRequiredViewAsType(source, R.id.mChallengeDesc, "field 'mChallengeDesc'", TextView.class);
    target.mCompleteProgress = Utils.findRequiredViewAsType(source, R.id.mCompleteProgress, "field 'mCompleteProgress'", ProgressBar.class);
    target.mStreakInfo = Utils.findRequiredViewAsType(source, R.id.mStreakInfo, "field 'mStreakInfo'", TextView.class);
    target.dailyGoalStateBg = Utils.findRequiredViewAsType(source, R.id.dailyGoalStateBg, "field 'dailyGoalStateBg'", ConstraintLayout.class);
    target.dailyGoalState = Utils.findRequiredViewAsType(source, R.id.dailyGoalState, "field 'dailyGoalState'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is read and nulled before the fields are cleared, so a second call throws instead of
    // running again, and the binding stops referencing the activity.
    BadgeAndDailyGoalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed while the activity object lives on; any later use
    // of these fields in the activity sees null.
    target.mHeaderStep = null;
    target.mIvClose = null;
    target.mEditBtn = null;
    target.mTodayXp = null;
    target.mSymbol = null;
    target.mTodayGoal = null;
    target.mGoalUnit = null;
    target.mProgress = null;
    target.mStreakDayChallenge = null;
    target.mCalenderBtn = null;
    target.mCardBg = null;
    target.mCompleteTitle = null;
    target.mCompleteDesc = null;
    target.mMissionFinishGroup = null;
    target.mCurProgress = null;
    target.mTotalProgress = null;
    target.mRv = null;
    target.mMissionGoingGroup = null;
    target.mCardLayout = null;
    target.mMissionCard = null;
    target.mBadgeView = null;
    target.mChallengeDesc = null;
    target.mCompleteProgress = null;
    target.mStreakInfo = null;
    target.dailyGoalStateBg = null;
    target.dailyGoalState = null;
  }
}
