/*
 * Abstract data-binding base that holds a streakFire ImageView and a streakNum TextView as public
 * final fields, filled by a concrete subclass's constructor. Static inflate and bind helpers
 * create that subclass through ViewDataBinding from one layout resource id. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads, so all paths
 * share that id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StreakBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView streakFire;

  @NonNull
  public final TextView streakNum;

  protected StreakBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView streakFire, TextView streakNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.streakFire = streakFire;
    this.streakNum = streakNum;
  }

  @NonNull
  public static StreakBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StreakBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StreakBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreakBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal honours attachToRoot itself, unlike the ViewBinding classes here that
    // inflate detached and call addView.
    return ViewDataBinding.<StreakBinding2>inflateInternal(inflater, 2131559454, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StreakBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no parent-derived layout parameters and stays detached.
    return ViewDataBinding.<StreakBinding2>inflateInternal(inflater, 2131559454, null, false, component);
  }

  @Deprecated
  public static StreakBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the result is cast to StreakBinding2.
    return (StreakBinding2)bind(component, view, 2131559454);
  }
}
