/*
 * Concrete binding for a layout made of a FrameLayout root holding one NoSlideViewPager, with no
 * bound variables. mapBindings fills two slots: slot 0 is the root, kept privately as
 * pagerContainer, and slot 1, the only id in sViewsWithIds, is handed to ViewPagerBinding2. A
 * synchronized dirty-flag long tracks a pending rebind, which clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoSlideViewPagerBinding extends ViewPagerBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131365800, 1);
  }
  @NonNull
  private final android.widget.FrameLayout pagerContainer;

  public NoSlideViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 2 slots: the root at 0 and the pager at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private NoSlideViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.teltatro.views.widgets.NoSlideViewPager) bindings[1]
        );
    this.pagerContainer = (android.widget.FrameLayout) bindings[0];
    this.pagerContainer.setTag(null);
    setRootTag(root);
    // The binding is marked dirty after setRootTag, so hasPendingBindings stays true until the
    // scheduled rebind runs.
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
