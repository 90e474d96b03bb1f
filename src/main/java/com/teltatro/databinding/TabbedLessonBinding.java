/*
 * Abstract data binding base for a tabbed character-lesson screen: a header, progress bar, loading
 * view, tab strip and ViewPager2. A generated subclass fills the eight final view fields through
 * the protected constructor. Each inflate overload either takes a binding component or substitutes
 * DataBindingUtil's default, then reaches ViewDataBinding.inflateInternal for
 * activity_char_lesson_main. The bind overloads do the same through ViewDataBinding.bind,
 * returning the registered subclass typed as this base.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;

/**
 * Abstract data binding base for R.layout.activity_char_lesson_main. inflateInternal and bind return the
 * generated concrete subclass.
 */
public abstract class TabbedLessonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final HCProgressBar progressInCharLesson;

  /**
   * Typed as plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View step;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * _localFieldCount passes straight to ViewDataBinding. The remaining arguments are stored
   * one-to-one in the fields of the same names.
   */
  protected TabbedLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgView, HeaderBar headerBar, LessonLoadingView loadingView,
      HCProgressBar progressInCharLesson, View step, TabLayout tabLayout,
      FrameLayout tabLayoutContainer, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.headerBar = headerBar;
    this.loadingView = loadingView;
    this.progressInCharLesson = progressInCharLesson;
    this.step = step;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewpager = viewpager;
  }

  @NonNull
  public static TabbedLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabbedLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component to the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabbedLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through data binding, so the result is the generated subclass for this
    // layout id. It is added to root only when attachToRoot is true.
    return ViewDataBinding.<TabbedLessonBinding>inflateInternal(inflater, R.layout.activity_char_lesson_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TabbedLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and never attaches.
    return ViewDataBinding.<TabbedLessonBinding>inflateInternal(inflater, R.layout.activity_char_lesson_main, null, false, component);
  }

  public static TabbedLessonBinding bind(@NonNull View view) {
    // The view must come from activity_char_lesson_main. The component defaults as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabbedLessonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_char_lesson_main.
    return (TabbedLessonBinding)bind(component, view, R.layout.activity_char_lesson_main);
  }
}
