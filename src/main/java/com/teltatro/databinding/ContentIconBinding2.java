/*
 * Holds typed references to four views of one data-binding layout: two texts, an icon and a
 * continue button. Static inflate overloads inflate that layout and bind overloads wrap an
 * existing root. Overloads without a component fill in DataBindingUtil's default, and every path
 * reaches the base class with the same layout id. The constructor only stores the views that a
 * concrete subclass has located.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class ContentIconBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subContent;

  /**
   * The continueBtn argument is stored in continueButton; content and subContent share the
   * TextView type, so only their position keeps them apart.
   */
  protected ContentIconBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, HCButton continueBtn, ImageView icon, TextView subContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.continueButton = continueBtn;
    this.icon = icon;
    this.subContent = subContent;
  }

  @NonNull
  public static ContentIconBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentIconBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout parameters for the inflated tree even if attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentIconBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentIconBinding2>inflateInternal(inflater, 2131558487, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentIconBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentIconBinding2>inflateInternal(inflater, 2131558487, null, false, component);
  }

  public static ContentIconBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentIconBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns a plain ViewDataBinding, hence the cast; the view is expected
    // to be the root of the layout with this id.
    return (ContentIconBinding2)bind(component, view, 2131558487);
  }
}
