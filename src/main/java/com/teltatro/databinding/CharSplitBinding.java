/*
 * Declares the view fields for one data-binding layout and the static factories that create its
 * concrete binding. Every overload ends in inflateInternal or the base bind with the same layout
 * id, filling in the default binding component when none is given. The concrete subclass built by
 * the library supplies the five views through the protected constructor.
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

import com.teltatro.charlesson.view.CharSplitedView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class CharSplitBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CharSplitedView charSplitView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * The views are stored as passed, with charSplitedView going to charSplitView and main to
   * mainLayout. The local field count goes to the base class, which tracks that many observable
   * fields.
   */
  protected CharSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CharSplitedView charSplitedView, ConstraintLayout main,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.charSplitView = charSplitedView;
    this.mainLayout = main;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static CharSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is not attached and its root gets no parent-based layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so the inflater itself adds the view to root when
    // it is true.
    return ViewDataBinding.<CharSplitBinding>inflateInternal(inflater, 2131558853, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CharSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharSplitBinding>inflateInternal(inflater, 2131558853, null, false, component);
  }

  public static CharSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharSplitBinding bind(@NonNull View view, @Nullable Object component) {
    return (CharSplitBinding)bind(component, view, 2131558853);
  }
}
