/*
 * Abstract data binding for a chat sentence layout that holds its avatar, failure text and
 * sentence views as final fields. Every inflate and bind overload funnels into ViewDataBinding
 * with the same layout id and casts the result to this type, so that id must resolve to a subclass
 * of it. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.ChatSentenceLayout;
import com.teltatro.views.AvatarView;

public abstract class ChatSentenceBinding2 extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView failedLayout;

  @NonNull
  public final ChatSentenceLayout sentenceLayout;

  /**
   * Stores the views the concrete subclass looked up; _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its observable-field tracking.
   */
  protected ChatSentenceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, TextView failedLayout, ChatSentenceLayout sentenceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.failedLayout = failedLayout;
    this.sentenceLayout = sentenceLayout;
  }

  @NonNull
  public static ChatSentenceBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatSentenceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached anywhere.
    return (ChatSentenceBinding2) ViewDataBinding.inflateInternal(inflater, 2131558624, null, false,
        bindingComponent);
  }

  @NonNull
  public static ChatSentenceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatSentenceBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false a non-null root only supplies layout params; with true the inflated
    // view is also added to it.
    return (ChatSentenceBinding2) ViewDataBinding.inflateInternal(inflater, 2131558624, root,
        attachToRoot, bindingComponent);
  }

  public static ChatSentenceBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatSentenceBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls the protected ViewDataBinding.bind, which binds the existing view hierarchy for this
    // layout id instead of inflating a new one.
    return (ChatSentenceBinding2) bind(bindingComponent, view, 2131558624);
  }
}
