/*
 * Declares the abstract data binding for the activity_kp_word_list_2 layout, exposing a header
 * bar, a progress bar, a RecyclerView tab list and a ViewPager as final fields. Overloads without
 * a component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads pass the layout id to ViewDataBinding's inflateInternal or bind and
 * cast the returned binding to this type.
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
import androidx.viewpager.widget.ViewPager;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class ViewPagerTabBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final HCProgressBar progressBar;

  /**
   * Filled from the constructor parameter tabLayout.
   */
  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses supply the four views in this order: header, progress bar, tab list, view pager.
   */
  protected ViewPagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar header, HCProgressBar progressBar, RecyclerView tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.progressBar = progressBar;
    this.tabList = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPagerTabBinding>inflateInternal(inflater, R.layout.activity_kp_word_list_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // group.
    return ViewDataBinding.<ViewPagerTabBinding>inflateInternal(inflater, R.layout.activity_kp_word_list_2, null, false, component);
  }

  public static ViewPagerTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPagerTabBinding)bind(component, view, R.layout.activity_kp_word_list_2);
  }
}
