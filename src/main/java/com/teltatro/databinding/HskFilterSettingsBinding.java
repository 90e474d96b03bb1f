/*
 * Gives typed access to five views of one data-bound layout: three HSKUnderlienFilter views and
 * two LinearLayout containers. Callers either inflate the layout through an inflate overload, each
 * of which reaches ViewDataBinding.inflateInternal with the same layout id, or wrap an inflated
 * view with bind. Overloads with no component parameter use DataBindingUtil's default component.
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

import com.teltatro.hskreading.views.HSKUnderlienFilter;

public abstract class HskFilterSettingsBinding extends ViewDataBinding {
  @NonNull
  public final HSKUnderlienFilter meaning;

  @NonNull
  public final HSKUnderlienFilter pron;

  @NonNull
  public final LinearLayout settingsMainContainer;

  @NonNull
  public final LinearLayout testWays;

  @NonNull
  public final HSKUnderlienFilter writing;

  /**
   * Only subclasses can call this. The three HSKUnderlienFilter parameters share a type, so
   * swapping them would still compile but bind the wrong views.
   */
  protected HskFilterSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSKUnderlienFilter meaning, HSKUnderlienFilter pron, LinearLayout settingsMainContainer,
      LinearLayout testWays, HSKUnderlienFilter writing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meaning = meaning;
    this.pron = pron;
    this.settingsMainContainer = settingsMainContainer;
    this.testWays = testWays;
    this.writing = writing;
  }

  @NonNull
  public static HskFilterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskFilterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskFilterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskFilterSettingsBinding>inflateInternal(inflater, 2131558710, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HskFilterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<HskFilterSettingsBinding>inflateInternal(inflater, 2131558710, null, false, component);
  }

  public static HskFilterSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskFilterSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate methods. The cast narrows the runtime's
    // ViewDataBinding result to this type.
    return (HskFilterSettingsBinding)bind(component, view, 2131558710);
  }
}
