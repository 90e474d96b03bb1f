/*
 * Abstract data-binding base for the word_item_v2 layout, holding six view references. Each
 * inflate overload ends in inflateInternal, and each bind overload ends in bind with that layout
 * id. The data binding library then builds the concrete binding and calls the protected
 * constructor with the views it found. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class WordItemBinding9 extends ViewDataBinding {
  @NonNull
  public final TextView hanzi;

  @NonNull
  public final TextView mnemonic;

  @NonNull
  public final ImageView mnemonicImage;

  @NonNull
  public final TextView pinyin;

  /**
   * AppCompatImageButton rather than a plain ImageButton, so the layout must provide that class or
   * a subclass of it.
   */
  @NonNull
  public final AppCompatImageButton speaker;

  @NonNull
  public final TextView translation;

  /**
   * The subclass passes its number of observed local fields up to ViewDataBinding, along with the
   * views it has already resolved.
   */
  protected WordItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hanzi, TextView mnemonic, ImageView mnemonicImage, TextView pinyin,
      AppCompatImageButton speaker, TextView translation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hanzi = hanzi;
    this.mnemonic = mnemonic;
    this.mnemonicImage = mnemonicImage;
    this.pinyin = pinyin;
    this.speaker = speaker;
    this.translation = translation;
  }

  @NonNull
  public static WordItemBinding9 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates word_item_v2 and returns the binding the library creates for it,
    // cast to this type.
    return ViewDataBinding.<WordItemBinding9>inflateInternal(inflater, R.layout.word_item_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<WordItemBinding9>inflateInternal(inflater, R.layout.word_item_v2, null, false, component);
  }

  public static WordItemBinding9 bind(@NonNull View view) {
    // Binds a view already inflated from word_item_v2, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordItemBinding9 bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to pick the binding for this view, then casts the result to this type.
    return (WordItemBinding9)bind(component, view, R.layout.word_item_v2);
  }
}
