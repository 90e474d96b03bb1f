/*
 * Gives typed access to the two views of the activity_all_skill_pie layout, a RecyclerView and a
 * HeaderBar, either by inflating the layout or by binding a view already inflated from it. Every
 * inflate overload ends in the four-argument one, which hands the layout id to
 * ViewDataBinding.inflateInternal. Both bind overloads end in ViewDataBinding.bind with the same
 * id, so the binder mapper returns the concrete subclass that fills these fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.teltatro.profile.view.HeaderBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of activity_all_skill_pie: its views by id, for RecyclerHeaderBinding3, which the binder mapper builds.
 */
public abstract class CourseTotal extends ViewDataBinding {
  @NonNull
  public final RecyclerView bgsRv;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * Called only by the subclass, which passes the views it looked up; _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected CourseTotal(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView bgsRv,
      HeaderBar headerBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgsRv = bgsRv;
    this.headerBar = headerBar;
  }

  @NonNull
  public static CourseTotal inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseTotal inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseTotal>inflateInternal(inflater, R.layout.activity_all_skill_pie, root, attachToRoot, component);
  }

  @NonNull
  public static CourseTotal inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CourseTotal bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseTotal bind(@NonNull View view, @Nullable Object component) {
    return (CourseTotal) bind(component, view, R.layout.activity_all_skill_pie);
  }
}
