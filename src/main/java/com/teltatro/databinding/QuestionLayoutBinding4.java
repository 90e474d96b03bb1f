/*
 * Gives typed access to the twelve views of a question screen data-binding layout: a constraint
 * barrier, a mask view, a tip container, a keyboard, a flow layout for input, the title and
 * translation texts, the scroll container, two custom buttons and a step view. Instances come from
 * bind on an existing view or from inflateInternal on a new inflation, and both share one layout
 * id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class QuestionLayoutBinding4 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so any view class in the layout under this id satisfies the field.
   */
  @NonNull
  public final View disableMask;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final CustomKeyboardView keyboard;

  @NonNull
  public final PowerFlowLayout multipleInput;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton slowPlayBtn;

  @NonNull
  public final CustomButton speakerBtn;

  @NonNull
  public final View stepView;

  @NonNull
  public final TextView transText;

  /**
   * Stores each view once; the parameters speaker, step and trans become speakerBtn, stepView and
   * transText, and the rest keep their names. The parent constructor receives the component, the
   * root and the local field count first.
   */
  protected QuestionLayoutBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View disableMask, RelativeLayout globalTipView, CustomKeyboardView keyboard,
      PowerFlowLayout multipleInput, TextView questionTitle, ConstraintLayout scrollLayout,
      NestedScrollView scrollView, CustomButton slowPlayBtn, CustomButton speaker,
      View step, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.disableMask = disableMask;
    this.globalTipView = globalTipView;
    this.keyboard = keyboard;
    this.multipleInput = multipleInput;
    this.questionTitle = questionTitle;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.slowPlayBtn = slowPlayBtn;
    this.speakerBtn = speaker;
    this.stepView = step;
    this.transText = trans;
  }

  public static QuestionLayoutBinding4 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionLayoutBinding4 bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if bind returns the binding registered for this layout id, so the
    // view must come from that layout.
    return (QuestionLayoutBinding4)bind(component, view, 2131558874);
  }

  @NonNull
  public static QuestionLayoutBinding4 inflateView(@NonNull LayoutInflater inflater) {
    // Chains to the component overload below, which inflates with a null parent and no attachment.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionLayoutBinding4 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionLayoutBinding4 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Setting attachToRoot true adds the inflated layout to root during the call; callers that add
    // it later pass false.
    return (QuestionLayoutBinding4)inflateInternal(inflater, 2131558874, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionLayoutBinding4 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve layout params against until the view is added
    // to a container.
    return (QuestionLayoutBinding4)inflateInternal(inflater, 2131558874, null, false, component);
  }
}
