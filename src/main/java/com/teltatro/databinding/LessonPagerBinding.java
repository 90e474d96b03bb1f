/*
 * Exposes five widgets of one inflated layout as public final fields, and offers static factories
 * that either inflate that layout or wrap a view that is already inflated. The overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those deprecated overloads are the only ones that pass the layout resource to
 * ViewDataBinding. Subclasses supply the located view instances through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.RtlAwareViewPager;

public abstract class LessonPagerBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final RtlAwareViewPager viewPager;

  /**
   * Subclasses pass the views they have already located; the tabLayout argument is stored in the
   * tabList field.
   */
  protected LessonPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar header, LessonLoadingView loadingView, HCProgressBar progressBar,
      RecyclerView tabLayout, RtlAwareViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.tabList = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LessonPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-only overload, so the result is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must match the one used in bind below, or inflate and bind would produce
    // bindings for different layouts.
    return ViewDataBinding.<LessonPagerBinding>inflateInternal(inflater, 2131558463, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LessonPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonPagerBinding>inflateInternal(inflater, 2131558463, null, false, component);
  }

  public static LessonPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; it fails if the
    // view belongs to a different layout's binding.
    return (LessonPagerBinding)bind(component, view, 2131558463);
  }
}
