/*
 * Abstract data binding for a series detail page: a HeaderBar, an intro text, a LinearLayout
 * stored as itemsLayout, an RCRelativeLayout stored as goSeriesBtn, an arrow image and a
 * NestedScrollView. A concrete subclass supplies the views and the constructor only stores them.
 * Every static factory resolves to ViewDataBinding's inflateInternal or bind with the same layout
 * id, and overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class SeriesDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RCRelativeLayout goSeriesBtn;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final TextView intro;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameter names do not match the fields: barArrow is stored in arrow, and rv, a
   * NestedScrollView, in scrollView.
   */
  protected SeriesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barArrow, RCRelativeLayout goSeriesBtn, HeaderBar header, TextView intro,
      LinearLayout itemsLayout, NestedScrollView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = barArrow;
    this.goSeriesBtn = goSeriesBtn;
    this.header = header;
    this.intro = intro;
    this.itemsLayout = itemsLayout;
    this.scrollView = rv;
  }

  @NonNull
  public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag is forwarded untouched; with a null root the layout inflater does not
    // attach anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeriesDetailBinding>inflateInternal(inflater, 2131558513, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeriesDetailBinding>inflateInternal(inflater, 2131558513, null, false, component);
  }

  public static SeriesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeriesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view's layout id to this class.
    return (SeriesDetailBinding)bind(component, view, 2131558513);
  }
}
