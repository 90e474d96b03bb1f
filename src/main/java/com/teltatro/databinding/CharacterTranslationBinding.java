/*
 * Offers static ways to get a CharacterTranslationBinding, either by inflating its layout or by
 * wrapping an existing view. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * Those overloads call the library's inflateInternal or bind with the layout id, and the library
 * builds the concrete subclass.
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

import com.teltatro.R;

/**
 * Binding for R.layout.item_q3045_character_meaning with two final TextViews, set once by the protected
 * constructor.
 */
public abstract class CharacterTranslationBinding extends ViewDataBinding {
  @NonNull
  public final TextView character;

  @NonNull
  public final TextView translation;

  protected CharacterTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView character, TextView translation) {
    // _localFieldCount goes straight to ViewDataBinding; this class keeps no other state.
    super(_bindingComponent, _root, _localFieldCount);
    this.character = character;
    this.translation = translation;
  }

  @NonNull
  public static CharacterTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to inflateInternal unchanged, so attaching is left to the
    // library.
    return ViewDataBinding.<CharacterTranslationBinding>inflateInternal(inflater, R.layout.item_q3045_character_meaning, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharacterTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharacterTranslationBinding>inflateInternal(inflater, R.layout.item_q3045_character_meaning, null, false, component);
  }

  public static CharacterTranslationBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterTranslationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that the library's static bind returns for this layout id back to
    // this type.
    return (CharacterTranslationBinding)bind(component, view, R.layout.item_q3045_character_meaning);
  }
}
