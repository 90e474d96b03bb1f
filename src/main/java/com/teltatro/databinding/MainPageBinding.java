/*
 * Declares the typed view fields for the words-list main page layout and the static entry points
 * that produce them. The inflate overloads fall through to ViewDataBinding.inflateInternal with
 * R.layout.activity_hc3_words_list. The bind overloads obtain the binding for an existing view
 * using the same layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies the views through the
 * protected constructor.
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

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.ModeSelectButton;
import com.teltatro.ui.StageSelectButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

/**
 * Abstract holder for the main page views. Use the static inflate and bind methods to get an
 * instance tied to R.layout.activity_hc3_words_list.
 */
public abstract class MainPageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ModeSelectButton modeSelectButton;

  @NonNull
  public final StageSelectButton stageSelectButton;

  @NonNull
  public final NotificationLayout notificationLayout;

  /**
   * Subclasses pass their mapped views in this parameter order. The parameters rv,
   * selectModeButton and voidCover are stored in recyclerView, modeSelectButton and
   * notificationLayout. _localFieldCount goes to ViewDataBinding as the number of observed fields
   * it tracks.
   */
  protected MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, HeaderBar headerBar, LessonLoadingView loadingView,
      HCProgressBar progressBar, HCButton reviewBtn, RecyclerView rv,
      ModeSelectButton selectModeButton, StageSelectButton stageSelectButton,
      NotificationLayout voidCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.headerBar = headerBar;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.reviewBtn = reviewBtn;
    this.recyclerView = rv;
    this.modeSelectButton = selectModeButton;
    this.stageSelectButton = stageSelectButton;
    this.notificationLayout = voidCover;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is not attached anywhere; the caller adds getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with a root but false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding created for it; the type
    // argument fixes the return type without an explicit cast.
    return ViewDataBinding.<MainPageBinding>inflateInternal(inflater, R.layout.activity_hc3_words_list, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<MainPageBinding>inflateInternal(inflater, R.layout.activity_hc3_words_list, null, false, bindingComponent);
  }

  public static MainPageBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static MainPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding mapped to activity_hc3_words_list being a MainPageBinding
    // subclass.
    return (MainPageBinding)bind(bindingComponent, view, R.layout.activity_hc3_words_list);
  }
}
