/*
 * Exposes the six views of a countdown price-off layout: two images, a countdown text view, a
 * constraint layout and two frame layouts. It also gives static ways to create the binding. The
 * inflate and bind calls all end in inflateInternal or bind with one layout id. The
 * default-component overloads delegate to the component-taking ones, so changes to how the binding
 * is built belong in those two methods.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CountDownTextView;

public abstract class CountdownPriceOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final CountDownTextView countDownTv;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout priceoffBtn;

  @NonNull
  public final ImageView tagImage;

  /**
   * The parameters box and tag are stored in boxImage and tagImage. The two ImageView parameters
   * share a type, and so do the two FrameLayout parameters. A subclass that passes either pair in
   * the wrong order still compiles but wires each view to the other's field.
   */
  protected CountdownPriceOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView box, CountDownTextView countDownTv, ConstraintLayout countdownLayout,
      FrameLayout mainContainer, FrameLayout priceoffBtn, ImageView tag) {
    // The base constructor runs before any field assignment, as Java requires for super calls.
    super(_bindingComponent, _root, _localFieldCount);
    this.boxImage = box;
    this.countDownTv = countDownTv;
    this.countdownLayout = countdownLayout;
    this.mainContainer = mainContainer;
    this.priceoffBtn = priceoffBtn;
    this.tagImage = tag;
  }

  @NonNull
  public static CountdownPriceOffBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownPriceOffBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight through to the four-argument form with the default
    // component filled in.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountdownPriceOffBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CountdownPriceOffBinding)inflateInternal(inflater, 2131559149, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CountdownPriceOffBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the result has to be added to a container before it is
    // shown.
    return (CountdownPriceOffBinding)inflateInternal(inflater, 2131559149, null, false, component);
  }

  public static CountdownPriceOffBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountdownPriceOffBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating. The view must come from layout id 2131559149
    // for the cast to hold.
    return (CountdownPriceOffBinding)bind(component, view, 2131559149);
  }
}
