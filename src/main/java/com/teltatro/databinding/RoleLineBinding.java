/*
 * Concrete binding for a layout with a FrameLayout root and one mapped RoleLineLayout, which it
 * passes to RoleLineLayoutBinding. mapBindings fills a two-slot array: slot 0 holds the root and
 * slot 1 the child whose id is the single entry in viewIdToIndex. With no variables, the dirty
 * flag only tracks whether a rebind was requested: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RoleLineBinding extends RoleLineLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(2131364792, 1);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public RoleLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdToIndex));
  }
  private RoleLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.teltatro.scene.views.RoleLineLayout) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work from the moment invalidateAll sets the flag until executeBindings
    // resets it to 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
