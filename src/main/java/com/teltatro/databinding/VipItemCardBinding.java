/*
 * Holds twelve views of one inflated layout in final fields that only the protected constructor
 * sets. It offers inflate and bind factories through the ViewDataBinding base, all keyed to one
 * layout id. The non-deprecated overloads delegate to the deprecated ones that take a component,
 * passing DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.GradientStrokeRectView;

public abstract class VipItemCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * getBtn is a ConstraintLayout field, not a getter method.
   */
  @NonNull
  public final ConstraintLayout getBtn;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageView itemIcon;

  /**
   * itemCount and itemMaxCount are separate TextViews, and nothing here relates their contents.
   */
  @NonNull
  public final TextView itemMaxCount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final GradientStrokeRectView premiumExclusiveBoarder;

  @NonNull
  public final ConstraintLayout usableLayout;

  @NonNull
  public final ConstraintLayout vipDisplayLayout;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipItemName;

  /**
   * Arguments are stored unchanged, in the same order as the fields. Five are TextViews and three
   * are ConstraintLayouts, so swapped arguments of those types still compile but bind the wrong
   * view.
   */
  protected VipItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout getBtn, TextView itemCount, ImageView itemIcon,
      TextView itemMaxCount, TextView itemName, TextView itemState,
      GradientStrokeRectView premiumExclusiveBoarder, ConstraintLayout usableLayout,
      ConstraintLayout vipDisplayLayout, ImageView vipIcon, TextView vipItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.getBtn = getBtn;
    this.itemCount = itemCount;
    this.itemIcon = itemIcon;
    this.itemMaxCount = itemMaxCount;
    this.itemName = itemName;
    this.itemState = itemState;
    this.premiumExclusiveBoarder = premiumExclusiveBoarder;
    this.usableLayout = usableLayout;
    this.vipDisplayLayout = vipDisplayLayout;
    this.vipIcon = vipIcon;
    this.vipItemName = vipItemName;
  }

  @NonNull
  public static VipItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching. Use the three-argument form when the parent's layout
    // parameters must apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the binding the base creates for this layout id, cast to this type, which holds only
    // if it is a VipItemCardBinding subclass.
    return (VipItemCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559672, null, false, component);
  }

  @NonNull
  public static VipItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still supplies layout parameters, but the caller
    // adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VipItemCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559672, root, attachToRoot, component);
  }

  /**
   * Binds an existing view inflated from the same layout rather than creating one.
   */
  public static VipItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id matches the inflate paths above, so all factories expect one layout.
    return (VipItemCardBinding) ViewDataBinding.bind(component, view, 2131559672);
  }
}
