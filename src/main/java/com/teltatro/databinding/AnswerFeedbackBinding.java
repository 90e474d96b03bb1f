/*
 * Holds typed references to the views of the activity_pianwu_detail layout, including a header
 * bar, a scroll view, two answer cards with sentence flow layouts, a mistake analysis view and a
 * button in a bottom container. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and both bind overloads end in ViewDataBinding.bind, so callers reach each
 * view through a public final field instead of calling findViewById. The class is abstract; the
 * instance returned is a subclass the data binding library picks for the layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.PianwuAnalysisView;
import com.zalsalix.ui.common.HCButton;

public abstract class AnswerFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final ToolTipRelativeLayout bubbleRoot;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout correctAnswerCard;

  @NonNull
  public final PowerFlowLayout correctAnswerSentence;

  @NonNull
  public final TextView correctAnswerTranslation;

  @NonNull
  public final HCButton gotItButton;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final PianwuAnalysisView mistakeAnalysis;

  @NonNull
  public final ConstraintLayout pageContent;

  @NonNull
  public final LinearLayout yourAnswerCard;

  @NonNull
  public final PowerFlowLayout yourAnswerSentence;

  @NonNull
  public final TextView yourAnswerText;

  /**
   * The subclass locates every view and hands it in; this constructor only passes the component,
   * root and observed-field count to ViewDataBinding and stores the views, so an argument in the
   * wrong position puts a view in the wrong field.
   */
  protected AnswerFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomBtnContainer, ToolTipRelativeLayout bubbleRoot,
      NestedScrollView contentScroll, LinearLayout correctAnswerCard,
      PowerFlowLayout correctAnswerSentence, TextView correctAnswerTranslation,
      HCButton gotItButton, HeaderBar header, PianwuAnalysisView mistakeAnalysis,
      ConstraintLayout pageContent, LinearLayout yourAnswerCard,
      PowerFlowLayout yourAnswerSentence, TextView yourAnswerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnContainer = bottomBtnContainer;
    this.bubbleRoot = bubbleRoot;
    this.contentScroll = contentScroll;
    this.correctAnswerCard = correctAnswerCard;
    this.correctAnswerSentence = correctAnswerSentence;
    this.correctAnswerTranslation = correctAnswerTranslation;
    this.gotItButton = gotItButton;
    this.header = header;
    this.mistakeAnalysis = mistakeAnalysis;
    this.pageContent = pageContent;
    this.yourAnswerCard = yourAnswerCard;
    this.yourAnswerSentence = yourAnswerSentence;
    this.yourAnswerText = yourAnswerText;
  }

  /**
   * No parent is given, so the root comes back detached and inflated without a parent's layout
   * params; the default component is used.
   */
  @NonNull
  public static AnswerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout params, and attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static AnswerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnswerFeedbackBinding>inflateInternal(inflater, R.layout.activity_pianwu_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AnswerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnswerFeedbackBinding>inflateInternal(inflater, R.layout.activity_pianwu_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as one set as an activity's content,
   * without inflating it again.
   */
  public static AnswerFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding the library builds for this layout id is
    // not an AnswerFeedbackBinding.
    return (AnswerFeedbackBinding)bind(component, view, R.layout.activity_pianwu_detail);
  }
}
