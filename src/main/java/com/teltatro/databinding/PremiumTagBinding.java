/*
 * Abstract data-binding base for layout_ai_chat_tag that exposes a beta TextView, a premium label
 * TextView and the premiumTag LinearLayout. Overloads without a component use DataBindingUtil's
 * default component and delegate to the deprecated component-taking variants. Those variants
 * inflate or bind through ViewDataBinding and cast the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class PremiumTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView betaTag;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final LinearLayout premiumTag;

  protected PremiumTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView betaTag, TextView premiumLabel, LinearLayout premiumTag) {
    // The superclass receives the component, the root and the local field count. The three views
    // are passed in by the subclass, which finds them in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.betaTag = betaTag;
    this.premiumLabel = premiumLabel;
    this.premiumTag = premiumTag;
  }

  @NonNull
  public static PremiumTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<PremiumTagBinding>inflateInternal(inflater, R.layout.layout_ai_chat_tag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PremiumTagBinding>inflateInternal(inflater, R.layout.layout_ai_chat_tag, null, false, component);
  }

  public static PremiumTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view's layout is a subclass of this type.
    return (PremiumTagBinding)ViewDataBinding.bind(component, view, R.layout.layout_ai_chat_tag);
  }
}
