/*
 * Data-binding class that exposes typed fields for thirteen views of one chat audio message
 * layout, filled in by a concrete subclass through the protected constructor. Its static inflate
 * overloads all reach ViewDataBinding.inflateInternal with the same layout resource. Its bind
 * overloads reach ViewDataBinding.bind with that resource to wrap a view that is already inflated.
 * The one-argument forms fill in DataBindingUtil.getDefaultComponent() and pass it on.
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
import com.teltatro.views.widgets.RCImageView;

public abstract class ChatAudioMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout audioLayout;

  @NonNull
  public final RCImageView avatar;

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

  /**
   * Receives the views already looked up by the subclass and passes the binding component, root
   * and observed-field count to ViewDataBinding. The retringView argument is the one stored in
   * retryingView.
   */
  protected ChatAudioMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout audioLayout, RCImageView avatar, FrameLayout chatBody, TextView duration,
      FrameLayout expandBtn, RCImageView expandIcon, TextView failedLayout,
      LottieAnimationView loadingView, PetalLoadingView retringView, FrameLayout retryBtn,
      ImageView retryIcon, FrameLayout retrying, ImageView speaker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLayout = audioLayout;
    this.avatar = avatar;
    this.chatBody = chatBody;
    this.duration = duration;
    this.expandBtn = expandBtn;
    this.expandIcon = expandIcon;
    this.failedLayout = failedLayout;
    this.loadingView = loadingView;
    this.retryingView = retringView;
    this.retryBtn = retryBtn;
    this.retryIcon = retryIcon;
    this.retrying = retrying;
    this.speaker = speaker;
  }

  @NonNull
  public static ChatAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, so the layout is inflated
    // without a parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component. Passing a
    // parent lets the inflater build layout params for it even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation in this class ends here. The resource id picks the layout, and inflateInternal
    // returns the binding typed by the generic argument.
    return ViewDataBinding.<ChatAudioMessageBinding>inflateInternal(inflater, 2131559126, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view tree that the caller must add to
    // a parent itself.
    return ViewDataBinding.<ChatAudioMessageBinding>inflateInternal(inflater, 2131559126, null, false, component);
  }

  public static ChatAudioMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatAudioMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing a binding for this same layout resource.
    return (ChatAudioMessageBinding)bind(component, view, 2131559126);
  }
}
