/*
 * Gives typed access to the four ImageView buttons of the layout_chat_function_buttons layout. The
 * inflate overloads build the view tree together with its binding, and the bind overloads wrap a
 * tree that is already inflated. Each overload ends in a ViewDataBinding helper keyed by
 * R.layout.layout_chat_function_buttons.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Holds the views of layout_chat_function_buttons: the four sentence control buttons of the AI chat.
 */
public abstract class LayoutChatFunctionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hint;

  @NonNull
  public final ImageView showSentence;

  @NonNull
  public final ImageView showTrans;

  @NonNull
  public final ImageView slowPlay;

  /**
   * A subclass passes in each view it found in the tree, and the final fields keep them for the
   * life of the binding. ViewDataBinding sizes its table of observed fields from _localFieldCount.
   */
  protected LayoutChatFunctionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hint,
      ImageView showSentence,
      ImageView showTrans,
      ImageView slowPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
    this.showSentence = showSentence;
    this.showTrans = showTrans;
    this.slowPlay = slowPlay;
  }

  @NonNull
  public static LayoutChatFunctionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component. The overload it calls inflates with no parent and
    // attachToRoot false, so the XML root's layout params only apply once the caller adds the view
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChatFunctionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChatFunctionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. A non-null root supplies layout
    // params, and attachToRoot true also adds the new tree to it.
    return ViewDataBinding.<LayoutChatFunctionButtonsBinding>inflateInternal(inflater, R.layout.layout_chat_function_buttons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutChatFunctionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChatFunctionButtonsBinding>inflateInternal(inflater, R.layout.layout_chat_function_buttons, null, false, component);
  }

  public static LayoutChatFunctionButtonsBinding bind(@NonNull View view) {
    // The view must be the root of a layout_chat_function_buttons tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatFunctionButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding by layout id, and the cast relies on that id yielding this
    // class.
    return (LayoutChatFunctionButtonsBinding)bind(component, view, R.layout.layout_chat_function_buttons);
  }
}
