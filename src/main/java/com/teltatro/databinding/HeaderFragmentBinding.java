/*
 * Holds typed references to three views of one layout, with static factories that either inflate
 * that layout or wrap an existing view. Every factory ends in a call keyed by the same layout id,
 * so any change to that id must be made in all four places.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.teltatro.profile.view.HeaderBar;

public abstract class HeaderFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View step;

  protected HeaderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, HeaderBar headerBar, View step) {
    // Stores the views exactly as passed; _localFieldCount goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.headerBar = headerBar;
    this.step = step;
  }

  @NonNull
  public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent and attachToRoot false,
    // using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // becomes its parent.
    return ViewDataBinding.<HeaderFragmentBinding>inflateInternal(inflater, 2131558435, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderFragmentBinding>inflateInternal(inflater, 2131558435, null, false, component);
  }

  public static HeaderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from this class's layout, so the binding that bind returns for
    // that id is a HeaderFragmentBinding.
    return (HeaderFragmentBinding)bind(component, view, 2131558435);
  }
}
