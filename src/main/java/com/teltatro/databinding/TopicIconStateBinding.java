/*
 * Holds seven views of one inflated layout in final fields, set once by the protected constructor,
 * and exposes static inflate and bind factories backed by the ViewDataBinding base. All inflate
 * overloads reach inflateInternal and both bind overloads reach ViewDataBinding.bind with one
 * layout id. DataBindingUtil.getDefaultComponent() is filled in where no component is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.BasicTopicIcon;

public abstract class TopicIconStateBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final BasicTopicIcon topicIcon;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final FrameLayout stateLayout;

  /**
   * A separate view kept next to stateImage inside stateLayout. This class sets the visibility of
   * neither.
   */
  @NonNull
  public final LottieAnimationView stateLottie;

  @NonNull
  public final RCRelativeLayout strokePath;

  @NonNull
  public final TextView title;

  /**
   * Parameters are stored unchanged in the matching fields. They are not in alphabetical order,
   * since topicIcon comes second, so a subclass must follow this order rather than the order of
   * the field names.
   */
  protected TopicIconStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, BasicTopicIcon topicIcon, ImageView stateImage, FrameLayout stateLayout,
      LottieAnimationView stateLottie, RCRelativeLayout strokePath, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.topicIcon = topicIcon;
    this.stateImage = stateImage;
    this.stateLayout = stateLayout;
    this.stateLottie = stateLottie;
    this.strokePath = strokePath;
    this.title = title;
  }

  @NonNull
  public static TopicIconStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout parameters from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicIconStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only if the binding created for this layout id is a TopicIconStateBinding
    // subclass.
    return (TopicIconStateBinding) ViewDataBinding.inflateInternal(inflater, 2131559489, null, false, component);
  }

  @NonNull
  public static TopicIconStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicIconStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TopicIconStateBinding) ViewDataBinding.inflateInternal(inflater, 2131559489, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view from this layout rather than inflating a new one.
   */
  public static TopicIconStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicIconStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Shares the layout id with the inflateInternal calls above, so bind expects a view from the
    // same layout.
    return (TopicIconStateBinding) ViewDataBinding.bind(component, view, 2131559489);
  }
}
