/*
 * Abstract data-binding holder for a layout with eight views, among them a plain View, an
 * ImageButton and a BasicTopicIcon, plus static factories that bind an existing view or inflate
 * the layout. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). They end in ViewDataBinding.bind or inflateInternal with
 * one layout resource id, which selects the concrete subclass returned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.BasicTopicIcon;

public abstract class TopicItemBinding5 extends ViewDataBinding {
  @NonNull
  public final BasicTopicIcon icon;

  @NonNull
  public final LinearLayout iconLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View step;

  @NonNull
  public final RelativeLayout topicLayout;

  @NonNull
  public final ImageButton topicSelect;

  @NonNull
  public final TextView topicSubTitle;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * A subclass must pass the views in this order. topicSubTitle and topicTitle are both TextView
   * and sit side by side, so swapping them compiles but crosses the two fields. _localFieldCount
   * goes to ViewDataBinding as the count of observable fields it tracks.
   */
  protected TopicItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      BasicTopicIcon icon, LinearLayout iconLayout, View step, RelativeLayout topicLayout,
      ImageButton topicSelect, TextView topicSubTitle, TextView topicTitle,
      AppCompatImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.step = step;
    this.topicLayout = topicLayout;
    this.topicSelect = topicSelect;
    this.topicSubTitle = topicSubTitle;
    this.topicTitle = topicTitle;
    this.vipIcon = vipIcon;
  }

  public static TopicItemBinding5 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicItemBinding5 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding that the library creates for this layout id to this abstract
    // type.
    return (TopicItemBinding5)ViewDataBinding.bind(component, view, 2131559068);
  }

  @NonNull
  public static TopicItemBinding5 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicItemBinding5 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicItemBinding5 inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing root with attachToRoot false still gives the inflated root layout params taken from
    // root.
    return ViewDataBinding.<TopicItemBinding5>inflateInternal(inflater, 2131559068, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicItemBinding5 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<TopicItemBinding5>inflateInternal(inflater, 2131559068, null, false, component);
  }
}
