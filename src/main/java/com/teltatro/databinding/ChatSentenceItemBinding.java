/*
 * Holds the avatar and sentence-layout views of one data-binding layout and offers static
 * factories that inflate or bind it. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the component-taking forms. Those forms hand
 * one layout id to ViewDataBinding, so every path ends in inflateInternal or the protected bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.ChatSentenceLayout;
import com.teltatro.views.widgets.RCImageView;

public abstract class ChatSentenceItemBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final ChatSentenceLayout sentenceLayout;

  /**
   * Protected because the class is abstract, so a concrete subclass supplies both views here once
   * the library has located them.
   */
  protected ChatSentenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView avatar, ChatSentenceLayout sentenceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.sentenceLayout = sentenceLayout;
  }

  @NonNull
  public static ChatSentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id literal appears in every factory in this class, so all of them must
    // change together.
    return ViewDataBinding.<ChatSentenceItemBinding>inflateInternal(inflater, 2131558623, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the new root takes no layout params from a
    // parent and is not attached anywhere.
    return ViewDataBinding.<ChatSentenceItemBinding>inflateInternal(inflater, 2131558623, null, false, component);
  }

  public static ChatSentenceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatSentenceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatSentenceItemBinding)bind(component, view, 2131558623);
  }
}
