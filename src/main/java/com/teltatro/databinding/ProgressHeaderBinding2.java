/*
 * Concrete binding for a ConstraintLayout root holding a HeaderBar, a RecyclerView and two
 * HCProgressBar views, which it passes to HeaderProgressBinding2. With no variables, the dirty
 * flag only records whether the first rebind is still due. The constructor calls invalidateAll,
 * and executeBindings resets the flag without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressHeaderBinding2 extends HeaderProgressBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the bindings array, and slot 0 is the root.
    sViewsWithIds.put(2131363289, 1);
    sViewsWithIds.put(2131364820, 2);
    sViewsWithIds.put(2131364475, 3);
    sViewsWithIds.put(2131365579, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public ProgressHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold the root plus four children, so the largest index, 4, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProgressHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass arguments come from slots 1, 3, 2 and 4 in that order, so the second argument
    // is the view in slot 3, not slot 2. Keep this pairing if the slots in sViewsWithIds change.
    super(bindingComponent, root, 0
      , (com.teltatro.profile.view.HeaderBar) bindings[1]
      , (com.teltatro.views.widgets.HCProgressBar) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (com.teltatro.views.widgets.HCProgressBar) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
        // The flag stays nonzero from invalidateAll until executeBindings sets it to 0, so this
        // reports true exactly in that window.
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
}
