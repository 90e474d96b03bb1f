/*
 * Exposes six views of one layout as final fields: a question TextView, a RecyclerView, a
 * NestedScrollView, two CustomButtons and a title TextView. Static factories inflate the layout or
 * bind an already inflated view. The class is abstract, and each factory gives the same layout id
 * to the data binding library to build the instance. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CustomButton;

public abstract class QuestionPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton slowPlayButton;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final TextView title;

  protected QuestionPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView question, RecyclerView rv, NestedScrollView scrollView, CustomButton slowPlayBtn,
      CustomButton speaker, TextView title) {
    // The base class is set up with the component, root and field count first. The six views are
    // then assigned in parameter order; the two CustomButton parameters share a type, so swapping
    // them would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.question = question;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.slowPlayButton = slowPlayBtn;
    this.speaker = speaker;
    this.title = title;
  }

  @NonNull
  public static QuestionPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a parentless tree.
    return ViewDataBinding.<QuestionPlayBinding>inflateInternal(inflater, 2131558878, null, false, component);
  }

  @NonNull
  public static QuestionPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given, it supplies layout params; the tree is attached to it only if
    // attachToRoot is true.
    return ViewDataBinding.<QuestionPlayBinding>inflateInternal(inflater, 2131558878, root, attachToRoot, component);
  }

  public static QuestionPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns ViewDataBinding, so the result is cast to this class.
    return (QuestionPlayBinding)bind(component, view, 2131558878);
  }
}
