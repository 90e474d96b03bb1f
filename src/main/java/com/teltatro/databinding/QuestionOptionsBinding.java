/*
 * Creates or wraps a QuestionOptionsBinding for layout R.layout.question_options. It exposes seven
 * views: a container, a RecyclerView, a title TextView, three CustomButtons and a LinearLayout.
 * The overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads that take one. Those pass the layout id to
 * ViewDataBinding.inflateInternal or the library's static bind. Whatever subclass the library
 * builds supplies the views through the protected constructor, which fixes them in final fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioActions;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final CustomButton slowPlay;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final CustomButton transcriptEntry;

  /**
   * Parameters arrive in the same order as the fields, and each is assigned once.
   */
  protected QuestionOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioActions, ToolTipRelativeLayout baseContainer, RecyclerView options,
      TextView questionTitle, CustomButton slowPlay, CustomButton speaker,
      CustomButton transcriptEntry) {
    // ViewDataBinding is set up first; _localFieldCount is handed over unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioActions = audioActions;
    this.baseContainer = baseContainer;
    this.options = options;
    this.questionTitle = questionTitle;
    this.slowPlay = slowPlay;
    this.speaker = speaker;
    this.transcriptEntry = transcriptEntry;
  }

  @NonNull
  public static QuestionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and attachToRoot false,
    // so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot flow through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal through this overload or the next, each with
    // R.layout.question_options.
    return ViewDataBinding.<QuestionOptionsBinding>inflateInternal(inflater, R.layout.question_options, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root, so no container supplies layout params for the inflated view.
    return ViewDataBinding.<QuestionOptionsBinding>inflateInternal(inflater, R.layout.question_options, null, false, component);
  }

  public static QuestionOptionsBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind picks the binding from the layout id, and the result is cast back to
    // QuestionOptionsBinding.
    return (QuestionOptionsBinding)bind(component, view, R.layout.question_options);
  }
}
