/*
 * Declares the eleven typed view fields of the reading question layout, plus the static entry
 * points that inflate or bind that layout through ViewDataBinding. The type is abstract:
 * inflateInternal and bind produce the concrete binding for the layout resource id, and that class
 * passes the views to the protected constructor in parameter order. Overloads without a component
 * argument use DataBindingUtil's default component, and every path uses the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.TrueFalseOptionView;
import com.teltatro.lesson.view.ZigzagFrameLayout;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ReadingQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final GradientLayout gradientCover;

  @NonNull
  public final PowerFlowLayout paragraphView;

  @NonNull
  public final ZigzagFrameLayout paragraphCard;

  @NonNull
  public final PowerFlowLayout questionView;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final View speakerClickArea;

  @NonNull
  public final FrameLayout speakerContainer;

  @NonNull
  public final TrueFalseOptionView trueFalseOptions;

  /**
   * Order matters because paragraph and question are both PowerFlowLayout: swapping them still
   * compiles but fills the wrong fields.
   */
  protected ReadingQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, NestedScrollView contentScroll,
      GradientLayout gradientCover, PowerFlowLayout paragraph, ZigzagFrameLayout paragraphCard,
      PowerFlowLayout question, TextView questionTitle, ImageView speaker, View speakerClickArea,
      FrameLayout speakerContainer, TrueFalseOptionView trueFalseOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.contentScroll = contentScroll;
    this.gradientCover = gradientCover;
    this.paragraphView = paragraph;
    this.paragraphCard = paragraphCard;
    this.questionView = question;
    this.questionTitle = questionTitle;
    this.speakerIcon = speaker;
    this.speakerClickArea = speakerClickArea;
    this.speakerContainer = speakerContainer;
    this.trueFalseOptions = trueFalseOptions;
  }

  @NonNull
  public static ReadingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal for this layout id.
    return ViewDataBinding.<ReadingQuestionBinding>inflateInternal(inflater, 2131558889, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReadingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReadingQuestionBinding>inflateInternal(inflater, 2131558889, null, false, component);
  }

  public static ReadingQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first in the base bind, and the result is cast, so the view must come
    // from this layout.
    return (ReadingQuestionBinding)bind(component, view, 2131558889);
  }
}
