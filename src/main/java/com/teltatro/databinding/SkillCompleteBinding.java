/*
 * Abstract data-binding base that exposes eight views of one layout as public final fields, four
 * of them Lottie animation views. The constructor of a concrete subclass sets each field once. The
 * static inflate and bind helpers build that subclass through ViewDataBinding from a single layout
 * resource id. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, so every path reaches inflateInternal or the three-argument bind with the
 * same id.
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
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.skillpie.StaticSkillPieView;

public abstract class SkillCompleteBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final GradientLayout gradient;

  @NonNull
  public final LottieAnimationView lightPoint;

  @NonNull
  public final HCButton okButton;

  @NonNull
  public final LottieAnimationView skillBlock;

  @NonNull
  public final StaticSkillPieView skillPie;

  @NonNull
  public final LottieAnimationView whiteStar;

  @NonNull
  public final LottieAnimationView yellowLight;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-field listener slots from
   * it.
   */
  protected SkillCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, GradientLayout gradient, LottieAnimationView lightPoint, HCButton okButton,
      LottieAnimationView skillBlock, StaticSkillPieView skillPie,
      LottieAnimationView whiteStar, LottieAnimationView yellowLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.gradient = gradient;
    this.lightPoint = lightPoint;
    this.okButton = okButton;
    this.skillBlock = skillBlock;
    this.skillPie = skillPie;
    this.whiteStar = whiteStar;
    this.yellowLight = yellowLight;
  }

  @NonNull
  public static SkillCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, possibly
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkillCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SkillCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkillCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it when attachToRoot is true, and binds it; the
    // result is typed as SkillCompleteBinding, so the layout id must belong to a subclass of it.
    return ViewDataBinding.<SkillCompleteBinding>inflateInternal(inflater, 2131559426, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SkillCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkillCompleteBinding>inflateInternal(inflater, 2131559426, null, false, component);
  }

  @Deprecated
  public static SkillCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a SkillCompleteBinding.
    return (SkillCompleteBinding)bind(component, view, 2131559426);
  }
}
