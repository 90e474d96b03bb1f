/*
 * Gives typed access to a close ImageButton, a FlowLayout, a LinearLayout and a FrameLayout from
 * one data-bound layout. Callers wrap an inflated view through from, or inflate the layout through
 * inflate or inflateAttached. Each of these forwards DataBindingUtil's default component to a
 * deprecated WithComponent variant, and every variant uses the same layout id constant.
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

import com.teltatro.game.view.FlowLayout;

public abstract class LevelFlowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FlowLayout levelFlowLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout outerContainer;

  /**
   * Each argument has its own type, so the positional assignment cannot silently swap views.
   * Parameters are renamed on the way in: closeBtn becomes closeButton, levelFlowlayout becomes
   * levelFlowLayout, and outterContainer becomes outerContainer.
   */
  protected LevelFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeBtn, FlowLayout levelFlowlayout, LinearLayout mainContainer,
      FrameLayout outterContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeBtn;
    this.levelFlowLayout = levelFlowlayout;
    this.mainContainer = mainContainer;
    this.outerContainer = outterContainer;
  }

  public static LevelFlowBinding from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelFlowBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The id must match the one passed to inflateInternal
    // below.
    return (LevelFlowBinding)ViewDataBinding.<LevelFlowBinding>bind(component, view, 2131558686);
  }

  @NonNull
  public static LevelFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelFlowBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here, so callers of this method never deal with
    // components.
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelFlowBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root. If it is false, a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<LevelFlowBinding>inflateInternal(inflater, 2131558686, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LevelFlowBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the returned root view without a parent, so the caller
    // must add it.
    return ViewDataBinding.<LevelFlowBinding>inflateInternal(inflater, 2131558686, null, false, component);
  }
}
