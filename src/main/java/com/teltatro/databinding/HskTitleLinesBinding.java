/*
 * Gives typed access to the category block wall layout, whose two LinearLayout rows and
 * HSKTitleView are set once in the constructor. bind wraps an inflated view and the inflate
 * variants inflate the layout first. Each non-deprecated factory fills in DataBindingUtil's
 * default component before delegating to its deprecated twin, which casts the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKTitleView;

/**
 * Binding for R.layout.layout_category_block_wall with two line containers and a title view; subclasses pass
 * the views in.
 */
public abstract class HskTitleLinesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final HSKTitleView title;

  /**
   * line1 becomes firstLine and line2 becomes secondLine. Both are LinearLayouts, so swapped
   * arguments still compile and silently swap the rows.
   */
  protected HskTitleLinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout line1, LinearLayout line2, HSKTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLine = line1;
    this.secondLine = line2;
    this.title = title;
  }

  public static HskTitleLinesBinding bind(@NonNull View view) {
    // Expects a view inflated from layout_category_block_wall, the layout id that
    // bindWithComponent passes on.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskTitleLinesBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (HskTitleLinesBinding) bind(component, view, R.layout.layout_category_block_wall);
  }

  @NonNull
  public static HskTitleLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskTitleLinesBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, a non-null root only provides
    // layout params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskTitleLinesBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HskTitleLinesBinding) inflateInternal(inflater, R.layout.layout_category_block_wall, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HskTitleLinesBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HskTitleLinesBinding) inflateInternal(inflater, R.layout.layout_category_block_wall, null, false, component);
  }
}
