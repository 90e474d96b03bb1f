/*
 * Holds typed references to the views of one data-binding layout, and offers static factories that
 * either inflate that layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The shorter
 * overloads pass DataBindingUtil's default component, and the longer ones take a caller-supplied
 * component. The class is abstract, so the data-binding runtime creates the concrete instance and
 * passes the views it found to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.function.AdjustablLabelView;

public abstract class AdjustLabelModeBinding extends ViewDataBinding {
  @NonNull
  public final AdjustablLabelView adjustLabel;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView btnTitle;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout modeSelectButton;

  @NonNull
  public final TextView modeText;

  /**
   * The concrete binding calls this with the views it located. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected AdjustLabelModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdjustablLabelView adjustLabel, ImageView arrow, TextView btnTitle, TextView countText,
      ConstraintLayout modeSelectButton, TextView modeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustLabel = adjustLabel;
    this.arrow = arrow;
    this.btnTitle = btnTitle;
    this.countText = countText;
    this.modeSelectButton = modeSelectButton;
    this.modeText = modeText;
  }

  @NonNull
  public static AdjustLabelModeBinding inflateFrom(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflateFromWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdjustLabelModeBinding inflateFromWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateFromWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdjustLabelModeBinding inflateFromWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root supplies the layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to that root.
    return ViewDataBinding.<AdjustLabelModeBinding>inflateInternal(inflater, 2131559345, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdjustLabelModeBinding inflateFromWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdjustLabelModeBinding>inflateInternal(inflater, 2131559345, null, false, component);
  }

  public static AdjustLabelModeBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdjustLabelModeBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this layout, because the runtime picks the
    // binding class from the layout id.
    return (AdjustLabelModeBinding) ViewDataBinding.bind(component, view, 2131559345);
  }
}
