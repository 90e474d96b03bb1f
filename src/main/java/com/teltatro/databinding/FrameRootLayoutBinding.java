/*
 * Concrete data binding for a layout with only a FrameLayout root, which it feeds to
 * EmptyContentBinding with no further views. mapBindings is asked for a single slot and, with no
 * ID map, captures only the root. The binding has no variables, so its dirty flags just mark
 * whether the initial pass has executed.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameRootLayoutBinding extends EmptyContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Null because no child views need to be collected; slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1;

  public FrameRootLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-ones value, means a pass is still due.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  private FrameRootLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives no views beyond the root and a local field count of 0.
    super(bindingComponent, root, 0
        );
    // The root is kept in this class's own field because the superclass is given no views to hold
    // it.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
