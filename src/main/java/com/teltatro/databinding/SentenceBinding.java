/*
 * Abstract data binding base for a sentence layout that exposes its speaker button, translation
 * text and word flow layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * one shared layout constant. Each bind overload ends in ViewDataBinding's static bind with that
 * same constant. Overloads without a component use DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class SentenceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton speaker;

  @NonNull
  public final TextView translation;

  @NonNull
  public final PowerFlowLayout words;

  /**
   * The parameters carry a sentence prefix, but they are stored in the shorter-named public
   * fields: sentenceSpeaker becomes speaker, and so on.
   */
  protected SentenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton sentenceSpeaker, TextView sentenceTranslation, PowerFlowLayout sentenceWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speaker = sentenceSpeaker;
    this.translation = sentenceTranslation;
    this.words = sentenceWords;
  }

  @NonNull
  public static SentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and binds it, and applies attachToRoot itself.
    return ViewDataBinding.<SentenceBinding>inflateInternal(inflater, 2131559041, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SentenceBinding>inflateInternal(inflater, 2131559041, null, false, component);
  }

  public static SentenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout constant as inflate. The result of ViewDataBinding's static bind is
    // cast to this type.
    return (SentenceBinding)bind(component, view, 2131559041);
  }
}
