/*
 * Declares the typed fields and factories for a timed quiz screen. It covers the best, score and
 * time readouts, a finish page, a rating area, a question container and a time-up overlay with its
 * animation. A concrete subclass passes all twenty-seven views through the protected constructor,
 * which stores each one in a final field. The static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;

@SuppressWarnings("deprecation")
public abstract class QuizGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView best;

  @NonNull
  public final FrameLayout bestLayout;

  @NonNull
  public final TextView bestTitle;

  @NonNull
  public final Button btnInFinishPage;

  @NonNull
  public final TextView continueBtn;

  /**
   * Container for the finish page; btnInFinishPage and continueBtn are separate fields, and
   * continueBtn is typed only as TextView.
   */
  @NonNull
  public final FrameLayout finishPage;

  @NonNull
  public final TextView hintWarnMark;

  @NonNull
  public final ImageView iconRate;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final FrameLayout questionContainer;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View questionLayoutHeadStep;

  @NonNull
  public final ImageView rateBg;

  /**
   * An RCRelativeLayout that holds the rating views rateBg, iconRate and rateInfo as separate
   * fields.
   */
  @NonNull
  public final RCRelativeLayout rateContainer;

  @NonNull
  public final TextView rateInfo;

  @NonNull
  public final TextView score;

  @NonNull
  public final FrameLayout scoreLayout;

  @NonNull
  public final TextView scoreTitle;

  /**
   * Also a plain View, distinct from stopGame, which is an ImageView.
   */
  @NonNull
  public final View stopBtn;

  @NonNull
  public final ImageView stopGame;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView timeTitle;

  /**
   * The time-up group is timeUpMask, timeUpBg, timeUpTxt and this animation view.
   */
  @NonNull
  public final LottieAnimationView timeUpAnimation;

  @NonNull
  public final ImageView timeUpBg;

  @NonNull
  public final ConstraintLayout timeUpMask;

  @NonNull
  public final TextView timeUpTxt;

  /**
   * The parameters run in alphabetical field order; a subclass that passes them in any other order
   * puts views into the wrong fields, with a ClassCastException only where the types clash.
   */
  protected QuizGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView best, FrameLayout bestLayout, TextView bestTitle, Button btnInFinishPage,
      TextView continueBtn, FrameLayout finishPage, TextView hintWarnMark, ImageView iconRate,
      ConstraintLayout main, ConstraintLayout parent, FrameLayout questionContainer,
      View questionLayoutHeadStep, ImageView rateBg, RCRelativeLayout rateContainer,
      TextView rateInfo, TextView score, FrameLayout scoreLayout, TextView scoreTitle, View stopBtn,
      ImageView stopGame, TextView time, FrameLayout timeLayout, TextView timeTitle,
      LottieAnimationView timeUpAnimation, ImageView timeUpBg, ConstraintLayout timeUpMask,
      TextView timeUpTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.best = best;
    this.bestLayout = bestLayout;
    this.bestTitle = bestTitle;
    this.btnInFinishPage = btnInFinishPage;
    this.continueBtn = continueBtn;
    this.finishPage = finishPage;
    this.hintWarnMark = hintWarnMark;
    this.iconRate = iconRate;
    this.main = main;
    this.parent = parent;
    this.questionContainer = questionContainer;
    this.questionLayoutHeadStep = questionLayoutHeadStep;
    this.rateBg = rateBg;
    this.rateContainer = rateContainer;
    this.rateInfo = rateInfo;
    this.score = score;
    this.scoreLayout = scoreLayout;
    this.scoreTitle = scoreTitle;
    this.stopBtn = stopBtn;
    this.stopGame = stopGame;
    this.time = time;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
    this.timeUpAnimation = timeUpAnimation;
    this.timeUpBg = timeUpBg;
    this.timeUpMask = timeUpMask;
    this.timeUpTxt = timeUpTxt;
  }

  @NonNull
  public static QuizGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, 2131558748, null, false, component);
  }

  @NonNull
  public static QuizGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit type argument on the generic inflateInternal; the result is returned without any
    // further cast.
    return ViewDataBinding.<QuizGameBinding>inflateInternal(inflater, 2131558748, root, attachToRoot, component);
  }

  public static QuizGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which expects a view from this layout id.
    return (QuizGameBinding)bind(component, view, 2131558748);
  }
}
