/*
 * Holds direct references to the views of the daily goal card layout, found once so callers do not
 * search by id again. inflate builds the view tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each child by id in a fixed order, stops at the first one that is
 * missing, and otherwise builds the binding from the results. The root must be a FrameLayout. The
 * binding keeps no state beyond its final view fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.BadgeView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.FlowerTitle;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views of the single tree it was built from.
 */
public final class DailyGoalCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final ImageButton calendarButton;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView challengeDesc;

  @NonNull
  public final TextView completeDesc;

  @NonNull
  public final ProgressBar completeProgress;

  @NonNull
  public final AppCompatTextView completeTitle;

  @NonNull
  public final TextView curProgress;

  @NonNull
  public final ImageView dailyGoalState;

  @NonNull
  public final ConstraintLayout dailyGoalStateBg;

  @NonNull
  public final FlowerTitle dailyGoalTitle;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final TextView goalUnit;

  /**
   * Typed as plain View, so any kind of view under header_step is accepted without a cast failure.
   */
  @NonNull
  public final View headerStep;

  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final RCRelativeLayout missionCard;

  @NonNull
  public final Group missionFinishGroup;

  @NonNull
  public final Group missionGoingGroup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resetHint;

  /**
   * Filled from the view whose id is rv; the field name differs from the id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FlowerTitle streakDayChallenge;

  @NonNull
  public final TextView streakInfo;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView todayGoal;

  @NonNull
  public final TextView todayXp;

  @NonNull
  public final TextView totalProgress;

  private DailyGoalCardBinding(@NonNull FrameLayout rootView, @NonNull BadgeView badgeView,
      @NonNull ImageButton calenderBtn, @NonNull ImageView cardBg,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView challengeDesc,
      @NonNull TextView completeDesc, @NonNull ProgressBar completeProgress,
      @NonNull AppCompatTextView completeTitle, @NonNull TextView curProgress,
      @NonNull ImageView dailyGoalState, @NonNull ConstraintLayout dailyGoalStateBg,
      @NonNull FlowerTitle dailyGoalTitle, @NonNull ImageButton editBtn,
      @NonNull TextView goalUnit, @NonNull View headerStep, @NonNull FrameLayout ivClose,
      @NonNull RCRelativeLayout missionCard, @NonNull Group missionFinishGroup,
      @NonNull Group missionGoingGroup, @NonNull ProgressBar progress, @NonNull TextView resetHint,
      @NonNull RecyclerView rv, @NonNull FlowerTitle streakDayChallenge,
      @NonNull TextView streakInfo, @NonNull TextView symbol, @NonNull TextView todayGoal,
      @NonNull TextView todayXp, @NonNull TextView totalProgress) {
    this.rootView = rootView;
    this.badge = badgeView;
    this.calendarButton = calenderBtn;
    this.cardBg = cardBg;
    this.cardLayout = cardLayout;
    this.challengeDesc = challengeDesc;
    this.completeDesc = completeDesc;
    this.completeProgress = completeProgress;
    this.completeTitle = completeTitle;
    this.curProgress = curProgress;
    this.dailyGoalState = dailyGoalState;
    this.dailyGoalStateBg = dailyGoalStateBg;
    this.dailyGoalTitle = dailyGoalTitle;
    this.editBtn = editBtn;
    this.goalUnit = goalUnit;
    this.headerStep = headerStep;
    this.ivClose = ivClose;
    this.missionCard = missionCard;
    this.missionFinishGroup = missionFinishGroup;
    this.missionGoingGroup = missionGoingGroup;
    this.progress = progress;
    this.resetHint = resetHint;
    this.recyclerView = rv;
    this.streakDayChallenge = streakDayChallenge;
    this.streakInfo = streakInfo;
    this.symbol = symbol;
    this.todayGoal = todayGoal;
    this.todayXp = todayXp;
    this.totalProgress = totalProgress;
  }

  /**
   * Returns the same FrameLayout that bind received when this binding was built.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static DailyGoalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. If a parent is given,
    // it still supplies layout parameters, and the view is added separately below.
    View root = inflater.inflate(R.layout.daily_goal_card, parent, false);
    // Passing true requires a non-null parent. With null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing id throws while the view is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static DailyGoalCardBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Only a
    // pass in which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.badge;
      // findChildViewById searches the children of rootView and their descendants. A view of the
      // wrong type under this id fails with ClassCastException at the assignment instead of being
      // reported as missing.
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The id is calendarButton, but the local variable is named calenderBtn; it is stored in the
      // field calendarButton.
      id = R.id.calendarButton;
      ImageButton calenderBtn = ViewBindings.findChildViewById(rootView, id);
      if (calenderBtn == null) {
        break missingId;
      }

      id = R.id.card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.challengeDesc;
      TextView challengeDesc = ViewBindings.findChildViewById(rootView, id);
      if (challengeDesc == null) {
        break missingId;
      }

      id = R.id.completeDesc;
      TextView completeDesc = ViewBindings.findChildViewById(rootView, id);
      if (completeDesc == null) {
        break missingId;
      }

      id = R.id.completeProgress;
      ProgressBar completeProgress = ViewBindings.findChildViewById(rootView, id);
      if (completeProgress == null) {
        break missingId;
      }

      id = R.id.completeTitle;
      AppCompatTextView completeTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeTitle == null) {
        break missingId;
      }

      id = R.id.curProgress;
      TextView curProgress = ViewBindings.findChildViewById(rootView, id);
      if (curProgress == null) {
        break missingId;
      }

      id = R.id.daily_goal_state;
      ImageView dailyGoalState = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalState == null) {
        break missingId;
      }

      id = R.id.daily_goal_state_bg;
      ConstraintLayout dailyGoalStateBg = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalStateBg == null) {
        break missingId;
      }

      id = R.id.daily_goal_title;
      FlowerTitle dailyGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalTitle == null) {
        break missingId;
      }

      id = R.id.editBtn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.goalUnit;
      TextView goalUnit = ViewBindings.findChildViewById(rootView, id);
      if (goalUnit == null) {
        break missingId;
      }

      // Because the target type is plain View, this lookup fails only when the id is absent.
      id = R.id.header_step;
      View headerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.iv_close;
      FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.missionCard;
      RCRelativeLayout missionCard = ViewBindings.findChildViewById(rootView, id);
      if (missionCard == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the first one
      // reached is reported.
      id = R.id.missionFinishGroup;
      Group missionFinishGroup = ViewBindings.findChildViewById(rootView, id);
      if (missionFinishGroup == null) {
        break missingId;
      }

      id = R.id.missionGoingGroup;
      Group missionGoingGroup = ViewBindings.findChildViewById(rootView, id);
      if (missionGoingGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resetHint;
      TextView resetHint = ViewBindings.findChildViewById(rootView, id);
      if (resetHint == null) {
        break missingId;
      }

      // The view is found under the id rv and passed to the constructor, which stores it in
      // recyclerView.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.streakDayChallenge;
      FlowerTitle streakDayChallenge = ViewBindings.findChildViewById(rootView, id);
      if (streakDayChallenge == null) {
        break missingId;
      }

      id = R.id.streakInfo;
      TextView streakInfo = ViewBindings.findChildViewById(rootView, id);
      if (streakInfo == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.todayGoal;
      TextView todayGoal = ViewBindings.findChildViewById(rootView, id);
      if (todayGoal == null) {
        break missingId;
      }

      id = R.id.todayXp;
      TextView todayXp = ViewBindings.findChildViewById(rootView, id);
      if (todayXp == null) {
        break missingId;
      }

      id = R.id.totalProgress;
      TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed. A root of another type
      // passes every lookup and then fails here with ClassCastException. Arguments must follow the
      // constructor's parameter order, because many share a type and a swap would still compile.
      return new DailyGoalCardBinding((FrameLayout) rootView, badge, calenderBtn, cardBg,
          cardLayout, challengeDesc, completeDesc, completeProgress, completeTitle, curProgress,
          dailyGoalState, dailyGoalStateBg, dailyGoalTitle, editBtn, goalUnit, headerStep, ivClose,
          missionCard, missionFinishGroup, missionGoingGroup, progress, resetHint, rv,
          streakDayChallenge, streakInfo, symbol, todayGoal, todayXp, totalProgress);
    }
    // Turns the numeric id of the first missing view into its resource name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
