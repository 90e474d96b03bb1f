/*
 * Declares the view fields of a topic page layout: a button, a Lottie animation, a RecyclerView, a
 * scroll container, a step view and two text views. Construction is left to a concrete subclass
 * that the data-binding library provides. Each inflate overload resolves to inflateInternal and
 * each bind overload to ViewDataBinding.bind, all with the same layout id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

public abstract class TopicPageBinding extends ViewDataBinding {
  @NonNull
  public final HCButton btn;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Typed as a plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View step;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The RecyclerView arrives as rv and is stored as recycler. Subclasses must pass views in
   * exactly this parameter order.
   */
  protected TopicPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton btn, LottieAnimationView lottie, RecyclerView rv, NestedScrollView scroll,
      View step, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.lottie = lottie;
    this.recycler = rv;
    this.scroll = scroll;
    this.step = step;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static TopicPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root during
    // inflation.
    return ViewDataBinding.<TopicPageBinding>inflateInternal(inflater, 2131558466, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no layout params generated from a container.
    return ViewDataBinding.<TopicPageBinding>inflateInternal(inflater, 2131558466, null, false, component);
  }

  public static TopicPageBinding bind(@NonNull View view) {
    // Supplies the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this layout id from the view, and the result is cast
    // down to TopicPageBinding.
    return (TopicPageBinding)bind(component, view, 2131558466);
  }
}
