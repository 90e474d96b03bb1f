/*
 * Abstract data binding for a layout with five views: two FrameLayouts, a RecyclerView, a
 * SideTextButton and an HSKTitleView. Static inflate and bind overloads all lead to
 * ViewDataBinding with one shared layout id, and the data binding library picks the concrete
 * subclass that receives the views through the protected constructor. No variables or rebinding
 * logic are declared here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKTitleView;
import com.zalsalix.ui.common.SideTextButton;

public abstract class HskReadingBinding11 extends ViewDataBinding {
  /**
   * All five view fields are final and non-null once the constructor has run.
   */
  @NonNull
  public final FrameLayout noBookLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SideTextButton subTitle;

  @NonNull
  public final HSKTitleView title;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * Views arrive in the listed parameter order; the binding component, root and local field count
   * go unchanged to ViewDataBinding.
   */
  protected HskReadingBinding11(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout noBookLayout, RecyclerView rv, SideTextButton subTitle, HSKTitleView title,
      FrameLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noBookLayout = noBookLayout;
    this.rv = rv;
    this.subTitle = subTitle;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static HskReadingBinding11 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component by delegating to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskReadingBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskReadingBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The same layout id appears in every factory here; all must change together.
    return ViewDataBinding.<HskReadingBinding11>inflateInternal(inflater, 2131559252, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static HskReadingBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the caller is responsible for placing the root in a
    // container.
    return ViewDataBinding.<HskReadingBinding11>inflateInternal(inflater, 2131559252, null, false, bindingComponent);
  }

  public static HskReadingBinding11 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskReadingBinding11 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the library maps this layout id to a subclass of this type.
    return (HskReadingBinding11)bind(bindingComponent, view, 2131559252);
  }
}
