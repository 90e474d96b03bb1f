/*
 * Abstract data-binding holder for a layout with one ImageView and one TextView, plus static
 * factories that either bind an existing view or inflate the layout. The overloads without a
 * component argument fill in the default binding component. They pass through to
 * ViewDataBinding.bind or inflateInternal with one shared layout resource id, which decides the
 * concrete subclass that is returned.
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

public abstract class FlowerTitleBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView flowerIcon;

  @NonNull
  public final TextView title;

  /**
   * The parameter order is the reverse of the field declarations: title comes before flowerIcon,
   * so a subclass must pass the TextView first.
   */
  protected FlowerTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView flowerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowerIcon = flowerIcon;
    this.title = title;
  }

  public static FlowerTitleBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowerTitleBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FlowerTitleBinding2)ViewDataBinding.bind(component, view, 2131559191);
  }

  @NonNull
  public static FlowerTitleBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowerTitleBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowerTitleBinding2 inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses the same layout id as bindViewWithComponent and inflateViewWithComponent; changing one
    // without the others would mix bindings of different layouts.
    return ViewDataBinding.<FlowerTitleBinding2>inflateInternal(inflater, 2131559191, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlowerTitleBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowerTitleBinding2>inflateInternal(inflater, 2131559191, null, false, component);
  }
}
