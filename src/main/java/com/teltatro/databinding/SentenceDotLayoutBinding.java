/*
 * Abstract binding that exposes two TextViews, an ImageView and a FrameLayout from one layout,
 * assigned by a subclass through the protected constructor. Static factories inflate the layout or
 * bind an existing view, filling in DataBindingUtil's default component when none is given. All of
 * them pass the same layout constant.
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

public abstract class SentenceDotLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView transView;

  @NonNull
  public final ImageView dotView;

  @NonNull
  public final FrameLayout sentenceLayout;

  @NonNull
  public final TextView transText;

  /**
   * The parameters map by position: aTrans becomes transView, dot becomes dotView and trans
   * becomes transText. A subclass must therefore pass the two TextViews in that order.
   */
  protected SentenceDotLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aTrans, ImageView dot, FrameLayout sentenceLayout, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transView = aTrans;
    this.dotView = dot;
    this.sentenceLayout = sentenceLayout;
    this.transText = trans;
  }

  @NonNull
  public static SentenceDotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SentenceDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and fills in only the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentenceDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SentenceDotLayoutBinding>inflateInternal(inflater, 2131559210, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SentenceDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<SentenceDotLayoutBinding>inflateInternal(inflater, 2131559210, null, false, component);
  }

  public static SentenceDotLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceDotLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SentenceDotLayoutBinding)bind(component, view, 2131559210);
  }
}
