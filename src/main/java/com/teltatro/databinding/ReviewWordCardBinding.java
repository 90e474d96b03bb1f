/*
 * Declares the typed view references for a review word card layout and the static helpers that
 * create them. The inflate overloads end in inflateInternal, and the bind overloads end in
 * ViewDataBinding.bind, each with the same layout resource id. The resulting concrete binding
 * passes six views to the protected constructor, which stores them in final fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.VerticalSmoothWordView;
import com.zalsalix.ui.common.HCButton;

/**
 * Six final view references, set once by the constructor.
 */
public abstract class ReviewWordCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final ImageView reviewModeBtn;

  @NonNull
  public final TextView reviewNum;

  @NonNull
  public final TextView reviewWordTxt;

  @NonNull
  public final HCButton tryBtn;

  @NonNull
  public final VerticalSmoothWordView verticalView;

  /**
   * The subclass passes the views in this order, and each one is stored in the field of the same
   * name.
   */
  protected ReviewWordCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView mainContainer, ImageView reviewModeBtn, TextView reviewNum, TextView reviewWordTxt,
      HCButton tryBtn, VerticalSmoothWordView verticalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.reviewModeBtn = reviewModeBtn;
    this.reviewNum = reviewNum;
    this.reviewWordTxt = reviewWordTxt;
    this.tryBtn = tryBtn;
    this.verticalView = verticalView;
  }

  /**
   * Supplies the default component and inflates with no parent, leaving the card detached.
   */
  @NonNull
  public static ReviewWordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If root is non-null it provides layout params, and attachToRoot decides whether the card is
   * added to it.
   */
  @NonNull
  @Deprecated
  public static ReviewWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewWordCardBinding>inflateInternal(inflater, 2131558951, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReviewWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReviewWordCardBinding>inflateInternal(inflater, 2131558951, null, false, component);
  }

  /**
   * Attaches to an existing card view instead of inflating a new one.
   */
  public static ReviewWordCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewWordCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding by layout id. The cast expects that id to produce this type.
    return (ReviewWordCardBinding)bind(component, view, 2131558951);
  }
}
