/*
 * Abstract data-binding class exposing eight views of one score layout, among them an ExpView,
 * text views for score, title and high score, a Lottie animation view and a FrameLayout. A
 * generated subclass resolves the views and hands them to the protected constructor, which only
 * stores them as final fields. Callers get an instance from the inflate overloads, which build a
 * new view tree, or from bind, which wraps a view already inflated from the same layout. The
 * overloads without a component argument default the binding component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.ExpView;

public abstract class ExpScoreBinding extends ViewDataBinding {
  @NonNull
  public final ExpView expView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView highScore;

  @NonNull
  public final RCRelativeLayout highScoreLabel;

  @NonNull
  public final LottieAnimationView riveStars;

  @NonNull
  public final FrameLayout scoreLayout;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreTitle;

  /**
   * Fields are assigned in parameter order, so a subclass must pass views in exactly this
   * sequence; swapping two TextView arguments compiles but binds the wrong views.
   */
  protected ExpScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpView expView, TextView headerTitle, TextView highScore, RCRelativeLayout highScoreLabel,
      LottieAnimationView riveStars, FrameLayout scoreLayout, TextView tvScore,
      TextView tvScoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expView = expView;
    this.headerTitle = headerTitle;
    this.highScore = highScore;
    this.highScoreLabel = highScoreLabel;
    this.riveStars = riveStars;
    this.scoreLayout = scoreLayout;
    this.tvScore = tvScore;
    this.tvScoreTitle = tvScoreTitle;
  }

  @NonNull
  public static ExpScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpScoreBinding>inflateInternal(inflater, 2131559445, null, false, component);
  }

  @NonNull
  public static ExpScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated four-argument form with DataBindingUtil's default
    // component, so both public inflate paths share one inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpScoreBinding>inflateInternal(inflater, 2131559445, root, attachToRoot, component);
  }

  public static ExpScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpScoreBinding)bind(component, view, 2131559445);
  }
}
