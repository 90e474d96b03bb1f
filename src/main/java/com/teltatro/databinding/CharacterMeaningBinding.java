/*
 * Exposes the five views of a sample-word item as public final fields, with static factories that
 * either inflate the layout or wrap a view already made from it. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes one. Those
 * overloads call ViewDataBinding.inflateInternal or bind with R.layout.item_q3045_sample_word, so
 * every path ends in the library, and the result is cast to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Typed handles to the views of R.layout.item_q3045_sample_word. A subclass supplies them through the
 * protected constructor.
 */
public abstract class CharacterMeaningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout characterMeanings;

  @NonNull
  public final TextView singleCharacterHint;

  @NonNull
  public final ImageButton speaker;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView word;

  protected CharacterMeaningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout characterMeanings, TextView singleCharacterHint, ImageButton speaker,
      TextView translation, TextView word) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its per-field listener
    // storage from it. The view references are assigned only after that base constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.characterMeanings = characterMeanings;
    this.singleCharacterHint = singleCharacterHint;
    this.speaker = speaker;
    this.translation = translation;
    this.word = word;
  }

  @NonNull
  public static CharacterMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload, so the inflated root has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds only the default component; parent and attachToParent pass through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // LayoutInflater uses parent for the root's layout parameters. When attachToParent is false,
    // the root comes back detached even if parent is non-null.
    return ViewDataBinding.<CharacterMeaningBinding>inflateInternal(inflater, R.layout.item_q3045_sample_word, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CharacterMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached.
    return ViewDataBinding.<CharacterMeaningBinding>inflateInternal(inflater, R.layout.item_q3045_sample_word, null, false, component);
  }

  public static CharacterMeaningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterMeaningBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and the layout id to the library, which builds the binding for that layout;
    // the cast narrows its result to this type.
    return (CharacterMeaningBinding)bind(component, view, R.layout.item_q3045_sample_word);
  }
}
