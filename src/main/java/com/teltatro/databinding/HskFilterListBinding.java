/*
 * Declares typed fields for eight views of a data-bound layout, along with static factories that
 * create or attach such a binding through ViewDataBinding. Each inflate overload ends in
 * inflateInternal with the same layout resource id, and each bind overload ends in
 * ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent. The protected constructor sets the fields once, and they
 * are final from then on.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKFilterLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;

public abstract class HskFilterListBinding extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final NotificationLayout emptyView;

  @NonNull
  public final HSKFilterLayout filterLayout;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RelativeLayout hideLearnContainer;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Switch switchHideLearn;

  /**
   * Receives views already located and cast by a subclass and hands the local field count to
   * ViewDataBinding; the rvList argument is stored as list.
   */
  protected HskFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, NotificationLayout emptyView, HSKFilterLayout filterLayout,
      HeaderBar header, RelativeLayout hideLearnContainer, HCProgressBar progress,
      RecyclerView rvList, Switch switchHideLearn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.emptyView = emptyView;
    this.filterLayout = filterLayout;
    this.header = header;
    this.hideLearnContainer = hideLearnContainer;
    this.progress = progress;
    this.list = rvList;
    this.switchHideLearn = switchHideLearn;
  }

  @NonNull
  public static HskFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false, through the component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root, which must then be non-null. With
    // false, root only supplies layout parameters.
    return ViewDataBinding.<HskFilterListBinding>inflateInternal(inflater, 2131558511, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HskFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated view gets no layout parameters from a parent.
    return ViewDataBinding.<HskFilterListBinding>inflateInternal(inflater, 2131558511, null, false, component);
  }

  public static HskFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskFilterListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id for an existing view and casts the result to this
    // type.
    return (HskFilterListBinding)bind(component, view, 2131558511);
  }
}
