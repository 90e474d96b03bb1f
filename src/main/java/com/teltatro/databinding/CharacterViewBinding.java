/*
 * Abstract data-binding base that exposes one custom character view. Its static factories name the
 * layout and a binding component, let ViewDataBinding build the concrete instance, and return it
 * typed as this class. The overloads without a component supply DataBindingUtil's default
 * component. They forward to the deprecated overloads, which do the work.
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
import com.teltatro.views.widgets.CharacterView;

/**
 * Abstract binding for R.layout.character_wiringting_view, which exposes a single view, characterView.
 */
public abstract class CharacterViewBinding extends ViewDataBinding {
  @NonNull
  public final CharacterView characterView;

  protected CharacterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterView characterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterView = characterView;
  }

  public static CharacterViewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterViewBinding bindView(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to view or creates one for this layout.
    // The cast throws ClassCastException if the view is bound as another binding type.
    return (CharacterViewBinding)bind(component, view, R.layout.character_wiringting_view);
  }

  @NonNull
  public static CharacterViewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached, and no container supplies its
    // layout params.
    return ViewDataBinding.<CharacterViewBinding>inflateInternal(inflater, R.layout.character_wiringting_view, null, false, component);
  }

  @NonNull
  public static CharacterViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also receives the inflated view.
    return ViewDataBinding.<CharacterViewBinding>inflateInternal(inflater, R.layout.character_wiringting_view, root, attachToRoot, component);
  }
}
