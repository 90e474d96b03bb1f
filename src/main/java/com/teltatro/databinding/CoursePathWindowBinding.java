/*
 * Holds the arrow image, the LinearLayout and the CoursePathWindowView of one layout, and builds
 * that holder from a layout id. inflateView overloads inflate the layout through inflateInternal,
 * while bindView overloads wrap a view that already exists. Both use the same id and fill in the
 * default component when none is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.coursepath.CoursePathWindowView;

public abstract class CoursePathWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout windowLayout;

  @NonNull
  public final CoursePathWindowView windowView;

  protected CoursePathWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, LinearLayout windowLayout, CoursePathWindowView windowView) {
    // The local field count passes to ViewDataBinding before the three final view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.windowLayout = windowLayout;
    this.windowView = windowView;
  }

  @NonNull
  public static CoursePathWindowBinding inflateView(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with no parent and no attaching.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoursePathWindowBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. Root, if given, sets layout params whether or not the view
    // is attached.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoursePathWindowBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the library's binding for this id is a different type.
    return (CoursePathWindowBinding)inflateInternal(inflater, 2131559157, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CoursePathWindowBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, so the caller adds it to a container.
    return (CoursePathWindowBinding)inflateInternal(inflater, 2131559157, null, false, component);
  }

  public static CoursePathWindowBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePathWindowBinding bindView(@NonNull View view, @Nullable Object component) {
    // Same layout id as inflateView, so bound and inflated views yield one binding type.
    return (CoursePathWindowBinding)bind(component, view, 2131559157);
  }
}
