/*
 * Declares the typed view fields for the level filter dialog and static factories that hand
 * inflation and binding to the data binding runtime. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the component-taking forms, so every path
 * ends in inflateInternal or ViewDataBinding.bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

/**
 * Abstract binding for R.layout.dialog_level_filter, exposing the close button, the level flow layout and
 * both containers.
 */
public abstract class LevelPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final PowerFlowLayout levelFlowLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout outerContainer;

  /**
   * Called by the concrete binding with views it has already found; the fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected LevelPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeBtn, PowerFlowLayout levelFlowlayout, LinearLayout mainContainer,
      FrameLayout outterContainer) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeBtn;
    this.levelFlowLayout = levelFlowlayout;
    this.mainContainer = mainContainer;
    this.outerContainer = outterContainer;
  }

  @NonNull
  public static LevelPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, going through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the component-taking form, with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the runtime created for R.layout.dialog_level_filter; attachToRoot is passed
    // through unchanged.
    return ViewDataBinding.<LevelPopupBinding>inflateInternal(inflater, R.layout.dialog_level_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LevelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root element's layout params have no container to resolve
    // against.
    return ViewDataBinding.<LevelPopupBinding>inflateInternal(inflater, R.layout.dialog_level_filter, null, false, component);
  }

  @Deprecated
  public static LevelPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.dialog_level_filter.
    return (LevelPopupBinding)bind(component, view, R.layout.dialog_level_filter);
  }

  public static LevelPopupBinding bind(@NonNull View view) {
    // Delegates, with the default component, to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
