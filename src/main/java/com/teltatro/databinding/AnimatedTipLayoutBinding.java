/*
 * Gives typed access to the seven views of one data-binding layout and builds instances in two
 * ways: by wrapping a view that is already inflated, or by inflating the layout fresh. Every
 * factory ends in one of two ViewDataBinding calls, bind for an existing view and inflateInternal
 * for a new one. Both calls use the same layout id, so that id has to match the layout this
 * abstract class stands for. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so a default component set elsewhere is applied without
 * callers naming it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class AnimatedTipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ToolTipRelativeLayout tipContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout textsLayout;

  @NonNull
  public final ConstraintLayout upLayout;

  /**
   * Only stores references, once, into final fields. The parent constructor receives the binding
   * component, the root and the count of observed local fields. Several parameters land in fields
   * with other names: animation becomes animationView, baseContainer becomes tipContainer and pic
   * becomes picImage.
   */
  protected AnimatedTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, ToolTipRelativeLayout baseContainer,
      ConstraintLayout contentLayout, ImageView pic, NestedScrollView scrollView,
      LinearLayout textsLayout, ConstraintLayout upLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animation;
    this.tipContainer = baseContainer;
    this.contentLayout = contentLayout;
    this.picImage = pic;
    this.scrollView = scrollView;
    this.textsLayout = textsLayout;
    this.upLayout = upLayout;
  }

  public static AnimatedTipLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimatedTipLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding that bind creates for this layout id is this type; a
    // view inflated from some other layout makes the cast fail at run time.
    return (AnimatedTipLayoutBinding)bind(component, view, 2131558842);
  }

  @NonNull
  public static AnimatedTipLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimatedTipLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimatedTipLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AnimatedTipLayoutBinding)inflateInternal(inflater, 2131558842, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnimatedTipLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root's layout params are not resolved
    // against any container until the caller adds the view somewhere.
    return (AnimatedTipLayoutBinding)inflateInternal(inflater, 2131558842, null, false, component);
  }
}
