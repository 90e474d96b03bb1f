/*
 * Abstract data binding for a review screen with a Lottie animation, a GradientLayout background,
 * a header, an icon, a review button, a recycler view, a guideline at the status bar, and title
 * and subtitle texts. A concrete subclass supplies these views to the constructor, which only
 * stores them. Callers get an instance through inflate or bind, each forwarding to ViewDataBinding
 * with one fixed layout id; overloads without a component fill in
 * DataBindingUtil.getDefaultComponent, and those taking one are deprecated.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class ReviewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final GradientLayout bgGradient;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView iconLayout;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments are assigned by position; rv ends up in recyclerView, and the nine views follow the
   * local field count passed to the superclass.
   */
  protected ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, GradientLayout bgGradient, ConstraintLayout header,
      ImageView iconLayout, HCButton reviewBtn, RecyclerView rv,
      Guideline statusBarGuide, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.bgGradient = bgGradient;
    this.header = header;
    this.iconLayout = iconLayout;
    this.reviewBtn = reviewBtn;
    this.recyclerView = rv;
    this.statusBarGuide = statusBarGuide;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating this way leaves the root unattached and, with no parent, without parent layout
    // params; use the three-argument overload to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewBinding>inflateInternal(inflater, 2131558449, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ReviewBinding>inflateInternal(inflater, 2131558449, null, false, component);
  }

  public static ReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the given view through the layout id and casts it to this type.
    return (ReviewBinding)bind(component, view, 2131558449);
  }
}
