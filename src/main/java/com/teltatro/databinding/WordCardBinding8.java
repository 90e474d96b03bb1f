/*
 * Gives typed access to the thirteen views of R.layout.word_card. Among them are a
 * LottieAnimationView, a WgrTextView for hanzi, TextViews for pinyin, translation and two intros,
 * an ImageButton speaker, an HCButton, and top and bottom ConstraintLayouts. The static inflate
 * overloads and bind supply DataBindingUtil's default component when none is given. They forward
 * the layout id to inflateInternal or ViewDataBinding.bind and cast the result. What they return
 * is a concrete subclass, whose call to the protected constructor stores each view in a final
 * field.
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
import com.teltatro.R;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public abstract class WordCardBinding8 extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final LottieAnimationView headImage;

  @NonNull
  public final TextView intro1;

  @NonNull
  public final TextView intro2;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HCButton showAnswer;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView translation;

  /**
   * Arguments are matched by position: top and trans land in topContainer and translation, and the
   * rest go to fields of the same name. Reordering parameters would put views of matching types
   * into the wrong fields without a compile error, for example the two FrameLayouts, the two
   * ConstraintLayouts or the four TextViews.
   */
  protected WordCardBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer, FrameLayout bottomBtnContainer, ConstraintLayout bottomContainer,
      ImageButton btnSpeaker, WgrTextView hanzi, LottieAnimationView headImage, TextView intro1,
      TextView intro2, TextView pinyin, NestedScrollView scrollView, HCButton showAnswer,
      ConstraintLayout top, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.bottomContainer = bottomContainer;
    this.btnSpeaker = btnSpeaker;
    this.hanzi = hanzi;
    this.headImage = headImage;
    this.intro1 = intro1;
    this.intro2 = intro2;
    this.pinyin = pinyin;
    this.scrollView = scrollView;
    this.showAnswer = showAnswer;
    this.topContainer = top;
    this.translation = trans;
  }

  @NonNull
  public static WordCardBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordCardBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordCardBinding8>inflateInternal(inflater, R.layout.word_card, null, false, component);
  }

  @NonNull
  public static WordCardBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordCardBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordCardBinding8>inflateInternal(inflater, R.layout.word_card, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from R.layout.word_card.
   */
  public static WordCardBinding8 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordCardBinding8 bind(@NonNull View view, @Nullable Object component) {
    return (WordCardBinding8)bind(component, view, R.layout.word_card);
  }
}
