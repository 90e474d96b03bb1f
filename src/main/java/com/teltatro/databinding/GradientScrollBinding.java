/*
 * Declares the view fields of a data-binding layout that has a gradient layout, a scroll area and
 * a next button, plus the static methods that obtain an instance. Every inflate overload and every
 * bind call goes to the data binding library with the same literal layout id, and the library
 * builds the concrete instance. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class GradientScrollBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final HCButton nextButton;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters map by position: d1 becomes gradientLayout, nextBtn becomes nextButton, t1 becomes
   * tv and t2 becomes tvTip; _localFieldCount goes to ViewDataBinding.
   */
  protected GradientScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout d1, ImageView img, HCButton nextBtn,
      ConstraintLayout scrollLayout, NestedScrollView scrollView, TextView t1, TextView t2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientLayout = d1;
    this.img = img;
    this.nextButton = nextBtn;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.tv = t1;
    this.tvTip = t2;
  }

  @NonNull
  public static GradientScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and supplies the default component, so this
    // overload behaves like the deprecated one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GradientScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GradientScrollBinding>inflateInternal(inflater, 2131558776, root, attachToRoot, component);
  }

  @NonNull
  public static GradientScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GradientScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's own layout params are not applied and nothing is attached.
    return ViewDataBinding.<GradientScrollBinding>inflateInternal(inflater, 2131558776, null, false, component);
  }

  public static GradientScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradientScrollBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a GradientScrollBinding for this layout id.
    return (GradientScrollBinding)bind(component, view, 2131558776);
  }
}
