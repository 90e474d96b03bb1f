/*
 * Abstract binding for a tag filter layout that holds a TagView3 filter, a FrameLayout button and
 * a PowerFlowLayout for items. Subclasses supply the three views to the constructor. The static
 * inflate and bind overloads resolve to one layout resource and use DataBindingUtil's default
 * component when none is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.TagView3;

public abstract class TagFilterBinding extends ViewDataBinding {
  @NonNull
  public final TagView3 filter;

  @NonNull
  public final FrameLayout filterBtn;

  @NonNull
  public final PowerFlowLayout itemLayout;

  /**
   * The third view arrives as itemLayout2 and is stored in the itemLayout field.
   */
  protected TagFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagView3 filter, FrameLayout filterBtn, PowerFlowLayout itemLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.filterBtn = filterBtn;
    this.itemLayout = itemLayout2;
  }

  @NonNull
  public static TagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TagFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates through the four-argument overload with the default component; when attachToRoot is
    // true, root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TagFilterBinding>inflateInternal(inflater, 2131558944, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TagFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TagFilterBinding>inflateInternal(inflater, 2131558944, null, false, component);
  }

  public static TagFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast from the framework's lookup for this layout id.
    return (TagFilterBinding)bind(component, view, 2131558944);
  }
}
