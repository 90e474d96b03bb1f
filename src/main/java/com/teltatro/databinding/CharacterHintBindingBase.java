/*
 * Gives typed access to the views of one layout: a LinearLayout holding text views, an ImageView,
 * three TextViews and an ImageButton. These are held as final fields on a ViewDataBinding. Inflate
 * overloads create the tree and bind wraps an existing one. Every route hands the same layout
 * resource id to ViewDataBinding and substitutes DataBindingUtil's default component when none is
 * passed.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CharacterHintBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout characterAndPinyin;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final ImageView mnemonicImage;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ImageButton speaker;

  @NonNull
  public final TextView translation;

  /**
   * Three of the parameters are TextViews (hanzi, pinyin, translation), split by other views. The
   * subclass must keep this order, because a swap still compiles.
   */
  protected CharacterHintBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout characterAndPinyin, TextView hanzi, ImageView mnemonicImage, TextView pinyin,
      ImageButton speaker, TextView translation) {
    // The superclass stores the component, root and observable field count; the view fields are
    // filled only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.characterAndPinyin = characterAndPinyin;
    this.hanzi = hanzi;
    this.mnemonicImage = mnemonicImage;
    this.pinyin = pinyin;
    this.speaker = speaker;
    this.translation = translation;
  }

  /**
   * This inflates detached, without a parent, using the default component.
   */
  @NonNull
  public static CharacterHintBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static CharacterHintBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With null and false nothing is attached and the root has no parent layout params.
    return ViewDataBinding.<CharacterHintBindingBase>inflateInternal(inflater, 2131559000, null, false, bindingComponent);
  }

  /**
   * Use this overload when a parent is known; it supplies the default component and forwards the
   * rest.
   */
  @NonNull
  public static CharacterHintBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static CharacterHintBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true the tree joins root; if false, root only shapes the layout params.
    return ViewDataBinding.<CharacterHintBindingBase>inflateInternal(inflater, 2131559000, root, attachToRoot, bindingComponent);
  }

  /**
   * This uses the default component for an already inflated view.
   */
  public static CharacterHintBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #bind(View)} instead.
   * 
   * @deprecated
   */
  @Deprecated
  public static CharacterHintBindingBase bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is expected to come from this layout id, and the returned binding is cast to this
    // class.
    return (CharacterHintBindingBase) ViewDataBinding.bind(bindingComponent, view, 2131559000);
  }
}
