/*
 * Holds a typed reference to a single ViewPager and provides static factories that inflate its
 * layout or bind a tree that already exists. The overloads without a component use
 * DataBindingUtil's default component. Every factory passes the same layout id constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerBinding2 extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected ViewPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    // Forwards the component, root and field count to the base class, then keeps the ViewPager in
    // a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent, so the pager is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This layout id must match the one in the detached inflate overload and in bind, or the cast
    // to ViewPagerBinding2 can fail.
    return (ViewPagerBinding2)ViewDataBinding.inflateInternal(inflater, 2131559201, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The caller must add the returned root view to a hierarchy before the pager is shown.
    return (ViewPagerBinding2)ViewDataBinding.inflateInternal(inflater, 2131559201, null, false, bindingComponent);
  }

  public static ViewPagerBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from the shared layout id for the cast of the base bind result to hold.
    return (ViewPagerBinding2)bind(bindingComponent, view, 2131559201);
  }
}
