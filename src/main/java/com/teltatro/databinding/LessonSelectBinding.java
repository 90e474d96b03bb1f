/*
 * Declares the data-binding type for a layout with nine named views and routes every way of
 * inflating or binding it through ViewDataBinding with one fixed layout resource. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * ones that take one explicitly. The static methods return whatever instance the data binding
 * library creates for that layout, cast to this type.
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
import com.teltatro.ui.StageSelectButton;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.walkman.widgets.WordsSentenceModeButton;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonSelectBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout gradient;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WordsSentenceModeButton selectModeButton;

  @NonNull
  public final StageSelectButton stageSelectButton;

  @NonNull
  public final NotificationLayout voidCover;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views arrive already cast, and rv is
   * stored as recyclerView.
   */
  protected LessonSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout gradient, HeaderBar headerBar, LessonLoadingView loadingView,
      HCProgressBar progressMask, HCButton reviewBtn, RecyclerView rv,
      WordsSentenceModeButton selectModeButton, StageSelectButton stageSelectButton,
      NotificationLayout voidCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradient = gradient;
    this.headerBar = headerBar;
    this.loadingView = loadingView;
    this.progressMask = progressMask;
    this.reviewBtn = reviewBtn;
    this.recyclerView = rv;
    this.selectModeButton = selectModeButton;
    this.stageSelectButton = stageSelectButton;
    this.voidCover = voidCover;
  }

  @NonNull
  public static LessonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns null unless a default component has been set, and that null is
    // passed on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaching it to root only when attachToRoot is true, and
    // builds the binding for that layout id.
    return ViewDataBinding.<LessonSelectBinding>inflateInternal(inflater, 2131558611, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return ViewDataBinding.<LessonSelectBinding>inflateInternal(inflater, 2131558611, null, false, component);
  }

  public static LessonSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an already inflated view using this layout id, so the view must come
    // from the same layout.
    return (LessonSelectBinding)bind(component, view, 2131558611);
  }
}
