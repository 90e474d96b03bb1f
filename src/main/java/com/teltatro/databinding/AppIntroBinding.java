/*
 * Gives typed access to six views of one data-binding layout and provides static factories that
 * either inflate that layout or wrap an already inflated root. Each inflate overload ends in
 * inflateInternal with the same layout id, and each bind overload ends in the base class's bind
 * with that id, so every path yields an AppIntroBinding for the same layout. The views are not
 * looked up here; a concrete subclass finds them and passes them to the constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class AppIntroBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView appIcon;

  @NonNull
  public final TextView appIntro;

  @NonNull
  public final TextView appIntroSub;

  @NonNull
  public final GradientLayout bgGradient;

  @NonNull
  public final ConstraintLayout cLayout;

  @NonNull
  public final RCRelativeLayout mainRc;

  /**
   * Arguments are stored by position: appIntro and appIntroSub are both TextViews, so passing them
   * swapped would still compile but wire each field to the other view.
   */
  protected AppIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView appIcon, TextView appIntro, TextView appIntroSub, GradientLayout bgGradient,
      ConstraintLayout cLayout, RCRelativeLayout mainRc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appIntro = appIntro;
    this.appIntroSub = appIntroSub;
    this.bgGradient = bgGradient;
    this.cLayout = cLayout;
    this.mainRc = mainRc;
  }

  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used, so the returned root is detached, and layout
    // parameters declared on its root element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppIntroBinding>inflateInternal(inflater, 2131559577, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppIntroBinding>inflateInternal(inflater, 2131559577, null, false, component);
  }

  public static AppIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppIntroBinding)bind(component, view, 2131559577);
  }
}
