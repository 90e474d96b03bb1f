/*
 * Declares the data-binding holder for a small layout with a pinyin TextView and a speaker
 * ImageView, which a subclass fills once through the protected constructor. The inflate and
 * bindView overloads supply DataBindingUtil's default component when none is given. They all pass
 * the same layout id to ViewDataBinding, which builds the concrete binding or reuses an existing
 * one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PinyinSpeakerBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ImageView speaker;

  /**
   * Stores the two views by position. Their types differ, so a misordered subclass call fails to
   * compile.
   */
  protected PinyinSpeakerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pinyin, ImageView speaker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinyin = pinyin;
    this.speaker = speaker;
  }

  @NonNull
  public static PinyinSpeakerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the layout's root are not applied
    // until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinyinSpeakerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinyinSpeakerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinyinSpeakerBinding2>inflateInternal(inflater, 2131559064, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PinyinSpeakerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinyinSpeakerBinding2>inflateInternal(inflater, 2131559064, null, false, component);
  }

  public static PinyinSpeakerBinding2 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinyinSpeakerBinding2 bindView(@NonNull View view, @Nullable Object component) {
    // If the view already carries a binding, that binding is returned. Otherwise a new one is made
    // for this layout id, so the view must have been inflated from that layout.
    return (PinyinSpeakerBinding2)bind(component, view, 2131559064);
  }
}
