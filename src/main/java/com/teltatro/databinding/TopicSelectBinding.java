/*
 * Keeps typed references to a topic selector's views: an arrow image, a button title, a select-all
 * button and its layout, and an image button. Instances come from the static bind and inflate
 * overloads. Each routes to ViewDataBinding's bind or inflateInternal with one integer layout
 * constant, and uses DataBindingUtil's default component when none is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TopicSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final LinearLayout selectAllButton;

  @NonNull
  public final RelativeLayout selectAllLayout;

  @NonNull
  public final ImageButton topicSelect;

  /**
   * All five assignments follow parameter order, and btnTitle and selectAllBtn are stored as
   * buttonTitle and selectAllButton.
   */
  protected TopicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView btnTitle, LinearLayout selectAllBtn, RelativeLayout selectAllLayout,
      ImageButton topicSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.buttonTitle = btnTitle;
    this.selectAllButton = selectAllBtn;
    this.selectAllLayout = selectAllLayout;
    this.topicSelect = topicSelect;
  }

  public static TopicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same constant as the inflate overloads, so bind and inflate agree on the layout.
    return (TopicSelectBinding)bind(component, view, 2131559444);
  }

  @NonNull
  public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null root and false, so the view comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; root and attachToRoot pass unchanged to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TopicSelectBinding)inflateInternal(inflater, 2131559444, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TopicSelectBinding)inflateInternal(inflater, 2131559444, null, false, component);
  }
}
