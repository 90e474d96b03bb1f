/*
 * Abstract data-binding class exposing thirteen views of a replay question screen: a Lottie
 * animation held in headImage, a replay button, two intro texts, hanzi, pinyin and translation
 * texts, a top layout and a show-answer button. All inflate and bind overloads reach
 * ViewDataBinding with one shared layout id, and overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class ReplayQuestionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final LottieAnimationView headImage;

  @NonNull
  public final TextView firstIntro;

  @NonNull
  public final TextView secondIntro;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final RCRelativeLayout replayBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HCButton showAnswerBtn;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView translationText;

  /**
   * The parameter named intro is stored as firstIntro, and the rest map to fields of the same
   * name. Parameter order matches field declaration order, so views are passed in the same
   * sequence as the fields are listed.
   */
  protected ReplayQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer, FrameLayout bottomBtnContainer, ImageButton btnSpeaker,
      TextView hanziText, LottieAnimationView headImage, TextView intro, TextView secondIntro,
      TextView pinyinText, RCRelativeLayout replayBtn, NestedScrollView scrollView,
      HCButton showAnswerBtn, ConstraintLayout topLayout, TextView translationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnSpeaker = btnSpeaker;
    this.hanziText = hanziText;
    this.headImage = headImage;
    this.firstIntro = intro;
    this.secondIntro = secondIntro;
    this.pinyinText = pinyinText;
    this.replayBtn = replayBtn;
    this.scrollView = scrollView;
    this.showAnswerBtn = showAnswerBtn;
    this.topLayout = topLayout;
    this.translationText = translationText;
  }

  @NonNull
  public static ReplayQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form chains to the component overload, so the default component is
    // looked up here rather than inside inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReplayQuestionBinding>inflateInternal(inflater, 2131558817, null, false, component);
  }

  @NonNull
  public static ReplayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root receives the inflated hierarchy; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ReplayQuestionBinding>inflateInternal(inflater, 2131558817, root, attachToRoot, component);
  }

  public static ReplayQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplayQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id matches
    // inflate, so both paths yield the same class.
    return (ReplayQuestionBinding)bind(component, view, 2131558817);
  }
}
