/*
 * Binds a three-slot view tree to the DualButtonBinding base without any data variables: a
 * ConstraintLayout root plus two buttons. The constructor maps views by ID into an array, hands
 * the buttons to the superclass, tags the root and marks everything dirty. The next
 * executeBindings only clears that dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CustomButton;
import com.zalsalix.ui.common.HCButton;

public class ButtonPairBinding2 extends DualButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry maps a view ID to its slot in the array that mapBindings fills. Slot 0 holds the
    // root, so the ID entries start at 1.
    sViewsWithIds.put(2131365046, 1);
    sViewsWithIds.put(2131363999, 2);
  }

  // nonzero while a rebind is pending
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ButtonPairBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the array size: the root in slot 0 plus the two ID-mapped buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ButtonPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HCButton) bindings[2]
        , (CustomButton) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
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
}
