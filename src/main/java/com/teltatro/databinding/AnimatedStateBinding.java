/*
 * Holds the five views of one inflated layout in public final fields, so callers reach them
 * without looking them up. Every static inflate and bind method ends in the base class's
 * inflateInternal or bind, each passing the same layout id 2131559671. Where no component is
 * given, the default component from DataBindingUtil is used. The fields are set only through the
 * protected constructor, which a concrete subclass calls once the views have been located.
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

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedStateBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animateStateIcon;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDuration;

  protected AnimatedStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animateStateIcon, ImageView finishedIcon, ImageView stateIcon,
      TextView title, TextView totalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateStateIcon = animateStateIcon;
    this.finishedIcon = finishedIcon;
    this.stateIcon = stateIcon;
    this.title = title;
    this.totalDuration = totalDuration;
  }

  @NonNull
  public static AnimatedStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root gets no layout params from a container and
    // is not attached anywhere.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimatedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimatedStateBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component-taking variants let a caller supply its own binding component, and a null
    // component is passed on to inflateInternal unchanged.
    return inflateInternal(inflater, 2131559671, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AnimatedStateBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, 2131559671, root, attachToRoot, component);
  }

  public static AnimatedStateBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimatedStateBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding for this same layout id, and bind
    // works on a view that is already inflated rather than creating a new one.
    return (AnimatedStateBinding)bind(component, view, 2131559671);
  }
}
