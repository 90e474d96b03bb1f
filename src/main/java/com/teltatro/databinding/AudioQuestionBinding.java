/*
 * Holds typed references to the views of a data-binding layout: an audio message widget, a dialog
 * view, a title text view, a recycler list and a nested scroll area inside a tool-tip container.
 * Callers get an instance in one of two ways: by binding a view that is already inflated, or by
 * inflating the layout. Each static entry point without a component argument forwards to its
 * counterpart, passing DataBindingUtil's default component. Those counterparts hand one fixed
 * layout id to ViewDataBinding, which creates the concrete subclass that calls the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.lesson.view.T60AudioMessage;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class AudioQuestionBinding extends ViewDataBinding {
  @NonNull
  public final T60AudioMessage audioMessage;

  @NonNull
  public final DialogView dialogView;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Runs the ViewDataBinding setup first, then stores each child view passed in by the concrete
   * subclass in parameter order; the rv argument becomes recyclerView.
   */
  protected AudioQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      T60AudioMessage audioMessage, DialogView dialogView, ToolTipRelativeLayout mainContainer,
      TextView questionTitle, RecyclerView rv, ConstraintLayout scrollLayout,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioMessage = audioMessage;
    this.dialogView = dialogView;
    this.mainContainer = mainContainer;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
  }

  /**
   * Wraps an existing view hierarchy rather than inflating one. The view must come from the layout
   * this class expects, because bindViewWithComponent casts the library's result to
   * AudioQuestionBinding.
   */
  public static AudioQuestionBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the library for the binding of this view and layout id with the given component; a null
   * component is allowed by the annotation and is passed through unchanged.
   */
  @Deprecated
  public static AudioQuestionBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (AudioQuestionBinding) ViewDataBinding.bind(component, view, 2131558881);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AudioQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params, and attachToRoot decides whether the inflated view is
   * also added to it; with a null root the flag has no effect.
   */
  @NonNull
  public static AudioQuestionBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * End point of the parented inflate path; passes the layout id, parent and attach flag to
   * inflateInternal together with the given component.
   */
  @Deprecated
  @NonNull
  public static AudioQuestionBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AudioQuestionBinding>inflateInternal(inflater, 2131558881, root, attachToRoot, component);
  }

  /**
   * Equivalent to the parented variant called with a null parent and attach set to false.
   */
  @Deprecated
  @NonNull
  public static AudioQuestionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AudioQuestionBinding>inflateInternal(inflater, 2131558881, null, false, component);
  }
}
