/*
 * Declares the view fields shared by the bindings of one data-binding layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout resource, and each bind
 * overload ends in ViewDataBinding.bind; the default binding component fills in when no component
 * is given. Subclasses call the protected constructor with views they have already located, so the
 * fields are set once and never reassigned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.mission.dailyquest.view.DailyQuestCountDownView;
import com.teltatro.profile.view.HeaderBar;

public abstract class AbstractDailyQuestBinding extends ViewDataBinding {
  @NonNull
  public final DailyQuestCountDownView countDown;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RecyclerView questList;

  @NonNull
  public final LinearLayout titleCountdownGroup;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final View topBg;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ImageView topHeroComplete;

  @NonNull
  public final ImageView topHeroNormal;

  /**
   * Only subclasses construct this. _localFieldCount tells ViewDataBinding how many observable
   * fields the subclass tracks, and the view arguments are stored as given.
   */
  protected AbstractDailyQuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DailyQuestCountDownView countDown, HeaderBar headerBar, RecyclerView questList,
      LinearLayout titleCountdownGroup, TextView titleTxt, View topBg,
      ConstraintLayout topContainer, ImageView topHeroComplete, ImageView topHeroNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
    this.headerBar = headerBar;
    this.questList = questList;
    this.titleCountdownGroup = titleCountdownGroup;
    this.titleTxt = titleTxt;
    this.topBg = topBg;
    this.topContainer = topContainer;
    this.topHeroComplete = topHeroComplete;
    this.topHeroNormal = topHeroNormal;
  }

  @NonNull
  public static AbstractDailyQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no root, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbstractDailyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractDailyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below with the same layout resource id, so a
    // change of layout must be made in both places and in bind as well.
    return ViewDataBinding.<AbstractDailyQuestBinding>inflateInternal(inflater, 2131558460, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AbstractDailyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AbstractDailyQuestBinding>inflateInternal(inflater, 2131558460, null, false, component);
  }

  public static AbstractDailyQuestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractDailyQuestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the same layout resource that the
    // inflate overloads use.
    return (AbstractDailyQuestBinding)ViewDataBinding.bind(component, view, 2131558460);
  }
}
