/*
 * Binds a data-binding layout that exposes four TextViews and a FrameLayout as the public final
 * fields hanzi, pinyin, trans, transb and transContainer. Overloads that take no component supply
 * DataBindingUtil's default and forward to the forms that take one. Those call ViewDataBinding
 * with this layout's id to inflate or bind, and return the concrete subclass it builds.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WordTranslationBinding extends ViewDataBinding {
  @NonNull
  public final TextView hanzi;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final TextView trans;

  @NonNull
  public final FrameLayout transContainer;

  @NonNull
  public final TextView transb;

  /**
   * The parameters follow the order hanzi, pinyin, trans, transContainer, transb; a caller that
   * swaps two TextViews would still compile but would fill the wrong fields.
   */
  protected WordTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hanzi, TextView pinyin, TextView trans, FrameLayout transContainer,
      TextView transb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hanzi = hanzi;
    this.pinyin = pinyin;
    this.trans = trans;
    this.transContainer = transContainer;
    this.transb = transb;
  }

  @NonNull
  public static WordTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordTranslationBinding>inflateInternal(inflater, 2131559437, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WordTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordTranslationBinding>inflateInternal(inflater, 2131559437, null, false, component);
  }

  public static WordTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordTranslationBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects a tree inflated from the same layout id as both inflate overloads, and the cast
    // relies on ViewDataBinding returning this type for that id.
    return (WordTranslationBinding)bind(component, view, 2131559437);
  }
}
