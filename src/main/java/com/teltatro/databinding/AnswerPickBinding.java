/*
 * Gives typed access to four views of one layout: two flow areas, a container and a label button.
 * Every inflate and bind overload ends in a ViewDataBinding call with the same layout id,
 * 2131559410. The object returned is whichever concrete subclass the data binding library creates
 * for that layout, and callers see it only through this abstract type and its final fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class AnswerPickBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LabelButton heightTest;

  @NonNull
  public final PowerFlowLayout pickArea;

  /**
   * Arguments are matched by position. answerArea and pickArea share the type PowerFlowLayout, so
   * a subclass that swaps them still compiles but ties each field to the other view.
   */
  protected AnswerPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerArea, RelativeLayout container, LabelButton heightTest,
      PowerFlowLayout pickArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerArea = answerArea;
    this.container = container;
    this.heightTest = heightTest;
    this.pickArea = pickArea;
  }

  @NonNull
  public static AnswerPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component. When attachToRoot is false, root only lends layout
    // parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnswerPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnswerPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnswerPickBinding>inflateInternal(inflater, 2131559410, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AnswerPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnswerPickBinding>inflateInternal(inflater, 2131559410, root, attachToRoot, component);
  }

  public static AnswerPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerPickBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnswerPickBinding)bind(component, view, 2131559410);
  }
}
