/*
 * Binds a card layout whose card and three id-tagged child views are found once by mapBindings and
 * passed to the ItemBinding constructor. Nothing is evaluated against the views; the only state is
 * mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings clears, each
 * under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardTextBinding2 extends ItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the bindings array, here slots 1 to 3; slot 0, not
    // listed, is the card, so mapBindings is asked for 4 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363555, 1);
    sViewsWithIds.put(2131363564, 2);
    sViewsWithIds.put(2131363553, 3);
  }

  /**
   * Starts at -1 (all bits set) so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public CardTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CardTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the parent constructor in its parameter order, not slot order: slot 3 comes
    // before slot 1.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.itemCard.setTag(null);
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
