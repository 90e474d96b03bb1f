/*
 * Holds typed references to the thirteen views of one layout and offers static factories that
 * create the binding. Every inflateView overload ends in inflateInternal and every bindView
 * overload ends in bind, all with the same layout id, so the concrete subclass comes from the data
 * binding library. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(); the others pass the caller's component through unchanged.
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
import com.teltatro.aichat.views.PetalLoadingView;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.RCImageView;

public abstract class ChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout audioLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout chatBody;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout expandBtn;

  @NonNull
  public final RCImageView expandIcon;

  @NonNull
  public final TextView failedLayout;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final PetalLoadingView retryingView;

  @NonNull
  public final FrameLayout retryBtn;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final FrameLayout retrying;

  @NonNull
  public final ImageView speaker;

  protected ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout audioLayout, AvatarView avatar, FrameLayout chatBody, TextView duration,
      FrameLayout expandBtn, RCImageView expandIcon, TextView failedLayout,
      LottieAnimationView loadingView, PetalLoadingView retryingView, FrameLayout retryBtn,
      ImageView retryIcon, FrameLayout retrying, ImageView speaker) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields. The final view fields are then set once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLayout = audioLayout;
    this.avatar = avatar;
    this.chatBody = chatBody;
    this.duration = duration;
    this.expandBtn = expandBtn;
    this.expandIcon = expandIcon;
    this.failedLayout = failedLayout;
    this.loadingView = loadingView;
    this.retryingView = retryingView;
    this.retryBtn = retryBtn;
    this.retryIcon = retryIcon;
    this.retrying = retrying;
    this.speaker = speaker;
  }

  @NonNull
  public static ChatMessageBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and without attaching.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatMessageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. A non-null root supplies layout params even when
    // attachToRoot is false.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatMessageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding the library makes for this layout id is
    // not a ChatMessageBinding.
    return (ChatMessageBinding)inflateInternal(inflater, 2131559127, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatMessageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is detached and the caller must add
    // it to a container.
    return (ChatMessageBinding)inflateInternal(inflater, 2131559127, null, false, component);
  }

  public static ChatMessageBinding bindView(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMessageBinding bindView(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflateView, so both paths give the same binding type.
    return (ChatMessageBinding)bind(component, view, 2131559127);
  }
}
