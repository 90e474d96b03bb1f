/*
 * Declares the view fields of a data-binding layout made of two TextViews, five ImageViews and a
 * CardView, along with the static factories that create or attach its concrete binding. Every
 * inflateLayout overload ends in ViewDataBinding.inflateInternal and every bindLayout in bind, all
 * with the same layout id. The instance returned is therefore the subclass the data binding
 * library picks for that layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent.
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

public abstract class CourseHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final ImageView indexBg;

  @NonNull
  public final TextView indexBoard;

  @NonNull
  public final ImageView indexJoint;

  @NonNull
  public final ImageView kpBags;

  @NonNull
  public final ImageView kpBags2;

  @NonNull
  public final CardView titleLayout;

  @NonNull
  public final ImageView vipLabel;

  /**
   * Subclasses pass in the views they found in the layout. The fields are final, so a binding
   * keeps the same views for its whole life, and _localFieldCount goes to the base class
   * unchanged.
   */
  protected CourseHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseTitle, ImageView indexBg, TextView indexBoard, ImageView indexJoint,
      ImageView kpBags, ImageView kpBags2, CardView titleLayout, ImageView vipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseTitle = courseTitle;
    this.indexBg = indexBg;
    this.indexBoard = indexBoard;
    this.indexJoint = indexJoint;
    this.kpBags = kpBags;
    this.kpBags2 = kpBags2;
    this.titleLayout = titleLayout;
    this.vipLabel = vipLabel;
  }

  @NonNull
  public static CourseHeaderBinding2 inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseHeaderBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHeaderBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must stay equal to the one in the other inflateLayout overload and in
    // bindLayout, or the cast would be applied to a binding of a different layout.
    return ViewDataBinding.<CourseHeaderBinding2>inflateInternal(inflater, 2131559151, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CourseHeaderBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseHeaderBinding2>inflateInternal(inflater, 2131559151, null, false, component);
  }

  public static CourseHeaderBinding2 bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHeaderBinding2 bindLayout(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast holds only when the view came from
    // the layout id given here.
    return (CourseHeaderBinding2)bind(component, view, 2131559151);
  }
}
