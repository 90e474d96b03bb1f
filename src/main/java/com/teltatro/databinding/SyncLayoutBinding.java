/*
 * Exposes the views of the activity_tone_lesson_list layout to the screen that shows a list with
 * sync and loading indicators. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and bindView wraps an existing view. Both return the result
 * typed as this class. Overloads without a component pass DataBindingUtil's default component on
 * to the deprecated overloads that do the work.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;

/**
 * Abstract binding for R.layout.activity_tone_lesson_list. Its six views are public final fields, filled once by
 * the constructor.
 */
public abstract class SyncLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final HCProgressBar syncProgress;

  /**
   * Each argument is stored in the field of the same name, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SyncLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgView, HeaderBar headerBar, LessonLoadingView loadingView,
      ConstraintLayout mainLayout, RecyclerView rv, HCProgressBar syncProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.headerBar = headerBar;
    this.loadingView = loadingView;
    this.mainLayout = mainLayout;
    this.rv = rv;
    this.syncProgress = syncProgress;
  }

  @NonNull
  public static SyncLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SyncLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout is inflated detached, and no container supplies its
    // layout params.
    return ViewDataBinding.<SyncLayoutBinding>inflateInternal(inflater, R.layout.activity_tone_lesson_list, null, false, component);
  }

  @NonNull
  public static SyncLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SyncLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also receives the inflated
    // layout.
    return ViewDataBinding.<SyncLayoutBinding>inflateInternal(inflater, R.layout.activity_tone_lesson_list, root, attachToRoot, component);
  }

  public static SyncLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SyncLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to view or creates one for this layout.
    // The cast throws ClassCastException if the view is bound as another binding type.
    return (SyncLayoutBinding)bind(component, view, R.layout.activity_tone_lesson_list);
  }
}
