/*
 * Abstract data binding base for the video view layout; it holds the layout's TextureView. Every
 * inflate overload ends in inflateInternal with the same layout id, and both bind overloads end in
 * ViewDataBinding.bind. The library then builds the concrete subclass, and the result is cast to
 * this type.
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

/**
 * The data binding of layout_video_view: its views by id, for TextureBinding2, which the binder mapper builds.
 */
public abstract class TextureBinding extends ViewDataBinding {
  /**
   * Set once through the constructor by the concrete subclass.
   */
  @NonNull
  public final android.view.TextureView textureView;

  protected TextureBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.view.TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureView = textureView;
  }

  @NonNull
  public static TextureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; the library chooses the concrete binding from the layout id.
    return ViewDataBinding.<TextureBinding>inflateInternal(inflater, R.layout.layout_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static TextureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null root and false: the view is inflated detached, with no parent layout params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TextureBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_video_view, or the library cannot build a binding of this
    // type.
    return (TextureBinding) bind(component, view, R.layout.layout_video_view);
  }
}
