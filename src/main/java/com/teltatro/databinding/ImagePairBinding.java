/*
 * Abstract data binding for R.layout.image_pair that exposes its FrameLayout and two ImageViews as
 * public final fields. Every inflateView overload ends in ViewDataBinding.inflateInternal with
 * that layout ID, and bindView wraps a view that has already been inflated. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class ImagePairBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views are stored exactly as
   * given, so a subclass must pass them already found in the layout; bg fills background.
   */
  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bg, ImageView imageLeft, ImageView imageRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = bg;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  @NonNull
  public static ImagePairBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePairBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePairBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose root is the inflated layout. When attachToRoot is true, that view is
    // also added to root.
    return ViewDataBinding.<ImagePairBinding>inflateInternal(inflater, R.layout.image_pair, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImagePairBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params from the XML are not applied by the inflater.
    return ViewDataBinding.<ImagePairBinding>inflateInternal(inflater, R.layout.image_pair, null, false, component);
  }

  public static ImagePairBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePairBinding bindView(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.image_pair and casts it, which assumes view was inflated
    // from that layout.
    return (ImagePairBinding)bind(component, view, R.layout.image_pair);
  }
}
