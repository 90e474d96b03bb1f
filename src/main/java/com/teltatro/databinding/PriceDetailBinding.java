/*
 * Concrete binding for a layout with a FrameLayout root and five mapped child views, which it
 * passes on to PriceOptionsBinding. mapBindings fills a six-slot array: slot 0 is the root, and
 * viewIdToIndex places each child id at one of slots 1 to 5. The layout has no variables, so
 * invalidateAll just sets a dirty flag and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PriceDetailBinding extends PriceOptionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(2131363811, 1);
    viewIdToIndex.put(2131365952, 2);
    viewIdToIndex.put(2131364106, 3);
    viewIdToIndex.put(2131364264, 4);
    viewIdToIndex.put(2131364023, 5);
  }
  // views
  @NonNull
  private final FrameLayout frameContainer;

  public PriceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdToIndex));
  }
  private PriceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: the second view passed up comes from slot 5
    // and the last from slot 2, so reordering the map or these casts changes which view each
    // parent field gets.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[5]
        , (com.teltatro.premium.PriceLayout) bindings[3]
        , (com.teltatro.premium.PriceLayout) bindings[4]
        , (com.teltatro.premium.PriceLayout) bindings[2]
        );
    this.frameContainer = (android.widget.FrameLayout) bindings[0];
    this.frameContainer.setTag(null);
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
