/*
 * Declares a data-binding type for one layout, with six typed view fields: two GradientLayouts, a
 * HeaderBar, an AppCompatImageView, a RecyclerView and a ToolTipRelativeLayout. All four inflate
 * overloads reach ViewDataBinding.inflateInternal with the same layout id. The overloads without a
 * component first fill in DataBindingUtil.getDefaultComponent(). Both bind overloads reach
 * ViewDataBinding.bind with that id and cast the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class LocateMapBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout bottomBg;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final AppCompatImageView locateBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolTipRelativeLayout tooltip;

  @NonNull
  public final GradientLayout upBg;

  /**
   * The constructor parameter rv is stored as recyclerView, while the other views keep their
   * names. None of the views is checked for null here.
   */
  protected LocateMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout bottomBg, HeaderBar headerBar, AppCompatImageView locateBtn,
      RecyclerView rv, ToolTipRelativeLayout tooltip, GradientLayout upBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBg = bottomBg;
    this.headerBar = headerBar;
    this.locateBtn = locateBtn;
    this.recyclerView = rv;
    this.tooltip = tooltip;
    this.upBg = upBg;
  }

  @NonNull
  public static LocateMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed through unchanged, whereas the one-argument overload above
   * uses no parent and false.
   */
  @NonNull
  public static LocateMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocateMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocateMapBinding>inflateInternal(inflater, 2131559087, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LocateMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocateMapBinding>inflateInternal(inflater, 2131559087, null, false, component);
  }

  public static LocateMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocateMapBinding bind(@NonNull View view, @Nullable Object component) {
    // bind uses the same layout id as inflate, which ties it to views made from that layout; the
    // cast to LocateMapBinding relies on this.
    return (LocateMapBinding)bind(component, view, 2131559087);
  }
}
