/*
 * Abstract data binding for R.layout.question_layout that holds eleven views of a question screen
 * as public final fields, from the audio buttons and true/false options to the scroll container
 * and gradient cover. Static inflateView overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bindView wraps a view that is already inflated. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the longer ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.lesson.view.TrueFalseOptionView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionLayoutBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioActions;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final GradientLayout gradientCover;

  @NonNull
  public final TextView judgeLabel;

  @NonNull
  public final PowerFlowLayout questionFlow;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final CustomButton slowPlayButton;

  @NonNull
  public final CustomButton speakerButton;

  @NonNull
  public final CustomButton textEntryButton;

  @NonNull
  public final TrueFalseOptionView trueFalseOptions;

  /**
   * Parameters are assigned to fields by position, some under shorter names: question fills
   * questionFlow, and slowPlay, speaker and textEntry fill the matching button fields. The three
   * CustomButton arguments share one type, so passing them out of order raises no error.
   */
  protected QuestionLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioActions, ToolTipRelativeLayout baseContainer, NestedScrollView contentScroll,
      GradientLayout gradientCover, TextView judgeLabel, PowerFlowLayout question,
      TextView questionTitle, CustomButton slowPlay, CustomButton speaker,
      CustomButton textEntry, TrueFalseOptionView trueFalseOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioActions = audioActions;
    this.baseContainer = baseContainer;
    this.contentScroll = contentScroll;
    this.gradientCover = gradientCover;
    this.judgeLabel = judgeLabel;
    this.questionFlow = question;
    this.questionTitle = questionTitle;
    this.slowPlayButton = slowPlay;
    this.speakerButton = speaker;
    this.textEntryButton = textEntry;
    this.trueFalseOptions = trueFalseOptions;
  }

  @NonNull
  public static QuestionLayoutBinding3 inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionLayoutBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionLayoutBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the layout's own params be applied even when attachToRoot is false. When
    // attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<QuestionLayoutBinding3>inflateInternal(inflater, R.layout.question_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionLayoutBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionLayoutBinding3>inflateInternal(inflater, R.layout.question_layout, null, false, component);
  }

  public static QuestionLayoutBinding3 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionLayoutBinding3 bindView(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.question_layout and casts it, which assumes view is that
    // layout's root.
    return (QuestionLayoutBinding3)bind(component, view, R.layout.question_layout);
  }
}
