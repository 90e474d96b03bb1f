/*
 * Abstract data-binding class for a question layout exposing an image, a title, a RecyclerView, a
 * main RelativeLayout and a NestedScrollView. Its inflate and bind overloads all go through
 * ViewDataBinding with the same layout id, and the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.RCImageView;

public abstract class QuestionListBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView questionImage;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Each parameter is stored in the field of the same name. All five fields are final, so a
   * subclass must supply every view at construction.
   */
  protected QuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView questionImage, RelativeLayout mainLayout, TextView questionTitle,
      RecyclerView recyclerView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionImage = questionImage;
    this.mainLayout = mainLayout;
    this.questionTitle = questionTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates without a parent, so the result is detached and takes no layout
    // params from a container.
    return ViewDataBinding.<QuestionListBinding>inflateInternal(inflater, 2131558875, null, false, component);
  }

  @NonNull
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionListBinding>inflateInternal(inflater, 2131558875, root, attachToRoot, component);
  }

  public static QuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The deprecated overload lets callers pass their own binding component, while the
    // single-argument bind passes the default one here.
    return (QuestionListBinding)bind(component, view, 2131558875);
  }
}
