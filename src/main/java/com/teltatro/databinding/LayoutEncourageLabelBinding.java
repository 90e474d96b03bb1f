/*
 * Gives typed access to the eight views of layout_encourage_label: three TextViews, a
 * SkeletonView, an AppCompatImageView, a FrameLayout background and two LottieAnimationView
 * instances. The inflate overloads create the tree and its binding, and the bind overloads wrap a
 * tree that already exists. Each path ends in a ViewDataBinding helper given
 * R.layout.layout_encourage_label.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.zalsalix.ui.SkeletonView;

/**
 * Holds the views of layout_encourage_label: the label, its content, icon, skeleton highlight and stars.
 */
public abstract class LayoutEncourageLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentSpaceHolder;

  @NonNull
  public final SkeletonView highlight;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout mainBg;

  @NonNull
  public final LottieAnimationView starBottom;

  @NonNull
  public final LottieAnimationView starUp;

  /**
   * A subclass supplies the eight views in this order, and each is stored in a final field.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its listeners for observable
   * fields.
   */
  protected LayoutEncourageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content,
      TextView contentSpaceHolder,
      SkeletonView highlight,
      AppCompatImageView icon,
      TextView label,
      FrameLayout mainBg,
      LottieAnimationView starBottom,
      LottieAnimationView starUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentSpaceHolder = contentSpaceHolder;
    this.highlight = highlight;
    this.icon = icon;
    this.label = label;
    this.mainBg = mainBg;
    this.starBottom = starBottom;
    this.starUp = starUp;
  }

  @NonNull
  public static LayoutEncourageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component and no parent. The view is returned detached, so the
    // caller still has to add mainBg's root to a layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEncourageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEncourageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, inflateInternal takes layout params from it, and attachToRoot true
    // also makes it the parent of the inflated tree.
    return ViewDataBinding.<LayoutEncourageLabelBinding>inflateInternal(inflater, R.layout.layout_encourage_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEncourageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, the same as the one-argument overload but with an explicit
    // component.
    return ViewDataBinding.<LayoutEncourageLabelBinding>inflateInternal(inflater, R.layout.layout_encourage_label, null, false, component);
  }

  public static LayoutEncourageLabelBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated layout_encourage_label tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEncourageLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the lookup for this layout id returns this binding type.
    return (LayoutEncourageLabelBinding)bind(component, view, R.layout.layout_encourage_label);
  }
}
