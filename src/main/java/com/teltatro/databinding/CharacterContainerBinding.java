/*
 * Static factories reach the layout in two ways: bind wraps a view that is already inflated, and
 * the inflate variants inflate layout_hc3_word_character_component_view through inflateInternal.
 * Each non-deprecated factory supplies DataBindingUtil's default component and delegates to its
 * deprecated counterpart, which casts the ViewDataBinding result to this abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for R.layout.layout_hc3_word_character_component_view that exposes one LinearLayout, characterContainer.
 */
public abstract class CharacterContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout characterContainer;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and characterContainer is set once and
   * never reassigned.
   */
  protected CharacterContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout characterContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterContainer = characterContainer;
  }

  public static CharacterContainerBinding bind(@NonNull View view) {
    // bindWithComponent passes this layout's id to the library, so the view is expected to come
    // from that layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterContainerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CharacterContainerBinding) bind(component, view, R.layout.layout_hc3_word_character_component_view);
  }

  @NonNull
  public static CharacterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateWithRoot with a null root and attachToRoot false, so the inflated root gets
    // no layout params from a container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterContainerBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // lends layout params without adding the view.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterContainerBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CharacterContainerBinding) inflateInternal(inflater, R.layout.layout_hc3_word_character_component_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharacterContainerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CharacterContainerBinding) inflateInternal(inflater, R.layout.layout_hc3_word_character_component_view, null, false, component);
  }
}
