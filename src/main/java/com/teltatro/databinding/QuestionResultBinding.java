/*
 * Exposes twenty views of one result layout as final fields: containers, character views with
 * their point views, diagonal views, text views and a scroll view. A subclass finds the views and
 * passes them to the protected constructor in a fixed order. The static factories either inflate
 * the layout through ViewDataBinding.inflateInternal or wrap an existing view through bind. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent(), and every path uses
 * one shared layout constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.DianlognView;
import com.teltatro.views.widgets.CharacterView;

public abstract class QuestionResultBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so callers use these references directly
   * instead of searching the view tree again.
   */
  @NonNull
  public final ConstraintLayout baseContainer;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final View btnBlur;

  @NonNull
  public final View char2Point;

  @NonNull
  public final View char3Point;

  @NonNull
  public final View char4Point;

  @NonNull
  public final CharacterView charView2;

  @NonNull
  public final CharacterView charView3;

  @NonNull
  public final CharacterView charView4;

  @NonNull
  public final CharacterView charViewInit;

  @NonNull
  public final RelativeLayout checkAndContinueLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final DianlognView diagonalTop;

  @NonNull
  public final DianlognView diagonalBottom;

  @NonNull
  public final TextView introText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView showAnswerText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored purely by position, and several share a type. component1 becomes
   * headerText and component2 becomes footerText. diagonal1 becomes diagonalTop and diagonal2
   * becomes diagonalBottom. contentLayout becomes contentContainer. A subclass that swapped two
   * same-typed arguments would silently swap the fields.
   */
  protected QuestionResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseContainer, FrameLayout bottomBtnContainer, View btnBlur,
      View char2Point, View char3Point, View char4Point, CharacterView charView2,
      CharacterView charView3, CharacterView charView4, CharacterView charViewInit,
      RelativeLayout checkAndCountinueLayout, TextView component1, TextView component2,
      ConstraintLayout contentLayout, DianlognView diagonal1, DianlognView diagonal2,
      TextView intro, NestedScrollView scrollView, TextView showAnswer,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnBlur = btnBlur;
    this.char2Point = char2Point;
    this.char3Point = char3Point;
    this.char4Point = char4Point;
    this.charView2 = charView2;
    this.charView3 = charView3;
    this.charView4 = charView4;
    this.charViewInit = charViewInit;
    this.checkAndContinueLayout = checkAndCountinueLayout;
    // headerText and footerText are both TextViews, so only the argument order tells them apart.
    this.headerText = component1;
    this.footerText = component2;
    this.contentContainer = contentLayout;
    this.diagonalTop = diagonal1;
    this.diagonalBottom = diagonal2;
    this.introText = intro;
    this.scrollContainer = scrollView;
    this.showAnswerText = showAnswer;
    this.subtitleText = subtitle;
  }

  @NonNull
  public static QuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which adds the default component and inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root receives the inflated view or only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout constant here must match the one in the other inflate and bind calls. Otherwise a
    // view inflated by one path would not bind through another.
    return ViewDataBinding.<QuestionResultBinding>inflateInternal(inflater, 2131558830, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so layout_ attributes on the XML root apply only after the caller
    // adds it to a container.
    return ViewDataBinding.<QuestionResultBinding>inflateInternal(inflater, 2131558830, null, false, component);
  }

  public static QuestionResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view's layout is this same constant.
    return (QuestionResultBinding)bind(component, view, 2131558830);
  }
}
