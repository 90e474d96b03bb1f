/*
 * Exposes a close button, two HCButton actions, and title and message text views from one layout.
 * Static inflate and bind factories all pass the same layout id to ViewDataBinding, using
 * DataBindingUtil's default component unless a component is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class PromptDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final HCButton goButton;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final HCButton notNowButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Parameters land in fields by position: close, go, message, notNow and title go into
   * closeButton, goButton, messageView, notNowButton and titleView. go and notNow share the
   * HCButton type, so swapping them still compiles but exchanges the two buttons.
   */
  protected PromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton close, HCButton go, AppCompatTextView message,
      HCButton notNow, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = close;
    this.goButton = go;
    this.messageView = message;
    this.notNowButton = notNow;
    this.titleView = title;
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. The overloads that take a component are
    // deprecated, so this one and the other non-deprecated factories are the ones to call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated view; otherwise it only
    // supplies layout parameters.
    return ViewDataBinding.<PromptDialogBinding>inflateInternal(inflater, 2131558698, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromptDialogBinding>inflateInternal(inflater, 2131558698, null, false, component);
  }

  public static PromptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromptDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this class's layout id.
    return (PromptDialogBinding)bind(component, view, 2131558698);
  }
}
