/*
 * Keeps typed references to the views of R.layout.activity_streak_2 for data binding. The static
 * bindView and inflate methods all end in ViewDataBinding's bind or inflateInternal with that
 * layout ID and cast the result to this type. Those without a component fill in DataBindingUtil's
 * default. The constructor only stores the views it is given, renaming some parameters on the way,
 * so the public field names, not the parameter names, are what other code reads.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teltatro.R;
import com.teltatro.newgame.view.CountingView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.streak.view.StreakAssistantView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.CalendarViewPagerView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;
import com.zalsalix.ui.share.MilestoneShareCard;

/**
 * Typed handle to the views of R.layout.activity_streak_2. A subclass finds the views and this class
 * only keeps them.
 */
public abstract class StreakCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final StreakAssistantView assistantView;

  @NonNull
  public final FrameLayout calendarLayout;

  @NonNull
  public final CalendarViewPagerView calendarView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView countDownTime;

  @NonNull
  public final TextView daysStreakSuffix;

  @NonNull
  public final AppCompatImageView fire;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final FrameLayout headerBarLayout;

  @NonNull
  public final ImageView headerBarShield;

  @NonNull
  public final TextView headerBarShieldCount;

  @NonNull
  public final RCImageView icon1;

  @NonNull
  public final RCImageView icon2;

  @NonNull
  public final RCRelativeLayout mainContainer;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final CardView reminderCard;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final MilestoneShareCard shareCard;

  @NonNull
  public final LinearLayout shieldBtn;

  @NonNull
  public final SkeletonView skeleton;

  /**
   * step and step2 are plain Views, so any widget-specific call on them needs a cast.
   */
  @NonNull
  public final View step;

  @NonNull
  public final View step2;

  @NonNull
  public final ConstraintLayout streakInfoLayout;

  @NonNull
  public final ImageView streakMilestoneBg;

  @NonNull
  public final CountingView streakNum;

  @NonNull
  public final CardView widgetCard;

  /**
   * Several parameter names differ from the fields they fill; for example calenderView goes to
   * calendarView, sheildBtn to shieldBtn and collapsing to collapsingToolbar. The order still
   * matches the field declarations. Pairs of one type, such as icon1 and icon2, step and step2, or
   * reminderCard and widgetCard, still compile when swapped, so keep the order when adding views.
   */
  protected StreakCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, StreakAssistantView assistant, FrameLayout calendarLayout,
      CalendarViewPagerView calenderView, CollapsingToolbarLayout collapsing,
      TextView countDownTime, TextView daysStreakSubfix, AppCompatImageView fire,
      GradientLayout gradientBg, HeaderBar headerBar, FrameLayout headerBarLayout,
      ImageView headerBarShiled, TextView headerBarShiledCount, RCImageView icon1, RCImageView icon2,
      RCRelativeLayout mainContainer, HCProgressBar progressBar, CardView reminderCard,
      ImageButton shareBtn, MilestoneShareCard shareCard, LinearLayout sheildBtn,
      SkeletonView skeleton, View step, View step2, ConstraintLayout streakInfoLayout,
      ImageView streakMilestoneBg, CountingView streakNum, CardView widgetCard) {
    // Base state is set up before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.assistantView = assistant;
    this.calendarLayout = calendarLayout;
    this.calendarView = calenderView;
    this.collapsingToolbar = collapsing;
    this.countDownTime = countDownTime;
    // daysStreakSubfix fills daysStreakSuffix.
    this.daysStreakSuffix = daysStreakSubfix;
    this.fire = fire;
    this.gradientBg = gradientBg;
    this.headerBar = headerBar;
    this.headerBarLayout = headerBarLayout;
    // headerBarShiled and headerBarShiledCount fill headerBarShield and headerBarShieldCount.
    this.headerBarShield = headerBarShiled;
    this.headerBarShieldCount = headerBarShiledCount;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.reminderCard = reminderCard;
    this.shareBtn = shareBtn;
    this.shareCard = shareCard;
    this.shieldBtn = sheildBtn;
    this.skeleton = skeleton;
    this.step = step;
    this.step2 = step2;
    this.streakInfoLayout = streakInfoLayout;
    this.streakMilestoneBg = streakMilestoneBg;
    this.streakNum = streakNum;
    this.widgetCard = widgetCard;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static StreakCalendarBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; null means none. The cast relies on bind returning
   * the binding for R.layout.activity_streak_2.
   */
  @Deprecated
  public static StreakCalendarBinding bindView(@NonNull View view, @Nullable Object component) {
    return (StreakCalendarBinding)bind(component, view, R.layout.activity_streak_2);
  }

  @NonNull
  public static StreakCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload below, so the layout is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StreakCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreakCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root as a child.
    return (StreakCalendarBinding)inflateInternal(inflater, R.layout.activity_streak_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StreakCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller places the returned root itself.
    return (StreakCalendarBinding)inflateInternal(inflater, R.layout.activity_streak_2, null, false, component);
  }
}
