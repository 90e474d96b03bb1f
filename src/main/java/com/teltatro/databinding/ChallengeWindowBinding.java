/*
 * Abstract data binding base for one layout, holding twenty public view references that a subclass
 * fills through the protected constructor. The inflate and bind factories all end in
 * ViewDataBinding, which inflates or wraps the layout and returns the subclass typed as this
 * class. The overloads without a component argument use DataBindingUtil's default component; the
 * deprecated ones accept it as a plain Object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.aichat.views.AIChatTag;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;
import com.zalsalix.ui.common.HCButton;

public abstract class ChallengeWindowBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so each reference stays fixed for
   * the life of the binding.
   */
  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final GradientLayout challengeBg;

  @NonNull
  public final AIChatTag chatTag;

  @NonNull
  public final HCButton firstButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView highScore;

  @NonNull
  public final LinearLayout highScoreBg;

  @NonNull
  public final RCRelativeLayout highScoreLabel;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SkeletonView ppSkeletonView;

  @NonNull
  public final CardView readingQuizBtn;

  @NonNull
  public final HCButton secondButton;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final LottieAnimationView tabLeftRiv;

  @NonNull
  public final LottieAnimationView tabRightRiv;

  @NonNull
  public final CustomButton thirdBtn;

  @NonNull
  public final ConstraintLayout windowBg;

  @NonNull
  public final TextView windowSubtitle;

  @NonNull
  public final TextView windowTitle;

  /**
   * Views arrive by position, in alphabetical order of their fields. Several share a type, such as
   * four TextViews, two HCButtons and two LottieAnimationViews, so a subclass that swaps two of
   * them still compiles but binds the wrong views.
   */
  protected ChallengeWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryIcon, TextView categoryTitle, GradientLayout chanllengeBg,
      AIChatTag chatTag, HCButton firstButton, ConstraintLayout headerLayout, TextView highScore,
      LinearLayout highScoreBg, RCRelativeLayout highScoreLabel, LinearLayout infoLayout,
      SkeletonView ppSkeletonView, CardView readingQuizBtn, HCButton secondButton,
      FrameLayout secondLayout, LottieAnimationView tabLeftRiv, LottieAnimationView tabRightRiv,
      CustomButton thirdBtn, ConstraintLayout windowBg, TextView windowSubtitle,
      TextView windowTitle) {
    // _localFieldCount is passed on unchanged to ViewDataBinding as the number of observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.challengeBg = chanllengeBg;
    this.chatTag = chatTag;
    this.firstButton = firstButton;
    this.headerLayout = headerLayout;
    this.highScore = highScore;
    this.highScoreBg = highScoreBg;
    this.highScoreLabel = highScoreLabel;
    this.infoLayout = infoLayout;
    this.ppSkeletonView = ppSkeletonView;
    this.readingQuizBtn = readingQuizBtn;
    this.secondButton = secondButton;
    this.secondLayout = secondLayout;
    this.tabLeftRiv = tabLeftRiv;
    this.tabRightRiv = tabRightRiv;
    this.thirdBtn = thirdBtn;
    this.windowBg = windowBg;
    this.windowSubtitle = windowSubtitle;
    this.windowTitle = windowTitle;
  }

  @NonNull
  public static ChallengeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent, so the result is not attached to any
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChallengeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set as the default, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding built for it; the explicit
    // type argument types that result as this class.
    return ViewDataBinding.<ChallengeWindowBinding>inflateInternal(inflater, 2131559153, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChallengeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ChallengeWindowBinding>inflateInternal(inflater, 2131559153, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ChallengeWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding class for the given layout id and builds
    // it over view, so view must come from that layout.
    return (ChallengeWindowBinding)bind(component, view, 2131559153);
  }
}
