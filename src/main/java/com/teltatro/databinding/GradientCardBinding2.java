/*
 * Abstract data binding for a gradient card layout, holding an arrow image, a GradientLayout
 * background, a background icon and a title. Every inflate and bind overload funnels into the
 * ViewDataBinding helpers with one fixed layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent, and the overloads that take a component are marked
 * deprecated.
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

import com.teltatro.ui.tt.GradientLayout;

public abstract class GradientCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final GradientLayout bgColor;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass the views they located; the constructor only stores them, assigning by
   * position.
   */
  protected GradientCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, GradientLayout bgColor, ImageView bgIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bgColor = bgColor;
    this.bgIcon = bgIcon;
    this.title = title;
  }

  @NonNull
  public static GradientCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GradientCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GradientCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; root and attachToRoot
    // are handed on rather than applied here.
    return ViewDataBinding.<GradientCardBinding2>inflateInternal(inflater, 2131558621, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GradientCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GradientCardBinding2>inflateInternal(inflater, 2131558621, null, false, component);
  }

  public static GradientCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradientCardBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view through the layout id is cast to this class.
    return (GradientCardBinding2)bind(component, view, 2131558621);
  }
}
