/*
 * Abstract data-binding class that holds five views of one layout: a bordered container, two
 * Lottie animations, a text view and a skeleton view. It also offers static factories to bind or
 * inflate that layout. bindView and inflateView route through their component overloads with
 * DataBindingUtil's default component. All three terminal calls use the same layout id, so the id
 * must stay in step across them. A subclass finds the views and calls the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;

public abstract class LottieButtonBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout buttonBorder;

  @NonNull
  public final LottieAnimationView leftAnimation;

  @NonNull
  public final LottieAnimationView rightAnimation;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final SkeletonView skeleton;

  /**
   * buttonLeftRiv is stored as leftAnimation and buttonRightRiv as rightAnimation. The argument
   * order, not the names, decides which view lands in which field, so swapping the two would swap
   * the left and right animations.
   */
  protected LottieButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout buttonBorder, LottieAnimationView buttonLeftRiv,
      LottieAnimationView buttonRightRiv, TextView buttonText, SkeletonView skeleton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBorder = buttonBorder;
    this.leftAnimation = buttonLeftRiv;
    this.rightAnimation = buttonRightRiv;
    this.buttonText = buttonText;
    this.skeleton = skeleton;
  }

  public static LottieButtonBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottieButtonBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the layout with this id for the cast to this type to hold.
    return (LottieButtonBinding)bind(component, view, 2131559098);
  }

  @NonNull
  public static LottieButtonBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieButtonBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottieButtonBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LottieButtonBinding)inflateInternal(inflater, 2131559098, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LottieButtonBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // taken from one; inflateViewWithRoot is the route when those are needed.
    return (LottieButtonBinding)inflateInternal(inflater, 2131559098, null, false, component);
  }
}
