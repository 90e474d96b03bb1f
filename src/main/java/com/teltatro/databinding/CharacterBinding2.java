/*
 * Declares the typed holder for a data-bound layout with a character view and an info text view,
 * leaving binding logic to the concrete subclass the data binding runtime creates. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout id, and both bind
 * overloads end in ViewDataBinding.bind. The shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component.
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

import com.teltatro.views.widgets.CharacterView;

public abstract class CharacterBinding2 extends ViewDataBinding {
  @NonNull
  public final CharacterView characterView;
  
  @NonNull
  public final TextView info;
  
  /**
   * The subclass passes in views it has already located; _localFieldCount goes to ViewDataBinding
   * unchanged, which sizes its observed-field tracking with it.
   */
  protected CharacterBinding2(Object _bindingComponent, View _root, int _localFieldCount, CharacterView characterView, TextView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterView = characterView;
    this.info = info;
  }
  
  @NonNull
  public static CharacterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static CharacterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static CharacterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CharacterBinding2)ViewDataBinding.inflateInternal(inflater, 2131559122, root, attachToRoot, component);
  }
  
  @NonNull
  @Deprecated
  public static CharacterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CharacterBinding2)ViewDataBinding.inflateInternal(inflater, 2131559122, null, false, component);
  }
  
  public static CharacterBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static CharacterBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout, since ViewDataBinding.bind
    // picks the binding class registered for that layout id.
    return (CharacterBinding2)ViewDataBinding.bind(component, view, 2131559122);
  }
}
