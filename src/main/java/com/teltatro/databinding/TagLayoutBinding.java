/*
 * Keeps the two views of R.layout.all_level_view for data binding. All bindView and inflate
 * overloads end in ViewDataBinding's bind or inflateInternal with that layout ID and cast the
 * result. The overloads without a component delegate with DataBindingUtil's default.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.FlowerTitle;

/**
 * Handle to the two views of R.layout.all_level_view: a PowerFlowLayout and a FlowerTitle.
 */
public abstract class TagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout tagLayout;

  @NonNull
  public final FlowerTitle title;

  /**
   * Both views are only stored; _bindingComponent and _localFieldCount go straight to
   * ViewDataBinding.
   */
  protected TagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout tagLayout, FlowerTitle title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.title = title;
  }

  public static TagLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding made for R.layout.all_level_view; a null
    // component means none.
    return (TagLayoutBinding)bind(component, view, R.layout.all_level_view);
  }

  @NonNull
  public static TagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root.
    return (TagLayoutBinding)inflateInternal(inflater, R.layout.all_level_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false, so the result is detached.
    return (TagLayoutBinding)inflateInternal(inflater, R.layout.all_level_view, null, false, component);
  }
}
