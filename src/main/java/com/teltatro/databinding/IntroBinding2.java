/*
 * Declares the seven view fields of one data-binding layout and the static entry points that
 * produce a binding for layout 2131558832. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout id. Their result is cast to this abstract type, so a
 * concrete subclass is expected to be registered for the layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class IntroBinding2 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CharacterView charView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Subclasses pass views they have already cast from their mapped bindings array.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected IntroBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ToolTipRelativeLayout baseContainer,
      CharacterView charView, RelativeLayout globalTipView, TextView intro, ConstraintLayout main,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.baseContainer = baseContainer;
    this.charView = charView;
    this.globalTipView = globalTipView;
    this.intro = intro;
    this.main = main;
    this.scrollView = scrollView;
  }

  @NonNull
  public static IntroBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives a detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must match the one used in bind, so that inflating and binding an existing
    // view yield the same binding class.
    return ViewDataBinding.<IntroBinding2>inflateInternal(inflater, 2131558832, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroBinding2>inflateInternal(inflater, 2131558832, null, false, component);
  }

  /**
   * Used for a view that already exists. The result is whatever ViewDataBinding.bind produces for
   * this layout id, cast to this type.
   */
  public static IntroBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroBinding2 bind(@NonNull View view, @Nullable Object component) {
    // This calls the protected static ViewDataBinding.bind(Object, View, int), not the public
    // bind(View, Object) overload declared here, so it does not recurse.
    return (IntroBinding2)bind(component, view, 2131558832);
  }
}
