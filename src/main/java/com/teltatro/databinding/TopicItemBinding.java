/*
 * Holds a topic item's icon, its RCRelativeLayout container and its title as final fields. Static
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with one shared layout
 * constant, and DataBindingUtil.getDefaultComponent() fills in a missing component. A subclass
 * finds the three views and passes them to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class TopicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topicIcon;

  @NonNull
  public final RCRelativeLayout topicIconLayout;

  @NonNull
  public final TextView topicTitle;

  /**
   * The three views are stored in the order given. icon and title differ in type, so a misordered
   * call would fail to compile rather than swap the fields.
   */
  protected TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topicIcon, RCRelativeLayout topicIconLayout, TextView topicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicIcon = topicIcon;
    this.topicIconLayout = topicIconLayout;
    this.topicTitle = topicTitle;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout constant must be the same across all inflate and bind calls here.
    return ViewDataBinding.<TopicItemBinding>inflateInternal(inflater, 2131558995, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the view detached until the caller adds it to a container.
    return ViewDataBinding.<TopicItemBinding>inflateInternal(inflater, 2131558995, null, false, component);
  }

  public static TopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout constant.
    return (TopicItemBinding)bind(component, view, 2131558995);
  }
}
