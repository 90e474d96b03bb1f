/*
 * Declares the typed views of a data-binding layout made of an anchor view, a Lottie animation, a
 * next button, prompt and subtitle text, and a ConstraintLayout alongside a NestedScrollView. The
 * short inflate and bind overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones. Those call ViewDataBinding with a single fixed layout resource. The only state
 * is the final view fields, set once in the constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonNextBinding extends ViewDataBinding {
  @NonNull
  public final View anchor;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final HCButton nextButton;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Fields are filled by position: achor, nextBtn, pp and t2 become anchor, nextButton, promptText
   * and subtitleText. Callers must keep this parameter order.
   */
  protected LessonNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View achor, LottieAnimationView lottieView, HCButton nextBtn, TextView pp,
      ConstraintLayout scrollLayout, NestedScrollView scrollView, TextView t2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = achor;
    this.lottieView = lottieView;
    this.nextButton = nextBtn;
    this.promptText = pp;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.subtitleText = t2;
  }

  @NonNull
  public static LessonNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads use the same layout resource. The two-argument form is this call
    // with a null parent and attachToRoot false.
    return ViewDataBinding.<LessonNextBinding>inflateInternal(inflater, 2131558775, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonNextBinding>inflateInternal(inflater, 2131558775, null, false, component);
  }

  public static LessonNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonNextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the same layout resource the inflate overloads
    // use.
    return (LessonNextBinding)bind(component, view, 2131558775);
  }
}
