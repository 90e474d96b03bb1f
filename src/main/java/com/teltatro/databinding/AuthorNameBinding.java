/*
 * Data-binding holder for a layout with one TextView, authorName. The static factories either
 * inflate the layout or attach to a view that is already inflated. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads
 * that take one, and those hand the work to ViewDataBinding.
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

public abstract class AuthorNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorName;

  /**
   * The constructor is protected and the class is abstract, so callers get instances through the
   * static factories. The TextView arrives already looked up and stays fixed for the life of the
   * binding.
   */
  protected AuthorNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
  }

  public static AuthorNameBinding bindView(@NonNull View view) {
    // This forwards with the default component, so callers that need a specific component must use
    // the two-argument overload.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorNameBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the layout named by this constant. The inflate
    // overloads pass the same constant, so both paths yield the same type.
    return (AuthorNameBinding)ViewDataBinding.bind(component, view, 2131559103);
  }

  @NonNull
  public static AuthorNameBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorNameBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthorNameBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, and each uses the same layout
    // constant as bindView.
    return ViewDataBinding.<AuthorNameBinding>inflateInternal(inflater, 2131559103, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AuthorNameBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthorNameBinding>inflateInternal(inflater, 2131559103, null, false, component);
  }
}
