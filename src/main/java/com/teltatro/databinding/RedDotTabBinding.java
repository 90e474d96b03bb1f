/*
 * Gives typed access to the six views of the layout_hsk_reading_tab_view layout through data
 * binding, including red dot counter and container views plus a second pair with an Rtl suffix.
 * All inflate and bind overloads resolve to ViewDataBinding helpers keyed on that layout id, which
 * create the concrete subclass. The overloads without a component argument pass the default
 * binding component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.TabView;

/**
 * Abstract, so obtain instances only through the static inflate and bind methods.
 */
public abstract class RedDotTabBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView redDotNum;

  @NonNull
  public final RCRelativeLayout redDotNumContainer;

  @NonNull
  public final RCRelativeLayout redDotNumContainerRtl;

  @NonNull
  public final TextView redDotNumRtl;

  @NonNull
  public final TabView tabView;

  /**
   * Stores the views handed over by the subclass after the base class records the component, the
   * root and the number of observed local fields.
   */
  protected RedDotTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView redDotNum, RCRelativeLayout redDotNumContainer,
      RCRelativeLayout redDotNumContainerRtl, TextView redDotNumRtl, TabView tabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.redDotNum = redDotNum;
    this.redDotNumContainer = redDotNumContainer;
    this.redDotNumContainerRtl = redDotNumContainerRtl;
    this.redDotNumRtl = redDotNumRtl;
    this.tabView = tabView;
  }

  @NonNull
  public static RedDotTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RedDotTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedDotTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RedDotTabBinding>inflateInternal(inflater, R.layout.layout_hsk_reading_tab_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RedDotTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, then binds the new root.
    return ViewDataBinding.<RedDotTabBinding>inflateInternal(inflater, R.layout.layout_hsk_reading_tab_view, null, false, component);
  }

  public static RedDotTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedDotTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The view must come from layout_hsk_reading_tab_view, because
    // the helper looks up the binding class by that layout id.
    return (RedDotTabBinding)bind(component, view, R.layout.layout_hsk_reading_tab_view);
  }
}
