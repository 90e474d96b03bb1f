/*
 * Exposes eight typed views of one data-binding screen, among them a pager, two horizontal
 * recycler views, a side button and title views, for callers to drive directly. Instances come
 * from the static bind and inflate overloads. Each reaches ViewDataBinding's bind or
 * inflateInternal with one integer layout constant, and uses DataBindingUtil's default component
 * unless one is passed. The fields are final and set once in the constructor, so the set of
 * reachable views is fixed for each instance.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.BanParentScrollViewpager;
import com.teltatro.hskreading.views.HSKTitleView;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;
import com.zalsalix.ui.common.SideTextButton;

public abstract class HskReadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainHolder;

  @NonNull
  public final BanParentScrollViewpager pager;

  @NonNull
  public final AlwaysHoriontalRecyclerView recyclerView;

  @NonNull
  public final AlwaysHoriontalRecyclerView secondRecyclerView;

  @NonNull
  public final SideTextButton sideButton;

  @NonNull
  public final TextView subTitle;

  /**
   * Typed only as View, so callers can attach listeners to this area but not set text on it.
   */
  @NonNull
  public final View subTitleClickArea;

  @NonNull
  public final HSKTitleView title;

  /**
   * Arguments are stored by position: rv fills recyclerView and rv2 fills secondRecyclerView.
   * Because both have the same type, swapping them at the call site would compile and silently
   * swap the two lists.
   */
  protected HskReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainHolder, BanParentScrollViewpager pager,
      AlwaysHoriontalRecyclerView rv, AlwaysHoriontalRecyclerView rv2,
      SideTextButton sideBtn, TextView subTitle, View subTitleClickArea, HSKTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainHolder = mainHolder;
    this.pager = pager;
    this.recyclerView = rv;
    this.secondRecyclerView = rv2;
    this.sideButton = sideBtn;
    this.subTitle = subTitle;
    this.subTitleClickArea = subTitleClickArea;
    this.title = title;
  }

  public static HskReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskReadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HskReadingBinding)bind(component, view, 2131559254);
  }

  @NonNull
  public static HskReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this path always inflates unattached, through the component overload
    // that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HskReadingBinding)inflateInternal(inflater, 2131559254, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HskReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HskReadingBinding)inflateInternal(inflater, 2131559254, null, false, component);
  }
}
