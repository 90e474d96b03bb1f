/*
 * Typed handle for the dialog_char_mnemonic layout, exposing its close button and its
 * CharMnemonicView as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in the base bind with the same id. Overloads
 * without a component pass DataBindingUtil's current default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.charlesson.CharMnemonicView;

public abstract class CharMnemonicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final CharMnemonicView mnemonicContent;

  protected CharMnemonicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeButton, CharMnemonicView mnemonicContent) {
    // _localFieldCount tells the base class how many observable fields it has to track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.mnemonicContent = mnemonicContent;
  }

  @NonNull
  public static CharMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes straight to the inflater, so when it is true, inflation itself adds the
    // root to parent.
    return ViewDataBinding.<CharMnemonicBinding>inflateInternal(inflater, R.layout.dialog_char_mnemonic, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CharMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is inflated detached, and its XML layout params are not resolved
    // against any container.
    return ViewDataBinding.<CharMnemonicBinding>inflateInternal(inflater, R.layout.dialog_char_mnemonic, null, false, component);
  }

  public static CharMnemonicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharMnemonicBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding registered for dialog_char_mnemonic, and the cast narrows
    // that result to this type.
    return (CharMnemonicBinding)bind(component, view, R.layout.dialog_char_mnemonic);
  }
}
