/*
 * Abstract data binding for R.layout.layout_combo_view that holds three final view references: one
 * SkeletonTextView and two LottieAnimationViews, set once by a concrete subclass. The inflate
 * overloads without a component add DataBindingUtil's default component and delegate to the
 * deprecated versions, which call inflateInternal with the layout ID. bind follows the same
 * pattern through ViewDataBinding's bind and casts the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.zalsalix.ui.SkeletonTextView;

/**
 * Data binding for R.layout.layout_combo_view: a combo label and two Lottie star animations.
 */
public abstract class ComboStarsBinding extends ViewDataBinding {
  @NonNull
  public final SkeletonTextView comboText;

  @NonNull
  public final LottieAnimationView star1;

  @NonNull
  public final LottieAnimationView star2;

  /**
   * Each view argument is stored in the same-named final field; _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  protected ComboStarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkeletonTextView comboText, LottieAnimationView star1, LottieAnimationView star2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboText = comboText;
    this.star1 = star1;
    this.star2 = star2;
  }

  @NonNull
  public static ComboStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComboStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates; when attachToRoot is true, root must be a
    // container that can take the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComboStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComboStarsBinding>inflateInternal(inflater, R.layout.layout_combo_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComboStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not derived from any container.
    return ViewDataBinding.<ComboStarsBinding>inflateInternal(inflater, R.layout.layout_combo_view, null, false, component);
  }

  public static ComboStarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComboStarsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of layout_combo_view, so the created binding is a
    // ComboStarsBinding.
    return (ComboStarsBinding)bind(component, view, R.layout.layout_combo_view);
  }
}
