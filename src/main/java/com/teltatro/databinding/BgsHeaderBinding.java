/*
 * Exposes a RecyclerView and a HeaderBar from one data-binding layout as typed fields. The static
 * bind and inflate methods without a component delegate to variants that take one, using
 * DataBindingUtil's default component. Those variants pass the same fixed layout id to
 * ViewDataBinding, which constructs the concrete subclass.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;

public abstract class BgsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * The bgsRv parameter is stored as recyclerView; the superclass constructor has to run before
   * the fields can be assigned.
   */
  protected BgsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bgsRv, HeaderBar headerBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = bgsRv;
    this.headerBar = headerBar;
  }

  public static BgsHeaderBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BgsHeaderBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the layout with this id; binding a hierarchy
    // from another layout does not yield a BgsHeaderBinding.
    return (BgsHeaderBinding) ViewDataBinding.bind(component, view, 2131558436);
  }

  @NonNull
  public static BgsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgsHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the view unattached and without parent layout params; attachToRoot only
    // has an effect with a non-null root.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BgsHeaderBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BgsHeaderBinding>inflateInternal(inflater, 2131558436, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BgsHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the parented variant, with the parent fixed to null and attach fixed to false.
    return ViewDataBinding.<BgsHeaderBinding>inflateInternal(inflater, 2131558436, null, false, component);
  }
}
