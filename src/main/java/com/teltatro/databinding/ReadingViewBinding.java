/*
 * Binds a reading layout to the five view fields of ReadingSentenceBinding, with no variables or
 * observable fields to update. mapBindings gathers the root, a LinearLayout in slot 0, and four
 * id-bearing views into a five-slot array. The private constructor forwards those slots in the
 * superclass's parameter order. After construction, invalidateAll sets one dirty flag and
 * schedules a rebind, executeBindings clears the flag, and hasPendingBindings reads it, each under
 * the binding's lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReadingViewBinding extends ReadingSentenceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Four ids fill slots 1 to 4 and slot 0 is kept for the root, which gives the array size of 5
    // used below.
    sViewsWithIds.put(2131363678, 1);
    sViewsWithIds.put(2131363682, 2);
    sViewsWithIds.put(2131364990, 3);
    sViewsWithIds.put(2131365577, 4);
  }

  public ReadingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ReadingViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.teltatro.reading.views.ReadingView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mainContainer.setTag(null);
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
    switch (localFieldId) {
      default:
        return false;
    }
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
