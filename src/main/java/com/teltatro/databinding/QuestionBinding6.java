/*
 * Gives typed, non-null handles to every view of a question layout used through data binding.
 * These include an answer area, a pick area and a title flow layout, a scrolling body, a Lottie
 * grammar card, a speaker button and a title image. Callers get an instance only through the
 * static inflate or bind factories. Every one of them reaches a base-class call naming a single
 * layout resource id, and the result is cast to this type. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ui.PlainTextWithInputLabelView;

public abstract class QuestionBinding6 extends ViewDataBinding {
  @NonNull
  public final PlainTextWithInputLabelView answerArea;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final LottieAnimationView grammarCard;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final WordLayout step;

  @NonNull
  public final PowerFlowLayout title;

  @NonNull
  public final RCImageView titlePic;

  /**
   * Subclasses supply each located view. The fields are final and set only here, so changing a
   * view's type in the layout means changing both this signature and the matching field.
   */
  protected QuestionBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      PlainTextWithInputLabelView answerArea, Barrier barrier, ToolTipRelativeLayout baseContainer,
      FrameLayout flowLayoutContainer, LottieAnimationView grammarCard, PowerFlowLayout pickArea,
      TextView questionTitle, ConstraintLayout scrollLayout, NestedScrollView scrollView,
      CustomButton speaker, WordLayout step, PowerFlowLayout title, RCImageView titlePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.barrier = barrier;
    this.baseContainer = baseContainer;
    this.flowLayoutContainer = flowLayoutContainer;
    this.grammarCard = grammarCard;
    this.pickArea = pickArea;
    this.questionTitle = questionTitle;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.step = step;
    this.title = title;
    this.titlePic = titlePic;
  }

  @NonNull
  public static QuestionBinding6 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree has no container layout params and is not attached. The
    // caller adds it where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both public inflate forms
    // behave alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root becomes the view's parent. If it is false, root only shapes
    // layout params, and a null root skips even that.
    return ViewDataBinding.<QuestionBinding6>inflateInternal(inflater, 2131558883, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as the overload above, with the parent fixed to null and attach fixed to
    // false.
    return ViewDataBinding.<QuestionBinding6>inflateInternal(inflater, 2131558883, null, false, component);
  }

  public static QuestionBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBinding6 bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class mapped to this layout id. A view inflated from
    // another layout gives a binding of another type, and this cast then fails.
    return (QuestionBinding6)bind(component, view, 2131558883);
  }
}
