/*
 * Concrete binding for a layout with one mapped view, the FrameLayout passed up as speakersLayout,
 * and no variables. dirtyFlags starts with every bit set. The constructor narrows it to one bit
 * through invalidateAll and asks for a rebind, and executeBindings clears it, after which
 * hasPendingBindings reports false. Every read and write of dirtyFlags happens inside
 * synchronized(this), so the flag is seen consistently wherever rebinding runs.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBinding2 extends SpeakersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = 0xffffffffffffffffL;

  public FrameContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects one view from root. With no included layouts and no id map, slot 0 is
    // the only entry, and the private constructor casts it to FrameLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  private FrameContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (FrameLayout) bindings[0]);
    this.speakersLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
