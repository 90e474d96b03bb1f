/*
 * Declares the typed fields and factories for a lesson-complete layout: an image, a Lottie
 * animation, a next button, a ConstraintLayout and a title text. The static inflate and bind
 * overloads converge on ViewDataBinding.inflateInternal or ViewDataBinding.bind, using one layout
 * id. Overloads that take no component use DataBindingUtil.getDefaultComponent(). The protected
 * constructor stores the five views for a concrete subclass to supply.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

@SuppressWarnings("deprecation")
public abstract class LessonCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The last parameter, t2, is the view stored in titleText; callers must keep this positional
   * order.
   */
  protected LessonCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, LottieAnimationView lottie, HCButton nextBtn, ConstraintLayout scrollLayout,
      TextView t2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.lottie = lottie;
    this.nextBtn = nextBtn;
    this.scrollLayout = scrollLayout;
    this.titleText = t2;
  }

  @NonNull
  public static LessonCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The two-argument form passes a null parent and does not attach.
    return ViewDataBinding.inflateInternal(inflater, 2131558781, null, false, component);
  }

  @NonNull
  public static LessonCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonCompleteBinding>inflateInternal(inflater, 2131558781, root, attachToRoot, component);
  }

  public static LessonCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (LessonCompleteBinding)bind(component, view, 2131558781);
  }
}
