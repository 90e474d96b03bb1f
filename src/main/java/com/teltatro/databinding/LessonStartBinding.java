/*
 * Abstract binding that exposes the views of the activity_hc3_start_review layout to screen code.
 * Its factories either bind an existing view or inflate the layout, both through ViewDataBinding,
 * and return the result typed as this class. The overloads without a component fill in
 * DataBindingUtil's default component. They forward to the deprecated overloads, which do the
 * work.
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

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.ModeAndCountSelectLayout;
import com.teltatro.views.widgets.LessonLoadingView;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.TagView3;

/**
 * Abstract binding for R.layout.activity_hc3_start_review. Its views are public final fields, filled once by
 * the constructor.
 */
public abstract class LessonStartBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final ModeAndCountSelectLayout modeSelectButton;

  @NonNull
  public final ImageView reviewImg;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final HCButton startBtn;

  /**
   * step is typed only as View, so a caller that needs a concrete widget must cast it.
   */
  @NonNull
  public final View step;

  @NonNull
  public final TagView3 viewAllBtn;

  protected LessonStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar headerBar, LessonLoadingView loadingView, ModeAndCountSelectLayout modeSelectButton,
      ImageView reviewImg, TextView reviewText, HCButton startBtn, View step, TagView3 viewAllBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.loadingView = loadingView;
    this.modeSelectButton = modeSelectButton;
    this.reviewImg = reviewImg;
    this.reviewText = reviewText;
    this.startBtn = startBtn;
    this.step = step;
    this.viewAllBtn = viewAllBtn;
  }

  public static LessonStartBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonStartBinding bindView(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to view or creates one for this layout.
    // The cast throws ClassCastException if the view is bound as another binding type.
    return (LessonStartBinding)bind(component, view, R.layout.activity_hc3_start_review);
  }

  @NonNull
  public static LessonStartBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonStartBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached, and no container supplies its
    // layout params.
    return ViewDataBinding.<LessonStartBinding>inflateInternal(inflater, R.layout.activity_hc3_start_review, null, false, component);
  }

  @NonNull
  public static LessonStartBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonStartBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also receives the inflated view.
    return ViewDataBinding.<LessonStartBinding>inflateInternal(inflater, R.layout.activity_hc3_start_review, root, attachToRoot, component);
  }
}
