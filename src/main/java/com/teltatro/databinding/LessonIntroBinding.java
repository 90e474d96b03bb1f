/*
 * Abstract typed holder for a lesson intro screen's views: a header bar, a title and subtitle, a
 * Lottie animation, a start button and a second button. Instances come from the static inflate and
 * bind factories; the public overloads add the default binding component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding and return the concrete binding it
 * builds.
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
import com.teltatro.aichat.views.AILessonButton;
import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonIntroBinding extends ViewDataBinding {
  @NonNull
  public final HCButton canNotSpeakBtn;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AILessonButton startBtn;

  @NonNull
  public final TextView subTitle;

  protected LessonIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton canNotSpeakBtn, HeaderBar header, TextView introTitle, LottieAnimationView lottie,
      AILessonButton startBtn, TextView subTitle) {
    // Calls the base first, then stores each view in a final field; _localFieldCount is passed
    // through for the base to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.canNotSpeakBtn = canNotSpeakBtn;
    this.header = header;
    this.introTitle = introTitle;
    this.lottie = lottie;
    this.startBtn = startBtn;
    this.subTitle = subTitle;
  }

  @NonNull
  public static LessonIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<LessonIntroBinding>inflateInternal(inflater, 2131559131, root, attachToRoot, component);
  }

  @NonNull
  public static LessonIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent; the caller must add getRoot() to a container.
    return ViewDataBinding.<LessonIntroBinding>inflateInternal(inflater, 2131559131, null, false, component);
  }

  public static LessonIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the same layout; the base result is cast to this type.
    return (LessonIntroBinding)bind(component, view, 2131559131);
  }
}
