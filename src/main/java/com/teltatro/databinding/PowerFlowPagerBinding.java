/*
 * Concrete data binding for a pager layout that fills the view fields declared by
 * SentencePagerBinding from the inflated tree and binds no variables or observed fields. The
 * public constructor walks the tree once with mapBindings, and the private one casts the found
 * views into the superclass. mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.indicator.CircleIndicator;

public class PowerFlowPagerBinding extends SentencePagerBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so the
   * six ids fill slots 1 through 6.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131365800, 1);
    viewIdMap.put(2131363487, 2);
    viewIdMap.put(2131364990, 3);
    viewIdMap.put(2131363082, 4);
    viewIdMap.put(2131363588, 5);
    viewIdMap.put(2131365080, 6);
  }
  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout rootLayout;

  public PowerFlowPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 7 slots: the root at index 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions tie variables to views, so executing only clears the pending state.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // The flag is set before requestRebind, so hasPendingBindings reports true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every change report returns false and triggers no rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  private PowerFlowPagerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the view type expected at its mapped position. For example, bindings[4]
    // becomes the PowerFlowLayout argument and bindings[1] the ViewPager2. A view of a different
    // type in a slot fails with ClassCastException.
    super(bindingComponent, root, 0, (PowerFlowLayout) bindings[4], (CircleIndicator) bindings[2], (FrameLayout) bindings[5], (FrameLayout) bindings[3], (FrameLayout) bindings[6], (ViewPager2) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root view, so a
    // later bind on the same view can find this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty from the start so that the first pass runs executeBindings.
    invalidateAll();
  }

}
