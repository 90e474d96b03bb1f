/*
 * Abstract data binding typed to the t60_audio_message layout, exposing seven views as final
 * fields: an avatar, a content container, a content view, a main container, a LottieAnimationView
 * play bar, and two CustomButtons. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and chain to the deprecated overloads. Those overloads
 * inflate through ViewDataBinding.inflateInternal with the layout id. The bind overloads resolve
 * the instance through ViewDataBinding.bind and cast it to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Data-binding base for R.layout.t60_audio_message. Generated subclasses supply every view through
 * the constructor.
 */
public abstract class PlayerControlBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final RCRelativeLayout contentContainer;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LottieAnimationView playBar;

  @NonNull
  public final CustomButton playBtn;

  @NonNull
  public final CustomButton slowPlayBtn;

  /**
   * playBtn and slowPlayBtn share the type CustomButton, so swapping those two arguments compiles
   * but mismatches the fields. The other five parameters have distinct types.
   */
  protected PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView avatarView, RCRelativeLayout contentContainer, FrameLayout contentView,
      ConstraintLayout mainContainer, LottieAnimationView playBar, CustomButton playBtn,
      CustomButton slowPlayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.contentContainer = contentContainer;
    this.contentView = contentView;
    this.mainContainer = mainContainer;
    this.playBar = playBar;
    this.playBtn = playBtn;
    this.slowPlayBtn = slowPlayBtn;
  }

  @NonNull
  public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component so this call reaches inflateInternal through the same
    // overload as the component-taking form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here, and the attach rules below still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params, and a null root gives none.
    return ViewDataBinding.<PlayerControlBinding>inflateInternal(inflater, R.layout.t60_audio_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view and give it layout params.
    return ViewDataBinding.<PlayerControlBinding>inflateInternal(inflater, R.layout.t60_audio_message, null, false, component);
  }

  public static PlayerControlBinding bind(@NonNull View view) {
    // Delegates so that the lookup and cast sit in a single overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.t60_audio_message.
    return (PlayerControlBinding)bind(component, view, R.layout.t60_audio_message);
  }
}
