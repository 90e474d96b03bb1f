/*
 * Data binding base for a layout with a counts TextView and like and dislike ImageViews, stored as
 * public final fields. Inflate overloads without a component use DataBindingUtil's default one and
 * forward to the deprecated overloads. Those pass the fixed layout resource id to inflateInternal,
 * and the bind overloads likewise pass it to ViewDataBinding.bind. Being abstract, the class is
 * only ever instantiated as a generated subclass.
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

public abstract class LikeDislikeBinding extends ViewDataBinding {
  @NonNull
  public final TextView counts;

  @NonNull
  public final ImageView dislikeBtn;

  @NonNull
  public final ImageView likeBtn;

  /**
   * The two ImageView parameters share a type, so only their position keeps dislikeBtn and likeBtn
   * apart.
   */
  protected LikeDislikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counts, ImageView dislikeBtn, ImageView likeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counts = counts;
    this.dislikeBtn = dislikeBtn;
    this.likeBtn = likeBtn;
  }

  @NonNull
  public static LikeDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LikeDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the view to root only when attachToRoot is true; root may be null when
    // it is false.
    return ViewDataBinding.<LikeDislikeBinding>inflateInternal(inflater, 2131559325, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LikeDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LikeDislikeBinding>inflateInternal(inflater, 2131559325, null, false, component);
  }

  /**
   * Delegates with the default component, so callers never need to pass one.
   */
  public static LikeDislikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LikeDislikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LikeDislikeBinding)bind(component, view, 2131559325);
  }
}
