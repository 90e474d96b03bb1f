/*
 * Holds the tooltip base container, the left and right linear containers and the title text of a
 * data-binding layout. Instances are created by bind on an existing view or by inflateInternal on
 * a fresh inflation, and both paths use one layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() before forwarding to the deprecated overloads that take a
 * component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class TitleSplitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView titleText;

  /**
   * The title parameter is stored as titleText; the other three views keep their parameter names.
   * The parent constructor receives the component, the root and the local field count.
   */
  protected TitleSplitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, LinearLayout leftContainer,
      LinearLayout rightContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = title;
  }

  public static TitleSplitLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleSplitLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Fails at the cast if the view was inflated from a layout other than the one this id names.
    return (TitleSplitLayoutBinding)bind(component, view, 2131558901);
  }

  @NonNull
  public static TitleSplitLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload below, which inflates with a null parent and attachToRoot
    // false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleSplitLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleSplitLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root during inflation, so the caller must
    // not add it a second time.
    return (TitleSplitLayoutBinding)inflateInternal(inflater, 2131558901, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleSplitLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TitleSplitLayoutBinding)inflateInternal(inflater, 2131558901, null, false, component);
  }
}
