/*
 * Binds a data-binding layout that exposes five views as public final fields: a
 * LottieAnimationView, a FrameLayout, an ImageView and two TextViews. The protected constructor
 * takes them in field order and stores each one unchanged. Inflate and bind overloads without a
 * component pass DataBindingUtil's default to the forms that take one. Those call ViewDataBinding
 * with this layout's id to build or attach the concrete subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LessonItemBinding4 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView playingIcon;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final ImageView stateLockIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDuration;

  protected LessonItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView playingIcon, FrameLayout stateLayout, ImageView stateLockIcon,
      TextView title, TextView totalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playingIcon = playingIcon;
    this.stateLayout = stateLayout;
    this.stateLockIcon = stateLockIcon;
    this.title = title;
    this.totalDuration = totalDuration;
  }

  @NonNull
  public static LessonItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding for the id, and the type argument only fixes
    // the static return type, so the id must belong to a layout bound by this class.
    return ViewDataBinding.<LessonItemBinding4>inflateInternal(inflater, 2131559493, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonItemBinding4>inflateInternal(inflater, 2131559493, null, false, component);
  }

  public static LessonItemBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonItemBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Use this form for a tree that was already inflated elsewhere; the id must match the one used
    // by inflate.
    return (LessonItemBinding4)bind(component, view, 2131559493);
  }
}
