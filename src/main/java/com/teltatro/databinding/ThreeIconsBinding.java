/*
 * Abstract data binding base for the storage item layout; it holds three ImageViews, for the left,
 * center and right backgrounds. The inflate overloads pass layout_item_storage_view to
 * inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. The concrete subclass
 * is then built by the library and returned cast to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of layout_item_storage_view: its views by id, for ThreeImageBinding, which the binder mapper builds.
 */
public abstract class ThreeIconsBinding extends ViewDataBinding {
  /**
   * The three fields are filled only by the constructor, in left, center, right order.
   */
  @NonNull
  public final ImageView threeBgLeft;

  @NonNull
  public final ImageView threeBgCenter;

  @NonNull
  public final ImageView threeBgRight;

  /**
   * Arguments are positional: passing the ImageViews in another order would silently swap the
   * fields.
   */
  protected ThreeIconsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView threeBgLeft,
      ImageView threeBgCenter,
      ImageView threeBgRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.threeBgLeft = threeBgLeft;
    this.threeBgCenter = threeBgCenter;
    this.threeBgRight = threeBgRight;
  }

  @NonNull
  public static ThreeIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach inflateInternal with the same layout id.
    return ViewDataBinding.<ThreeIconsBinding>inflateInternal(inflater, R.layout.layout_item_storage_view, root, attachToRoot, component);
  }

  @NonNull
  public static ThreeIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ThreeIconsBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeIconsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from layout_item_storage_view.
    return (ThreeIconsBinding) bind(component, view, R.layout.layout_item_storage_view);
  }
}
