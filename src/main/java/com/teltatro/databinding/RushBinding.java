/*
 * Data binding base for a layout with a base node and a rush node, each a FrameLayout with an
 * ImageView. It also has a ConstraintLayout named rushCup, three text views and two
 * AppCompatImageViews. The constructor stores all ten views as public final fields. Inflate and
 * bind reach ViewDataBinding through overloads that add DataBindingUtil's default component when
 * none is given, always with the same layout resource id. The class is abstract, so the returned
 * object is a subclass generated for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RushBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseNode;

  @NonNull
  public final ImageView baseNodeImg;

  @NonNull
  public final ConstraintLayout rushCup;

  @NonNull
  public final FrameLayout rushNode;

  @NonNull
  public final ImageView rushNodeImg;

  @NonNull
  public final TextView rushTitle;

  @NonNull
  public final AppCompatImageView rushTopDecor;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNum;

  @NonNull
  public final AppCompatImageView topDecor;

  /**
   * There are ten positional view parameters, several of the same type. baseNodeImg and
   * rushNodeImg, or rushTitle, title and titleNum, can be swapped without a compile error, so
   * callers must keep this order.
   */
  protected RushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseNode, ImageView baseNodeImg, ConstraintLayout rushCup, FrameLayout rushNode,
      ImageView rushNodeImg, TextView rushTitle, AppCompatImageView rushTopDecor, TextView title,
      TextView titleNum, AppCompatImageView topDecor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseNode = baseNode;
    this.baseNodeImg = baseNodeImg;
    this.rushCup = rushCup;
    this.rushNode = rushNode;
    this.rushNodeImg = rushNodeImg;
    this.rushTitle = rushTitle;
    this.rushTopDecor = rushTopDecor;
    this.title = title;
    this.titleNum = titleNum;
    this.topDecor = topDecor;
  }

  @NonNull
  public static RushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the inflated view take LayoutParams from
    // root without being added to it.
    return ViewDataBinding.<RushBinding>inflateInternal(inflater, 2131559448, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RushBinding>inflateInternal(inflater, 2131559448, null, false, component);
  }

  public static RushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RushBinding bind(@NonNull View view, @Nullable Object component) {
    return (RushBinding)bind(component, view, 2131559448);
  }
}
