/*
 * Holds typed references to three views of one data-binding layout: a star rating view, a continue
 * button and a review button container. Static inflate overloads inflate that layout and bind
 * overloads wrap an already inflated root. Overloads that take no component use DataBindingUtil's
 * default, and every path reaches the base class with the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RateStarView;
import com.zalsalix.ui.common.HCButton;

public abstract class RateStarReviewBinding extends ViewDataBinding {
  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final RateStarView rateStar;

  @NonNull
  public final LinearLayout reviewButton;

  /**
   * The continueBtn and reviewBtn arguments fill continueButton and reviewButton; the constructor
   * only assigns, so the NonNull promise on each field depends on what the subclass passes in.
   */
  protected RateStarReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton continueBtn, RateStarView rateStar, LinearLayout reviewBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueBtn;
    this.rateStar = rateStar;
    this.reviewButton = reviewBtn;
  }

  @NonNull
  public static RateStarReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateStarReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RateStarReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added under root, so root should then be
    // non-null.
    return ViewDataBinding.<RateStarReviewBinding>inflateInternal(inflater, 2131559450, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RateStarReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the four-argument overload, but with no parent and no attachment, so the
    // caller must add the root to a view hierarchy itself.
    return ViewDataBinding.<RateStarReviewBinding>inflateInternal(inflater, 2131559450, null, false, component);
  }

  public static RateStarReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateStarReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base class's bind returns a plain ViewDataBinding.
    return (RateStarReviewBinding)bind(component, view, 2131559450);
  }
}
