/*
 * Gives a typed handle to the HSKItem view of layout_hsk_list_item, plus static factories that
 * either inflate that layout or wrap a view already inflated from it. Every inflate overload ends
 * in inflateInternal with the same layout id. Both bind overloads pass that id to the base bind
 * and cast the result. The overloads that take no component use the default component from
 * DataBindingUtil.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.teltatro.lesson.view.HSKItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of layout_hsk_list_item: its views by id, for HskItemBinding2, which the binder mapper builds.
 */
public abstract class HskItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final HSKItem hskItemBinding2Id1;

  protected HskItemBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      HSKItem hskItemBinding2Id1) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and final, so the field always points at the HSKItem handed in by the subclass
    // that mapped the view tree.
    this.hskItemBinding2Id1 = hskItemBinding2Id1;
  }

  @NonNull
  public static HskItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskItemBaseBinding>inflateInternal(inflater, R.layout.layout_hsk_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HskItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root stays detached and its layout params are
    // not resolved against any container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HskItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (HskItemBaseBinding) bind(component, view, R.layout.layout_hsk_list_item);
  }
}
