/*
 * Holds four views of one layout, a tooltip container, a RecyclerView and two TextViews, for a
 * data-binding subclass to fill in. Every inflate and bind overload ends in a ViewDataBinding
 * helper given layout id 2131558900, so the library chooses which concrete binding to build. The
 * overloads without a component supply DataBindingUtil's default and delegate to the deprecated
 * ones that take it as Object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class OptionsPinyinBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in this order; pinyin and title are both TextView, so swapping
   * them still compiles but binds each field to the other view.
   */
  protected OptionsPinyinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RecyclerView options, TextView pinyin, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.options = options;
    this.pinyin = pinyin;
    this.title = title;
  }

  @NonNull
  public static OptionsPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OptionsPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OptionsPinyinBinding>inflateInternal(inflater, 2131558900, null, false, component);
  }

  @NonNull
  public static OptionsPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OptionsPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OptionsPinyinBinding>inflateInternal(inflater, 2131558900, root, attachToRoot, component);
  }

  public static OptionsPinyinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OptionsPinyinBinding bind(@NonNull View view, @Nullable Object component) {
    // With three arguments this resolves to the inherited ViewDataBinding.bind, not to this
    // class's two-argument bind, so it does not call itself.
    return (OptionsPinyinBinding)bind(component, view, 2131558900);
  }
}
