/*
 * Holds twelve typed view references for one layout: ask and questionTitle text, a step
 * WordLayout, a title PowerFlowLayout in a frame, a speaker button, and paired right and wrong
 * cards, each with its own icon. Construction only stores these references. Static inflate
 * overloads build the tree and bind wraps an existing one, both through ViewDataBinding with a
 * single layout id and the default component unless one is passed.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public abstract class QuestionBinding4 extends ViewDataBinding {

  @NonNull
  public final TextView ask;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final CardView rightCard;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final WordLayout step;

  @NonNull
  public final PowerFlowLayout title;

  @NonNull
  public final CardView wrongCard;

  @NonNull
  public final AppCompatImageView wrongIcon;

  /**
   * Parameter order matches field order. rightCard and wrongCard share a type, and so do rightIcon
   * and wrongIcon, so a caller that swaps a pair still compiles but wires rightCard to the view
   * meant for wrongCard.
   */
  protected QuestionBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ask, ToolTipRelativeLayout baseContainer, FrameLayout flowLayoutContainer,
      ConstraintLayout main, TextView questionTitle, CardView rightCard,
      AppCompatImageView rightIcon, CustomButton speaker, WordLayout step, PowerFlowLayout title,
      CardView wrongCard, AppCompatImageView wrongIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ask = ask;
    this.baseContainer = baseContainer;
    this.flowLayoutContainer = flowLayoutContainer;
    this.main = main;
    this.questionTitle = questionTitle;
    this.rightCard = rightCard;
    this.rightIcon = rightIcon;
    this.speaker = speaker;
    this.step = step;
    this.title = title;
    this.wrongCard = wrongCard;
    this.wrongIcon = wrongIcon;
  }

  @NonNull
  public static QuestionBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates detached, with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated tree; otherwise it only
    // lends layout parameters.
    return ViewDataBinding.<QuestionBinding4>inflateInternal(inflater, 2131558879, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<QuestionBinding4>inflateInternal(inflater, 2131558879, null, false, component);
  }

  public static QuestionBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this class's layout id.
    return (QuestionBinding4)bind(component, view, 2131558879);
  }
}
