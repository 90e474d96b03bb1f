/*
 * Abstract data binding for a practice screen layout, holding a header bar, a progress bar and
 * four AdditinalPractiseCard views as public final fields. Every static factory ends in the base
 * class's inflateInternal or bind with the layout id 2131558430. The overloads without a component
 * argument use DataBindingUtil's default component. The fields are filled only by the protected
 * constructor, which a subclass calls once it has located the views, and the local field count is
 * passed straight to ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.charlesson.view.AdditinalPractiseCard;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class PractiseBinding extends ViewDataBinding {
  @NonNull
  public final AdditinalPractiseCard fastRecognition;

  @NonNull
  public final AdditinalPractiseCard flashListening;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final AdditinalPractiseCard speedWriting;

  @NonNull
  public final AdditinalPractiseCard typing;

  protected PractiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdditinalPractiseCard fastRecognition, AdditinalPractiseCard flashListening,
      HeaderBar headerBar, HCProgressBar progress, AdditinalPractiseCard speedWriting,
      AdditinalPractiseCard typing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastRecognition = fastRecognition;
    this.flashListening = flashListening;
    this.headerBar = headerBar;
    this.progress = progress;
    this.speedWriting = speedWriting;
    this.typing = typing;
  }

  @NonNull
  public static PractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PractiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is forwarded unchanged. With a non-null root and false, the root still supplies
    // layout params to the inflated view without attaching it.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PractiseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view gets no parent layout params and must be
    // added to a container by the caller.
    return inflateInternal(inflater, 2131558430, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PractiseBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, 2131558430, root, attachToRoot, component);
  }

  public static PractiseBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PractiseBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // bind wraps an already-inflated view, and the cast holds only if that view was inflated from
    // this layout id.
    return (PractiseBinding)bind(component, view, 2131558430);
  }
}
