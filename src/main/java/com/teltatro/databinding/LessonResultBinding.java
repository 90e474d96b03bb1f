/*
 * Abstract data-binding type for the lesson_result layout, exposing eight parts of it as final
 * fields. These include a Lottie animation view and a nested IconLabelValueBinding rather than a
 * plain view. The static factories fill in DataBindingUtil.getDefaultComponent() when no component
 * is given, then end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.lesson_result. The instance returned is a concrete subclass for that layout, since this
 * class cannot be created directly.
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
import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.ExpView;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final GradientLayout gradient;

  @NonNull
  public final HCButton primaryButton;

  /**
   * A binding, not a View: its views are reached through its own fields, and its top view through
   * getRoot().
   */
  @NonNull
  public final IconLabelValueBinding scoreRow;

  @NonNull
  public final LottieAnimationView scoreStars;

  @NonNull
  public final HCButton secondaryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ExpView xpRow;

  /**
   * Protected, so only a subclass can build one. The three leading arguments are passed to
   * ViewDataBinding, and the eight parts are stored unchanged.
   */
  protected LessonResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, GradientLayout gradient, HCButton primaryButton,
      IconLabelValueBinding scoreRow, LottieAnimationView scoreStars, HCButton secondaryButton,
      TextView title, ExpView xpRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.gradient = gradient;
    this.primaryButton = primaryButton;
    this.scoreRow = scoreRow;
    this.scoreStars = scoreStars;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.xpRow = xpRow;
  }

  @NonNull
  public static LessonResultBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with a null parent and attachToRoot false, so the caller
    // must attach the root itself.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonResultBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonResultBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<LessonResultBinding>inflateInternal(inflater, R.layout.lesson_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonResultBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonResultBinding>inflateInternal(inflater, R.layout.lesson_result, null, false, component);
  }

  public static LessonResultBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonResultBinding bindLayout(@NonNull View view, @Nullable Object component) {
    // bind returns a general ViewDataBinding, so the result is cast to this type.
    return (LessonResultBinding)bind(component, view, R.layout.lesson_result);
  }
}
