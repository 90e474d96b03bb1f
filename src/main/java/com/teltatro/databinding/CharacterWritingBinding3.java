/*
 * Binds the character_writing layout, whose only exposed view is a CharacterWritingView, through
 * data binding. Callers get an instance either by inflating the layout or by binding a view
 * already inflated from it. Both paths end in ViewDataBinding static calls keyed by
 * R.layout.character_writing, which return the concrete subclass. The overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.charlesson.CharacterWritingView;

public abstract class CharacterWritingBinding3 extends ViewDataBinding {
  @NonNull
  public final CharacterWritingView characterView;

  /**
   * The concrete subclass supplies characterView after it maps the layout's views.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected CharacterWritingBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterWritingView characterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterView = characterView;
  }

  @NonNull
  public static CharacterWritingBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the component overload with the default component, so no parent is
    // involved and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterWritingBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach decision is made by the base inflate, which adds the view to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterWritingBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null and attachToRoot false this is equivalent to the two-argument component
    // overload below.
    return ViewDataBinding.<CharacterWritingBinding3>inflateInternal(inflater, R.layout.character_writing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharacterWritingBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharacterWritingBinding3>inflateInternal(inflater, R.layout.character_writing, null, false, component);
  }

  public static CharacterWritingBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterWritingBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from character_writing, since the base call
    // selects the binding type by that layout id.
    return (CharacterWritingBinding3)bind(component, view, R.layout.character_writing);
  }
}
