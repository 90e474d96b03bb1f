/*
 * Holds seven views of one data-binding layout (two containers, a constraint layout, a scroll
 * view, a title text, an image view and a list), plus the static factories that build its concrete
 * binding. Overloads without a component use the library default, and each reaches inflateInternal
 * or the base bind with one layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RCImageView titlePic;

  /**
   * Shortened names map by position, with main going to mainLayout and rv to recyclerView. The
   * count is handed to the base class, which watches that many observable fields.
   */
  protected QuestionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView, ConstraintLayout main,
      TextView questionTitle, RecyclerView rv, NestedScrollView scrollView,
      RCImageView titlePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = main;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.titlePic = titlePic;
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot then decides in the inflater whether the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionLayoutBinding>inflateInternal(inflater, 2131558885, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent-based layout params and stays detached
    // until the caller adds it.
    return ViewDataBinding.<QuestionLayoutBinding>inflateInternal(inflater, 2131558885, null, false, component);
  }

  public static QuestionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows whatever binding the base lookup returns for this layout id.
    return (QuestionLayoutBinding)bind(component, view, 2131558885);
  }
}
