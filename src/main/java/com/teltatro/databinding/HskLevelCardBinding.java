/*
 * Abstract data-binding holder for a layout with a LinearLayout, an RCImageView and a TextView,
 * plus static factories that bind an existing view or inflate the layout. The factories without a
 * component argument supply DataBindingUtil.getDefaultComponent(). Each path ends in
 * ViewDataBinding.bind or inflateInternal with the same layout resource id, which selects the
 * concrete subclass returned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public abstract class HskLevelCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardMain;

  @NonNull
  public final RCImageView hskImg;

  @NonNull
  public final TextView hskLevelTxt;

  /**
   * Arguments are stored in declaration order: cardMain, hskImg, then hskLevelTxt. A subclass
   * supplies them after locating the layout's views, and _localFieldCount tells ViewDataBinding
   * how many observable fields it tracks.
   */
  protected HskLevelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardMain, RCImageView hskImg, TextView hskLevelTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMain = cardMain;
    this.hskImg = hskImg;
    this.hskLevelTxt = hskLevelTxt;
  }

  public static HskLevelCardBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskLevelCardBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (HskLevelCardBinding)ViewDataBinding.bind(component, view, 2131558948);
  }

  @NonNull
  public static HskLevelCardBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskLevelCardBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskLevelCardBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing root with attachToRoot false still lets the inflater apply root's layout params to
    // the card's top view.
    return ViewDataBinding.<HskLevelCardBinding>inflateInternal(inflater, 2131558948, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HskLevelCardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HskLevelCardBinding>inflateInternal(inflater, 2131558948, null, false, component);
  }
}
