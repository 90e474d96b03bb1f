/*
 * Holds typed references to nine views of one data-binding layout: a streak count, date and
 * subtitle, a flag and an icon, a gradient background inside a main background, a streak layout
 * and a logout text. Static inflate overloads inflate that layout and bind overloads wrap an
 * already inflated root, all reaching the base class with the same layout id. Overloads without a
 * component fill in DataBindingUtil's default, and the constructor stores what a concrete subclass
 * passes.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class StreakBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flag;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final ImageView iconLayout;

  @NonNull
  public final TextView logoutLayout;

  @NonNull
  public final RCRelativeLayout mainBg;

  @NonNull
  public final TextView streakDate;

  @NonNull
  public final LinearLayout streakLayout;

  @NonNull
  public final TextView streakNum;

  @NonNull
  public final TextView streakSubtitle;

  /**
   * loggoutLayout fills logoutLayout; with two ImageViews and four TextViews among the arguments,
   * position alone decides which field gets which view, and a swap would still compile.
   */
  protected StreakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flag, GradientLayout gradientBg, ImageView iconLayout, TextView loggoutLayout,
      RCRelativeLayout mainBg, TextView streakDate, LinearLayout streakLayout, TextView streakNum,
      TextView streakSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flag = flag;
    this.gradientBg = gradientBg;
    this.iconLayout = iconLayout;
    this.logoutLayout = loggoutLayout;
    this.mainBg = mainBg;
    this.streakDate = streakDate;
    this.streakLayout = streakLayout;
    this.streakNum = streakNum;
    this.streakSubtitle = streakSubtitle;
  }

  @NonNull
  public static StreakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and its root-level layout
    // parameters are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters even when attachToRoot is false, and receives the inflated
    // tree when it is true.
    return ViewDataBinding.<StreakBinding>inflateInternal(inflater, 2131559647, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same layout id as the four-argument overload, with no parent, so the caller attaches the
    // returned root.
    return ViewDataBinding.<StreakBinding>inflateInternal(inflater, 2131559647, null, false, component);
  }

  public static StreakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreakBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the base class's bind returns a plain ViewDataBinding; the view is expected to
    // be the root of this layout.
    return (StreakBinding)bind(component, view, 2131559647);
  }
}
