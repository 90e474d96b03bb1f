/*
 * Declares the binding type for a topic list item, holding nine view references that a subclass
 * constructor sets once. Each inflate and bind overload targets one layout resource. Calls without
 * a component argument look up DataBindingUtil's default component and forward to the deprecated
 * overload that takes one. That overload calls the base class helper and casts its result to this
 * type.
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

import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.BasicTopicIcon;

public abstract class TopicItemBinding4 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final BasicTopicIcon icon;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final View step;

  @NonNull
  public final RCRelativeLayout topicExpand;

  @NonNull
  public final RelativeLayout topicLayout;

  @NonNull
  public final ImageButton topicSelect;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * The views are passed in alphabetical field order. Subclasses pass their bindings-array slots
   * by position, so they must keep to this order.
   */
  protected TopicItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIcon, BasicTopicIcon icon, LinearLayout iconLayout, View step,
      RCRelativeLayout topicExpand, RelativeLayout topicLayout, ImageButton topicSelect,
      TextView topicTitle, AppCompatImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.step = step;
    this.topicExpand = topicExpand;
    this.topicLayout = topicLayout;
    this.topicSelect = topicSelect;
    this.topicTitle = topicTitle;
    this.vipIcon = vipIcon;
  }

  @NonNull
  public static TopicItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params. The caller has to supply those when it adds the view.
    return (TopicItemBinding4)inflateInternal(inflater, 2131559668, null, false, bindingComponent);
  }

  @NonNull
  public static TopicItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (TopicItemBinding4)inflateInternal(inflater, 2131559668, root, attachToRoot, bindingComponent);
  }

  public static TopicItemBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicItemBinding4 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of this topic item layout. The layout id tells the base class
    // which binding to build, and the cast expects that binding to be of this type.
    return (TopicItemBinding4)bind(bindingComponent, view, 2131559668);
  }
}
