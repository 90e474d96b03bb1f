/*
 * Gives direct access to nine views of a plan layout: price texts, a period text, a best-value
 * label, a banner image, an info container and two stroke frame layouts. A subclass finds the
 * views and passes them to the protected constructor. Static factories inflate the layout or bind
 * an existing view through ViewDataBinding, always with the same layout constant. The default
 * component is used when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestValueText;

  /**
   * defaultStrokeLayout and selectStrokeLayout are both FrameLayouts, so only the constructor's
   * argument order distinguishes them.
   */
  @NonNull
  public final FrameLayout defaultStrokeLayout;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout mainInfoLayout;

  @NonNull
  public final TextView perMonthText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView priceOriginText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout selectStrokeLayout;

  /**
   * Views are stored by position. bestValue becomes bestValueText, ivBanner becomes bannerImage,
   * perMonth becomes perMonthText and priceOrigin becomes priceOriginText. Five TextViews appear
   * in sequence, so a reordered call would mislabel the prices.
   */
  protected SubscriptionPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestValue, FrameLayout defaultStrokeLayout, ImageView ivBanner,
      LinearLayout mainInfoLayout, TextView perMonth, TextView period,
      TextView priceOrigin, TextView priceText, FrameLayout selectStrokeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestValueText = bestValue;
    this.defaultStrokeLayout = defaultStrokeLayout;
    this.bannerImage = ivBanner;
    this.mainInfoLayout = mainInfoLayout;
    this.perMonthText = perMonth;
    this.periodText = period;
    this.priceOriginText = priceOrigin;
    this.priceText = priceText;
    this.selectStrokeLayout = selectStrokeLayout;
  }

  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root takes the view or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout constant must match the one used by every other factory in this class.
    return ViewDataBinding.<SubscriptionPlanBinding>inflateInternal(inflater, 2131559036, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view has no parent, so the caller must attach it.
    return ViewDataBinding.<SubscriptionPlanBinding>inflateInternal(inflater, 2131559036, null, false, component);
  }

  public static SubscriptionPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view whose layout is this constant.
    return (SubscriptionPlanBinding)bind(component, view, 2131559036);
  }
}
