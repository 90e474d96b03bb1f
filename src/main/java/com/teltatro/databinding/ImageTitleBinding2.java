/*
 * Holds the image and title views of layout_game_node as public final fields that a concrete
 * subclass fills through the protected constructor. The inflate overloads all end in
 * inflateInternal with R.layout.layout_game_node, and the bind overloads end in the base bind with
 * the same layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated overloads that take a component carry
 * the real work.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of layout_game_node: its views by id, for ImageTextBinding5, which the binder mapper builds.
 */
public abstract class ImageTitleBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageTextBinding5Id1;

  @NonNull
  public final TextView titleText;

  /**
   * The local field count goes to the base class unchanged, and the two views are stored as given,
   * with no null check here.
   */
  protected ImageTitleBinding2(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView imageTextBinding5Id1,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTextBinding5Id1 = imageTextBinding5Id1;
    this.titleText = titleText;
  }

  @NonNull
  public static ImageTitleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTitleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; the returned binding is for the
    // layout's own root view either way.
    return ViewDataBinding.<ImageTitleBinding2>inflateInternal(inflater, R.layout.layout_game_node, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root detached, and no parent layout params apply
    // to it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTitleBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTitleBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for this layout id is an ImageTitleBinding2; any
    // other type throws ClassCastException.
    return (ImageTitleBinding2) bind(component, view, R.layout.layout_game_node);
  }
}
