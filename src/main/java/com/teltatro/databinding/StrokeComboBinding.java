/*
 * Exposes seven views of the char_lesson_game_mode_view layout as final fields on an abstract
 * ViewDataBinding subtype. Among them are a ConstraintLayout, an ImageButton and an
 * RCRelativeLayout. Each inflateLayout overload ends in ViewDataBinding.inflateInternal, and each
 * bindLayout overload in ViewDataBinding.bind, both keyed by that layout id. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(), so the two-argument and
 * one-argument forms behave the same as passing the default explicitly.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Abstract data-binding type for R.layout.char_lesson_game_mode_view. Instances come only from inflateInternal
 * or bind for this layout.
 */
public abstract class StrokeComboBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bamboo;

  @NonNull
  public final ConstraintLayout comboLayout;

  @NonNull
  public final TextView comboText;

  @NonNull
  public final ImageView leftWing;

  @NonNull
  public final ImageView rightWing;

  @NonNull
  public final ImageButton selectButton;

  @NonNull
  public final RCRelativeLayout strokeSide;

  /**
   * Protected, so only a subclass for this layout can build one. The first three arguments go to
   * ViewDataBinding, and the seven views are stored exactly as received.
   */
  protected StrokeComboBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bamboo, ConstraintLayout comboLayout, TextView comboText, ImageView leftWing,
      ImageView rightWing, ImageButton selectButton, RCRelativeLayout strokeSide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bamboo = bamboo;
    this.comboLayout = comboLayout;
    this.comboText = comboText;
    this.leftWing = leftWing;
    this.rightWing = rightWing;
    this.selectButton = selectButton;
    this.strokeSide = strokeSide;
  }

  @NonNull
  public static StrokeComboBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with a null parent and attachToRoot false, so the
    // returned root is detached until the caller adds it.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StrokeComboBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StrokeComboBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<StrokeComboBinding>inflateInternal(inflater, R.layout.char_lesson_game_mode_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StrokeComboBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<StrokeComboBinding>inflateInternal(inflater, R.layout.char_lesson_game_mode_view, null, false, component);
  }

  public static StrokeComboBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StrokeComboBinding bindLayout(@NonNull View view, @Nullable Object component) {
    // bind returns a general ViewDataBinding, so the result is cast to this type.
    return (StrokeComboBinding)bind(component, view, R.layout.char_lesson_game_mode_view);
  }
}
