/*
 * Declares an abstract data binding for a layout that pairs a continue button with a header bar,
 * both held as final fields. The static factories either bind an existing view tree or inflate the
 * layout. The short forms fill in DataBindingUtil's default component and forward to the
 * deprecated component-taking forms, which call ViewDataBinding.bind or inflateInternal with one
 * shared layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public abstract class ContinueHeaderBinding extends ViewDataBinding {
  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final HeaderBar header;

  /**
   * Subclasses supply the two views, and the fields cannot change after construction.
   */
  protected ContinueHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton continueButton, HeaderBar header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.header = header;
  }

  public static ContinueHeaderBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinueHeaderBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works only for a view tree inflated from this layout, since the result is cast to
    // ContinueHeaderBinding.
    return (ContinueHeaderBinding)bind(bindingComponent, view, 2131558575);
  }

  @NonNull
  public static ContinueHeaderBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContinueHeaderBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree becomes a child of root, so root must not be
    // null in that case.
    return fromInflaterWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContinueHeaderBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ContinueHeaderBinding)inflateInternal(inflater, 2131558575, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ContinueHeaderBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent to take layout params from.
    return fromInflaterWithRootAndComponent(inflater, null, false, bindingComponent);
  }
}
