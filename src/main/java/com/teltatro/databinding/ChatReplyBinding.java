/*
 * Declares the view fields of the chat reply layout and the static methods that create a binding
 * for it. Each inflate overload without a component supplies the default binding component and all
 * of them end in inflateInternal with R.layout.layout_ai_chat_main_page_right; each bind overload
 * ends in ViewDataBinding.bind with that same layout id. The concrete subclass the library returns
 * hands its five views to the protected constructor, which stores them in public final fields.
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
import com.teltatro.aichat.views.FunctionButtons;
import com.teltatro.aichat.views.ReplySentenceView;
import com.teltatro.aichat.views.UserCharBar;

public abstract class ChatReplyBinding extends ViewDataBinding {
  @NonNull
  public final FunctionButtons functionButtons;

  @NonNull
  public final UserCharBar chatBar;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ReplySentenceView sentenceLayout;

  protected ChatReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FunctionButtons functionButtons, UserCharBar chatBar, TextView errorInfo,
      LinearLayout mainLayout, ReplySentenceView sentenceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionButtons = functionButtons;
    this.chatBar = chatBar;
    this.errorInfo = errorInfo;
    this.mainLayout = mainLayout;
    this.sentenceLayout = sentenceLayout;
  }

  @NonNull
  public static ChatReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast is safe only because R.layout.layout_ai_chat_main_page_right maps to a ChatReplyBinding subclass.
    return ViewDataBinding.<ChatReplyBinding>inflateInternal(inflater, R.layout.layout_ai_chat_main_page_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatReplyBinding>inflateInternal(inflater, R.layout.layout_ai_chat_main_page_right, null, false, component);
  }

  public static ChatReplyBinding bind(@NonNull View view) {
    // Falls back to the default binding component, as the inflate overloads do, when the caller
    // has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated elsewhere from this layout; the layout id tells the library which
    // binding class to build for it.
    return (ChatReplyBinding)bind(component, view, R.layout.layout_ai_chat_main_page_right);
  }
}
