/*
 * Declares the binding type for the fragment_q72 layout and holds nine of its views: flow layouts
 * for answers, picks and a template, a question title, a scroll view, speaker parts and a tooltip
 * base container. Views reach the fields through the protected constructor, which subclasses call
 * once the layout has been mapped. Static inflate and bind overloads all route to ViewDataBinding
 * with the fragment_q72 id, and those without a component pass DataBindingUtil's default.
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

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class PickQuestionBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final View speakerClickArea;

  @NonNull
  public final FrameLayout speakerContainer;

  @NonNull
  public final PowerFlowLayout template;

  /**
   * Each view argument is stored unchanged in the field of the same name; _bindingComponent, _root
   * and _localFieldCount go only to the superclass.
   */
  protected PickQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea, ToolTipRelativeLayout baseContainer, PowerFlowLayout pickArea,
      TextView questionTitle, NestedScrollView scrollView, ImageView speaker,
      View speakerClickArea, FrameLayout speakerContainer, PowerFlowLayout template) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.baseContainer = baseContainer;
    this.pickArea = pickArea;
    this.questionTitle = questionTitle;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.speakerClickArea = speakerClickArea;
    this.speakerContainer = speakerContainer;
    this.template = template;
  }

  @NonNull
  public static PickQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to inflateInternal as given, together with the fragment_q72
    // layout id and the component.
    return ViewDataBinding.<PickQuestionBinding>inflateInternal(inflater, R.layout.fragment_q72, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickQuestionBinding>inflateInternal(inflater, R.layout.fragment_q72, null, false, component);
  }

  public static PickQuestionBinding bind(@NonNull View view) {
    // Uses the default component; the overload below casts the superclass result for fragment_q72
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (PickQuestionBinding)bind(component, view, R.layout.fragment_q72);
  }
}
