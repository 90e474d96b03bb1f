/*
 * Abstract data binding for a practice screen: a recycler view and a nested scroll view, two
 * CustomButton views for slow play and speaker, a Space stored as step, and a title. Construction
 * stores views supplied by a concrete subclass. The static factories are thin wrappers that all
 * end in ViewDataBinding.inflateInternal or bind with the same layout id, defaulting the binding
 * component through DataBindingUtil when none is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CustomButton;

public abstract class PracticeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton slowPlayBtn;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final Space step;

  @NonNull
  public final TextView title;

  /**
   * Views are assigned by position; parameter rv is stored in recyclerView.
   */
  protected PracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, NestedScrollView scrollView, CustomButton slowPlayBtn,
      CustomButton speaker, Space step, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.slowPlayBtn = slowPlayBtn;
    this.speaker = speaker;
    this.step = step;
    this.title = title;
  }

  @NonNull
  public static PracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent and attachToRoot false, so
    // the caller must attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads pass the caller's component straight through without substituting
    // the default.
    return ViewDataBinding.<PracticeBinding>inflateInternal(inflater, 2131558799, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PracticeBinding>inflateInternal(inflater, 2131558799, null, false, component);
  }

  public static PracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind result is cast to PracticeBinding, so the view given must be the root of this
    // layout.
    return (PracticeBinding)bind(component, view, 2131558799);
  }
}
