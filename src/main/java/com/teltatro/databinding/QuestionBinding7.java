/*
 * Holds typed references to the ten views of a data-bound question layout and obtains them by
 * inflating or binding that layout with the data binding library. The views include a speaker
 * button, a text view for an unknown answer, a frame for an unsure state, a word layout and a
 * recycler list, inside tooltip, constraint and scroll containers. The abstract class only stores
 * them, and a concrete subclass built by DataBindingUtil supplies them through the protected
 * constructor. All factory methods pass the same layout constant, and those without a component
 * use DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public abstract class QuestionBinding7 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CustomButton btnSpeaker;

  @NonNull
  public final TextView dontKnowBtn;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout notSureLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WordLayout wordLayout;

  /**
   * Parameters follow alphabetical field order. dontKnowBtn and questionTitle are both TextView,
   * so swapping them would compile yet put each view in the other's field.
   */
  protected QuestionBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CustomButton btnSpeaker, TextView dontKnowBtn,
      RelativeLayout globalTipView, ConstraintLayout main, FrameLayout notSureLayout,
      TextView questionTitle, RecyclerView rv, NestedScrollView scrollView, WordLayout wordLayout) {
    // The base constructor keeps _bindingComponent and _root and uses _localFieldCount to size its
    // tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.btnSpeaker = btnSpeaker;
    this.dontKnowBtn = dontKnowBtn;
    this.globalTipView = globalTipView;
    this.main = main;
    this.notSureLayout = notSureLayout;
    this.questionTitle = questionTitle;
    this.rv = rv;
    this.scrollView = scrollView;
    this.wordLayout = wordLayout;
  }

  @NonNull
  public static QuestionBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets LayoutInflater build layout params for the inflated view even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout named by the constant and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<QuestionBinding7>inflateInternal(inflater, 2131558789, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the view unattached and without layout params from a parent.
    return ViewDataBinding.<QuestionBinding7>inflateInternal(inflater, 2131558789, null, false, component);
  }

  public static QuestionBinding7 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBinding7 bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout constant as both inflate paths, so views they produced can be rebound
    // here.
    return (QuestionBinding7)bind(component, view, 2131558789);
  }
}
