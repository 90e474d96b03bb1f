/*
 * Exposes the views of a course path screen as final fields, filled by a concrete subclass through
 * the protected constructor. The views include an app bar with a collapsing toolbar, a
 * RecyclerView and several stub proxies for parts that are inflated later. The static inflate and
 * bind methods use one fixed layout resource through ViewDataBinding. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalsalix.ui.EntranceBar;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.coursepath.CourseWindowDisplayLayout;

public abstract class CoursePathBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View audioPlayBarStep;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View coverGradient;

  @NonNull
  public final ImageView coverImg;

  /**
   * A ViewStubProxy stands for a ViewStub in the layout. The view it leads to exists only after
   * the stub is inflated, so it must be reached through the proxy rather than assumed present.
   */
  @NonNull
  public final ViewStubProxy dailyQuestProgressViewStub;

  @NonNull
  public final ViewStubProxy debugFinishStageBtnStub;

  @NonNull
  public final EntranceBar entranceBar;

  @NonNull
  public final FrameLayout giftBoxHost;

  /**
   * Paired with giftBoxHost. The stub's view is separate from the host until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy giftBoxStub;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View holder;

  @NonNull
  public final LinearLayout lastLayout;

  @NonNull
  public final TextView lastLevelDes;

  @NonNull
  public final FrameLayout locateBtnHost;

  /**
   * Like the other stub fields, this gives no view until its stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy locateBtnStub;

  @NonNull
  public final FrameLayout onsaleBoardHost;

  @NonNull
  public final ViewStubProxy onsaleBoardStub;

  @NonNull
  public final RecyclerView path;

  @NonNull
  public final HCButton previewBtn;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final ViewStubProxy priceoffBtnStub;

  @NonNull
  public final ViewStubProxy progressBarStub;

  @NonNull
  public final CourseWindowDisplayLayout windowLayout;

  /**
   * Argument order must match the field order the subclass passes in. Parameter cLayout fills
   * coordinatorLayout and collapsing fills collapsingToolbar, so renaming fields does not change
   * this mapping.
   */
  protected CoursePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, View audioPlayBarStep, CoordinatorLayout cLayout,
      CollapsingToolbarLayout collapsing, View coverGradient, ImageView coverImg,
      ViewStubProxy dailyQuestProgressViewStub, ViewStubProxy debugFinishStageBtnStub,
      EntranceBar entranceBar, FrameLayout giftBoxHost, ViewStubProxy giftBoxStub,
      Guideline guideline, View holder, LinearLayout lastLayout, TextView lastLevelDes,
      FrameLayout locateBtnHost, ViewStubProxy locateBtnStub, FrameLayout onsaleBoardHost,
      ViewStubProxy onsaleBoardStub, RecyclerView path, HCButton previewBtn,
      ConstraintLayout previewLayout, ViewStubProxy priceoffBtnStub, ViewStubProxy progressBarStub,
      CourseWindowDisplayLayout windowLayout) {
    // ViewDataBinding must be set up with the component and root before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.audioPlayBarStep = audioPlayBarStep;
    this.coordinatorLayout = cLayout;
    this.collapsingToolbar = collapsing;
    this.coverGradient = coverGradient;
    this.coverImg = coverImg;
    this.dailyQuestProgressViewStub = dailyQuestProgressViewStub;
    this.debugFinishStageBtnStub = debugFinishStageBtnStub;
    this.entranceBar = entranceBar;
    this.giftBoxHost = giftBoxHost;
    this.giftBoxStub = giftBoxStub;
    this.guideline = guideline;
    this.holder = holder;
    this.lastLayout = lastLayout;
    this.lastLevelDes = lastLevelDes;
    this.locateBtnHost = locateBtnHost;
    this.locateBtnStub = locateBtnStub;
    this.onsaleBoardHost = onsaleBoardHost;
    this.onsaleBoardStub = onsaleBoardStub;
    this.path = path;
    this.previewBtn = previewBtn;
    this.previewLayout = previewLayout;
    this.priceoffBtnStub = priceoffBtnStub;
    this.progressBarStub = progressBarStub;
    this.windowLayout = windowLayout;
  }

  @NonNull
  public static CoursePathBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, giving a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root is not added to any container.
    return ViewDataBinding.<CoursePathBinding>inflateInternal(inflater, 2131558921, null, false, component);
  }

  @NonNull
  public static CoursePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends at this layout resource, so all of them produce the same tree.
    return ViewDataBinding.<CoursePathBinding>inflateInternal(inflater, 2131558921, root, attachToRoot, component);
  }

  public static CoursePathBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePathBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the course path layout resource and casts it to
    // this type.
    return (CoursePathBinding)bind(component, view, 2131558921);
  }
}
