/*
 * Exposes the views of the tt_playlist_item layout, including a Lottie animation view, to the code
 * that fills each row. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and bindView wraps a view that is already inflated. Each
 * returns the result typed as this class. Overloads without a component pass DataBindingUtil's
 * default component on to the deprecated ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

/**
 * Abstract binding for R.layout.tt_playlist_item. Each public field holds one view from that
 * layout; the constructor sets it once and nothing reassigns it.
 */
public abstract class LottieStateItemBinding extends ViewDataBinding {
  /**
   * The animation is driven through this LottieAnimationView from the Lottie library, so playback
   * calls go straight to it.
   */
  @NonNull
  public final LottieAnimationView animationState;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final ImageView stateLockIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDuration;

  protected LottieStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationState, ImageView deleteIcon, FrameLayout stateLayout,
      ImageView stateLockIcon, TextView title, TextView totalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationState = animationState;
    this.deleteIcon = deleteIcon;
    this.stateLayout = stateLayout;
    this.stateLockIcon = stateLockIcon;
    this.title = title;
    this.totalDuration = totalDuration;
  }

  @NonNull
  public static LottieStateItemBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottieStateItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is inflated detached, and no container supplies its
    // layout params.
    return ViewDataBinding.<LottieStateItemBinding>inflateInternal(inflater, R.layout.tt_playlist_item, null, false, component);
  }

  @NonNull
  public static LottieStateItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottieStateItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also receives the inflated row.
    return ViewDataBinding.<LottieStateItemBinding>inflateInternal(inflater, R.layout.tt_playlist_item, root, attachToRoot, component);
  }

  public static LottieStateItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottieStateItemBinding bindView(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to view or creates one for this layout.
    // The cast throws ClassCastException if the view is bound as another binding type.
    return (LottieStateItemBinding)bind(component, view, R.layout.tt_playlist_item);
  }
}
