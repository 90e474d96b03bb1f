/*
 * Declares the four views of the daily quest card layout as final fields. Static entry points
 * inflate or bind that layout through the data binding library, which creates the concrete
 * subclass registered for the layout. Every overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent, and all of them target the same layout resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.mission.dailyquest.view.DailyQuestItem;
import com.zalsalix.ui.SkeletonView;

public abstract class DailyQuestCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final SkeletonView cardShine;

  @NonNull
  public final View colorBg;

  @NonNull
  public final DailyQuestItem questItem;

  /**
   * Protected, so it is called only by a subclass that passes views already found in the layout.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected DailyQuestCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardContainer, SkeletonView cardShine, View colorBg, DailyQuestItem questItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.cardShine = cardShine;
    this.colorBg = colorBg;
    this.questItem = questItem;
  }

  @NonNull
  public static DailyQuestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves through the component-only overload, so the view is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyQuestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. The cast to
    // this type holds only if that layout maps to a subclass of this class.
    return ViewDataBinding.<DailyQuestCardBinding>inflateInternal(inflater, R.layout.item_daily_quest_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DailyQuestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DailyQuestCardBinding>inflateInternal(inflater, R.layout.item_daily_quest_update, null, false, component);
  }

  public static DailyQuestCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyQuestCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout id to ViewDataBinding.bind, which finds the binding class for the layout.
    // The result is then cast to this type.
    return (DailyQuestCardBinding)bind(component, view, R.layout.item_daily_quest_update);
  }
}
